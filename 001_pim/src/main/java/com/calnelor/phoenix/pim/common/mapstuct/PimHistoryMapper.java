/*
 * Turns an invoice plus the details of an operation on it into a history record. The invoice
 * supplies its id and current status, and the five scalar arguments fill the fields of the same
 * names. The record id is left unset, and the operation time is stamped with the current time on
 * each call, which is why Date is imported for the expression.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.Date;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring", imports = {Date.class})
public interface PimHistoryMapper {

    @Mappings({
        @Mapping(target = "id", ignore = true),
        @Mapping(target = "invoiceId", source = "invoiceEntity.id"),
        @Mapping(target = "status", source = "invoiceEntity.status"),
        @Mapping(target = "opTime", expression = "java(new Date())")
    })
    PimInvoiceHistoryEntity invoiceMainEntityToHistoryEntity(PimInvoiceMainEntity invoiceEntity, Integer actionFrom, Integer actionType,
                                                             Long opUserId, String opUserName, String opRemark);
}
