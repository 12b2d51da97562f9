/*
 * Wraps the calls this service makes to other services: company and organization lookups,
 * buyer–seller coordination checks, seller supplier ids and numbers, invoice data from four
 * sources for comparison, user messages, invoice-state pushes over RabbitMQ, blacklist and
 * sensitive-word checks, OFD-to-image conversion, tenant ids, source bill numbers and quota
 * lookups. Most lookups first read PimCacheUtil, and some also read Redis through redisUtil, under
 * keys built from their arguments. Reads from those caches mostly depend on isOpenCache being the
 * exact text "true". The tax-number overload of hasCoordination resolves both companies through
 * getCompanyInfoByTaxNo and then calls the id-based overload. checkBlackList and checkSenseWord
 * build their organization id list through getTenantOrgId, which calls getOrgId. Most methods
 * catch exceptions, log them and return a fallback such as null, false, "", 0 or an empty list
 * instead of throwing.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.bss.external.client.model.GetCoordinationInfoRequest;
import com.calnelor.bss.external.client.model.GetCoordinationInfoResponse;
import com.calnelor.notice.client.model.MsDoBase;
import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;
import com.calnelor.phoenix.bill.client.model.SourceBillNoRequest;
import com.calnelor.phoenix.bill.client.model.SourceBillNoResponse;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.casm.model.MsCasDetails;
import com.calnelor.phoenix.casm.model.MsCasIdentifierNo;
import com.calnelor.phoenix.casm.model.MsCasInfo;
import com.calnelor.phoenix.casm.model.MsListCasDetailsRequest;
import com.calnelor.phoenix.casm.model.MsListCasDetailsResult;
import com.calnelor.phoenix.casm.model.MsListCasRequest;
import com.calnelor.phoenix.casm.model.MsListCasResult;
import com.calnelor.phoenix.file.utils.DateUtils;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.BlackListResponseBean;
import com.calnelor.phoenix.pim.bean.MsBlackByKeyWordRequest;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.bean.TransferOfdToPictureBean;
import com.calnelor.phoenix.pim.bean.TransferOfdToPictureResponse;
import com.calnelor.phoenix.pim.client.AuthOpenClient;
import com.calnelor.phoenix.pim.client.BillClient;
import com.calnelor.phoenix.pim.client.BssCoordinationClient;
import com.calnelor.phoenix.pim.client.CasmIndexClient;
import com.calnelor.phoenix.pim.client.NewBlackClient;
import com.calnelor.phoenix.pim.client.NewSenseWordClient;
import com.calnelor.phoenix.pim.client.NoticeMessageClient;
import com.calnelor.phoenix.pim.client.PurconfigAuthQuotaClient;
import com.calnelor.phoenix.pim.client.RecFileClient;
import com.calnelor.phoenix.pim.client.SellerInvoiceClient;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.client.VerifyClient;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaReqParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.ucenter.constract.BlackClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.MessageMiddleClient;
import com.calnelor.phoenix.pim.client.ucenter.constract.SensitiveClient;
import com.calnelor.phoenix.pim.client.ucenter.model.MessageMiddleRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MessageMiddleResponse;
import com.calnelor.phoenix.pim.common.OpenapiSettings;
import com.calnelor.phoenix.pim.common.OpenapiTools;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.SenseWord;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceCompareMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimQueryMapper;
import com.calnelor.phoenix.pim.common.util.PimCacheUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSpreadDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSpreadEntity;
import com.calnelor.phoenix.recog.api.model.MsRecResponse;
import com.calnelor.phoenix.recog.api.model.file.MsFindPimInvoiceFileRequest;
import com.calnelor.phoenix.recog.api.model.file.MsRecogPimInvoiceFileInfo;
import com.calnelor.phoenix.risk.client.model.MsBlackListResponse;
import com.calnelor.phoenix.risk.client.model.MsGetSensitiveByKeyWordRequest;
import com.calnelor.phoenix.risk.client.model.MsRecordsListSearchResponse;
import com.calnelor.phoenix.risk.client.model.MsSensitiveInfo;
import com.calnelor.phoenix.tools.enums.TaxWareStatusEnum;
import com.calnelor.phoenix.tools.util.FileUtil;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.phoenix.verify.client.model.MsGetVryNineEleRequest;
import com.calnelor.phoenix.verify.client.model.MsVryNineEleResult;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.CoordinationRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaPram;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaResponse;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.OrgRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.seller.invoice.client.model.MsQueryInvoiceRequest;
import com.calnelor.xplat.aws.sqs.SqsService;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * < PIM 调用其他微服务的service.
 **/
@Service
public class PimExternalService extends BaseService {

    private static Logger logger = LoggerFactory.getLogger(PimExternalService.class);

    /**
     * Sent as the appid on the coordination request in hasCoordination and on the notice request
     * in sendUserMessage.
     */
    private static final String PIM_SERVICE_NAME = "phoenix-pim-service";

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    RedisUtil redisUtil;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    VerifyClient verifyClient;

    @Autowired
    AuthOpenClient authOpenClient;

    @Autowired
    SellerInvoiceClient sellerInvoiceClient;

    @Autowired
    RecFileClient recFileClient;

    @Autowired
    CasmIndexClient casmIndexClient;

    @Autowired
    NoticeMessageClient noticeMessageClient;

    @Autowired
    SqsService sqsService;

    /**
     * Compared with equals("true"), so only that exact lowercase text turns on cache reads. Any
     * other value, or an absent one, skips them. It also gates the Redis write in
     * getCompanyInfoByTaxNo.
     */
    @Value("${cache.isOpenCache}")
    String isOpenCache;

    @Autowired
    NewBlackClient newBlackClient;

    @Autowired
    private NewSenseWordClient newSenseWordClient;

    @Autowired
    OpenapiTools openapiTools;

    @Autowired
    OpenapiSettings openapiSettings;

    @Autowired
    RestTemplate restTemplate;

    @Autowired
    @Lazy
    PimVerifyService pimVerifyService;

    @Autowired
    BillClient billClient;

    @Autowired
    PurconfigAuthQuotaClient purconfigAuthQuotaClient;

    @Autowired
    PimQueryMapper pimQueryMapper;

    @Autowired
    PimInvoiceCompareMapper pimInvoiceCompareMapper;

    @Autowired
    PimInvoiceSpreadDao pimInvoiceSpreadDao;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private UcenterClient ucenterClient;

    @Autowired
    private MessageMiddleClient messageMiddleClient;

    /**
     * Defaults to 0. Only the value 1 makes sendUserMessage also send through sendDownloadMessage.
     */
    @Value("${messageSwitcher:0}")
    private Integer messageSwitcher;
    /**
     * Defaults to "0". In checkSenseWord, "0" selects newSenseWordClient and any other value
     * selects sensitiveClient. checkBlackList only logs this value and calls blackClient either
     * way.
     */
    @Value("${isOpenMidBlack:0}")
    String isOpenMidBlack;

    @Autowired
    private BlackClient blackClient;

    @Autowired
    private SensitiveClient sensitiveClient;

    /**
     * Passed as the product id argument of messageMiddleClient.sendMessages in
     * sendDownloadMessage.
     */
    private static final Long productId = 20L;

    @Autowired
    private BssCoordinationClient bssCoordinationClient;

    /**
     * Defaults to 1. The value 2 routes the id-based hasCoordination to
     * ucenterClient.getCoordinationStatus. Any other value routes it to bssCoordinationClient.
     */
    @Value("${pim.coordination.call:1}")
    private Integer coordinationCall;

    /**
     * The id-based hasCoordination stores a UserInfo here that carries only the purchaser group
     * id, right before calling the coordination client.
     */
    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;

    /**
     * 根据税号获取公司信息
     *
     * @param taxNo 税号
     * @return 公司信息
     */
    public Tuple2<Company, String> getCompanyInfoByTaxNo(final String taxNo) {

        // A null or empty tax number returns (null, "") without any cache or remote call. The
        // second tuple element is the ucenter error message, and it is "" for a cache hit or a
        // success.
        if (StringUtils.isEmpty(taxNo)) {
            return Tuple.of(null, "");
        }

        // The same key is used for PimCacheUtil and for Redis. For tax number ABC123 it is
        // "getCompanyInfoByTaxNo:ABC123".
        String cacheKey = "getCompanyInfoByTaxNo:" + taxNo;
        // PimCacheUtil is checked before Redis, and only when caching is on. get is called twice,
        // once to test the entry and once to read it.
        if ("true".equals(isOpenCache) && PimCacheUtil.get(cacheKey) != null) {
            Object o = PimCacheUtil.get(cacheKey);
            logger.info("getCompanyInfoByTaxNo,税号:{},缓存中的公司:{}", taxNo, JsonUtils.writeObjectToJson(o));
            return Tuple.of((Company) o, "");
        }
        // Redis is read even when caching is off, but the value is used only when isOpenCache is
        // "true". Any non-null cached object is cast straight to Company.
        Object cache = redisUtil.get(cacheKey);
        if ("true".equals(isOpenCache) && null != cache) {
            logger.info("getCompanyInfoByTaxNo,税号:{},Redis缓存中的公司:{}", taxNo, JsonUtils.writeObjectToJson(cache));
            return Tuple.of((Company) cache, "");
        }

        UcenterResponse<Company> companyInfo = ucenterClient.getCompanyInfoByTaxNum(taxNo);
        logger.info("getCompanyInfoByTaxNo,税号:{},非缓存中的公司:{}", taxNo, companyInfo);
        // A failed lookup is not cached, so the next call for this tax number calls ucenter again.
        // Callers such as hasCoordination treat the null company as a failure.
        if (!UcenterResponse.isSuccess(companyInfo)) {
            return Tuple.of(null, companyInfo.getMessage());
        }
        Company resultBean = companyInfo.getResult();
        // The PimCacheUtil write is not gated by isOpenCache, but reading the entry back is. The
        // Redis entry is written only when caching is on, with an expiry of 2 * 60 * 60 = 7200.
        PimCacheUtil.put(cacheKey, resultBean);
        if ("true".equals(isOpenCache)) {
            redisUtil.set(cacheKey, resultBean, 2 * 60 * 60L);
        }
        return Tuple.of(resultBean, "");

    }

    /**
     * 获取是否有协同关系(全部使用 - taxNo)
     *
     * @param purchaserTaxNo -taxNo
     * @param sellerTaxNo    -taxNo
     * @return 是否有协同关系
     */
    public boolean hasCoordination(String purchaserTaxNo, String sellerTaxNo, Long purchaserGroupId, Long sellerGroupId, Long purchaserCompanyId, Long sellerCompanyId) {

        // Both companies must be found by tax number, even when all four ids are supplied. A
        // missing company on either side returns false before any coordination call.
        logger.info("hasCoordination,purchaserTaxNo:{},sellerTaxNo:{},purchaserGroupId:{},sellerGroupId:{},purchaserCompanyId:{},sellerCompanyId:{}", purchaserTaxNo, sellerTaxNo, purchaserGroupId, sellerGroupId,
                purchaserCompanyId, sellerCompanyId);
        try {

            Tuple2<Company, String> purTuple2 = getCompanyInfoByTaxNo(purchaserTaxNo);
            Company purchaserCompany = purTuple2._1();
            if (purchaserCompany == null) {
                logger.warn("获取是否协同关系失败运营接口获取购方公司信息为空purchaserTaxNo:{}", purchaserTaxNo);
                return false;
            }
            // A purchaser id that fails CommonUtils.isEdit is replaced with the company's
            // companyId, and a group id that fails it is replaced with hostTenantId. Ids that pass
            // are used as given.
            if (!CommonUtils.isEdit(purchaserCompanyId)) {
                purchaserCompanyId = purchaserCompany.getCompanyId();
            }
            if (!CommonUtils.isEdit(purchaserGroupId)) {
                purchaserGroupId = purchaserCompany.getHostTenantId();
            }

            // The seller is resolved only after the purchaser lookup succeeds, so a missing
            // purchaser means no seller call is made.
            Tuple2<Company, String> sellTuple2 = getCompanyInfoByTaxNo(sellerTaxNo);
            Company sellerCompanyModel = sellTuple2._1();
            if (sellerCompanyModel == null) {
                logger.warn("获取是否协同关系失败运营接口获取销方公司信息为空sellerTaxNo:{}", sellerTaxNo);
                return false;
            }

            // The seller ids get the same fill-in rule as the purchaser ids.
            if (!CommonUtils.isEdit(sellerCompanyId)) {
                sellerCompanyId = sellerCompanyModel.getCompanyId();
            }

            if (!CommonUtils.isEdit(sellerGroupId)) {
                sellerGroupId = sellerCompanyModel.getHostTenantId();
            }

            // Hands off to the id-based overload, which caches by id and chooses the coordination
            // source.
            return hasCoordination(purchaserGroupId, purchaserCompanyId, sellerGroupId, sellerCompanyId);

        } catch (Exception e) {
            // Any exception from either company lookup or from the overload is logged here and
            // answered with false.
            logger.error("获取是否协同关系异常,purchaserTaxNo:{},sellerTaxNo:{},异常原因:{}", purchaserTaxNo, sellerTaxNo, e);
            return false;
        }

    }

    public boolean hasCoordination(Long purchaserGroupId, Long purchaserCompanyId, Long sellerGroupId, Long sellerCompanyId) {

        // 添加缓存
        String cacheKey = "hasCoordination" + purchaserGroupId + purchaserCompanyId + sellerGroupId + sellerCompanyId;
        // Unlike most lookups here, this cache read is not gated by isOpenCache. The key joins the
        // four ids with no separator, so groups 10 and 30 with companies 20 and 40 give
        // "hasCoordination10203040".
        Boolean hasCoordination = (Boolean) PimCacheUtil.get(cacheKey);
        if (hasCoordination != null) {
            return hasCoordination;
        }

        try {
            // Configuration value 2 asks ucenter for a Boolean status. Any other value asks the
            // BSS coordination client and reads an integer status.
            if (coordinationCall.equals(2)) {
                logger.info("从协同产线获取协同关系,purchaserGroupId:{},purchaserCompanyId:{},sellerGroupId:{},sellerCompanyId:{}", purchaserGroupId, purchaserCompanyId, sellerGroupId, sellerCompanyId);
                // The constructor takes the seller ids first, then the purchaser ids, each as
                // company id followed by group id.
                CoordinationRequest request = new CoordinationRequest(sellerCompanyId, sellerGroupId, purchaserCompanyId, purchaserGroupId);
                logger.info("从协同产线获取协同关系入参:{}", request);
                UcenterResponse<Boolean> response = ucenterClient.getCoordinationStatus(request);
                logger.info("从协同产线获取协同关系反馈:{}", response);

                // A failed response is cached as FALSE. Later calls with the same ids then return
                // false without asking again.
                if (!UcenterResponse.isSuccess(response)) {
                    PimCacheUtil.put(cacheKey, Boolean.FALSE);
                    return Boolean.FALSE;
                }

                // The ucenter Boolean is cached and returned as received.
                hasCoordination = response.getResult();
                PimCacheUtil.put(cacheKey, hasCoordination);
                return hasCoordination;
            } else {
                logger.info("从用户中心获取协同关系,purchaserGroupId:{},purchaserCompanyId:{},sellerGroupId:{},sellerCompanyId:{}", purchaserGroupId, purchaserCompanyId, sellerGroupId, sellerCompanyId);
                //调用用户中心获取协同关系
                UserInfo userInfo = new UserInfo();
                userInfo.setGroupId(purchaserGroupId);

                // The user context is set to the purchaser's group before the BSS call. The
                // context holds only the group id.
                userInfoHolder.put(userInfo);
                logger.info("从用户中心获取协同关系,上下文信息:{}", userInfoHolder.get());
                GetCoordinationInfoRequest coordinationInfoRequest = new GetCoordinationInfoRequest();
                coordinationInfoRequest.setAppid(PIM_SERVICE_NAME);
                coordinationInfoRequest.setPurchaserGroupId(purchaserGroupId);
                coordinationInfoRequest.setPurchaserCompanyId(purchaserCompanyId);
                coordinationInfoRequest.setSellerGroupId(sellerGroupId);
                coordinationInfoRequest.setSellerCompanyId(sellerCompanyId);
                // Every request carries a fresh rid taken from idGenerator.
                coordinationInfoRequest.setRid(String.valueOf(idGenerator.nextId()));
                coordinationInfoRequest.setCoordinationType("CG");
                logger.info("从用户中心获取协同关系入参:{}", coordinationInfoRequest);
                GetCoordinationInfoResponse coordinationInfoResponse = bssCoordinationClient.getCoordinationInfo(coordinationInfoRequest);

                logger.info("从用户中心获取协同关系反馈:{}", coordinationInfoResponse);

                // A null response, a code other than Response.OK, or a missing result all count as
                // no coordination, and that answer is cached.
                if (null == coordinationInfoResponse || !Response.OK.equals(coordinationInfoResponse.getCode()) || null == coordinationInfoResponse.getResult()) {
                    hasCoordination = Boolean.FALSE;
                    PimCacheUtil.put(cacheKey, hasCoordination);
                    return hasCoordination;
                }

                // Only status 1 means coordinated. For example, status 0 or 2 yields false, and
                // that false is cached as well.
                Integer status = coordinationInfoResponse.getResult().getStatus();
                hasCoordination = status == 1;
                PimCacheUtil.put(cacheKey, hasCoordination);
            }
        } catch (Exception e) {
            // An exception skips the cache write, so the next call retries. Execution then reaches
            // the final return with whatever hasCoordination holds at that point.
            logger.error("获取购销协同关系异常:{},purchaserGroupId:{},purchaserCompanyId:{},sellerGroupId{},sellerCompanyId:{}", e, purchaserGroupId, purchaserCompanyId, sellerGroupId, sellerCompanyId);
        }
        // Boolean.TRUE.equals turns a null left by an exception into false.
        return Boolean.TRUE.equals(hasCoordination);
    }

    /**
     * 获取销方客商组织ID
     *
     * @param purchaserGroupId - groupid
     * @param sellerTaxNo      -taxNo taxNum
     * @return 销方客商组织ID
     */
    public Long getSellerSupplierOrgId(Long purchaserGroupId, String sellerTaxNo) {

        logger.info("获取销方客商组织ID执行开始purchaserGroupId:{},sellerTaxNo:{}", purchaserGroupId, sellerTaxNo);
        // 0 is the "not found" value. It is returned and also cached when the supplier index has
        // no match.
        Long sellerSupplierOrgId = 0L;

        String cacheKey = PimConstants.getSellerSupplierOrgIdKey(purchaserGroupId, sellerTaxNo);
        // A missing or non-numeric Redis value becomes 0. Because a stored "not found" is also 0,
        // such an entry does not stop the remote lookup below.
        sellerSupplierOrgId = NullableUtil.toLongValue(redisUtil.get(cacheKey), 0L);
        if (sellerSupplierOrgId != 0L) {
            logger.info("获取销方客商组织ID走缓存sellerTaxNo:{},sellerSupplierOrgId:{}", sellerTaxNo, sellerSupplierOrgId);
            return sellerSupplierOrgId;
        }

        //获取销方客商组织ID
        MsListCasRequest listCasRequest = new MsListCasRequest();
        // Asks casmIndexClient for page 1 with size 1, filtered by cas type 2, the purchaser group
        // and the seller tax number, so at most the first match is used. Operator id 0 is sent.
        listCasRequest.setCasType(2);
        listCasRequest.setGroupid(purchaserGroupId);
        listCasRequest.setParam(sellerTaxNo);
        listCasRequest.setCurrentPage(1);
        listCasRequest.setPageSize(1);
        listCasRequest.setOperatorId(0L);
        MsListCasResult listCasResult = casmIndexClient.listCas(listCasRequest);
        if (listCasResult == null || listCasResult.getResult() == null) {
            logger.info("获取销方客商组织ID获取客商组织ID失败，purchaserGroupId[{}]，sellerTaxNo[{}]", purchaserGroupId, sellerTaxNo);
            // Failed lookups are cached as 0 with an expiry of 60 * 60 * 4 = 14400, the same as a
            // successful result.
            redisUtil.set(cacheKey, sellerSupplierOrgId, 60 * 60 * 4L);
            return sellerSupplierOrgId;
        }

        List<MsCasInfo> casInfoList = listCasResult.getResult().getCasInfos();
        if (CollectionUtils.isEmpty(casInfoList)) {
            logger.info("获取销方客商组织ID获取客商组织ID为空，purchaserGroupId[{}]，sellerTaxNo[{}]", purchaserGroupId, sellerTaxNo);
            redisUtil.set(cacheKey, sellerSupplierOrgId, 60 * 60 * 4L);
            return sellerSupplierOrgId;
        }

        MsCasInfo casInfo = casInfoList.get(0);
        // A match without an id is treated the same as no match and becomes 0.
        sellerSupplierOrgId = casInfo.getId() == null ? 0L : casInfo.getId() ;

        //加入redis
        redisUtil.set(cacheKey, sellerSupplierOrgId, 60 * 60 * 4L);

        return sellerSupplierOrgId;

    }


    public String getSellerNo(Long purchaserGroupId, String sellerTaxNo) {
        logger.info("获取销方客商编号执行开始purchaserGroupId:{},sellerTaxNo:{}", purchaserGroupId, sellerTaxNo);

        // "" means no seller number was found. A cached "" is treated as a cache miss, just as 0
        // is in getSellerSupplierOrgId.
        String sellerNo = "";
        String cacheKey = PimConstants.getSellerNoKey(purchaserGroupId, sellerTaxNo);
        // 从redis获取
        sellerNo = NullableUtil.toStringValue(redisUtil.get(cacheKey), "");

        if (StringUtils.isNotEmpty(sellerNo)) {
            logger.info("获取销方客商编号从缓存中获取sellerTaxNo:{},sellerNo:{}", sellerTaxNo, sellerNo);
            return sellerNo;
        }

        // 获取客商identifierNo关联数据
        MsListCasDetailsRequest listCasDetailsRequest = new MsListCasDetailsRequest();
        listCasDetailsRequest.setTaxNo(sellerTaxNo);
        listCasDetailsRequest.setGroupid(purchaserGroupId);
        // The supplier details are looked up by seller tax number within the purchaser group, and
        // only the first details entry is inspected.
        MsListCasDetailsResult listCasDetailsResult = casmIndexClient.listCasDetails(listCasDetailsRequest);
        if (listCasDetailsResult == null || CollectionUtils.isEmpty(listCasDetailsResult.getResult())) {
            logger.info("获取销方客商编号获取客商编号失败，purchaserGroupId[{}]，sellerTaxNo[{}]", purchaserGroupId, sellerTaxNo);
            // An empty or missing result is cached as "" with an expiry of 3600.
            redisUtil.set(cacheKey, sellerNo, 60 * 60L);
            return sellerNo;
        }

        MsCasDetails msCasDetails = listCasDetailsResult.getResult().get(0);
        List<MsCasIdentifierNo> casIdentifierNos = msCasDetails.getCasIdentifierNos();
        // More than one identifier number yields the tax number plus "_N", so ABC123 becomes
        // "ABC123_N". With no identifiers, sellerNo stays "".
        if (casIdentifierNos.size() > 1) {
            sellerNo = sellerTaxNo + "_N";
        } else if (casIdentifierNos.size() == 1) {
            // With exactly one identifier, a null value becomes "". The value is then passed to
            // PimCommonService.deleteChar with the listed character class, which strips those
            // punctuation and space characters.
            sellerNo = casIdentifierNos.get(0).getIdentifierNo() == null ? "" : casIdentifierNos.get(0).getIdentifierNo();
            sellerNo = PimCommonService.deleteChar(sellerNo, "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，\"、？ ]");
        }
        logger.info("获取销方客商编号获取客商编号成功，sellerNo[{}]", sellerNo);
        // 放入缓存
        redisUtil.set(cacheKey, sellerNo, 60 * 60L);
        return sellerNo;
    }

    /**
     * 获取验真发票信息，用于发票信息比对
     *
     * @param invoiceCode 发票代码
     * @param invoiceNo   发票号码
     * @return 比较对象
     */
    public MsPimInvoiceCompareInfoRow getVerifyCompareInfo(String invoiceCode, String invoiceNo) {
        // Each of the four compare-info methods returns null on any failure. A caller can treat
        // null as "this source has no data for the invoice".
        try {
            logger.info("查询验真发票九要素信息执行开始，invoiceCode[{}]，invoiceNo[{}]", invoiceCode, invoiceNo);
            MsGetVryNineEleRequest eleRequest = new MsGetVryNineEleRequest();
            eleRequest.setInvoiceCode(invoiceCode);
            eleRequest.setInvoiceNo(invoiceNo);
            MsVryNineEleResult eleResult = verifyClient.getInvoiceNineEle(eleRequest);
            // The result is mapped by vryToPimInvoice only when the call returns Response.OK with
            // a non-null result.
            if (eleResult == null || !Response.OK.equals(eleResult.getCode()) || eleResult.getResult() == null) {
                logger.info("查询验真发票九要素信息获取失败，invoiceCode[{}]，invoiceNo[{}]", invoiceCode, invoiceNo);
                return null;
            }

            return pimInvoiceCompareMapper.vryToPimInvoice(eleResult.getResult());
        } catch (Exception e) {
            logger.error("查询验真发票九要素信息异常:{}，invoiceCode:{}，invoiceNo:{}", e, invoiceCode, invoiceNo);
            return null;
        }
    }

    /**
     * 获取认证（国税底账）发票信息，用于发票信息比对
     *
     * @param invoiceCode 发票代码
     * @param invoiceNo   发票号码
     * @return 比较对象
     */
    public MsPimInvoiceCompareInfoRow getAuthCompareInfo(String invoiceCode, String invoiceNo) {
        // Same pattern as the verify source, using the auth element lookup and authToPimInvoice.
        // This method does not log a non-OK response.
        try {
            MsInvoiceElementRequest elementRequest = new MsInvoiceElementRequest();
            elementRequest.setInvoiceCode(invoiceCode);
            elementRequest.setInvoiceNo(invoiceNo);
            MsInvoiceElementResponse elementResponse = authOpenClient.getInvoiceElement(elementRequest);
            if (elementResponse == null || !Response.OK.equals(elementResponse.getCode()) || elementResponse.getResult() == null) {
                return null;
            }
            return pimInvoiceCompareMapper.authToPimInvoice(elementResponse.getResult());
        } catch (Exception e) {
            logger.error("查询国税底账发票九要素信息异常:{}，invoiceCode:{}，invoiceNo:{}", e, invoiceCode, invoiceNo);
            return null;
        }
    }

    /**
     * 获取影像识别发票信息，用于发票信息比对
     *
     * @param invoiceCode 发票代码
     * @param invoiceNo   发票号码
     * @return 比较对象
     */
    public MsPimInvoiceCompareInfoRow getRecognizeCompareInfo(String invoiceCode, String invoiceNo) {
        try {
            logger.info("查询影像识别发票九要素信息执行开始，invoiceCode[{}]，invoiceNo[{}]", invoiceCode, invoiceNo);
            MsFindPimInvoiceFileRequest fileRequest = new MsFindPimInvoiceFileRequest();
            fileRequest.setInvoiceCode(invoiceCode);
            fileRequest.setInvoiceNo(invoiceNo);

            // Looks up the recognised invoice file by code and number, then converts the file info
            // with recogToPimInvoice.
            MsRecResponse<MsRecogPimInvoiceFileInfo> recResponse = recFileClient.findPimInvoiceFile(fileRequest);
            if (recResponse == null || !Response.OK.equals(recResponse.getCode()) || recResponse.getResult() == null) {
                logger.info("查询影像识别发票九要素信息获取失败，invoiceCode[{}]，invoiceNo[{}]", invoiceCode, invoiceNo);
                return null;
            }

            return pimInvoiceCompareMapper.recogToPimInvoice(recResponse.getResult());
        } catch (Exception e) {
            logger.error("查询影像识别发票九要素信息异常:{}，invoiceCode:{}，invoiceNo:{}", e, invoiceCode, invoiceNo);
            return null;
        }
    }

    /**
     * 获取销项发票信息，用于发票信息比对
     *
     * @param invoiceCode 发票代码
     * @param invoiceNo   发票号码
     * @return 比较对象
     */
    public MsPimInvoiceCompareInfoRow getSellerCompareInfo(String invoiceCode, String invoiceNo) {
        try {
            logger.info("获取销项发票九要素信息,执行开始，invoiceCode[{}]，invoiceNo[{}]", invoiceCode, invoiceNo);
            MsQueryInvoiceRequest invoiceRequest = new MsQueryInvoiceRequest();
            invoiceRequest.setInvoiceCode(invoiceCode);
            invoiceRequest.setInvoiceNo(invoiceNo);
            // The seller invoice comes back as a plain map, so the fields below are copied by key
            // instead of through a mapper.
            Response<Map<String, Object>> sellerResponse = sellerInvoiceClient.getSellerInvoice(invoiceRequest);
            if (sellerResponse == null || !Response.OK.equals(sellerResponse.getCode()) || sellerResponse.getResult() == null) {
                logger.info("获取销项发票九要素信息--获取失败，invoiceCode[{}]，invoiceNo[{}]", invoiceCode, invoiceNo);
                return null;
            }

            MsPimInvoiceCompareInfoRow compareInfoRow = new MsPimInvoiceCompareInfoRow();
            Map<String, Object> sellerInvoiceInfo = sellerResponse.getResult();
            // String.valueOf turns a missing key into the text "null", not a null field.
            compareInfoRow.setAmountWithoutTax(String.valueOf(sellerInvoiceInfo.get("amountWithoutTax")));
            compareInfoRow.setAmountWithTax(String.valueOf(sellerInvoiceInfo.get("amountWithTax")));
            compareInfoRow.setCheckCode(String.valueOf(sellerInvoiceInfo.get("checkCode")));
            compareInfoRow.setCipherText(String.valueOf(sellerInvoiceInfo.get("cipherText")));

            // paperDrawDate must be a Long holding epoch milliseconds. A missing value or another
            // numeric type throws, and the catch below then returns null.
            Long drewDateLong = (Long) sellerInvoiceInfo.get("paperDrawDate");
            compareInfoRow.setPaperDrewDate(DateUtils.toDateStr8(new Date(drewDateLong)));

            compareInfoRow.setMachineCode(String.valueOf(sellerInvoiceInfo.get("machineCode")));
            compareInfoRow.setPurchaserTaxNo(String.valueOf(sellerInvoiceInfo.get("purchaserTaxNo")));
            compareInfoRow.setSellerTaxNo(String.valueOf(sellerInvoiceInfo.get("sellerTaxNo")));
            compareInfoRow.setTaxAmount(String.valueOf(sellerInvoiceInfo.get("taxAmount")));

            // 销项状态 1 -> 1，0 -> 2，其他 -> 0
            Integer status = (Integer) sellerInvoiceInfo.get("status");
            if (status == 1) {
                compareInfoRow.setStatus(1);
            } else if (status == 0) {
                compareInfoRow.setStatus(2);
            } else {
                compareInfoRow.setStatus(0);
            }

            return compareInfoRow;
        } catch (Exception e) {
            logger.error("获取销项发票九要素信息异常:{}，invoiceCode:{}，invoiceNo:{}", e, invoiceCode, invoiceNo);
            return null;
        }
    }

    /**
     * 发送用户消息
     *
     * @param groupId    groupId
     * @param userId     userId
     * @param userName   userName
     * @param msgTitle   msgTitle
     * @param msgContent msgContent
     * @param msgUrl     msgUrl
     */
    public void sendUserMessage(Long groupId, Long userId, String userName, String msgTitle, String msgContent, String msgUrl) {
        // When the switch is on, the message is also sent to the message middle first. That call
        // catches its own exceptions, so the notice message below is still attempted.
        if (messageSwitcher==1) {
            sendDownloadMessage(userId, groupId, msgUrl, msgTitle, msgContent);
        }

        try {

            MsOperateMessageRequest messageRequest = new MsOperateMessageRequest();
            messageRequest.setAppid(PIM_SERVICE_NAME);
            messageRequest.setDoType(MsDoBase.DoTypeEnum.I);
            messageRequest.setGroupId(groupId);
            messageRequest.setMessageType(1);
            messageRequest.setMessageTitle(msgTitle);
            messageRequest.setMessageContent(msgContent);
            messageRequest.setMessageUrl(msgUrl);
            messageRequest.setUserId(userId);
            messageRequest.setOperaterid(String.valueOf(userId));
            messageRequest.setOperater(userName);
            messageRequest.setRid(String.valueOf(idGenerator.nextId()));

            logger.info("发送用户消息--请求信息：{}", messageRequest);
            // The response is only logged. A failed send does not reach the caller.
            MsOperateMessageResponse messageResponse = noticeMessageClient.operateMessage(messageRequest);
            logger.info("发送用户消息--回复信息：{}", messageResponse);

        } catch (Exception e) {
            logger.error("发送用户消息--异常：msgUrl[{}]", msgUrl, e);
        }
    }

    /**
     * 发送下载消息到新消息中心
     */
    public void sendDownloadMessage(Long userId, Long groupId, String downloadUrl, String title, String content) {
        try {
            // The message goes to a single receiver, the given user. The download link travels in
            // extendParam under the key "url".
            MessageMiddleRequest request = new MessageMiddleRequest();
            request.setTitle(title);
            request.setContent(content);
            List<Long> receiverIdList = new ArrayList<>();
            receiverIdList.add(userId);
            request.setReceiverIds(receiverIdList);
            HashMap<String, String> extendParam = new HashMap<>();
            extendParam.put("url", downloadUrl);
            request.setExtendParam(extendParam);
            // The group id and the fixed productId pick the target. Any exception is logged and
            // swallowed.
            MessageMiddleResponse reponse = messageMiddleClient.sendMessages(groupId, productId, request);

            logger.info("发送消息到新消息中心reponse:{}", com.calnelor.xplatframework.utils.JsonUtils.writeObjectToFastJson(reponse));
        } catch (Exception e) {
            logger.error("发送下载消息到新消息中心异常", e);
        }

    }

    /**
     * 协同给销项的发票信息推送
     *
     * @param invoiceStateResult - 推送内容
     * @return 是否发送成功
     */
    public boolean sendInvoiceToSeller(PimCooperateBean invoiceStateResult) {

        try {

            // fastjson serializes the bean. The resulting text is both logged and sent.
            String sendMsg = JSON.toJSONString(invoiceStateResult);

            logger.info("协同给销项的发票信息报文：{}", sendMsg);

            // true means only that sendByTopicExchange returned without throwing. Any exception
            // gives false.
            rabbitmqService.sendByTopicExchange("updateInvoiceStateInfoQueue", sendMsg);

            return true;

        } catch (Exception e) {
            logger.error("协同给销项的发票信息异常", e);
        }

        return false;
    }


    public List<String> checkBlackList(Long purchaserGroupId, Long purchaserOrgId, String sellerTaxNo) {

        // The returned list is either ["true", blackRemark, sourceType] taken from the first
        // blacklist entry, or ["false"].
        List<String> result = new ArrayList<>();

        try {
            // 调用黑名单接口
            MsBlackByKeyWordRequest request = new MsBlackByKeyWordRequest();
            // Scope "both" is searched for the purchaser tenant, with the seller tax number as the
            // only keyword.
            request.setScope("both");
            request.setTenantId(purchaserGroupId);

            // The organization ids are the group id, the purchaser org id and, when resolvable,
            // the tenant's own org id. Group 100, org 205 and tenant org 300 give [100, 205, 300].
            List<Long> orgIdList = new ArrayList<>();
            orgIdList.add(purchaserGroupId);
            orgIdList.add(purchaserOrgId);

            Long tenantOrgId = getTenantOrgId(purchaserGroupId);
            if (null != tenantOrgId) {
                orgIdList.add(tenantOrgId);
            }
            request.setKeyWords(Arrays.asList(sellerTaxNo));
            request.setSysOrgIds(orgIdList);
            logger.info("pim调用新黑名单接口, request:{}", JsonUtils.writeObjectToJson(request));

            MsBlackListResponse response=new MsBlackListResponse();

            logger.info("pim调用新黑名单接口是否开启中台模式:{}", isOpenMidBlack);
            // The group id is sent as text, with "0" when it is null.
            response =blackClient.getBlackListByKeyWord(NullableUtil.toStringValue(purchaserGroupId, "0"),
                    request);

            logger.info("pim调用新黑名单接口, response:{}", JsonUtils.writeObjectToJson(response));
            // A non-success code or a null result is only logged and falls through to ["false"].
            if (!ResultCode.SUCCESS.code().equals(response.getCode()) || null == response.getResult()) {
                logger.info("pim调用新黑名单接口失败！");
            } else {
                // The result is re-serialized to JSON and parsed as a BlackListResponseBean list.
                // An empty array, written "[]", means no hit.
                String msg = JsonUtils.writeObjectToJson(response.getResult());
                if (!CommonUtils.isEmpty(msg) && !StringUtils.equals(msg, "[]")) {
                    List<BlackListResponseBean> blackListResponseBeanList = JsonUtils.writeJsonToListObject(msg, BlackListResponseBean.class);
                    result.add("true");
                    result.add(blackListResponseBeanList.get(0).getBlackRemark());
                    result.add(blackListResponseBeanList.get(0).getSourceType());
                    return result;
                }
            }
        } catch (Exception e) {
            logger.error("pim调用新黑名单接口异常", e);
        }
        // Reached on failure, on an exception or when nothing matched.
        result = new ArrayList<>();
        result.add("false");

        return result;
    }
    /**
     * Lists every organization of the tenant and returns the id of one that isTenant reports as
     * the tenant. It returns null on failure or when none matches.
     */
    private Long getOrgId(Long tenantId) {
        Long orgId = null;

        try {
            OrgRequest                  request  = new OrgRequest(tenantId);
            UcenterResponse<List<Org>> response = ucenterClient.getAllOrgListByCondition(request);
            if (!UcenterResponse.isSuccess(response)) {
                return orgId;
            }

            // parallelStream with findAny returns any matching organization, so which one is
            // picked is not fixed when more than one matches.
            Optional<Org> tenant = response.getResult()
                    .parallelStream()
                    .filter(Org::isTenant)
                    .findAny();

            if (tenant.isPresent()) {
                orgId = tenant.get().getOrgId();
            }
        } catch (Exception e) {
            logger.error("获取集团的组织ID异常:{},tenantId:{}", e, tenantId);
        }

        logger.info("PimExternalService.getOrgId,tenantId:{},orgId:{}", tenantId, orgId);

        return orgId;

    }

    /**
     * Only a found id is cached, so a miss asks ucenter again each time. This method has no catch,
     * so exceptions from the ucenter call reach the caller.
     */
    public Long getCompanyOrgId(Long tenantId, String taxNo) {
        Long orgId = null;
        String cacheKey = String.format("%s:%s:%s", "phoenix:pim:getCompanyOrgId", tenantId, taxNo);
        if ("true".equals(isOpenCache) && null != PimCacheUtil.get(cacheKey)) {
            logger.info("获取组织id(缓存)，groupId[{}], taxNo:[{}]", tenantId, taxNo);
            return (Long) PimCacheUtil.get(cacheKey);
        }
        // The organization query is filtered by tenant and tax number, and the first organization
        // returned supplies the id.
        OrgRequest                 request  = new OrgRequest(tenantId).setTaxNum(taxNo);
        UcenterResponse<List<Org>> response = ucenterClient.getAllOrgListByCondition(request);
        if (!UcenterResponse.isSuccess(response)) {
            return orgId;
        }
        Org org1 = CollectionUtils.isEmpty(response.getResult()) ? null : response.getResult().get(0);
        if (org1 != null) {
            orgId = org1.getOrgId();
            PimCacheUtil.put(cacheKey, orgId);

        }
        return orgId;

    }

    /**
     * A cached-result wrapper around getOrgId. A null id is not cached, and the cache is read only
     * when isOpenCache is "true".
     */
    public Long getTenantOrgId(Long groupId) {

        String cacheKey = String.format("%s:%s", "phoenix:getTenantOrgId", groupId);
        if ("true".equals(isOpenCache) && null != PimCacheUtil.get(cacheKey)) {
            logger.info("获取组织id(缓存)，groupId[{}]", groupId);
            return (Long) PimCacheUtil.get(cacheKey);
        }
        Long orgId = getOrgId(groupId);
        if (orgId != null) {
            PimCacheUtil.put(cacheKey, orgId);

        }
        return orgId;

    }

    public Company.ExtensionsBean getOrgExtension(String key, String taxNo) {
        if (StringUtils.isEmpty(taxNo)) {
            return null;
        }
        String cacheKey = String.format("%s:%s:%s", "phoenix:pim:getOrgExtension", key, taxNo);
        Company.ExtensionsBean result;
        // The cached extension is assigned inside the condition, so a cache hit returns it without
        // a second get.
        if ("true".equals(isOpenCache) && null != (result = (Company.ExtensionsBean) PimCacheUtil.get(cacheKey))) {
            logger.info("获取组织扩展字段(缓存)，taxNo[{}]", taxNo);
            return result;
        }
        // Calls ucenter directly instead of going through getCompanyInfoByTaxNo, so the company
        // cache is not used here.
        UcenterResponse<Company> response = ucenterClient.getCompanyInfoByTaxNum(taxNo);
        if (UcenterResponse.isSuccess(response) && CollectionUtils.isNotEmpty(response.getResult().getExtensions())) {
            // Takes the first extension whose extensionKey equals key. Only a found extension is
            // cached, and a miss returns null.
            Company.ExtensionsBean result1 = response.getResult()
                    .getExtensions()
                    .stream()
                    .filter(r -> r.getExtensionKey().equals(key))
                    .findFirst()
                    .orElse(null);
            if (null != result1) {
                PimCacheUtil.put(cacheKey, result1);
                return result1;
            }
        }

        return null;
    }

    /**
     * Returns the matched words joined by commas, together with the strongest control level found,
     * which is DEFAULT when nothing matched or the call failed.
     */
    public Tuple2<String, Integer> checkSenseWord(Long purchaserGroupId, Long purchaserOrgId, String content, Integer sensitiveType) {
        logger.info("获取敏感词, content: {}, sensitiveType:{}", content, sensitiveType);
        String   senseWord      = "";
        Set<Integer> senseWordLevel = new HashSet<>();
        try {

            // The organization id list is built the same way as in checkBlackList.
            List<Long> orgIdList = new ArrayList<>();
            orgIdList.add(purchaserGroupId);
            orgIdList.add(purchaserOrgId);
            Long tenantOrgId = getTenantOrgId(purchaserGroupId);
            if (null != tenantOrgId) {
                orgIdList.add(tenantOrgId);
            }

            MsGetSensitiveByKeyWordRequest request = new MsGetSensitiveByKeyWordRequest();
            request.setTenantId(purchaserGroupId);
            request.setSensitiveType(sensitiveType);
            request.setKeyword(content);
            request.setSysOrgIds(orgIdList);

            logger.info("调用新敏感词方法,request:{}", JsonUtils.writeObjectToJson(request));

            MsRecordsListSearchResponse<List<MsSensitiveInfo>> response=new MsRecordsListSearchResponse<>();

            logger.info("pim调用新敏感词接口是否开启中台模式:{}", isOpenMidBlack);
            // "0" uses newSenseWordClient. Any other value uses sensitiveClient, with the group id
            // sent as text ("0" if null).
            if("0".equals(isOpenMidBlack)) {
                response = newSenseWordClient.getSenWordListByKeyWord(request);
            }else{
                response =sensitiveClient.getSenWordListByKeyWord(NullableUtil.toStringValue(purchaserGroupId, "0"),
                        request);

            }

            logger.info("调用新敏感词方法,response:{}", JsonUtils.writeObjectToJson(response));
            // Matches ["a", "b"] give senseWord "a,b". Their levels are gathered into a set, so
            // duplicate levels collapse.
            if (ResultCode.SUCCESS.code().equals(response.getCode()) && null != response.getResult()) {

                senseWord = response.getResult()
                        .stream()
                        .map(MsSensitiveInfo::getSensitiveWordsContent)
                        .collect(Collectors.joining(","));

                senseWordLevel = response.getResult()
                        .stream()
                        .map(MsSensitiveInfo::getLevel)
                        .collect(Collectors.toSet());
            }

        } catch (Exception e) {
            // After an exception, senseWord stays "" and the level set stays empty, which leads to
            // DEFAULT below.
            logger.error("调用新敏感词方法异常", e);
        }

        // 判断敏感词级别
        if (senseWordLevel.contains(SenseWord.Level.FORCE_CONTROL.code())) {
            return Tuple.of(senseWord, SenseWord.Level.FORCE_CONTROL.code());
        }
        if (senseWordLevel.contains(SenseWord.Level.WEAK_CONTROL.code())) {
            return Tuple.of(senseWord, SenseWord.Level.WEAK_CONTROL.code());
        }
        return Tuple.of(senseWord, SenseWord.Level.DEFAULT.code());
    }


    public Company getCompanyInfoByCompanyName(String companyName, Long tenantId) {
        // The key is tenant plus company name, so the same name under different tenants is cached
        // separately. Reads are gated by isOpenCache, and the write below is not.
        String cacheKey = String.format("%s:%s:%s", "phoenix:pim:getCompanyInfoByCompanyName", tenantId, companyName);
        if ("true".equals(isOpenCache) && null != PimCacheUtil.get(cacheKey)) {
            logger.info("获取公司信息列表(缓存)，companyModel[{}]", PimCacheUtil.get(cacheKey));
            return (Company) PimCacheUtil.get(cacheKey);
        }

        CompanyRequest request = CompanyRequest.builder()
                .tenantId(tenantId)
                .companyName(companyName)
                .build();

        try {

            UcenterResponse<List<Company>> response = ucenterClient.getAllCompanyListByCondition(request);
            logger.info("根据公司名称获取公司信息--回复信息，searchCompanyListResponse：{}", JSON.toJSONString(response));
            if (!UcenterResponse.isSuccess(response)) {
                logger.warn("获取公司信息失败，companyName[{}]", companyName);
                return null;
            }
            // The first company in the list is used. An empty list throws, and that exception
            // leads to the null returned below.
            Company resuct = response.getResult().get(0);

            PimCacheUtil.put(cacheKey, resuct);

            return resuct;

        } catch (Exception e) {
            logger.error("获取公司信息列表时异常，companyName[{}]", companyName, e);
            return null;
        }
    }

    public String transferOfdToPicture(String ofdUrl, Long groupId) {

        String invoiceImageUrl = "";

        try {

            // The OFD file is downloaded and Base64-encoded first. The token and the endpoint are
            // fetched only after that step.
            String ofdEncode = FileUtil.requestUrlToBase64(ofdUrl);

            String middleToken = openapiTools.queryMiddleToken();

            // The group id fills the path, so group 42 gives
            // "<middleUrl>/api/cherry/42/taxware/v1/cherry/ofd/images".
            String url = openapiSettings.getMiddleUrl() + "/api/cherry/%s/taxware/v1/cherry/ofd/images";
            url = String.format(url, groupId);

            HttpHeaders headers = openapiTools.getHttpHeaders(middleToken);

            TransferOfdToPictureBean transferOfdToPictureBean = new TransferOfdToPictureBean();
            transferOfdToPictureBean.setOfdEncode(ofdEncode);

            HttpEntity<TransferOfdToPictureBean> httpEntity = new HttpEntity<>(transferOfdToPictureBean, headers);

            TransferOfdToPictureResponse response = restTemplate.postForEntity(url, httpEntity, TransferOfdToPictureResponse.class).getBody();
            // Any code other than TaxWareStatusEnum.RESULT_SUCCESS returns "" instead of an image
            // URL.
            if (!TaxWareStatusEnum.RESULT_SUCCESS.value().equals(response.getCode())) {
                return "";
            }

            return response.getResult().getImageUrl();

        } catch (Exception e) {
            // Every exception yields "". Only e.toString() is logged, without a stack trace.
            logger.error("transferOfdToPicture进行ofd文件转换64位编码报错,{}", e.toString());
            return "";
        }
    }

    public Long getTenantIdByTenantCode(String tenantCode) {
        String cacheKey = String.format("%s:%s", "phoenix:pim:getTenantIdByTenantCode",tenantCode);
        if ("true".equals(isOpenCache) && null != PimCacheUtil.get(cacheKey)) {
            return (Long) PimCacheUtil.get(cacheKey);
        }
        try {
            UcenterResponse<Org> response = ucenterClient.tenantByCode(tenantCode);
            // Only an organization that isTenant reports as the tenant supplies its tenantId. That
            // id is cached.
            if (UcenterResponse.isSuccess(response) && response.getResult().isTenant()) {
                Long orgId = response.getResult().getTenantId();
                PimCacheUtil.put(cacheKey, orgId);
                return orgId;
            }
        } catch (Exception e) {
            logger.error("根据租户代码获取租户id异常,", e);
        }
        // PimConstants.LONG_ZERO is returned for a failure, an exception or an organization that
        // is not the tenant.
        return PimConstants.LONG_ZERO;
    }

    public List<String> getOriginBusinessNoFromSeller(String billNo, String salesbillId) {

        List<String> originalBussinessNos = new ArrayList<>();

        SourceBillNoRequest sourceBillNoRequest = new SourceBillNoRequest();
        sourceBillNoRequest.setBillNo(billNo);
        sourceBillNoRequest.setSalesbillId(salesbillId);

        try {

            logger.info("触发通用下发集成,获取原单入参:{}", JsonUtils.writeObjectToJson(sourceBillNoRequest));
            SourceBillNoResponse sourceBillNoResponse = billClient.querySourceBillNo(sourceBillNoRequest);
            logger.info("触发通用下发集成,获取原单返回结果:{}", JsonUtils.writeObjectToJson(sourceBillNoResponse));
            // Only response code 1 copies the result. Any other code, or an exception, leaves the
            // empty list.
            if (1 == sourceBillNoResponse.getCode()) {
                originalBussinessNos = sourceBillNoResponse.getResult();
            }

        } catch (Exception e) {
            logger.error("触发通用下发集成,获取原单接口异常", e);
        }

        return originalBussinessNos;
    }

    public MsFindAuthQuotaResponse getQuota(List<MsGetTaxNoQuotaReqParam> params) {
        // The mapping runs outside the try, so its exceptions reach the caller. Only the remote
        // call's exceptions are caught.
        List<MsFindAuthQuotaPram> msFindAuthQuotaPrams = pimQueryMapper.toMsFindAuthQuotaPramList(params);
        MsFindAuthQuotaRequest msRequest = new MsFindAuthQuotaRequest();
        msRequest.setFindParams(msFindAuthQuotaPrams);
        MsFindAuthQuotaResponse msResponse = null;
        try {
            logger.info("获取配置限额 request: {}", msRequest);
            msResponse = purconfigAuthQuotaClient.findAuthQuota(msRequest);
            logger.info("获取配置限额 response: {}", msResponse);
        } catch (Exception e) {
            logger.error("getQuota error:", e);
        }
        // This is null when findAuthQuota throws, so callers must allow for null.
        return msResponse;
    }

    /**
     * 根据发票id查询发票扩展信息
     *
     * @param invoiceId 发票id
     * @return 扩展信息
     */
    public PimInvoiceSpreadEntity queryInvoiceSpreadInfo(Long invoiceId) {
        // The invoice id is used as the spread record's primary key.
        return pimInvoiceSpreadDao.selectByPrimaryKey(invoiceId);
    }

}
