/*
 * Maps invoice entities and rows into the outbound beans used for distribution, seller
 * cooperation, logistics pushes, vehicle data and customs-payment results, and Spring supplies the
 * generated implementation as a bean. Most methods are declarations that MapStruct fills in by
 * matching property names. The default methods are picked up by that generated code as converters:
 * dateToString and dateToLong for every Date-to-String or Date-to-Long property, and mapIsCheck
 * and mapAmount only where a mapping names them through qualifiedByName. Expression mappings call
 * DateUtils, ExceptionTypeEnum and StringUtils by simple name because they are listed in the
 * mapper's imports.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.bean.PushLogisticsBean;
import com.calnelor.phoenix.pim.client.model.InvoiceDataPushTowerBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAttachImagesRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceComplianceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.PimComplianceRow;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentBean;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentResponse;
import com.calnelor.phoenix.pim.client.model.PimDistributeAuthResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeMatchResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeResultNew;
import com.calnelor.phoenix.pim.client.model.PimDistributeVerifyResult;
import com.calnelor.phoenix.pim.client.model.SecondHandCarInfo;
import com.calnelor.phoenix.pim.client.model.VehicleBean;
import com.calnelor.phoenix.pim.common.enums.ExceptionTypeEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.purchaser.common.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring", imports = {DateUtils.class, ExceptionTypeEnum.class, StringUtils.class})
public interface PimSendMapper {

    // Gives null for a null date or one whose epoch milliseconds fall below 946656000000, so such
    // early dates are left out instead of sent; otherwise it gives the millisecond count as
    // decimal text, e.g. 946656000001 becomes "946656000001".
    default String dateToString(Date date) {
        return null == date || date.getTime() < 946656000000L
                ? null : String.valueOf(date.getTime());
    }

    // Applies the same cutoff as dateToString but keeps the milliseconds as a Long.
    default Long dateToLong(Date date) {
        return null == date || date.getTime() < 946656000000L
                ? null : date.getTime();
    }

    // Maps each element with msPimInvoiceComplianceRowToPimComplianceRow, so every row goes
    // through the exceptionType lookup; by MapStruct's default a null list yields null.
    List<PimComplianceRow> convertComplianceToSend(List<MsPimInvoiceComplianceRow> complianceRows);

    // The enum looks up a code from the row's content text and Integer.parseInt turns it into a
    // number, which throws NumberFormatException when that code is not a decimal integer.
    @Mapping(target = "exceptionType", expression = "java(Integer.parseInt(ExceptionTypeEnum.getCodeByMsg(source.getContent())))")
    PimComplianceRow msPimInvoiceComplianceRowToPimComplianceRow(MsPimInvoiceComplianceRow source);

    // With ignoreByDefault only the seven listed status and identity fields are copied, and every
    // other PimCooperateBean property stays unset; toPimCooperate instead copies all matching
    // names.
    @BeanMapping(ignoreByDefault = true)
    @Mappings({
            @Mapping(source = "authStatus", target = "authStatus"),
            @Mapping(source = "invoiceType", target = "invoiceType"),
            @Mapping(source = "invoiceCode", target = "invoiceCode"),
            @Mapping(source = "invoiceNo", target = "invoiceNo"),
            @Mapping(source = "paymentStatus", target = "paymentStatus"),
            @Mapping(source = "retreatStatus", target = "retreatStatus"),
            @Mapping(source = "status", target = "status"),
    })
    PimCooperateBean triggerToSellerCopy(PimInvoiceMainEntity mainEntity);

    // The status and flag list are not beans, so they fill target properties with the same names
    // as the parameters, beside the fields copied from the entity.
    PimDistributeMatchResult entityToMatchDistribute(PimInvoiceMainEntity mainEntity,
                                                     Integer topLevelMatchStatus,
                                                     List<String> matchResultFlag);

    PimDistributeVerifyResult entityToVerifyDistribute(PimInvoiceMainEntity mainEntity,
                                                       List<MsPimInvoiceDetailRow> msPimInvoiceDetailRows);

    PimDistributeAuthResult entityToAuthDistribute(PimInvoiceMainEntity mainEntity);

    // Several sources may carry an id, so the main entity's id is named explicitly; the list
    // parameters fill target properties named like the parameters.
    @Mapping(target = "id", source = "entity.id")
    PimDistributeResultNew entityToCommonDistribute(PimInvoiceMainEntity entity,
                                                    PimInvoiceBusinessEntity businessEntity,
                                                    List<MsPimInvoiceDetailRow> detailEntityList,
                                                    List<MsPimInvoiceAttachImagesRow> invoiceImagesList,
                                                    List<PimComplianceRow> pimComplianceRow,
                                                    List<String> eleSignUrls);

    InvoiceDataPushTowerBean toTowerBean(PimDistributeResultNew msg);

    VehicleBean invoiceSpreadEntityTovehicleBean(PimInvoiceSpreadEntity spreadEntity);

    // The sender side is filled from the purchaser fields and the receiver side from the seller
    // fields; receiver location and name parts and the goods name and URL are always empty
    // strings, and goodsOrig, goodsType and senderRole are fixed constants.
    @Mappings({
            @Mapping(target = "goodsName", constant = StringUtils.EMPTY),
            @Mapping(target = "goodsOrig", constant = "3"),
            @Mapping(target = "goodsType", constant = "2"),
            @Mapping(target = "goodsUrl", constant = StringUtils.EMPTY),
            @Mapping(target = "receiverAddr", source = "sellerAddress"),
            @Mapping(target = "receiverCompanyId", source = "sellerCompanyId"),
            @Mapping(target = "receiverCompanyName", source = "sellerName"),
            @Mapping(target = "receiverGroupId", source = "sellerGroupId"),
            @Mapping(target = "receiverOrgId", source = "sellerOrgId"),
            @Mapping(target = "receiverTaxNo", source = "sellerTaxNo"),
            @Mapping(target = "receiverTel", source = "sellerTel"),
            @Mapping(target = "receiverCity", constant = StringUtils.EMPTY),
            @Mapping(target = "receiverDistrict", constant = StringUtils.EMPTY),
            @Mapping(target = "receiverName", constant = StringUtils.EMPTY),
            @Mapping(target = "receiverProvince", constant = StringUtils.EMPTY),
            @Mapping(target = "senderCompanyId", source = "purchaserCompanyId"),
            @Mapping(target = "senderCompanyName", source = "purchaserName"),
            @Mapping(target = "senderGroupId", source = "purchaserGroupId"),
            @Mapping(target = "senderOrgId", source = "purchaserOrgId"),
            @Mapping(target = "senderRole", constant = "2"),
            @Mapping(target = "senderTaxNo", source = "purchaserTaxNo"),
            @Mapping(target = "invoiceUrl", expression = "java(StringUtils.isEmpty(entity.getRecogInvoiceImageUrl())" +
                    " ? entity.getRecogDeductionImageUrl() : entity.getRecogInvoiceImageUrl())")
    })
    PushLogisticsBean entityToLogistics(PimInvoiceMainEntity entity);

    PimCooperateBean toPimCooperate(PimInvoiceMainEntity entity);

    SecondHandCarInfo invoiceSpreadEntityToSecondHandCarInfo(PimInvoiceSpreadEntity spreadEntity);


    // Renames warrant fields to buyer and check fields, passes isCheck through mapIsCheck and both
    // tax amounts through mapAmount, and converts the remaining same-named properties directly.
    @Mappings({
            @Mapping(target = "buyerTaxNo", source = "taxNo"),
            @Mapping(target = "buyerName", source = "purchaserName"),
            @Mapping(target = "buyerTenantId", source = "groupId"),
            @Mapping(target = "buyerCompanyId", source = "companyId"),
            @Mapping(target = "buyerOrgId", source = "orgId"),
            @Mapping(target = "customsPaymentNo", source = "taxBillNo"),
            @Mapping(target = "dateIssued", source = "issuingDate"),
            @Mapping(target = "authStatus", source = "isCheck", qualifiedByName = "mapIsCheck"),
            @Mapping(target = "authTaxPeriod", source = "taxPeriod"),
            @Mapping(target = "checkTime", source = "authRequestTime"),
            @Mapping(target = "checkUserId", source = "authUserId"),
            @Mapping(target = "checkUserName", source = "authUserName"),
            @Mapping(target = "checkPurpose", source = "authUse"),
            @Mapping(target = "authBussiDate", source = "ensureTime"),
            @Mapping(target = "taxAmount", source = "taxAmount", qualifiedByName = "mapAmount"),
            @Mapping(target = "effectiveTaxAmount", source = "effectiveTaxAmount", qualifiedByName = "mapAmount")
    })
    PimCustomsPaymentBean entityToCustomsPaymentDistribute(PimInvoiceCoveringWarrantEntity warrantEntity);

    // Looks isCheck up in a fixed table of codes; an empty string gives "1", and any key not in
    // the table, including null or "9", gives "2". The table is rebuilt on every call.
    @Named("mapIsCheck")
    default String mapIsCheck(String isCheck){
        Map<String, String> map = Maps.newHashMapWithExpectedSize(7);
        map.put(StringUtils.EMPTY, "1");
        map.put("0", "2");
        map.put("1", "4");
        map.put("2", "8");
        map.put("3", "1");

        map.put("4",
                "3");
        map.put("5", "5");
        map.put("6",
                "3");
        map.put("7",
                "2");
        map.put("8",
                "4");

        // getOrDefault on a HashMap accepts a null key, so null isCheck returns the default rather
        // than throwing.
        return map.getOrDefault(isCheck, "2");
    }

    // Rounds a numeric string to two decimals with half-up rounding and no exponent, e.g. "12.345"
    // gives "12.35" and "7" gives "7.00"; blank input gives an empty string, and non-numeric text
    // makes new BigDecimal throw NumberFormatException.
    @Named("mapAmount")
    default String mapAmount(String amount){
        return StringUtils.isNotBlank(amount) ? new BigDecimal(amount)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() : StringUtils.EMPTY;
    }

    // Produces the smaller result type with the same isCheck and effective-amount conversions as
    // entityToCustomsPaymentDistribute, but without the buyer fields, dateIssued, authBussiDate or
    // the taxAmount rounding.
    @Mappings({
            @Mapping(target = "customsPaymentNo", source = "taxBillNo"),
            @Mapping(target = "authStatus", source = "isCheck", qualifiedByName = "mapIsCheck"),
            @Mapping(target = "authTaxPeriod", source = "taxPeriod"),
            @Mapping(target = "checkTime", source = "authRequestTime"),
            @Mapping(target = "checkUserId", source = "authUserId"),
            @Mapping(target = "checkUserName", source = "authUserName"),
            @Mapping(target = "checkPurpose", source = "authUse"),
            @Mapping(target = "effectiveTaxAmount", source = "effectiveTaxAmount", qualifiedByName = "mapAmount")
    })
    PimCustomsPaymentResponse.PimCustomsPaymentResult entityToCustomsPaymentResult(PimInvoiceCoveringWarrantEntity e);
}
