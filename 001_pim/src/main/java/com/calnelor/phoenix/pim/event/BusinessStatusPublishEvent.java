/*
 * Carries a batch of invoice main entities with the send types and action to apply to them. Code
 * outside this package builds it through the Lombok builder, because the no-args constructor is
 * private and the all-args constructor is package-private.
 */
package com.calnelor.phoenix.pim.event;

import com.calnelor.phoenix.pim.common.enums.ActionEnum;
import com.calnelor.phoenix.pim.common.enums.SendType;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class BusinessStatusPublishEvent {

    private List<PimInvoiceMainEntity> invoiceMains;

    private List<SendType> sendTypeEnums;

    private ActionEnum actionEnum;

}
