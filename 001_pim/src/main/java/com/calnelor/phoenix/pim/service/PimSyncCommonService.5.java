package com.calnelor.phoenix.pim.service;
import cn.hutool.json.JSONObject;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.match.client.request.MatchRequest;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.common.MatchTimerTask;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimTitleOkFlagEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.common.util.PimFullHalfAngleUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.event.PublishInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import io.vavr.Tuple2;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class PimSyncCommonService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    private PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    private RabbitmqService rabbitmqService;

    @Autowired
    private PimExternalService pimExternalService;
    @Autowired
    private PimTransactionService pimTransactionService;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private PimRedisUtil pimRedisUtil;

    @Autowired
    private PimSendMapper pimSendMapper;

    @Value("${cacheSendMatchTime:1}")
    private Integer cacheSendMatchTime;


    @Value("${openComplianceStatusControl:true}")
    private boolean openComplianceStatusControl;

    private static Timer timer = new Timer();

    @Autowired
    private ApplicationEventPublisher eventPublisher;


    private void sendToCreateMatch(final Map<String, Object> headers, final MatchRequest newMatchRequest) {
        logger.info("调用sendToCreateMatch：{}", com.alibaba.fastjson.JSONObject.toJSONString(newMatchRequest));
        // 发送配单前需加锁
        Long salesBillId = newMatchRequest.getSalesBillIds().get(0);
        // 加锁
        String matchLockBillKey = String.format("%s:%s", "phoenix:pim:matchLock", salesBillId);
        String lockValue = UUID.randomUUID().toString();
        pimRedisUtil.tryGetDistributedLock(matchLockBillKey, lockValue, 40, 10, 500);
        try {
            Thread.sleep(20);
            String matchBillKey = String.format("%s:%s", "phoenix:pim:match:bill", salesBillId);
            String matchBillRequestKey = String.format("%s:%s", "phoenix:pim:match:request", salesBillId);
            MatchRequest matchRequest = (MatchRequest) redisUtil.get(matchBillRequestKey);
            String tag = (String) redisUtil.get(matchBillKey);
            if (null == tag && null == matchRequest) {
                redisUtil.set(matchBillKey, "ok", cacheSendMatchTime);
                redisUtil.set(matchBillRequestKey, newMatchRequest, 3600L);
            } else if (null != tag && null != matchRequest) {
                redisUtil.set(matchBillKey, "ok", cacheSendMatchTime);
                matchRequest.getInvoiceIds().addAll(newMatchRequest.getInvoiceIds());
                redisUtil.set(matchBillRequestKey, matchRequest, 3600L);
            }
            TimerTask timerTask = new MatchTimerTask(redisUtil, rabbitmqService, headers, salesBillId.toString());
            timer.schedule(timerTask, cacheSendMatchTime * 1000 + 10);
        } catch (Exception e) {
            logger.error("发送配单获取锁异常", e);
        } finally {
            // 去释放锁
            pimRedisUtil.releaseDistributedLock(matchLockBillKey, lockValue);
        }
    }

    /**
     * 处理发票信息销方同步状态.
     *
     * @param invoiceId
     * @param invoiceEntity
     * @param reqFrom
     */
    public void triggerInvoiceSellerSyncStatus(final Long invoiceId, final PimInvoiceMainEntity invoiceEntity, final int reqFrom) {
        logger.info("触发计算销方信息状态invoiceId:{},reqFrom:{}", invoiceId, reqFrom);
        if (invoiceEntity == null) {
            logger.info("触发计算销方信息状态未查询到发票信息invoiceId:{},reqFrom:{}", invoiceId, reqFrom);
            return;
        }
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        if (pimExternalService.hasCoordination(invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserCompanyId(),
                invoiceEntity.getSellerGroupId(), invoiceEntity.getSellerCompanyId())) {
            Integer invoiceOrig = reqFrom;
            if (PimOriginEnum.SELLER_DIRECT.code().equals(invoiceOrig) || PimOriginEnum.SELLER_EXTRACT.code().equals(invoiceOrig)
                    || PimOriginEnum.SELLER_MANUAL.code().equals(invoiceOrig)) {
                logger.info("触发计算销方信息状态销方信息已到（协同），invoiceId[{}]", invoiceId);
                invoiceEntityU.setSellerSyncStatus(PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code());
            } else {
                if (PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceEntity.getSellerSyncStatus())) {
                    return;
                }
                logger.info("触发计算销方信息状态销方信息未到（协同），invoiceId[{}]", invoiceId);
                invoiceEntityU.setSellerSyncStatus(PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code());
            }
        } else {
            logger.info("触发计算销方信息状态无销方信息（非协同），invoiceId[{}]", invoiceId);
            invoiceEntityU.setSellerSyncStatus(PimSellerSyncStatusEnum.NOT_COORDINATION.code());
        }
        pimTransactionService.updateByPrimaryKeySelective(invoiceEntityU);
    }

    /**
     * 处理发票抬头是否有误.
     *
     * @param invoiceId
     */
    public void triggerInvoiceTitleOkFlag(final Long invoiceId) {
        logger.info("触发计算抬头是否有误执行开始，invoiceId[{}]", invoiceId);
        // 查询原始数据的购方税号
        PimInvoiceMainExtExample mainExample = new PimInvoiceMainExtExample();
        mainExample.or().andIdEqualTo(invoiceId);
        Arrays.asList("purchaser_tax_no", "purchaser_name", "purchaser_group_id", "title_ok_flag")
                .forEach(field -> mainExample.addField(field));
        PimInvoiceMainEntity sourcePimInvoiceMainEntity = pimInvoiceMainDaoExt.selectOneByExample(mainExample);
        if (Objects.isNull(sourcePimInvoiceMainEntity)) {
            logger.info("触发计算抬头是否有误未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        String sourcePurchaserTaxNo = sourcePimInvoiceMainEntity.getPurchaserTaxNo();
        String sourcePurchaserName = sourcePimInvoiceMainEntity.getPurchaserName();
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);

        if (StringUtils.isEmpty(sourcePurchaserTaxNo) || "000000000000000".equals(sourcePurchaserTaxNo)) {
            //查询是否是以前的已匹配的正确数据
            if (PimTitleOkFlagEnum.RIGHT.code().equals(sourcePimInvoiceMainEntity.getTitleOkFlag())) {
                //之前已匹配为正确，则继续按公司信息校验
            } else {
                logger.info("触发计算抬头有误购方税号为空或为长为0，invoiceId[{}]", invoiceId);
                //如果为空，认为是正确的
                invoiceEntity.setTitleOkFlag(PimTitleOkFlagEnum.RIGHT.code());
                pimTransactionService.updateByPrimaryKeySelective(invoiceEntity);
                return;
            }
        }

        Tuple2<Company, String> tuple2 = pimExternalService.getCompanyInfoByTaxNo(sourcePurchaserTaxNo);
        Company companyModel = tuple2._1();
        logger.info("触发计算抬头返回的公司信息:{}",JsonUtils.writeObjectToJson(companyModel));
        if (Objects.isNull(companyModel)) {
            logger.info("触发计算抬头是否有误运营接口未能返回公司信息，invoiceId[{}]", invoiceId);
            return;
        }
        String purchaserName = companyModel.getCompanyName();
        boolean compare = PimFullHalfAngleUtil.compare(purchaserName, sourcePurchaserName);
        if (compare && PimTitleOkFlagEnum.RIGHT.code().equals(sourcePimInvoiceMainEntity.getTitleOkFlag())) {
            return;
        }
        if (!compare && PimTitleOkFlagEnum.ERROR.code().equals(sourcePimInvoiceMainEntity.getTitleOkFlag())) {
            return;
        }
        invoiceEntity.setTitleOkFlag(compare ? PimTitleOkFlagEnum.RIGHT.code() : PimTitleOkFlagEnum.ERROR.code());
        pimTransactionService.updateByPrimaryKeySelective(invoiceEntity);
    }


    /**
     * 处理发票信息黑名单标记
     *
     * @param invoiceId
     */
    public void triggerInvoiceBlackListTag(final Long invoiceId) {
        logger.info("触发黑名单标记执行开始，invoiceId[{}]", invoiceId);
        PimInvoiceMainExtExample pimInvoiceUnionExample = new PimInvoiceMainExtExample();
        String[] fieldsStr = {"id", "invoice_no", "invoice_code", "purchaser_group_id", "purchaser_org_id", "seller_tax_no", "black_status",};
        Arrays.asList(fieldsStr).forEach(pimInvoiceUnionExample::addField);
        pimInvoiceUnionExample.or().andIdEqualTo(invoiceId);
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDaoExt.selectOneByExample(pimInvoiceUnionExample);
        if (invoiceEntity == null) {
            logger.info("触发黑名单标记未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        Long purchaserGroupId = invoiceEntity.getPurchaserGroupId() == null ? 0L : invoiceEntity.getPurchaserGroupId();
        Long purchaserOrgId = invoiceEntity.getPurchaserOrgId() == null ? 0L : invoiceEntity.getPurchaserOrgId();
        String sellerTaxNo = invoiceEntity.getSellerTaxNo();
        logger.info("触发新黑名单标记请求的税号，sellerTaxNo[{}]", sellerTaxNo);
        try {
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            invoiceEntityU.setBlackStatus(0);
            invoiceEntityU.setBlackRemark("");
            List<String> blackResult = pimExternalService.checkBlackList(purchaserGroupId, purchaserOrgId, sellerTaxNo);
            logger.info("触发新黑名单调用返回结果:{}", blackResult);//List内容格式：是否在黑名单，黑名单原因，黑名单类型
            if ("true".equals(blackResult.get(0)) && invoiceEntity.getBlackStatus() == 0) {
                invoiceEntityU.setBlackRemark(blackResult.get(1));
                // 按黑名单类型设置黑名单状态
                if (blackResult.get(2) != null) {
                    if (blackResult.get(2).equalsIgnoreCase("private")) {
                        invoiceEntityU.setBlackStatus(1);
                    } else if (blackResult.get(2).equalsIgnoreCase("public") || blackResult.get(2).equalsIgnoreCase("STA")) {
                        invoiceEntityU.setBlackStatus(2);
                    } else if (blackResult.get(2).equalsIgnoreCase("both")) {
                        invoiceEntityU.setBlackStatus(3);
                    }
                }

                pimTransactionService.updateByPrimaryKeySelective(invoiceEntityU);
            } else if (!"true".equals(blackResult.get(0)) && invoiceEntity.getBlackStatus() != 0) {
                pimTransactionService.updateByPrimaryKeySelective(invoiceEntityU);
            }
        } catch (Exception e) {
            logger.error("触发黑名单标记触发异常，invoiceId[{}]，失败原因:{}", invoiceId, e);
        }
    }

    /**
     * @param invoiceId     发票主键
     * @param invoiceEntity 发票信息
     * @param reqFrom       数据来源
     * @param veriUserId    核销动作的操作人
     */
    public void triggerInvoiceComplianceStatus(final Long invoiceId,
                                               final PimInvoiceMainEntity invoiceEntity,
                                               final int reqFrom, Integer verifyOrig, Long veriUserId) {

        if (!openComplianceStatusControl) {
            return;
        }
        if (invoiceEntity == null) {
            logger.info("触发计算合规状态执行开始,未查询到发票信息，invoiceId:{}", invoiceId);
            return;
        }
        logger.info("触发计算合规状态执行开始," +
                "invoiceId:{},invoiceNo:{},invoiceCode:{},reqFrom:{},veriUserId：{}", invoiceId, invoiceEntity.getInvoiceNo()
                , invoiceEntity.getInvoiceCode(), reqFrom, veriUserId);
        pimTransactionService.executeInvoiceComplianceCheck(invoiceId, invoiceEntity, reqFrom, verifyOrig, veriUserId);
    }


    /**
     * 销方协同相关操作  PimCooperateBean表示需要发送的数据
     *
     * @param invoiceMainEntity 入参发票实体类
     */
    public void triggerInvoiceToSeller(PimInvoiceMainEntity invoiceMainEntity) {
        Long invoiceId = invoiceMainEntity.getId();
        logger.info("triggerInvoiceToSeller,invoiceId:[{}]", invoiceId);
        if (!(PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())
                || PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus()))) {
            logger.info("triggerInvoiceToSeller无协同关系,invoiceId[{}]", invoiceId);
            return;
        }

        PimCooperateBean pimCooperateBean = pimSendMapper.triggerToSellerCopy(invoiceMainEntity);
        boolean sendFlag = pimExternalService.sendInvoiceToSeller(pimCooperateBean);
        logger.info("triggerInvoiceToSeller执行结束,invoiceId:[{}],下发结果:{}", invoiceId, sendFlag);
        eventPublisher.publishEvent(PublishInvoiceCompletedEvent.builder()
                .sendDestination("seller")
                .tenantId(invoiceMainEntity.getPurchaserGroupId())
                .invoiceNo(invoiceMainEntity.getInvoiceNo())
                .invoiceCode(invoiceMainEntity.getInvoiceCode()).build());
    }

    /**
     * 发票分发.
     *
     * @param invoiceEntity
     * @param reqFrom
     * @param dataType
     * @param taskId
     * @param customerNo
     */
    public void triggerInvoiceToDistribute(PimInvoiceMainEntity invoiceEntity, int reqFrom, String dataType, String taskId,
                                           String customerNo) {
        sendJanus(invoiceEntity, reqFrom, dataType, taskId, customerNo, Maps.newHashMap());
    }

}
