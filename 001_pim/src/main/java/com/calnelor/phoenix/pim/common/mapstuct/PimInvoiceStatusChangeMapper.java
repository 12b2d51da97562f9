/*
 * Declares a Spring-injected MapStruct mapper that turns a business-status view object into a
 * business entity, using BaseMapper for conversions.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.InvoiceBusinessStatusVo;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring", uses = {BaseMapper.class})
public interface PimInvoiceStatusChangeMapper {

    PimInvoiceBusinessEntity mapper(InvoiceBusinessStatusVo invoiceMainVo);

}
