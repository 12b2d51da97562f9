package com.calnelor.phoenix.pim.service;

import cn.hutool.json.JSONObject;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.BusinessTagFromEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import com.calnelor.purconfig.client.model.config.item.TagMultiTagFlagBean;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.purconfig.client.model.config.item.TagTagList;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimSyncCommonService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimCommonService pimCommonService;

    @Autowired
    private PimQueryService pimQueryService;


    @Autowired
    private RuleService ruleService;

    @Autowired
    private PimBusinessTagService pimBusinessTagService;

    @Autowired
    private PimAuthService pimAuthService;

    /*
     * 触发业务标签判断
     * **/
    @Transactional(rollbackFor = Exception.class)
    public void triggerBusinessTag(final Long invoiceId) {
        logger.info("触发业务标签判断，发票id:{}", invoiceId);

        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);

        //查询发票动作失败
        if (invoiceMainEntity == null) {
            logger.warn("触发业务标签判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }

        //查询发票明细
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);

        if (detailResponse == null
                || !Response.OK.equals(detailResponse.getCode())) {
            logger.warn("触发业务标签判断--查询发票明细失败，invoiceId[{}]", invoiceId);
            return;
        }

        List<MsPimInvoiceDetailRow> detailRowList = detailResponse.getResult();

        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();

        //查询配置是否启用自定义业务标签
        if (!ruleService.checkBusinessTagOrigin(purchaserGroupId, purchaserCompanyId, TagOriginBean.TagOriginEnum.C02)) {
            logger.info("触发业务标签判断--没有启用自定义业务标签，invoiceId[{}]", invoiceId);
            return;
        }

        //获取配置
        ConfigItemResponse multiTagFlagConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.TAG_MULTI_TAG_FLAG);

        ConfigItemResponse tagListConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.TAG_TAG_LIST);

        if (!tagListConfig.getCode().equals(ResultCode.SUCCESS.code())) {
            logger.warn("触发业务标签判断--获取标签配置失败，invoiceId[{}]", invoiceId);
            return;
        }

        Boolean multiTag = Boolean.TRUE;

        if (multiTagFlagConfig.getCode().equals(ResultCode.SUCCESS.code())
                && null != multiTagFlagConfig.getResult()
        ) {
            TagMultiTagFlagBean tagMultiTagFlagBean = JsonUtils.writeJsonToObject(multiTagFlagConfig.getResult().getConfigContent(), TagMultiTagFlagBean.class);

            if (tagMultiTagFlagBean.getMultiTagFlag().equals(TagMultiTagFlagBean.MultiTagFlag.YES)) {
                multiTag = Boolean.FALSE;
            }

        }

        if (null == tagListConfig.getResult()
        ) {
            return;
        }

        TagTagList tagTagList = JsonUtils.writeJsonToObject(tagListConfig.getResult().getConfigContent(), TagTagList.class);

        if (CollectionUtils.isEmpty(tagTagList.getTagList())) {
            //配置为空退出
            return;
        }

        List<String> cargoNameList = detailRowList.stream()
                .map(r -> pimCommonService.getCargoNameFromInvoice(r.getCargoName()))
                .collect(Collectors.toList());

        List<String> shortNameList = detailRowList.stream()
                .map(r -> pimCommonService.getShortNameFromInvoice(r.getCargoName()))
                .collect(Collectors.toList());


        List<TagTagList.TagInfo> tagList = tagTagList.getTagList();

        //触发满足的标签列表
        Set<String> businessTagSet = new HashSet<>();

        for (TagTagList.TagInfo tagInfo : tagList) {
            //命中的标签项数量

            Integer trueCount = 0;

            for (TagTagList.TagItemInfo tagItemInfo : tagInfo.getTagItemList()) {
                switch (tagItemInfo.getTagItemName()) {
                    case cargoName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(cargoNameList, tagItemInfo.getTagItemOperator(), tagItemInfo.getTagItemValue()))) {
                            trueCount++;
                        }
                        break;
                    case shortName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(shortNameList, tagItemInfo.getTagItemOperator(), tagItemInfo.getTagItemValue()))) {
                            trueCount++;
                        }
                        break;
                    default:
                        break;
                }
            }

            //每个项都满足
            if (trueCount > 0 && trueCount.equals(tagInfo.getTagItemList().size())) {
                businessTagSet.add(tagInfo.getTagName());
            }

            //不允许多标签
            if (multiTag) {
                break;
            }
        }

        //更新业务标签
        //【自定义】
        if (!pimBusinessTagService.queryBusinessTag(invoiceId, BusinessTagFromEnum.CUSTOM.getCode()).equals(businessTagSet)) {
            pimBusinessTagService.deleteBusinessTag(invoiceId, BusinessTagFromEnum.CUSTOM.getCode());
            if (CollectionUtils.isNotEmpty(businessTagSet)) {
                pimBusinessTagService.batchInsertBusinessTag(invoiceId, businessTagSet, BusinessTagFromEnum.CUSTOM.getCode());
            }
        }

        String businessTag = pimBusinessTagService.queryBusinessTag(invoiceId, BusinessTagFromEnum.DEFAULT.getCode())
                .stream()
                .collect(Collectors.joining(","));

        final PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        invoiceEntityU.setBusinessTag(businessTag);

        Date timeNow = new Date();
        invoiceEntityU.setUpdateTime(timeNow);
        invoiceEntityU.setFlushTime(timeNow);

        logger.info("触发更新业务标签 {}", com.alibaba.fastjson.JSONObject.toJSONString(invoiceEntityU));
        if (invoiceMainEntity.getBusinessTag().equals(invoiceEntityU.getBusinessTag())) {
            //业务标签没有变化不用更新
            return;
        }

        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
    }

    /*
     * 触发是否满足认证条件判断
     * **/
    public void triggerCalAuthSatisfyStatus(final Long invoiceId) {
        logger.info("触发是否满足认证条件判断，发票id:{}", invoiceId);

        //查询发票
        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);
        if (invoiceMainEntity == null) {
            logger.warn("触发是否满足认证条件判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }

        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            if (AuthSatisfyStatusEnum.SATISFY.value().equals(invoiceMainEntity.getAuthSatisfyStatus())) {
                updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
                Date timeNow = new Date();
                updateEntity.setUpdateTime(timeNow);
                //同步更新刷新时间
                updateEntity.setFlushTime(timeNow);

                //更新
                pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
            }
            return;
        }

        if (!AuthStatusEnum.NO_AUTH.value().equals(invoiceMainEntity.getAuthStatus())
                && !AuthStatusEnum.FAIL_AUTH.value().equals(invoiceMainEntity.getAuthStatus())) {
            logger.info("触发是否满足认证条件判断，发票不是未勾选或勾选失败，invoiceId[{}]", invoiceId);
            return;
        }

        //查询配置
        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();
        ConfigItemResponse authConditionConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.AUTH_CONDITION);

        if (!ResultCode.SUCCESS.code().equals(authConditionConfig.getCode())) {
            //获取配置失败退出
            return;
        }

        String businessTag = invoiceMainEntity.getBusinessTag();
        List<AllAuthConditionBean.AllAuthConditionInfo> allAuthConditionList = JsonUtils.writeJsonToObject(authConditionConfig.getResult().getConfigContent(), AllAuthConditionBean.class).getAllAuthConditionList();

        //寻找目标业务类型，找不到就是 未填写认证条件
        AllAuthConditionBean.AllAuthConditionInfo aimConditionInfo = allAuthConditionList.stream()
                .filter(r -> businessTag.equals(r.getBusinessType()))
                .findFirst()
                .orElse(allAuthConditionList.stream()
                        //没有满足的业务类型就用默认的
                        .filter(r -> r.getBusinessType().equals("DEFAULT"))
                        .findFirst()
                        .orElse(new AllAuthConditionBean.AllAuthConditionInfo()));

        //判断
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            //可能异常场景
            updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
        } else {
            Boolean triggerRules = aimConditionInfo.getAuthConditionList().stream()
                    //只判断勾选的
                    .filter(r -> r.getCheckedFlag().equals(AllAuthConditionBean.CheckedFlagEnum.YES))
                    //有任一条件满足
                    .anyMatch(r -> PimConstants.AUTH_SATISFY_MAP.get(r.getCondition().toString())._1.apply(invoiceMainEntity));

            updateEntity.setAuthSatisfyStatus(triggerRules ? AuthSatisfyStatusEnum.UNSATISFY.value() : AuthSatisfyStatusEnum.SATISFY.value());
        }

        //校验冗余预警关系
        if (StringUtils.isNotEmpty(aimConditionInfo.getWarnDay())
                && pimAuthService.getWarnPaperDrewDate(aimConditionInfo.getWarnDay())
                .compareTo(invoiceMainEntity.getPaperDrewDate()) > 0
        ) {
            updateEntity.setAuthSatisfyStatus(10 + updateEntity.getAuthSatisfyStatus());
        }

        Date timeNow = new Date();
        updateEntity.setUpdateTime(timeNow);
        //同步更新刷新时间
        updateEntity.setFlushTime(timeNow);

        if (invoiceMainEntity.getAuthSatisfyStatus().equals(updateEntity.getAuthSatisfyStatus())) {
            //无变化
            return;
        }

        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }

    /*
     * 触发是否满足认证条件判断
     * **/
    public void triggerCalAuthSatisfyStatus2(final Long invoiceId) {
        logger.info("触发是否满足认证条件判断，发票id:{}", invoiceId);

        //查询发票
        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);
        if (invoiceMainEntity == null) {
            logger.warn("触发是否满足认证条件判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }

        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            if (AuthSatisfyStatusEnum.SATISFY.value().equals(invoiceMainEntity.getAuthSatisfyStatus())) {
                updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
                Date timeNow = new Date();
                updateEntity.setUpdateTime(timeNow);
                //同步更新刷新时间
                updateEntity.setFlushTime(timeNow);

                //更新
                pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
            }
            return;
        }

        if (!AuthStatusEnum.NO_AUTH.value().equals(invoiceMainEntity.getAuthStatus())
                && !AuthStatusEnum.FAIL_AUTH.value().equals(invoiceMainEntity.getAuthStatus())) {
            logger.info("触发是否满足认证条件判断，发票不是未勾选或勾选失败，invoiceId[{}]", invoiceId);
            return;
        }

        //查询配置
        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();
        ConfigItemResponse authConditionConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.AUTH_CONDITION);

        if (!ResultCode.SUCCESS.code().equals(authConditionConfig.getCode())) {
            //获取配置失败退出
            return;
        }

        String businessTag = invoiceMainEntity.getBusinessTag();
        List<AllAuthConditionBean.AllAuthConditionInfo> allAuthConditionList = JsonUtils.writeJsonToObject(authConditionConfig.getResult().getConfigContent(), AllAuthConditionBean.class).getAllAuthConditionList();

        //寻找目标业务类型，找不到就是 未填写认证条件
        AllAuthConditionBean.AllAuthConditionInfo aimConditionInfo = allAuthConditionList.stream()
                .filter(r -> businessTag.equals(r.getBusinessType()))
                .findFirst()
                .orElse(allAuthConditionList.stream()
                        //没有满足的业务类型就用默认的
                        .filter(r -> r.getBusinessType().equals("DEFAULT"))
                        .findFirst()
                        .orElse(new AllAuthConditionBean.AllAuthConditionInfo()));

        //判断
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            //可能异常场景
            updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
        } else {
            Boolean triggerRules = aimConditionInfo.getAuthConditionList().stream()
                    //只判断勾选的
                    .filter(r -> r.getCheckedFlag().equals(AllAuthConditionBean.CheckedFlagEnum.YES))
                    //有任一条件满足
                    .anyMatch(r -> PimConstants.AUTH_SATISFY_MAP.get(r.getCondition().toString())._1.apply(invoiceMainEntity));

            updateEntity.setAuthSatisfyStatus(triggerRules ? AuthSatisfyStatusEnum.UNSATISFY.value() : AuthSatisfyStatusEnum.SATISFY.value());
        }

        //校验冗余预警关系
        if (StringUtils.isNotEmpty(aimConditionInfo.getWarnDay())
                && pimAuthService.getWarnPaperDrewDate(aimConditionInfo.getWarnDay())
                .compareTo(invoiceMainEntity.getPaperDrewDate()) > 0
        ) {
            updateEntity.setAuthSatisfyStatus(10 + updateEntity.getAuthSatisfyStatus());
        }

        Date timeNow = new Date();
        updateEntity.setUpdateTime(timeNow);
        //同步更新刷新时间
        updateEntity.setFlushTime(timeNow);
        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }
}
