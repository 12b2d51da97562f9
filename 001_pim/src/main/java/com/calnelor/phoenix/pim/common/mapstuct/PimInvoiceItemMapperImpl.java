/*
 * Converts invoice line details from three sources into PimInvoiceItemEntity rows, one at a time
 * or as lists. The sources are TaxWareInvoiceDetail,
 * PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail and MsPimInvoiceSyncDetail. Numeric
 * fields from the tax-ware and sync sources go through the injected BaseMapper's mapDecimal, while
 * the purchaser-assist amounts are assigned directly. Each path passes the tax rate through
 * PimCommonTools.deleteEndZero, and only the sync path calls the interface's update hook after
 * copying. Each list method returns null for a null list and otherwise one entity per element, in
 * input order.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoiceDetail;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PimInvoiceItemMapperImpl implements PimInvoiceItemMapper {

    /**
     * Filled by Spring field injection. An instance created with new has no BaseMapper, so the
     * tax-ware and sync mappings would throw NullPointerException on their first decimal field.
     * The purchaser-assist mapping never uses it.
     */
    @Autowired
    private BaseMapper baseMapper;

    @Override
    public PimInvoiceItemEntity mapEntity(TaxWareInvoiceDetail taxWareInvoiceDetail) {
        // Null in gives null out, so the list method below stores a null entry for a null element.
        if ( taxWareInvoiceDetail == null ) {
            return null;
        }

        // A new entity is built for each call. Any entity field this method does not set, such as
        // cargo code or the discount fields, keeps the entity's initial value.
        PimInvoiceItemEntity pimInvoiceItemEntity = new PimInvoiceItemEntity();

        pimInvoiceItemEntity.setCargoName( taxWareInvoiceDetail.getCargoName() );
        pimInvoiceItemEntity.setItemSpec( taxWareInvoiceDetail.getItemSpec() );
        pimInvoiceItemEntity.setQuantityUnit( taxWareInvoiceDetail.getQuantityUnit() );
        // Quantity, unit price and the three amounts all go through the same mapDecimal call. A
        // change to how these decimals are converted therefore belongs in BaseMapper, not here.
        pimInvoiceItemEntity.setQuantity(baseMapper.mapDecimal( taxWareInvoiceDetail.getQuantity() ));
        pimInvoiceItemEntity.setUnitPrice(baseMapper.mapDecimal( taxWareInvoiceDetail.getUnitPrice() ));
        pimInvoiceItemEntity.setAmountWithoutTax(baseMapper.mapDecimal( taxWareInvoiceDetail.getAmountWithoutTax() ));
        pimInvoiceItemEntity.setTaxAmount(baseMapper.mapDecimal( taxWareInvoiceDetail.getTaxAmount() ));
        pimInvoiceItemEntity.setAmountWithTax(baseMapper.mapDecimal( taxWareInvoiceDetail.getAmountWithTax() ));
        pimInvoiceItemEntity.setGoodsTaxNo( taxWareInvoiceDetail.getGoodsTaxNo() );
        // The tax rate goes through deleteEndZero instead of mapDecimal, the same call the other
        // two mappings use.
        pimInvoiceItemEntity.setTaxRate(PimCommonTools.deleteEndZero(taxWareInvoiceDetail.getTaxRate()));

        return pimInvoiceItemEntity;
    }

    @Override
    public PimInvoiceItemEntity mapEntity(PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail purchaserAssistInvoiceDetail) {
        if ( purchaserAssistInvoiceDetail == null ) {
            return null;
        }

        PimInvoiceItemEntity pimInvoiceItemEntity = new PimInvoiceItemEntity();

        pimInvoiceItemEntity.setCargoName( purchaserAssistInvoiceDetail.getCargoName() );
        pimInvoiceItemEntity.setItemSpec( purchaserAssistInvoiceDetail.getItemSpec() );
        pimInvoiceItemEntity.setQuantityUnit( purchaserAssistInvoiceDetail.getQuantityUnit() );
        // These values are assigned as they are, without mapDecimal, so the purchaser-assist
        // getters must already return types the entity's setters accept. The tax rate below still
        // goes through deleteEndZero.
        pimInvoiceItemEntity.setQuantity( purchaserAssistInvoiceDetail.getQuantity() );
        pimInvoiceItemEntity.setUnitPrice( purchaserAssistInvoiceDetail.getUnitPrice() );
        pimInvoiceItemEntity.setAmountWithoutTax( purchaserAssistInvoiceDetail.getAmountWithoutTax() );
        pimInvoiceItemEntity.setTaxAmount( purchaserAssistInvoiceDetail.getTaxAmount() );
        pimInvoiceItemEntity.setAmountWithTax( purchaserAssistInvoiceDetail.getAmountWithTax() );
        pimInvoiceItemEntity.setTaxRate(PimCommonTools.deleteEndZero(purchaserAssistInvoiceDetail.getTaxRate()));

        return pimInvoiceItemEntity;
    }

    @Override
    public PimInvoiceItemEntity map(MsPimInvoiceSyncDetail msPimInvoicesProcessDetail) {
        if ( msPimInvoicesProcessDetail == null ) {
            return null;
        }

        PimInvoiceItemEntity pimInvoiceItemEntity = new PimInvoiceItemEntity();

        // The sync detail fills the most fields. Besides the amounts it carries discount, toll
        // period, vehicle, tax-preference, price-method and row-number values. Every decimal
        // field, including the discount rate and the tax deduction, goes through mapDecimal.
        pimInvoiceItemEntity.setCargoCode( msPimInvoicesProcessDetail.getCargoCode() );
        pimInvoiceItemEntity.setCargoName( msPimInvoicesProcessDetail.getCargoName() );
        pimInvoiceItemEntity.setItemSpec( msPimInvoicesProcessDetail.getItemSpec() );
        pimInvoiceItemEntity.setQuantityUnit( msPimInvoicesProcessDetail.getQuantityUnit() );
        pimInvoiceItemEntity.setQuantity(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getQuantity() ));
        pimInvoiceItemEntity.setUnitPrice(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getUnitPrice() ));
        pimInvoiceItemEntity.setAmountWithoutTax(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getAmountWithoutTax() ));
        pimInvoiceItemEntity.setTaxAmount(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getTaxAmount() ));
        pimInvoiceItemEntity.setAmountWithTax(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getAmountWithTax() ));
        pimInvoiceItemEntity.setDiscountWithoutTax(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getDiscountWithoutTax() ));
        pimInvoiceItemEntity.setDiscountTax(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getDiscountTax() ));
        pimInvoiceItemEntity.setDiscountWithTax(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getDiscountWithTax() ));
        pimInvoiceItemEntity.setDiscountRate(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getDiscountRate() ));
        pimInvoiceItemEntity.setTaxItem( msPimInvoicesProcessDetail.getTaxItem() );
        pimInvoiceItemEntity.setGoodsNoVer( msPimInvoicesProcessDetail.getGoodsNoVer() );
        pimInvoiceItemEntity.setGoodsTaxNo( msPimInvoicesProcessDetail.getGoodsTaxNo() );
        pimInvoiceItemEntity.setGoodsErpNo( msPimInvoicesProcessDetail.getGoodsErpNo() );
        pimInvoiceItemEntity.setPlateNumber( msPimInvoicesProcessDetail.getPlateNumber() );
        pimInvoiceItemEntity.setVehicleType( msPimInvoicesProcessDetail.getVehicleType() );
        pimInvoiceItemEntity.setTollStartDate( msPimInvoicesProcessDetail.getTollStartDate() );
        pimInvoiceItemEntity.setTollEndDate( msPimInvoicesProcessDetail.getTollEndDate() );
        pimInvoiceItemEntity.setTaxPreFlag( msPimInvoicesProcessDetail.getTaxPreFlag() );
        pimInvoiceItemEntity.setTaxPreContent( msPimInvoicesProcessDetail.getTaxPreContent() );
        pimInvoiceItemEntity.setTaxRateType( msPimInvoicesProcessDetail.getTaxRateType() );
        pimInvoiceItemEntity.setTaxDedunction(baseMapper.mapDecimal( msPimInvoicesProcessDetail.getTaxDedunction() ));
        pimInvoiceItemEntity.setDiscountFlag( msPimInvoicesProcessDetail.getDiscountFlag() );
        pimInvoiceItemEntity.setPriceMethod( msPimInvoicesProcessDetail.getPriceMethod() );
        pimInvoiceItemEntity.setRowNum( msPimInvoicesProcessDetail.getRowNum() );
        pimInvoiceItemEntity.setTaxRate(PimCommonTools.deleteEndZero(msPimInvoicesProcessDetail.getTaxRate()));
        // Runs after every field is set, so any value update assigns overrides the copies above;
        // keep it as the last step.
        update( msPimInvoicesProcessDetail, pimInvoiceItemEntity );

        return pimInvoiceItemEntity;
    }

    @Override
    public List<PimInvoiceItemEntity> map(List<MsPimInvoiceSyncDetail> msPimInvoicesProcessDetails) {
        if ( msPimInvoicesProcessDetails == null ) {
            return null;
        }

        // Pre-sized to the input. Each element goes through map(MsPimInvoiceSyncDetail), so the
        // update hook runs once per row.
        List<PimInvoiceItemEntity> list = new ArrayList<>( msPimInvoicesProcessDetails.size() );
        for ( MsPimInvoiceSyncDetail msPimInvoicesProcessDetail : msPimInvoicesProcessDetails ) {
            list.add( map( msPimInvoicesProcessDetail ) );
        }

        return list;
    }

    @Override
    public List<PimInvoiceItemEntity> taxWareInvoiceDetailMapEntities(List<TaxWareInvoiceDetail> taxWareInvoiceDetails) {
        if (taxWareInvoiceDetails == null) {
            return null;
        }

        // Follows the same pattern for tax-ware details: a null list gives null, an empty list
        // gives an empty list, and each element is converted by mapEntity.
        List<PimInvoiceItemEntity> list = new ArrayList<>(taxWareInvoiceDetails.size());
        for (TaxWareInvoiceDetail taxWareInvoiceDetail : taxWareInvoiceDetails) {
            list.add(mapEntity(taxWareInvoiceDetail));
        }
        return list;
    }

    @Override
    public List<PimInvoiceItemEntity> purchaserAssistInvoiceDetailMapEntities(List<PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail> taxWareInvoiceDetails) {
        if (taxWareInvoiceDetails == null) {
            return null;
        }

        List<PimInvoiceItemEntity> list = new ArrayList<>(taxWareInvoiceDetails.size());
        // The element's static type selects the purchaser-assist mapEntity overload, so this list
        // conversion never touches BaseMapper.
        for (PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail purchaserAssistInvoiceDetail : taxWareInvoiceDetails) {
            list.add(mapEntity(purchaserAssistInvoiceDetail));
        }
        return list;
    }

}
