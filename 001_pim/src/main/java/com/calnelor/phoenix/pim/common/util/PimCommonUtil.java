/*
 * Builds the fixed field sets at class load, one per source kind; invoice synchronization copies
 * these fields onto the invoice main record. It also builds a source-priority map and the header
 * and alignment lists for the payment-status failure report. Each field set reflects on
 * PimInvoiceMainEntity and pairs a field name with its getter name, setter name and type in a
 * PimFieldBean. The published sets and the map are unmodifiable, so callers must copy them before
 * changing anything.
 */
package com.calnelor.phoenix.pim.common.util;

import cn.hutool.core.util.StrUtil;
import com.calnelor.phoenix.pim.client.model.PimFieldBean;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.springframework.util.ReflectionUtils;

/**
 * 发票同步通用定义：各来源拷贝到发票主信息的字段、来源优先级，及付款状态修改失败列表定义
 */
public class PimCommonUtil {

    /**
     * 票面公共字段：请求来源优先级不低于当前发票来源时覆盖
     */
    public static final Set<PimFieldBean> SYNC_COMM_FIELDS_MAIN = fields("invoiceType",
            "purchaserName", "purchaserTaxNo", "purchaserAddress", "purchaserTel", "purchaserAddrTel",
            "purchaserBankName", "purchaserBankAccount", "purchaserBankNameAccount",
            "sellerName", "sellerTaxNo", "sellerAddress", "sellerTel", "sellerAddrTel",
            "sellerBankName", "sellerBankAccount", "sellerBankNameAccount",
            "taxRate", "amountWithoutTax", "taxAmount", "amountWithTax", "paperDrewDate",
            "machineCode", "checkCode", "cipherText", "specialInvoiceFlag", "saleListFlag",
            "cashierName", "checkerName", "invoicerName", "remark", "originInvoiceNo", "originInvoiceCode");

    /**
     * 特殊字段：库中发票无值时，由任一来源补充
     */
    public static final Set<PimFieldBean> SYNC_SPECIAL_FIELDS_MAIN = fields(
            "purchaserAddress", "purchaserTel", "purchaserAddrTel",
            "purchaserBankName", "purchaserBankAccount", "purchaserBankNameAccount",
            "sellerAddress", "sellerTel", "sellerAddrTel",
            "sellerBankName", "sellerBankAccount", "sellerBankNameAccount",
            "machineCode", "checkCode", "cipherText", "cashierName", "checkerName", "invoicerName", "remark", "pdfUrl");

    /**
     * 影像识别特有字段
     */
    public static final Set<PimFieldBean> SYNC_RECOGNIZE_FIELDS_MAIN = fields(withExt("recogStatus", "recogImageStatus",
            "recogInvoiceId", "recogResponseTime", "recogUserName", "originFile", "recogDeductionImageUrl",
            "recogInvoiceImageUrl", "recogChargeImageUrl", "pdfUrl"));

    /**
     * 国税验真特有字段
     */
    public static final Set<PimFieldBean> SYNC_VERIFY_FIELDS_MAIN = fields("veriInvoiceId", "veriStatus", "veriRemark",
            "veriRequestTime", "veriResponseTime", "veriUserName", "checkTime");

    /**
     * 国税底账(认证)特有字段
     */
    public static final Set<PimFieldBean> SYNC_AUTH_FIELDS_MAIN = fields("taxInvoiceId", "authStatus", "authStyle",
            "authBussiDate", "authTaxPeriod", "authRequestTime", "authResponseTime", "authRequestUserName",
            "authRemark", "authUse", "effectiveTaxAmount", "bdkReason");

    /**
     * 销方直连特有字段
     */
    public static final Set<PimFieldBean> SYNC_SELLER_DIRECT_FIELDS_MAIN = fields(sellerFields());

    /**
     * 销方抽取特有字段
     */
    public static final Set<PimFieldBean> SYNC_SELLER_EXTRACT_FIELDS_MAIN = fields(sellerFields());

    /**
     * 销方手工回填特有字段
     */
    public static final Set<PimFieldBean> SYNC_SELLER_MANUAL_FIELDS_MAIN = fields(sellerFields());

    /**
     * 来源优先级(数值大者优先)，补偿请求与原来源相同
     */
    public static final Map<Integer, Integer> SYNC_PRIORITY = priorities();

    /**
     * 付款状态修改失败列表的表头
     */
    public static final List<String> UPDATE_INVOICE_PAYSTATUS_FAIL_NOTICE_NAME_LIST =
            Arrays.asList("发票号码", "发票代码", "销方公司名称", "付款日期", "付款金额", "失败原因");

    /**
     * 付款状态修改失败列表各列对齐方式(同PimExcelUtil：1居中，2居右)
     */
    public static final List<Integer> UPDATE_INVOICE_PAYSTATUS_FAIL_NOTICE_ALIGN_LIST = Arrays.asList(1, 1, 1, 1, 2, 1);

    /**
     * All three seller sets are built from this one list, so a name added here reaches every
     * seller source; pdfUrl and several recog fields appear both here and in the recognition set.
     */
    private static String[] sellerFields() {
        return withExt("sellerInvoiceId", "sellerGroupId", "sellerNo", "purchaserNo", "customerNo",
                "sellerViewImageFlag", "sellerSyncStatus", "pdfUrl", "purchaserCompanyId", "bussinessId", "bussinessNo", "signForStatus",
                "recogStatus", "recogResponseTime", "recogUserName", "recogInvoiceImageUrl", "recogChargeImageUrl");
    }

    /**
     * 追加扩展字段ext1~ext25
     */
    private static String[] withExt(String... names) {
        // Appends ext1 to ext25 after the given names, inclusive: withExt("a") -> ["a", "ext1",
        // ..., "ext25"], 26 names in all.
        return Stream.concat(Arrays.stream(names), IntStream.rangeClosed(1, 25).mapToObj(i -> "ext" + i)).toArray(String[]::new);
    }

    /**
     * 按发票主信息实体的属性类型构造拷贝字段
     */
    private static Set<PimFieldBean> fields(String... names) {
        // Collectors.toSet gives no defined iteration order, so the listing order is not kept.
        return Collections.unmodifiableSet(Arrays.stream(names).map(name -> {
            // findField also searches superclasses. A name with no such field makes getType throw
            // during static initialization and the class fails to load, so every listed name must
            // exist on the entity.
            Class<?> type = ReflectionUtils.findField(PimInvoiceMainEntity.class, name).getType();
            // Accessor names come from capitalizing the first letter and adding a prefix: taxRate
            // -> getTaxRate and setTaxRate; the field type is passed twice.
            return new PimFieldBean(name, StrUtil.upperFirstAndAddPre(name, "get"), StrUtil.upperFirstAndAddPre(name, "set"), type, type);
        }).collect(Collectors.toSet()));
    }

    private static Map<Integer, Integer> priorities() {
        // Row index plus one is the priority, from 1 for recognition up to 5 for verification and
        // authentication. Every origin in a row, makeup variants included, shares that level, so
        // TAX_WARE ranks with SELLER_MANUAL. Origins listed in no row have no entry, and get
        // returns null for them.
        PimOriginEnum[][] levels = {
                {PimOriginEnum.RECOGNIZE, PimOriginEnum.RECOGNIZE_MAKEUP},
                {PimOriginEnum.SELLER_MANUAL, PimOriginEnum.SELLER_MANUAL_MAKEUP, PimOriginEnum.TAX_WARE},
                {PimOriginEnum.SELLER_EXTRACT, PimOriginEnum.SELLER_EXTRACT_MAKEUP},
                {PimOriginEnum.SELLER_DIRECT, PimOriginEnum.SELLER_DIRECT_MAKEUP},
                {PimOriginEnum.VERIFY, PimOriginEnum.VERIFY_MAKEUP, PimOriginEnum.AUTH, PimOriginEnum.AUTH_MAKEUP}};
        Map<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < levels.length; i++) {
            for (PimOriginEnum origin : levels[i]) {
                map.put(origin.code(), i + 1);
            }
        }
        return Collections.unmodifiableMap(map);
    }
}
