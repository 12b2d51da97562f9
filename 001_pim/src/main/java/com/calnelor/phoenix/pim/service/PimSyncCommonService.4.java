package com.calnelor.phoenix.pim.service;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.request.CancelMatchRequest;
import com.calnelor.phoenix.match.client.request.MatchRequest;
import com.calnelor.phoenix.pim.bean.MtcSalesbillBean;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.TenantCodeEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.config.CacheSendMatchGroupSetting;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.phoenix.tools.enums.TenantFunctionCodeEnum;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import io.vavr.Tuple2;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PimSyncCommonService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private RabbitmqService rabbitmqService;

    @Autowired
    private PimExternalService pimExternalService;
    @Autowired
    private PimTransactionService pimTransactionService;
    @Autowired
    private MatchClient matchClient;
    @Autowired
    private RuleService ruleService;


    @Autowired
    private PimRedisUtil pimRedisUtil;

    @Autowired
    private PimInvoiceMainMapper pimInvoiceMainMapper;

    @Autowired
    private CacheSendMatchGroupSetting cacheSendMatchGroupSetting;
    /**
     * 获取购方管理信息
     */
    public void executeInvoiceOrgInfo(Long invoiceId, PimInvoiceMainEntity invoiceEntity, String customerNo,
                                      String tenantCode, Long recogPurchaserOrgId) {
        String purchaserTaxNo = invoiceEntity.getPurchaserTaxNo();
        String sellerTaxNo = invoiceEntity.getSellerTaxNo();
        invoiceEntity.getPurchaserOrgId();
        invoiceEntity.getPurchaserGroupId();
        invoiceEntity.getSellerGroupId();
        invoiceEntity.getPurchaserNo();

        Boolean isNeedUpdate = Boolean.FALSE;

        PimInvoiceMainEntity updateInvoiceMain = new PimInvoiceMainEntity();
        // 发票主表Id
        updateInvoiceMain.setId(invoiceId);

        logger.info("获取购方组织信息,invoiceId:{},customerNo:{},groupId:{},companyId:{},purchaserOrgId:{},purchaserTaxNo:{},tenantCode:{},recogPurchaserOrgId:{}",
                invoiceId, customerNo, invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserCompanyId(), invoiceEntity.getPurchaserOrgId(), purchaserTaxNo, tenantCode, recogPurchaserOrgId);
        Tuple2<Company, String> purchaserTuple2 = pimExternalService.getCompanyInfoByTaxNo(purchaserTaxNo);
        Company purchaserCompany = purchaserTuple2._1();
        // 获取购方组织信息
        if (Objects.nonNull(purchaserCompany)) {
            isNeedUpdate = Boolean.TRUE;
            pimInvoiceMainMapper.purchaserCompanyToPimInvoiceMain(purchaserTaxNo, purchaserCompany, updateInvoiceMain);
            MsGeneralResponse options = getTenantOptions(updateInvoiceMain.getPurchaserGroupId(), TenantFunctionCodeEnum.TAX_NO_MORE_TENANT_CONFIG.value());
            if (Response.OK.equals(options.getCode())) {
                String companyTenantConfigStr = String.valueOf(options.getResult());
                JSONObject companyTenantConfig = JSONUtil.parseObj(companyTenantConfigStr);
                if(companyTenantConfig != null && companyTenantConfig.containsKey(purchaserTaxNo)){
                    Org org = companyTenantConfig.get(purchaserTaxNo, Org.class);
                    updateInvoiceMain.setGroupFlag(org.getTenantCode());
                    updateInvoiceMain.setPurchaserGroupId(org.getTenantId());
                    updateInvoiceMain.setPurchaserOrgId(org.getOrgId());
                }
            }

            if (TenantCodeEnum.CQP.getValue().equals(tenantCode) && CommonUtils.isEdit(recogPurchaserOrgId)) {
                updateInvoiceMain.setPurchaserOrgId(recogPurchaserOrgId);
            }
        }

        Tuple2<Company, String> sellerCompanyTuple2 = pimExternalService.getCompanyInfoByTaxNo(sellerTaxNo);
        Company sellerCompany = sellerCompanyTuple2._1();
        if (Objects.nonNull(sellerCompany)) {
            isNeedUpdate = Boolean.TRUE;
            if (sellerCompany.getHostTenantId() != null && sellerCompany.getHostTenantId().compareTo(0L) > 0) {
                updateInvoiceMain.setSellerGroupId(sellerCompany.getHostTenantId());
            }
            if (StringUtils.isNotBlank(sellerCompany.getCompanyCode())) {
                updateInvoiceMain.setSellerExternalCode(sellerCompany.getCompanyCode());
            }
            if (sellerCompany.getCompanyId() != null && sellerCompany.getCompanyId().compareTo(0L) > 0) {
                updateInvoiceMain.setSellerCompanyId(sellerCompany.getCompanyId());
            }
            if (sellerCompany.getOrgId() != null && sellerCompany.getOrgId().compareTo(0L) > 0) {
                updateInvoiceMain.setSellerOrgId(sellerCompany.getOrgId());
            }
        }
        if (isNeedUpdate) {
            pimTransactionService.updateByPrimaryKeySelective(updateInvoiceMain);
        }
        if(StringUtils.isEmpty(customerNo)){
            return;
        }
        //使用customerNo查询集团id
        Long purchaserGroupId = pimExternalService.getTenantIdByTenantCode(customerNo);
        if(purchaserGroupId > PimConstants.LONG_ZERO){
            PimInvoiceMainEntity mainEntity = new PimInvoiceMainEntity();
            mainEntity.setId(invoiceId);
            mainEntity.setPurchaserGroupId(purchaserGroupId);
            mainEntity.setUpdateTime(new Date());
            pimTransactionService.updateByPrimaryKeySelective(mainEntity);
        }
    }


    /**
     * 获取销方所属集团组织ID
     */
    private void executeSellerOrg(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        logger.info("触发获取销方组织ID满足发起获取条件，invoiceId[{}], sellerGroupId[{}],sellerOrgId[{}]", invoiceId,
                invoiceEntity.getSellerGroupId(), invoiceEntity.getSellerOrgId());
        Tuple2<Company, String> tuple2 = pimExternalService.getCompanyInfoByTaxNo(invoiceEntity.getSellerTaxNo());
        Company companyModel = tuple2._1();
        if (companyModel == null) {
            logger.info("触发获取销方组织ID运营接口未返回销方公司信息，invoiceId[{}]", invoiceId);
            return;
        }
        if (invoiceEntity.getSellerGroupId().equals(companyModel.getHostTenantId())) {
            return;
        }
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        if (companyModel.getHostTenantId() != null && companyModel.getHostTenantId().compareTo(0L) > 0) {
            invoiceEntityU.setSellerGroupId(companyModel.getHostTenantId());
        }
        if (StringUtils.isNotBlank(companyModel.getCompanyCode())) {
            invoiceEntityU.setSellerExternalCode(companyModel.getCompanyCode());
        }
        if (companyModel.getCompanyId() != null && companyModel.getCompanyId().compareTo(0L) > 0) {
            invoiceEntityU.setSellerCompanyId(companyModel.getCompanyId());
        }
        if (companyModel.getOrgId() != null && companyModel.getOrgId().compareTo(0L) > 0) {
            invoiceEntityU.setSellerOrgId(companyModel.getOrgId());
        }
        pimTransactionService.updateByPrimaryKeySelective(invoiceEntityU);
    }

    /**
     * 获取销方客商组织ID
     */
    public void triggerInvoiceSupplierOrgId(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        logger.info("触发获取销方客商组织ID执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发获取销方客商组织ID未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        if (invoiceEntity.getSellerSupplierOrgId().longValue() == 0L
                && invoiceEntity.getPurchaserGroupId().longValue() != 0L) {
            logger.info("触发获取销方客商组织ID满足发起获取条件，invoiceId[{}]", invoiceId);
            Long purchaserGroupId = invoiceEntity.getPurchaserGroupId();
            String sellerTaxNo = invoiceEntity.getSellerTaxNo();
            Long supplierOrgId = pimExternalService.getSellerSupplierOrgId(purchaserGroupId, sellerTaxNo);
            logger.info("触发获取销方客商组织ID根据税号获取集团ID,sellerTaxNo[{}],supplierOrgId[{}],purchaserGroupId[{}]",
                    sellerTaxNo, supplierOrgId, purchaserGroupId);
            String sellerNo = pimExternalService.getSellerNo(purchaserGroupId, sellerTaxNo);
            logger.info("触发获取销方编号sellerNo[{}]",sellerNo);
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            invoiceEntityU.setSellerNo(sellerNo);
            if (supplierOrgId != null && supplierOrgId.compareTo(0L) > 0) {
                invoiceEntityU.setSellerSupplierOrgId(supplierOrgId);
                pimTransactionService.updateByPrimaryKeySelective(invoiceEntityU);
            }
        }
    }

    public void triggerInvoiceMatchNew(Long invoiceId, Map<String, Object> matchMap, int reqFrom) {
        logger.info("triggerInvoiceMatch执行开始，发票id:{},来源:{},matchMap:{}", invoiceId, reqFrom, matchMap);
        String newSalesbillNo = "";
        if (null!=matchMap) {
            newSalesbillNo = matchMap.get("salesbillNo").toString();
        }
        String lockKey = Joiner.on("_").join("pimMatchLock", newSalesbillNo, invoiceId);
        String lockValue = UUID.randomUUID().toString();

        try {
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 2, 10000L)) {
                //1.获取Pim发票信息
                PimInvoiceMainEntity invoiceEntity = getInvoiceEntityById(invoiceId);
                if (invoiceEntity == null) {
                    return;
                }
                if(StringUtils.isNotEmpty(newSalesbillNo)&&PimOriginEnum.VERIFY.code() == reqFrom) {
                    invoiceEntity.setBussinessNo(PimCommonTools.checkStrJoin(invoiceEntity.getBussinessNo(), newSalesbillNo));
                    invoiceEntity.setFlushTime(new Date());
                    pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
                }

                Map<String, Object> headers = new HashMap<>();
                if (PimStatusEnum.CANCELED.code().equals(invoiceEntity.getStatus())
                        || ((PimOriginEnum.SELLER_DIRECT.code() == reqFrom ||
                        PimOriginEnum.SELLER_EXTRACT.code() == reqFrom ||
                        PimOriginEnum.SELLER_MANUAL.code() == reqFrom) && "".equals(newSalesbillNo))
                        || PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())
                        || PimStatusEnum.BE_PART_RED.code().equals(invoiceEntity.getStatus())
                        || PimStatusEnum.ALL_RED.code().equals(invoiceEntity.getStatus())) {
                    if (MatchStatusEnum.NOT_MATCH.value().equals(invoiceEntity.getMatchStatus())) {
                        return;
                    }

                    // 取消匹配
                    CancelMatchRequest cancelMatchRequest = new CancelMatchRequest();
                    cancelMatchRequest.setOperateType(3);
                    cancelMatchRequest.setSysUserId(0L);
                    cancelMatchRequest.setSysUserName("系统");
                    if ("".equals(newSalesbillNo))
                        cancelMatchRequest.setOperateType(2);
                    cancelMatchRequest.setIds(Lists.newArrayList(invoiceId));
                    cancelMatchRequest.setSysOrgId(invoiceEntity.getPurchaserOrgId());
                    cancelMatchRequest.setUserGroupId(invoiceEntity.getPurchaserGroupId());
                    headers.put("opType", "cancelMatch");

                    rabbitmqService.send("match.bill.invoice.queue", JsonUtils.writeObjectToJson(cancelMatchRequest), headers);

                    return;
                }

                //验证是否开启了自动配单
                boolean openAutoMatch = ruleService.isOpenAutoMatch(invoiceEntity);
                if (!openAutoMatch) {
                    logger.info("triggerInvoiceMatch没有开启自动配单，invoiceId:{}", invoiceId);
                    return;
                }

                //验证是否满足配单条件
                boolean isOk = ruleService.satisfyMatchRule(invoiceEntity);
                if (!isOk) {
                    logger.info("triggerInvoiceMatch不满足配单条件，invoiceId:{}", invoiceId);
                    return;
                }
                //是否开启确认
                boolean needAffirm = ruleService.isNeedAffirm(invoiceEntity);
                logger.info("triggerInvoiceMatch是否开启确认:{},invoiceId:{}", needAffirm, invoiceId);
                //获取业务单
                MsResponse matchResponse = matchClient.getSalesbillByNo(newSalesbillNo,invoiceEntity.getPurchaserCompanyId());
                if (!Response.OK.equals(matchResponse.getCode()) || null == matchResponse.getResult()) {
                    logger.info("triggerInvoiceMatch根据单号获取业务单信息失败,单号:{},购方公司id:{}", newSalesbillNo,invoiceEntity.getPurchaserCompanyId());
                    return;
                }
                String json = JsonUtils.writeObjectToJson(matchResponse.getResult());
                MtcSalesbillBean mtcSalesbillBean = (MtcSalesbillBean) JsonUtils.writeJsonToObject(json, MtcSalesbillBean.class);
                MatchRequest newMatchRequest = new MatchRequest();
                newMatchRequest.setAbleConfirm(needAffirm);
                newMatchRequest.setInvoiceIds(Lists.newArrayList(invoiceEntity.getId()));
                newMatchRequest.setSalesBillIds(Lists.newArrayList(mtcSalesbillBean.getSalesbillId()));
                newMatchRequest.setMatchType(0);
                newMatchRequest.setSysOrgId(invoiceEntity.getPurchaserOrgId());
                newMatchRequest.setSysUserId(0L);
                newMatchRequest.setSysUserName("系统");
                headers.put("opType", "createMatch");

                if (cacheSendMatchGroupSetting.isCacheSendMatch(invoiceEntity.getPurchaserGroupId())) {
                    //缓存后发送
                    sendToCreateMatch(headers, newMatchRequest);

                } else {
                    rabbitmqService.send("match.bill.invoice.queue", JsonUtils.writeObjectToJson(newMatchRequest), headers);

                }
            } else {
                logger.info("triggerInvoiceMatch配单获取redis锁失败，invoiceId：{}", invoiceId);
            }
        } catch (Exception e) {
            logger.error("triggerInvoiceMatch执行异常发票id:{},异常原因:{}", invoiceId, e);
        } finally {
            logger.info("triggerInvoiceMatch自动配单释放锁:key:{}，value:{}，发票主键:{}", lockKey, lockValue, invoiceId);
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
        }
    }
}
