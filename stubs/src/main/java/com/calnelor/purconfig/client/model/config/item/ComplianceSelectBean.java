// Stand-in for the purconfig config item com.calnelor.purconfig.client.model.config.item.ComplianceSelectBean (合规勾选项配置).
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ComplianceSelectBean {
    private List<SelectConditionInfo> selectConditionList = new ArrayList<>();

    @Data
    public static class SelectConditionInfo {
        private ConditionEnum condition;
        private CheckedFlagEnum checkedFlag;
        /** 适用发票类型, 为空时全部适用 */
        private List<String> invoiceType;
    }

    public enum ConditionEnum {
        C01, C02, C03, C04, C05, C06, C07, C08, C09, C10, C11, C12, C13, sellerNameSenseWord
    }

    public enum CheckedFlagEnum {
        YES, NO
    }
}
