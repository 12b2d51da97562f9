package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRedRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRedStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.xplatframework.service.BaseService;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PimSyncCommonService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);
    
    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    private PimInvoiceItemMapper pimInvoiceItemMapper;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimInvoiceItemDao pimInvoiceItemDao;

    @Autowired
    private PimCommonService pimCommonService;

    @Autowired
    private PimAuthService pimAuthService;

    /**
     * 按货物名称、金额、税额、单位、数量、税率依次比较两条发票明细；source为空时返回-1
     */
    public static int comparing(final PimInvoiceItemEntity target, final PimInvoiceItemEntity source) {
        return Objects.nonNull(source) ? Comparator.comparing(PimInvoiceItemEntity::getCargoName, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getAmountWithoutTax, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getAmountWithTax, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getTaxAmount, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getQuantityUnit, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getQuantity, PimSyncCommonService::compare)
                .thenComparing(i -> processTaxRate(i.getTaxRate()), PimSyncCommonService::compare)
                .compare(target, source) : -1;
    }

    public static String processTaxRate(final String taxRate) {
        if (StringUtils.isBlank(taxRate)) {
            return null;
        }
        String[] split = taxRate.split("%");
        return PimCommonTools.deleteEndZero(split[0]);
    }

    /**
     * 空值与零金额、空值与空白字符串视为相等
     */
    public static <T extends Comparable<T>> int compare(final T target, final T source) {
        if (target instanceof BigDecimal || source instanceof BigDecimal) {
            if (target == null && ((BigDecimal)source).compareTo(BigDecimal.ZERO) == 0) {
                return 0;
            }
            if (source == null && ((BigDecimal)target).compareTo(BigDecimal.ZERO) == 0) {
                return 0;
            }
        }

        if (target instanceof String || source instanceof String) {
            if (source == null && StringUtils.isBlank((String) target)) {
                return 0;
            }
            if (target == null && StringUtils.isBlank((String) source)) {
                return 0;
            }
        }

        return target != null && source != null ? target.compareTo(source) : (target != null ? -1 : (source != null ? 1 : 0));
    }

    /**
     * 批量插入发票明细
     *
     * @param details 发票明细列表
     * @param invoiceId 发票ID
     * @param invoiceCode 发票代码
     * @param invoiceNo 发票号码
     * @throws BeansException
     */
    public void insertInvoiceItems(final List<MsPimInvoiceSyncDetail> details, final Long invoiceId,
                                   final String invoiceCode, final String invoiceNo) throws BeansException {
        logger.info("发票明细同步新增开始，invoiceId:{},invoiceCode:{},invoiceNo:{}", invoiceId, invoiceCode, invoiceNo);
        List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemMapper.map(details);
        insertInvoiceItem(itemEntityList, invoiceId, invoiceCode, invoiceNo);
    }

    public void insertInvoiceItem(final List<PimInvoiceItemEntity> itemEntityList, final Long invoiceId,
                                  final String invoiceCode, final String invoiceNo) throws BeansException {
        for (PimInvoiceItemEntity itemEntity : itemEntityList) {
            itemEntity.setId(idGenerator.nextId());
            itemEntity.setCreateTime(new Date());
            itemEntity.setUpdateTime(new Date());
            itemEntity.setInvoiceId(invoiceId);
            itemEntity.setInvoiceCode(invoiceCode);
            itemEntity.setInvoiceNo(invoiceNo);
            itemEntity.setTaxRate(PimCommonTools.formatDivide(itemEntity.getTaxRate()));
            pimInvoiceItemDao.insertSelective(itemEntity);
        }
    }

    public void redOriginInvoice(final String originInvoiceCode, final String originInvoiceNo,
                                 final BigDecimal redAmtWithTax, final MsPimInvoiceRedRequest redRequest) {

        logger.info("红冲逻辑--更新原发票信息,originInvoiceCode[{}],originInvoiceNo[{}],redAmtWithTax[{}]",
                originInvoiceCode, originInvoiceNo, redAmtWithTax);

        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andInvoiceCodeEqualTo(originInvoiceCode)
                .andInvoiceNoEqualTo(originInvoiceNo).andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(invoiceExample);

        if (!CollectionUtils.isEmpty(entityList)) {

            logger.info("红冲逻辑--成功获取原发票信息,originInvoiceCode[{}],originInvoiceNo[{}]",
                    originInvoiceCode, originInvoiceNo);
            PimInvoiceMainEntity originInvoiceEntity = entityList.get(0);
            PimInvoiceMainEntity invoiceMain = new PimInvoiceMainEntity();
            invoiceMain.setId(originInvoiceEntity.getId());
            invoiceMain.setRedTime(new Date());
            invoiceMain.setRedNotificationNo(redRequest.getRedNotificationNo());
            invoiceMain.setFlushTime(new Date());
            if (redAmtWithTax.abs().compareTo(originInvoiceEntity.getAmountWithTax()) == -1) {
                // 部分红冲
                invoiceMain.setRedStatus(PimRedStatusEnum.PART_RED.code());
            } else {
                // 已红冲
                invoiceMain.setRedStatus(PimRedStatusEnum.RED.code());
            }
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceMain);
            logger.info("红冲逻辑--更新主表信息完毕,originInvoiceCode[{}],originInvoiceNo[{}]",
                    originInvoiceCode, originInvoiceNo);
        }
    }

    public PimInvoiceMainEntity getInvoiceEntityById(final Long invoiceId) {
        return pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
    }

    public List<PimInvoiceMainEntity> getInvoiceEntityByIds(final List<Long> invoiceIds) {
        PimInvoiceMainExample mainExample = new PimInvoiceMainExample();
        mainExample.or().andIdIn(invoiceIds);
        return pimInvoiceMainDao.selectByExample(mainExample);
    }

    public void triggerMainInvoiceTaxRate(final Long invoiceId, final PimInvoiceMainEntity invoiceEntity) {

        if (invoiceEntity == null) {
            return;
        }

        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        itemExample.or().andInvoiceIdEqualTo(invoiceId);
        List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemDao.selectByExample(itemExample);

        if (!PimInvoiceTypeEnum.JU.code().equals(invoiceEntity.getInvoiceType())
                && CollectionUtils.isEmpty(itemEntityList) && (PimOriginEnum.AUTH.code()
                .equals(invoiceEntity.getInvoiceOrig()) || PimOriginEnum.RECOGNIZE.code()
                .equals(invoiceEntity.getInvoiceOrig()))) {

            String taxRate = PimCommonTools.getTaxRate(invoiceEntity.getTaxAmount(), invoiceEntity.getAmountWithoutTax());
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            invoiceEntityU.setTaxRate(!StringUtils.contains(invoiceEntity.getRemark(), "差额征税") ? taxRate : "***");
            invoiceEntityU.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
            return;
        }

        Set<String> taxRateSet = new HashSet<>();
        for (PimInvoiceItemEntity itemEntity : itemEntityList) {
            taxRateSet.add(StringUtils.isEmpty(itemEntity.getTaxRate()) ? "0" : itemEntity.getTaxRate());
            if (StringUtils.contains(invoiceEntity.getRemark(), "差额征税")) {
                PimInvoiceItemEntity itemEntityU = new PimInvoiceItemEntity();
                itemEntityU.setId(itemEntity.getId());
                itemEntityU.setTaxRateType(5);
                pimInvoiceItemDao.updateByPrimaryKeySelective(itemEntityU);
            }
        }

        StringBuilder taxRate = new StringBuilder();

        if (CollectionUtils.isNotEmpty(taxRateSet)) {
            taxRateSet.forEach(t -> taxRate.append(PimCommonTools.formatMultiply(t)).append("%,"));
            taxRate.deleteCharAt(taxRate.lastIndexOf(","));
        } else {
            taxRate.append(PimCommonTools.formatMultiply(invoiceEntity.getTaxRate())).append("%");
        }

        logger.info("触发主信息税率计算发票主信息税率更新开始，invoiceId[{}],taxRate[{}]", invoiceId, taxRate);
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        invoiceEntityU.setTaxRate(!StringUtils.contains(invoiceEntity.getRemark(), "差额征税") ? taxRate.toString() : "***");
        invoiceEntityU.setFlushTime(new Date());
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
    }

    public void triggerInvoiceAuthStatus(final Long invoiceId, PimInvoiceMainEntity invoiceEntity) {

        if (invoiceEntity == null) {
            logger.info("触发认证状态计算入参invoiceEntity 不能为null ----invoiceId[{}]", invoiceId);
            return;
        }
        Integer authStatus = invoiceEntity.getAuthStatus();

        if (invoiceEntity.getId() == null || invoiceEntity.getId().compareTo(0L) == 0) {
            invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        }
        logger.info("触发认证状态计算执行开始，invoiceId[{}]", invoiceId);

        if (invoiceEntity == null) {
            logger.info("触发认证状态计算未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }

        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);

        logger.info("触发认证状态计算计算前，invoiceId[{}],authStatus[{}]", invoiceId, invoiceEntity.getAuthStatus());
        Integer calAuthStatus = pimCommonService.calculateAuthStatus(authStatus, invoiceEntity);
        logger.info("触发认证状态计算计算后，invoiceId[{}],calAuthStatus[{}]", invoiceId, calAuthStatus);
        invoiceEntityU.setAuthStatus(calAuthStatus);
        invoiceEntityU.setCheckTime(invoiceEntity.getCheckTime());
        invoiceEntityU.setFlushTime(new Date());
        handleHangStatus(invoiceEntity, invoiceEntityU);
        checkTimeReset(invoiceEntityU);
        pimAuthService.handleAuthSatisfyWarn(invoiceEntity, invoiceEntityU);
        pimInvoiceMainDaoExt.updateByPrimaryKeySelective(invoiceEntityU, Lists.newArrayList("checkTime"));
    }

    private void handleHangStatus(final PimInvoiceMainEntity oldInvoiceEntity, final PimInvoiceMainEntity updateInvoiceEntity) {
        Integer authStatus = updateInvoiceEntity.getAuthStatus();
        Integer hangStatus = oldInvoiceEntity.getHangStatus();

        logger.info("挂起状态处理，当前发票认证状态为：{}，挂起状态为：{}", authStatus, hangStatus);

        if (HangStatusEnum.HANG.value().equals(hangStatus)
                && (PimAuthStatusEnum.NOT_ALLOW.code().equals(authStatus)
                || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(authStatus)
                || PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(authStatus)
                || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus))) {
            updateInvoiceEntity.setHangStatus(HangStatusEnum.DEFAULT.value());
            updateInvoiceEntity.setHangRemark("");
        }
    }

    /**
     * 重置勾选时间
     *
     * @param updateInvoiceEntity
     */
    private void checkTimeReset(final PimInvoiceMainEntity updateInvoiceEntity) {
        if (updateInvoiceEntity.getAuthStatus().equals(PimAuthStatusEnum.PRE_AUTH.code())
                || updateInvoiceEntity.getAuthStatus().equals(PimAuthStatusEnum.FAIL_AUTH.code())) {
            updateInvoiceEntity.setCheckTime(null);
        }
    }

    public void triggerInvoiceOrgInfo(final Long invoiceId, final PimInvoiceMainEntity invoiceEntity,
                                      final String customerNo, final String tenantCode, final Long recogPurchaserOrgId) {
        if (Objects.isNull(invoiceEntity)) {
            return;
        }

        executeInvoiceOrgInfo(invoiceId, invoiceEntity, customerNo, tenantCode, recogPurchaserOrgId);
    }

}
