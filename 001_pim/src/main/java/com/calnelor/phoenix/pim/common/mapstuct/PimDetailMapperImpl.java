/*
 * Converts query parameter groups element by element into their invoice-side counterparts, and
 * merges a line item with its invoice into one export row. Group conversion walks three levels,
 * from the list of groups to each group's parameter list to each parameter, with one helper per
 * level. Every level turns a null input into null and keeps order and size, so a null element
 * stays a null element. The row mapping fills item fields and invoice fields in two independent
 * blocks, so either source may be absent.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.client.model.MsParam;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PimDetailMapperImpl implements PimDetailMapper {

    @Override
    public List<MsPimInvoiceParamGroup> detailParamToInvoiceParam(List<MsParamGroup> paramGroups) {
        if ( paramGroups == null ) {
            return null;
        }

        List<MsPimInvoiceParamGroup> list = new ArrayList<MsPimInvoiceParamGroup>( paramGroups.size() );
        for ( MsParamGroup msParamGroup : paramGroups ) {
            list.add( msParamGroupToMsPimInvoiceParamGroup( msParamGroup ) );
        }

        return list;
    }

    @Override
    public PimDetailInvoiceBean itemAndInvoiceToBean(PimInvoiceItemEntity item, PimInvoiceMainEntity invoice) {
        // Null is returned only when both sources are missing. With just one present, a bean is
        // still built and the other side's fields stay unset.
        if ( item == null && invoice == null ) {
            return null;
        }

        PimDetailInvoiceBean pimDetailInvoiceBean = new PimDetailInvoiceBean();

        // Copies identity, amount and goods fields from the line item, including invoiceId, which
        // ties the row back to its invoice even when no invoice entity was supplied.
        if ( item != null ) {
            pimDetailInvoiceBean.setItemId( item.getId() );
            pimDetailInvoiceBean.setTaxRate( item.getTaxRate() );
            pimDetailInvoiceBean.setAmountWithoutTax( item.getAmountWithoutTax() );
            pimDetailInvoiceBean.setTaxAmount( item.getTaxAmount() );
            pimDetailInvoiceBean.setAmountWithTax( item.getAmountWithTax() );
            pimDetailInvoiceBean.setInvoiceId( item.getInvoiceId() );
            pimDetailInvoiceBean.setCargoCode( item.getCargoCode() );
            pimDetailInvoiceBean.setCargoName( item.getCargoName() );
            pimDetailInvoiceBean.setItemSpec( item.getItemSpec() );
            pimDetailInvoiceBean.setQuantityUnit( item.getQuantityUnit() );
            pimDetailInvoiceBean.setQuantity( item.getQuantity() );
            pimDetailInvoiceBean.setUnitPrice( item.getUnitPrice() );
            pimDetailInvoiceBean.setGoodsTaxNo( item.getGoodsTaxNo() );
            pimDetailInvoiceBean.setTaxItem( item.getTaxItem() );
        }
        // The invoice block sets only header fields (number, code, type, drawing date, both
        // parties, status flags), none of which the item block writes, so swapping the two blocks
        // would not change the result.
        if ( invoice != null ) {
            pimDetailInvoiceBean.setInvoiceNo( invoice.getInvoiceNo() );
            pimDetailInvoiceBean.setInvoiceCode( invoice.getInvoiceCode() );
            pimDetailInvoiceBean.setInvoiceType( invoice.getInvoiceType() );
            pimDetailInvoiceBean.setPaperDrewDate( invoice.getPaperDrewDate() );
            pimDetailInvoiceBean.setPurchaserName( invoice.getPurchaserName() );
            pimDetailInvoiceBean.setPurchaserTaxNo( invoice.getPurchaserTaxNo() );
            pimDetailInvoiceBean.setSellerName( invoice.getSellerName() );
            pimDetailInvoiceBean.setSellerTaxNo( invoice.getSellerTaxNo() );
            pimDetailInvoiceBean.setAuthStatus( invoice.getAuthStatus() );
            pimDetailInvoiceBean.setChargeUpStatus( invoice.getChargeUpStatus() );
        }

        return pimDetailInvoiceBean;
    }

    /**
     * Copies key, condition and value one to one. A null parameter maps to null and stays in the
     * list at its position.
     */
    protected MsPimInvoiceParam msParamToMsPimInvoiceParam(MsParam msParam) {
        if ( msParam == null ) {
            return null;
        }

        MsPimInvoiceParam msPimInvoiceParam = new MsPimInvoiceParam();

        msPimInvoiceParam.setParamKey( msParam.getParamKey() );
        msPimInvoiceParam.setParamCondition( msParam.getParamCondition() );
        msPimInvoiceParam.setParamValue( msParam.getParamValue() );

        return msPimInvoiceParam;
    }

    protected List<MsPimInvoiceParam> msParamListToMsPimInvoiceParamList(List<MsParam> list) {
        if ( list == null ) {
            return null;
        }

        List<MsPimInvoiceParam> list1 = new ArrayList<MsPimInvoiceParam>( list.size() );
        for ( MsParam msParam : list ) {
            list1.add( msParamToMsPimInvoiceParam( msParam ) );
        }

        return list1;
    }

    /**
     * Only the parameter list is carried over to the new group. A group whose params are null gets
     * null params rather than an empty list.
     */
    protected MsPimInvoiceParamGroup msParamGroupToMsPimInvoiceParamGroup(MsParamGroup msParamGroup) {
        if ( msParamGroup == null ) {
            return null;
        }

        MsPimInvoiceParamGroup msPimInvoiceParamGroup = new MsPimInvoiceParamGroup();

        msPimInvoiceParamGroup.setParams( msParamListToMsPimInvoiceParamList( msParamGroup.getParams() ) );

        return msPimInvoiceParamGroup;
    }
}
