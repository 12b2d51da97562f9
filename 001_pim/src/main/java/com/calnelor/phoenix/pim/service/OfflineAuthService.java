/*
 * Handles invoice paging and export for offline authorisation. Queries go to either the
 * Elasticsearch or the database query service, depending on the isOpenEs setting. Export runs in
 * two phases. offlineAuthInvoiceExport validates the user, counts the matching invoices, checks
 * the count against a configured limit and publishes the request to a RabbitMQ queue.
 * offlineAuthInvoiceExportHandle takes such a request, rebuilds the invoice rows and hands them to
 * the message service to be zipped and announced. The total counted in the first phase is stored
 * on the request and read back in the second.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.json.JSONUtil;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.bean.MessageBean;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.OfflineAuthInvoiceExportRequest;
import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.MessageTypeEnum;
import com.calnelor.phoenix.pim.common.util.DateUtil;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OfflineAuthService {
    private static final Logger log = LoggerFactory.getLogger(OfflineAuthService.class);
    private static final Logger logger = LoggerFactory.getLogger(OfflineAuthService.class);
    @Autowired
    private PimSettings pimSettings;

    @Autowired
    private RabbitmqService rabbitmqService;

    @Autowired
    private PimQueryService pimQueryService;

    @Autowired
    private EsQueryService esQueryService;

    /**
     * Compared with "true" exactly and case-sensitively, so any other value, including a missing
     * one, routes queries to the database-backed PimQueryService.
     */
    @Value("${pim.elasticsearch.isOpenEs}")
    private String isOpenEs;

    @Autowired
    private MessageService messageService;

    /**
     * Rejects the call with a Fail response when orgIds is null or empty, before any query runs.
     * Otherwise it returns the chosen query service's page response unchanged.
     */
    public MsPimInvoiceGetPageResponse offlineAuthGetPage(MsPimInvoiceGetPageRequest request) {
        logger.info("offlineAuthGetPage,param:{}", JSONUtil.toJsonStr(request));
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        List<Long> orgIds = request.getOrgIds();
        if (CollectionUtils.isEmpty(orgIds)) {
            return response.code(Response.Fail).message("没有查询权限");
        }
        if (StringUtils.equals(isOpenEs, "true")) {
            return esQueryService.getPage(request, Boolean.FALSE);
        }
        return pimQueryService.getPage(request, Boolean.FALSE);
    }

    public MsPimInvoiceResponse offlineAuthInvoiceExport(OfflineAuthInvoiceExportRequest request) {
        logger.info("offlineAuthInvoiceExport,param:{}", JSONUtil.toJsonStr(request));
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();

        // valid() returns the literal "OK" on success. Any other string is a message that goes
        // back to the caller under the parameter-invalid code.
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("租户id", request.getUserInfo().getGroupId(), 1));
        validBean.addField(new PimValidField("用户id", request.getUserInfo().getSysUserId(), 1));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        List<Long> orgIds = request.getUserInfo().getOrgIds();
        if (CollectionUtils.isEmpty(orgIds)) {
            return response.code(Response.Fail).message("没有导出权限");
        }

        // The system type must pass PimConstants.checkSystemType; the error text names 0 and 1 as
        // the accepted values.
        if (!PimConstants.checkSystemType(request.getSystemType())) {
            return response.code(Response.Fail).message("导出失败,系统类型有误！请传入0-综服平台或1-电票平台");
        }

        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
        // Explicit invoice ids replace any supplied paramGroups with a single group holding an "id
        // in" condition, its values joined by "#". For example, ids 11 and 12 become "11#12". The
        // groups are written back onto the request so that the queued message and the handler
        // select the same invoices.
        if (CollectionUtils.isNotEmpty(request.getInvoiceIds())) {
            paramGroups = Lists.newArrayList();
            MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
            String invoiceIdStr = request.getInvoiceIds().stream()
                    .map(Object::toString)
                    .collect(Collectors.joining("#"));
            List<MsPimInvoiceParam> params = new ArrayList<>();
            params.add(pimQueryService.setClientParam("id", "in", invoiceIdStr));
            paramGroup.setParams(params);
            paramGroups.add(paramGroup);
            request.setParamGroups(paramGroups);
        }
        // This query is used only for its total, which drives the empty and limit checks below.
        MsPimInvoiceGetPageRequest getPageRequest = new MsPimInvoiceGetPageRequest();
        getPageRequest.setParamGroups(paramGroups);
        getPageRequest.setOrgIds(orgIds);
        MsPimInvoiceGetPageResponse page = StringUtils.equals(isOpenEs, "true")
                ? esQueryService.getPage(getPageRequest, false)
                : pimQueryService.getPage(getPageRequest, false);
        // A null total is treated as 0 and so rejected as "no invoices found".
        Long total = NullableUtil.toLongValue(page.getTotal(), 0L);
        if (total == 0) {
            return response.code(Response.Fail).message("导出失败,根据条件查询不到发票");
        }
        // The limit is inclusive. With offlineExportNum 5000, a total of 5000 is exported and 5001
        // is rejected.
        if (total.compareTo(Long.valueOf(pimSettings.getOfflineExportNum())) > 0) {
            return response.code(Response.Fail).message(String.format("已超导出条数上限(%s张)", pimSettings.getOfflineExportNum()));
        }

        // The handler passes this total on to buildExportInvoiceMainData.
        request.setTotal(total);
        // Only the queuing is confirmed here. The success message tells the user to check the
        // message centre later for the packaged file.
        rabbitmqService.sendByTopicExchange("offline.auth.export.invoice.queue", JsonUtils.writeObjectToJson(request));
        return response.code(MSResponse.OK).message("系统正在打包,请稍后至消息中心查看");
    }

    /**
     * Takes the deserialized request published above and builds the export from its paramGroups,
     * orgIds and total.
     */
    public boolean offlineAuthInvoiceExportHandle(final OfflineAuthInvoiceExportRequest request) {
        MsPimInvoiceDownloadCustomExportRequest pageRequest = new MsPimInvoiceDownloadCustomExportRequest();
        pageRequest.setParamGroups(request.getParamGroups());
        pageRequest.setOrgIds(request.getUserInfo().getOrgIds());
        List<MsPimInvoiceRow> invoiceRows = pimQueryService.buildExportInvoiceMainData(pageRequest, null, request.getTotal());

        // "0" selects Z_PLATFORM. Any other value, including null, selects Q_PLATFORM.
        String systemTypeDesc = "0".equals(request.getSystemType()) ? PimConstants.Z_PLATFORM : PimConstants.Q_PLATFORM;
        String messageContent = Joiner.on("_").join("离线勾选导出", systemTypeDesc, DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分ss秒")) + ".zip";

        // The message carries only the user's groupId and sysUserId, plus the rows, the file
        // naming parts and the ZIP notice type.
        messageService.invoiceExcelZip(MessageBean.builder()
                .titleName("进项离线勾选发票导出")
                .messageContent(messageContent)
                .fileNamePrefix(Joiner.on("_").join("离线勾选导出", systemTypeDesc, DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分ss秒")))
                .fileNameSuffix(".zip")
                .userInfo(UserInfo.builder().groupId(request.getUserInfo().getGroupId()).sysUserId(request.getUserInfo().getSysUserId()).build())
                .dataList(invoiceRows)
                .messageTypeEnum(MessageTypeEnum.MESSAGE_ZIP_NOTICE)
                .systemTypeDesc(systemTypeDesc)
                .build());
        // Returns true whenever the method completes. Any failure comes out as an exception rather
        // than false.
        return Boolean.TRUE;
    }
}
