/*
 * Reads tenant configuration through the purconfig clients and turns it into decisions. Config
 * items are fetched by group, company and code, and any failure becomes a Fail-coded response
 * rather than an exception. TAG_ORIGIN content is parsed into a TagOriginBean. MATCH_RULE content
 * is parsed into a JSON object whose autoMatch, needAffirm and gap keys drive automatic matching.
 * Each match-rule question makes a fresh config call; nothing is cached between calls.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.PurconfigGroupClient;
import com.calnelor.phoenix.pim.common.enums.FieldOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 租户规则配置：配置项、业务标签来源、识别自定义字段、自动配单规则
 */
@Service
public class RuleService {

    private static final Logger logger = LoggerFactory.getLogger(RuleService.class);

    /**
     * 配单规则配置项：autoMatch 是否自动配单，needAffirm 配单是否需确认，gap 完全匹配允许的含税金额差额
     */
    private static final String MATCH_RULE = "MATCH_RULE";

    @Autowired
    PurconfigGroupClient purconfigGroupClient;

    @Autowired
    PurconfigFieldOpenClient purconfigFieldOpenClient;

    /**
     * 获取集团/公司的配置项，获取失败时返回失败码
     */
    public ConfigItemResponse getConfigItem(Long groupId, Long companyId, ConfigItemCodeEnum configItemCode) {
        // The enum constant's name is the code sent, so a renamed constant would ask for a
        // different config item.
        return getConfigItem(groupId, companyId, configItemCode.name());
    }

    /**
     * 是否启用了该业务标签来源
     */
    public boolean checkBusinessTagOrigin(Long groupId, Long companyId, TagOriginBean.TagOriginEnum tagOrigin) {
        ConfigItemResponse response = getConfigItem(groupId, companyId, ConfigItemCodeEnum.TAG_ORIGIN);
        // A failed call or empty result counts as the tag origin not enabled.
        if (!ResultCode.SUCCESS.code().equals(response.getCode()) || response.getResult() == null) {
            return false;
        }
        TagOriginBean tagOriginBean = JsonUtils.writeJsonToObject(response.getResult().getConfigContent(), TagOriginBean.class);
        // Returns true only when the parsed content exists and its origin list holds the requested
        // origin.
        return tagOriginBean != null && tagOriginBean.getTagOriginList().contains(tagOrigin);
    }

    /**
     * 租户配置为影像识别来源的自定义字段
     */
    public List<FieldConfigCommonDTO> getRecogCustomField(Long groupId) {
        List<FieldConfigCommonDTO> fieldConfigs = purconfigFieldOpenClient.getCustomExtFieldConfig(groupId);
        // A null or empty list is returned unchanged, so callers can receive null here.
        if (CollectionUtils.isEmpty(fieldConfigs)) {
            return fieldConfigs;
        }
        // Keeps only fields whose origin code equals the RECOG code.
        return fieldConfigs.stream().filter(f -> FieldOriginEnum.RECOG.code().equals(f.getFieldOrigin())).collect(Collectors.toList());
    }

    /**
     * 是否开启自动配单
     */
    public boolean isOpenAutoMatch(PimInvoiceMainEntity invoiceEntity) {
        // fastjson getBooleanValue yields false for a missing key, so a failed config read means
        // auto matching is off.
        return getMatchRule(invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserCompanyId()).getBooleanValue("autoMatch");
    }

    /**
     * 自动配单是否需要确认
     */
    public boolean isNeedAffirm(PimInvoiceMainEntity invoiceEntity) {
        // As with autoMatch, a missing key or failed config read yields false.
        return getMatchRule(invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserCompanyId()).getBooleanValue("needAffirm");
    }

    /**
     * 是否满足配单条件：正常状态的蓝票且未完全匹配
     */
    public boolean satisfyMatchRule(PimInvoiceMainEntity invoiceEntity) {
        // All three must hold: NORMAL status, a positive amount (red or zero invoices fail, and so
        // does a null amount), and a match status other than COMPLETE_MATCH.
        return PimStatusEnum.NORMAL.code().equals(invoiceEntity.getStatus())
                && invoiceEntity.getAmountWithTax() != null && invoiceEntity.getAmountWithTax().signum() > 0
                && !MatchStatusEnum.COMPLETE_MATCH.value().equals(invoiceEntity.getMatchStatus());
    }

    /**
     * 配单差额规则：发票含税金额与配单金额之差不超过该值时为完全匹配
     */
    public BigDecimal matchCalRules(Long invoiceId, Long groupId, Long companyId) {
        // Absent gap gives ZERO; a configured -0.05 is returned as 0.05, so the tolerance is never
        // negative.
        BigDecimal gap = getMatchRule(groupId, companyId).getBigDecimal("gap");
        logger.info("配单差额规则,invoiceId:{},groupId:{},companyId:{},gap:{}", invoiceId, groupId, companyId, gap);
        return gap == null ? BigDecimal.ZERO : gap.abs();
    }

    private JSONObject getMatchRule(Long groupId, Long companyId) {
        // An empty JSONObject stands in on failure so callers can read keys without null checks.
        ConfigItemResponse response = getConfigItem(groupId, companyId, MATCH_RULE);
        if (!ResultCode.SUCCESS.code().equals(response.getCode()) || response.getResult() == null) {
            return new JSONObject();
        }
        // fastjson returns null for blank content, which is mapped to an empty object as well.
        JSONObject rule = JSON.parseObject(response.getResult().getConfigContent());
        return rule == null ? new JSONObject() : rule;
    }

    /**
     * Exceptions from the client are logged and swallowed, so callers always get a non-null
     * response.
     */
    private ConfigItemResponse getConfigItem(Long groupId, Long companyId, String configItemCode) {
        ConfigItemResponse response = null;
        try {
            response = purconfigGroupClient.getConfigItem(groupId, companyId, configItemCode);
        } catch (Exception e) {
            logger.error("获取配置项异常,groupId:{},companyId:{},configItemCode:{}", groupId, companyId, configItemCode, e);
        }
        // A null response comes either from the exception path or from the client itself; the Fail
        // code makes callers' SUCCESS checks false.
        if (response == null) {
            response = new ConfigItemResponse();
            response.setCode(Response.Fail);
        }
        logger.info("获取配置项,groupId:{},companyId:{},configItemCode:{},code:{}", groupId, companyId, configItemCode, response.getCode());
        return response;
    }
}
