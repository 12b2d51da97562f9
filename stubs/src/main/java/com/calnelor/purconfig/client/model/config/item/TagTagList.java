// Stand-in for the purconfig config item com.calnelor.purconfig.client.model.config.item.TagTagList (自定义业务标签列表).
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TagTagList {
    private List<TagInfo> tagList = new ArrayList<>();

    @Data
    public static class TagInfo {
        private String tagName;
        private List<TagItemInfo> tagItemList = new ArrayList<>();
    }

    @Data
    public static class TagItemInfo {
        private TagItemName tagItemName;
        private String tagItemOperator;
        private List<String> tagItemValue = new ArrayList<>();
    }

    public enum TagItemName {
        cargoName, shortName
    }
}
