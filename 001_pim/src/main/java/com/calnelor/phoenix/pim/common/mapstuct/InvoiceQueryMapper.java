/*
 * A MapStruct mapper, registered as a Spring bean, that turns the client invoice query DTO into
 * the paged invoice request.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.InvoiceQueryDTO;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;

import org.mapstruct.Mapper;

/**
 * 发票查询参数映射器
 */
@Mapper(componentModel = "spring")
public interface InvoiceQueryMapper {

    MsPimInvoiceGetPageRequest toMsGetPageRequest(InvoiceQueryDTO invoiceQueryDTO);
}
