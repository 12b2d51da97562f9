/*
 * Holds shared invoice-pool constants, a system-type check and builders for colon-separated cache
 * keys. AUTH_SATISFY_MAP is a HashMap filled once in the static block. Each entry pairs a
 * predicate over an invoice entity with a description. A predicate that returns true means the
 * invoice hits that condition and does not meet check selection. The key builders join a fixed
 * prefix and their arguments with colons through String.format.
 */
package com.calnelor.phoenix.pim.common;

import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimComplianceStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimLoseStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimPaymentStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimTitleOkFlagEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * 发票池常量
 */
public final class PimConstants {

    /**
     * The private constructor stops instantiation, so the class is only a holder of static
     * members.
     */
    private PimConstants() {
    }

    public static final Long LONG_ZERO = 0L;

    /** 消息头中的集团ID */
    public static final String groupId = "groupId";

    /** 默认时间(数据库时间字段默认值)的毫秒数 */
    public static final long DEFAULT_DATE = 0L;

    /** 不需要下发集成平台的来源标识 */
    public static final Integer NONEED_SEND_JANUS = -1;

    /** 导入修改付款状态文件大小上限：2M */
    public static final int MODIFY_PAYMENT_STATUS_UPLOAD_FILE_SIZE = 2 * 1024 * 1024;

    /** 综服平台(系统类型0) */
    public static final String Z_PLATFORM = "综服平台";

    /** 电票平台(系统类型1) */
    public static final String Q_PLATFORM = "电票平台";

    /** 全电发票类型，#分隔 */
    public static final String electricInvoiceType = "qc#qs#cz#sz";

    /**
     * 认证条件：条件编码 -> (发票命中该条件即不满足勾选, 条件说明)
     */
    public static final Map<String, Tuple2<Function<PimInvoiceMainEntity, Boolean>, String>> AUTH_SATISFY_MAP = new HashMap<>();

    static {
        // C01 calls equals on the enum value rather than on the entity field, so a null match
        // status gives false instead of throwing.
        AUTH_SATISFY_MAP.put("C01", Tuple.of(e -> MatchStatusEnum.NOT_MATCH.value().equals(e.getMatchStatus()), "未匹配业务单"));
        // C02 is negated: any status other than PAYMENT (2) counts as unpaid. That includes
        // PART_PAYMENT (1) and null.
        AUTH_SATISFY_MAP.put("C02", Tuple.of(e -> !PimPaymentStatusEnum.PAYMENT.code().equals(e.getPaymentStatus()), "未付款"));
        // C03 is also negated, so a null charge-up status counts as not charged up and blocks
        // selection.
        AUTH_SATISFY_MAP.put("C03", Tuple.of(e -> !PimChargeUpStatusEnum.CHARGE_UP.code().equals(e.getChargeUpStatus()), "未记账"));
        // C04 through C10 are plain equality checks, so a null field on the entity never triggers
        // them.
        AUTH_SATISFY_MAP.put("C04", Tuple.of(e -> PimComplianceStatusEnum.NON_COMPLIANCE.code().equals(e.getComplianceStatus()), "不合规"));
        AUTH_SATISFY_MAP.put("C05", Tuple.of(e -> PimFreezeStatusEnum.FREEZE.code().equals(e.getFreezeStatus()), "影像冻结"));
        AUTH_SATISFY_MAP.put("C06", Tuple.of(e -> PimLoseStatusEnum.LOSE.code().equals(e.getLoseStatus()), "疑似遗失"));
        AUTH_SATISFY_MAP.put("C07", Tuple.of(e -> PimRetreatStatusEnum.RETREAT.code().equals(e.getRetreatStatus()), "已退票"));
        AUTH_SATISFY_MAP.put("C08", Tuple.of(e -> PimTitleOkFlagEnum.ERROR.code().equals(e.getTitleOkFlag()), "抬头有误"));
        AUTH_SATISFY_MAP.put("C09", Tuple.of(e -> PimDataOkFlagEnum.DIFF.code().equals(e.getDataOkFlag()), "数据源比对不一致"));
        AUTH_SATISFY_MAP.put("C10", Tuple.of(e -> HangStatusEnum.HANG.value().equals(e.getHangStatus()), "已挂起"));
    }

    /**
     * 系统类型：0-综服平台 1-电票平台
     */
    public static boolean checkSystemType(String systemType) {
        // Only the exact strings "0" and "1" pass. Null, "2" and " 0" with a space all return
        // false.
        return "0".equals(systemType) || "1".equals(systemType);
    }

    /**
     * For example, groupId 7 and fieldName "x" give "phoenix:pim:fieldEnum:7:x". A null groupId is
     * formatted as the text "null".
     */
    public static String getFieldEnumKey(Long groupId, String fieldName) {
        return String.format("%s:%s:%s", "phoenix:pim:fieldEnum", groupId, fieldName);
    }

    /**
     * The content is inserted verbatim, so any colon inside it adds extra separators to the key.
     */
    public static String getSenseWordKey(Long groupId, Long orgId, Integer sensitiveType, String content) {
        return String.format("%s:%s:%s:%s:%s", "phoenix:pim:senseWord", groupId, orgId, sensitiveType, content);
    }

    /**
     * The key has the same three-part shape as the field-enum key, but a different prefix keeps
     * the two from colliding.
     */
    public static String getSellerSupplierOrgIdKey(Long groupId, String sellerTaxNo) {
        return String.format("%s:%s:%s", "phoenix:pim:sellerSupplierOrgId", groupId, sellerTaxNo);
    }

    /**
     * This uses the same arguments as the supplier-org key, with its own prefix so both can be
     * cached for one tax number.
     */
    public static String getSellerNoKey(Long groupId, String sellerTaxNo) {
        return String.format("%s:%s:%s", "phoenix:pim:sellerNo", groupId, sellerTaxNo);
    }
}
