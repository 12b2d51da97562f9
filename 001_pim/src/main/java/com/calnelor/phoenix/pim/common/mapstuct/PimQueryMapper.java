/*
 * MapStruct builds this interface into a Spring bean that converts persistence entities into the
 * client row models returned by invoice queries. It also builds quota request and response
 * parameters and custom-export field groups. The two date helpers are picked up for any `Date` to
 * `String` or `Long` property. The `@AfterMapping` hooks fix number and tax-rate formatting after
 * the generated copy. Hand-written default methods filter custom dictionary rows against a tag map
 * and assemble export groups from a pre-grouped map.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MiddleInvoiceDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTaxAmountQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaReqParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAttachImagesRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceComplianceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomDictRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceHistoryRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPublicBillInvoice;
import com.calnelor.phoenix.pim.client.model.MsSpreadInfo;
import com.calnelor.phoenix.pim.client.model.PimOpenGetInvoicesByBillResponse;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaPram;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.mapstruct.AfterMapping;
import org.mapstruct.BeanMapping;
import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface PimQueryMapper {

    /**
     * A null date, or one whose millisecond value is below the fixed cutoff, becomes null.
     * Otherwise the epoch milliseconds are returned as a decimal string. Example: 1600000000000 ms
     * gives "1600000000000".
     */
    default String dateToString(Date date) {
        return null == date || date.getTime() < 946656000000L
                ? null : String.valueOf(date.getTime());
    }

    /**
     * Same cutoff rule as `dateToString`, but the milliseconds are kept as a `Long`.
     */
    default Long dateToLong(Date date) {
        return null == date || date.getTime() < 946656000000L
                ? null : date.getTime();
    }

    List<MsPimInvoiceRow> invoiceEntityListToRowList(List<PimInvoiceMainEntity> entityList);

    List<MsPimInvoiceRow.FileInfo> invoiceAttachImagesToOriginFiles(List<PimInvoiceAttachImageEntity> imageEntityList);

    /**
     * Only `imageUrl` is renamed to `fileUrl`. The remaining properties match by name.
     */
    @Mapping(target = "fileUrl", source = "imageUrl")
    MsPimInvoiceRow.FileInfo invoiceAttachImageToOriginFile(PimInvoiceAttachImageEntity imageEntities);

    List<PimOpenGetInvoicesByBillResponse.InvoiceInfo> publicBillInvoicesToInvoiceInfos(List<MsPublicBillInvoice> list);

    MsPimInvoiceRow invoiceEntityToRow(PimInvoiceMainEntity entity);

    List<MsPimInvoiceHistoryRow> historyEntityToRowList(List<PimInvoiceHistoryEntity> historyEntityList,
                                                        @Context Map<String, String> actionFromMap);

    /**
     * The lookup key is `String.valueOf` of `actionFrom`, so a null `actionFrom` looks up "null".
     * A key absent from the map leaves `actionFromName` null.
     */
    @Mapping(target = "actionFromName", expression = "java(actionFromMap.get(String.valueOf(entity.getActionFrom())))")
    MsPimInvoiceHistoryRow historyEntityToRow(PimInvoiceHistoryEntity entity,
                                              @Context Map<String, String> actionFromMap);

    List<MsPimInvoiceDetailRow> detailEntityToRowList(List<PimInvoiceItemEntity> detailEntityList);

    MsPimInvoiceDetailRow detailEntityToRow(PimInvoiceItemEntity entity);

    /**
     * Runs after `detailEntityToRow`. It overwrites quantity and unit price with `toPlainString`
     * so no exponent appears. Example: 1E+2 becomes "100". Null values keep whatever the generated
     * code set.
     */
    @AfterMapping
    default void update(@NonNull PimInvoiceItemEntity entity, @MappingTarget MsPimInvoiceDetailRow msPimInvoiceDetailRow) {
        if (entity.getQuantity() != null) {
            msPimInvoiceDetailRow.setQuantity(entity.getQuantity().toPlainString());
        }
        if (entity.getUnitPrice() != null) {
            msPimInvoiceDetailRow.setUnitPrice(entity.getUnitPrice().toPlainString());
        }
    }

    /**
     * Runs after each element of `toInvoiceDetailRow`. A rate containing "0." is treated as a
     * fraction and scaled to a whole percent, with `intValue` truncating. Example: "0.13" gives
     * 13.00 and then "13", and "0.065" gives "6". A rate that is not a valid decimal throws
     * `NumberFormatException`.
     */
    @AfterMapping
    default void update(@NonNull MiddleInvoiceDetailResponse.PurchaserInvoiceItemVO invoiceItemVO, @MappingTarget MsPimInvoiceDetailRow msPimInvoiceDetailRow) {
        String taxRate = invoiceItemVO.getTaxRate();
        if (StringUtils.isNotEmpty(taxRate) && taxRate.contains("0.")) {
            BigDecimal taxR = new BigDecimal(taxRate).multiply(new BigDecimal(100));
            msPimInvoiceDetailRow.setTaxRate(String.valueOf(taxR.intValue()));
        }
    }

    MsPimInvoiceCustomDictRow customDictEntityToRow(PimInvoiceCustomDictEntity entity);

    /**
     * A null list returns null. Every entry needs a non-null `fieldCamelCase`. Entries whose name
     * contains "bizTag" are kept only when `bizTagMap` has that exact key, and their show name is
     * replaced on the input entity itself. Example: "bizTag1" with map {bizTag1: "Project"} is
     * kept as "Project", while "bizTag2" is dropped. All other entries are always kept.
     */
    default List<MsPimInvoiceCustomDictRow> customDictEntityListToRow(List<PimInvoiceCustomDictEntity> customDictEntityListEntity,
                                                                      Map<String, String> bizTagMap){
        if (customDictEntityListEntity == null) {
            return null;
        }

        List<MsPimInvoiceCustomDictRow> list = new ArrayList<MsPimInvoiceCustomDictRow>( customDictEntityListEntity.size() );
        for (PimInvoiceCustomDictEntity pimInvoiceCustomDictEntity : customDictEntityListEntity ) {
            if(pimInvoiceCustomDictEntity.getFieldCamelCase().contains("bizTag")){
                if(bizTagMap.containsKey(pimInvoiceCustomDictEntity.getFieldCamelCase())){
                    pimInvoiceCustomDictEntity.setFieldShowName(bizTagMap.get(pimInvoiceCustomDictEntity.getFieldCamelCase()));
                    list.add( customDictEntityToRow( pimInvoiceCustomDictEntity ) );
                }
            }else{
                list.add( customDictEntityToRow( pimInvoiceCustomDictEntity ) );
            }
        }

        return list;
    }

    /**
     * Renames the purchaser and tax-period fields to the quota-lookup names. Other properties
     * match by name.
     */
    @Mappings({
            @Mapping(target = "companyId", source = "purchaserCompanyId"),
            @Mapping(target = "quotaMonth", source = "authTaxPeriod"),
            @Mapping(target = "companyTaxNo", source = "purchaserTaxNo")
    })
    MsFindAuthQuotaPram toMsFindAuthQuotaPram(MsGetTaxNoQuotaReqParam para);

    List<MsFindAuthQuotaPram> toMsFindAuthQuotaPramList(List<MsGetTaxNoQuotaReqParam> paras);

    MsGetTaxNoQuotaReqParam requestToQuotaReqParam(MsGetAuthTaxAmountQuotaRequest request);

    /**
     * Properties are gathered from `reqParam` and from the three amounts, each amount matched by
     * its parameter name.
     */
    MsGetTaxNoQuotaRespParam toQuotaRespParam(MsGetTaxNoQuotaReqParam reqParam, BigDecimal amountTotal, BigDecimal amountUsed, BigDecimal amountRemaining);

    List<MsPimInvoiceDownloadRow> toMsPimInvoiceDownloadRowList(List<PimInvoiceDownloadEntity> entityList);

    List<MsPimInvoiceAttachImagesRow> toMsPimInvoiceAttachImagesRowList(List<PimInvoiceAttachImageEntity> invoiceImagesList);

    List<MsPimInvoiceComplianceRow> toMsPimInvoiceComplianceRowList(List<PimInvoiceComplianceEntity> complianceList);

    List<MsPimInvoiceCustomExportField> toMsPimInvoiceCustomExportFieldList(List<PimInvoiceCustomExportEntity> customExportList);

    /**
     * A null or empty map returns `groupList` untouched. Otherwise one group per map key is
     * appended to the passed list, so `groupList` must be non-null and mutable. Groups follow the
     * map's iteration order.
     */
    default List<MsPimInvoiceCustomExportGroup> toMsPimInvoiceCustomExportGroupList(List<MsPimInvoiceCustomExportGroup> groupList, Map<Long, List<PimInvoiceCustomExportEntity>> groupMap) {
        if (MapUtils.isEmpty(groupMap)) {
            return groupList;
        }

        for (Map.Entry<Long, List<PimInvoiceCustomExportEntity>> entry : groupMap.entrySet()) {
            MsPimInvoiceCustomExportGroup group = new MsPimInvoiceCustomExportGroup();
            group.setGroupId(entry.getKey());
            // The group name comes from the first entity, so every value list must be non-empty.
            group.setGroupName(entry.getValue().get(0).getGroupName());
            group.setFields(toMsPimInvoiceCustomExportFieldList(entry.getValue()));
            groupList.add(group);
        }

        return groupList;
    }

    List<PimInvoiceCustomExportEntity> toPimInvoiceCustomExportEntityList(List<PimInvoiceSyscodeEntity> syscodeEntityList);

    /**
     * `ignoreByDefault` means only these five targets are written and every other property stays
     * at its default.
     */
    @BeanMapping(ignoreByDefault = true)
    @Mappings({
            @Mapping(target = "fieldKey", source = "sysCode"),
            @Mapping(target = "fieldName", source = "sysName"),
            @Mapping(target = "fieldSortNum", source = "seqNum"),
            @Mapping(target = "fieldSelectedFlag", constant = "1"),
            @Mapping(target = "fieldReaddFlag", constant = "0")
    })
    PimInvoiceCustomExportEntity toPimInvoiceCustomExportEntity(PimInvoiceSyscodeEntity syscodeEntity);

    MsSpreadInfo convertToSpreadInfo(PimInvoiceSpreadEntity spreadEntity);

    List<MsPimInvoiceDetailRow> toInvoiceDetailRow(List<MiddleInvoiceDetailResponse.PurchaserInvoiceItemVO> list);

    /**
     * Copies matching properties onto the existing row in place rather than creating a new one.
     */
    void invoiceBusinessEntityListToRowList(PimInvoiceBusinessEntity detailEntityList, @MappingTarget MsPimInvoiceRow msPimInvoiceRow);
}
