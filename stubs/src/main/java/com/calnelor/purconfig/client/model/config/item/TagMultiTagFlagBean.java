// Stand-in for the purconfig config item com.calnelor.purconfig.client.model.config.item.TagMultiTagFlagBean (多业务标签开关).
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;

@Data
public class TagMultiTagFlagBean {
    private MultiTagFlag multiTagFlag;

    public enum MultiTagFlag {
        YES, NO
    }
}
