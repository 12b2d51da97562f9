package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.PimFieldBean;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimHistoryMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInRespDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncReplyCallable;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimSyncCommonService extends BaseService {

    private static final Logger logger  = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimInvoiceHistoryDao pimInvoiceHistoryDao;

    @Autowired
    private PimInvoiceInReqDao pimInvoiceInReqDao;

    @Autowired
    private PimInvoiceInRespDao pimInvoiceInRespDao;

    @Autowired
    private PimInvoiceItemDao pimInvoiceItemDao;

    @Value("#{'${pim.isDeleteItem:}'.empty ? null : '${pim.isDeleteItem:}'.split(',')}")
    private List<Long> isDeleteItem;

    @Autowired
    private PimHistoryMapper pimHistoryMapper;

    @Transactional
    public void commonDealReqReply(final Integer processStatus, String remark, final PimInvoiceInReqEntity reqEntity, final PimSyncBaseService handleReplyService, final boolean isMakeUp) {

        if (isMakeUp) {
            remark = remark + "--补偿";
        }
        reqEntity.setProcessStatus(processStatus);
        reqEntity.setProcessRemark(remark);

        // 当前次数已达3次则不再处理
        if (reqEntity.getCurrentNum() >= 3) {
            return;
        }

        // update processStatus
        if (updateReqEntity(reqEntity) == 1) {
            logger.info("更新请求表状态成功！inReqId[{}]", reqEntity.getId());

            // insert respEntity
            PimInvoiceInRespEntity respEntity = new PimInvoiceInRespEntity();
            respEntity.setId(idGenerator.nextId());
            respEntity.setReqId(reqEntity.getId());
            respEntity.setReqMsgId(reqEntity.getReqMsgId());
            respEntity.setRespMsgId(respEntity.getId());
            respEntity.setInvoiceCode(reqEntity.getInvoiceCode());
            respEntity.setInvoiceNo(reqEntity.getInvoiceNo());
            respEntity.setRespStatus(0);
            respEntity.setRespTime(new Date());
            respEntity.setCreateTime(new Date());
            respEntity.setRespRemark(remark);
            respEntity.setTryNum(3);
            respEntity.setCurrentNum(0);

            if (pimInvoiceInRespDao.insertSelective(respEntity) > 0) {
                logger.info("新增回复表信息成功！inRespId[{}]", respEntity.getId());

                MsPimInvoiceSyncResponse syncResponse = new MsPimInvoiceSyncResponse();
                syncResponse.setMsgId(respEntity.getRespMsgId());
                syncResponse.setOriginalMsgId(respEntity.getReqMsgId());
                syncResponse.setInvoiceCode(reqEntity.getInvoiceCode());
                syncResponse.setInvoiceNo(reqEntity.getInvoiceNo());
                syncResponse.setCode(processStatus == 1 ? ResultCode.SUCCESS.getCode() : ResultCode.PARAM_IS_INVALID.getCode());
                syncResponse.setMessage(remark);

                String replyJson = JSON.toJSONString(syncResponse);
                logger.info("回复MQ同步消息内容replyJson：{}", replyJson);

                Callable<Boolean> replyCallable = new PimSyncReplyCallable(isMakeUp, respEntity, replyJson, handleReplyService);
                ThreadPoolManager.submitCustomL2(replyCallable);
            }
        }
    }

    private static Map<Integer, Set<PimFieldBean>> diffOriginCopyMap = initDiffOriginCopyMap();

    private static Map<Integer, Set<PimFieldBean>> initDiffOriginCopyMap() {
        return new HashMap<Integer, Set<PimFieldBean>>() {
            {
                put(PimOriginEnum.RECOGNIZE.code(), PimCommonUtil.SYNC_RECOGNIZE_FIELDS_MAIN);
                put(PimOriginEnum.VERIFY.code(), PimCommonUtil.SYNC_VERIFY_FIELDS_MAIN);
                put(PimOriginEnum.AUTH.code(), PimCommonUtil.SYNC_AUTH_FIELDS_MAIN);
                put(PimOriginEnum.SELLER_DIRECT.code(), PimCommonUtil.SYNC_SELLER_DIRECT_FIELDS_MAIN);
                put(PimOriginEnum.SELLER_EXTRACT.code(), PimCommonUtil.SYNC_SELLER_EXTRACT_FIELDS_MAIN);
                put(PimOriginEnum.SELLER_MANUAL.code(), PimCommonUtil.SYNC_SELLER_MANUAL_FIELDS_MAIN);
            }
        };
    }

    public boolean commonCopyProperties(final Integer reqFrom, final Object source, final PimInvoiceMainEntity invoiceEntity,
                                        final PimSyncOpType syncOpType) {

        try {
            if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
                PimBeanUtil.copyProperties(source, invoiceEntity,
                        handleCustomOriginField(invoiceEntity.getPurchaserGroupId(), diffOriginCopyMap.get(reqFrom), reqFrom));
            }
            if (syncOpType.getOpType() == 2) {
                PimBeanUtil.copyProperties(source, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
                invoiceEntity.setInvoiceOrig(reqFrom);
                if (PimOriginEnum.SELLER_DIRECT.code().equals(reqFrom) || PimOriginEnum.SELLER_EXTRACT.code().equals(reqFrom)
                        || PimOriginEnum.SELLER_MANUAL.code().equals(reqFrom)) {
                    invoiceEntity.setSellerOrigin(reqFrom);
                }
            }

            PimInvoiceMainEntity dbTargetInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(syncOpType.getOpInvoiceId());
            if (dbTargetInvoiceEntity != null) {
                PimBeanUtil.copyPropertiesForNull(source, invoiceEntity, dbTargetInvoiceEntity, PimCommonUtil.SYNC_SPECIAL_FIELDS_MAIN);
            }
            return true;
        } catch (BeansException e) {
            logger.error("处理发票同步逻辑--拷贝信息异常！reqFrom[{}]", reqFrom, e);
            return false;
        }
    }

    @Transactional(rollbackFor = Exception.class)
    public int saveReqEntity(final PimInvoiceInReqEntity reqEntity) {
        return pimInvoiceInReqDao.insertSelective(reqEntity);
    }

    @Transactional(rollbackFor = Exception.class)
    public int saveReqEntity(final String invoiceCode, final String invoiceNo, final String remark, final PimOriginEnum originEnum) {

        PimInvoiceInReqEntity inReqEntity = new PimInvoiceInReqEntity();
        inReqEntity.setId(idGenerator.nextId());
        inReqEntity.setReqMsgId(idGenerator.nextId());
        inReqEntity.setInvoiceNo(invoiceNo);
        inReqEntity.setInvoiceCode(invoiceCode);
        inReqEntity.setReqFrom(originEnum.code());
        inReqEntity.setProcessStatus(1);
        inReqEntity.setProcessRemark(remark);
        inReqEntity.setCreateTime(new Date());
        inReqEntity.setProcessTime(new Date());
        inReqEntity.setTryNum(0);
        inReqEntity.setCurrentNum(0);
        return pimInvoiceInReqDao.insertSelective(inReqEntity);
    }

    @Transactional
    public int updateReqEntity(final PimInvoiceInReqEntity reqEntity) {

        PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
        inReqExample.or().andIdEqualTo(reqEntity.getId()).andCurrentNumEqualTo(reqEntity.getCurrentNum());
        PimInvoiceInReqEntity reqEntityU = new PimInvoiceInReqEntity();
        reqEntityU.setProcessStatus(reqEntity.getProcessStatus());
        reqEntityU.setProcessRemark(reqEntity.getProcessRemark());
        reqEntityU.setCurrentNum(reqEntity.getCurrentNum() + 1);
        reqEntityU.setProcessTime(new Date());
        return pimInvoiceInReqDao.updateByExampleSelective(reqEntityU, inReqExample);
    }

    @Transactional
    public void increaseInReqCurrentNum(final PimInvoiceInReqEntity reqEntity) {

        PimInvoiceInReqEntity inReqEntityU = new PimInvoiceInReqEntity();
        inReqEntityU.setId(reqEntity.getId());
        inReqEntityU.setProcessTime(new Date());
        inReqEntityU.setProcessRemark(reqEntity.getProcessRemark());
        inReqEntityU.setCurrentNum(reqEntity.getCurrentNum() + 1);
        PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
        inReqExample.or().andIdEqualTo(reqEntity.getId());
        pimInvoiceInReqDao.updateByExampleSelective(inReqEntityU, inReqExample);
    }

    @Transactional
    public int updateRespEntity(final PimInvoiceInRespEntity respEntity) {

        PimInvoiceInRespExample inRespExample = new PimInvoiceInRespExample();
        inRespExample.or().andIdEqualTo(respEntity.getId()).andCurrentNumEqualTo(respEntity.getCurrentNum());
        PimInvoiceInRespEntity respEntityU = new PimInvoiceInRespEntity();
        respEntityU.setRespStatus(respEntity.getRespStatus());
        respEntityU.setRespTime(new Date());
        respEntityU.setCurrentNum(respEntity.getCurrentNum() + 1);
        return pimInvoiceInRespDao.updateByExampleSelective(respEntityU, inRespExample);
    }

    public void addInvoiceHistory(final PimInvoiceMainEntity invoiceEntity, final Integer actionFrom, final Integer actionType,
                                  final Long opUserId, final String opUserName, final String opRemark) {

        PimInvoiceHistoryEntity historyEntity = pimHistoryMapper.invoiceMainEntityToHistoryEntity(invoiceEntity, actionFrom, actionType,
                opUserId, opUserName, opRemark);
        historyEntity.setId(idGenerator.nextId());
        pimInvoiceHistoryDao.insertSelective(historyEntity);
    }

    public void updateInvoiceItems(final List<PimInvoiceItemEntity> currentItemList, final int currentOrig, final PimInvoiceMainEntity oldInvoiceMain) {

        Long invoiceId = oldInvoiceMain.getId();
        String invoiceCode = oldInvoiceMain.getInvoiceCode();
        String invoiceNo = oldInvoiceMain.getInvoiceNo();
        Long groupId = oldInvoiceMain.getPurchaserGroupId();
        int oldOrig = oldInvoiceMain.getInvoiceOrig();

        // 当前明细不为空的情况下走逻辑。否则不更新
        if (CollectionUtils.isEmpty(currentItemList)) {
            logger.info("各个来源同步明细,当前发票明细为空,不作处理，invoiceId:{},oldOrig:{},currentOrig:{}",
                    invoiceId, oldOrig, currentOrig);

            return;
        }

        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        itemExample.createCriteria().andInvoiceIdEqualTo(invoiceId);
        // 标识需要根据是否需要删除指定客户对应的发票明细
        if (CollectionUtils.isNotEmpty(isDeleteItem) && (isDeleteItem.contains(-1L) || isDeleteItem.contains(groupId))) {
            logger.info("isDeleteItem:{}", isDeleteItem);
            pimInvoiceItemDao.deleteByExample(itemExample);
        }

        List<PimInvoiceItemEntity> originItemList = pimInvoiceItemDao.selectByExample(itemExample);

        // 原发票明细为空，执行插入逻辑即可
        if (CollectionUtils.isEmpty(originItemList)) {
            logger.info("各个来源同步明细,原发票明细为空,执行插入逻辑，invoiceId:{},oldOrig:{},currentOrig:{}",
                    invoiceId, oldOrig, currentOrig);
            insertInvoiceItem(currentItemList, invoiceId, invoiceCode, invoiceNo);
            return;
        }

        // 明细条数不一致且当前来源为验真，删除原明细后重新插入
        if (currentItemList.size() != originItemList.size() && PimOriginEnum.VERIFY.code().equals(currentOrig)) {
            logger.info("各个来源同步明细,当前发票明细与原发票明细条数不一致，且当前来源为验真,执行删除并且插入，invoiceId:{},oldOrig:{},currentOrig:{}",
                    invoiceId, oldOrig, currentOrig);
            pimInvoiceItemDao.deleteByExample(itemExample);
            insertInvoiceItem(currentItemList, invoiceId, invoiceCode, invoiceNo);
            return;
        }

        // 1.原发票来源是验真或者直联，此时的明细不同步,验真成功
        if ((PimOriginEnum.SELLER_DIRECT.code().equals(oldOrig) || PimOriginEnum.VERIFY.code().equals(oldOrig) ||
                PimOriginEnum.SELLER_MANUAL.code().equals(oldOrig) || PimVeriStatusEnum.SUCCESS_VERIFY.code().equals(oldInvoiceMain.getVeriStatus()))
                && CollectionUtils.isNotEmpty(originItemList)) {
            logger.info("各个来源同步明细,原发票明细不为空,且原发票来源是验真或者直联或者验真成功，invoiceId:{},oldOrig:{},currentOrig:{}",
                    invoiceId, oldOrig, currentOrig);
            return;
        }

        currentItemList.forEach(item -> {
            item.setTaxRate(PimCommonTools.formatDivide(item.getTaxRate()));
        });
        originItemList.forEach(item -> {
            item.setTaxRate(PimCommonTools.formatDivide(item.getTaxRate()));
        });

        logger.info("各个来源同步明细,执行比对逻辑，invoiceId:{},oldOrig:{},currentOrig:{}", invoiceId, oldOrig, currentOrig);
        // 2.比对发票明细。原发票明细不为空时
        List<PimInvoiceItemEntity> target = currentItemList.stream().sorted(PimSyncCommonService::comparing).collect(Collectors.toList());
        List<PimInvoiceItemEntity> source = originItemList.stream().sorted(PimSyncCommonService::comparing).collect(Collectors.toList());

        // 逐个比对，不同则更新明细
        for (int i = 0, y = 0; i < target.size(); ) {
            PimInvoiceItemEntity newValue = target.get(i);
            newValue.setInvoiceId(invoiceId);
            newValue.setInvoiceCode(invoiceCode);
            newValue.setInvoiceNo(invoiceNo);
            // 获取原发票明细，没有则为null
            PimInvoiceItemEntity oldValue = y >= source.size() ? null : source.get(y);
            int same = comparing(newValue, oldValue);
            // 2.1 明细一致，更新原明细
            if (same == 0 && oldValue != null) {
                newValue.setId(oldValue.getId());
                PimBeanUtil.copyProperties(newValue, oldValue);
                oldValue.setCreateTime(null);
                oldValue.setUpdateTime(new Date());
                pimInvoiceItemDao.updateByPrimaryKeySelective(oldValue);
                i++;
                y++;
                // 2.2 当前明细排在前面，插入当前明细
            } else if (same < 0) {
                newValue.setId(idGenerator.nextId());
                newValue.setCreateTime(new Date());
                newValue.setUpdateTime(new Date());
                pimInvoiceItemDao.insertSelective(newValue);
                i++;
                // 2.3 原明细排在前面，跳过原明细
            } else {
                // 原明细已比对完，把剩下的明细插入
                while (++y >= source.size()) {
                    if (i >= target.size()) {
                        break;
                    }
                    PimInvoiceItemEntity entity = target.get(i++);
                    entity.setId(idGenerator.nextId());
                    entity.setInvoiceId(invoiceId);
                    entity.setInvoiceCode(invoiceCode);
                    entity.setInvoiceNo(invoiceNo);
                    entity.setCreateTime(new Date());
                    entity.setUpdateTime(new Date());
                    pimInvoiceItemDao.insertSelective(entity);
                }
            }
        }
    }

}
