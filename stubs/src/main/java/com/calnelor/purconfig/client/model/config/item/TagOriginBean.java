// Stand-in for the purconfig config item com.calnelor.purconfig.client.model.config.item.TagOriginBean (业务标签来源配置).
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TagOriginBean {
    /** 启用的标签来源 */
    private List<TagOriginEnum> tagOriginList = new ArrayList<>();

    public enum TagOriginEnum {
        /** 业务单 */
        C01,
        /** 自定义 */
        C02
    }
}
