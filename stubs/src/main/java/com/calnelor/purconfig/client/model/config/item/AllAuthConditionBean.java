// Stand-in for the purconfig config item com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean (认证条件配置).
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AllAuthConditionBean {
    private List<AllAuthConditionInfo> allAuthConditionList = new ArrayList<>();

    @Data
    public static class AllAuthConditionInfo {
        /** 业务类型, DEFAULT 为默认 */
        private String businessType;
        /** 预警天数 */
        private String warnDay;
        private List<AuthConditionInfo> authConditionList = new ArrayList<>();
    }

    @Data
    public static class AuthConditionInfo {
        private String condition;
        private CheckedFlagEnum checkedFlag;
    }

    public enum CheckedFlagEnum {
        YES, NO
    }
}
