/*
 * Maps invoice line details from three sources into PimInvoiceItemEntity: a tax-ware invoice
 * detail, a purchaser-assist message detail and a sync detail. In each case the tax rate is
 * computed through PimCommonTools.deleteEndZero rather than copied. The list methods convert
 * element by element through the single-item methods, so the tax-rate expression also applies to
 * every list element. Sync details also get an after-mapping hook that fills in a default tax rate
 * type.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoiceDetail;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;

import java.util.List;

import lombok.NonNull;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;

@Mapper(componentModel = "spring", uses = {BaseMapper.class}, imports = {PimCommonTools.class})
public interface PimInvoiceItemMapper {

    @Mapping(target = "taxRate", expression = "java(PimCommonTools.deleteEndZero(taxWareInvoiceDetail.getTaxRate()))")
    PimInvoiceItemEntity mapEntity(TaxWareInvoiceDetail taxWareInvoiceDetail);

    @Mapping(target = "taxRate", expression = "java(PimCommonTools.deleteEndZero(purchaserAssistInvoiceDetail.getTaxRate()))")
    PimInvoiceItemEntity mapEntity(PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail purchaserAssistInvoiceDetail);

    @Mapping(target = "taxRate", expression = "java(PimCommonTools.deleteEndZero(msPimInvoicesProcessDetail.getTaxRate()))")
    PimInvoiceItemEntity map(MsPimInvoiceSyncDetail msPimInvoicesProcessDetail);

    List<PimInvoiceItemEntity> map(List<MsPimInvoiceSyncDetail> msPimInvoicesProcessDetails);

    List<PimInvoiceItemEntity> taxWareInvoiceDetailMapEntities(List<TaxWareInvoiceDetail> taxWareInvoiceDetails);

    List<PimInvoiceItemEntity> purchaserAssistInvoiceDetailMapEntities(List<PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail> taxWareInvoiceDetails);

    // Runs only after mapping from an MsPimInvoiceSyncDetail, because its source parameter has
    // that type. Lombok's @NonNull makes a null source throw NullPointerException. A source that
    // does carry a tax rate type keeps whatever value was mapped.
    @AfterMapping
    default void update(@NonNull MsPimInvoiceSyncDetail msPimInvoicesProcessDetail, @MappingTarget PimInvoiceItemEntity pimInvoiceItemEntity) {
        // 未传税率类型的明细按普通税率(0)处理
        if (msPimInvoicesProcessDetail.getTaxRateType() == null) {
            pimInvoiceItemEntity.setTaxRateType(0);
        }
    }
}
