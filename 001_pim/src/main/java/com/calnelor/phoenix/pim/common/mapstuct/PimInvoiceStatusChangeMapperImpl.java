/*
 * Builds a new invoice business entity from an invoice business status view object by copying its
 * eight ncp handling fields one by one. As a Spring component, it can be injected wherever the
 * mapper interface is required.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.InvoiceBusinessStatusVo;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;

import org.springframework.stereotype.Component;

@Component
public class PimInvoiceStatusChangeMapperImpl implements PimInvoiceStatusChangeMapper {

    @Override
    public PimInvoiceBusinessEntity mapper(InvoiceBusinessStatusVo invoiceMainVo) {
        // A null input gives a null result rather than an empty entity, so callers must check the
        // result for null.
        if ( invoiceMainVo == null ) {
            return null;
        }

        // Only the ncp fields below are set, and every other field is left as the new entity
        // starts out.
        PimInvoiceBusinessEntity pimInvoiceBusinessEntity = new PimInvoiceBusinessEntity();

        pimInvoiceBusinessEntity.setNcpType( invoiceMainVo.getNcpType() );
        pimInvoiceBusinessEntity.setNcpHandleType( invoiceMainVo.getNcpHandleType() );
        pimInvoiceBusinessEntity.setNcpHandleStatus( invoiceMainVo.getNcpHandleStatus() );
        pimInvoiceBusinessEntity.setNcpHandleTime( invoiceMainVo.getNcpHandleTime() );
        pimInvoiceBusinessEntity.setNcpHandleUserName( invoiceMainVo.getNcpHandleUserName() );
        pimInvoiceBusinessEntity.setNcpHandleRemark( invoiceMainVo.getNcpHandleRemark() );
        pimInvoiceBusinessEntity.setNcpPartAmount( invoiceMainVo.getNcpPartAmount() );
        pimInvoiceBusinessEntity.setNcpManageStatus( invoiceMainVo.getNcpManageStatus() );

        return pimInvoiceBusinessEntity;
    }
}
