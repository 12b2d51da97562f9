/*
 * Declares the mappings used to build detail-export rows. Each invoice line item is merged with
 * its parent invoice into one PimDetailInvoiceBean: the line id, tax rate and amounts come from
 * the item, and the invoice number and code come from the invoice. Query parameter groups are
 * converted to the invoice-side parameter type. The default list method joins items to invoices
 * through a map keyed by invoice id and passes each pair to the single-pair mapping.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * 明细导出映射器
 */
@Mapper(componentModel = "spring")
public interface PimDetailMapper {

    List<MsPimInvoiceParamGroup> detailParamToInvoiceParam(List<MsParamGroup> paramGroups);

    @Mappings({
        @Mapping(target = "itemId", source = "item.id"),
        @Mapping(target = "invoiceNo", source = "invoice.invoiceNo"),
        @Mapping(target = "invoiceCode", source = "invoice.invoiceCode"),
        //明细税率、金额、税额
        @Mapping(target = "taxRate", source = "item.taxRate"),
        @Mapping(target = "amountWithoutTax", source = "item.amountWithoutTax"),
        @Mapping(target = "taxAmount", source = "item.taxAmount"),
        @Mapping(target = "amountWithTax", source = "item.amountWithTax")
    })
    PimDetailInvoiceBean itemAndInvoiceToBean(PimInvoiceItemEntity item, PimInvoiceMainEntity invoice);

    /**
     * An item whose invoice id has no entry in invoiceMap is still mapped, with a null invoice, so
     * its row carries only item fields. When items is non-empty, invoiceMap must be non-null and
     * items must hold no null element, because both are dereferenced in the loop.
     */
    default List<PimDetailInvoiceBean> itemListAndInvoiceMapToBeanList(List<PimInvoiceItemEntity> items, Map<Long, PimInvoiceMainEntity> invoiceMap) {
        if (items == null) {
            return null;
        }

        List<PimDetailInvoiceBean> list = new ArrayList<>(items.size());
        for (PimInvoiceItemEntity item : items) {
            list.add(itemAndInvoiceToBean(item, invoiceMap.get(item.getInvoiceId())));
        }
        return list;
    }
}
