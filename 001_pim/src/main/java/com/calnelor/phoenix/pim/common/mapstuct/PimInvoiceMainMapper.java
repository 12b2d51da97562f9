/*
 * Converts invoice data between outside sources and the PIM invoice tables through MapStruct,
 * which generates a Spring bean from this interface. Tax-system invoices and purchaser-assist
 * messages become PimInvoiceMainEntity rows. Their status codes pass through the named lookup
 * methods, and fields the annotations ignore are filled afterwards by the matching @AfterMapping
 * hook. Company data is merged into an existing entity, entity lists are turned into client DTOs,
 * and verify or row data is copied into spread and monthly snapshot entities.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.client.model.InvoiceMainDTO;
import com.calnelor.phoenix.pim.client.model.MsInvoiceInfo;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyMain;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoice;
import com.calnelor.phoenix.pim.common.enums.ExceptionTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogImageStatusEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSnapshotEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.phoenix.pim.service.PimCommonService;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.model.Company;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.NonNull;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

/**
 * The generated class is a Spring component that hands shared conversions to BaseMapper. The
 * imports list makes those classes usable inside expression strings, such as the invoiceOrig
 * expression below.
 */
@Mapper(
    componentModel = "spring",
    uses = {BaseMapper.class},
    imports = {NullableUtil.class, ExceptionTypeEnum.class, StringUtils.class,
        PimOriginEnum.class}
)
public interface PimInvoiceMainMapper {

    // MapStruct generates list mappings like this as a loop over the single-element conversion, so
    // the output keeps the input order.
    List<MsInvoiceInfo> reverseList(List<PimInvoiceMainEntity> entities);

    // Bank info fields are renamed and status goes through updateStatus. The two flags are ignored
    // here so the TaxWareInvoice @AfterMapping hook can derive them from specialType and
    // isSaleList.
    @Mappings({
        //购买方银行名称及账号
        @Mapping(source = "taxWareInvoice.purchaserBankInfo", target = "purchaserBankNameAccount"),
        //销售方银行名称及账号
        @Mapping(source = "taxWareInvoice.sellerBankInfo", target = "sellerBankNameAccount"),
        //状态转换
        @Mapping(source = "taxWareInvoice.status", target = "status", qualifiedByName = "updateStatus"),
        @Mapping(target = "specialInvoiceFlag", ignore = true),
        @Mapping(target = "saleListFlag", ignore = true)
    })
    PimInvoiceMainEntity mapEntity(Long orderId, TaxWareInvoice taxWareInvoice);

    @Mappings({
        // The image URLs and invoiceType are ignored because the PurchaserAssistInvoice hook sets
        // them from sheetIndex and the type code. The origin is always fixed to PURCHASER_ASSIST.
        @Mapping(target = "recogDeductionImageUrl", ignore = true),
        @Mapping(target = "recogInvoiceImageUrl", ignore = true),
        @Mapping(target = "invoiceType", ignore = true),
        @Mapping(target = "invoiceOrig", expression = "java(PimOriginEnum.PURCHASER_ASSIST.code())"),
        @Mapping(target = "status", source = "invoice.status", qualifiedByName = "updateStatus"),
        @Mapping(target = "veriStatus", source = "invoice.veriStatus", qualifiedByName = "updateVeriStatus"),
        @Mapping(target = "redStatus", source = "invoice.redFlag", qualifiedByName = "updateRedStatus")
    })
    PimInvoiceMainEntity  mapEntity(Long orderId,  PubSubPurchaserAssistInvoice.PurchaserAssistInvoice invoice);

    // Looks up status.toString(), so an Integer 1 and a String "1" both give 1. A code missing
    // from the table, such as "5", gives the default 7, and both "-1" and "3" give 8. The map is
    // rebuilt on every call.
    @Named("updateStatus")
    static Integer updateStatus(@NonNull Object status) {
        //数据库10 = 待认证1、待认领2、缺少信息-9、认证确认通过1、预验真伪3、预验失败-1、异常7
        Map<String,Integer> statusMap = Maps.newHashMapWithExpectedSize(7);
        statusMap.put("0",2);
        statusMap.put("1",1);
        statusMap.put("2",3);
        statusMap.put("-1",8);
        statusMap.put("-2",7);
        statusMap.put("-9",0);
        statusMap.put("3",8);
        return statusMap.getOrDefault(status.toString(),7);
    }

    // Integer lookup with a default of 0. For example, 2 gives 4, while any value outside the
    // table, such as 3, returns 0, the same as -1.
    @Named("updateVeriStatus")
    default Integer updateVeriStatus(@NonNull Integer status){
        //核验状态 -1 校验不通过 0 待校验 1 校验通过 2 预验真伪 3 预验通过 4 预验不通过
        Map<Integer,Integer> statusMap = Maps.newHashMapWithExpectedSize(4);
        statusMap.put(-1,0);
        statusMap.put(0,2);
        statusMap.put(1,3);
        statusMap.put(2,4);
        return statusMap.getOrDefault(status,0);
    }

    // Translates redFlag. For example, 4 gives 5 and 2 gives 4, while 1, 0 and any unknown value
    // all give 0.
    @Named("updateRedStatus")
    default Integer updateRedStatus(@NonNull Integer status) {
        //红票标识 0无 1.红字确认单 2红字发票 3待确认 4. 待生成红票（待生成红字发票） 5已作废 6作废待复核
        Map<Integer,Integer> statusMap = Maps.newHashMapWithExpectedSize(4);
        statusMap.put(1,0);
        statusMap.put(2,4);
        statusMap.put(3,3);
        statusMap.put(4,5);
        return statusMap.getOrDefault(status,0);
    }

    // Runs after mapEntity(Long, TaxWareInvoice). specialType "06" sets flag 1 and "18" sets flag
    // 2. isSaleList "1" gives 1 and "0" gives 2. Other values leave the ignored flags unset.
    @AfterMapping
    default void update(@NonNull TaxWareInvoice taxWareInvoice,@MappingTarget PimInvoiceMainEntity pimInvoiceMainEntity){
        if ("06".equals(taxWareInvoice.getSpecialType())) {
            pimInvoiceMainEntity.setSpecialInvoiceFlag(1);
        }
        if ("18".equals(taxWareInvoice.getSpecialType())) {
            pimInvoiceMainEntity.setSpecialInvoiceFlag(2);
        }
        if ("0".equals(taxWareInvoice.getIsSaleList())) {
            pimInvoiceMainEntity.setSaleListFlag(2);
        }
        if ("1".equals(taxWareInvoice.getIsSaleList())) {
            pimInvoiceMainEntity.setSaleListFlag(1);
        }
    }

    // Runs after purchaserCompanyToPimInvoiceMain, whose parameters include a Company and this
    // target. A null company leaves the entity untouched.
    @AfterMapping
    default void update(Company companyInfo,@MappingTarget PimInvoiceMainEntity mainEntity){
        if(Objects.isNull(companyInfo)){
            return;
        }
        String purchaserNo = "";
        List<String> companyNos = companyInfo.getCompanyNos();
        if(CollectionUtils.isNotEmpty(companyNos)){
            // Several company numbers are joined as they stand, so ["A1","B2"] becomes "A1,B2".
            // Only a single number is passed through deleteChar with the punctuation set in the
            // pattern.
            if (companyNos.size() > 1) {
                purchaserNo = String.join(",", companyNos);
            } else {
                purchaserNo = PimCommonService.deleteChar(companyNos.get(0),"[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，\"、？ ]");
            }
        }

        // Each id overwrites the entity only when CommonUtils.isEdit accepts it. Otherwise the
        // value already on the entity stays.
        if (CommonUtils.isEdit(companyInfo.getOrgId())) {
            //所属组织（有顺序）
            mainEntity.setPurchaserOrgId(companyInfo.getOrgId());
        }
        if (CommonUtils.isEdit(companyInfo.getCompanyId())) {
            mainEntity.setPurchaserCompanyId(companyInfo.getCompanyId());
        }
        if (CommonUtils.isEdit(companyInfo.getHostTenantId())) {
            mainEntity.setPurchaserGroupId(companyInfo.getHostTenantId());
        }
        // The number is written only when it is 1 to 30 characters long. A longer joined list is
        // dropped and the previous purchaserNo is kept.
        if (StringUtils.isNotEmpty(purchaserNo) && purchaserNo.length() <= 30) {
            mainEntity.setPurchaserNo(purchaserNo);
        }
    }

    @AfterMapping
    default void update(@NonNull PubSubPurchaserAssistInvoice.PurchaserAssistInvoice invoice,@MappingTarget PimInvoiceMainEntity pimInvoiceMainEntity){
        String type = invoice.getInvoiceType();
        // A non-empty type is copied first, and then "j" is rewritten to "v" and "cj" to "ju". An
        // empty or null type leaves invoiceType unset.
        if (StringUtils.isNotEmpty(type)) {
            pimInvoiceMainEntity.setInvoiceType(type);
        }
        if ("j".equals(type)) {
            pimInvoiceMainEntity.setInvoiceType("v");
        }
        if ("cj".equals(type)) {
            pimInvoiceMainEntity.setInvoiceType("ju");
        }
        // 票据图像联次  0:未知1:发票联2:抵扣联3:全票面联 4:通行费票
        if ("1".equals(invoice.getSheetIndex())) {
            // 识别状态: 0无 1. 识别成功发票联 2. 识别成功抵扣联（OCR识别成功） 3.识别成功全票面联 4.通行费发票联 5失败
            pimInvoiceMainEntity.setRecogStatus(1);
            // sheetIndex 1 stores the image as the invoice-copy URL. Indexes 2 and 4 below also
            // set recogStatus 1, and any other index sets no image fields.
            pimInvoiceMainEntity.setRecogImageStatus(PimRecogImageStatusEnum.ONLY_INVOICE.code());
            pimInvoiceMainEntity.setRecogInvoiceImageUrl(invoice.getImgUrl());
        }
        if ("2".equals(invoice.getSheetIndex())) {
            pimInvoiceMainEntity.setRecogStatus(1);
            pimInvoiceMainEntity.setRecogImageStatus(PimRecogImageStatusEnum.ONLY_DEDUCT.code());
            pimInvoiceMainEntity.setRecogDeductionImageUrl(invoice.getImgUrl());
        }
        // 通行费增值发票  0:未知1:发票联2:抵扣联3:全票面联 4:通行费票
        if ("4".equals(invoice.getSheetIndex())) {
            // Toll invoices keep their URL in the charge field but reuse the ONLY_DEDUCT image
            // status used for index 2.
            pimInvoiceMainEntity.setRecogStatus(1);
            pimInvoiceMainEntity.setRecogImageStatus(PimRecogImageStatusEnum.ONLY_DEDUCT.code());
            pimInvoiceMainEntity.setRecogChargeImageUrl(invoice.getImgUrl());
        }
    }

    // Copies verify-result fields into a spread entity by matching property names.
    PimInvoiceSpreadEntity syncVerifyMainToSpreadEntity(MsPimInvoiceSyncVerifyMain syncVerifyMain);

    @Mappings({
            // Takes the group flag and external code from the company's host tenant code and
            // company code. The Company @AfterMapping hook then adds the ids and purchaserNo.
            @Mapping(target = "updateInvoiceMain.groupFlag", source = "companyInfo.hostTenantCode"),
            @Mapping(target = "updateInvoiceMain.purchaserExternalCode", source = "companyInfo.companyCode"),
            @Mapping(target = "updateInvoiceMain.status", ignore = true),
            @Mapping(target = "updateInvoiceMain.createTime", ignore = true)
    })
    void purchaserCompanyToPimInvoiceMain(String property,Company companyInfo, @MappingTarget PimInvoiceMainEntity pimInvoiceMainEntity);



    List<InvoiceMainDTO> toInvoiceDTO(List<PimInvoiceMainEntity> invoiceMainList);

    @Mappings({
            // Both timestamps are ignored, so they are not copied from the source row. The month
            // argument becomes snapshotMonth.
            @Mapping(target = "updateTime", ignore = true),
            @Mapping(target = "createTime", ignore = true),
            @Mapping(target = "snapshotMonth", source = "month")
    })
    PimInvoiceSnapshotEntity map(MsPimInvoiceRow pimInvoiceMainEntity, String month);

    // A null list returns null. Otherwise each row is mapped with the same month, so three rows
    // give three snapshots in the same order, all sharing that snapshotMonth.
    default List<PimInvoiceSnapshotEntity> mapList(List<MsPimInvoiceRow> pimInvoiceMainEntity, String month){
        if (pimInvoiceMainEntity == null) {
            return null;
        }

        // Presized to the input length because exactly one snapshot is added per row, including
        // for null elements.
        final List<PimInvoiceSnapshotEntity> list = new ArrayList<PimInvoiceSnapshotEntity>( pimInvoiceMainEntity.size() );
        for (MsPimInvoiceRow pimInvoiceMain : pimInvoiceMainEntity) {
            list.add(map(pimInvoiceMain, month));
        }
        return list;
    }
}
