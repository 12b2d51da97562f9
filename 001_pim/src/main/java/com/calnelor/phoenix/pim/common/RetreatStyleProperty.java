/*
 * Binds configuration under pim.retreat.style into a map keyed by group ID, each key holding a
 * list of invoice field names.
 */
package com.calnelor.phoenix.pim.common;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 退票方式写入字段配置：集团ID -> 发票字段名列表
 */
@Getter
@Setter
@ConfigurationProperties("pim.retreat.style")
public class RetreatStyleProperty {

    private Map<String, List<String>> map;
}
