// Stand-in for the purconfig config item com.calnelor.purconfig.client.model.config.item.ComplianceCustomBean (合规自定义规则).
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ComplianceCustomBean {
    private List<FieldInfo> fieldList = new ArrayList<>();

    @Data
    public static class FieldInfo {
        /** 规则备注 */
        private String ruleRemark;
        private List<RuleItemInfo> ruleItemList = new ArrayList<>();
    }

    @Data
    public static class RuleItemInfo {
        private RuleItemName ruleItemName;
        /** 运算符: eq / fulllike / isEmpty ... */
        private String ruleItemOperator;
        private List<String> ruleItemValue = new ArrayList<>();
    }

    public enum RuleItemName {
        cargoName, shortName, remark, purchaserName, purchaserTaxNo
    }
}
