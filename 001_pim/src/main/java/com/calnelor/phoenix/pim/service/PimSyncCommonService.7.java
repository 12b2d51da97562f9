package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.match.client.model.match.MatchRelationVO;
import com.calnelor.phoenix.match.client.request.SearchMatchRequest;
import com.calnelor.phoenix.match.client.response.SearchMatchResult;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.client.NewMatchClient;
import com.calnelor.phoenix.pim.client.model.PimDistributeMatchResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeResultNew;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.event.PublishInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.EventTypeEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimSyncCommonService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    private PimInvoiceHistoryDao pimInvoiceHistoryDao;

    @Autowired
    private PimExternalService pimExternalService;
    @Autowired
    private NewMatchClient newMatchClient;
    @Autowired
    private CooperationTools cooperationTools;


    @Autowired
    private RedisUtil redisUtil;

    @Value("${pim.isPlatform:1}")
    private String isPlatform;

    @Autowired
    private JanusProperties janusProperties;

    @Autowired
    private PimSendMapper pimSendMapper;
    @Value("${invoiceToCooperateSqs:}")
    String invoiceToCooperateSqs;

    @Autowired
    private ApplicationEventPublisher eventPublisher;


    public Map<String, String> setMessageProperties(final PimDistributeResultNew distributeResult) {
        Map<String, String> map = new HashMap<>();
        map.put("originatorNo", "");
        map.put("platformNo", "4");
        map.put("businessNo", distributeResult.getInvoiceNo());
        map.put("purchaserGroupId", NullableUtil.toStringValue(distributeResult.getPurchaserGroupId(), ""));
        map.put("sellerGroupId", NullableUtil.toStringValue(distributeResult.getSellerGroupId(), ""));
        map.put("purchaserTaxNo", distributeResult.getPurchaserTaxNo());
        map.put("sellerTaxNo", distributeResult.getSellerTaxNo());
        map.put("groupFlag", distributeResult.getGroupFlag());
        map.put("reportStatus", NullableUtil.toStringValue(distributeResult.getReportStatus(), ""));
        map.put("matchStatus", NullableUtil.toStringValue(distributeResult.getMatchStatus(), ""));
        map.put("retreatStatus", NullableUtil.toStringValue(distributeResult.getRetreatStatus(), ""));
        map.put("verifyStatus", NullableUtil.toStringValue(distributeResult.getVeriStatus(), ""));
        map.put("eventType", EventTypeEnum.PURCHASERINVOICEMNGTPUSH.value());
        return map;
    }
    /**
     * 获取发票ocr业务信息
     * 存入集成消息中
     */
    private void setRecogBatchIdAndAccount(final PimDistributeResultNew distributeResult) {
        String invoiceStr = distributeResult.getInvoiceCode() + ":" + distributeResult.getInvoiceNo();
        String batchIdKey = String.format("%s:%s", "phoenix:pim:recogBatchId", invoiceStr);
        String accountKey = String.format("%s:%s", "phoenix:pim:recogAccount", invoiceStr);
        String userEmailKey = String.format("%s:%s", "phoenix:pim:recogUserEmail", invoiceStr);
        String userPhoneKey = String.format("%s:%s", "phoenix:pim:recogUserPhone", invoiceStr);

        Long batchId = (Long) redisUtil.get(batchIdKey);
        String recogAccount = (String) redisUtil.get(accountKey);
        String recogUserEmail = (String) redisUtil.get(userEmailKey);
        String recogUserPhone = (String) redisUtil.get(userPhoneKey);

        if (null != batchId) {
            distributeResult.setBatchId(batchId.toString());
        }
        if (StringUtils.isNotEmpty(recogAccount)) {
            distributeResult.setRecogUserAccount(recogAccount);
        }
        if (StringUtils.isNotEmpty(recogUserEmail)) {
            distributeResult.setRecogUserEmail(recogUserEmail);
        }
        if (StringUtils.isNotEmpty(recogUserPhone)) {
            distributeResult.setRecogUserPhone(recogUserPhone);
        }
    }

    public void triggerInvoiceToCooperate(final PimInvoiceMainEntity invoiceMainEntity) {
        if ("1".equals(isPlatform)) return;
        String invoiceNo = invoiceMainEntity.getInvoiceNo();
        String invoiceCode = invoiceMainEntity.getInvoiceCode();
        logger.info("触发协同给协同产品线执行开始,invoiceNo:{},invoiceCode:{}", invoiceNo, invoiceCode);
        if (!PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())
                && !PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())) {
            logger.warn("触发协同给协同产品线执行开始,无协同关系，invoiceNo:{},invoiceCode:{}", invoiceNo, invoiceCode);
            return;
        }
        PimCooperateBean pimCooperateBean = pimSendMapper.toPimCooperate(invoiceMainEntity);

        String scanImageUrl = StringUtils.isEmpty(invoiceMainEntity.getRecogInvoiceImageUrl()) ? invoiceMainEntity.getRecogDeductionImageUrl() : invoiceMainEntity.getRecogInvoiceImageUrl();
        pimCooperateBean.setScanImageUrl(scanImageUrl);
        if (Objects.nonNull(invoiceMainEntity.getRecogResponseTime())) {
            pimCooperateBean.setScanTime(invoiceMainEntity.getRecogResponseTime().getTime());
        }
        Map<String, String> sqsProperties = new HashMap<>();
        sqsProperties.put("purchaserTaxNo", pimCooperateBean.getPurchaserTaxNo());
        sqsProperties.put("sellerTaxNo", pimCooperateBean.getSellerTaxNo());
        sqsProperties.put("invoiceNo", pimCooperateBean.getInvoiceNo());
        sqsProperties.put("invoiceCode", pimCooperateBean.getInvoiceCode());
        boolean sendFlag = cooperationTools.sendCooperation(invoiceToCooperateSqs,
                JSON.toJSONString(pimCooperateBean), sqsProperties);
        logger.info("触发协同给协同产品线执行结果:{},invoiceNo:{},invoiceCode:{}", sendFlag, invoiceNo, invoiceCode);

        eventPublisher.publishEvent(PublishInvoiceCompletedEvent.builder().sendDestination("cooperation")
                .tenantId(invoiceMainEntity.getPurchaserGroupId())
                .invoiceNo(invoiceMainEntity.getInvoiceNo())
                .invoiceCode(invoiceMainEntity.getInvoiceCode())
                .build());
    }

    /**
     * 备注里获取 业务单号，仅有一个时返回，否则返回空串
     */
    public String getSalesbillNoByRemark(String remark) {
        if (StringUtils.isEmpty(remark)) return "";
        List<String> list = Lists.newArrayList();
        List<String> remarkTags = Arrays.asList("业务单号:[", "业务单号[");
        for (String str : remarkTags) {
            while (remark.indexOf(str) != -1) {
                String tempRemark = remark.substring(remark.indexOf(str));
                remark = tempRemark.substring(tempRemark.indexOf("]") + 1);
                list.add(tempRemark.substring(tempRemark.indexOf("[") + 1, tempRemark.indexOf("]")));
            }
        }
        return CollectionUtils.isNotEmpty(list) && list.size() == 1 ? list.get(0) : "";
    }

    /**
     * 再次发送接口
     *
     * @param sendType 2，重新下发集成，3，重新下发协同产品线
     */
    public Response againSendInvoiceInfo(final String invoiceNo, final String invoiceCode, final String sendType) {
        if (StringUtils.isEmpty(invoiceNo) || StringUtils.isEmpty(invoiceCode) || StringUtils.isEmpty(sendType)) {
            return Response.failed("发票号码，发票代码，或发送类型，都不能为空");
        }

        PimInvoiceMainExample pimInvoiceMainExample = new PimInvoiceMainExample();
        pimInvoiceMainExample.or().andInvoiceNoEqualTo(invoiceNo).andInvoiceCodeEqualTo(invoiceCode);
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectOneByExample(pimInvoiceMainExample);
        if (pimInvoiceEntity == null) return Response.failed("根据发票号码和发票代码，尚未查询到该发票信息!");

        //TODO 全电 更改为空
        if ("全电发票".equalsIgnoreCase(pimInvoiceEntity.getInvoiceCode())) {
            pimInvoiceEntity.setInvoiceCode("");
        }

        Long invoiceId = pimInvoiceEntity.getId();
        if ("2".equals(sendType)) {
            logger.info("重新下发集成--执行开始，invoiceId[{}]", invoiceId);
            triggerInvoiceToDistribute(pimInvoiceEntity, 0, "", "","");
            logger.info("重新下发集成--执行结束，invoiceId[{}]", invoiceId);
        } else if ("3".equals(sendType)) {
            logger.info("重新下发协同产品线--执行开始，invoiceId[{}]", invoiceId);
            triggerInvoiceToCooperate(pimInvoiceEntity);
            logger.info("重新下发协同产品线--执行结束，invoiceId[{}]", invoiceId);
        }
        return Response.ok("已重新下发!");

    }

    /**
     * OPS ,主动触发推送
     *
     * @param sendType    1，重新下发销项 ,2,重新下发集成，3，重新下发协同产品线
     */
    public Response opsAgainSendInvoiceInfo(final PimInvoiceMainEntity invoiceMain, final int sendType) {
        Long invoiceId = invoiceMain.getId();
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (pimInvoiceEntity == null) return Response.failed("尚未查询到该发票信息!");
        //TODO 全电 更改为空
        if ("全电发票".equalsIgnoreCase(pimInvoiceEntity.getInvoiceCode())) {
            pimInvoiceEntity.setInvoiceCode("");
        }
        switch (sendType) {
            case 1:
                logger.info("重新下发销项--执行开始，invoiceId[{}]", invoiceId);
                triggerInvoiceToSeller(pimInvoiceEntity);
                logger.info("重新下发销项--执行结束，invoiceId[{}]", invoiceId);
                break;
            case 2:
                logger.info("重新下发集成--执行开始，invoiceId[{}]", invoiceId);
                triggerInvoiceToDistribute(pimInvoiceEntity, 0, "", "","");
                logger.info("重新下发集成--执行结束，invoiceId[{}]", invoiceId);
                break;
            case 3:
                logger.info("重新下发协同产品线--执行开始，invoiceId[{}]", invoiceId);
                triggerInvoiceToCooperate(pimInvoiceEntity);
                logger.info("重新下发协同产品线--执行结束，invoiceId[{}]", invoiceId);
                break;
            default:
                break;
        }

        return Response.ok("已重新下发!");

    }

    /**
     * 发票提供的发票匹配数据下发到集成
     */
    public void triggerMatchToDistribute(final PimInvoiceMainEntity invoiceEntity, final Integer matchType, final String customerNo, final Boolean cooperateFlag) {
        //入队数据：发票 + 原单号 + 匹配明细
        List<String> origBussinessNos = Lists.newArrayList();
        //调配单接口获取原单号，销项未返回时使用配单的业务单号
        SearchMatchRequest searchMatchRequest = new SearchMatchRequest();
        searchMatchRequest.setIds(Lists.newArrayList(invoiceEntity.getId()));
        searchMatchRequest.setStatus(0);
        logger.info("触发发票匹配数据下发集成,配单服务获取原单入参:{}", JsonUtils.writeObjectToJson(searchMatchRequest));
        com.calnelor.phoenix.match.client.response.Response<SearchMatchResult> searchMatchResultResponse = newMatchClient.searchMatchByInvoice(searchMatchRequest);
        logger.info("触发发票匹配数据下发集成,配单服务获取原单返回结果:{}", JsonUtils.writeObjectToJson(searchMatchResultResponse));
        if (1 == searchMatchResultResponse.getCode()) {
            List<MatchRelationVO> matchRelationList = searchMatchResultResponse.getResult().getMatchRelationList();
            matchRelationList.forEach(r -> {
                List<String> businessNoFromSeller = pimExternalService.getOriginBusinessNoFromSeller(r.getSalesbillNo(), String.valueOf(r.getSalesbillId()));
                origBussinessNos.addAll(CollectionUtils.isEmpty(businessNoFromSeller) ? Arrays.asList(r.getSalesbillNo()) : businessNoFromSeller);
            });
        }

        PimDistributeMatchResult distributeResult = pimSendMapper.entityToMatchDistribute(invoiceEntity, matchType, origBussinessNos);

        //TODO 全电 更改为空
        if ("全电发票".equalsIgnoreCase(distributeResult.getInvoiceCode())){
            distributeResult.setInvoiceCode("");
        }

        //附加基础信息
        Map<String, String> properties = new HashMap<>();
        properties.put("customerNo", CommonUtils.isEmpty(customerNo)? distributeResult.getCustomerNo() : customerNo);
        properties.put("originatorNo", "");
        properties.put("platformNo", "4");
        properties.put("businessNo", distributeResult.getInvoiceNo());
        properties.put("purchaserGroupId", String.valueOf(distributeResult.getPurchaserGroupId()));
        properties.put("sellerGroupId", String.valueOf(distributeResult.getSellerGroupId()));
        properties.put("groupFlag", distributeResult.getGroupFlag());
        properties.put("matchStatus", NullableUtil.toStringValue(distributeResult.getMatchStatus(), "0"));
        properties.put("eventType", EventTypeEnum.MATCH_INVOICE_MNGT_PUSH.value());

        boolean sendFlag = cooperationTools.sendCooperation(janusProperties.getQueueName(), JsonUtils.writeObjectToJson(distributeResult), properties);
        logger.info("触发发票匹配数据下发集成,下发结果:{}", sendFlag);
    }

    /**
     * 判断是否走业务类型流程
     */
    @Transactional(rollbackFor = Exception.class)
    public void triggerBusinessType(final Long invoiceId) {
        if (!"1".equals(isPlatform)) return;
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (pimInvoiceEntity == null) return;

        //判断一下业务类型流程有没有走
        PimInvoiceHistoryExample example = new PimInvoiceHistoryExample();
        example.or().andInvoiceIdEqualTo(invoiceId).andActionFromEqualTo(20);
        PimInvoiceHistoryEntity pimInvoiceHistoryEntity = pimInvoiceHistoryDao.selectOneByExample(example);
        if (pimInvoiceHistoryEntity != null) return;

        // 判断是否走大库流程，或者 手动干预
        String continueFlag = judgeTaxNoisDK(invoiceId, pimInvoiceEntity.getPurchaserGroupId(), pimInvoiceEntity.getSellerTaxNo(), pimInvoiceEntity.getRemark());
        if (StringUtils.isEmpty(continueFlag) || "0".equals(continueFlag)) return;//不是走DK流程


        //信息完善流程
        judgeInvoiceAllInfo(invoiceId, pimInvoiceEntity.getPurchaserGroupId());
    }

}
