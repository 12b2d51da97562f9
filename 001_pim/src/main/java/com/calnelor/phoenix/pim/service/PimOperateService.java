/*
 * Applies user and system operations to purchase invoice records: freeze, lose, retreat, charge-up
 * and sale-confirm toggles, authentication results, field edits, custom export templates, image
 * and export downloads, and turn-out and payment updates. Most single-invoice writes follow one
 * pattern. The request is validated, and an example both targets the row and excludes rows already
 * in the requested state. Only the changed columns are written through a fresh entity, and history
 * is then recorded through addOperateInvoiceHistory. Longer or cross-service work is handed off as
 * RabbitMQ messages, async service calls, thread-pool tasks, or callbacks that
 * transactionalEventService runs in a new transaction after the current one commits. An edit that
 * changes an invoice's code or number does not update the row in place; it replays stored source
 * messages, so the recognition and sync pipelines rebuild the data. Updates to the main invoice
 * row usually set flushTime as well.
 */
package com.calnelor.phoenix.pim.service;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.json.JSONUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsMtcSalesbillDTO;
import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillChargeUpStatusRequest;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillItemRequest;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.AuthStatusBean;
import com.calnelor.phoenix.pim.bean.BusinessStatusBean;
import com.calnelor.phoenix.pim.bean.CustomFieldBean;
import com.calnelor.phoenix.pim.bean.CustomsExportBean;
import com.calnelor.phoenix.pim.bean.ExportMessageBean;
import com.calnelor.phoenix.pim.bean.InvoiceExportBean;
import com.calnelor.phoenix.pim.bean.MessageBean;
import com.calnelor.phoenix.pim.bean.MtcSalesbillBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.bean.TurnOutBean;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.PurconfigGroupClient;
import com.calnelor.phoenix.pim.client.SalesbillClient;
import com.calnelor.phoenix.pim.client.model.InvoiceOperateDTO;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateAuthStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateFieldData;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomFieldAlterRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsFieldData;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsImportModifyPaymentStatusDataRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceInfo;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateModel;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateResponse;
import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceFiltersConditionRequest;
import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceRequestField;
import com.calnelor.phoenix.pim.client.model.MsPimAbnormalInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceChargeUpRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDealIncomplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceLoseRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyBizTagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyDataOkFlagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequestInvoices;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyOrgRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRetreatRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaleConfirmRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaveCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceUploadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimResendInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsRiskItemRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateEffectiveTaxAmountRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateSellerSyncStatusRequest;
import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.ActionEnum;
import com.calnelor.phoenix.pim.common.enums.AuthCancelEnum;
import com.calnelor.phoenix.pim.common.enums.BusinessTypeEnum;
import com.calnelor.phoenix.pim.common.enums.DownloadTypeEnum;
import com.calnelor.phoenix.pim.common.enums.FileFlagEnum;
import com.calnelor.phoenix.pim.common.enums.MessageTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimHangStatus;
import com.calnelor.phoenix.pim.common.enums.PimInReqStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimLoseStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSaleConfirmStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnResultEnum;
import com.calnelor.phoenix.pim.common.enums.RetreatStyleEnum;
import com.calnelor.phoenix.pim.common.enums.SendType;
import com.calnelor.phoenix.pim.common.exception.PimCustomException;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.common.mapstuct.UserInfoMapper;
import com.calnelor.phoenix.pim.common.util.OpsOperationManagerHelpers;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.common.util.StreamUtils;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.data.bo.InvoiceOperateProcessor;
import com.calnelor.phoenix.pim.event.BusinessStatusPublishEvent;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomExportDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceExtendEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.multicommand.AddOperLogCommand;
import com.calnelor.phoenix.pim.service.multicommand.InvoiceCommand;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimToSellerDistributeCallable;
import com.calnelor.phoenix.tools.enums.AuthUseEnum;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.enums.InvoiceSendTypeEnum;
import com.calnelor.phoenix.tools.enums.InvoiceStatusEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.phoenix.tools.enums.TurnOutStatusEnum;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.phoenix.tools.util.StrUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.util.CheckCustomFieldUtil;
import com.calnelor.xplatdata.base.BaseEntity;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import io.vavr.Tuple3;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 包含发票对外操作相关处理
 */
@Service
@EnableConfigurationProperties(RetreatStyleProperty.class)
public class PimOperateService extends BaseService {
    private static final Logger logger = LoggerFactory.getLogger(PimOperateService.class);

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimInvoiceCustomExportDao pimInvoiceCustomExportDao;

    @Autowired
    PimInvoiceDownloadDao pimInvoiceDownloadDao;

    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    @Autowired
    PimCommonService pimCommonService;

    @Autowired
    PimSettings pimSettings;

    @Autowired
    PimLogDBUtil pimLogDBUtil;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    PimRedisUtil pimRedisUtil;

    @Autowired
    PimExternalService pimExternalService;

    @Autowired
    PimInvoiceInReqDao pimInvoiceInReqDao;

    @Autowired
    PimInvoiceLogDao pimInvoiceLogDao;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    CooperationService cooperationService;

    @Autowired
    SalesbillClient salesbillClient;

    @Autowired
    MatchClient matchClient;

    @Autowired
    TransactionalEventService transactionalEventService;

    @Autowired
    PimAsyncService pimAsyncService;

    @Autowired
    RuleService ruleService;

    @Autowired
    PimOperateMapper pimOperateMapper;

    @Autowired
    PimVerifyService pimVerifyService;

    @Autowired
    OpsInvoiceService opsInvoiceService;

    @Autowired
    PimQueryService pimQueryService;

    /**
     * Two InvoiceCommand beans are injected by type. With several candidates, Spring picks the
     * bean whose name matches the field name, so renaming either field changes which command runs.
     * This one removes both the image and the invoice, and is used for recognition-only invoices.
     */
    @Autowired
    InvoiceCommand deleteScanImageAndInvoiceCommand;

    /**
     * The command that clears only the image side of an invoice. deleteScanImage applies it to
     * invoices that also have sources other than recognition.
     */
    @Autowired
    InvoiceCommand deleteScanImageCommand;

    /**
     * One shared instance whose log type is set just before each operate call. Each setLogType and
     * operate pair must stay together and in that order, or one batch is logged with the other
     * batch's type.
     */
    @Autowired
    AddOperLogCommand addOperLogCommand;

    @Autowired
    EsQueryService esQueryService;

    @Autowired
    private PimInvoiceHistoryDao pimInvoiceHistoryDao;

    @Autowired
    private OssUtil ossUtil;

    @Autowired
    private PurconfigGroupClient purconfigGroupClient;

    @Autowired
    private RedisUtil redisUtil;

    /**
     * Maps a purchaser group id, as a string, to a list of entity field names that receive a
     * retreat style value. Read by updateRetreatStyle on both retreat and un-retreat.
     */
    @Autowired
    private RetreatStyleProperty retreatStyleProperty;

    /**
     * Comma-separated purchaser group ids compared as exact strings in
     * retreatHandlerAddtionalProperties. Retreating an invoice of a listed group also resets its
     * charge-up status and business tag.
     */
    @Value("${pim.retreat.specialOperTag.groupIds}" )
    private String retreatSepcialOperGroupIds;

    @Autowired
    private InvoiceOperateService invoiceOperateService;

    @Autowired
    private UserInfoMapper userInfoMapper;

    @Autowired
    private MessageService messageService;

    @Autowired
    private PurconfigFieldOpenClient fieldOpenClient;

    /**
     * Checked per user group in downloadCustomExport to decide whether all-electric invoice types
     * stay in an export.
     */
    @Autowired
    private SwitchService switchService;

    /**
     * Publishes the BusinessStatusPublishEvent raised after scan images are deleted.
     */
    @Autowired
    private ApplicationEventPublisher eventPublisher;

    /**
     * 发送验真
     */
    public MsPimInvoiceMultiResponse verify(MsPimInvoiceVerifyRequest request) {
        MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
        List<Long> invoiceIdList = request.getInvoiceIds();
        // A null or empty id list fails at once. Ids that match no row are just absent from the
        // list handed on, and the call still reports OK.
        if (CollectionUtils.isEmpty(invoiceIdList)){
            return response.code(Response.Fail).message("发票ID列表为空");
        }

        // Only the listed columns are loaded, so batchSendVerify receives partly filled entities.
        // A field that the verify path needs must be added to this list, or it arrives null.
        PimInvoiceMainExtExample mainExample = new PimInvoiceMainExtExample();
        mainExample.or()
                .andIdIn(invoiceIdList);
        Arrays.asList("id", "invoice_no", "invoice_code", "invoice_type", "status",
                "paper_drew_date", "amount_without_tax", "tax_amount", "amount_with_tax",
                "check_code", "seller_tax_no", "purchaser_group_id", "veri_status", "special_invoice_flag")
                .forEach(mainExample::addField);
        List<PimInvoiceMainEntity> invoiceMainEntityList = pimInvoiceMainDaoExt.selectByExample(mainExample);

        // Sending is delegated, and the reply only says verification is under way. Results arrive
        // later through whatever the verify service does, not in this response.
        pimVerifyService.batchSendVerify(invoiceMainEntityList, request);

        return response.code(Response.OK).message("发票发送验真中,请您稍后查看验真结果");
    }

    /**
     * 发票重新推送
     */
    public MsPimInvoiceResponse resendInvoice(MsPimResendInvoiceRequest request) {
        logger.info("发票重新推送:msPimResendInvoiceRequest：{}", request);
        if(CollectionUtils.isEmpty(request.getInvoiceIds())){
            MsPimInvoiceResponse response = new MsPimInvoiceResponse();
            return response.code(Response.Fail).message("发票ID列表不能为空");
        }

        // 构建批量Ops操作请求
        MsOpsInvoiceFiltersConditionRequest opsRequest = new MsOpsInvoiceFiltersConditionRequest();
        // Resending is expressed as an ops filter query. The send type is fixed to SEND_JANUS, and
        // the ids go in as strings under a checkbox filter on the id field; for example, ids 7 and
        // 9 become ["7","9"].
        opsRequest.setSendType(Arrays.asList(InvoiceSendTypeEnum.SEND_JANUS.code()));
        List<MsOpsInvoiceRequestField> filters = new ArrayList<>();
        MsOpsInvoiceRequestField field = new MsOpsInvoiceRequestField();
        field.setFieldName("id");
        field.setFieldQueryType(OpsOperationManagerHelpers.FieldQueryType.Checkbox.value());
        List<String> ids = request.getInvoiceIds().stream().map(id -> String.valueOf(id)).collect(Collectors.toList());
        field.setValue(ids);
        filters.add(field);
        opsRequest.setFilters(filters);
        // The ops service selects and resends the matching invoices. Its response is returned
        // unchanged, so error codes and messages come from there.
        return opsInvoiceService.opsInvoiceResend(opsRequest);
    }

    /**
     * 取消退票
     */
    @Transactional
    public MsPimInvoiceMultiResult unRetreat(Long invoiceId, MsPimInvoiceRetreatRequest request){
        // Each single-invoice operation tags its result with the invoice id, so a batch caller can
        // pair results with inputs even when a step fails.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        // 退票备注必填
        PimValidBean validBean = new PimValidBean();
        // The remark is registered with rule 3 and bound 100. valid() returns the literal OK when
        // every registered field passes; otherwise its message goes back to the caller unchanged.
        validBean.addField(new PimValidField("退票备注", request.getRetreatRemark(), 3, 100));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        // 重复状态更新
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // The example targets the row and excludes rows already NOT_RETREAT. A zero count
        // therefore means the invoice is already un-retreated or the id does not exist, and both
        // cases get the same reply.
        invoiceExample.or()
                .andIdEqualTo(invoiceId)
                .andRetreatStatusNotEqualTo(PimRetreatStatusEnum.NOT_RETREAT.code());
        if (pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }

        // 校验登录ID
        if (request.getRetreatUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setRetreatStatus(PimRetreatStatusEnum.NOT_RETREAT.code());
        invoiceEntity.setRetreatRemark(request.getRetreatRemark());
        invoiceEntity.setFlushTime(new Date());
        // Configured retreat style fields are reset to the EMPTY value. The group used for the
        // lookup comes from the request's user group here, while retreat uses the invoice's own
        // purchaser group.
        updateRetreatStyle(invoiceEntity, request.getUserGroupId(), RetreatStyleEnum.EMPTY);
        // The update reuses the guarded example, so the row changes only if it is still not
        // NOT_RETREAT at write time. Zero rows gives the failure reply.
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntity, invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        // History action 17 with type 1 marks the un-retreat. The helper re-reads the row, so the
        // entry sees the status just written in this transaction.
        addOperateInvoiceHistory(invoiceId, 17, 1, request.getRetreatUserId(), request.getRetreatUserName(), request.getRetreatRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 退票
     */
    @Transactional
    public MsPimInvoiceMultiResult retreat(Long invoiceId, MsPimInvoiceRetreatRequest request){
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        // 退票备注必填
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("退票备注", request.getRetreatRemark(), 3, 100));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        // 重复状态更新
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // Unlike unRetreat, the row is loaded rather than counted, because its auth status and
        // purchaser group are needed below. A null result covers both an already retreated invoice
        // and a missing id.
        invoiceExample.or()
                .andIdEqualTo(invoiceId)
                .andRetreatStatusNotEqualTo(PimRetreatStatusEnum.RETREAT.code());
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectOneByExample(invoiceExample);
        if (invoiceEntity == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }

        // 校验登录ID
        if (request.getRetreatUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }

        // 认证中、认证成功、抵扣成功的发票不能进行退票操作
        Integer authStatus = invoiceEntity.getAuthStatus();
        // Invoices in authentication, successfully authenticated, or deduction confirmed are
        // refused. Every other auth status, including null, can be retreated, since equals on null
        // is false.
        if (PimAuthStatusEnum.IN_AUTH.code().equals(authStatus)
                || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(authStatus)
                || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus)
        ){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("勾选中或已勾选或已确认抵扣不能进行退票操作");
        }

        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setRetreatStatus(PimRetreatStatusEnum.RETREAT.code());
        invoiceEntityU.setRetreatRemark(request.getRetreatRemark());
        invoiceEntityU.setFlushTime(new Date());
        // 配置中的特殊集团退票时重置记账状态和业务标签
        retreatHandlerAddtionalProperties(retreatSepcialOperGroupIds, invoiceEntity.getPurchaserGroupId().toString(), invoiceEntityU);

        // The purchaser group is first turned into a string and checked against the special group
        // list, which may add charge-up and business tag resets. Configured retreat style fields
        // then get the PAGE value, all on the same update entity, so one write stores them with
        // the status.
        updateRetreatStyle(invoiceEntityU, invoiceEntity.getPurchaserGroupId(), RetreatStyleEnum.PAGE);
        // Written through the guarded example, so the row changes only while it is still not
        // retreated. A zero count replies with failure and skips history.
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        // History action 16 marks the retreat, with the retreat remark as its text.
        addOperateInvoiceHistory(invoiceId, 16, 1, request.getRetreatUserId(), request.getRetreatUserName(), request.getRetreatRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 退票特殊数据处理
     */
    private void retreatHandlerAddtionalProperties(String configGroupIds, String groupId, PimInvoiceMainEntity invoiceEntityU) {
        // With no configured ids, nothing extra is reset.
        if (!StringUtils.isEmpty(configGroupIds)){
            // The string is split on commas without trimming. With a value of "101,202", group 202
            // matches. With "101, 202" the second entry is " 202", so group 202 does not match.
            String[] groupids = configGroupIds.split(",");
            if (ArrayUtils.contains(groupids, groupId)) {
                // Charge-up status 0 and business tag "-" are set only on the caller's update
                // entity. The caller's selective update writes them together with the retreat
                // status.
                invoiceEntityU.setChargeUpStatus(0);
                invoiceEntityU.setBusinessTag("-");
            }
        }
    }

    /**
     * 取消挂失
     */
    @Transactional
    public MsPimInvoiceMultiResult unLose(Long invoiceId, MsPimInvoiceLoseRequest request){
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        // 重复状态更新
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // Only rows not already NOT_LOSE qualify. Unlike retreat, no remark is validated here, so
        // an empty remark reaches history.
        invoiceExample.or()
                .andIdEqualTo(invoiceId)
                .andLoseStatusNotEqualTo(PimLoseStatusEnum.NOT_LOSE.code());
        if (pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }

        // 校验登录ID
        if (request.getLoseUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setLoseStatus(PimLoseStatusEnum.NOT_LOSE.code());
        invoiceEntity.setFlushTime(new Date());
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntity, invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        // History action 15 marks the cancel, with the lose remark from the request as its text.
        addOperateInvoiceHistory(invoiceId, 15, 1, request.getLoseUserId(), request.getLoseUserName(), request.getLoseRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 挂失
     */
    @Transactional
    public MsPimInvoiceMultiResult lose(Long invoiceId, MsPimInvoiceLoseRequest request){
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        // 重复状态更新
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // The guard excludes rows already LOSE, so a repeated request and an unknown id both
        // return the duplicate message.
        invoiceExample.or()
                .andIdEqualTo(invoiceId)
                .andLoseStatusNotEqualTo(PimLoseStatusEnum.LOSE.code());
        if (pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }

        // 校验登录ID
        if (request.getLoseUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setFlushTime(new Date());
        invoiceEntity.setLoseStatus(PimLoseStatusEnum.LOSE.code());
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntity, invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        // History action 14 marks the loss.
        addOperateInvoiceHistory(invoiceId, 14, 1, request.getLoseUserId(), request.getLoseUserName(), request.getLoseRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 去冻结
     */
    @Transactional
    public MsPimInvoiceMultiResult unFreeze(Long invoiceId, MsPimInvoiceFreezeRequest request){
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        // 重复状态更新
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // The guard excludes rows already NOT_FREEZE. As in the other toggles, a zero count also
        // covers a missing invoice.
        invoiceExample.or()
                .andIdEqualTo(invoiceId)
                .andFreezeStatusNotEqualTo(PimFreezeStatusEnum.NOT_FREEZE.code());
        if (pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }

        // 校验登录ID
        if (request.getFreezeUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setFreezeStatus(PimFreezeStatusEnum.NOT_FREEZE.code());
        invoiceEntity.setFlushTime(new Date());
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntity, invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        // History action 10 marks the unfreeze.
        addOperateInvoiceHistory(invoiceId, 10, 1, request.getFreezeUserId(), request.getFreezeUserName(), request.getFreezeRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * Freezes one invoice. A remark of rule 3 and bound 100 is required, and repeat freezing is
     * refused. FREEZE is set and the hang status cleared in the same write, then history action 9
     * is recorded, all in one transaction.
     */
    @Transactional
    public MsPimInvoiceMultiResult freeze(Long invoiceId,MsPimInvoiceFreezeRequest request) {

        MsPimInvoiceMultiResult result=new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        PimValidBean validBean=new PimValidBean();
        validBean.addField(new PimValidField("冻结备注",request.getFreezeRemark(),
                3,100));
        String validResult=validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message(validResult);
        }

        PimInvoiceMainExample invoiceExample=new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId).andFreezeStatusNotEqualTo(
                PimFreezeStatusEnum.FREEZE.code());
        if(pimInvoiceMainDao.countByExample(invoiceExample)==0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("重复状态更新");
        }

        if(request.getFreezeUserId()==null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("用户ID不能为空");
        }

        PimInvoiceMainEntity invoiceEntity=new PimInvoiceMainEntity();
        invoiceEntity.setFreezeStatus(PimFreezeStatusEnum.FREEZE.code());
        // Freezing drops any earlier hang flag in the same statement, so a frozen invoice does not
        // keep a hang status from before the freeze.
        invoiceEntity.setHangStatus(HangStatusEnum.DEFAULT.value());//清除挂起状态
        invoiceEntity.setFlushTime(new Date());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample)<1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("更新失败");
        }

        this.addOperateInvoiceHistory(invoiceId,9,1,request.getFreezeUserId(),request.getFreezeUserName(),
                request.getFreezeRemark());

        return result.code(ResultCode.SUCCESS.getCode())
                .message("成功");
    }

    /**
     * Sets charge-up status, number and period for one invoice after validation. A request whose
     * status equals the current one is refused, and history action 5 is recorded on success.
     */
    @Transactional
    public MsPimInvoiceMultiResult chargeUp(Long invoiceId, MsPimInvoiceChargeUpRequest request) {

        MsPimInvoiceMultiResult result=new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        PimValidBean validBean=new PimValidBean();
        validBean.addField(new PimValidField("记账备注",request.getChargeUpRemark(),
                3,100));
        // The status must be NOT_CHARGE_UP or CHARGE_UP, given to rule 2 as the list of allowed
        // values. Any other code returns the validator's message.
        validBean.addField(new PimValidField("记账状态",request.getChargeUpStatus(),
                2,new Object[]{PimChargeUpStatusEnum.NOT_CHARGE_UP.code(),PimChargeUpStatusEnum.CHARGE_UP.code()}));
        // The period pattern accepts yyyyMM with a year other than 0000 and a month from 01 to 12.
        // For example, 202403 passes, while 202413 and 000005 fail.
        validBean.addField(new PimValidField("记账所属期",request.getChargeUpPeriod(),
                4,"^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"));
        String validResult=validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message(validResult);
        }

        PimInvoiceMainExample invoiceExample=new PimInvoiceMainExample();
        // The guard compares with the requested status instead of a fixed one, so charging up and
        // undoing it share this code. A current status equal to the request counts zero rows and
        // is reported as a duplicate.
        invoiceExample.or().andIdEqualTo(invoiceId).andChargeUpStatusNotEqualTo(request.getChargeUpStatus());
        if(pimInvoiceMainDao.countByExample(invoiceExample)==0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("重复状态更新");
        }

        if(request.getChargeUpUserId()==null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("用户ID不能为空");
        }

        PimInvoiceMainEntity invoiceEntity=new PimInvoiceMainEntity();
        invoiceEntity.setChargeUpStatus(request.getChargeUpStatus());
        // Number and period are taken as sent. The selective update skips null columns, so a null
        // number or period leaves the stored value in place.
        invoiceEntity.setChargeUpNo(request.getChargeUpNo());
        invoiceEntity.setChargeUpPeriod(request.getChargeUpPeriod());
        invoiceEntity.setFlushTime(new Date());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample)<1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("更新失败");
        }

        this.addOperateInvoiceHistory(invoiceId,5,1,request.getChargeUpUserId(),request.getChargeUpUserName(),
                request.getChargeUpRemark());

        return result.code(ResultCode.SUCCESS.getCode())
                .message("成功");

    }

    /**
     * Writes one string field of an invoice, named by its Java field name in the request, using
     * reflection on the entity class, then records history only for ext21.
     */
    @Transactional
    public MsPimInvoiceMultiResult customFieldAlter(Long invoiceId, MsCustomFieldAlterRequest request) {
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        // The value is registered with rule 3 and bound 200 under an empty label, so any
        // validation message carries no field name.
        validBean.addField(new PimValidField("", request.getCustomFieldValue(),
                3, 200));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message(validResult);
        }

        if (request.getOperateUserId() == null) {
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("用户ID不能为空");
        }
        try {
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
            Class invoiceClass = entity.getClass();
            // getDeclaredField needs the exact Java field name, such as ext21. An unknown name
            // throws NoSuchFieldException, and a field that is not a String throws
            // IllegalArgumentException on set. Both end in the bind error reply below.
            Field field = invoiceClass.getDeclaredField(request.getCustomField());
            field.setAccessible(true);
            field.set(entity, request.getCustomFieldValue());
            entity.setId(invoiceId);
            entity.setFlushTime(new Date());
            // Only the reflected field and flushTime are non-null on this entity, so the selective
            // update by primary key touches just those columns.
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return result.code(ResultCode.PARAM_TYPE_BIND_ERROR.getCode()).
                    message(ResultCode.PARAM_TYPE_BIND_ERROR.getMessage());
        }
        //自定义字段21需添加操作日志
        if("ext21".equals(request.getCustomField())){
            // Only ext21 changes leave a history entry, under action 20 with a fixed remark. Edits
            // to other fields through this method are not recorded.
            this.addOperateInvoiceHistory(invoiceId, 20, 1, request.getOperateUserId(), request.getOperateUserName(),
                    "自定义字段修改");
        }
        return result.code(ResultCode.SUCCESS.getCode())
                .message("成功");
    }

    /**
     * Applies a business status pushed by another system to every matching live invoice of a
     * group. The types are audit, payment, sale confirm, charge, charge by number, report and
     * sign-for. Auth satisfaction recalculation and distribution are scheduled after commit.
     */
    @Transactional
    public void outBusinesStatusUpdate(BusinessStatusBean businessStatusBean) throws Exception {
        logger.info("outBusinesStatusUpdate 入参:{}", businessStatusBean);
        int businessType = businessStatusBean.getBusinessType();
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = invoiceExample.or();
        // Code and number filters apply only when present. With both empty, the query matches
        // every invoice of the group that passes the status and type filters below.
        if(!CommonUtils.isEmpty(businessStatusBean.getInvoiceNo())){
            criteria.andInvoiceNoEqualTo(businessStatusBean.getInvoiceNo());
        }
        if(!CommonUtils.isEmpty(businessStatusBean.getInvoiceCode())){
            criteria.andInvoiceCodeEqualTo(businessStatusBean.getInvoiceCode());
        }

        criteria.andPurchaserGroupIdEqualTo(businessStatusBean.getGroupId());
        // Rows with status 9 are left out of this update path.
        criteria.andStatusNotEqualTo(9);
        // CHARGEBYNO also requires match status 2 and, when given, the business number, so only
        // invoices tied to that bill are charged.
        if(BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)){
            if(!CommonUtils.isEmpty(businessStatusBean.getBussinessNo())){
                criteria.andBussinessNoEqualTo(businessStatusBean.getBussinessNo());
            }
            criteria.andMatchStatusEqualTo(2);
        }

        List<PimInvoiceMainEntity> pimInvoiceEntities = pimInvoiceMainDao.selectByExample(invoiceExample);
        if(!CommonUtils.isEmpty(pimInvoiceEntities)){
            for (int i = 0; i<pimInvoiceEntities.size();i++){
                logger.info("outBusinesStatusUpdate 执行更新操作");
                PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceEntities.get(i);
                Long id = pimInvoiceEntity.getId();
                // A fresh entity per invoice keeps the selective update limited to the chosen
                // type's fields plus id and flushTime. An unrecognised type changes only
                // flushTime, but still schedules the after-commit callbacks.
                PimInvoiceMainEntity invoiceEntity=new PimInvoiceMainEntity();
                if(BusinessTypeEnum.AUDIT.code().equals(businessType)){
                    invoiceEntity.setAuditStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setBussinessNo(businessStatusBean.getBussinessNo());
                }else if(BusinessTypeEnum.PAYMENT.code().equals(businessType)){
                    invoiceEntity.setPaymentStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setPaymentNo(businessStatusBean.getBussinessNo());
                    // PAYMENT stores the business date in paperDrewDate and stamps paymentTime
                    // with the current time.
                    invoiceEntity.setPaperDrewDate(businessStatusBean.getBusinessDate());
                    invoiceEntity.setPaymentTime(new Date());
                }else if(BusinessTypeEnum.SALECONFIRM.code().equals(businessType)){
                    invoiceEntity.setSaleConfirmStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setSaleConfirmNo(businessStatusBean.getBussinessNo());
                    invoiceEntity.setSaleConfirmPeriod(businessStatusBean.getBusinessDate());
                }else if(BusinessTypeEnum.CHARGE.code().equals(businessType)){
                    invoiceEntity.setChargeUpPerson(businessStatusBean.getChargeUpPerson());
                    invoiceEntity.setChargeUpStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setChargeUpNo(businessStatusBean.getChargeUpNo());
                    invoiceEntity.setChargeUpPeriod(businessStatusBean.getBusinessDate());
                    // businessAmount is parsed with new BigDecimal, so a null or non-numeric
                    // amount throws. Being a runtime exception, it rolls back every invoice
                    // already updated in this call.
                    invoiceEntity.setChargeUpAmount(new BigDecimal(businessStatusBean.getBusinessAmount()));
                }else if(BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)){
                    invoiceEntity.setChargeUpStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setChargeUpNo(businessStatusBean.getChargeUpNo());
                    invoiceEntity.setChargeUpPeriod(businessStatusBean.getBusinessDate());
                    // Charge by number zeroes the charge-up amount and also pushes the status to
                    // the sales bill service. A failure there is only logged, so the invoice
                    // update still goes ahead.
                    invoiceEntity.setChargeUpAmount(BigDecimal.ZERO);
                    try {
                        MsUpdateSalesbillChargeUpStatusRequest request = new MsUpdateSalesbillChargeUpStatusRequest();
                        request.setSalesBillNo(businessStatusBean.getBussinessNo());
                        request.setChargeUpStatus(businessStatusBean.getBusinessStatus());
                        request.setGroupId(businessStatusBean.getGroupId());
                        request.setChargeUpNo(businessStatusBean.getChargeUpNo());
                        salesbillClient.updateSalesbillChargeUpStatus(request);
                    }catch (Exception e){
                        logger.error("outBusinesStatusUpdate,更改业务单记账状态异常，salesbillNo:{},groupId:{}",
                                businessStatusBean.getBussinessNo(),businessStatusBean.getGroupId());
                    }
                }else if(BusinessTypeEnum.REPORT.code().equals(businessType)){
                    invoiceEntity.setReportStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setReportNo(businessStatusBean.getBussinessNo());
                    invoiceEntity.setReportTime(new Date());
                }else if(BusinessTypeEnum.SIGNFOR.code().equals(businessType)){
                    invoiceEntity.setSignForStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setSignForPeriod(businessStatusBean.getBusinessDate());
                }
                invoiceEntity.setId(id);
                invoiceEntity.setFlushTime(new Date());
                int result = pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
                // Only a single-row update of a CHARGEBYNO invoice triggers the fund plan call.
                // The bill is looked up by number and the invoice's purchaser company.
                if(result == 1 && BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)){
                    MsResponse msResponse = matchClient.getSalesbillByNo(businessStatusBean.getBussinessNo(),pimInvoiceEntity.getPurchaserCompanyId());
                    // A reply without the success code skips the fund plan call without any error.
                    if(ResultCode.SUCCESS.code().equals(msResponse.getCode())){
                        String json = JsonUtils.writeObjectToJson(msResponse.getResult());
                        // The generic result is written to JSON and read back to convert it into
                        // MtcSalesbillBean. Its create time is passed on as epoch milliseconds in
                        // string form.
                        MtcSalesbillBean mtcSalesbillBean = (MtcSalesbillBean) JsonUtils.writeJsonToObject(json, MtcSalesbillBean.class);
                        cooperationService.sendInvoiceToFundplan(id,String.valueOf(mtcSalesbillBean.getCreateTime().getTime()));
                    }
                }

                // 提交后异步触发认证条件重算并协同下发
                transactionalEventService.callNewAsyncTxAfterCommit(() -> {
                    // One callback is registered per invoice. A failure while recalculating auth
                    // satisfaction is logged and does not prevent distribution from running.
                    try {
                        pimSyncCommonService.triggerCalAuthSatisfyStatus(pimInvoiceEntity.getId());
                    } catch (Exception e) {
                        logger.warn("outBusinesStatusUpdate触发认证条件重算异常", e);
                    }

                    logger.info("outBusinesStatusUpdate 协同下发");
                    // The invoice is re-read inside the callback, so distribution sees the
                    // committed values rather than the copy loaded before the update.
                    pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(pimInvoiceEntity.getId()), 0, "", "", "");
                });
            }
        }

    }

    /**
     * Sets sale confirmation status, number and period on one invoice, and records history action
     * 7.
     */
    @Transactional
    public MsPimInvoiceMultiResult saleConfirm(Long invoiceId, MsPimInvoiceSaleConfirmRequest request) {
        MsPimInvoiceMultiResult result=new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        PimValidBean validBean=new PimValidBean();
        // The confirmation number is registered with rule 3 and bound 50.
        validBean.addField(new PimValidField("核销单号",request.getSaleConfirmNo(),
                3,50));
        // The status must be not confirmed, partly confirmed or confirmed. Other codes are
        // rejected by the validator.
        validBean.addField(new PimValidField("核销状态",request.getSaleConfirmStatus(),
                2,new Object[]{PimSaleConfirmStatusEnum.NOT_SALE_CONFIRM.code(),
                PimSaleConfirmStatusEnum.PART_SALE_CONFIRM.code(),
                PimSaleConfirmStatusEnum.SALE_CONFIRM.code()}));
        validBean.addField(new PimValidField("核销所属期",request.getSaleConfirmPeriod(),
                4,"^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"));
        String validResult=validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message(validResult);
        }

        PimInvoiceMainExample invoiceExample=new PimInvoiceMainExample();
        // As in chargeUp, the guard compares with the requested status. Moving from partly to
        // fully confirmed passes; repeating the current status counts zero rows.
        invoiceExample.or().andIdEqualTo(invoiceId).andSaleConfirmStatusNotEqualTo(request.getSaleConfirmStatus());
        if(pimInvoiceMainDao.countByExample(invoiceExample)==0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("重复状态更新");
        }

        if(request.getSaleConfirmUserId()==null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("用户ID不能为空");
        }

        PimInvoiceMainEntity invoiceEntity=new PimInvoiceMainEntity();
        invoiceEntity.setSaleConfirmStatus(request.getSaleConfirmStatus());
        invoiceEntity.setSaleConfirmNo(request.getSaleConfirmNo());
        invoiceEntity.setSaleConfirmPeriod(request.getSaleConfirmPeriod());
        invoiceEntity.setFlushTime(new Date());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample)<1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("更新失败");
        }

        this.addOperateInvoiceHistory(invoiceId,7,1,request.getSaleConfirmUserId(),request.getSaleConfirmUserName(),
                request.getSaleConfirmRemark());

        return result.code(ResultCode.SUCCESS.getCode())
                .message("成功");
    }

    /**
     * Records an authentication result for one invoice. Status and dates are validated, the final
     * status is derived from the requested one and the stored invoice, and auth fields, check use,
     * timestamps and freeze status are updated together.
     */
    @Transactional
    public MsPimInvoiceMultiResult auth(Long invoiceId, MsPimInvoiceAuthRequest request) {
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        //1、校验参数
        PimValidBean validBean = new PimValidBean();
        // The requested status must be one of the seven listed codes. Others, such as
        // DEDUCTION_SUCCESS, are rejected here before calculateAuthStatus sees them.
        validBean.addField(new PimValidField("认证状态", request.getAuthStatus(), 2,
            new Object[] {PimAuthStatusEnum.DEFAULT.code(),
                PimAuthStatusEnum.NOT_ALLOW.code(),
                PimAuthStatusEnum.PRE_AUTH.code(),
                PimAuthStatusEnum.IN_AUTH.code(),
                PimAuthStatusEnum.SUCCESS_AUTH.code(),
                PimAuthStatusEnum.FAIL_AUTH.code(),
                PimAuthStatusEnum.ABNORMAL_AUTH.code()}
        ));
        // The business date pattern accepts real yyyyMMdd dates: day 29 or 30 in any month but
        // February, day 31 only in 31-day months, and 0229 only in leap years. For example,
        // 20240229 passes and 20230229 fails; years ending in 00 count as leap only when divisible
        // by 400.
        validBean.addField(new PimValidField("认证业务日期", request.getAuthBussiDate(), 4,
            "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"
        ));
        // The tax period uses the same yyyyMM rule as charge-up, with year 0000 excluded.
        validBean.addField(new PimValidField("认证所属期", request.getAuthTaxPeriod(), 4,
            "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"
        ));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId);
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectOneByExample(invoiceExample);
        if (invoiceEntity == null) {
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("查询的发票数据不存在");
        }
        if (request.getAuthRequestUserId() == null) {
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }

        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        //根据传入认证状态计算最终认证状态
        logger.info("发票认证状态更新计算前，invoiceId[{}],authStatus[{}]", invoiceId, request.getAuthStatus());
        // calculateAuthStatus combines the requested status with the current invoice row. The
        // before and after log lines show when the stored status differs from what was asked.
        Integer calAuthStatus = pimCommonService.calculateAuthStatus(request.getAuthStatus(), invoiceEntity);
        logger.info("发票认证状态更新计算后，invoiceId[{}],calAuthStatus[{}]", invoiceId, calAuthStatus);
        invoiceEntityU.setAuthStatus(calAuthStatus);
        invoiceEntityU.setAuthRemark(request.getAuthRemark());
        invoiceEntityU.setAuthStyle(request.getAuthStyle());
        invoiceEntityU.setAuthSyncStatus(request.getAuthSyncStatus());
        // authUse is written only when sent; a null keeps the stored value because the update is
        // selective.
        Integer authUse = request.getAuthUse();
        if (authUse != null) {
            invoiceEntityU.setAuthUse(authUse);
        }
        //取消不勾选，则需要清空原因
        if (AuthUseEnum.REMOVE_NO_CHECK.value().equals(authUse)) {
            // An empty string is not null, so the selective update does write it and clears any
            // stored reason.
            invoiceEntityU.setBdkReason("");
        }
        //未勾选的，有原因则保存
        if (AuthUseEnum.NO_CHECK.value().equals(authUse) && StringUtils.isNotEmpty(request.getBdkReason())) {
            // A reason is stored only for NO_CHECK with a non-empty value. An empty reason keeps
            // whatever was stored.
            invoiceEntityU.setBdkReason(request.getBdkReason());
        }
        invoiceEntityU.setAuthBussiDate(request.getAuthBussiDate());
        invoiceEntityU.setAuthTaxPeriod(request.getAuthTaxPeriod());
        // Request and response times are epoch milliseconds. Null or non-positive values are
        // ignored and keep the stored time, while a positive value becomes new Date(value).
        if (request.getAuthRequestTime() != null &&
            request.getAuthRequestTime().compareTo(Long.valueOf(0L)) > 0) {
            invoiceEntityU.setAuthRequestTime(new Date(request.getAuthRequestTime()));
        }
        if (request.getAuthResponseTime() != null &&
            request.getAuthResponseTime().compareTo(Long.valueOf(0L)) > 0) {
            invoiceEntityU.setAuthResponseTime(new Date(request.getAuthResponseTime()));
        }
        // Either form of removal, checked or not checked, marks the seller image flag as
        // AUTH_CANCEL.
        if (AuthUseEnum.REMOVE_CHECK.value().equals(authUse) ||
            AuthUseEnum.REMOVE_NO_CHECK.value().equals(authUse)) {
            invoiceEntityU.setSellerViewImageFlag(AuthCancelEnum.AUTH_CANCEL.code());
        }
        invoiceEntityU.setAuthRequestUserName(request.getAuthRequestUserName());
        //解冻状态
        invoiceEntityU.setFreezeStatus(PimFreezeStatusEnum.NOT_FREEZE.code());
        //立即刷新状态
        invoiceEntityU.setFlushTime(new Date());

        // Every authentication update also sets the freeze status to NOT_FREEZE, whatever the
        // resulting auth status. The example matches by id only, so zero rows here means the row
        // vanished after the read.
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, invoiceExample) < 1) {
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //插入发票操作记录
        addOperateInvoiceHistory(invoiceId, 1, 1,
            request.getAuthRequestUserId(), request.getAuthRequestUserName(), request.getAuthRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 新增发票操作记录方法
     *
     * @param invoiceId  发票id
     * @param actionFrom 操作来源
     * @param actionType 操作类型
     * @param opUserId   操作用户id
     * @param opUserName 操作用户名
     * @param opRemark   操作备注
     */
    @Transactional
    public void addOperateInvoiceHistory(Long invoiceId, Integer actionFrom, Integer actionType, Long opUserId,
                                         String opUserName, String opRemark) {
        // The invoice is re-read so history gets the row as written earlier in the same
        // transaction. With an unknown id, null is what gets passed on.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        // Callers here use actionFrom 1 for auth, 4 for edits, 5 for charge-up, 7 for sale
        // confirm, 9 and 10 for freeze and unfreeze, 14 and 15 for lose and unlose, 16 and 17 for
        // retreat and unretreat, 20 for ext21, 21 for integer fields and 29 for incompliance.
        // actionType 2 appears when an edit deletes the invoice.
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, actionFrom, actionType, opUserId, opUserName, opRemark);
        logger.info("新增发票操作记录执行完毕，invoiceId[{}]， actionFrom:[{}]，actionType:[{}]",
            invoiceId, actionFrom, actionType);
    }

    /**
     * Saves a user's custom export template as one row per field under a group id. It either
     * starts a new group or replaces the rows of an existing group for that page and user.
     */
    @Transactional
    public MsPimInvoiceResponse saveCustomExport(MsPimInvoiceSaveCustomExportRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<MsPimInvoiceCustomExportField> fieldList = request.getFields();
        if(CollectionUtils.isEmpty(fieldList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("保存字段列表不能为空");
        }
        String dataCaseName = null;
        for(MsPimInvoiceCustomExportField field : fieldList){
            // Only fields with readd flag 0 must map to a database column. Fields with other flags
            // are saved without this check.
            if(field.getFieldReaddFlag() == 0){
                try{
                    dataCaseName = pimCommonService.switchCamelToData(field.getFieldKey());
                }catch (Exception e){
                    logger.error("转换数据库字段名异常！fieldKey[{}],dataCaseName[{}]", field.getFieldKey(), dataCaseName, e);
                }
                // A null column name rejects the whole request before any delete or insert, naming
                // the offending field key in the message.
                if(dataCaseName==null){
                    return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("自定义字段["+field.getFieldKey()+"]非法！");
                }
            }
        }
        if(request.getPageId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("界面ID不能为空！");
        }
        if(request.getSaveUserId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("保存用户ID不能为空！");
        }
        PimInvoiceCustomExportEntity customExportEntity = new PimInvoiceCustomExportEntity();
        customExportEntity.setPageId(request.getPageId());
        customExportEntity.setUserId(request.getSaveUserId());
        customExportEntity.setUserName(request.getSaveUserName());
        customExportEntity.setGroupName(request.getSaveGroupName());
        customExportEntity.setCreateTime(new Date());
        // Group id 0 means a new template and gets a generated id. Any other id keeps that group
        // and first deletes its rows for this page and user, so saving replaces the template
        // rather than appending to it.
        if(request.getSaveGroupId()==0){
            customExportEntity.setGroupId(idGenerator.nextId());
        }else {
            //沿用原组ID
            customExportEntity.setGroupId(request.getSaveGroupId());
            //删除旧组
            PimInvoiceCustomExportExample exportExample = new PimInvoiceCustomExportExample();
            exportExample.or().andPageIdEqualTo(request.getPageId())
                .andGroupIdEqualTo(request.getSaveGroupId())
                .andUserIdEqualTo(request.getSaveUserId());
            pimInvoiceCustomExportDao.deleteByExample(exportExample);
        }

        // One entity object is reused for every insert. Each pass sets a fresh id and all
        // per-field columns, while page, user, group and create time stay as set above.
        for(MsPimInvoiceCustomExportField field : fieldList){
            customExportEntity.setId(idGenerator.nextId());
            customExportEntity.setFieldSelectedFlag(field.getFieldSelectedFlag());
            customExportEntity.setFieldReaddFlag(field.getFieldReaddFlag());
            customExportEntity.setFieldSortNum(field.getFieldSortNum());
            customExportEntity.setFieldKey(field.getFieldKey());
            customExportEntity.setFieldName(field.getFieldName());
            customExportEntity.setFieldFixedValue(field.getFieldFixedValue());
            customExportEntity.setFieldRemark(field.getFieldRemark());
            pimInvoiceCustomExportDao.insertSelective(customExportEntity);
        }
        // The group id goes back as a string, so a caller that saved a new template learns which
        // id to send when saving it again.
        response.setResult(String.valueOf(customExportEntity.getGroupId()));
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceResponse deleteCustomExport(MsPimInvoiceDeleteCustomExportRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if(request.getPageId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("界面ID不能为空！");
        }
        if(request.getDeleteUserId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("删除用户ID不能为空！");
        }
        if(request.getDeleteGroupId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("删除自定义组ID不能为空！");
        }

        // Deletion is scoped by page, group and user together, so only rows of that user are
        // removed. No matching rows is still reported as success.
        PimInvoiceCustomExportExample exportExampleD = new PimInvoiceCustomExportExample();
        exportExampleD.or().andPageIdEqualTo(request.getPageId())
            .andGroupIdEqualTo(request.getDeleteGroupId())
            .andUserIdEqualTo(request.getDeleteUserId());
        pimInvoiceCustomExportDao.deleteByExample(exportExampleD);
        return response.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * Checks and sizes a custom Excel export, then queues it as one message. The file itself is
     * produced by the consumer of the export queue.
     */
    public MsPimInvoiceResponse downloadCustomExport(MsPimInvoiceDownloadCustomExportRequest request) {
        logger.info("downloadCustomExport,param:{}", JSONUtil.toJsonStr(request));

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        // Download group, download user and template group ids are registered with rule 1.
        validBean.addField(new PimValidField("下载集团ID", request.getDownloadGroupId(), 1));
        validBean.addField(new PimValidField("下载用户ID", request.getDownloadUserId(), 1));
        validBean.addField(new PimValidField("分组ID", request.getGroupId(), 1));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        List<Long> orgIds=request.getOrgIds();

        // An empty org list is answered as missing export permission.
        if (CollectionUtils.isEmpty(orgIds)) {
            return response.code(Response.Fail).message("没有导出权限");
        }
        // The request's groupId serves as the template series number sent to the field config
        // service. An empty template list fails with that number in the message.
        Long seriesNo = request.getGroupId();
        List<CustomExportDTO> customExports = fieldOpenClient.getExportTemplate(seriesNo);
        if (CollectionUtils.isEmpty(customExports)) {
            return response.code(Response.Fail).message(String.format("根据套系编号(%s)获取导出套系为空", seriesNo));
        }

        // The download record is built here but not inserted by this method; it travels inside the
        // queued message.
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(),
                request.getDownloadType(), null, "xlsx", request.getDownloadGroupId(),
                request.getDownloadUserId(), request.getDownloadUserName(), "自定义导出Excel下载中");
        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
        // Explicit invoice ids replace any supplied filter groups with one group holding an "id
        // in" condition, with the ids joined by '#'. For example, [11, 12] becomes "11#12".
        if (CollectionUtils.isNotEmpty(request.getInvoiceIds())) {
            paramGroups = Lists.newArrayList();
            MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
            String invoiceIdStr = request.getInvoiceIds().stream().map(Object::toString).collect(Collectors.joining("#"));
            List<MsPimInvoiceParam> params = new ArrayList<>();
            params.add(pimQueryService.setClientParam("id", "in", invoiceIdStr));
            paramGroup.setParams(params);
            paramGroups.add(paramGroup);
            request.setParamGroups(paramGroups);
        }
        // When the all-electric switch is off for the user's group, an invoiceType notIn condition
        // is appended to every group. Those invoice types are then left out of both the count and
        // the export.
        boolean open = switchService.open(SwitchTypeEnum.ALL_ELECTRIC, request.getUserGroupId());
        if (!open) {
            MsPimInvoiceParam invoiceType = new MsPimInvoiceParam().paramKey("invoiceType")
                    .paramCondition("notIn")
                    .paramValue(PimConstants.electricInvoiceType);
            paramGroups.forEach(item -> {
                item.getParams().add(invoiceType);
            });
        }
        //check条数
        MsPimInvoiceGetPageRequest getPageRequest = new MsPimInvoiceGetPageRequest();
        getPageRequest.setParamGroups(paramGroups);
        getPageRequest.setOrgIds(request.getOrgIds());
        // The search is run only for its total. It uses the same groups and orgs as the queued
        // export, so the limit check applies to what will be exported.
        MsPimInvoiceGetPageResponse page = esQueryService.getPage(getPageRequest, false);
        Long total = NullableUtil.toLongValue(page.getTotal(),0L);
        // Totals above the configured maximum fail. With a limit of 50000, a total of 50001 is
        // refused, while exactly 50000 passes.
        if (total.compareTo(Long.valueOf(pimSettings.getMaxCustomExportNum())) > 0) {
            return response.code(Response.Fail).message(String.format("已超导出条数上限(%s张)", Long.valueOf(pimSettings.getMaxCustomExportNum())));
        }
        // Zero matches fail here, so no empty export is queued.
        if (total == 0L) {
            return response.code(Response.Fail).message("导出失败,根据条件查询不到发票");
        }
        InvoiceExportBean build = InvoiceExportBean.builder()
                .customExportDTOS(customExports)
                .downloadEntity(downloadEntity)
                .total(total)
                .request(request)
                .build();

        // The message carries templates, download record, total and the request, serialized to
        // JSON.
        rabbitmqService.sendByTopicExchange("pim.export.invoice.queue", JsonUtils.writeObjectToJson(build));

        return response.code(MSResponse.OK).message("正在导出......,请您稍后到消息中心查看!");

    }
    
    /**
     * Registers a customs page export and queues it. A failed insert of the download record stops
     * the request before any message is sent.
     */
    @Transactional
    public MsCustomsPageResponse downloadCustomPgeExport(MsCustomsPageRequest request) {
    	MsCustomsPageResponse response = new MsCustomsPageResponse();
    	//验证请求参数有效合法性
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID", request.getDownloadGroupId(), 1));
        validBean.addField(new PimValidField("下载用户ID", request.getDownloadUserId(), 1));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //插入下载请求记录
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(), request.getDownloadType()
                ,null, "xlsx", request.getDownloadGroupId(), request.getDownloadUserId()
                , request.getDownloadUserName(), "自定义导出Excel下载中");
        // Fewer than one inserted row means the record was not stored, so nothing is queued.
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        CustomsExportBean customsExportBean = new CustomsExportBean();
        customsExportBean.setDownloadEntity(downloadEntity);
        customsExportBean.setRequest(request);
        rabbitmqService.sendByTopicExchange("pim.customs.export.invoice.queue", JsonUtils.writeObjectToJson(customsExportBean));
        return response.code(MSResponse.OK).message("导出需要等待，请到【下载中心】进行下载");
    }
    
    /**
     * Registers an image zip download for a list of invoices and hands it, with the request, to
     * the async service.
     */
    @Transactional
    public MsPimInvoiceResponse downloadImages(MsPimInvoiceDownloadImagesRequest request) {
    	MsPimInvoiceResponse response = new MsPimInvoiceResponse();
    	//验证请求参数有效合法性
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID", request.getDownloadGroupId(), 1));
        validBean.addField(new PimValidField("下载用户ID", request.getDownloadUserId(), 1));
        String validResult = validBean.valid();
		if (!"OK".equals(validResult)) {
			return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
		}
        if (CollectionUtils.isEmpty(request.getInvoiceIds())) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载发票ID不能为空");
        }
        // A missing file type list defaults to ["0"] on the request object itself, so the async
        // handler receives the default too.
        if (CollectionUtils.isEmpty(request.getFileType())) {
        	//如果未指定下载文件类型，默认为0
        	request.setFileType(Lists.newArrayList("0"));
        }
        if (request.getDownloadUserId() == null) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载用户ID不能为空");
        }
        // The cap counts invoice ids, not individual image files. The limit comes from
        // maxDownloadImagsNum and is shown in the message.
        if (request.getInvoiceIds().size() > pimSettings.getMaxDownloadImagsNum()) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载总数不能超过" + pimSettings.getMaxDownloadImagsNum());
        }
        //插入下载请求记录
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(), DownloadTypeEnum.TYPE_ZERO.type()
                ,UUID.randomUUID().toString(), "zip", request.getDownloadGroupId(), request.getDownloadUserId()
                , request.getDownloadUserName(), "影像下载中");
        // The record is created with TYPE_ZERO, a random UUID and the zip extension. A failed
        // insert stops before the async call.
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        //开始异步下载
        pimAsyncService.handleDownloadImages(downloadEntity, request);
        return response.code(ResultCode.SUCCESS.getCode()).message("正在导出,请您稍等至右上角消息中心下载!");
    }
    
    /**
     * Follows the same flow as downloadImages, but for raw image addresses instead of invoice ids,
     * recorded with TYPE_SIX.
     */
    @Transactional
    public MsPimInvoiceResponse downLoadAbnormalInvoiceImages(MsPimAbnormalInvoiceDownloadImagesRequest request) {
    	MsPimInvoiceResponse response = new MsPimInvoiceResponse();
    	//验证请求参数有效合法性
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID", request.getDownloadGroupId(), 1));
        validBean.addField(new PimValidField("下载用户ID", request.getDownloadUserId(), 1));
        String validResult = validBean.valid();
		if (!"OK".equals(validResult)) {
			return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
		}
        if (CollectionUtils.isEmpty(request.getImages())) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载影像地址不能为空");
        }
        if (request.getDownloadUserId() == null) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载用户ID不能为空");
        }
        // Here the cap applies to the number of image addresses.
        if (request.getImages().size() > pimSettings.getMaxDownloadImagsNum()) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载总数不能超过" + pimSettings.getMaxDownloadImagsNum());
        }
        //插入下载请求记录
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(), DownloadTypeEnum.TYPE_SIX.type()
                ,UUID.randomUUID().toString(), "zip", request.getDownloadGroupId(), request.getDownloadUserId()
                , request.getDownloadUserName(), "影像下载中");
        // Only a stored record leads to the async download, so the download list and the job stay
        // in step.
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        logger.info("下载请求 {}", JSONObject.toJSONString(downloadEntity));
        //开始异步下载
        pimAsyncService.handleDownloadAbnormalInvoiceImages(downloadEntity, request);
        return response.code(ResultCode.SUCCESS.getCode()).message("下载任务已提交，需要等待，请到【下载中心】进行下载");
    }
    
    /**
     * 修改组织
     */
    @Transactional
    public MsPimInvoiceResponse modifyOrg(MsPimInvoiceModifyOrgRequest request) {
        // Moves invoices to another purchaser org, another seller supplier org, or both, limited
        // to invoices inside the caller's orgs. Redistribution is then triggered and one history
        // entry is written per requested id.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        //验证参数有效合法性
        if(CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("权限组织不能为空");
        }
        if(CollectionUtils.isEmpty(request.getInvoiceIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID列表不能为空");
        }
        // At least one of the two target org ids must pass PimCommonTools.isEdit. A target that
        // fails it is left unchanged by the update below.
        if(!PimCommonTools.isEdit(request.getPurchaserOrgId()) && !PimCommonTools.isEdit(request.getSellerSupplierOrgId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("待修改组织ID非法");
        }
        if(!PimCommonTools.isEdit(request.getModifyUserId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("修改人不能为空");
        }
        //验证组织权限
        PimInvoiceMainExample invoiceExample= new PimInvoiceMainExample();
        // The permission check passes when at least one requested invoice lies in the caller's
        // orgs. Because the update uses the same example, invoices outside those orgs are not
        // changed.
        invoiceExample.or().andIdIn(request.getInvoiceIds()).andPurchaserOrgIdIn(request.getOrgIds());
        if(pimInvoiceMainDao.countByExample(invoiceExample) < 1) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        //修改组织
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        if(PimCommonTools.isEdit(request.getPurchaserOrgId())) {
            invoiceEntityU.setPurchaserOrgId(request.getPurchaserOrgId());
        }
        if(PimCommonTools.isEdit(request.getSellerSupplierOrgId())) {
            invoiceEntityU.setSellerSupplierOrgId(request.getSellerSupplierOrgId());
        }
        invoiceEntityU.setUpdateUserId(request.getModifyUserId());
        invoiceEntityU.setUpdateUserName(request.getModifyUserName());
        Date timeNow = new Date();
        invoiceEntityU.setUpdateTime(timeNow);
        invoiceEntityU.setFlushTime(timeNow);
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, invoiceExample) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("修改组织失败");
        }
        //检测回推发票
        PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(request.getInvoiceIds(), pimSyncCommonService,
                -1, "", "", "", Maps.newHashMap());
        // The callable gets all requested ids plus the fixed arguments -1, three empty strings and
        // an empty map, and runs on the custom pool.
        ThreadPoolManager.submitCustomL1(callable);
        //添加发票历史
        String opRemark = request.getModifyRemark();
        // A blank remark falls back to a fixed text, so every history entry of this edit has a
        // remark.
        if (StringUtils.isBlank(opRemark)) {
        	opRemark = "修改组织";
        }
        for(Long invoiceId : request.getInvoiceIds()) {
        	addOperateInvoiceHistory(invoiceId, 4, 
                    1, request.getModifyUserId(), request.getModifyUserName(), opRemark);
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }
    
    /**
     * Updates the three business tags on a set of invoices after checking the values against the
     * group's recognition custom field rules.
     */
    @Transactional
    public MsPimInvoiceResponse modifyBizTag(MsPimInvoiceModifyBizTagRequest request) {
    	logger.info("modifyBizTag 发票拓展字段修改 request: {}", request);
    	MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        //验证参数有效合法性
        if(CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("权限组织不能为空");
        }
        if(!PimCommonTools.isEdit(request.getModifyUserId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("修改人不能为空");
        }
        if(CommonUtils.isEmpty(request.getInvoiceIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID集合不能为空");
        }
        //验证组织权限
        PimInvoiceMainExample invoiceExample= new PimInvoiceMainExample();
        invoiceExample.or().andIdIn(request.getInvoiceIds()).andPurchaserOrgIdIn(request.getOrgIds());
        if(pimInvoiceMainDao.countByExample(invoiceExample) < 1) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        try {
        	// Missing tags become empty strings in the checked list, keeping positions 0, 1 and 2
        	// aligned with tags 1, 2 and 3.
        	List<String> values = Lists.newArrayList("", "", "");
            if (!CommonUtils.isEmpty(request.getBizTag1())) {
               values.set(0, request.getBizTag1());
            }
            if (!CommonUtils.isEmpty(request.getBizTag2())) {
               values.set(1, request.getBizTag2());
            }
            if (!CommonUtils.isEmpty(request.getBizTag3())) {
               values.set(2, request.getBizTag3());
            }
            //check值是否合规
            CheckCustomFieldUtil.checkRecogCustomField(values, ruleService.getRecogCustomField(request.getUserGroupId()));
		} catch (Exception e) {
			// Any exception from the rule lookup or the check lands here. Its message, or the
			// generic invalid text when the message is empty, goes back to the caller.
			logger.error("自定义参数验证异常：{}", e.getMessage());
			response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage(CommonUtils.isEmpty(e.getMessage()) ? ResultCode.PARAM_IS_INVALID.getMessage() : e.getMessage());
            return response;
		}
        //修改自定义字段
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        // Null tags are skipped by the selective update while empty strings are written. An empty
        // tag therefore clears the column, and an absent one keeps it.
        invoiceEntityU.setBizTag1(request.getBizTag1());
        invoiceEntityU.setBizTag2(request.getBizTag2());
        invoiceEntityU.setBizTag3(request.getBizTag3());
        invoiceEntityU.setUpdateUserId(request.getModifyUserId());
        invoiceEntityU.setUpdateUserName(request.getModifyUserName());
        Date timeNow = new Date();
        invoiceEntityU.setUpdateTime(timeNow);
        invoiceEntityU.setFlushTime(timeNow);
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, invoiceExample) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("修改自定义字段失败");
        }
        //检测回推发票
        PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(request.getInvoiceIds(), pimSyncCommonService,
                -1, "", "", "", Maps.newHashMap());
        ThreadPoolManager.submitCustomL1(callable);
        //添加发票历史
        String opRemark = request.getModifyRemark();
        if (StringUtils.isBlank(opRemark)) {
        	opRemark = "修改自定义字段";
        }
        for(Long invoiceId : request.getInvoiceIds()) {
        	addOperateInvoiceHistory(invoiceId, 4, 
                    1, request.getModifyUserId(), request.getModifyUserName(), opRemark);
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /**
     * 自定义字段修改
     */
    @Transactional
    public MsPimInvoiceOperateResponse modifyExt(MsPimInvoiceModifyExtRequest request) {
        // Updates ext1 and ext2 per invoice and reports an outcome for each one, instead of
        // failing the whole batch on a single miss.
        logger.info("##### modifyBizTag 发票自定义字段修改 request: {}", request);
        //返回数据实例化
        MsPimInvoiceOperateResponse response = new MsPimInvoiceOperateResponse();

        //校验必要参数
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("权限组织不能为空");
        }
        if (!PimCommonTools.isEdit(request.getModifyUserId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("修改人不能为空");
        }

        List<MsPimInvoiceModifyExtRequestInvoices> invoices = request.getInvoices();
        if (CollectionUtils.isEmpty(invoices)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("待更新发票集合不能为空");
        }

        //整理数据,取出发票ID并保存校验权限
        List<Long> invoiceIds = StreamUtils.map(invoices, MsPimInvoiceModifyExtRequestInvoices::getInvoiceId);
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or()
                .andIdIn(invoiceIds)
                .andPurchaserOrgIdIn(request.getOrgIds());
        // Every distinct id must lie in the caller's orgs. The matching count is compared with the
        // size of the id set; for example, ids [5, 5, 7] need 2 matching rows.
        if (pimInvoiceMainDao.countByExample(invoiceExample) < new HashSet<>(invoiceIds).size()) {
            //无修改权限，返回
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("无修改权限");
        }

        //逐个发票进行更新处理
        InvoiceOperateProcessor operateProcessor = InvoiceOperateProcessor.buildModifyExtResult(invoices.size());
        // The processor is sized by the request list. It gets one true or false outcome per entry,
        // duplicates included, before building the response.
        Long modifyUserId = request.getModifyUserId();
        String modifyUserName = request.getModifyUserName();
        for (MsPimInvoiceModifyExtRequestInvoices invoice : request.getInvoices()) {
            //构建修改实体
            PimInvoiceMainEntity invoiceEntityU = buildInvoiceUpdateEntity(invoice, modifyUserId, modifyUserName);
            //刷新时间--触发监听
            invoiceEntityU.setFlushTime(new Date());

            //保存到数据库
            PimInvoiceMainExample updateExample = buildInvoiceIdUpdateExample(invoice.getInvoiceId());
            // Exactly one affected row counts as success. Zero rows is recorded as a failure for
            // that id, and the loop goes on with the next invoice.
            int updateResult = pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, updateExample);

            //记录处理结果
            operateProcessor.addOneModifyExtResult(invoice.getInvoiceId(), (updateResult == 1));
        }

        //生成返回结构
        return operateProcessor.toResponse();
    }

    /**
     * 构建发票实体，只更新可用字段
     */
    private PimInvoiceMainEntity buildInvoiceUpdateEntity(MsPimInvoiceModifyExtRequestInvoices invoice, Long modifyUserId, String modifyUserName) {
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        // Only ext1 and ext2 are copied. A null value is skipped by the selective update, so
        // sending one of them leaves the other unchanged.
        invoiceEntityU.setExt1(invoice.getExt1());
        invoiceEntityU.setExt2(invoice.getExt2());
        //操作人信息
        invoiceEntityU.setUpdateUserId(modifyUserId);
        invoiceEntityU.setUpdateUserName(modifyUserName);
        invoiceEntityU.setUpdateTime(new Date());

        return invoiceEntityU;
    }

    /**
     * Builds an id-only example with no org filter. Org permission was checked once for the whole
     * batch in modifyExt.
     */
    private PimInvoiceMainExample buildInvoiceIdUpdateExample(Long invoiceId) {
        PimInvoiceMainExample updateExample = new PimInvoiceMainExample();
        updateExample.createCriteria()
                .andIdEqualTo(invoiceId);

        return updateExample;
    }

    /**
     * 人工录入修改发票比对状态
     */
    @Transactional
    public MsPimInvoiceResponse modifyDataOkFlag(MsPimInvoiceModifyDataOkFlagRequest request) {
        //返回数据实例化
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();

        //校验必要参数
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("权限组织不能为空");
        }
        if (!PimCommonTools.isEdit(request.getModifyUserId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("修改人不能为空");
        }

        // The invoice id must pass isEdit, just as the modifying user id must.
        if (!PimCommonTools.isEdit(request.getInvoiceId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("发票ID不能为空");
        }
        if (request.getRecogInfo() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("用户录入信息不能为空");
        }

        //保存校验权限
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // Permission and existence are checked together. A zero count means the invoice is missing
        // or outside the caller's orgs.
        invoiceExample.or()
                .andIdEqualTo(request.getInvoiceId())
                .andPurchaserOrgIdIn(request.getOrgIds());
        if (pimInvoiceMainDao.countByExample(invoiceExample) < 1L) {
            //无修改权限，返回
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("无修改权限");
        }

        //获取发票实体
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(request.getInvoiceId());
        if (invoiceEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("获取发票信息失败");
        }

        //获取发票代码号码
        String invoiceCode = invoiceEntity.getInvoiceCode();
        String invoiceNo = invoiceEntity.getInvoiceNo();

        //获取需要比对的数据
        List<MsPimInvoiceCompareInfoRow> compareInfoList = new ArrayList<>(3);
        //国税档信息
        MsPimInvoiceCompareInfoRow taxInfo = pimExternalService.getVerifyCompareInfo(invoiceCode, invoiceNo);
        // The tax record comes from verification data first, and from authentication data only
        // when verification has none.
        if (taxInfo == null) {
            taxInfo = pimExternalService.getAuthCompareInfo(invoiceCode, invoiceNo);

        }
        if (taxInfo == null) {
            logger.info("发票比对结果修改--国税档信息未获取，invoiceId[{}]", request.getInvoiceId());
        } else {
            compareInfoList.add(taxInfo);
        }

        //销方协同档信息
        MsPimInvoiceCompareInfoRow sellerInfo = pimExternalService.getSellerCompareInfo(invoiceCode, invoiceNo);
        // Seller data is optional too. The comparison runs with whichever of the two sources were
        // found.
        if (sellerInfo == null) {
            logger.info("发票比对结果修改--销方协同档信息未获取，invoiceId[{}]", request.getInvoiceId());
        } else {
            compareInfoList.add(sellerInfo);
        }

        //比对
        if (CollectionUtils.isEmpty(compareInfoList)) {
            // With neither source there is nothing to compare against, so the flag is not set.
            logger.info("发票比对结果修改--国税和销方信息均未获取，invoiceId[{}]", request.getInvoiceId());
            return response.code(ResultCode.DATA_IS_WRONG.getCode())
                    .message("国税和销方信息均获取失败");
        }
        // compareInfo checks the user-entered data against the collected rows. Only a true result
        // lets the flag become SAME.
        boolean compareResult = pimCommonService.compareInfo(request.getInvoiceId(), request.getRecogInfo(), compareInfoList);
        logger.info("发票比对结果修改--比对结果：compareResult[{}]", compareResult);
        if (!compareResult) {
            // 比对不一致
            return response.code(ResultCode.DATA_IS_WRONG.getCode())
                    .message("修改失败:信息比对不一致!");
        }

        //构造发票实体修改并进行更新
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(request.getInvoiceId());
        invoiceEntityU.setDataOkFlag(PimDataOkFlagEnum.SAME.code());
        //操作人信息
        invoiceEntityU.setUpdateUserId(request.getModifyUserId());
        invoiceEntityU.setUpdateUserName(request.getModifyUserName());
        Date timeNow = new Date();
        invoiceEntityU.setUpdateTime(timeNow);
        //刷新时间--触发监听
        invoiceEntityU.setFlushTime(timeNow);

        // The update is by primary key, so only dataOkFlag, the update user, update time and
        // flushTime change.
        int opResult = pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
        if (opResult < 1) {
            // 未更新到记录
            return response.code(ResultCode.DATA_IS_WRONG.getCode())
                    .message("修改失败:无更新记录");
        }

        //保存操作历史
        String opRemark = request.getModifyRemark();
        if (StringUtils.isBlank(opRemark)) {
            opRemark = "修改比对结果";
        }
        // History uses action 4, the same code as other field edits, with a fixed fallback remark.
        addOperateInvoiceHistory(request.getInvoiceId(),
                4, 1,
                request.getModifyUserId(), request.getModifyUserName(),
                opRemark);

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /**
     * 进行发票字段的修改。
     * (区分是否修改了发票代码或号码)
     */
    @Transactional
    public MsPimInvoiceModifyResponse modify(MsPimInvoiceModifyRequest request) {
        //设置默认返回
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();

        //查找发票实体
        PimInvoiceMainExtExample unionExample = new PimInvoiceMainExtExample();
        // The lookup is by id within the caller's orgs and loads only id, code, number, origin and
        // auth status. A null result covers both a missing invoice and a missing permission.
        unionExample.or()
                .andIdEqualTo(request.getInvoiceId())
                .andPurchaserOrgIdIn(request.getOrgIds());
        unionExample.addField("id").addField("invoice_code").addField("invoice_no").addField("invoice_orig").addField("auth_status");
        PimInvoiceMainEntity unionEntity = pimInvoiceMainDaoExt.selectOneByExample(unionExample);

        //判断是否认证中/已认证
        if (unionEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        // An invoice in authentication cannot be edited at all.
        if (PimAuthStatusEnum.IN_AUTH.code().equals(unionEntity.getAuthStatus())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票认证中，不可修改");
        } else if (PimAuthStatusEnum.SUCCESS_AUTH.code().equals(unionEntity.getAuthStatus())) {
            //若是已经认证
            //若前端已经给出是否继续的执行参数-执行用户设定
            //-若前端且没有是否继续的执行参数-警告前端
            if (PimWarnResultEnum.WARN_DO.code().equals(request.getDoIfAuthedForA())) {
                // doIfAuthedForA drives a confirmation round trip. WARN_DO returns the
                // WARN_INVOICE_A code so the caller can ask the user; NOT_DO stops; SURE_DO goes
                // on. Any other value, including null, is rejected.
                logger.info("发票修改--A票已认证，提醒用户是否继续！invoiceId:{}", request.getInvoiceId());
                return response.code(PimWarnEnum.WARN_INVOICE_A.code()).message(PimWarnEnum.WARN_INVOICE_A.msg());
            } else if (PimWarnResultEnum.NOT_DO.code().equals(request.getDoIfAuthedForA())) {
                logger.info("发票修改--A票已认证，用户选择不继续执行！invoiceId:{}", request.getInvoiceId());
                return response.code(ResultCode.DATA_IS_WRONG.code()).message("发票已认证，未执行修改");
            } else if (PimWarnResultEnum.SURE_DO.code().equals(request.getDoIfAuthedForA())) {
                logger.info("发票修改--A票已认证，用户选择继续执行！invoiceId:{}", request.getInvoiceId());
            } else {
                logger.info("发票修改--A票已认证，用户选择不继续执行！invoiceId:{}", request.getInvoiceId());
                return response.code(ResultCode.PARAM_IS_INVALID.code()).message("发票已认证，参数[doIfAuthedForA]不能为空！");
            }
        }

        //保存待更新的内容
        List<MsPimInvoiceField> fieldList = request.getFields();
        // An empty field list is refused before any per-field permission lookup.
        if (CollectionUtils.isEmpty(fieldList)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("待修改字段不能为空");
        }

        //遍历字段，进行权限验证并保存代码和号码
        String invoiceCode = null;
        String invoiceNo = null;
        PimInvoiceCustomDictEntity customDictEntity = null;
        for (MsPimInvoiceField field : fieldList) {
            // Every field needs a dictionary entry whose modifyFlag is 1. A single unlisted field
            // rejects the whole edit with its key in the message.
            customDictEntity = pimCommonService.getCustomDict(field.getFieldKey());
            if (customDictEntity == null || customDictEntity.getModifyFlag() != 1) {
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("字段" + field.getFieldKey() + "未配置修改权限");
            }

            // The new code and number are picked out of the field list, so both must be present
            // even when they are not changing.
            if ("invoiceCode".equals(field.getFieldKey())) {
                invoiceCode = field.getFieldValue();
            } else if ("invoiceNo".equals(field.getFieldKey())) {
                invoiceNo = field.getFieldValue();
            }
        }

        //发票号码和发票代码
        if ((StringUtils.isBlank(invoiceCode)) || (StringUtils.isBlank(invoiceNo))) {
            // Both values are required. For example, a request that changes only the remark must
            // still send the current code and number.
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票号码和代码不能为空");
        }

        // When code and number are unchanged, the record keeps its identity and is updated in
        // place. A change to either one rebuilds data through the queues in modifyWithCodeOrNo.
        if (invoiceCode.equals(unionEntity.getInvoiceCode()) && invoiceNo.equals(unionEntity.getInvoiceNo())) {
            //未修改发票代码或号码
            logger.info("发票修改--未修改代码或号码，invoiceId:[{}]", request.getInvoiceId());
            return modifyWithoutCodeOrNo(unionEntity, fieldList, request);
        } else {
            //修改了发票代码或者号码
            logger.info("发票修改--修改了代码或号码，ACodeAndNo:[{}][{}],BCodeAndNo:[{}][{}]",
                    unionEntity.getInvoiceCode(), unionEntity.getInvoiceNo(),
                    invoiceCode, invoiceNo);
            return modifyWithCodeOrNo(unionEntity, request, invoiceCode, invoiceNo);
        }
    }

    /**
     * 不涉及更换发票代码和发票号码的修改逻辑
     */
    private MsPimInvoiceModifyResponse modifyWithoutCodeOrNo(PimInvoiceMainEntity unionEntity, List<MsPimInvoiceField> fieldList, MsPimInvoiceModifyRequest request){

        // Runs under modify's transaction, since private self-calls share it. It writes main-table
        // fields under a distributed lock, then records history and sends a recognition resync.
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();
        //是否修改主表信息
        boolean modifyMain = false;
        //是否修改扩展表
        boolean modifyExtend = false;

        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        PimInvoiceExtendEntity invoiceExtendEntity = new PimInvoiceExtendEntity();

        PimInvoiceCustomDictEntity customDictEntity = null;

        for(MsPimInvoiceField field : fieldList) {
            customDictEntity = pimCommonService.getCustomDict(field.getFieldKey());
            // Fields with mainStoreFlag 0 are set on the main entity and fields with 1 on the
            // extend entity. Each is set by field key through PimBeanUtil.setObjectValue with the
            // string value; other flag values are ignored.
            if (customDictEntity.getMainStoreFlag() == 0) {
                modifyMain = true;
                PimBeanUtil.setObjectValue(invoiceEntity, field.getFieldValue(), field.getFieldKey());
            } else if (customDictEntity.getMainStoreFlag() == 1) {
                modifyExtend = true;
                PimBeanUtil.setObjectValue(invoiceExtendEntity, field.getFieldValue(), field.getFieldKey());
            }
        }

        // The lock key is derived from the stored code, number and all-electric number. The value
        // is a random UUID, so the release call passes the same value this call acquired with.
        String lockKey = pimRedisUtil.getInvoiceLockKey(unionEntity.getInvoiceCode(),unionEntity.getInvoiceNo(),unionEntity.getAllElectricInvoiceNo());
        String lockValue = UUID.randomUUID().toString();
        try{
            // If the lock cannot be obtained, the edit stops with a failure reply and no write.
            // The finally block still runs its release with this call's value.
            if(!pimRedisUtil.tryGetDistributedLock(lockKey,lockValue,60*1000,2,5000L)){

                logger.info("发票修改--获取执行锁失败，lockKey[{}],lockValue[{}]",lockKey,lockValue);
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("获取执行锁失败！");
            }
            logger.info("发票修改--获取执行锁成功，lockKey[{}],lockValue[{}]",lockKey,lockValue);

            // The main row is written only when at least one field belongs to it.
            if(modifyMain){

                PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
                invoiceExample.or().andIdEqualTo(request.getInvoiceId());
                invoiceEntity.setFlushTime(new Date());

                pimInvoiceMainDao.updateByExampleSelective(invoiceEntity, invoiceExample);
                logger.info("发票修改--修改主表信息执行完毕，invoiceId[{}],invoiceEntity[{}]",request.getInvoiceId(),invoiceEntity);
            }

            String opRemark = request.getModifyRemark();
            if(StringUtils.isBlank(opRemark)){
                opRemark = "发票修改";
            }
            // History and the recognition resync run whenever the lock is held, even if no main
            // field changed.
            addOperateInvoiceHistory(request.getInvoiceId(),4,1,request.getModifyUserId(),request.getModifyUserName(),opRemark);
            //同步识别服务
            sendSyncRecognizeMQMsg(request.getInvoiceId());
        }catch (Exception e){
            logger.error("发票修改--获取执行锁或业务处理异常",e);
            // Any failure is rethrown as PimCustomException, which is unchecked. Since this runs
            // inside modify's transaction, it rolls back the main update and the history.
            throw new PimCustomException("发票修改--获取执行锁或业务处理异常");
        }finally {
            // The release runs on every path, including the early return after a failed
            // acquisition.
            pimRedisUtil.releaseDistributedLock(lockKey,lockValue);
            logger.info("发票修改--执行锁释放结束，lockKey[{}],lockValue[{}]",lockKey,lockValue);
        }

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /**
     * 涉及更换发票代码和发票号码的修改逻辑
     */
    private MsPimInvoiceModifyResponse modifyWithCodeOrNo(PimInvoiceMainEntity invoiceA,MsPimInvoiceModifyRequest request,String invoiceCodeB,String invoiceNoB){

        // Handles an edit that changes the code or number. Any live record already holding the new
        // pair is checked first. The rebuilt recognition message for the new pair is sent next,
        // and only then is the edited record retired or reset.
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();

        //校验是否存在发票B，有做相应处理
        PimInvoiceMainExample invoiceExampleB = new PimInvoiceMainExample();
        // Records with DELETED status are ignored, so the new pair may reuse the code and number
        // of a deleted invoice.
        invoiceExampleB.or().andInvoiceCodeEqualTo(invoiceCodeB).andInvoiceNoEqualTo(invoiceNoB).andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        if(pimInvoiceMainDao.countByExample(invoiceExampleB)>0){

            // The method counts and then selects. A row vanishing between the two calls gives the
            // fetch failure reply.
            PimInvoiceMainEntity invoiceEntityB = pimInvoiceMainDao.selectOneByExample(invoiceExampleB);
            if(invoiceEntityB == null){
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("待修改发票获取失败！");
            }
            logger.info("发票修改--存在发票B,invoiceIdB[{}]",invoiceEntityB.getId());

            //根据请求参数判断
            if(!request.getOrgIds().contains(invoiceEntityB.getPurchaserOrgId())){
                // An existing record at the new pair must also lie in the caller's orgs.
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("无权限修改,发票代码["+invoiceCodeB+"] 发票号码["+invoiceNoB+"]！");
            }

            //认证中的票不允许操作
            if(PimAuthStatusEnum.IN_AUTH.code().equals(invoiceEntityB.getAuthStatus())){
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票认证中，不可修改！");
            }

            //筛选结果已认证需提醒处理
            if(PimAuthStatusEnum.SUCCESS_AUTH.code().equals(invoiceEntityB.getAuthStatus())){
                // The same three-way confirmation as for the edited invoice, driven by
                // doIfAuthedForB with the WARN_INVOICE_B code.
                if(PimWarnResultEnum.WARN_DO.code().equals(request.getDoIfAuthedForB())){

                    logger.info("发票修改--B票已认证，提醒用户是否继续！invoiceId:{}",request.getInvoiceId());
                    return response.code(PimWarnEnum.WARN_INVOICE_B.code()).message(PimWarnEnum.WARN_INVOICE_B.msg());
                }

                if(PimWarnResultEnum.NOT_DO.code().equals(request.getDoIfAuthedForB())){
                    logger.info("发票修改--B票已认证，用户选择不继续执行！invoiceId:{}",request.getInvoiceId());
                    return response.code(ResultCode.DATA_IS_WRONG.code()).message("发票已认证，未执行修改");
                }

                if(!PimWarnResultEnum.SURE_DO.code().equals(request.getDoIfAuthedForB())){
                    logger.info("发票修改--B票已认证，用户选择不继续执行！invoiceId:{}",request.getInvoiceId());
                    return response.code(ResultCode.PARAM_IS_INVALID.code()).message("发票已认证，参数[doIfAuthedForB]不能为空！");
                }else{
                    logger.info("发票修改--B票已认证，用户选择继续执行！invoiceId:{}",request.getInvoiceId());
                }
            }
        }

        // The message for the new pair goes first. If no scanned source exists for the edited
        // invoice, the method stops here and the edited record stays as it was.
        response = modifySendSyncForB(invoiceA,request,invoiceCodeB,invoiceNoB);
        if(!ResultCode.SUCCESS.getCode().equals(response.getCode())){
            logger.info("发票修改--调用发票B报文同步逻辑失败，invoiceId:{} 原因：{}",request.getInvoiceId(),response.getMessage());
            return response;
        }

        // Only after the new-pair message is sent is the edited invoice deleted or reset.
        response = modifySendSyncForA(invoiceA,request,invoiceCodeB,invoiceNoB);
        if(!ResultCode.SUCCESS.getCode().equals(response.getCode())){
            logger.info("发票修改--调用发票A修改逻辑失败，invoiceId:{} 原因：{}",request.getInvoiceId(),response.getMessage());
            return response;
        }

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }


    /**
     * 对应修改，发送报文同步给识别服务
     */
    private MsPimInvoiceModifyResponse modifySendSyncForB(PimInvoiceMainEntity invoiceA,MsPimInvoiceModifyRequest request,String invoiceCodeB,String invoiceNoB){

        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();
        //获取发票A最后一次有效推送请求
        PimInvoiceInReqExample inReqExampleA = new PimInvoiceInReqExample();
        // Picks the newest successfully processed recognition request for the edited invoice's
        // current code and number, ordered by create_time descending with offset 0 and limit 1.
        inReqExampleA.or().andInvoiceCodeEqualTo(invoiceA.getInvoiceCode())
                .andInvoiceNoEqualTo(invoiceA.getInvoiceNo())
                .andReqFromEqualTo(PimOriginEnum.RECOGNIZE.code())
                .andProcessStatusEqualTo(PimInReqStatusEnum.SUCCESS_DO.code());
        inReqExampleA.setOrderByClause(" create_time desc ");
        inReqExampleA.setOffset(0);
        inReqExampleA.setLimit(1);

        PimInvoiceInReqEntity inReqEntityA = pimInvoiceInReqDao.selectOneByExample(inReqExampleA);

        if(inReqEntityA == null){
            return response.code(ResultCode.DATA_IS_WRONG.code()).message("修改失败，获取最后扫描接口记录失败");
        }

        // The log row is read with the request's id, so the raw message is expected under the same
        // key as its request.
        PimInvoiceLogEntity invoiceLogEntityB = pimInvoiceLogDao.selectByPrimaryKey(inReqEntityA.getId());
        if(invoiceLogEntityB == null){
            return response.code(ResultCode.DATA_IS_WRONG.code()).message("修改失败，获取最后扫描报文失败");
        }
        logger.info("发票修改--将发送给B的修改前报文：{}",invoiceLogEntityB.getLogJson());
        // The stored recognition message serves as a template. A new message id and the
        // RECOGNIZE_MAKEUP origin mark it as a fresh makeup request.
        MsPimInvoiceSyncRecognizeRequest recognizeRequest = JSON.parseObject(invoiceLogEntityB.getLogJson(),MsPimInvoiceSyncRecognizeRequest.class);
        recognizeRequest.setMsgId(idGenerator.nextId());
        recognizeRequest.setReqFrom(PimOriginEnum.RECOGNIZE_MAKEUP.code());
        MsPimInvoiceSyncRecognizeMain recognizeMain = recognizeRequest.getInvoiceMain();

        List<MsPimInvoiceField> fieldList = request.getFields();
        // Each edited field is applied by key onto the message's invoice main, so keys must match
        // its property names. Code and number are set again after the loop, so the new pair always
        // wins.
        for(MsPimInvoiceField field : fieldList){
            PimBeanUtil.setObjectValue(recognizeMain,field.getFieldValue(),field.getFieldKey());
        }
        //设置新的发票代码和发票号码
        recognizeMain.setInvoiceCode(invoiceCodeB);
        recognizeMain.setInvoiceNo(invoiceNoB);

        String recognizeMsgForB = JSON.toJSONString(recognizeRequest);
        logger.info("发票修改--将发送给B的修改后报文：{}",recognizeMsgForB);

        // Nothing is written to the database here; the recognition queue consumer acts on the
        // message for the new pair.
        rabbitmqService.sendByTopicExchange("pim.req.recognize.queue",recognizeMsgForB);
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    private MsPimInvoiceModifyResponse modifySendSyncForA(PimInvoiceMainEntity invoiceA, MsPimInvoiceModifyRequest request, String invoiceCodeB, String invoiceNoB) {
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();

        //1、如果发票A中没有真票来源，说明A发票没有同步报文，直接删除；否则，发发票A的同步报文---更新发票主表
        PimInvoiceInReqExample inReqExampleA = new PimInvoiceInReqExample();
        // Counts successful requests from any origin other than recognition, ordered oldest first
        // for the replay below.
        inReqExampleA.or()
                .andInvoiceCodeEqualTo(invoiceA.getInvoiceCode())
                .andInvoiceNoEqualTo(invoiceA.getInvoiceNo())
                .andReqFromNotEqualTo(PimOriginEnum.RECOGNIZE.code())
                .andProcessStatusEqualTo(PimInReqStatusEnum.SUCCESS_DO.code());
        inReqExampleA.setOrderByClause(" create_time asc ");
        // With no other origin, the record came only from scanning. It is marked DELETED, and
        // history records action 4 with type 2 and the new code and number in the remark.
        if (pimInvoiceInReqDao.countByExample(inReqExampleA) < 1L) {
            PimInvoiceMainEntity invoiceEntityA = new PimInvoiceMainEntity();
            invoiceEntityA.setId(request.getInvoiceId());
            invoiceEntityA.setStatus(PimStatusEnum.DELETED.code());
            invoiceEntityA.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityA);
            addOperateInvoiceHistory(request.getInvoiceId(), 4, 2, request.getModifyUserId(), request.getModifyUserName(),
                    request.getModifyRemark() + ":修改发票B,code[" + invoiceCodeB + "]no[" + invoiceNoB + "]");
        } else {
            // Otherwise the record keeps its id, code and number but loses parties, amounts,
            // recognition data and business links, so replaying its source messages can fill them
            // in again.
            pimInvoiceMainDao.updateByPrimaryKeySelective(getMainWithClearField(request.getInvoiceId()));

            List<PimInvoiceInReqEntity> inReqEntityList = pimInvoiceInReqDao.selectByExample(inReqExampleA);
            PimInvoiceLogEntity invoiceLogEntity = null;
            // Each stored source message is resent with a new message id to the queue of its
            // origin, oldest first. A missing log row is skipped with a warning.
            for (PimInvoiceInReqEntity inReqEntity : inReqEntityList) {
                invoiceLogEntity = pimInvoiceLogDao.selectByPrimaryKey(inReqEntity.getId());
                if (invoiceLogEntity == null) {
                    logger.warn("发票修改--发票A同步报文获取失败，invoiceIdA[{}],reqId[{}]", request.getInvoiceId(), inReqEntity.getId());
                    continue;
                }

                Integer reqFrom = inReqEntity.getReqFrom();
                // Five origins are replayed: auth, verify, seller direct, seller extract and
                // seller manual. A request with any other origin sends nothing.
                if (PimOriginEnum.AUTH.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的国税底账修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncAuthRequest authRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncAuthRequest.class);
                    authRequest.setMsgId(idGenerator.nextId());
                    String authMsgForA = JSON.toJSONString(authRequest);

                    logger.info("发票修改--发送给A的国税底账修改后同步报文：{}", authMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.auth.queue", authMsgForA);
                } else if (PimOriginEnum.VERIFY.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的国税验真修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncVerifyRequest verifyRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncVerifyRequest.class);
                    verifyRequest.setMsgId(idGenerator.nextId());
                    String verifyMsgForA = JSON.toJSONString(verifyRequest);

                    logger.info("发票修改--发送给A的国税验真修改后同步报文：{}", verifyMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.verify.queue", verifyMsgForA);
                } else if (PimOriginEnum.SELLER_DIRECT.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的销方直连修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncSellerDirectRequest.class);
                    sellerDirectRequest.setMsgId(idGenerator.nextId());
                    String sellerDirectMsgForA = JSON.toJSONString(sellerDirectRequest);

                    logger.info("发票修改--发送给A的销方直连修改后同步报文：{}", sellerDirectMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerDirect.queue", sellerDirectMsgForA);
                } else if (PimOriginEnum.SELLER_EXTRACT.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的销方抽取修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncSellerExtractRequest.class);
                    sellerExtractRequest.setMsgId(idGenerator.nextId());
                    String sellerExtractMsgForA = JSON.toJSONString(sellerExtractRequest);

                    logger.info("发票修改--发送给A的销方抽取修改后同步报文：{}", sellerExtractMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerExtract.queue", sellerExtractMsgForA);
                } else if (PimOriginEnum.SELLER_MANUAL.code().equals(reqFrom)) {
                    logger.info("发票修改--发送给A的销方手工回填修改前同步报文：{}", invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerManualRequest sellerManualRequest = JSON.parseObject(invoiceLogEntity.getLogJson(), MsPimInvoiceSyncSellerManualRequest.class);
                    sellerManualRequest.setMsgId(idGenerator.nextId());
                    String sellerManualMsgForA = JSON.toJSONString(sellerManualRequest);

                    logger.info("发票修改--发送给A的销方手工回填修改后同步报文：{}", sellerManualMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerManual.queue", sellerManualMsgForA);
                }

            }

        }

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    private PimInvoiceMainEntity getMainWithClearField(Long invoiceId) {

        // Blanks fields with empty strings, zeros and NOT_MATCH instead of nulls, because a
        // selective update skips null columns and would leave the old values in place.
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setPurchaserName("");
        invoiceEntity.setPurchaserTaxNo("");
        invoiceEntity.setPurchaserGroupId(0L);
        invoiceEntity.setPurchaserCompanyId(0L);
        invoiceEntity.setPurchaserOrgId(0L);
        invoiceEntity.setPurchaserExternalCode("");
        invoiceEntity.setSellerName("");
        invoiceEntity.setSellerTaxNo("");
        invoiceEntity.setSellerGroupId(0L);
        invoiceEntity.setSellerCompanyId(0L);
        invoiceEntity.setSellerOrgId(0L);
        invoiceEntity.setSellerSupplierOrgId(0L);
        invoiceEntity.setSellerExternalCode("");
        invoiceEntity.setAmountWithoutTax(BigDecimal.ZERO);
        invoiceEntity.setTaxAmount(BigDecimal.ZERO);
        invoiceEntity.setAmountWithTax(BigDecimal.ZERO);
        invoiceEntity.setPaperDrewDate("");
        invoiceEntity.setMachineCode("");
        invoiceEntity.setCheckCode("");
        invoiceEntity.setCipherText("");
        invoiceEntity.setTitleOkFlag(0);
        invoiceEntity.setRecogStatus(0);
        invoiceEntity.setRecogImageStatus(0);
        invoiceEntity.setRecogInvoiceId(0L);
        invoiceEntity.setRecogUserName("");
        invoiceEntity.setBussinessId(0L);
        invoiceEntity.setBussinessNo("");
        // Clearing the business id and number goes together with resetting the match status.
        invoiceEntity.setMatchStatus(MatchStatusEnum.NOT_MATCH.value());

        invoiceEntity.setPurchaserAddress("");
        invoiceEntity.setPurchaserTel("");
        invoiceEntity.setPurchaserAddrTel("");
        invoiceEntity.setPurchaserBankName("");
        invoiceEntity.setPurchaserBankAccount("");
        invoiceEntity.setPurchaserBankNameAccount("");
        invoiceEntity.setSellerAddress("");
        invoiceEntity.setSellerTel("");
        invoiceEntity.setSellerAddrTel("");
        invoiceEntity.setSellerBankName("");
        invoiceEntity.setSellerBankAccount("");
        invoiceEntity.setSellerBankNameAccount("");
        invoiceEntity.setCashierName("");
        invoiceEntity.setCheckerName("");
        invoiceEntity.setInvoicerName("");

        invoiceEntity.setRecogDeductionImageUrl("");
        invoiceEntity.setRecogInvoiceImageUrl("");
        invoiceEntity.setRemark("");

        return invoiceEntity;
    }

    private void sendSyncRecognizeMQMsg(Long invoiceId) {
        logger.info("发送影像识别同步消息--执行开始，invoiceId[{}]", invoiceId);
        PimInvoiceMainExtExample invoiceUnionExample = new PimInvoiceMainExtExample();

        //查询对应字段
        List<String> paramFieldList = PimBeanUtil.getFieldNameList(BaseEntity.class);
        // Field names of BaseEntity and the main entity are converted to column names, so the ext
        // query loads every mapped column of the row.
        paramFieldList.addAll(PimBeanUtil.getFieldNameList(PimInvoiceMainEntity.class));
        List<String> fieldList = pimCommonService.switchCamelToDataList(paramFieldList);
        // An empty conversion result ends the method with an error log, and so does a missing row
        // below. Neither throws back to the caller.
        if (CollectionUtils.isEmpty(fieldList)) {
            logger.error("影像识别同步消息--发送失败,查询字段信息为空！invoiceId[{}]", invoiceId);
            return;
        }
        for (String filed : fieldList) {
            invoiceUnionExample.addField(filed);
        }

        invoiceUnionExample.or()
                .andIdEqualTo(invoiceId);
        PimInvoiceMainEntity unionEntity = pimInvoiceMainDaoExt.selectOneByExample(invoiceUnionExample);
        if (unionEntity == null) {
            logger.error("影像识别同步消息--未查询到发票信息！invoiceId[{}]", invoiceId);
            return;
        }

        //发送MQ消息
        MsPimInvoiceSyncRecognizeRequest recognizeRequest = new MsPimInvoiceSyncRecognizeRequest();
        recognizeRequest.msgId(idGenerator.nextId()).reqFrom(PimOriginEnum.RECOGNIZE_MAKEUP.code());
        MsPimInvoiceSyncRecognizeMain invoiceMain = new MsPimInvoiceSyncRecognizeMain();
        // Properties are copied by name from the re-read row into the message's invoice main, so
        // the message reflects the state just written.
        PimBeanUtil.copyProperties(unionEntity, invoiceMain);
        recognizeRequest.setInvoiceMain(invoiceMain);
        String sendMsg = JSON.toJSONString(recognizeRequest);
        logger.info("影像识别修改补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
        // Sent to the same recognition queue as the code-change path, tagged RECOGNIZE_MAKEUP with
        // a new message id.
        rabbitmqService.sendByTopicExchange("pim.req.recognize.queue", sendMsg);
    }

    /**
     * Attaches an uploaded image to an invoice and returns the new attachment row id as a string.
     */
    @Transactional
    public MsPimInvoiceResponse uploadAttachImages(MsPimInvoiceUploadAttachImagesRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("发票ID", request.getInvoiceId(), 1));
        validBean.addField(new PimValidField("影像来源", request.getImageFrom(), 1));
        validBean.addField(new PimValidField("影像地址", request.getImageUrl(), 1));
        validBean.addField(new PimValidField("上传人", request.getUploadUserId(), 1));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        String imgUrl = request.getImageUrl();
        // A value not starting with http is treated as a storage key and converted to a download
        // URL. A failed conversion rejects the upload before any insert.
        if (!imgUrl.startsWith("http")) {
            try {
                imgUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(imgUrl);
            } catch (Exception e) {
                logger.error("获取附件影像imgUrl异常,imgUrl[{}]", imgUrl, e);
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("获取附件影像imgUrl异常");
            }
        }

        PimInvoiceAttachImageEntity attachImageEntity = new PimInvoiceAttachImageEntity();
        // Row id and image id are drawn separately from the generator, so they differ.
        attachImageEntity.setId(idGenerator.nextId());
        attachImageEntity.setInvoiceId(request.getInvoiceId());
        attachImageEntity.setImageId(idGenerator.nextId());
        attachImageEntity.setImageFrom(request.getImageFrom());
        attachImageEntity.setFileFlag(FileFlagEnum.ATTACH.getCode());
        attachImageEntity.setImageUrl(imgUrl);
        // Status 0 marks a live attachment; deleteAttachImages sets it to 1.
        attachImageEntity.setImageStatus(0);
        attachImageEntity.setCreateTime(new Date());
        attachImageEntity.setUpdateTime(new Date());
        attachImageEntity.setCreateUserId(request.getUploadUserId());
        attachImageEntity.setUpdateUserId(request.getUploadUserId());
        if (pimInvoiceAttachImageDao.insertSelective(attachImageEntity) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("新增影像附件失败");
        }

        response.setResult(String.valueOf(attachImageEntity.getId()));
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceResponse deleteAttachImages(MsPimInvoiceDeleteAttachImagesRequest request) {

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<Long> imageIdList = request.getImageIds();
        if(CollectionUtils.isEmpty(imageIdList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("影像ID列表不能为空");
        }
        // 影像附件信息
        PimInvoiceAttachImageExample attachImageExample = new PimInvoiceAttachImageExample();
        // The ids are attachment row ids, the same id that uploadAttachImages returns.
        attachImageExample.or().andIdIn(imageIdList);
        PimInvoiceAttachImageEntity attachImageEntityU = new PimInvoiceAttachImageEntity();
        // Deleting only changes the status to 1; the rows stay in the table. Zero updated rows,
        // for example when every id is unknown, fails the request.
        attachImageEntityU.setImageStatus(1);
        attachImageEntityU.setUpdateUserId(request.getDeleteUserId());
        if(pimInvoiceAttachImageDao.updateByExampleSelective(attachImageEntityU, attachImageExample) < 1 ){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("删除影像附件失败");
        }

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceResponse downloadAttachImages(MsPimInvoiceDownloadAttachImagesRequest request) {

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID", request.getDownloadGroupId(), 1));
        validBean.addField(new PimValidField("下载用户ID", request.getDownloadUserId(), 1));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        List<Long> imageIdList = request.getImageIds();
        if(CollectionUtils.isEmpty(imageIdList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("影像ID列表不能为空");
        }

        // Recorded as TYPE_THREE with a random UUID and zip. A failed insert stops before the
        // async handler gets the record and the request.
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(
                idGenerator.nextId(), DownloadTypeEnum.TYPE_THREE.type(),
                UUID.randomUUID().toString(), "zip",
                request.getDownloadGroupId(), request.getDownloadUserId(),
                request.getDownloadUserName(), "影像附件下载中");
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1 ){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        // 异步导出
        pimAsyncService.handleDownloadAttachImages(downloadEntity, request);

        return response.code(ResultCode.SUCCESS.getCode()).message("导出需要等待，请到【下载中心】进行下载");
    }

    public MsModifyPaymentStatusTemplateResponse downloadModifyPaymentStatusTemplate() {
        MsModifyPaymentStatusTemplateResponse response = new MsModifyPaymentStatusTemplateResponse();
        try {
            List<MsModifyPaymentStatusTemplateModel> list = Lists.newArrayList();
            MsModifyPaymentStatusTemplateModel msExportTemplateModel = new MsModifyPaymentStatusTemplateModel();
            // Returns only the storage key and display name of a fixed template. Nothing is read
            // here, so the caller fetches the file itself.
            msExportTemplateModel.key("template/import/invoiceModifyPaymentStatusTemplate.xlsx").fileDisplayName("付款状态修改模板.xlsx");
            list.add(msExportTemplateModel);
            return response.code(ResultCode.SUCCESS.getCode())
                    .message("下载成功")
                    .result(list);
        } catch (Exception e) {
            logger.error("下载付款状态修改模板异常！！！",e);
            return response.code(ErrorCodeEnum.FAIL.code())
                    .message("下载付款状态修改模板异常："+e.getMessage());
        }
    }

    public MsPimInvoiceResponse importModifyPaymentStatusData(MsImportModifyPaymentStatusDataRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        try {
            // The whole request is serialized and queued. Success means the message was sent; the
            // import result comes from the queue consumer.
            String sendMsg = JsonUtils.writeObjectToFastJson(request);
            rabbitmqService.sendByTopicExchange("pim.invoice.paystatus.update.queue", sendMsg);
            logger.info("导入修改付款状态数据 RabbitMq发送 queueName:{}  sendMsg:{}", "pim.invoice.paystatus.update.queue", sendMsg);
            return response.code(ResultCode.SUCCESS.getCode())
                    .message("文件上传成功，导入结果请到【下载中心】进行下载查看！");
        } catch (Exception e) {
            logger.error("导入修改付款状态数据异常",e);

            return response.code(ErrorCodeEnum.FAIL.code())
                    .message("导入失败！请下载模板重试");
        }
    }

    /**
     * Copies payment date, status, amount and batch number from the given entity onto one invoice
     * and stamps payment time with now. History action 4 is recorded, and any exception rolls both
     * back.
     */
    @Transactional(rollbackFor = Exception.class)
    public void updatePaymentStatus(PimInvoiceMainEntity entity,Long userId,String userName,String batchNo) {
        String opRemark = "修改付款状态";
        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        Date date = new Date();
        updateEntity.setId(entity.getId());
        updateEntity.setPaymentTime(date);
        updateEntity.setPaymentDate(entity.getPaymentDate());
        updateEntity.setPaymentStatus(entity.getPaymentStatus());
        updateEntity.setPaymentAmount(entity.getPaymentAmount());
        updateEntity.setPaymentBatchNo(batchNo);
        updateEntity.setFlushTime(new Date());
        // The affected row count is only logged, so a missing invoice still reaches the history
        // call.
        int result = pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
        logger.debug("修改付款状态更新， 影响行数 为：{}",result);
        addOperateInvoiceHistory(updateEntity.getId(),4,1,userId,userName,opRemark);
    }

    /**
     * Updates hang status and remark together with tax period, effective tax amount and check use
     * for one invoice.
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateHangInfo(PimInvoiceBean entity) {
        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(entity.getId());
        updateEntity.setHangStatus(entity.getHangStatus());
        updateEntity.setHangRemark(entity.getHangRemark());
        updateEntity.setAuthTaxPeriod(entity.getAuthTaxPeriod());
        // An empty amount string keeps the stored amount. A non-numeric one throws
        // NumberFormatException and rolls back.
        if (StringUtils.isNotEmpty(entity.getEffectiveTaxAmount())) {
            updateEntity.setEffectiveTaxAmount(new BigDecimal(entity.getEffectiveTaxAmount()));
        }
        if (null != entity.getAuthUse()) {
            updateEntity.setAuthUse(entity.getAuthUse());
        }
        Date timeNow =  new Date();
        updateEntity.setUpdateTime(timeNow);
        updateEntity.setFlushTime(timeNow);

        // The row count is only logged, not checked.
        int result = pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
        logger.info("更新发票挂起状态，id:{}, 影响行数为：{}", entity.getId(), result);
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse updateHangInfo(MsUpdateHangInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // Both the id list and the hang status are required.
        if (CollectionUtils.isEmpty(request.getInvoiceIds()) || null == request.getHangStatus()) {
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message());
        }
        // fromCode serves only as a validator: any exception it throws counts as an invalid
        // status, and nothing is written.
        try {
            // 校验挂起状态是否合法
            PimHangStatus.fromCode(request.getHangStatus());
        } catch (Exception e) {
            return response.code(ResultCode.PARAM_IS_INVALID.code()).message(ResultCode.PARAM_IS_INVALID.message());
        }
        // The bulk update runs in the ext DAO. Its row count is logged, and success is returned
        // even when it is zero.
        int updateNums = pimInvoiceMainDaoExt.updateHangInfo(request.getHangStatus(), request.getHangRemark(), request.getInvoiceIds());
        logger.info("updateHangInfo DB update nums: {}", updateNums);
        return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceMultiResult dealIncompliance(Long invoiceId, MsPimInvoiceDealIncomplianceRequest request) {

        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("处理备注", request.getWarnRemark(), 3, 200));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        Integer warnHandleStatus = request.getWarnStatus();
        // The guard is the reverse of the other status methods: it counts rows already in the
        // requested warn status, so a positive count is a repeat. A missing invoice counts zero
        // and goes on to the update, which then reports failure.
        invoiceExample.or().andIdEqualTo(invoiceId).andWarnHandleStatusEqualTo(warnHandleStatus);
        if(pimInvoiceMainDao.countByExample(invoiceExample) > 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getWarnUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }

        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setWarnHandleStatus(warnHandleStatus);
        invoiceEntity.setWarnHandleRemark(request.getWarnRemark());
        invoiceEntity.setFlushTime(new Date());
        if(pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        // History action 29 is recorded. With an empty remark, the history text names the new
        // status instead.
        addOperateInvoiceHistory(invoiceId, 29, 1,
                request.getWarnUserId(), request.getWarnUserName(),
                StringUtils.isEmpty(request.getWarnRemark())?"不合规处理状态更新为"+ warnHandleStatus:request.getWarnRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse updateEffectiveTaxAmount(MsUpdateEffectiveTaxAmountRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (request.getId() == null) {
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message() + "，发票id为空");
        }
        // 有效税额转换
        BigDecimal effectiveTaxAmount = new BigDecimal("0");
        // A null or non-numeric amount makes the BigDecimal constructor throw, which maps to the
        // invalid-parameter reply. For example, "12.50" is accepted and "abc" is refused.
        try {
            effectiveTaxAmount = new BigDecimal(request.getEffectiveTaxAmount());
        } catch (Exception e) {
            return response.code(ResultCode.PARAM_IS_INVALID.code()).message(ResultCode.PARAM_IS_INVALID.message() + "，有效税额错误");
        }
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        entity.setId(request.getId());
        entity.setEffectiveTaxAmount(effectiveTaxAmount);
        entity.setUpdateUserId(request.getUpdateUserId());
        entity.setUpdateUserName(request.getUpdateUserName());
        Date timeNow =  new Date();
        entity.setUpdateTime(timeNow);
        entity.setFlushTime(timeNow);

        if (pimInvoiceMainDao.updateByPrimaryKeySelective(entity) > 0) {
            response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
        } else {
            // Zero updated rows replies with code 0 and a fixed failure text.
            response.code(0).message("失败");
        }
        return response;
    }

    /**
     * Applies a custom field value sent by another system to the invoice found by number, code,
     * group and orgs, using reflection in the same way as customFieldAlter.
     */
    @Transactional
    public void updateCustomField(CustomFieldBean customFieldBean) throws Exception {
        logger.info("updateCustomField 入参: {}", customFieldBean);

        //根据 发票代码+发票号码+租户 条件查出单条数据，再更新其自定义字段
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        example.createCriteria().andInvoiceNoEqualTo(customFieldBean.getInvoiceNo())
                .andInvoiceCodeEqualTo(customFieldBean.getInvoiceCode())
                .andPurchaserOrgIdIn(customFieldBean.getOrgIdList())
                .andPurchaserGroupIdEqualTo(customFieldBean.getGroupId())
                .andStatusNotEqualTo(9);
        // A single row is selected, and the update below targets that row's id.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectOneByExample(example);
        logger.info("执行自定义字段更新操作, invoiceEntity{}", invoiceEntity);

        //按自定义字段类型找到实体字段，并通过反射赋值
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        Class invoiceClass = entity.getClass();
        // Reflection runs before any write, so an unknown field type throws NoSuchFieldException
        // out of the method with nothing changed.
        Field field = invoiceClass.getDeclaredField(customFieldBean.getCustomFieldType());
        field.setAccessible(true);
        field.set(entity, customFieldBean.getCustomFieldValue());

        //增加业务标识
        if (customFieldBean.getCustomFieldType().equals("ext4")) {
            // ext4 and ext21 values are copied into businessTag as well, and the business number
            // is set for every field type.
            entity.setBusinessTag(customFieldBean.getCustomFieldValue());
        }
        if (customFieldBean.getCustomFieldType().equals("ext21")) {
            entity.setBusinessTag(customFieldBean.getCustomFieldValue());
        }
        //增加业务单号
        entity.setBussinessNo(customFieldBean.getBusinessNo());
        //更新时间都需要设置
        Date timeNow =  new Date();
        entity.setUpdateTime(timeNow);
        entity.setFlushTime(timeNow);
        //另外记录更新用户信息
        entity.setUpdateUserName(customFieldBean.getUserName());
        entity.setUpdateUserId(customFieldBean.getUserId());
        entity.setId(invoiceEntity.getId());

        pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
    }

    /**
     * 进项转出
     * @param turnOutBean
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateTurnOut(TurnOutBean turnOutBean) {
        logger.info("updateTurnOut 入参: {}",turnOutBean);
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.createCriteria().andInvoiceNoEqualTo(turnOutBean.getInvoiceNo()).andInvoiceCodeEqualTo(turnOutBean.getInvoiceCode())
                .andStatusNotEqualTo(9);
        PimInvoiceHistoryEntity historyEntity = new PimInvoiceHistoryEntity();
        PimInvoiceMainEntity entity =pimInvoiceMainDao.selectOneByExample(invoiceExample);
        // With no matching live invoice, the call returns quietly, without history or
        // distribution.
        if(Objects.isNull(entity)){
            return;
        }
        // Cancelling reuses the loaded row and writes it with updateByPrimaryKey, a full-row
        // write. Amount 0, type 0, empty period and the remark or "" are stored together with
        // every other current value of the row.
        if(TurnOutStatusEnum.NO_TURN_OUT.value().equals(turnOutBean.getTurnOutStatus())){
            entity.setTurnOutStatus(turnOutBean.getTurnOutStatus());
            entity.setTurnOutAmount(BigDecimal.ZERO);
            entity.setTurnOutType(0);
            entity.setTurnOutPeriod("");
            entity.setTurnOutRemark((String)ObjectUtils.defaultIfNull(turnOutBean.getTurnOutRemark(),""));
            entity.setFlushTime(new Date());
            logger.info("更新进转出取消操作，更新数据：{}",entity);
            pimInvoiceMainDao.updateByPrimaryKey(entity);
            historyEntity.setOpRemark("进转出取消操作");
        }else{
            PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
            invoiceEntity.setId(entity.getId());
            invoiceEntity.setTurnOutStatus(turnOutBean.getTurnOutStatus());
            // The amount arrives as a string. A null or non-numeric value throws, and with
            // rollbackFor Exception the transaction rolls back.
            invoiceEntity.setTurnOutAmount(new BigDecimal(turnOutBean.getTurnOutAmount()));
            invoiceEntity.setTurnOutType(turnOutBean.getTurnOutType());
            invoiceEntity.setTurnOutPeriod(turnOutBean.getTurnOutPeriod());
            Date timeNow = new Date();
            invoiceEntity.setUpdateTime(timeNow);
            invoiceEntity.setTurnOutRemark(turnOutBean.getTurnOutRemark());
            invoiceEntity.setFlushTime(timeNow);
            logger.info("更新进转出操作，更新数据：{}",invoiceEntity);
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
            historyEntity.setOpRemark("进转出操作");
        }
        // History is inserted directly with action 40 and no action type set, bypassing
        // addOperateInvoiceHistory.
        historyEntity.setOpUserId(turnOutBean.getUserId());
        historyEntity.setOpUserName(turnOutBean.getUserName());
        historyEntity.setOpTime(new Date());
        historyEntity.setInvoiceId(entity.getId());
        historyEntity.setId(idGenerator.nextId());
        historyEntity.setActionFrom(40);
        pimInvoiceHistoryDao.insertSelective(historyEntity);
        // Distribution runs after commit in a new transaction, on a freshly read row.
        transactionalEventService.callNewAsyncTxAfterCommit(() ->{
            pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(entity.getId()),
                    0,"","","");
        });
    }

    /**
     * 批量更新进转出信息
     * @param request
     * @return
     */
    @Transactional
    public MsPimInvoiceResponse batchUpdateTurnOut(MsBatchUpdateTurnOutRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<Long> invoiceIds = request.getInvoiceIds();
        String historyRemark;
        // Cancelling resets the turn-out fields on all ids in one statement. Any other status is
        // applied invoice by invoice below.
        if(TurnOutStatusEnum.NO_TURN_OUT.value().equals(request.getTurnOutStatus())){
            historyRemark = "取消进转出操作";
            //更新进项信息
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
                entity.setTurnOutStatus(TurnOutStatusEnum.NO_TURN_OUT.value());
                entity.setTurnOutAmount(BigDecimal.ZERO);
                entity.setTurnOutPeriod("");
                entity.setTurnOutType(0);
                entity.setTurnOutRemark("");
                Date timeNow = new Date();
                entity.setUpdateTime(timeNow);
                entity.setFlushTime(timeNow);
                PimInvoiceMainExample example = new PimInvoiceMainExample();
                PimInvoiceMainExample.Criteria criteria = example.createCriteria();
                criteria.andIdIn(request.getInvoiceIds());
                pimInvoiceMainDao.updateByExampleSelective(entity,example);
        }else{
            historyRemark = "进转出操作";
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
            entity.setTurnOutStatus(request.getTurnOutStatus());
            entity.setTurnOutType(request.getTurnOutType());
            entity.setTurnOutPeriod(request.getTurnOutPeriod());
            entity.setTurnOutRemark(request.getTurnOutRemark());
            entity.setUpdateTime(new Date());
            // For several invoices, the turn-out amount is each invoice's own tax amount, read
            // here with only id and tax_amount loaded; the request amount is not used.
            if(1 < invoiceIds.size()){
                PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
                example.createCriteria().andIdIn(invoiceIds);
                Arrays.asList("id","tax_amount").forEach(example::addField);
                List<PimInvoiceMainEntity> entities = pimInvoiceMainDaoExt.selectByExample(example);
                entities.forEach(r ->{
                    // The same entity is reused across rows. Id, amount and flushTime are
                    // overwritten before each row's own update, while status, type, period and
                    // remark stay from the request.
                    entity.setId(r.getId());
                    entity.setTurnOutAmount(r.getTaxAmount());
                    entity.setFlushTime(new Date());
                    pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
                });
            }else if(1 == invoiceIds.size()){
                entity.setId(invoiceIds.get(0));
                entity.setTurnOutAmount(new BigDecimal(request.getTurnOutAmount()));
                entity.setFlushTime(new Date());
                pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
            }
        }
        // The operating user comes from the request's user info. History and an after-commit
        // distribution are added per id in both branches.
        Long opUserId = request.getUserInfo().getSysUserId();
        String opUserName = request.getUserInfo().getSysUserName();
        String opRemark = historyRemark;
        invoiceIds.forEach(r ->{
            PimInvoiceMainEntity entity1 = new PimInvoiceMainEntity();
            entity1.setId(r);
            // Only the id is set on the entity handed to addInvoiceHistory, unlike
            // addOperateInvoiceHistory, which passes the re-read row.
            pimSyncCommonService.addInvoiceHistory(entity1, 40, 1, opUserId, opUserName, opRemark);
            transactionalEventService.callNewAsyncTxAfterCommit(() ->{
                pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(entity1.getId()),
                        0,"","","");
            });
        });
        return response.code(ResultCode.SUCCESS.code()).message("批量更新进转出状态成功");
    }

    @Transactional
    public void outBusinesStatusUpdateForPayment(BusinessStatusBean businessStatusBean){
        logger.info("outBusinesStatusUpdateForPayment 入参:{}",businessStatusBean);
        // Payment data for a bill is only forwarded to the sales bill service; no invoice row
        // changes. A failed call is logged and not rethrown.
        MsUpdateSalesbillItemRequest request = new MsUpdateSalesbillItemRequest();
        request.setPaymentStatus(businessStatusBean.getBusinessStatus());
        request.setPaymentDate(businessStatusBean.getBusinessDate());
        request.setSalesbillNo(businessStatusBean.getBussinessNo());
        request.setPurchaserGroupId(businessStatusBean.getGroupId());
        try {
            MsResponse msResponse = salesbillClient.updateSalesbillItem(request);
            logger.info("outBusinesStatusUpdateForPayment 调用结束:{}",msResponse.getMessage());
        }catch (Exception e){
            logger.info("outBusinesStatusUpdateForPayment 调用异常",e);
        }
    }
    /**
     * int型字段修改
     * @param invoiceId
     * @param request
     * @return
     */
    @Transactional
    public MsPimInvoiceMultiResult integerFieldAlter(Long invoiceId, MsCustomFieldAlterRequest request) {

        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        Integer value = null;
        try {
            // The value must parse as an int: "3" works, while "3.0" or null throws and returns
            // the bind error.
            value = Integer.parseInt(request.getCustomFieldValue());
        }catch (Exception e){
            logger.warn("integerFieldAlter转换参数为int型异常",e);
            return result.code(ResultCode.PARAM_TYPE_BIND_ERROR.getCode()).message(ResultCode.PARAM_TYPE_BIND_ERROR.getMessage());
        }
        if(null == request.getOperateUserId()){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        try {
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
            Class invoiceClass = entity.getClass();
            // The target field must be declared as Integer or int, since set unboxes for int. Any
            // other type throws, and the bind error is returned.
            Field field = invoiceClass.getDeclaredField(request.getCustomField());
            field.setAccessible(true);
            field.set(entity,value);
            entity.setId(invoiceId);
            entity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
        }catch (Exception e){
            e.printStackTrace();
            return result.code(ResultCode.PARAM_TYPE_BIND_ERROR.getCode()).message(ResultCode.PARAM_TYPE_BIND_ERROR.getMessage());
        }
        // Every successful change is recorded as action 21 with a fixed remark.
        addOperateInvoiceHistory(invoiceId,21,1,request.getOperateUserId(),request.getOperateUserName(),"int型字段修改");
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 批量add数据
     * @param newEntities
     * @param columns
     */
    @Transactional
    public void saveBatch(List<PimInvoiceMainEntity> newEntities, String[] columns) {
        // The entities and the column list go straight to the batch insert, inside one
        // transaction.
        pimInvoiceMainDao.batchInsertSelective(newEntities, columns);
    }


    /**
     * Sets one business tag on the listed invoices after checking it against the group's
     * configured enum values.
     */
    public MsPimInvoiceResponse updateBusinessTag(MsPimInvoiceRequest request, String businessTag) {

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // 业务 field 校验
        if(CollectionUtils.isEmpty(request.getOrgIds())){
            response.setCode(ResponseStatusEnum.PARAM_IS_BLANK.getCode());
            response.setMessage(ResponseStatusEnum.PARAM_IS_BLANK.getMsg());
            return response;
        }

        // Enum values come from getFieldEnumConfig, which caches them per group and field. An
        // empty list is treated as a lookup failure.
        List<MsConfigItemFieldEnumResponseResult> fieldEnumConfig = getFieldEnumConfig(request.getGroupId(), "business_tag");
        if(CollectionUtils.isEmpty(fieldEnumConfig)){
            response.setCode(ResponseStatusEnum.INTERFACE_INNER_INVOKE_ERROR.getCode());
            response.setMessage("获取业务类型枚举值异常！");
            return response;
        }
        // Blank values and "-" skip the enum check. "-" is stored as it is, while null or empty is
        // stored as an empty string.
        if (StringUtils.isNotBlank(businessTag) && !"-".equals(businessTag)){
            boolean businessTagInEnumList = fieldEnumConfig.stream().map(MsConfigItemFieldEnumResponseResult::getValue)
                        .anyMatch(m -> m.equals(businessTag));
            if (!businessTagInEnumList) {
                response.setCode(ResponseStatusEnum.PARAM_IS_INVALID.getCode());
                response.setMessage(ResponseStatusEnum.PARAM_IS_INVALID.getMsg());
                return response;
            }
        }
        // 相关发票Id
        List<Long> invoiceId = request.getInvoiceList().stream()
                .map(MsInvoiceInfo::getId)
                .filter(m -> Objects.nonNull(m) && m != 0L)
                .distinct()
                .collect(Collectors.toList());
        // Ids are taken from the invoice list with null and 0 removed and duplicates dropped. If
        // none remain, the reply is data not found.
        if(CollectionUtils.isEmpty(invoiceId)){
            response.setCode(ResponseStatusEnum.DATA_NOT_FOUND.getCode());
            response.setMessage(ResponseStatusEnum.DATA_NOT_FOUND.getMsg());
            return response;
        }

        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.createCriteria();
        criteria.andIdIn(invoiceId);
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        entity.setBusinessTag(StringUtils.isNotEmpty(businessTag)?businessTag:"");
        entity.setFlushTime(new Date());
        // The invoice list cannot be empty at this point, since the ids came from it, so the
        // update runs.
        if(CollectionUtils.isNotEmpty(request.getInvoiceList())){
            pimInvoiceMainDao.updateByExampleSelective(entity,example);
        }
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        return response;
    }

    public List<MsConfigItemFieldEnumResponseResult> getFieldEnumConfig(Long groupId, String fieldName) {
        String key = PimConstants.getFieldEnumKey(groupId,fieldName);
        // A cached value is returned after an unchecked cast to the expected list type.
        if(redisUtil.hasKey(key)){
            Object o = redisUtil.get(key);
            return (List<MsConfigItemFieldEnumResponseResult>)o;
        }
        MsConfigItemFieldEnumResponse config = purconfigGroupClient.getConfigItemFieldEnum(fieldName, groupId);
        // A non-success code returns an empty list and caches nothing, so the next call asks the
        // service again.
        if (Objects.compare(Integer.valueOf(ResponseStatusEnum.SUCCESS.getCode()), config.getCode(), Integer::compareTo) != 0) {
            return Lists.newArrayList();
        }
        // Successful results are cached under the group and field key with an expiry argument of
        // 60.
        redisUtil.set(key, config.getResult(), 60L);
        return config.getResult();
    }

    public MsPimInvoiceResponse checkDeletableImageTips(MsGetPimInvoiceByIdsRequest request){
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        MsPimInvoiceGetPageResponse innerResponse = pimQueryService.getPimInvoiceByIds(request);
        if(Response.Fail.equals(innerResponse.getCode())){
             return response.code(Response.Fail).message(innerResponse.getMessage());
        }

        List<MsPimInvoiceRow> list = innerResponse.getResult();
        // The found rows are split by origin. Recognition-only invoices can lose both invoice and
        // image, while the others lose only the image. For example, 1 recognition row and 2 others
        // give the mixed message, which also states the number of requested ids.
        long scanSum = list.stream().filter(msPimInvoiceRow -> Objects.equals(msPimInvoiceRow.getInvoiceOrig(),PimOriginEnum.RECOGNIZE.code())).count();
        long otherSourceSum = list.stream().filter(msPimInvoiceRow -> !Objects.equals(msPimInvoiceRow.getInvoiceOrig(),PimOriginEnum.RECOGNIZE.code())).count();
        if(otherSourceSum > 0 && scanSum > 0){
            return response.code(Response.OK).message("当前选中"  + request.getInvoiceIds().size()+ "发票" + "，" + otherSourceSum+"张发票存在多个来源，只能删除影像信息，"+ scanSum +"张发票只存在影像来源，可以删除发票全部信息");
        }
        if(otherSourceSum > 0 && scanSum == 0){
            return response.code(Response.OK).message("存在其他来源，当前只能删除影像信息！");
        }
        // An all-recognition result and an empty result both end with the plain confirmation text.
        return response.code(Response.OK).message("请确认是否删除发票信息。");
    }

    /**
     * 页面点击删除影像按钮.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.NESTED)
    public MsPimInvoiceResponse deleteImage(MsGetPimInvoiceByIdsRequest request) {
        // Under NESTED propagation, a caller's transaction gets a savepoint, so a failure here
        // rolls back to it without undoing the caller's earlier work. With no caller transaction,
        // it runs as a normal transaction.
        logger.info("页面删除影像按钮请求入参：{}", JSON.toJSONString(request));
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // The request's user info is mapped to the UserInfo model used by invoiceOperateService
        // and by the message sender.
        UserInfo userInfo = userInfoMapper.toUserInfo(request.getUserInfo());
        InvoiceOperateDTO invoiceOperateDTO = InvoiceOperateDTO.builder()
                .invoiceIds(request.getInvoiceIds())
                .userInfo(userInfo)
                .build();
        // The tuple carries a success flag, a message and a list of per-invoice failures. A false
        // flag returns its message as the failure.
        Tuple3<Boolean, String, List<ExportMessageBean>> tuple = invoiceOperateService.invoiceImageDelete(invoiceOperateDTO);
        if (!tuple._1) {
            return response.code(Response.Fail).message(tuple._2);
        }
        // Failures are sent as an Excel notice. The file name is the fixed prefix joined by an
        // underscore to a timestamp string plus .xlsx, and the reply points to the message centre.
        if (CollectionUtils.isNotEmpty(tuple._3)) {
            String fileName = Joiner.on("_").join("删除影像失败发票明细", DateUtils.curDateMselStr17() + ".xlsx");
            messageService.sendMessage(
                    MessageBean.builder()
                            .titleName("删除影像失败清单").messageTypeEnum(MessageTypeEnum.MESSAGE_EXCEL_NOTICE).messageContent(fileName)
                            .fileName(fileName).userInfo(userInfo).sheetName("错误信息").dataList(tuple._3)
                            .build(), ExportMessageBean.class);
            return response.code(Response.OK).message("有异常发票清单，请到消息中心查看");
        }
        return response.code(Response.OK).message("操作完成");
    }


    /**
     * 更新退货类型
     */
    public void updateRetreatStyle(PimInvoiceMainEntity entity,
                                   Long groupId,
                                   RetreatStyleEnum retreatStyle) {
        // A missing property map or group entry gives an empty list, so nothing is set. For
        // example, a map entry for group 101 that lists two field names sets both to the given
        // style value.
        List<String> fields = Optional.ofNullable(retreatStyleProperty.getMap())
                .map(r -> r.get(String.valueOf(groupId)))
                .orElse(Lists.newArrayList());
        fields.forEach(r -> {
            try {
                // Each field is set by reflection on its own. A failure is logged, and the
                // remaining fields are still set.
                PimCommonService.reflectSetValue(entity, r, retreatStyle.getValue());
            } catch (Exception e) {
                logger.error("updateRetreatStyle error", e);
            }
        });
    }

    /**
     * Switches invoices to the non-coordinated seller sync status, then redistributes them after
     * commit.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public MsPimInvoiceResponse updateSellerSyncStatus(MsUpdateSellerSyncStatusRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            response.setCode(ResponseStatusEnum.FAIL.getCode());
            response.setMessage("组织信息不能为空！");
            return response;
        }
        // Only NOT_COORDINATION is accepted as the target status.
        if (!PimSellerSyncStatusEnum.NOT_COORDINATION.code().equals(request.getStatus())) {
            response.setCode(ResponseStatusEnum.FAIL.getCode());
            response.setMessage("只能修改为非协同！");
            return response;
        }
        List<Long> invoiceId = request.getInvoiceList().stream().map(MsInvoiceInfo::getId).distinct().collect(Collectors.toList());
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.createCriteria();
        criteria.andIdIn(invoiceId);
        criteria.andPurchaserOrgIdIn(request.getOrgIds());
        criteria.andStatusNotEqualTo(InvoiceStatusEnum.DELETED.value());
        // Invoices with a non-empty business number are excluded by the query, as are deleted ones
        // and ones outside the caller's orgs.
        criteria.andBussinessNoEqualTo("");
        List<PimInvoiceMainEntity> pimInvoiceMainEntities = pimInvoiceMainDao.selectByExample(example);
        // Every distinct requested id must match. For example, 3 ids where one is linked to a bill
        // return 2 rows, and the request fails with nothing changed.
        if (invoiceId.size() != pimInvoiceMainEntities.size()) {
            response.setCode(ResponseStatusEnum.FAIL.getCode());
            response.setMessage("关联结算单的发票不能修改协同状态");
            return response;
        }
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        entity.setSellerSyncStatus(request.getStatus());
        entity.setFlushTime(new Date());
        pimInvoiceMainDao.updateByExampleSelective(entity, example);
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        // The rows loaded before the update are reused in the callback, with the new status set in
        // memory rather than re-read.
        transactionalEventService.callNewAsyncTxAfterCommit(() -> {
            pimInvoiceMainEntities.forEach(m -> {
                m.setSellerSyncStatus(request.getStatus());
                pimSyncCommonService.triggerInvoiceToDistribute(m, 0, "", "", "");
            });
        });
        return response;
    }

    /**
     * 风控接收中台回调
     */
    public MsPimInvoiceResponse riskItem(MsRiskItemRequest request) {
        // The callback is logged and answered with success; nothing else is processed.
        logger.info("风控接收中台回调入参：{}", request);
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        return response;
    }

    /**
     * 接收认证服务推送的批量更新发票认证状态的入参处理逻辑
     */
    public MsPimInvoiceMultiResponse batchUpdateAuthStatus(MsBatchUpdateAuthStatusRequest request) {
        logger.info("接收认证服务推送的批量更新发票认证状态的入参：{}", request);
        MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
        List<MsAuthData> authDatas = request.getAuthDatas();
        // An empty batch returns code 0 with a message, before any write.
        if (CollectionUtils.isEmpty(authDatas)) {
            return response.code(0).message("批量更新发票认证状态数据为空");
        }
        TimeInterval timer = DateUtil.timer();
        List<Long> invoiceIds = authDatas.stream().map(MsAuthData::getInvoiceId).collect(Collectors.toList());
        // Update values are converted from the first entry only and applied to every invoice id in
        // the batch, so all rows get the same auth fields.
        pimInvoiceMainDaoExt.batchUpdateAuthStatus(pimOperateMapper.convertPimInvoice(authDatas.get(0)), invoiceIds);
        logger.info("DB批量处理耗时:{}秒", timer.intervalSecond());
        List<AuthStatusBean> authStatusBeans = pimOperateMapper.convertAuthList(authDatas);
        // Each entry is then converted on its own and bulk written to the search index, separately
        // from the database update.
        esQueryService.authStatusBulk(authStatusBeans);
        return response.code(1).message("成功");
    }

    /**
     * 批量字段修改
     */
    @Transactional
    public MsPimInvoiceResponse batchUpdateField(MsBatchUpdateFieldData request) {
        logger.info("batchUpdateField入参：{}", request);
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<MsFieldData> fields = request.getFields();
        if (CollectionUtils.isEmpty(fields)) {
            return response.code(Response.Fail).message("字段列表为空");
        }
        List<Long> invoiceIds = request.getInvoiceIds();
        if (CollectionUtils.isEmpty(invoiceIds)) {
            return response.code(Response.Fail).message("发票列表为空");
        }
        // Each invoice gets its own entity with id, update user and times. Every field is then
        // applied by reflection before a single selective update.
        for (int i = 0; i < invoiceIds.size(); i++) {
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
            entity.setId(invoiceIds.get(i));
            entity.setUpdateTime(new Date());
            entity.setUpdateUserName(request.getUserInfo().getSysUserName());
            entity.setUpdateUserId(request.getUserInfo().getSysUserId());
            entity.setFlushTime(new Date());
            for (int y = 0; y < fields.size(); y++) {
                // A bussinessNo change is refused when any bill in the old or new number list is
                // matched; the method returns failure at that point.
                if ("bussinessNo".equals(fields.get(y).getFieldKey())) {
                    if (isBillMatch(invoiceIds.get(i), fields.get(y).getFieldValue(), request.getUserInfo().getGroupId())) {
                        return response.code(Response.Fail).message("该发票已配系统配单，无法直接修改，请前往配单模块调整配单关系");
                    }
                }
                // A field that cannot be set is logged and skipped, and the other fields still go
                // in.
                try {
                    PimCommonService.reflectSetValue(entity, fields.get(y).getFieldKey(), fields.get(y).getFieldValue());
                } catch (Exception e) {
                    logger.error("batchUpdateField error", e);
                }
            }
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
            // Distribution is scheduled after commit for each invoice, re-reading the row at that
            // time.
            transactionalEventService.callNewAsyncTxAfterCommit(() -> pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(entity.getId()), 0, "", "", ""));
        }
        return response.code(Response.OK).message("成功");
    }


    /**
     * 删除影像
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.NESTED)
    public MsPimInvoiceResponse deleteScanImage(MsGetPimInvoiceByIdsRequest request) {
        // Runs with NESTED propagation, as deleteImage does. It splits the found invoices by
        // origin, deletes images or invoices through the two commands, publishes an event and
        // writes history for each group.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        MsPimInvoiceGetPageResponse innerResponse = pimQueryService.getPimInvoiceByIds(request);
        if (Response.Fail.equals(innerResponse.getCode())) {
            return response.code(Response.Fail).message(innerResponse.getMessage());
        }
        List<MsPimInvoiceRow> list = innerResponse.getResult();
        if (CollectionUtils.isEmpty(list)) {
            // No rows found ends with OK and the query's message, doing nothing.
            return response.code(Response.OK).message(innerResponse.getMessage());
        }
        // Recognition-origin invoices lose both image and invoice; all others keep the invoice and
        // lose only the image.
        logger.info("deleteScanImage,invoices:{}", JsonUtils.writeObjectToJson(list));
        // 影像发票
        List<Long> onlyScanIdList = list.stream()
                .filter(msPimInvoiceRow -> PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(MsPimInvoiceRow::getId)
                .collect(Collectors.toList());
        // 非影像发票
        List<Long> otherSourceList = list.stream()
                .filter(msPimInvoiceRow -> !PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(MsPimInvoiceRow::getId)
                .collect(Collectors.toList());
        // 非影像发票的操作只删除影像
        deleteScanImageCommand.operate(otherSourceList, request.getUserInfo());
        // 影像发票，删除影像及发票
        deleteScanImageAndInvoiceCommand.operate(onlyScanIdList, request.getUserInfo());
        // 发布协同业务状态事件
        if (CollectionUtils.isNotEmpty(list)) {
            // The list is non-empty here. The event covers both groups and requests a
            // RECOGNIZE_DELETE notice to cooperation.
            List<PimInvoiceMainEntity> pimInvoiceMainEntities = pimOperateMapper.convertPimInvoiceMainEntityList(list);
            BusinessStatusPublishEvent businessStatusPublishEvent = BusinessStatusPublishEvent
                    .builder()
                    .invoiceMains(pimInvoiceMainEntities)
                    .sendTypeEnums(Lists.newArrayList(SendType.TO_COOPERATE))
                    .actionEnum(ActionEnum.RECOGNIZE_DELETE)
                    .build();
            eventPublisher.publishEvent(businessStatusPublishEvent);
        }
        // 日志
        PimInvoiceHistoryEntity history = new PimInvoiceHistoryEntity();
        // The log type is set on the shared command right before each operate call: action type 2
        // for deleted invoices, then type 1 for image-only clearing.
        history.setActionFrom(PimOriginEnum.RECOGNIZE.code());
        history.setActionType(2);
        history.setOpRemark("删除影像删除发票");
        addOperLogCommand.setLogType(history);
        addOperLogCommand.operate(onlyScanIdList, request.getUserInfo());
        PimInvoiceHistoryEntity history1 = new PimInvoiceHistoryEntity();
        history1.setActionFrom(PimOriginEnum.RECOGNIZE.code());
        history1.setActionType(1);
        history1.setOpRemark("清除影像信息");
        addOperLogCommand.setLogType(history1);
        addOperLogCommand.operate(otherSourceList, request.getUserInfo());
        return response.code(Response.OK).message(innerResponse.getMessage());
    }

    /**
     * Reports whether changing an invoice's business number would affect a bill that is already
     * matched.
     */
    public boolean isBillMatch(Long invoiceId, String billNOStr, Long purchaserGroupId) {
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        String originBillNo = Optional.ofNullable(invoiceEntity).map(PimInvoiceMainEntity::getBussinessNo).orElse("");
        // Sending the current number unchanged is never a conflict. A missing invoice counts as
        // having an empty number.
        if (StringUtils.isNotEmpty(billNOStr) && billNOStr.equals(originBillNo)) {
            return Boolean.FALSE;
        }
        // 拆分后的结算单号
        List<String> fieldValues = StrUtil.strSplit(billNOStr);

        // 原结算单号拆分后的集合
        List<String> originFieldValues = StrUtil.strSplit(originBillNo);
        // 合集获取去重的结算单号集合
        List<String> result = Stream.of(fieldValues, originFieldValues)
                .flatMap(Collection::stream).distinct().collect(Collectors.toList());
        // Old and new numbers are split with StrUtil.strSplit and merged without duplicates. For
        // example, if the old value splits to [S1] and the new one to [S1, S2], the service is
        // asked about S1 and S2 once each. An empty union returns false without a call.
        if (CollectionUtils.isEmpty(result)) {
            return Boolean.FALSE;
        }
        List<MsMtcSalesbillDTO> bills = matchClient.getSalesbillByNos(result, null, purchaserGroupId);
        // Any returned bill whose match status string differs from NOT_MATCH makes the result
        // true; an empty reply gives false.
        if (CollectionUtils.isNotEmpty(bills) && bills.stream().anyMatch(x -> !x.getMatchStatus().equals(MatchStatusEnum.NOT_MATCH.value().toString()))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;

    }

}
