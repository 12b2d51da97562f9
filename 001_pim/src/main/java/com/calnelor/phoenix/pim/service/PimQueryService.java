/*
 * Answers invoice-pool queries straight from the database: paging, counts, statistics,
 * single-invoice lookups, details, history, system codes, export definitions, tax quotas and the
 * custom Excel export. Most list and statistic methods first refuse an empty org list. They then
 * build an example through combineInvoiceParam, which turns parameter groups into OR-ed criteria,
 * each limited to the caller's purchaser orgs and the queryable statuses. Camel-case names from
 * requests become columns only if MAIN_COLUMNS contains them. pageExample adds fields, order and
 * paging, and the export reads in batches, maps status codes to names and uploads the workbook to
 * OSS.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.excel.EasyExcel;

import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.InComplianceCountResult;
import com.calnelor.phoenix.pim.bean.InvoiceExportBean;
import com.calnelor.phoenix.pim.bean.PimAmtStatisticEntity;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.ExportTemplateModel;
import com.calnelor.phoenix.pim.client.model.ExportTemplateResult;
import com.calnelor.phoenix.pim.client.model.ImportFileBean;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalInfo;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalResponse;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryResponse;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTaxAmountQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsGetSpreadInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsGetSpreadInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsGetStatisticJumpCompanysRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaReqParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.pim.client.model.MsInvoiceInfo;
import com.calnelor.phoenix.pim.client.model.MsPimCountGroupByParamRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAllElectricRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAllElectricResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAmtStatisticRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAmtStatisticResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAuthListExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCompareInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCompareInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCountRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomDictRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomDictResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomExportResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadCountRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetHistoryRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetHistoryResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetInComplianceTabsResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetMsgDealResultRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetMsgDealResultResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPaymentListRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPaymentListResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetSysCodeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetSysCodeResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateBusinessTypeCheckResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateBusinessTypeCheckResult;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimComplianceStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnEnum;
import com.calnelor.phoenix.pim.common.enums.TimeFieldsEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimQueryMapper;
import com.calnelor.phoenix.pim.common.util.DateFormat;
import com.calnelor.phoenix.pim.common.util.DateUtil;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.rabbitmq.RabbitMqQueues;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceComplianceDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomDictDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomExportDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSyscodeDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeExample;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.phoenix.tools.util.ExcelUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaResponse;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.xplatdata.base.BaseEntity;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 发票池数据库查询（ES关闭时的查询、导出、统计）
 */
@Service
public class PimQueryService extends BaseService {

    /**
     * pim_invoice_main 的表字段（下划线形式），动态条件、查询字段、排序只接受其中的字段
     */
    private static final Set<String> MAIN_COLUMNS = Stream.concat(PimBeanUtil.getFieldNameList(BaseEntity.class).stream(),
            PimBeanUtil.getFieldNameList(PimInvoiceMainEntity.class).stream())
            .map(PimCommonTools::humpToUnderline).collect(Collectors.toSet());

    /**
     * 可查询的发票状态（与ES查询一致）
     */
    private static final List<Integer> QUERY_STATUS = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8);

    /**
     * 已认证状态：勾选成功、已确认抵扣
     */
    private static final List<Integer> AUTHED_STATUS = Arrays.asList(PimAuthStatusEnum.SUCCESS_AUTH.code(), PimAuthStatusEnum.DEDUCTION_SUCCESS.code());

    /**
     * 付款列表返回字段
     */
    private static final List<String> PAYMENT_FIELDS = Arrays.asList("invoiceNo", "invoiceCode", "invoiceType", "paperDrewDate",
            "purchaserName", "purchaserTaxNo", "sellerName", "sellerTaxNo", "amountWithTax", "paymentAmount", "paymentStatus",
            "paymentNo", "paymentDate", "paymentTime", "paymentUserName", "paymentBatchNo");

    /**
     * 系统默认导出分组ID，其字段取系统编码 EXPT+4位界面ID
     */
    private static final Long DEFAULT_EXPORT_GROUP_ID = 1L;

    /**
     * Pads the page ID to four digits, so page 1 gives EXPT0001 and page 12 gives EXPT0012.
     */
    private static final String EXPORT_SYS_ID_FORMAT = "EXPT%04d";

    /**
     * 操作日志来源的系统编码
     */
    private static final String ACTION_FROM_SYS_ID = "ACTION_FROM";

    /**
     * Returned with a failure code whenever the org list is empty, since conditions are built from
     * those orgs and without them no access is granted.
     */
    private static final String NO_ACCESS = "无访问权限";

    private static final String QUERY_OK = "查询成功";

    /**
     * Rows per page when a request gives no row count or one below 1.
     */
    private static final int DEFAULT_PAGE_ROW_COUNT = 10;

    /**
     * Doubles as the default page size for listInvoiceBySelective and as the largest batch read
     * per query during export.
     */
    private static final int MAX_ROW_COUNT = 10000;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    PimInvoiceItemDao pimInvoiceItemDao;
    @Autowired
    PimInvoiceHistoryDao pimInvoiceHistoryDao;
    @Autowired
    PimInvoiceSyscodeDao pimInvoiceSyscodeDao;
    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;
    @Autowired
    PimInvoiceCustomExportDao pimInvoiceCustomExportDao;
    @Autowired
    PimInvoiceCustomDictDao pimInvoiceCustomDictDao;
    @Autowired
    PimInvoiceDownloadDao pimInvoiceDownloadDao;
    @Autowired
    PimInvoiceComplianceDao pimInvoiceComplianceDao;
    @Autowired
    PimInvoiceInReqDao pimInvoiceInReqDao;
    @Autowired
    PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;
    @Autowired
    PimQueryMapper pimQueryMapper;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    PimExternalService pimExternalService;
    @Autowired
    MiddleInvoiceService middleInvoiceService;
    @Autowired
    RuleService ruleService;
    @Autowired
    RabbitmqService rabbitmqService;
    @Autowired
    OssUtil ossUtil;
    /**
     * Supplies the maximum custom-export count that caps getInvoiceRequest and the export when no
     * total is given.
     */
    @Autowired
    PimSettings pimSettings;

    /**
     * Page queries for this group ID are limited to rows with black status 0.
     */
    @Value("${cge.groupId}")
    String cgeGroupId;

    /**
     * 发票分页查询
     * @param isIgnoreOrgId true 时不按购方组织过滤
     */
    public MsPimInvoiceGetPageResponse getPage(MsPimInvoiceGetPageRequest request, boolean isIgnoreOrgId) {
        // Org filtering can be switched off only through the flag; otherwise an empty org list is
        // refused before any query.
        if (!isIgnoreOrgId && CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetPageResponse().code(Response.Fail).message(NO_ACCESS);
        }
        // Null orgs make combineInvoiceParam skip the purchaser-org condition in every OR group,
        // while the status condition is still added.
        PimInvoiceMainExtExample example = pageExample(request, isIgnoreOrgId ? null : request.getOrgIds(), DEFAULT_PAGE_ROW_COUNT);
        long total = pimInvoiceMainDaoExt.countByExample(example);
        // Counting first lets the row query be skipped entirely when nothing matches.
        List<MsPimInvoiceRow> rows = total == 0 ? new ArrayList<>() : pimQueryMapper.invoiceEntityListToRowList(pimInvoiceMainDaoExt.selectByExample(example));
        // businessWrapper enriches the mapped rows here; listInvoiceBySelective returns its rows
        // without this step.
        pimCommonService.businessWrapper(rows);
        // The long total is narrowed to int for the response.
        return new MsPimInvoiceGetPageResponse().code(Response.OK).message(QUERY_OK)
                .result(rows).total((int) total);
    }

    /**
     * 按条件查询发票列表（只查请求的字段），未传分页参数时返回前10000条
     */
    public MsPimInvoiceGetPageResponse listInvoiceBySelective(MsPimInvoiceGetPageRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetPageResponse().code(Response.Fail).message(NO_ACCESS);
        }
        // Same flow as getPage with orgs required, but a missing page size falls back to 10000
        // rows instead of 10.
        PimInvoiceMainExtExample example = pageExample(request, request.getOrgIds(), MAX_ROW_COUNT);
        long total = pimInvoiceMainDaoExt.countByExample(example);
        List<MsPimInvoiceRow> rows = total == 0 ? new ArrayList<>() : pimQueryMapper.invoiceEntityListToRowList(pimInvoiceMainDaoExt.selectByExample(example));
        return new MsPimInvoiceGetPageResponse().code(Response.OK).message(QUERY_OK).result(rows).total((int) total);
    }

    /**
     * 根据查询条件获取全部发票数据（不分页，超出定制导出上限时不查询）
     */
    public MsPimInvoiceGetPageResponse getInvoiceRequest(MsPimInvoiceGetPageRequest request) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message(NO_ACCESS);
        }
        // The example has no fields, order or paging yet, so the count covers every matching row
        // before the limit check.
        PimInvoiceMainExtExample example = invoiceExample(request.getOrgIds(), request.getParamGroups());
        long total = pimInvoiceMainDaoExt.countAllByExample(example);
        // Example: with a configured limit of 50000, a match of 50001 invoices is refused with the
        // limit in the message, and no rows are read.
        if (total > pimSettings.getMaxCustomExportNum()) {
            return response.code(Response.Fail).message(String.format("已超查询条数上限(%s张)", pimSettings.getMaxCustomExportNum()));
        }
        // Fields and order are added only after the count passes, and all matching rows are read
        // in one query without paging.
        addFields(example, request.getFields());
        example.setOrderByClause(orderByClause(request.getOrders(), request.getOrderSort()));
        List<MsPimInvoiceRow> rows = pimQueryMapper.invoiceEntityListToRowList(pimInvoiceMainDaoExt.selectAllByExample(example));
        return response.code(Response.OK).message(QUERY_OK).result(rows).total((int) total);
    }

    public MsPimInvoiceGetCountResponse getCount(MsPimInvoiceGetCountRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetCountResponse().code(Response.Fail).message(NO_ACCESS);
        }
        // No fields or paging are set, so the count is over every row matching the orgs, statuses
        // and parameter groups.
        PimInvoiceMainExtExample example = invoiceExample(request.getOrgIds(), request.getParamGroups());
        return new MsPimInvoiceGetCountResponse().code(Response.OK).message(QUERY_OK)
                .result(pimInvoiceMainDaoExt.countByExample(example));
    }

    /**
     * 不合规发票按处理状态统计
     */
    public MsPimInvoiceGetInComplianceTabsResponse inComplianceTotal(MsPimInvoiceGetCountRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetInComplianceTabsResponse().code(Response.Fail).message(NO_ACCESS);
        }
        PimInvoiceMainExtExample example = invoiceExample(request.getOrgIds(), request.getParamGroups());
        // The non-compliance condition is added to every OR group; added to only one, the other
        // groups would also count compliant invoices.
        example.getOredCriteria().forEach(criteria -> criteria.andColumnCondition("compliance_status", "=",
                PimComplianceStatusEnum.NON_COMPLIANCE.code()));
        // Rows are keyed by warn handle status. Duplicate keys are summed, and LinkedHashMap keeps
        // the order the DAO returned. For example, rows (1,3), (2,5), (1,2) give {1=5, 2=5} and a
        // total of 10.
        Map<Integer, Long> tabs = pimInvoiceMainDaoExt.countInComplianceTab(example).stream()
                .collect(Collectors.toMap(InComplianceCountResult::getWarnHandleStatus, InComplianceCountResult::getCount, Long::sum, LinkedHashMap::new));
        return new MsPimInvoiceGetInComplianceTabsResponse().code(Response.OK).message(QUERY_OK)
                .result(tabs).total(tabs.values().stream().mapToLong(Long::longValue).sum());
    }

    public MsAuthStatusTotalResponse authStatusTotal(MsAuthStatusTotalRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsAuthStatusTotalResponse().code(Response.Fail).message(NO_ACCESS);
        }
        // The grouping and summing are done by the ext DAO over the same org, status and parameter
        // conditions used for counts.
        PimInvoiceMainExtExample example = invoiceExample(request.getOrgIds(), request.getParamGroups());
        return new MsAuthStatusTotalResponse().code(Response.OK).message(QUERY_OK)
                .result(pimInvoiceMainDaoExt.authStatusTotalByExample(example));
    }

    /**
     * 认证汇总（按发票类型、税款所属期）
     */
    public MsAuthSummaryResponse authSummaryByExample(MsAuthSummaryRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsAuthSummaryResponse().code(Response.Fail).message(NO_ACCESS);
        }
        PimInvoiceMainExtExample example = invoiceExample(request.getOrgIds(), request.getParamGroups());
        // Hutool copies each DAO summary object into the response type by matching property names;
        // properties without a match stay unset.
        return new MsAuthSummaryResponse().code(Response.OK).message(QUERY_OK)
                .result(BeanUtil.copyToList(pimInvoiceMainDaoExt.authSummaryByExample(example), MsAuthStatusTotalInfo.class));
    }

    public MsPimInvoiceGetAmtStatisticResponse getAmtStatistic(MsPimInvoiceGetAmtStatisticRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetAmtStatisticResponse().code(Response.Fail).message(NO_ACCESS);
        }
        PimInvoiceMainExtExample example = invoiceExample(request.getOrgIds(), request.getParamGroups());
        PimAmtStatisticEntity statistic = pimInvoiceMainDaoExt.amtStatisticByExample(example);
        // toPlainString keeps amounts out of exponent notation, so 1E+3 prints as 1000. All three
        // sums must be non-null for these calls.
        return new MsPimInvoiceGetAmtStatisticResponse().code(Response.OK).message(QUERY_OK)
                .invoiceCount(statistic.getInvoiceCount()).amountWithoutTax(statistic.getAmountWithoutTax().toPlainString())
                .taxAmount(statistic.getTaxAmount().toPlainString()).amountWithTax(statistic.getAmountWithTax().toPlainString());
    }

    /**
     * 按参数分组统计发票数，result 为各分组（分组字段值及count）的JSON
     */
    public MsPimInvoiceResponse countGroupByParam(MsPimCountGroupByParamRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message(NO_ACCESS);
        }
        if (CollectionUtils.isEmpty(request.getGroupParam())) {
            return response.code(ResultCode.PARAM_IS_BLANK.getCode()).message("分组字段不能为空");
        }
        Map<String, String> fieldMap = new HashMap<>();
        // Each group parameter must be alphanumeric and map to a main-table column. This rejects
        // names with underscores or symbols before they reach the grouping SQL. The first bad name
        // stops the whole request and is echoed in the message.
        for (String param : request.getGroupParam()) {
            String column = PimCommonTools.humpToUnderline(param);
            if (!MAIN_COLUMNS.contains(column) || !StringUtils.isAlphanumeric(param)) {
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("分组字段[" + param + "]非法");
            }
            // The DAO receives both this camel-to-column map and the original parameter list.
            fieldMap.put(param, column);
        }
        PimInvoiceMainExtExample example = invoiceExample(request.getOrgIds(), request.getParamGroups());
        List<Map<String, Object>> groups = pimInvoiceMainDaoExt.countGroupByParam(example, fieldMap, request.getGroupParam());
        // The grouped rows are returned as one JSON string rather than as typed objects.
        return response.code(Response.OK).message(QUERY_OK).result(JsonUtils.writeObjectToJson(groups));
    }

    public MsPimInvoiceGetByIdResponse getById(MsPimInvoiceGetByIdRequest request) {
        MsPimInvoiceGetByIdResponse response = new MsPimInvoiceGetByIdResponse();
        if (request.getInvoiceId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        // Looks up by primary key alone; neither org nor status is checked here.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(request.getInvoiceId());
        if (invoiceEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("查无此票");
        }
        MsPimInvoiceRow row = pimQueryMapper.invoiceEntityToRow(invoiceEntity);
        // businessWrapper takes a list, so the single row is wrapped for it and enriched in place.
        pimCommonService.businessWrapper(Collections.singletonList(row));
        return response.code(Response.OK).message(QUERY_OK).result(row);
    }

    /**
     * 按发票号码代码（全电发票的代码为"全电发票"）获取单张发票，查不到时返回失败
     */
    public MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(MsPimInvoiceGetByNoRequest request) {
        MsPimInvoiceGetByIdResponse response = new MsPimInvoiceGetByIdResponse();
        if (StringUtils.isBlank(request.getInvoiceNo())) {
            return response.code(Response.Fail).message("发票号码不能为空");
        }
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        // A missing code becomes an empty string, so an invoice matches without a code only if its
        // code column holds an empty string; a NULL column does not equal it. Only the deleted
        // status is excluded, and no org limit is applied.
        example.or().andColumnCondition("invoice_no", "=", request.getInvoiceNo())
                .andColumnCondition("invoice_code", "=", StringUtils.defaultString(request.getInvoiceCode()))
                .andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDaoExt.selectOneByExample(example);
        if (invoiceEntity == null) {
            return response.code(Response.Fail).message("查无此票");
        }
        return response.code(Response.OK).message(QUERY_OK).result(pimQueryMapper.invoiceEntityToRow(invoiceEntity));
    }

    public MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(MsPimInvoiceGetByNosRequest request) {
        MsPimInvoiceGetByNosResponse response = new MsPimInvoiceGetByNosResponse();
        if (request.getUserGroupId() == null || CollectionUtils.isEmpty(request.getInvoiceNos())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("集团ID和发票号码不能为空");
        }
        List<MsPimInvoiceRow> rows = BeanUtil.copyToList(pimInvoiceMainDaoExt.selectByInvoiceNos(request.getInvoiceNos(),
                request.getOrgIds(), request.getUserGroupId()), MsPimInvoiceRow.class);
        return response.code(Response.OK).message(QUERY_OK).result(rows);
    }

    /**
     * 获取单张全电发票：全电发票号码或发票号码（代码）匹配
     */
    public MsPimInvoiceGetAllElectricResponse getAllEleByInvoiceNo(MsPimInvoiceGetAllElectricRequest request) {
        MsPimInvoiceGetAllElectricResponse response = new MsPimInvoiceGetAllElectricResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message(NO_ACCESS);
        }
        if (StringUtils.isBlank(request.getInvoiceNo())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票号码不能为空");
        }
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        // The first OR group matches the all-electric number column.
        example.or().andColumnCondition("all_electric_invoice_no", "=", request.getInvoiceNo())
                .andPurchaserOrgIdIn(request.getOrgIds()).andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        // The second OR group matches the ordinary number, narrowed by code only when one is
        // given. Both groups repeat the org and deleted-status limits because each OR group stands
        // alone, so a match in either one is enough.
        PimInvoiceMainExtExample.Criteria criteria = example.or().andColumnCondition("invoice_no", "=", request.getInvoiceNo())
                .andPurchaserOrgIdIn(request.getOrgIds()).andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        if (StringUtils.isNotBlank(request.getInvoiceCode())) {
            criteria.andColumnCondition("invoice_code", "=", request.getInvoiceCode());
        }
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDaoExt.selectOneByExample(example);
        if (invoiceEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("查无此票");
        }
        MsPimInvoiceRow row = pimQueryMapper.invoiceEntityToRow(invoiceEntity);
        pimCommonService.businessWrapper(Collections.singletonList(row));
        return response.code(Response.OK).message(QUERY_OK).result(row);
    }

    /**
     * 按发票ID获取有权限的发票
     */
    public MsPimInvoiceGetPageResponse getPimInvoiceByIds(MsGetPimInvoiceByIdsRequest request) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        if (CollectionUtils.isEmpty(request.getInvoiceIds())) {
            return response.code(Response.Fail).message("发票ID不能为空");
        }
        if (request.getUserInfo() == null || CollectionUtils.isEmpty(request.getUserInfo().getOrgIds())) {
            return response.code(Response.Fail).message("无访问权限");
        }
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        // IDs outside the user's orgs, or deleted, are dropped silently. The response is still OK,
        // with its own message when nothing remains.
        example.or().andIdIn(request.getInvoiceIds()).andPurchaserOrgIdIn(request.getUserInfo().getOrgIds())
                .andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        List<MsPimInvoiceRow> rows = pimQueryMapper.invoiceEntityListToRowList(pimInvoiceMainDaoExt.selectByExample(example));
        // The total is the number of rows returned, not a separate count.
        return response.code(Response.OK).message(rows.isEmpty() ? "未查询到发票" : QUERY_OK).result(rows).total(rows.size());
    }

    public MsPimInvoiceGetDetailResponse getDetail(MsPimInvoiceGetDetailRequest request) {
        MsPimInvoiceGetDetailResponse response = new MsPimInvoiceGetDetailResponse();
        if (request.getInvoiceId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        itemExample.or().andInvoiceIdEqualTo(request.getInvoiceId());
        List<PimInvoiceItemEntity> items = pimInvoiceItemDao.selectByExample(itemExample);
        // Sorted in memory by row number with null row numbers last, then by ID, so unnumbered
        // lines keep a stable order at the end. Only the invoice ID filters the lines.
        items.sort(Comparator.comparing(PimInvoiceItemEntity::getRowNum, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(PimInvoiceItemEntity::getId));
        return response.code(Response.OK).message(QUERY_OK).result(pimQueryMapper.detailEntityToRowList(items));
    }

    public MsPimInvoiceGetHistoryResponse getHistory(MsPimInvoiceGetHistoryRequest request) {
        MsPimInvoiceGetHistoryResponse response = new MsPimInvoiceGetHistoryResponse();
        if (request.getInvoiceId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        PimInvoiceHistoryExample historyExample = new PimInvoiceHistoryExample();
        historyExample.or().andInvoiceIdEqualTo(request.getInvoiceId());
        // Newest operation first; ID breaks ties between entries with the same time.
        historyExample.setOrderByClause("op_time desc, id desc");
        // Action-source codes in the history rows are resolved to names through the system-code
        // map handed to the mapper.
        return response.code(Response.OK).message(QUERY_OK)
                .result(pimQueryMapper.historyEntityToRowList(pimInvoiceHistoryDao.selectByExample(historyExample),
                        pimCommonService.getSysCodeNameMap(ACTION_FROM_SYS_ID)));
    }

    /**
     * 系统编码（按序号排列）的 代码-名称
     */
    public MsPimInvoiceGetSysCodeResponse getSysCode(MsPimInvoiceGetSysCodeRequest request) {
        MsPimInvoiceGetSysCodeResponse response = new MsPimInvoiceGetSysCodeResponse();
        if (StringUtils.isBlank(request.getSysId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("系统代码ID不能为空");
        }
        // The sequence order from listSysCode is kept by LinkedHashMap, and if a code appears
        // twice the first name wins. Names must be non-null, since Collectors.toMap rejects null
        // values.
        Map<String, String> codes = listSysCode(request.getSysId()).stream()
                .collect(Collectors.toMap(PimInvoiceSyscodeEntity::getSysCode, PimInvoiceSyscodeEntity::getSysName, (o1, o2) -> o1, LinkedHashMap::new));
        return response.code(Response.OK).message(QUERY_OK).result(codes);
    }

    /**
     * 发票附件影像
     * @param imageFroms 影像来源，null 时不限
     */
    public MsPimInvoiceGetAttachImagesResponse getAttachImages(MsPimInvoiceGetAttachImagesRequest request, List<Integer> imageFroms) {
        MsPimInvoiceGetAttachImagesResponse response = new MsPimInvoiceGetAttachImagesResponse();
        if (request.getInvoiceId() == null) {
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("发票ID不能为空");
            return response;
        }
        PimInvoiceAttachImageExample imageExample = new PimInvoiceAttachImageExample();
        // Only status 0 images are returned, the status the attach image service writes. No
        // file-flag filter is applied, so records of every flag are included.
        PimInvoiceAttachImageExample.Criteria criteria = imageExample.or().andInvoiceIdEqualTo(request.getInvoiceId()).andImageStatusEqualTo(0);
        // A null list means any source; a non-null list is always applied as an IN condition.
        if (imageFroms != null) {
            criteria.andImageFromIn(imageFroms);
        }
        // Grouped by source, oldest first within each source.
        imageExample.setOrderByClause("image_from asc, create_time asc");
        response.setCode(Response.OK);
        response.setMessage(QUERY_OK);
        response.setResult(pimQueryMapper.toMsPimInvoiceAttachImagesRowList(pimInvoiceAttachImageDao.selectByExample(imageExample)));
        return response;
    }

    public MsPimInvoiceGetComplianceResponse getCompliance(MsPimInvoiceGetComplianceRequest request) {
        MsPimInvoiceGetComplianceResponse response = new MsPimInvoiceGetComplianceResponse();
        if (request.getOuterFrom() == null || request.getOuterId() == null) {
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage("外部来源和外部ID不能为空");
            return response;
        }
        PimInvoiceComplianceExample complianceExample = new PimInvoiceComplianceExample();
        // Compliance rows are keyed by outer source and outer ID rather than invoice ID, and are
        // returned in sequence-number order.
        complianceExample.or().andOuterFromEqualTo(request.getOuterFrom()).andOuterIdEqualTo(request.getOuterId());
        complianceExample.setOrderByClause("seq_num asc");
        response.setCode(Response.OK);
        response.setMessage(QUERY_OK);
        response.setResult(pimQueryMapper.toMsPimInvoiceComplianceRowList(pimInvoiceComplianceDao.selectByExample(complianceExample)));
        return response;
    }

    /**
     * 获取国税验真、国税底账、影像识别、销项的九要素信息
     */
    public MsPimInvoiceGetCompareInfoResponse getCompareInfo(MsPimInvoiceGetCompareInfoRequest request) {
        MsPimInvoiceGetCompareInfoResponse response = new MsPimInvoiceGetCompareInfoResponse();
        if (request.getInvoiceId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(request.getInvoiceId());
        if (invoiceEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("查无此票");
        }
        String invoiceCode = invoiceEntity.getInvoiceCode();
        String invoiceNo = invoiceEntity.getInvoiceNo();
        // Four external lookups run one after another with the stored code and number, each
        // filling its own block of the response.
        return response.code(Response.OK).message(QUERY_OK)
                .verifyInfo(pimExternalService.getVerifyCompareInfo(invoiceCode, invoiceNo))
                .authInfo(pimExternalService.getAuthCompareInfo(invoiceCode, invoiceNo))
                .recognizeInfo(pimExternalService.getRecognizeCompareInfo(invoiceCode, invoiceNo))
                .sellerInfo(pimExternalService.getSellerCompareInfo(invoiceCode, invoiceNo));
    }

    public MsGetSpreadInfoResponse getSpreadInfo(MsGetSpreadInfoRequest request) {
        MsGetSpreadInfoResponse response = new MsGetSpreadInfoResponse();
        if (request.getInvoiceId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        // The invoice is not loaded here; the ID goes straight to the external service, and the
        // mapper converts whatever comes back.
        return response.code(Response.OK).message(QUERY_OK)
                .result(pimQueryMapper.convertToSpreadInfo(pimExternalService.queryInvoiceSpreadInfo(request.getInvoiceId())));
    }

    /**
     * 请求消息的处理结果（code 1-成功，0-未处理，其他-处理失败）
     */
    public MsPimInvoiceGetMsgDealResultResponse getMsgDealResult(MsPimInvoiceGetMsgDealResultRequest request) {
        MsPimInvoiceGetMsgDealResultResponse response = new MsPimInvoiceGetMsgDealResultResponse();
        if (CollectionUtils.isEmpty(request.getReqMsgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("请求消息ID不能为空");
        }
        PimInvoiceInReqExample reqExample = new PimInvoiceInReqExample();
        PimInvoiceInReqExample.Criteria criteria = reqExample.or().andReqMsgIdIn(request.getReqMsgIds());
        if (request.getReqFrom() != null) {
            criteria.andReqFromEqualTo(request.getReqFrom());
        }
        // One result per stored request row. Message IDs with no row are left out of the list
        // rather than reported as unprocessed.
        List<MsPimInvoiceSyncResponse> results = pimInvoiceInReqDao.selectByExample(reqExample).stream().map(req -> {
            MsPimInvoiceSyncResponse result = new MsPimInvoiceSyncResponse();
            result.setOriginalMsgId(req.getReqMsgId());
            result.setInvoiceCode(req.getInvoiceCode());
            result.setInvoiceNo(req.getInvoiceNo());
            Integer processStatus = req.getProcessStatus();
            // Status 1 maps to success, 0 to the generic fail code, and any other value, null
            // included, to the invalid-parameter code. For example, status 2 gives the invalid
            // code with the stored remark as its message.
            result.setCode(Integer.valueOf(1).equals(processStatus) ? ResultCode.SUCCESS.getCode()
                    : Integer.valueOf(0).equals(processStatus) ? Response.Fail : ResultCode.PARAM_IS_INVALID.getCode());
            // Only status 0 gets the fixed text; null and failure statuses carry the stored
            // remark.
            result.setMessage(Integer.valueOf(0).equals(processStatus) ? "未处理" : req.getProcessRemark());
            return result;
        }).collect(Collectors.toList());
        return response.code(Response.OK).message(QUERY_OK).result(results);
    }

    /**
     * 自定义字典，业务标签字段按租户配置的名称显示（未配置的不返回）
     */
    public MsPimInvoiceGetCustomDictResponse getCustomDict(MsPimInvoiceGetCustomDictRequest request) {
        // Tenant display names for business tag fields, keyed by camel column name. The map stays
        // empty when no group ID is given or the rule service fails.
        Map<String, String> bizTagMap = new HashMap<>();
        if (request.getUserGroupId() != null) {
            // A failure is logged and swallowed, so the dictionary is still returned, just without
            // tenant names.
            try {
                List<FieldConfigCommonDTO> configs = ruleService.getRecogCustomField(request.getUserGroupId());
                if (configs != null) {
                    // Configs lacking either a camel name or a display name are skipped, and a
                    // later config for the same column replaces an earlier one.
                    configs.stream().filter(c -> StringUtils.isNoneBlank(c.getColumnCamelName(), c.getFieldName()))
                            .forEach(c -> bizTagMap.put(c.getColumnCamelName(), c.getFieldName()));
                }
            } catch (Exception e) {
                logger.warn("获取租户自定义字段配置异常,groupId:{}", request.getUserGroupId(), e);
            }
        }
        return new MsPimInvoiceGetCustomDictResponse().code(Response.OK).message(QUERY_OK)
                .result(pimQueryMapper.customDictEntityListToRow(pimInvoiceCustomDictDao.selectByExample(new PimInvoiceCustomDictExample()), bizTagMap));
    }

    /**
     * 自定义导出定义：系统默认分组 + 用户在该界面保存的分组
     */
    public MsPimInvoiceGetCustomExportResponse getCustomExport(MsPimInvoiceGetCustomExportRequest request) {
        MsPimInvoiceGetCustomExportResponse response = new MsPimInvoiceGetCustomExportResponse();
        if (request.getPageId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("界面ID不能为空！");
        }
        // The default group is built from the page's system codes, so page 3 reads EXPT0003. It is
        // placed first in the result.
        MsPimInvoiceCustomExportGroup defaultGroup = new MsPimInvoiceCustomExportGroup();
        defaultGroup.setGroupId(DEFAULT_EXPORT_GROUP_ID);
        defaultGroup.setGroupName("系统默认");
        defaultGroup.setFields(pimQueryMapper.toMsPimInvoiceCustomExportFieldList(
                pimQueryMapper.toPimInvoiceCustomExportEntityList(listSysCode(String.format(EXPORT_SYS_ID_FORMAT, request.getPageId())))));
        // A mutable list holding only the default group; user groups reach the mapper separately
        // through groupMap.
        List<MsPimInvoiceCustomExportGroup> groups = new ArrayList<>(Collections.singletonList(defaultGroup));
        Map<Long, List<PimInvoiceCustomExportEntity>> groupMap = new LinkedHashMap<>();
        // Without a user ID only the default group is returned.
        if (request.getUserId() != null) {
            PimInvoiceCustomExportExample exportExample = new PimInvoiceCustomExportExample();
            exportExample.or().andPageIdEqualTo(request.getPageId()).andUserIdEqualTo(request.getUserId());
            // Fields are sorted by sort number before grouping. LinkedHashMap orders groups by
            // their first field after sorting, and each group's fields stay in sorted order.
            groupMap = sortExportFields(pimInvoiceCustomExportDao.selectByExample(exportExample)).stream()
                    .collect(Collectors.groupingBy(PimInvoiceCustomExportEntity::getGroupId, LinkedHashMap::new, Collectors.toList()));
        }
        return response.code(Response.OK).message(QUERY_OK)
                .result(pimQueryMapper.toMsPimInvoiceCustomExportGroupList(groups, groupMap));
    }

    /**
     * 导出分组中勾选的字段（按排序号），系统默认分组取发票导出的系统编码
     */
    public List<PimInvoiceCustomExportEntity> getPimInvoiceCustomExportEntities(MsPimInvoiceDownloadCustomExportRequest request) {
        // The default group always reads the page-1 codes (EXPT0001), whatever page the request
        // came from, and returns every entry without a selected-flag filter.
        if (DEFAULT_EXPORT_GROUP_ID.equals(request.getGroupId())) {
            return pimQueryMapper.toPimInvoiceCustomExportEntityList(listSysCode(String.format(EXPORT_SYS_ID_FORMAT, 1)));
        }
        PimInvoiceCustomExportExample exportExample = new PimInvoiceCustomExportExample();
        exportExample.or().andGroupIdEqualTo(request.getGroupId());
        // User groups keep only fields with selected flag 1, in sort-number order with null
        // numbers last.
        return sortExportFields(pimInvoiceCustomExportDao.selectByExample(exportExample)).stream()
                .filter(r -> Integer.valueOf(1).equals(r.getFieldSelectedFlag())).collect(Collectors.toList());
    }

    public MsPimInvoiceGetDownloadCountResponse getDownloadCount(MsPimInvoiceGetDownloadCountRequest request) {
        MsPimInvoiceGetDownloadCountResponse response = new MsPimInvoiceGetDownloadCountResponse();
        if (request.getDownloadUserId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载用户ID不能为空");
        }
        // Counts one user's downloads, narrowed by group and type only when those are given.
        return response.code(Response.OK).message(QUERY_OK)
                .result(pimInvoiceDownloadDao.countByExample(downloadExample(request.getDownloadGroupId(), request.getDownloadUserId(), request.getDownloadType())));
    }

    public MsPimInvoiceGetDownloadPageResponse getDownloadPage(MsPimInvoiceGetDownloadPageRequest request) {
        MsPimInvoiceGetDownloadPageResponse response = new MsPimInvoiceGetDownloadPageResponse();
        if (request.getDownloadUserId() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载用户ID不能为空");
        }
        PimInvoiceDownloadExample example = downloadExample(request.getDownloadGroupId(), request.getDownloadUserId(), request.getDownloadType());
        long total = pimInvoiceDownloadDao.countByExample(example);
        // A missing or below-1 size falls back to 10. For example, page 3 with size 20 reads
        // offset 40, limit 20.
        int pageRowCount = request.getPageRowCount() == null || request.getPageRowCount() < 1 ? DEFAULT_PAGE_ROW_COUNT : request.getPageRowCount();
        example.setOffset(offset(request.getPageIndex(), pageRowCount));
        example.setLimit(pageRowCount);
        // Newest download first; ID breaks ties on equal create times.
        example.setOrderByClause("create_time desc, id desc");
        return response.code(Response.OK).message(QUERY_OK)
                .result(pimQueryMapper.toMsPimInvoiceDownloadRowList(pimInvoiceDownloadDao.selectByExample(example))).total((int) total);
    }

    /**
     * 发票付款信息分页（按付款时间倒序）
     */
    public MsPimInvoiceGetPaymentListResponse getPaymentList(MsPimInvoiceGetPaymentListRequest request) {
        MsPimInvoiceGetPaymentListResponse response = new MsPimInvoiceGetPaymentListResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message(NO_ACCESS);
        }
        // Builds a page request with fixed payment fields and newest payment time first, then
        // reuses pageExample, so paging and the parameter groups behave as in getPage.
        MsPimInvoiceGetPageRequest pageRequest = new MsPimInvoiceGetPageRequest();
        pageRequest.setOrgIds(request.getOrgIds());
        pageRequest.setParamGroups(request.getParamGroups());
        pageRequest.setFields(PAYMENT_FIELDS);
        // orderByClause turns this into payment_time desc and appends id desc as a tiebreaker.
        pageRequest.setOrders(Collections.singletonList("paymentTime"));
        pageRequest.setOrderSort(Collections.singletonList("desc"));
        pageRequest.setPageIndex(request.getPageIndex());
        pageRequest.setPageRowCount(request.getPageRowCount());
        PimInvoiceMainExtExample example = pageExample(pageRequest, request.getOrgIds(), DEFAULT_PAGE_ROW_COUNT);
        long total = pimInvoiceMainDaoExt.countByExample(example);
        // Unlike getPage, rows are queried even when the total is 0, and businessWrapper is not
        // applied.
        return response.code(Response.OK).message(QUERY_OK)
                .result(pimQueryMapper.invoiceEntityListToRowList(pimInvoiceMainDaoExt.selectByExample(example))).total((int) total);
    }

    /**
     * 获取税号指定税期税额-限额，result 为 MsGetTaxNoQuotaRespParam 的JSON
     */
    public MsPimInvoiceResponse getAuthTaxAmountQuota(MsGetAuthTaxAmountQuotaRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (StringUtils.isAnyBlank(request.getPurchaserTaxNo(), request.getAuthTaxPeriod())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("购方税号和税款所属期不能为空");
        }
        // A single parameter is run through getQuota as a one-element list, and its only result is
        // serialized to JSON.
        List<MsGetTaxNoQuotaRespParam> quotas = getQuota(Collections.singletonList(pimQueryMapper.requestToQuotaReqParam(request)));
        return response.code(Response.OK).message(QUERY_OK).result(JsonUtils.writeObjectToJson(quotas.get(0)));
    }

    public MsGetTaxNoQuotaResponse getTaxNoQuota(MsGetTaxNoQuotaRequest request) {
        MsGetTaxNoQuotaResponse response = new MsGetTaxNoQuotaResponse();
        // One entry with a blank tax number or tax period rejects the whole batch.
        if (CollectionUtils.isEmpty(request.getParams())
                || request.getParams().stream().anyMatch(p -> StringUtils.isAnyBlank(p.getPurchaserTaxNo(), p.getAuthTaxPeriod()))) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("购方税号和税款所属期不能为空");
        }
        return response.code(Response.OK).message(QUERY_OK).result(getQuota(request.getParams()));
    }

    /**
     * 申请统计跳转：有权限组织下符合认证状态的购方税号（及所查税期）
     */
    public MsPimInvoiceGetPageResponse getStatisticJumpCompanies(MsGetStatisticJumpCompanysRequest request) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message(NO_ACCESS);
        }
        // Each tax number from the DAO becomes a row carrying only that number and the requested
        // period; the period is echoed back, not used in the query.
        List<MsPimInvoiceRow> rows = pimInvoiceMainDaoExt.getAuthTaxNo(request.getOrgIds(), request.getAuthStatus(), request.getTaxReformFlag())
                .stream().map(taxNo -> {
                    MsPimInvoiceRow row = new MsPimInvoiceRow();
                    row.setPurchaserTaxNo(taxNo);
                    row.setAuthTaxPeriod(request.getAuthTaxPeriod());
                    return row;
                }).collect(Collectors.toList());
        return response.code(Response.OK).message(QUERY_OK).result(rows).total(rows.size());
    }

    /**
     * 认证清单导出：校验后交由认证清单导出队列生成PDF
     */
    public MsPimInvoiceResponse getAuthListExport(MsPimInvoiceGetAuthListExportRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message("没有导出权限");
        }
        if (request.getSysUserId() == null || CollectionUtils.isEmpty(request.getCompanyIds()) || StringUtils.isBlank(request.getAuthTaxPeriod())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID、公司和税款所属期不能为空");
        }
        // The request is queued on a topic exchange, and the reply only confirms that. The result
        // is produced by whatever consumes the queue.
        rabbitmqService.sendByTopicExchange(RabbitMqQueues.INVOICE_AUTHLIST_EXPORT_REQ, JsonUtils.writeObjectToJson(request));
        return response.code(Response.OK).message("认证清单正在导出,请稍后至消息中心查看");
    }

    /**
     * 修改业务标签校验：无权限或勾选中的不可修改，已认证的提醒
     */
    public MsUpdateBusinessTypeCheckResponse getUpdateBusinessTypeCheck(MsPimInvoiceRequest request) {
        MsUpdateBusinessTypeCheckResponse response = new MsUpdateBusinessTypeCheckResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds()) || CollectionUtils.isEmpty(request.getInvoiceList())) {
            return response.code(ResponseStatusEnum.PARAM_IS_BLANK.getCode()).message(ResponseStatusEnum.PARAM_IS_BLANK.getMsg());
        }
        // Null IDs are dropped and duplicates removed before querying, so an empty list after
        // filtering skips the query.
        List<Long> invoiceIds = request.getInvoiceList().stream().map(MsInvoiceInfo::getId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        Map<Long, PimInvoiceMainEntity> invoiceMap = new HashMap<>();
        if (!invoiceIds.isEmpty()) {
            PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
            // Only ID and auth status are selected, as nothing else is needed for the check.
            example.addField("id").addField("auth_status");
            example.or().andIdIn(invoiceIds).andPurchaserOrgIdIn(request.getOrgIds()).andStatusNotEqualTo(PimStatusEnum.DELETED.code());
            invoiceMap = pimInvoiceMainDaoExt.selectByExample(example).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        }
        MsUpdateBusinessTypeCheckResult result = new MsUpdateBusinessTypeCheckResult();
        // The original list is walked, so a repeated invoice is checked and counted once per
        // occurrence, and an item with a null ID fails as not found.
        for (MsInvoiceInfo invoiceInfo : request.getInvoiceList()) {
            PimInvoiceMainEntity invoiceEntity = invoiceMap.get(invoiceInfo.getId());
            if (invoiceEntity == null) {
                invoiceInfo.setRemark("发票不存在或无权限");
                result.addCheckFailedInvoiceItem(invoiceInfo);
            } else if (PimAuthStatusEnum.IN_AUTH.code().equals(invoiceEntity.getAuthStatus())) {
                invoiceInfo.setRemark("发票勾选中，不可修改业务类型");
                result.addCheckFailedInvoiceItem(invoiceInfo);
            } else if (AUTHED_STATUS.contains(invoiceEntity.getAuthStatus())) {
                invoiceInfo.setRemark(PimWarnEnum.WARN_INVOICE_A.msg());
                result.addCheckWarningInvoiceItem(invoiceInfo);
            } else {
                result.addCheckPassedInvoiceItem(invoiceInfo);
            }
        }
        // count is the request list size; each item lands in exactly one bucket, so it equals
        // passed plus failed plus warning.
        result.count(request.getInvoiceList().size()).checkPassedCount(result.getCheckPassedInvoice().size())
                .checkFailedCount(result.getCheckFailedInvoice().size()).checkWarningCount(result.getCheckWarningInvoice().size());
        return response.code(ResponseStatusEnum.SUCCESS.getCode()).message(ResponseStatusEnum.SUCCESS.getMsg()).result(result);
    }

    /**
     * 发票池自定义导出（导出队列）：按导出套系字段生成Excel，上传OSS后通知下载
     */
    public boolean handleDownloadCustomExportNew(InvoiceExportBean exportBean) {
        PimInvoiceDownloadEntity downloadEntity = exportBean.getDownloadEntity();
        List<CustomExportDTO> customExports = exportBean.getCustomExportDTOS();
        try {
            // With no export fields no query is run, and the empty list ends in the no-invoice
            // failure notice.
            List<MsPimInvoiceRow> rows = CollectionUtils.isEmpty(customExports) ? Collections.emptyList()
                    : buildExportInvoiceMainData(exportBean.getRequest(), customExports, exportBean.getTotal());
            if (rows.isEmpty()) {
                // In this method downloadNotify gets status 2 for failures and 1 for success.
                pimCommonService.downloadNotify(downloadEntity, 2, "", "根据条件查询不到发票", "");
                return false;
            }
            List<String> fieldKeys = customExports.stream().map(CustomExportDTO::getFieldKey).collect(Collectors.toList());
            Map<String, Map<String, String>> sysCodeMap = new HashMap<>();
            // Only dictionary entries with the OPSTATUS condition key get a code-to-name map,
            // stored under the camel field name.
            pimCommonService.getCustomDictByCamel(fieldKeys).stream().filter(d -> "OPSTATUS".equals(d.getParamConditionCodeKey()))
                    .forEach(d -> sysCodeMap.put(d.getFieldCamelCase(), pimCommonService.getSysCodeNameMap(d.getFieldSatusCodeKey())));
            List<String[]> contents = rows.stream().map(row -> {
                // Each row becomes a property map so cells can be read by field key in the
                // configured order; a key with no matching property yields an empty cell.
                Map<String, Object> rowMap = BeanUtil.beanToMap(row);
                return fieldKeys.stream().map(key -> exportValue(key, rowMap.get(key), sysCodeMap)).toArray(String[]::new);
            }).collect(Collectors.toList());
            // Header names come from the same list in the same order as fieldKeys, which keeps
            // headers and values aligned.
            SXSSFWorkbook workbook = ExcelUtil.createSXSSFWorkbook("发票主信息",
                    customExports.stream().map(CustomExportDTO::getFieldName).collect(Collectors.toList()), null, contents, null);
            String fileName = String.format("发票自定义导出_%s.xlsx", DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分ss秒"));
            // The workbook is written into memory, and toByteArray copies the buffer again for the
            // upload stream.
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                workbook.write(out);
                String ossKey = ossUtil.uploadFileByInputStream("tmp_pim/" + DateUtil.getLocalDateTime("yyyyMMdd") + "/excel_files/" + fileName,
                        new ByteArrayInputStream(out.toByteArray()), Module.PURCHASER, true);
                pimCommonService.downloadNotify(downloadEntity, 1, ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey), "上传OSS成功", fileName);
            } finally {
                // dispose deletes the temporary files SXSSF uses for flushed rows and runs even
                // when the upload fails.
                workbook.dispose();
            }
            return true;
        } catch (Exception e) {
            logger.error("发票池自定义导出异常", e);
            pimCommonService.downloadNotify(downloadEntity, 2, "", "导出异常", "");
            return false;
        }
    }

    /**
     * 导出的发票主信息：按条件分批查询（按ID倒序），只查导出字段
     * @param customExports 导出字段，为空时查全部字段
     * @param total         导出条数，为空时取定制导出上限
     */
    public List<MsPimInvoiceRow> buildExportInvoiceMainData(MsPimInvoiceDownloadCustomExportRequest request, List<CustomExportDTO> customExports, Long total) {
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        // Only the orgs and param groups from the request shape the WHERE clause.
        handleCustomizeQueryItem(request, example, request.getParamGroups());
        if (CollectionUtils.isNotEmpty(customExports)) {
            addFields(example, customExports.stream().map(CustomExportDTO::getFieldKey).collect(Collectors.toList()));
        }
        // A fixed id desc order keeps offset-based batches from overlapping or skipping rows while
        // the data does not change.
        example.setOrderByClause("id desc");
        // Example: with no total and a limit of 25000, batches of 10000, 10000 and 5000 are read.
        long limit = total == null ? pimSettings.getMaxCustomExportNum() : total;
        List<MsPimInvoiceRow> rows = new ArrayList<>();
        while (rows.size() < limit) {
            // The offset equals the rows already read, so each batch continues where the previous
            // one ended.
            example.setOffset(rows.size());
            // The cast fits, since the value never exceeds 10000.
            example.setLimit((int) Math.min(MAX_ROW_COUNT, limit - rows.size()));
            List<PimInvoiceMainEntity> batch = pimInvoiceMainDaoExt.selectByExample(example);
            rows.addAll(pimQueryMapper.invoiceEntityListToRowList(batch));
            // A short batch means no rows remain. Without this break, an empty batch would leave
            // rows.size() unchanged and repeat the same query forever.
            if (batch.size() < example.getLimit()) {
                break;
            }
        }
        // businessWrapper runs once over all loaded rows rather than once per batch.
        pimCommonService.businessWrapper(rows);
        logger.info("buildExportInvoiceMainData,导出发票数:{}", rows.size());
        return rows;
    }

    /**
     * 导出请求的查询条件（购方组织 + 参数组）
     */
    public void handleCustomizeQueryItem(MsPimInvoiceDownloadCustomExportRequest request, PimInvoiceMainExtExample example,
                                         List<MsPimInvoiceParamGroup> paramGroups) {
        // Only the orgs and the given param groups are used; no other request field affects the
        // conditions.
        combineInvoiceParam(request.getOrgIds(), paramGroups, example);
    }

    /**
     * 参数组转查询条件：组之间为或，组内为且；每组都限定购方组织（orgIds 为空时不限）与可查询的发票状态
     */
    public void combineInvoiceParam(List<Long> orgIds, List<MsPimInvoiceParamGroup> paramGroups, PimInvoiceMainExtExample example) {
        // A single null group stands in for no groups, so at least one OR criteria with the status
        // limit always exists. An example with no criteria would have no WHERE condition at all.
        List<MsPimInvoiceParamGroup> groups = CollectionUtils.isEmpty(paramGroups) ? Collections.singletonList(null) : paramGroups;
        for (MsPimInvoiceParamGroup group : groups) {
            // Each group gets its own org and status conditions, because OR groups share no AND
            // terms. For example, groups A and B give (orgs AND status AND A) OR (orgs AND status
            // AND B).
            PimInvoiceMainExtExample.Criteria criteria = example.or();
            if (CollectionUtils.isNotEmpty(orgIds)) {
                criteria.andPurchaserOrgIdIn(orgIds);
            }
            criteria.andColumnCondition("status", "in", QUERY_STATUS);
            // A group with null params contributes only the org and status limits.
            if (group != null && group.getParams() != null) {
                group.getParams().forEach(param -> addCondition(criteria, param));
            }
        }
    }

    public MsPimInvoiceParam setClientParam(String key, String condition, String value) {
        return middleInvoiceService.setClientParam(key, condition, value);
    }

    /**
     * 单个查询参数转查询条件（与ES查询的条件含义一致）：in、notIn 的多个值以#分隔，时间类字段的值统一为 yyyy-MM-dd HH:mm:ss
     */
    private void addCondition(PimInvoiceMainExtExample.Criteria criteria, MsPimInvoiceParam param) {
        // A parameter without a condition name is ignored rather than treated as equality.
        if (param == null || param.getParamCondition() == null) {
            return;
        }
        String column = PimCommonTools.humpToUnderline(param.getParamKey());
        // Unknown keys are dropped with a warning instead of failing the query, so only real table
        // columns reach the SQL.
        if (!MAIN_COLUMNS.contains(column)) {
            logger.warn("查询条件字段非发票主信息字段,已忽略:{}", param.getParamKey());
            return;
        }
        String value = param.getParamValue();
        // Time values are normalized to yyyy-MM-dd HH:mm:ss before comparison, matching the stored
        // format.
        if (value != null && TimeFieldsEnum.containsIgnoreUnderline(column)) {
            value = DateFormat.format(value);
        }
        String operator;
        switch (param.getParamCondition()) {
            case "eq":
                // eq skips only null; an empty string still adds an equality on the empty value,
                // unlike the blank check below.
                if (value != null) {
                    criteria.andColumnCondition(column, "=", value);
                }
                return;
            case "in":
            case "notIn":
                if (value != null) {
                    // Values are split on #, and a pair of double quotes stands for the empty
                    // string, so 1#""#3 gives [1, , 3].
                    List<String> values = Arrays.stream(value.split("#")).map(v -> "\"\"".equals(v) ? "" : v).collect(Collectors.toList());
                    criteria.andColumnCondition(column, "in".equals(param.getParamCondition()) ? "in" : "not in", values);
                }
                return;
            // The remaining operators break to the shared blank check at the end, so a blank value
            // adds no condition.
            case "noteq":
                operator = "<>";
                break;
            case "gt":
                operator = ">";
                break;
            case "lt":
                operator = "<";
                break;
            case "lteq":
                operator = "<=";
                break;
            case "gteq":
                operator = ">=";
                break;
            case "fulllike":
            // leftlike is handled the same as fulllike: the value is wrapped in % on both sides.
            case "leftlike":
                operator = "like";
                // Backslash is escaped first, then % and _, so user text matches literally. For
                // example, 10%_a becomes %10\%\_a%.
                value = value == null ? null : "%" + value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
                break;
            // Unknown condition names fall back to equality.
            default:
                operator = "=";
                break;
        }
        // Applies to every operator that breaks out of the switch: null or blank values add
        // nothing.
        if (StringUtils.isNotBlank(value)) {
            criteria.andColumnCondition(column, operator, value);
        }
    }

    private PimInvoiceMainExtExample invoiceExample(List<Long> orgIds, List<MsPimInvoiceParamGroup> paramGroups) {
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        // Only orgs, statuses and param groups; fields, order and paging are left to the caller.
        combineInvoiceParam(orgIds, paramGroups, example);
        return example;
    }

    /**
     * 分页查询条件：参数组（cge集团只查非黑名单发票）、返回字段、排序、分页（pageIndex 从1开始）
     */
    private PimInvoiceMainExtExample pageExample(MsPimInvoiceGetPageRequest request, List<Long> orgIds, int defaultRowCount) {
        PimInvoiceMainExtExample example = invoiceExample(orgIds, request.getParamGroups());
        // String.valueOf turns a null group ID into the text null instead of throwing. For the
        // configured group, black status 0 is added to every OR group.
        if (cgeGroupId.equals(String.valueOf(request.getUserGroupId()))) {
            example.getOredCriteria().forEach(criteria -> criteria.andColumnCondition("black_status", "=", 0));
        }
        addFields(example, request.getFields());
        example.setOrderByClause(orderByClause(request.getOrders(), request.getOrderSort()));
        // Example: pageIndex 3 with 20 rows per page gives offset 40 and limit 20.
        int pageRowCount = request.getPageRowCount() == null || request.getPageRowCount() < 1 ? defaultRowCount : request.getPageRowCount();
        example.setOffset(offset(request.getPageIndex(), pageRowCount));
        example.setLimit(pageRowCount);
        return example;
    }

    /**
     * 驼峰字段转表字段，非主信息字段忽略；指定字段时总带上ID
     */
    private void addFields(PimInvoiceMainExtExample example, List<String> fields) {
        if (CollectionUtils.isEmpty(fields)) {
            return;
        }
        // id is always selected when fields are given, so every returned row keeps its key. With
        // no fields the example gets no field list at all.
        example.addField("id");
        // Unknown names are dropped silently; if all are unknown, only id is selected.
        fields.stream().map(PimCommonTools::humpToUnderline).filter(MAIN_COLUMNS::contains).forEach(example::addField);
    }

    /**
     * 排序字段与排序方式一一对应时按其排序（asc 以外为 desc），最后按ID倒序
     */
    private String orderByClause(List<String> orders, List<String> orderSort) {
        List<String> clauses = new ArrayList<>();
        // Orders are used only when both lists have the same size; a mismatch discards them all
        // and leaves just id desc.
        if (CollectionUtils.isNotEmpty(orders) && orderSort != null && orders.size() == orderSort.size()) {
            for (int i = 0; i < orders.size(); i++) {
                String column = PimCommonTools.humpToUnderline(orders.get(i));
                if (MAIN_COLUMNS.contains(column)) {
                    // Anything other than lowercase asc sorts descending, so ASC gives desc.
                    // Columns not in the main table are skipped.
                    clauses.add(column + ("asc".equals(orderSort.get(i)) ? " asc" : " desc"));
                }
            }
        }
        // id desc is appended as a tiebreaker unless an id order was requested. For example,
        // [paymentTime] with [desc] gives payment_time desc, id desc.
        if (clauses.stream().noneMatch(c -> c.startsWith("id "))) {
            clauses.add("id desc");
        }
        return String.join(", ", clauses);
    }

    private static int offset(Integer pageIndex, int pageRowCount) {
        // pageIndex is 1-based; null or below 1 reads the first page.
        return (pageIndex == null || pageIndex < 1 ? 0 : pageIndex - 1) * pageRowCount;
    }

    private PimInvoiceDownloadExample downloadExample(Long downloadGroupId, Long downloadUserId, Integer downloadType) {
        PimInvoiceDownloadExample example = new PimInvoiceDownloadExample();
        // The user ID always filters; group and type filter only when present.
        PimInvoiceDownloadExample.Criteria criteria = example.or().andDownloadUserIdEqualTo(downloadUserId);
        if (downloadGroupId != null) {
            criteria.andDownloadGroupIdEqualTo(downloadGroupId);
        }
        if (downloadType != null) {
            criteria.andDownloadTypeEqualTo(downloadType);
        }
        return example;
    }

    private List<PimInvoiceSyscodeEntity> listSysCode(String sysId) {
        PimInvoiceSyscodeExample syscodeExample = new PimInvoiceSyscodeExample();
        syscodeExample.or().andSysIdEqualTo(sysId);
        List<PimInvoiceSyscodeEntity> syscodes = pimInvoiceSyscodeDao.selectByExample(syscodeExample);
        // Sorted in place in memory by sequence number, with null numbers last.
        syscodes.sort(Comparator.comparing(PimInvoiceSyscodeEntity::getSeqNum, Comparator.nullsLast(Comparator.naturalOrder())));
        return syscodes;
    }

    private static List<PimInvoiceCustomExportEntity> sortExportFields(List<PimInvoiceCustomExportEntity> fields) {
        // Sorts the given list in place and returns the same list, with null sort numbers last.
        fields.sort(Comparator.comparing(PimInvoiceCustomExportEntity::getFieldSortNum, Comparator.nullsLast(Comparator.naturalOrder())));
        return fields;
    }

    /**
     * 导出单元格的值：时间类字段转 yyyy-MM-dd HH:mm:ss，状态类字段转名称
     */
    private static String exportValue(String fieldKey, Object value, Map<String, Map<String, String>> sysCodeMap) {
        if (value == null) {
            // Null values become empty cells.
            return "";
        }
        String text = String.valueOf(value);
        if (TimeFieldsEnum.containsIgnoreUnderline(fieldKey)) {
            // Time fields are written as yyyy-MM-dd HH:mm:ss.
            return DateFormat.format(text);
        }
        // Status fields map code text to names; codes missing from the map and fields without a
        // map are printed as they are.
        return sysCodeMap.getOrDefault(fieldKey, Collections.emptyMap()).getOrDefault(text, text);
    }

    /**
     * 税号限额：总限额取自配置，已用为税期内已勾选的有效税额
     */
    private List<MsGetTaxNoQuotaRespParam> getQuota(List<MsGetTaxNoQuotaReqParam> params) {
        MsFindAuthQuotaResponse quotaResponse = pimExternalService.getQuota(params);
        Map<String, BigDecimal> quotaMap = new HashMap<>();
        if (quotaResponse != null && Response.OK.equals(quotaResponse.getCode()) && quotaResponse.getResult() != null) {
            // The key joins tax number and quota month with an underscore. Entries without an
            // amount are skipped, and the first quota for a key wins.
            quotaResponse.getResult().stream().filter(q -> q.getQuotaAmount() != null)
                    .forEach(q -> quotaMap.putIfAbsent(q.getCompanyTaxNo() + "_" + q.getQuotaMonth(), q.getQuotaAmount()));
        }
        return params.stream().map(param -> {
            // A tax number without a configured quota gets a total of 0, so the remaining amount
            // is the negative of the used one: used 300 gives -300. One DAO sum query runs per
            // parameter.
            BigDecimal totalQuota = quotaMap.getOrDefault(param.getPurchaserTaxNo() + "_" + param.getAuthTaxPeriod(), BigDecimal.ZERO);
            BigDecimal usedQuota = pimInvoiceMainDaoExt.countAuthTaxAmount(param.getPurchaserTaxNo(), param.getAuthTaxPeriod());
            return pimQueryMapper.toQuotaRespParam(param, totalQuota, usedQuota, totalQuota.subtract(usedQuota));
        }).collect(Collectors.toList());
    }

    public ExportTemplateResult downloadCustomsQueryTemplate() {
        // Returns a fixed template key and display name; nothing is read from storage here.
        return new ExportTemplateResult().code(ResultCode.SUCCESS.getCode()).message("下载成功").result(Collections.singletonList(
                ExportTemplateModel.builder().key("template/import/customsQueryTemplate.xlsx").fileDisplayName("海关缴款书导入查询模板.xlsx").build()));
    }

    /**
     * 海关缴款书导入查询: 文件第一列为海关缴款书号码, 返回本租户匹配的缴款书
     */
    public MSResponse<List<PimInvoiceCoveringWarrantEntity>> importCustomsQuery(ImportFileBean importFile) {
        if (importFile.getUserInfo() == null || importFile.getUserInfo().getGroupId() == null) {
            return MSResponse.failed("查询失败,尚未获取租户信息");
        }
        File file = null;
        try {
            // The OSS file is downloaded to a temp file for EasyExcel to read, and is deleted in
            // finally whatever the outcome.
            file = File.createTempFile("customs-query", ".xlsx");
            ossUtil.downLoadToLocalPath(importFile.getOssKey(), file.getAbsolutePath());
            // Rows come from the first sheet as column-index-to-text maps; with EasyExcel's
            // default of one header row, the first row is not returned.
            List<Map<Integer, String>> rows = EasyExcel.read(file).sheet().doReadSync();
            PimInvoiceCoveringWarrantExample example = new PimInvoiceCoveringWarrantExample();
            // Each distinct trimmed first-column value becomes its own OR group limited to the
            // caller's tenant, so two numbers give two groups, each with the group ID condition.
            rows.stream().map(row -> StringUtils.trim(row.get(0))).filter(StringUtils::isNotEmpty).distinct()
                    .forEach(taxBillNo -> example.or().andTaxBillNoEqualTo(taxBillNo).andGroupIdEqualTo(importFile.getUserInfo().getGroupId()));
            // No usable numbers means no criteria. Returning here keeps an example with no
            // conditions from selecting every row.
            if (example.getOredCriteria().isEmpty()) {
                return MSResponse.failed("导入失败！导入文件数据为空");
            }
            return MSResponse.ok(QUERY_OK, pimInvoiceCoveringWarrantDao.selectByExample(example));
        } catch (Exception e) {
            logger.error("海关缴款书导入查询异常", e);
            // The exception message is passed back to the caller in the failure text.
            return MSResponse.failed("海关缴款书导入查询异常：" + e.getMessage());
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }
}
