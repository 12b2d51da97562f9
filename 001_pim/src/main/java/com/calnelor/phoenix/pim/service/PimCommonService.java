/*
 * Shared helpers for the invoice module, combining DAO lookups, remote clients, OSS file handling
 * and rule checks. Several read-only lookups (system names, code names, field-name dictionaries)
 * check PimCacheUtil first, fall back to a DAO or the config client, and cache only non-null
 * results. calculateAuthStatus decides an invoice's authentication status from its type, amount,
 * drew date, status and retreat flag, plus its business row for NCP invoices. File helpers pull
 * OSS or HTTP content to local directories or re-upload it to OSS. Other methods compare invoice
 * info rows, evaluate custom rule operators, parse proxy-issued invoice remarks and check
 * purchaser tax-number permissions.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Joiner;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.InvoiceSendRecordDTO;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.enums.DownloadTypeEnum;
import com.calnelor.phoenix.pim.common.enums.FileTypeEnum;
import com.calnelor.phoenix.pim.common.enums.InvoiceNcpTypeEnum;
import com.calnelor.phoenix.pim.common.enums.OriginFileEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSpecialInvoiceFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimQueryMapper;
import com.calnelor.phoenix.pim.common.util.DateUtil;
import com.calnelor.phoenix.pim.common.util.HttpUtils;
import com.calnelor.phoenix.pim.common.util.PimCacheUtil;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimHttpUtil;
import com.calnelor.phoenix.pim.repository.dao.PInvoiceSendLogDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceBusinessDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomDictDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSyscodeDao;
import com.calnelor.phoenix.pim.repository.model.PInvoiceSendLogEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeExample;
import com.calnelor.phoenix.tools.enums.FileTypeDictEnum;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.util.FileUtil;
import com.calnelor.phoenix.tools.util.InvoiceUtil;
import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO;
import com.calnelor.xplatdata.base.BaseEntity;
import com.calnelor.xplatframework.service.BaseService;

import io.arivera.oss.embedded.rabbitmq.apache.commons.io.FileUtils;
import io.vavr.Tuple;
import io.vavr.Tuple4;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PimCommonService extends BaseService {
    /**
     * Both loggers write to the same category: log is used by analysisIssueMessage,
     * isPermissionByTaxNoScope and getOssUrlByRemoteUrl, and logger by the other methods.
     */
    private static final Logger log = LoggerFactory.getLogger(PimCommonService.class);

    private static final Logger logger = LoggerFactory.getLogger(PimCommonService.class);

    @Autowired
    IDGenerator idGenerator;
    @Autowired
    PimInvoiceCustomDictDao pimInvoiceCustomDictDao;
    @Autowired
    PimInvoiceDownloadDao pimInvoiceDownloadDao;
    @Autowired
    PimInvoiceSyscodeDao pimInvoiceSyscodeDao;
    @Autowired
    PimExternalService pimExternalService;
    @Autowired
    OssUtil ossUtil;
    @Autowired
    FileTools fileTools;
    @Autowired
    private PurconfigFieldOpenClient fieldOpenClient;
    @Autowired
    private UcenterClient ucenterClient;
    @Autowired
    RedisUtil redisUtil;

    @Autowired
    PInvoiceSendLogDao  pInvoiceSendLogDao;


    @Autowired
    PimQueryMapper pimQueryMapper;

    @Autowired
    PimInvoiceBusinessDao pimInvoiceBusinessDao;

    /**
     * Whitelist of local file suffixes that downloadFileToDir accepts. It is split on commas with
     * no trimming, so configured entries must not contain spaces. Suffixes such as .zip or .xlsx
     * are recognised by commonSuffix but still rejected unless they are added here.
     */
    @Value("#{'${pim.download.imageTypeSuffixs:.jpg,.ofd,.png,.jpeg,.ofd,.pdf,.xml}'.split(',')}")
    private List<String> imageTypeSuffixs;

    /*
    * 根据authStatus与invoiceEntity中的status等相关信息比对判断生成一个合适的认证状态值并返回
     */
    public Integer calculateAuthStatus(Integer authStatus, PimInvoiceMainEntity invoiceEntity){
        // A missing or DEFAULT requested status is treated as PRE_AUTH, so every later rule
        // compares against a concrete value.
        if (authStatus == null || PimAuthStatusEnum.DEFAULT.code().equals(authStatus)) {
            authStatus = PimAuthStatusEnum.PRE_AUTH.code();
        }
        Integer oldAuthStatus = invoiceEntity.getAuthStatus();
        Integer status = invoiceEntity.getStatus();
        String type = invoiceEntity.getInvoiceType();
        logger.info("认证状态计算逻辑--执行开始，invoiceId[{}],status[{}],authStatus[{}],oldAuthStatus[{}]", invoiceEntity.getId(), status, authStatus, oldAuthStatus);
        //非可认证状态
        PimInvoiceBusinessEntity pimInvoiceBusinessEntity = pimInvoiceBusinessDao.selectByPrimaryKey(invoiceEntity.getId());
        // A business row whose ncpType is SELF or PURCHASED makes an invoice eligible even when
        // its type is outside the list below. A missing business row counts as not NCP.
        boolean isNcp = pimInvoiceBusinessEntity != null && Arrays.asList(InvoiceNcpTypeEnum.SELF.getCode(), InvoiceNcpTypeEnum.PURCHASED.getCode()).contains(pimInvoiceBusinessEntity.getNcpType());
        // This type check runs before any status check. An ineligible type therefore gets
        // NOT_ALLOW even when it is deleted or retreated.
        if (!PimInvoiceTypeEnum.S.code().equals(type) && !PimInvoiceTypeEnum.V.code().equals(type) && !PimInvoiceTypeEnum.CT.code().equals(type) && !PimInvoiceTypeEnum.SE.code().equals(type) && !InvoiceTypeEnum.ELECTRONIC_INVOICE_QS.value().equals(type) && !InvoiceTypeEnum.ELECTRONIC_INVOICE_SZ.value().equals(type) && !isNcp) {
            logger.info("认证状态计算逻辑--发票类型不能认证,invoiceId[{}]，invoiceType[{}]", invoiceEntity.getId(), type);
            return PimAuthStatusEnum.NOT_ALLOW.code();
        }

        // A CT invoice is eligible only when specialInvoiceFlag equals the TOLL code.
        if (PimInvoiceTypeEnum.CT.code().equals(type) && !PimSpecialInvoiceFlagEnum.TOLL.code().equals(invoiceEntity.getSpecialInvoiceFlag())) {
            logger.info("认证状态计算逻辑--不含通行费标记的通行费发票不可认证,invoiceId[{}]，invoiceType[{}]", invoiceEntity.getId(), type);
            return PimAuthStatusEnum.NOT_ALLOW.code();
        }
        // Only a negative amount is rejected, so zero passes. amountWithTax must be non-null,
        // because BigDecimal.compareTo(null) throws NullPointerException.
        if (BigDecimal.ZERO.compareTo(invoiceEntity.getAmountWithTax()) > 0) {
            logger.info("认证状态计算含税金额小于0不可认证,invoiceId[{}]", invoiceEntity.getId());
            return PimAuthStatusEnum.NOT_ALLOW.code();
        }

        // This is a lexicographic string comparison, so it orders correctly only when
        // paperDrewDate uses the same fixed-width digit format as the cutoff. It applies only to
        // invoices whose stored status is still PRE_AUTH, and paperDrewDate must be non-null.
        if (invoiceEntity.getPaperDrewDate().compareTo("20170101") < 0 && PimAuthStatusEnum.PRE_AUTH.code().equals(oldAuthStatus)) {
            logger.info("认证状态计算逻辑--早于2017年1月1日的未勾选发票置为不可勾选,invoiceId[{}]", invoiceEntity.getId());
            return PimAuthStatusEnum.NOT_ALLOW.code();
        }
        //新状态为未生效，已删除
        if (PimStatusEnum.DEFAULT.code().equals(status) || PimStatusEnum.DELETED.code().equals(status)) {
            logger.info("认证状态计算逻辑--无发票状态或已删除,invoiceId[{}]", invoiceEntity.getId());
            // DEFAULT or DELETED invoices end with DEFAULT whatever status was requested. Because
            // this check comes after the type, amount and date checks, an ineligible deleted
            // invoice still returns NOT_ALLOW.
            return PimAuthStatusEnum.DEFAULT.code();
        }
        //已退票
        if (PimRetreatStatusEnum.RETREAT.code().equals(invoiceEntity.getRetreatStatus())) {
            //不可转变状态，此时保持原值
            if (PimAuthStatusEnum.IN_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(oldAuthStatus) ||
                    PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(oldAuthStatus)) {
                logger.info("认证状态计算逻辑--已退票，原认证状态为勾选中||勾选成功||抵扣异常||已确认抵扣，则保持认证状态不变,invoiceId[{}]，authStatus[{}],oldAuthStatus[{}]", invoiceEntity.getId(), authStatus, oldAuthStatus);
                // A retreated invoice keeps an in-progress, successful, abnormal or deducted
                // status unchanged. In this branch the requested value is ignored.
                return oldAuthStatus;
            }
            //可以转变状态
            else {
                logger.info("认证状态计算逻辑--已退票，原认证状态为未勾选||勾选失败||不可勾选，则不可勾选,invoiceId[{}]", invoiceEntity.getId());
                // Every other old status of a retreated invoice becomes NOT_ALLOW. That includes
                // PRE_AUTH, FAIL_AUTH, NOT_ALLOW and null.
                return PimAuthStatusEnum.NOT_ALLOW.code();
            }
        } else {
            //非已退票，非正常状态
            if (!PimStatusEnum.NORMAL.code().equals(status) && !PimStatusEnum.BE_PART_RED.code().equals(status)) {
                //发票状态非正常，认证成功转抵扣异常
                if (PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus)) {
                    logger.info("认证状态计算逻辑--发票状态非正常，认证成功转为认证异常,invoiceId[{}]", invoiceEntity.getId());
                    // Here the requested value decides, not the old one. For example, a requested
                    // DEDUCTION_SUCCESS on an invoice whose status is neither NORMAL nor
                    // BE_PART_RED is stored as ABNORMAL_AUTH.
                    return PimAuthStatusEnum.ABNORMAL_AUTH.code();
                } else if (PimAuthStatusEnum.PRE_AUTH.code().equals(authStatus) || PimAuthStatusEnum.IN_AUTH.code().equals(authStatus)
                        || PimAuthStatusEnum.FAIL_AUTH.code().equals(authStatus)) {
                    logger.info("认证状态计算逻辑--发票状态非正常，未认证,勾选失败，勾选中转为不可认证,invoiceId[{}]", invoiceEntity.getId());
                    return PimAuthStatusEnum.NOT_ALLOW.code();
                } else if (PimAuthStatusEnum.SUCCESS_AUTH.code().equals(authStatus)) {
                    //发票状态非正常，勾选成功转为不可认证
                    return PimAuthStatusEnum.NOT_ALLOW.code();
                } else {
                    // Requested values outside the listed ones, such as ABNORMAL_AUTH or
                    // NOT_ALLOW, pass through unchanged for a non-normal invoice.
                    return authStatus;
                }
            } else {
                //发票状态正常
                //待更新认证状态为IN_AUTH，SUCCESS_AUTH，DEDUCTION_SUCCESS，FAIL_AUTH
                if (PimAuthStatusEnum.IN_AUTH.code().equals(authStatus) || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(authStatus)
                        || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus) || PimAuthStatusEnum.FAIL_AUTH.code().equals(authStatus)) {
                    logger.info("认证状态计算逻辑--发票状态正常，待更新认证状态为勾选中||勾选成功||已确认抵扣||勾选失败，则允许改变,invoiceId[{}]，authStatus[{}],oldAuthStatus[{}]", invoiceEntity.getId(), authStatus, oldAuthStatus);
                    // For a normal invoice, an explicit progress or result status always wins over
                    // the old one.
                    return authStatus;
                }
                //原认证状态为IN_AUTH，SUCCESS_AUTH，DEDUCTION_SUCCESS
                if (PimAuthStatusEnum.IN_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(oldAuthStatus)
                        || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(oldAuthStatus)) {
                    logger.info("认证状态计算逻辑--发票状态正常，原认证状态为勾选中||勾选成功||已确认抵扣，则保持认证状态不变,invoiceId[{}]，authStatus[{}],oldAuthStatus[{}]", invoiceEntity.getId(), authStatus, oldAuthStatus);
                    // The request at this point is PRE_AUTH or some other non-progress value, so a
                    // stored progress status is protected. Example: a null request becomes
                    // PRE_AUTH; with an old SUCCESS_AUTH the result stays SUCCESS_AUTH.
                    return oldAuthStatus;
                } else {
                    //原认证状态为抵扣异常，置回已确认抵扣
                    if (PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(oldAuthStatus)) {
                        logger.info("认证状态计算逻辑--发票状态正常，原认证状态为抵扣异常，则返回已确认抵扣，invoiceId：[{}], authStatus:[{}], oldAuthStatus[{}}]", invoiceEntity.getId(), authStatus, oldAuthStatus);
                        // When the invoice has returned to a normal status, an earlier
                        // ABNORMAL_AUTH recovers to DEDUCTION_SUCCESS. This reverses the downgrade
                        // made in the non-normal branch.
                        return PimAuthStatusEnum.DEDUCTION_SUCCESS.code();
                    }
                    //原认证状态为不可勾选，置回正常
                    if (PimAuthStatusEnum.NOT_ALLOW.code().equals(oldAuthStatus)) {
                        logger.info("认证状态计算逻辑--发票状态正常，原认证状态为不可勾选，则返回正常, invoiceId:[{}]", invoiceEntity.getId());
                        // NOT_ALLOW recovers to PRE_AUTH once the invoice is normal and passes the
                        // eligibility checks above.
                        return PimAuthStatusEnum.PRE_AUTH.code();
                    } else {
                        //原认证状态为未勾选，勾选失败，则允许改变
                        logger.info("认证状态计算逻辑--发票状态正常，原认证状态为未勾选||勾选失败，则允许改变，invoiceId[{}]", invoiceEntity.getId());
                        // The old status is PRE_AUTH, FAIL_AUTH or null, so the requested value is
                        // used as given.
                        return authStatus;
                    }
                }
            }
        }
    }


    /**
     * 获取外部系统名称，若缓存有则从缓存获取，若无则数据表查询
     * @param sysId
     * @param sysCode
     * @return
     */
    public String getSysName(String sysId, String sysCode){
        String sysName = null;
        // The key joins the prefix and both arguments with no separator, and a null argument
        // appends the text "null".
        String cacheKey = new StringBuilder("getSysName")
                .append(sysId)
                .append(sysCode).toString();
        sysName = (String)PimCacheUtil.get(cacheKey);
        //缓存无数据， 数据库查询
        if(sysName == null){
            PimInvoiceSyscodeExample syscodeExample = new PimInvoiceSyscodeExample();
            syscodeExample.or().andSysIdEqualTo(sysId).andSysCodeEqualTo(sysCode);
            PimInvoiceSyscodeEntity syscodeEntity = pimInvoiceSyscodeDao.selectOneByExample(syscodeExample);
            if(syscodeEntity != null){
                sysName = syscodeEntity.getSysName();
                // Only found names are cached. A sysId/sysCode pair with no row goes to the
                // database on every call and returns null.
                PimCacheUtil.put(cacheKey, sysName);
            }
            return sysName;
        }
        return sysName;
    }


    /**
     * 通过分组代码和编码获取返回具体关于编码对应的文字描述
     * @param groupCode
     * @param code
     * @return
     */
    public String getCodeName(String groupCode, String code) {
        String cacheKey = new StringBuilder("getCodeName").append(groupCode).append(code).toString();
        String codeName  = (String) PimCacheUtil.get(cacheKey);
        // Only a non-empty cached name counts as a hit. An empty string cached by the comma branch
        // therefore triggers a fresh remote lookup. code must be non-null, because indexOf is
        // called on it below.
        if (StringUtils.isNotEmpty(codeName)){
            return codeName;
        }
        //purconfig存在code为1,2,3这样字符串，先拆解再循环
        if (code.indexOf(",")!= -1){
            // For a comma-separated code, the whole group is fetched once and filtered locally.
            // Example: code "1,3" against group entries 1→A, 2→B, 3→C gives "A,C". Output order
            // follows the client's list, not the order of the input codes, and codes with no entry
            // are dropped.
            List<CommonCodeDTO> commonCodeList = fieldOpenClient.getCommonCode(CommonCodeDTO.builder().groupCode(groupCode).build());
            if (CollectionUtils.isEmpty(commonCodeList)) {
                // An empty group falls back to the raw code and is not cached, so the next call
                // asks the client again.
                return code;
            }
            List<String> codeArr = Arrays.stream(code.split(",")).collect(Collectors.toList());
            codeName = commonCodeList.stream().filter(r -> codeArr.contains(r.getCode())).map(CommonCodeDTO::getCodeValue).collect(Collectors.joining(","));
        } else {
            List<CommonCodeDTO> commonCode = fieldOpenClient.getCommonCode(CommonCodeDTO.builder().groupCode(groupCode).code(code).build());
            if (CollectionUtils.isEmpty(commonCode)) {
                return code;
            }
            // For a single code only the first returned entry is used.
            codeName = commonCode.get(0).getCodeValue();
        }
        PimCacheUtil.put(cacheKey, codeName);
        return codeName;
    }


    /**
     * 根据sysId获取所有外部系统的code-name键值对
     * @param sysId
     * @return
     */
    public Map<String, String> getSysCodeNameMap(String sysId){
        String cacheKey = new StringBuilder("getSysCodeNameMap").append(sysId).toString();
        Map<String, String> syscodeMap = (Map<String, String>)PimCacheUtil.get(cacheKey);
        if(syscodeMap != null){
            logger.debug("getSysCodeNameMap从缓存获取数据成功，sysId[{}]", sysId);
            return syscodeMap;
        }else{
            PimInvoiceSyscodeExample syscodeExample = new PimInvoiceSyscodeExample();
            syscodeExample.or().andSysIdEqualTo(sysId);
            List<PimInvoiceSyscodeEntity> syscodeEntityList = pimInvoiceSyscodeDao.selectByExample(syscodeExample);
            // Collectors.toMap throws IllegalStateException if two rows share a sysCode, and
            // NullPointerException if a sysName is null. Each sysCode must therefore be unique
            // within a sysId and have a name.
            syscodeMap = syscodeEntityList.stream()
                    .collect(
                            Collectors.toMap(
                                    r -> r.getSysCode(),
                                    r -> r.getSysName()));

            // An empty result is cached as an empty map, not as null, so later calls for that
            // sysId skip the database.
            PimCacheUtil.put(cacheKey, (Serializable)syscodeMap);

        }
        return syscodeMap;
    }



    /**
     * 如果字段名为camelCase格式，返回数据库名字段，若不是则返回null
     * @param fieldCamelCase
     * @return
     */
    public String switchCamelToData(String fieldCamelCase){
        String fieldDataCase = null;
        String cacheKey = new StringBuilder("switchCamelToData").append(fieldCamelCase).toString();
        //缓存有数据
        fieldDataCase = (String)PimCacheUtil.get(cacheKey);
        // Returns null when no dictionary row exists. That miss is not cached, so each such call
        // queries the database again.
        if(fieldDataCase == null){
            //缓存无数据 数据库查询
            PimInvoiceCustomDictExample dictExample = new PimInvoiceCustomDictExample();
            dictExample.or().andFieldCamelCaseEqualTo(fieldCamelCase);
            PimInvoiceCustomDictEntity customDictEntity = pimInvoiceCustomDictDao.selectOneByExample(dictExample);
            if(customDictEntity != null){
                fieldDataCase = customDictEntity.getFieldDataCase();
                //将查询结果存入缓存
                PimCacheUtil.put(cacheKey, fieldDataCase);
            }
        }else{
            logger.debug("switchCamelToData从缓存获取数据成功，fieldCamelCase[{}]", fieldCamelCase);
        }
        return fieldDataCase;
    }

    /*根据驼峰返回数据键集合*/
    public List<String> switchCamelToDataList(List<String> fieldCamelCaseList) {
        // This path bypasses the cache. Output order follows the database result, not the input
        // list, and names with no dictionary row are dropped, so the list can be shorter than the
        // input.
        return getCustomDictByCamel(fieldCamelCaseList).stream().map(r -> r.getFieldDataCase()).collect(Collectors.toList());
    }

    /**
     * 根据驼峰集合获取数据库实体字典
     * @param fieldCamelCaseList
     * @return
     */
    public List<PimInvoiceCustomDictEntity> getCustomDictByCamel(List<String> fieldCamelCaseList) {
        PimInvoiceCustomDictExample dictExample = new PimInvoiceCustomDictExample();
        dictExample.or().andFieldCamelCaseIn(fieldCamelCaseList);
        return pimInvoiceCustomDictDao.selectByExample(dictExample);
    }


    /*
    * 自定义条件, 根据驼峰获取数据库实体字典
     */
    public PimInvoiceCustomDictEntity getCustomDict(String fieldCamelCase) {
        if (StringUtils.isBlank(fieldCamelCase)) {
            return null;
        }
        PimInvoiceCustomDictEntity customDictEntity;
        String cacheKey = "getCustomDict" + fieldCamelCase;
        // Any exception in the cache-first path, such as a cached value of another type failing
        // the cast, falls back to a direct query whose result is not cached. An exception from
        // that query propagates.
        try {
            customDictEntity = (PimInvoiceCustomDictEntity) PimCacheUtil.get(cacheKey);
            if (customDictEntity == null) {
                PimInvoiceCustomDictExample dictExample = new PimInvoiceCustomDictExample();
                dictExample.or().andFieldCamelCaseEqualTo(fieldCamelCase);
                customDictEntity = pimInvoiceCustomDictDao.selectOneByExample(dictExample);
                if (customDictEntity != null) {
                    PimCacheUtil.put(cacheKey, customDictEntity);
                }
            } else {
                logger.debug("getCustomDict从缓存获取数据成功，fieldCamelCase[{}]", fieldCamelCase);
            }
            return customDictEntity;
        } catch (Exception e) {
            PimInvoiceCustomDictExample dictExample = new PimInvoiceCustomDictExample();
            dictExample.or().andFieldCamelCaseEqualTo(fieldCamelCase);
            customDictEntity = pimInvoiceCustomDictDao.selectOneByExample(dictExample);
            return customDictEntity;
        }
    }


    /**
     * 下载管理平台数据下载完成通知
     * @param downloadEntity
     * @param status
     * @param downloadUrl
     * @param remark
     */

    public void downloadNotify(PimInvoiceDownloadEntity downloadEntity, Integer status, String downloadUrl, String remark, String fileName){
        // Used as the message title when downloadType matches no DownloadTypeEnum value.
        String downloadFileName = "未知下载类型";
        DownloadTypeEnum downloadEnum = DownloadTypeEnum.fromValue(downloadEntity.getDownloadType());
        if(null != downloadEnum){
            downloadFileName = downloadEnum.desc();
        }
        //下载成功
        if(status == 1){
            pimExternalService.sendUserMessage(downloadEntity.getDownloadGroupId(), downloadEntity.getDownloadUserId(), downloadEntity.getDownloadUserName(), downloadFileName, fileName, downloadUrl);
        }else if(status == 2){
            // The message joins three parts with ":" and takes its time from the current local
            // clock when the notification is sent. The failure message is sent with a null
            // download URL.
            String msgContent = Joiner.on(":").join("任务提交时间", DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分dd秒") + "  下载失败", remark);
            pimExternalService.sendUserMessage(downloadEntity.getDownloadGroupId(), downloadEntity.getDownloadUserId(), downloadEntity.getDownloadUserName(), downloadFileName, msgContent, null);
        }
    }

    /**
     * Known suffixes used to normalise a messy suffix argument, such as ".pdf?x=1" becoming
     * ".pdf", before the whitelist check.
     */
    private static List<String> commonSuffix = Arrays.asList(".jpg", ".png", ".jpeg", ".ofd", ".pdf", ".zip", ".xlsx", ".xls", ".doc");
    /**下载OSS文件到本地目录
     * @param downloadUrl 下载地址
     * @param destFileDir 目标文件夹地址
     * @param fileName    目标文件名称
     * @param suffix      后缀
     * @throws Exception
     */
    public void downloadFileToDir( String downloadUrl, String destFileDir, String fileName, String suffix, int originFile) throws Exception{
        logger.info("downloadUrl:{},destFileDir:{},fileName{},suffix:{},originFile:{}",downloadUrl,destFileDir,fileName,suffix,originFile);
        // A URL containing "key=" is treated as an OSS object. The key is the text between the
        // first "key=" and any later occurrence.
        boolean existKey = StringUtils.contains(downloadUrl, "key=");
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            if (existKey) {
                // For OSS URLs the stream is opened before the suffix is checked. The finally
                // block closes it on every exit, including rejection.
                inputStream = getInputStream(downloadUrl.split("key=")[1]);
            }
            //如果原文件DB里面 fileName未获取到后缀，可能导致无法下载，此类文件也必须强制获取后缀
            boolean isHaveSuffix = false;
            // suffix must be non-null. Every entry is tested and the last match wins: ".xlsx" also
            // contains ".xls", which comes later in the list, so it ends as ".xls".
            for (String str : commonSuffix) {
                if (suffix.indexOf(str) != -1) {
                    isHaveSuffix = true;
                    suffix = str;
                }
            }
            //未识别到后缀时，按原始文件类型或文件头确定后缀
            if (!isHaveSuffix) {
                try {
                    // When no suffix was recognised, the stored originFile code picks OFD, PDF or
                    // XML directly. Only for other codes are the file's header bytes read over a
                    // separate HTTP connection.
                    if (OriginFileEnum.OFD.getCode() == originFile) {
                        suffix = ".ofd";
                    } else if (OriginFileEnum.PDF.getCode() == originFile) {
                        suffix = ".pdf";
                    } else if(OriginFileEnum.XML.getCode()==originFile){
                        suffix=".xml";
                    }else{
                        //如果DB没有获取到文件后缀，则通过文件流的文件头进行识别，返回后缀名
                         connection = PimHttpUtil.getInputStreamByFileUrl(downloadUrl);
                         InputStream headerStream = connection.getInputStream();
                         FileTypeDictEnum fileTypeDictEnum = FileUtil.getFileSuffix2(headerStream);
                         // An unrecognised header yields just ".", which then fails the whitelist
                         // check below.
                         suffix = "." + (Objects.isNull(fileTypeDictEnum) ? "" : fileTypeDictEnum.getFileSuffix());
                    }
                } catch (Exception e){
                    // Detection errors are only logged, so the suffix keeps its earlier value and
                    // the whitelist check makes the final decision.
                    logger.error("获取文件后缀异常:{}", JSON.toJSONString(e));
                }
            }
            //识别合法的文件格式后再下载
            if (!imageTypeSuffixs.contains(suffix)){
                logger.error("下载的文件类型不是合法的文件类型,suffix:{},downloadUrl:{}", suffix, downloadUrl);
                throw new RuntimeException("下载的文件类型不是合法的文件类型");
            }

            // The path is built by plain concatenation, so destFileDir must end with a path
            // separator.
            File destFile = new File(destFileDir + fileName + suffix);
            File pfile = destFile.getParentFile();
            if(!pfile.exists()){
                pfile.mkdirs();
            }
            // An existing target file is neither overwritten nor re-downloaded.
            if(!destFile.exists()){
                if (existKey) {
                    FileUtils.copyInputStreamToFile(inputStream, destFile);
                } else {
                    HttpUtil.downloadFileFromUrl(downloadUrl, destFile);
                }
            }
        } catch (Exception e){
            throw e;
        }finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }
    /**
     * Downloads the OSS object to a local path equal to the key, relative to the working
     * directory, and opens it. A file already at that path is reused without downloading. The
     * finally block deletes the local copy after the stream is opened, whether or not opening
     * succeeded.
     */
    private InputStream getInputStream(String ossKey) throws IOException {
        File file = new File(ossKey);
        try {
            if (!file.exists()) {
                fileTools.createFile(ossKey);
                ossUtil.downLoadToLocalPath(ossKey, file.getAbsolutePath());
            }
            InputStream inputStream = new FileInputStream(file);
            return inputStream;
        } catch (IOException e) {
            throw e;
        } finally {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Each entry maps a mismatch message to an extractor for one field. The LinkedHashMap keeps
     * insertion order, so fields are checked, and the first mismatch logged, in the order below.
     */
    private final static Map<String, Function<MsPimInvoiceCompareInfoRow, Object>> compareCheck = createCompareCheck();

    private static Map<String, Function<MsPimInvoiceCompareInfoRow, Object>> createCompareCheck() {
        Map<String, Function<MsPimInvoiceCompareInfoRow, Object>> map = new LinkedHashMap<>();
        map.put("开票日期比对不一致", info -> info.getPaperDrewDate());
        // Amount strings are parsed to BigDecimal. A null or non-numeric string throws, and
        // compareInfo catches that and treats the field as matching.
        map.put("不含税金额比对不一致", info -> new BigDecimal(info.getAmountWithoutTax()));
        map.put("含税金额比对不一致", info -> new BigDecimal(info.getAmountWithTax()));
        map.put("税额比对不一致", info -> new BigDecimal(info.getTaxAmount()));
        map.put("购方税号比对不一致", info -> info.getPurchaserTaxNo());
        map.put("销方税号比对不一致", info -> info.getSellerTaxNo());
        map.put("机器编码比对不一致", info -> info.getMachineCode());
        map.put("校验码比对不一致", info -> info.getCheckCode());
        map.put("密文比对不一致", info -> info.getCipherText());
        return map;
    }


    /**
     * 发票信息比对
     * 主信息与待比对信息（最多取三条，不足时以主信息补齐）逐项比对，全部一致时返回true
     * @param invoiceId
     * @param mainCompareInfo
     * @param compareInfoList
     * @return
     */
    public boolean compareInfo(Long invoiceId, MsPimInvoiceCompareInfoRow mainCompareInfo, List<MsPimInvoiceCompareInfoRow> compareInfoList) {
        if (mainCompareInfo == null) {
            logger.warn("发票信息比对--传入主信息不能为空！");
            return false;
        }
        if (CollectionUtils.isEmpty(compareInfoList)) {
            logger.warn("发票信息比对--传入待比较信息不能为空！");
            return false;
        }

        // With fewer than three rows, the missing slots are filled with the main row itself.
        // Example: a one-row list gives the tuple (main, row0, main, main). Rows after the third
        // are ignored.
        MsPimInvoiceCompareInfoRow compareInfo1 = compareInfoList.get(0);
        MsPimInvoiceCompareInfoRow compareInfo2 = compareInfoList.size() < 2 ? mainCompareInfo : compareInfoList.get(1);
        MsPimInvoiceCompareInfoRow compareInfo3 = compareInfoList.size() < 3 ? mainCompareInfo : compareInfoList.get(2);

        Tuple4<MsPimInvoiceCompareInfoRow, MsPimInvoiceCompareInfoRow, MsPimInvoiceCompareInfoRow, MsPimInvoiceCompareInfoRow> tuple = Tuple.of(mainCompareInfo, compareInfo1, compareInfo2, compareInfo3);
        // anyMatch stops at the first field whose four values disagree, so at most one mismatch is
        // logged per call. true here means a mismatch was found.
        Boolean checkResult = compareCheck.entrySet().stream().anyMatch(r -> {
            Function<MsPimInvoiceCompareInfoRow, Object> f = r.getValue();
            try {
                if (!PimCommonTools.compareThree(f.apply(tuple._1), f.apply(tuple._2), f.apply(tuple._3), f.apply(tuple._4))) {
                    logger.info("发票信息比对--{}，invoiceId[{}]", r.getKey(), invoiceId);
                    return true;
                }
                return false;
            } catch (Exception e) {
                // An extraction or comparison error logs the field and counts it as matching, so
                // the remaining fields are still checked.
                logger.error("发票信息比对--参数转换异常{}, {}", r.getKey(), e);
                return false;
            }
        });

        if (checkResult) {
            return false;
        }
        logger.info("发票信息比对--比对一致，invoiceId[{}]", invoiceId);
        return true;
    }

    /**
     * 单一字段的自定义条件判断
     */
    public Boolean doSingleCustomCheck(String invoiceContent, String operator, List<String> ruleContent) {
        if ("isEmpty".equals(operator)) {
            // Only an exact empty string counts as empty. A null invoiceContent returns false.
            return "".equals(invoiceContent);
        }
        if ("eq".equals(operator)) {
            return ruleContent.contains(invoiceContent);
        }
        if ("noteq".equals(operator)) {
            return !ruleContent.contains(invoiceContent);
        }
        // If no rule is a substring, execution falls through the remaining checks to the final
        // FALSE. Example: content "ABC Ltd" with rule "BC" gives true here and false for
        // notfulllike.
        if ("fulllike".equals(operator)) {
            for (String singleRule : ruleContent) {
                if (invoiceContent.contains(singleRule)) {
                    return Boolean.TRUE;
                }
            }
        }
        if ("notfulllike".equals(operator)) {
            for (String singleRule : ruleContent) {
                if (invoiceContent.contains(singleRule)) {
                    return Boolean.FALSE;
                }
            }
            return Boolean.TRUE;
        }
        // Unknown operators always evaluate to false.
        return Boolean.FALSE;
    }

    /**
     * 多对象的自定义条件判断
     */
    public Boolean doMultiCustomCheck(List<String> invoiceContent, String operator, List<String> ruleContent) {
        // true when any invoice value is exactly the empty string.
        if ("isEmpty".equals(operator)) {
            return invoiceContent.contains("");
        }

        // Both flags are computed once over every value/rule pair, and each operator only reads
        // them. An exact match sets both flags, because an equal string also contains the rule.
        Boolean eqCheck = Boolean.FALSE;
        Boolean fulllikeCheck = Boolean.FALSE;
        for (String singleInvoice : invoiceContent) {
            for (String singleRule : ruleContent) {
                if (singleRule.equals(singleInvoice)) {
                    eqCheck = Boolean.TRUE;
                    fulllikeCheck = Boolean.TRUE;
                } else if (singleInvoice.contains(singleRule)) {
                    fulllikeCheck = Boolean.TRUE;
                }
            }
        }
        // Example: values ["A1","B"] with rule "A" give eqCheck false and fulllikeCheck true. So
        // eq is false, noteq true, fulllike true and notfulllike false.
        if ("eq".equals(operator)) {
            return eqCheck;
        }
        if ("noteq".equals(operator)) {
            return !eqCheck;
        }
        if ("fulllike".equals(operator)) {
            return fulllikeCheck;
        }
        if ("notfulllike".equals(operator)) {
            return !fulllikeCheck;
        }
        return Boolean.FALSE;
    }

    /**
     * 获取货物或应税劳务名称
     *
     * @param cargoName
     * @return
     */
    public String getCargoNameFromInvoice(String cargoName) {
        String origin = cargoName;
        String s = "*";
        int count = 0;
        // Each pass drops everything up to and including the next "*". With two or more stars the
        // text after the last one remains. Example: "*Tax*Pen" goes to "Tax*Pen", then "Pen",
        // count 2, result "Pen". "*Pen" has count 1 and is returned unchanged. cargoName must be
        // non-null.
        while (cargoName.indexOf(s) >= 0) {
            cargoName = cargoName.substring(cargoName.indexOf(s) + s.length());
            count++;
        }
        if(count >= 2){
            return cargoName;
        }
        return origin;
    }

    /**
     * 获取服务名字简称
     *
     * @param cargoName
     * @return
     */
    public String getShortNameFromInvoice(String cargoName) {
        // A name without "*" yields an empty string instead of calling InvoiceUtil.
        if (cargoName.contains("*")) {
            //包含*号表示已经做了发票提取和匹配
            return InvoiceUtil.getTaxShort(cargoName);
        }
        return "";
    }

    /**
     * 去除指定字符串中指定字符
     *
     * @param str   需要去除字符的字符串
     * @param regEx 需要去除的字符正则
     * @return 去除后的字符串
     */
    public static String deleteChar(String str, String regEx) {
        // 编译正则表达式
        Pattern p = Pattern.compile(regEx);
        // The pattern is compiled on every call, and the result is trimmed after removal. Example:
        // deleteChar(" a-b ", "-") gives "ab".
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 解析代开发票
     * @param entity
     */
    public void analysisIssueMessage(PimInvoiceMainEntity entity) {
        if (StringUtils.isBlank(entity.getSellerTaxNo())) {
            return;
        }
        // The issue flag is set as soon as the seller tax number contains "DK" and has exactly 15
        // characters, even when there is no remark to parse.
        if (entity.getSellerTaxNo().contains("DK") && entity.getSellerTaxNo().length() == 15) {
            entity.setIssueFlag(1);
            String remark = entity.getRemark();
            if (StringUtils.isEmpty(remark)) {
                return;
            }
            // The match includes its 7-character prefix, six characters plus the colon, which
            // substring(7) below strips. The name pattern takes the shortest text after its label
            // up to a '<', '&', whitespace or the end of the remark.
            String issueTaxNo = PimCommonTools.substringByRegex("代开企业税号:[a-zA-Z0-9]+", remark);
            String issueName = PimCommonTools.substringByRegex("(?<=代开企业名称:).*?(?=<|&|\\s|$)", remark);

            //截去企业名称中关键字及其后的内容
            issueName = subWithKeywords(issueName);

            //备注存在但未解析出企业名称时记录预警
            if (StringUtils.isNotBlank(remark) && StringUtils.isBlank(issueName)) {
                // The remark is known to be non-empty here, so this logs every case where the name
                // pattern found nothing or the keyword cut left a blank name.
                log.info("代开解析预警[{}]备注[{}]解析失败,当前正则[{}]", entity.getInvoiceNo(), remark, "(?<=代开企业名称:).*?(?=<|&|\\s|$)");
            }
            // Stored as an empty string rather than null when the remark carries no tax number.
            entity.setIssueTaxNo(StringUtils.isEmpty(issueTaxNo) ? "" : issueTaxNo.substring(7));
            entity.setIssueName(issueName);
        }
    }

    private String subWithKeywords(String str) {

        // Truncates before the first occurrence of the keyword. A null input stays null because
        // StringUtils.contains returns false for null.
        for (String key : Collections.singletonList("增值税")) {
            if (StringUtils.contains(str, key)) {
                str = StringUtils.substring(str, 0, str.indexOf(key));
            }
        }
        return str;
    }

    public static <T> void reflectSetValue(T t, String fieldName, Object value) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself. An inherited or
        // unknown name throws NoSuchFieldException, and setAccessible allows writing private
        // fields.
        Field field = t.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(t, value);
    }

    /**
     * 购方数据权限校验
     *
     * 根据发票的购方税号与业务租户ID查询，是否拥有权限
     * @param tenantId 业务租户ID
     * @param taxNo 发票的购方税号
     * @return true-有权限，false-无权限
     */
    public boolean isPermissionByTaxNoScope(Long tenantId, String taxNo) {
        // A missing tax number is treated as permitted.
        if (org.apache.commons.lang.StringUtils.isEmpty(taxNo)) {
            return Boolean.TRUE;
        }
        String key = String.format("%s:%s", "phoenix:getOwnerCompanyInfoByTaxNo", taxNo);
        // This method only reads this Redis key and never writes it, so a miss goes to the user
        // center on every call.
        Company company = (Company)redisUtil.get(key);
        try {
            if (company == null) {
                UcenterResponse<Company> response = ucenterClient.getCompanyInfoByTaxNum(taxNo);
                if (logger.isDebugEnabled()) {
                    logger.info("根据税号从用户中心获取到的campany记录:{},{}", taxNo, JSON.toJSONString(response));
                }
                // Access is granted when the company's host tenant equals tenantId, or failing
                // that when any related tenant does. A null tenantId or host tenant throws, which
                // the catch below turns into false.
                if (response.getResult() != null && response.getResult().getHostTenantId().longValue() == tenantId.longValue()) {
                    return Boolean.TRUE;
                }
                if (response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getRelatedTenants())) {
                    return response.getResult().getRelatedTenants().stream().anyMatch(o -> o.getTenantId().equals(tenantId));
                }

            } else {
                if (logger.isDebugEnabled()) {
                    logger.info("根据税号从缓存中获取到的company记录:{},{}", taxNo, JSON.toJSONString(company));
                }
                if (company.getHostTenantId().longValue() == tenantId.longValue()) {
                    return Boolean.TRUE;
                }
                if (CollectionUtils.isNotEmpty(company.getRelatedTenants())) {
                    return company.getRelatedTenants().stream().anyMatch(o -> o.getTenantId().equals(tenantId));
                }
            }
            // No company found, or a non-matching host with no related tenants, means no
            // permission.
            return Boolean.FALSE;
        } catch (Exception e) {
            log.error("user center get orgInfo error,purchaserTaxNum:{},{}", taxNo, e);
            // Any lookup or comparison failure denies access rather than propagating.
            return Boolean.FALSE;
        }
    }

    /**
     * 保存发票发送记录
     * @param invoiceSendRecordDTO
     */
    public void saveInvoiceSendRecord(InvoiceSendRecordDTO invoiceSendRecordDTO){
        PInvoiceSendLogEntity invoiceSendLogEntity = new PInvoiceSendLogEntity();
        // The id comes from idGenerator, and sendTime is always the current time. No time is taken
        // from the DTO.
        invoiceSendLogEntity.setId(idGenerator.nextId());
        invoiceSendLogEntity.setInvoiceNo(invoiceSendRecordDTO.getInvoiceNo());
        invoiceSendLogEntity.setInvoiceCode(invoiceSendRecordDTO.getInvoiceCode());
        invoiceSendLogEntity.setSendStatus(invoiceSendRecordDTO.getSendStatus());
        invoiceSendLogEntity.setSendType(invoiceSendRecordDTO.getSendType());
        invoiceSendLogEntity.setFileUrl(invoiceSendRecordDTO.getFileUrl());
        invoiceSendLogEntity.setRemark(invoiceSendRecordDTO.getRemark());
        invoiceSendLogEntity.setTenantId(invoiceSendRecordDTO.getTenantId());
        invoiceSendLogEntity.setSendTime(new Date());
        invoiceSendLogEntity.setDataSource(invoiceSendRecordDTO.getDataSource());
        pInvoiceSendLogDao.insertSelective(invoiceSendLogEntity);
    }

    /*
     *发票类型OFD、PDF、XML
     */
    public Map<Integer,String> handleInvoiceFileType(PimInvoiceMainEntity entity, String pdfUrl, String xmlUrl, String ofdUrl){
        final Map<Integer,String> map = new HashMap<>();
        //获取扫描件
        if (StringUtils.isNotBlank(ofdUrl)) {
            // When both URLs are given, the PDF block runs second and overwrites pdfUrl and
            // originFile on the entity. The map still keeps both. Example: OFD and PDF URLs set
            // the entity to the PDF URL with originFile PDF, and the map gets OFD, PDF and XML
            // keys.
            entity.setPdfUrl(ofdUrl);
            entity.setOriginFile(OriginFileEnum.OFD.getCode());
            map.put(FileTypeEnum.OFD.code(), ofdUrl);
        }

        if (StringUtils.isNotBlank(pdfUrl)) {
            entity.setPdfUrl(pdfUrl);
            entity.setOriginFile(OriginFileEnum.PDF.getCode());
            map.put(FileTypeEnum.PDF.code(), pdfUrl);
        }
        // The XML entry is added even when xmlUrl is blank or null.
        map.put(FileTypeEnum.XML.code(),xmlUrl);
        return map;
    }

    /*
    * 将远程地址的文件转存至OSS并返回下载地址，转存失败时返回原远程地址
     */
    public String getOssUrlByRemoteUrl(String remoteUrl,String fileName){
        log.info("getOssUrlByRemoteUrl,remoteUrl:{},fileName:{}",remoteUrl,fileName);
        // Blank arguments return an empty string, not remoteUrl.
        if (StringUtils.isEmpty(remoteUrl) || StringUtils.isEmpty(fileName)) {
            return "";
        }
        String dowloadUrl="";
        try {
            InputStream inputStream = HttpUtils.doGetInputStream(remoteUrl);
            String ossKey;
            try {
                // The file is uploaded under the PURCHASER module, and the returned key is turned
                // into a download URL.
                ossKey = ossUtil.uploadFileByInputStream(fileName,inputStream, Module.PURCHASER,true);
                dowloadUrl = ossUtil.fileKeyToDownloadUrl(ossKey);
            } finally {
                if(Collections.singletonList(inputStream).get(0) != null){
                    inputStream.close();
                }
            }
        }catch (Exception e){
            // Any fetch or upload failure is only logged, which leaves dowloadUrl empty.
            log.info("getOssUrlByRemoteUrl:{},异常",remoteUrl,e);
        }
        log.info("getOssUrlByRemoteUrl,远程地址:{},转换后地址:{}",remoteUrl,dowloadUrl);
        // On failure the caller gets the original remote URL back, so the result is never empty
        // for non-blank input.
        return StringUtils.isEmpty(dowloadUrl)?remoteUrl:dowloadUrl;
    }

    /**
     * 设置业务集合信息
     * @param pimInvoiceRowList
     */
    public void businessWrapper(List<MsPimInvoiceRow> pimInvoiceRowList){
        if(CollectionUtils.isEmpty(pimInvoiceRowList)){
            return;
        }
        // One batched query loads the business rows for all invoice ids instead of querying per
        // row.
        List<Long> invoiceIds = pimInvoiceRowList.stream()
                .map(MsPimInvoiceRow::getId)
                .collect(Collectors.toList());
        PimInvoiceBusinessExample invoiceBusinessExample = new PimInvoiceBusinessExample();
        invoiceBusinessExample.createCriteria().andIdIn(invoiceIds);
        // 业务信息集合
        List<PimInvoiceBusinessEntity> businessEntityList = pimInvoiceBusinessDao.selectByExample(invoiceBusinessExample);
        if(CollectionUtils.isEmpty(businessEntityList)){
            return;
        }
        Map<Long,PimInvoiceBusinessEntity> businessEntityMap = businessEntityList.stream()
                .collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (o1,o2) -> o1));
        // 业务集合设置
        pimInvoiceRowList.forEach( row -> {
            // Rows with no business record are left unchanged.
            if(!businessEntityMap.containsKey(row.getId())){
                return;
            }
            PimInvoiceBusinessEntity businessEntity = businessEntityMap.get(row.getId());
            // pimQueryMapper is given the business entity together with the row, and its return
            // value is not used.
            pimQueryMapper.invoiceBusinessEntityListToRowList(businessEntity, row);
        });
    }

}
