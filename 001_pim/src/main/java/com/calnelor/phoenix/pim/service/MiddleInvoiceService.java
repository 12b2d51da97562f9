/*
 * Reads and aggregates purchaser invoices through a mid-platform invoice service, and starts bulk
 * downloads of invoice images. The page query and the amount aggregation both add status,
 * purchaser-organisation and, for one configured group, blackStatus filters to the first parameter
 * group of the caller's request before passing it to PurchaserInvoiceAdapterService. Detail and
 * item lookups first load the local invoice row by id, then use its invoice code and number to
 * call MiddleInvoiceClient. The image download queries MiddleInvoiceClient by invoice ids,
 * collects the image URLs it returns, and hands them to MessageService as a zip-notice message.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.api.client.util.Lists;
import com.google.common.base.Joiner;
import com.xforce.invoice.adapter.service.PurchaserInvoiceAdapterService;
import com.calnelor.phoenix.pim.bean.AdvanceQueryRequest;
import com.calnelor.phoenix.pim.bean.AdvanceQueryResponse;
import com.calnelor.phoenix.pim.bean.InvoiceUrlBean;
import com.calnelor.phoenix.pim.bean.MessageBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.MiddleInvoiceDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.client.ucenter.constract.MiddleInvoiceClient;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.MessageTypeEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimQueryMapper;
import com.calnelor.phoenix.pim.common.util.DateUtil;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.InvoiceSheetEnum;
import com.calnelor.xplatdata.base.BaseEntity;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MiddleInvoiceService {

    private static final Logger logger = LoggerFactory.getLogger(MiddleInvoiceService.class);

    /**
     * Adapter that runs the final page query and amount aggregation once the filters have been
     * added to the request.
     */
    @Autowired
    private PurchaserInvoiceAdapterService invoiceAdapterService;

    /**
     * Configured group id compared against the caller's userGroupId. When they match, invoices are
     * also filtered on blackStatus = 0.
     */
    @Value("${cge.groupId}")
    String cgeGroupId;

    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    MiddleInvoiceClient middleInvoiceClient;

    @Autowired
    PimQueryMapper pimQueryMapper;

    @Autowired
    PimInvoiceItemDao pimInvoiceItemDao;

    @Autowired
    private MessageService messageService;

    /**
     * Response code from MiddleInvoiceClient that marks a usable result. With any other code, each
     * method here falls back to empty URLs, an empty item list or no image records.
     */
    public static final String INVOICE0200 = "INVOICE0200";

    /**
     * 调用中台发票分页查询
     * @param request
     * @param isIgnoreOrgId true 时不按购方组织过滤
     * @return
     */
    public MsPimInvoiceGetPageResponse queryMiddleInvoice(MsPimInvoiceGetPageRequest request, boolean isIgnoreOrgId) {
        logger.info("调用中台发票查询:{}", JSON.toJSONString(request));
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        // An empty or absent org list ends the call with a no-access result, even when
        // isIgnoreOrgId is true, so the caller must always supply at least one org.
        List<Long> orgIdList = request.getOrgIds();
        if (CollectionUtils.isEmpty(orgIdList)) {
            return response.code(ResultCode.PERMISSION_NO_ACCESS.getCode()).message("无访问权限");
        }
        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
        // Multi-value "in" filters are passed as one '#'-joined string, so org ids [10, 20] become
        // "10#20".
        String orgIdStr = orgIdList.stream().map(String::valueOf).collect(Collectors.joining("#"));
        MsPimInvoiceParam orgIdParam = setClientParam("purchaserOrgId", "in", orgIdStr);
        // 限定查询的发票状态
        MsPimInvoiceParam statusParam = setClientParam("status", "in","0#1#2#3#4#6#7#8");
        // Every added filter goes into group 0, and any further groups are left as the caller
        // built them. When no group exists, a new one holding only the status filter is appended
        // so that index 0 exists for the steps below.
        if(CollectionUtils.isEmpty(paramGroups)){
            List<MsPimInvoiceParam> paramList = new ArrayList<>();
            paramList.add(statusParam);
            paramGroups.add(new MsPimInvoiceParamGroup().params(paramList));
        }else{
            paramGroups.get(0).addParamsItem(statusParam);
        }
        // With isIgnoreOrgId true, the org list has only passed the emptiness check and does not
        // restrict the query.
        if (!isIgnoreOrgId){
            paramGroups.get(0).addParamsItem(orgIdParam);
        }
        // String.valueOf turns a null group id into "null", so a missing group id only matches if
        // the configured value is that text.
        if (cgeGroupId.equals(String.valueOf(request.getUserGroupId()))) {
            paramGroups.get(0).addParamsItem(setClientParam("blackStatus", "eq", "0"));
        }
        // The request object itself has been modified, so this log shows the filters added above
        // and the adapter receives them.
        logger.info("queryMiddleInvoice调用中台发票池查询入参:{}", JSON.toJSONString(request));
        return invoiceAdapterService.pimInvoiceGetPage(request);
    }

    /**
     * Adds the same kind of filters as queryMiddleInvoice and sends the request for amount
     * aggregation. Here the org filter is always applied, and an empty org list fails with
     * Response.Fail instead of the permission code.
     */
    public MsInvoiceAmountAggregationResponse amountAggregation(MsInvoiceAmountAggregationRequest request) {
        logger.info("调用中台聚合查询:{}", JSON.toJSONString(request));
        MsInvoiceAmountAggregationResponse response = new MsInvoiceAmountAggregationResponse();
        List<Long> orgIdList = request.getOrgIds();
        if (CollectionUtils.isEmpty(orgIdList)) {
            return response.code(Response.Fail).message("无访问权限");
        }
        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
        String orgIdStr = orgIdList.stream().map(String::valueOf).collect(Collectors.joining("#"));
        MsPimInvoiceParam orgIdParam = setClientParam("purchaserOrgId", "in", orgIdStr);
        // 限定聚合的发票状态
        MsPimInvoiceParam statusParam = setClientParam("status", "in","0#1#2#3#4#7#8");
        if(CollectionUtils.isEmpty(paramGroups)){
            List<MsPimInvoiceParam> paramList = new ArrayList<>();
            paramList.add(statusParam);
            paramGroups.add(new MsPimInvoiceParamGroup().params(paramList));
        }else{
            paramGroups.get(0).addParamsItem(statusParam);
        }
        // No ignore flag exists here, so aggregation is always limited to the caller's purchaser
        // orgs.
        paramGroups.get(0).addParamsItem(orgIdParam);
        if (cgeGroupId.equals(String.valueOf(request.getUserGroupId()))) {
            paramGroups.get(0).addParamsItem(setClientParam("blackStatus", "eq", "0"));
        }
        return invoiceAdapterService.pimInvoiceAmountAggregate(request);
    }

    /**
     * Returns the local invoice row for an id. Its two recognised image URLs are filled from the
     * mid-platform detail only where the local row has none.
     */
    public MsPimInvoiceGetByIdResponse getInvoiceDetail(MsPimInvoiceGetByIdRequest request) {
        MsPimInvoiceGetByIdResponse response = new MsPimInvoiceGetByIdResponse();
        if (request.getInvoiceId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }

        // The query names each column explicitly: field names from BaseEntity and
        // PimInvoiceMainEntity, each passed through humpToUnderline, so the returned entity has
        // both base and invoice fields set.
        PimInvoiceMainExtExample invoiceMainExample = new PimInvoiceMainExtExample();
        invoiceMainExample.or().andIdEqualTo(request.getInvoiceId());
        List<String> fields = PimBeanUtil.getFieldNameList(BaseEntity.class);
        fields.addAll(PimBeanUtil.getFieldNameList(PimInvoiceMainEntity.class));
        fields.forEach(x-> {
            invoiceMainExample.addField(PimCommonTools.humpToUnderline(x));
        });
        // A missing row returns "查无此票" before any remote call, so the remote detail lookup always
        // has a local invoice code and number.
        PimInvoiceMainEntity invoiceMainEntity = pimInvoiceMainDaoExt.selectOneByExample(invoiceMainExample);

        if (invoiceMainEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("查无此票");
        }
        logger.info("MiddleInvoiceService.getInvoiceDetail,入参:{},{},{}", request.getUserGroupId(), invoiceMainEntity.getInvoiceCode(), invoiceMainEntity.getInvoiceNo());
        // The remote invoice is found by code and number, not by the local id. The fixed
        // "phoenix-pim-service" argument is sent with every call in this class.
        MiddleInvoiceDetailResponse middleInvoiceDetailResponse = middleInvoiceClient.invoiceDetail(request.getUserGroupId(), "phoenix-pim-service", invoiceMainEntity.getInvoiceCode(), invoiceMainEntity.getInvoiceNo());
        logger.info("MiddleInvoiceService.getInvoiceDetail,反馈:{}", JSONObject.toJSONString(middleInvoiceDetailResponse));
        String recogInvoiceImageUrl = "";
        String recogDeductionImageUrl = "";
        if (INVOICE0200.equals(middleInvoiceDetailResponse.getCode())) {
            // Each step of the Optional chain may be null. Any missing link (result,
            // businessExtend, vankePurchaser or the URL) yields "" instead of an exception.
            recogInvoiceImageUrl = Optional.ofNullable(middleInvoiceDetailResponse.getResult()).map(MiddleInvoiceDetailResponse.InvoiceDetail::getBusinessExtend).map(MiddleInvoiceDetailResponse.BusinessExtend::getVankePurchaser).map(MiddleInvoiceDetailResponse.VankePurchaser::getRecogInvoiceImageUrl).orElse("");
            recogDeductionImageUrl = Optional.ofNullable(middleInvoiceDetailResponse.getResult()).map(MiddleInvoiceDetailResponse.InvoiceDetail::getBusinessExtend).map(MiddleInvoiceDetailResponse.BusinessExtend::getVankePurchaser).map(MiddleInvoiceDetailResponse.VankePurchaser::getRecogDeductionImageUrl).orElse("");
        }
        // A URL already stored locally wins. The remote value is only written into an empty local
        // field and may itself be "", so the field stays empty when the remote call did not return
        // 0200.
        if (StringUtils.isEmpty(invoiceMainEntity.getRecogInvoiceImageUrl())) {
            invoiceMainEntity.setRecogInvoiceImageUrl(recogInvoiceImageUrl);
        }
        if (StringUtils.isEmpty(invoiceMainEntity.getRecogDeductionImageUrl())) {
            invoiceMainEntity.setRecogDeductionImageUrl(recogDeductionImageUrl);
        }

        // The entity is converted to the response row only after the URL fields have been filled.
        MsPimInvoiceRow invoiceRow = pimQueryMapper.invoiceEntityToRow(invoiceMainEntity);
        return response.code(ResultCode.SUCCESS.getCode()).message("成功").result(invoiceRow);
    }

    /**
     * Loads the local invoice as getInvoiceDetail does, but returns the mid-platform's line items
     * for it instead of the main row.
     */
    public MsPimInvoiceGetDetailResponse getInvoiceItem(MsPimInvoiceGetDetailRequest request) {
        MsPimInvoiceGetDetailResponse response =new MsPimInvoiceGetDetailResponse();
        if (request.getInvoiceId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }

        PimInvoiceMainExtExample invoiceMainExample = new PimInvoiceMainExtExample();
        invoiceMainExample.or().andIdEqualTo(request.getInvoiceId());
        List<String> fields = PimBeanUtil.getFieldNameList(BaseEntity.class);
        fields.addAll(PimBeanUtil.getFieldNameList(PimInvoiceMainEntity.class));
        fields.forEach(x-> {
            invoiceMainExample.addField(PimCommonTools.humpToUnderline(x));
        });
        PimInvoiceMainEntity invoiceMainEntity = pimInvoiceMainDaoExt.selectOneByExample(invoiceMainExample);

        if (invoiceMainEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("查无此票");
        }
        MiddleInvoiceDetailResponse middleInvoiceDetailResponse = middleInvoiceClient.invoiceDetail(request.getUserGroupId(), "phoenix-pim-service", invoiceMainEntity.getInvoiceCode(), invoiceMainEntity.getInvoiceNo());
        // Starts as an empty list, so with a non-0200 code the mapper gets no items and the call
        // still reports success.
        List<MiddleInvoiceDetailResponse.PurchaserInvoiceItemVO> purchaserInvoiceItemVOList = Lists.newArrayList();
        if (INVOICE0200.equals(middleInvoiceDetailResponse.getCode())) {
            purchaserInvoiceItemVOList = middleInvoiceDetailResponse.getResult().getPurchaserInvoiceItemVOList();
        }
        return response.code(ResultCode.SUCCESS.getCode()).message("成功").result(pimQueryMapper.toInvoiceDetailRow(purchaserInvoiceItemVOList));
    }

    /**
     * Finds image URLs for the given local invoice ids and queues a zip-download message for them.
     * The method only reports that packaging started; the archive arrives later through the
     * message centre.
     */
    public MsPimInvoiceResponse downloadImages(MsPimInvoiceDownloadImagesRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<Long> invoiceIds = request.getInvoiceIds();
        if (CollectionUtils.isEmpty(invoiceIds)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        // The id count is also passed as the page size, so a single page can return every matching
        // record when each id matches at most one invoice.
        int queryInvoiceSize = invoiceIds.size();
        // One EQUAL condition per id on the local id stored in businessExtend, combined with "or",
        // so ids [5, 7] match records whose id is "5" or "7".
        List<AdvanceQueryRequest.Param> params = invoiceIds.stream().map(x -> AdvanceQueryRequest.Param.builder().fieldName("businessExtend.phoenixPurchaser.id").fieldValue(x.toString()).operationType("EQUAL").build()).collect(Collectors.toList());
        // Limits the returned fields to the id, code, number and the two image URLs needed below.
        ArrayList<String> includes = Lists.newArrayList();
        includes.add("businessExtend.phoenixPurchaser.id");
        includes.add("invoiceCode");
        includes.add("invoiceNo");
        includes.add("businessExtend.vankePurchaser.recogInvoiceImageUrl");
        includes.add("businessExtend.vankePurchaser.recogDeductionImageUrl");

        AdvanceQueryRequest build = AdvanceQueryRequest.builder().or(params).includes(includes).build();
        logger.info("downloadImages,入参:{},pageSize:{},tenantId:{}", JSONUtil.toJsonStr(build),queryInvoiceSize,request.getUserGroupId());
        AdvanceQueryResponse advanceQueryResponse = middleInvoiceClient.invoiceAdvanceQuery(request.getUserGroupId(), "phoenix-pim-service",queryInvoiceSize, build);
        logger.info("downloadImages,反馈:{}",JSONUtil.toJsonStr(advanceQueryResponse));
        ArrayList<InvoiceUrlBean> invoiceUrlBeans = Lists.newArrayList();
        if (INVOICE0200.equals(advanceQueryResponse.getCode())) {
            // Each record adds up to two beans: one for the invoice sheet and one for the
            // deduction sheet. A record with both URLs gives two entries, and one with neither
            // adds nothing.
            List<AdvanceQueryResponse.Record> records = advanceQueryResponse.getResult().getRecords();
            records.forEach(x -> {
                String invoiceNo = x.getInvoiceNo();
                String invoiceCode = x.getInvoiceCode();
                String recogInvoiceImageUrl = Optional.ofNullable(x.getBusinessExtend()).map(MiddleInvoiceDetailResponse.BusinessExtend::getVankePurchaser).map(MiddleInvoiceDetailResponse.VankePurchaser::getRecogInvoiceImageUrl).orElse("");
                String recogDeductionImageUrl = Optional.ofNullable(x.getBusinessExtend()).map(MiddleInvoiceDetailResponse.BusinessExtend::getVankePurchaser).map(MiddleInvoiceDetailResponse.VankePurchaser::getRecogDeductionImageUrl).orElse("");
                if (StringUtils.isNotBlank(recogInvoiceImageUrl)) {
                    invoiceUrlBeans.add(InvoiceUrlBean.builder().invoiceNo(invoiceNo).invoiceCode(invoiceCode).invoiceSheet(InvoiceSheetEnum.INVOICE_SHEET.msg()).invoiceUrl(recogInvoiceImageUrl).build());
                }
                if (StringUtils.isNotBlank(recogDeductionImageUrl)) {
                    invoiceUrlBeans.add(InvoiceUrlBean.builder().invoiceNo(invoiceNo).invoiceCode(invoiceCode).invoiceSheet(InvoiceSheetEnum.DEDUCTION_SHEET.msg()).invoiceUrl(recogDeductionImageUrl).build());
                }
            });
        }
        // The message is only sent when at least one URL was found. Unknown ids, a non-0200 code
        // or records without images all end here with a failure.
        if (CollectionUtils.isEmpty(invoiceUrlBeans)) {
            return response.code(Response.Fail).message("无发票影像信息,无法下载");
        }

        // The message text and the file prefix both read the current time, in the pattern
        // yyyy年MM月dd日HH时mm分ss秒, and join it to the title with '_'. The message text also gets the
        // ".zip" suffix.
        String messageContent = Joiner.on("_").join("进项发票影像下载", DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分ss秒"))+".zip";
        messageService.sendMessage(MessageBean.builder()
                        .titleName("进项发票影像下载")
                        .messageContent(messageContent)
                        .fileNamePrefix(Joiner.on("_").join("进项发票影像下载", DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分ss秒")))
                        .fileNameSuffix(".zip")
                        .userInfo(UserInfo.builder().groupId(request.getUserGroupId()).sysUserId(request.getDownloadUserId()).build())
                        .dataList(invoiceUrlBeans)
                        .messageTypeEnum(MessageTypeEnum.MESSAGE_ZIP_NOTICE)
                        .build(), InvoiceUrlBean.class);
        return response.code(ResultCode.SUCCESS.getCode()).message("发票影像正在打包下载,请稍后至右上角消息中心查看");

    }

    /**
     * Builds one filter entry from a key, an operator such as "in" or "eq", and a value, where
     * multiple values are joined with '#'. It is used for every filter added above.
     */
    public MsPimInvoiceParam setClientParam(String key, String condition, String value) {
        return new MsPimInvoiceParam().paramKey(key).paramCondition(condition).paramValue(value);
    }

}
