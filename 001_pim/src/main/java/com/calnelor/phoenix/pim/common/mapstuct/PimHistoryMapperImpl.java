/*
 * Builds a history record from an invoice and operation details, copying each non-null argument
 * into its field and stamping opTime with the current time.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class PimHistoryMapperImpl implements PimHistoryMapper {

    @Override
    public PimInvoiceHistoryEntity invoiceMainEntityToHistoryEntity(PimInvoiceMainEntity invoiceEntity, Integer actionFrom, Integer actionType, Long opUserId, String opUserName, String opRemark) {
        // Null is returned only when all six arguments are null. If any one is present, a record
        // is built, and each missing value leaves its field unset.
        if ( invoiceEntity == null && actionFrom == null && actionType == null && opUserId == null && opUserName == null && opRemark == null ) {
            return null;
        }

        PimInvoiceHistoryEntity pimInvoiceHistoryEntity = new PimInvoiceHistoryEntity();

        if ( invoiceEntity != null ) {
            pimInvoiceHistoryEntity.setInvoiceId( invoiceEntity.getId() );
            pimInvoiceHistoryEntity.setStatus( invoiceEntity.getStatus() );
        }
        if ( actionFrom != null ) {
            pimInvoiceHistoryEntity.setActionFrom( actionFrom );
        }
        if ( actionType != null ) {
            pimInvoiceHistoryEntity.setActionType( actionType );
        }
        if ( opUserId != null ) {
            pimInvoiceHistoryEntity.setOpUserId( opUserId );
        }
        if ( opUserName != null ) {
            pimInvoiceHistoryEntity.setOpUserName( opUserName );
        }
        if ( opRemark != null ) {
            pimInvoiceHistoryEntity.setOpRemark( opRemark );
        }
        // opTime is set unconditionally and reflects when the mapping ran, not any time held by
        // the invoice. The id field is never set here.
        pimInvoiceHistoryEntity.setOpTime( new Date() );

        return pimInvoiceHistoryEntity;
    }
}
