/*
 * Merges incoming invoice data into the purchaser invoice main and item tables, then recomputes
 * derived columns and pushes the result to downstream systems. getSyncOpType decides whether a
 * request inserts, fully overwrites, partly overwrites or is refused; commonCopyProperties and
 * updateInvoiceItems then apply that decision. Request and response rows record each sync message
 * and use a currentNum counter for optimistic retries. Trigger methods reload or partly update a
 * row by id and write through selective updates, so fields left unset in the update object keep
 * their stored values. Outbound paths are a match queue, a Janus queue reached through
 * CooperationTools, a cooperation queue and Spring events. Redis holds distributed locks, match
 * batching state, recognition metadata and a per-tax-number continue flag.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.alibaba.fastjson.JSON;
import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.general.utils.json.JsonUtil;
import com.calnelor.invoice.common.constant.AuthUse;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.casm.model.MsCasLabelInfo;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoResponse;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.match.MatchRelationVO;
import com.calnelor.phoenix.match.client.request.CancelMatchRequest;
import com.calnelor.phoenix.match.client.request.MatchRequest;
import com.calnelor.phoenix.match.client.request.SearchMatchRequest;
import com.calnelor.phoenix.match.client.response.SearchMatchResult;
import com.calnelor.phoenix.pim.bean.InvoiceSendRecordDTO;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInvoiceMain;
import com.calnelor.phoenix.pim.bean.MtcSalesbillBean;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.CasmIndexClient;
import com.calnelor.phoenix.pim.client.FunctionPointClient;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.NewMatchClient;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.PurconfigGoodsClient;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAttachImagesRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRedRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.PimComplianceRow;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentBean;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentResponse;
import com.calnelor.phoenix.pim.client.model.PimDistributeAuthResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeDetailBean;
import com.calnelor.phoenix.pim.client.model.PimDistributeMatchResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeResultNew;
import com.calnelor.phoenix.pim.client.model.PimDistributeVerifyResult;
import com.calnelor.phoenix.pim.client.model.PimFieldBean;
import com.calnelor.phoenix.pim.client.model.SecondHandCarInfo;
import com.calnelor.phoenix.pim.client.model.VehicleBean;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.JanusGateWayUtil;
import com.calnelor.phoenix.pim.common.MatchTimerTask;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.BusinessEnum;
import com.calnelor.phoenix.pim.common.enums.BusinessTagFromEnum;
import com.calnelor.phoenix.pim.common.enums.DataTypeEnum;
import com.calnelor.phoenix.pim.common.enums.FieldOriginEnum;
import com.calnelor.phoenix.pim.common.enums.OriginFileEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRedStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSyncFromEnum;
import com.calnelor.phoenix.pim.common.enums.PimTitleOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.enums.TenantCodeEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimHistoryMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.common.util.PimFullHalfAngleUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.common.util.PimSyncContextHolder;
import com.calnelor.phoenix.pim.config.CacheSendMatchGroupSetting;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.config.PubSubProperties;
import com.calnelor.phoenix.pim.event.PublishInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.log.LogUtil;
import com.calnelor.phoenix.pim.repository.dao.PimBlockCompanyDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceBusinessDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInRespDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimMTenantCompanyDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimBlockCompanyExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.repository.model.PimMTenantCompanyEntity;
import com.calnelor.phoenix.pim.repository.model.PimMTenantCompanyExample;
import com.calnelor.phoenix.pim.service.audit.AuditService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncReplyCallable;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.phoenix.tools.enums.EventTypeEnum;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.enums.InvoiceSendTypeEnum;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.phoenix.tools.enums.TenantFunctionCodeEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfo;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;
import com.calnelor.purconfig.client.model.MsOptionsRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import com.calnelor.purconfig.client.model.config.item.TagMultiTagFlagBean;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.purconfig.client.model.config.item.TagTagList;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.vavr.Tuple2;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.SimpleEvaluationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Apart from injected collaborators and configuration values, its only shared state is the static
 * timer and the static copy-field map, both shared by every instance.
 */
@Service
public class PimSyncCommonService extends BaseService {

  private static final Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

  /**
   * Source of every new primary key and message id created here: request, response, history, item
   * and tenant-company rows, plus customs message ids.
   */
  @Autowired
  private IDGenerator idGenerator;


  @Autowired
  private PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

  @Autowired
  private PimInvoiceItemMapper pimInvoiceItemMapper;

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
  @Autowired
  private PimMTenantCompanyDao pimMTenantCompanyDao;
  @Autowired
  private PimBlockCompanyDao pimBlockCompanyDao;

  @Autowired
  private PimInvoiceBusinessDao pimInvoiceBusinessDao;

  @Autowired
  private RabbitmqService rabbitmqService;

  @Autowired
  private PimExternalService pimExternalService;

  @Autowired
  private PimCommonService pimCommonService;

  @Autowired
  private PimQueryService pimQueryService;

  @Autowired
  private PimTransactionService pimTransactionService;

  @Autowired
  private MatchClient matchClient;

  @Autowired
  private NewMatchClient newMatchClient;

  @Autowired
  private CooperationTools cooperationTools;
  @Autowired
  private RedisUtil redisUtil;

  @Autowired
  private RuleService ruleService;


  @Autowired
  private PimRedisUtil pimRedisUtil;

  @Autowired
  private CasmIndexClient casmIndexClient;

  @Autowired
  private PurconfigGoodsClient goodsClient;


  /**
   * Compared as the string "1" in several branches. With the default "1", sendJanus attaches the
   * full distribute result to verify and auth replies, triggerInvoiceToCooperate returns at once
   * and triggerBusinessType is allowed to run.
   */
  @Value("${pim.isPlatform:1}")
  private String isPlatform;

  /**
   * Comma-separated purchaser group ids parsed by SpEL; a blank property yields null.
   * updateInvoiceItems deletes all stored items of an invoice before syncing when this list
   * contains the invoice's group id, or contains -1, which matches every group.
   */
  @Value("#{'${pim.isDeleteItem:}'.empty ? null : '${pim.isDeleteItem:}'.split(',')}")
  private List<Long> isDeleteItem;

  @Autowired
  private JanusProperties janusProperties;

  @Autowired
  private PimBusinessTagService pimBusinessTagService;

  @Autowired
  private PimSendMapper pimSendMapper;

  @Autowired
  private PimInvoiceMainMapper pimInvoiceMainMapper;

  @Autowired
  private PimHistoryMapper pimHistoryMapper;

  @Autowired
  private PimAuthService pimAuthService;

  @Autowired
  private UcenterClient ucenterClient;

  /**
   * Queue name handed to CooperationTools by triggerInvoiceToCooperate; empty when the property is
   * unset.
   */
  @Value("${invoiceToCooperateSqs:}")
  String invoiceToCooperateSqs;
  @Autowired
  private CacheSendMatchGroupSetting cacheSendMatchGroupSetting;

  @Autowired
  private AuditService auditService;

  /**
   * Batching window used by sendToCreateMatch. It is the expiry argument of the Redis batch
   * marker, and multiplied by 1000 plus 10 it is the timer delay in milliseconds, so the default 1
   * gives 1010 ms.
   */
  @Value("${cacheSendMatchTime:1}")
  private Integer cacheSendMatchTime;

  /**
   * Gates startProcessStart; with the default false no audit process is started.
   */
  @Value("${openRiskControl:false}")
  private boolean openRiskControl;

  /**
   * When 1 (the default), sendJanus adds a relationTenantIds header built by getRelationTenantIds.
   */
  @Value("${platform.supportMultiTenant:1}")
  private Integer supportMultiTenant;

  @Autowired
  private FunctionPointClient functionPointClient;

  @Autowired
  private PubSubProperties pubSubProperties;

  /**
   * With the default true, triggerInvoiceComplianceStatus runs the compliance check; false makes
   * it a no-op.
   */
  @Value("${openComplianceStatusControl:true}")
  private boolean openComplianceStatusControl;

  @Autowired
  JanusGateWayUtil janusGateWayUtil;

  @Autowired
  PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

  /**
   * One static Timer serves all callers of sendToCreateMatch, so every delayed MatchTimerTask runs
   * one after another on its single background thread.
   */
  private static Timer timer = new Timer();

  @Autowired
  private PurconfigFieldOpenClient purconfigFieldOpenClient;

  @Autowired
  private PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;

  /**
   * JSON object that maps an invoice type to a replacement type, read by getAllElectricPaperType;
   * blank means types pass through unchanged.
   */
  @Value("${allElectricPaper:}")
  private String allElectricPaper;

  /**
   * Purchaser group ids that get an auth-result message in sendJanus even when dataType is not
   * AUTH_ORIG. A blank property yields null, which is treated as no tenants.
   */
  @Value("#{'${offlineAuth.sendTenantId.list:}'.empty ? null : '${offlineAuth.sendTenantId.list:}'.split(',')}")
  private List<Long> sendTenantId;

  @Autowired
  private SwitchService switchService;

  /**
   * Invoice types that sendJanus holds back for tenants whose ALL_ELECTRIC_SEND switch is off;
   * defaults to qc, qs, cz and sz.
   */
  @Value("#{'${sendInvoiceTypes.list:qc,qs,cz,sz}'.empty ? null : '${sendInvoiceTypes.list:qc,qs,cz,sz}'.split(',')}")
  private List<String> sendInvoiceTypes;

  /**
   * When true, getSyncOpType first looks an invoice up by its all-electric number before falling
   * back to code and number.
   */
  @Value("${allElectricPaper.enable:false}")
  private Boolean allElectricPaperEnable;


  @Autowired
  private ApplicationEventPublisher eventPublisher;

    /**
     * Maps an origin code to the main-entity field set that origin may write in
     * commonCopyProperties. It is built once at class load, and an origin missing from it maps to
     * null.
     */
    private static Map<Integer, Set<PimFieldBean>> diffOriginCopyMap = initDiffOriginCopyMap();




  /**
   * Resolves the purchaser tenant id and registers it in PimSyncContextHolder. The id is looked up
   * from the tax number only when no group id is passed; when neither source yields an id, the
   * holder is left untouched.
   */
  public void setContext(final Long purGroupId, final String purchaserTaxNo) {
    Long purchaserGroupId = purGroupId;
    if (null == purchaserGroupId && StringUtils.isNotBlank(purchaserTaxNo)) {
      final Tuple2<Company, String> tuple2 = pimExternalService.getCompanyInfoByTaxNo(purchaserTaxNo);
      final Company companyInfoByTaxNo = tuple2._1();
      if (Objects.nonNull(companyInfoByTaxNo)) {
        purchaserGroupId = companyInfoByTaxNo.getHostTenantId();
        logger.info("格式化税率 获取到购方租户[{}][{}]", purchaserTaxNo, purchaserGroupId);
      }
    }
    if (null != purchaserGroupId) {
      logger.info("格式化税率 设置上下文[{}][{}]", purchaserTaxNo, purchaserGroupId);
      PimSyncContextHolder.put(purchaserGroupId);
    }

  }

  /**
   * Red status never moves to a lower non-default code: with stored 2, an incoming 1 keeps 2 while
   * an incoming 3 replaces it. A null incoming value becomes DEFAULT, and DEFAULT is always
   * accepted, so it can reset a stored red status.
   */
  public Integer getRedStatusForUpdate(Integer syncRedStatus, final PimInvoiceMainEntity invoiceEntity) {
    if (syncRedStatus == null) {
      syncRedStatus = PimRedStatusEnum.DEFAULT.code();
    }
    if (syncRedStatus <= invoiceEntity.getRedStatus() && !syncRedStatus.equals(PimRedStatusEnum.DEFAULT.code())) {
      return invoiceEntity.getRedStatus();
    }
    return syncRedStatus;
  }

  /**
   * Deduction use clears the non-deduction reason, non-deduction takes the reason from the
   * request, and any other or null auth use keeps the stored reason.
   */
  public String getBdkReason(final MsPimInvoiceSyncAuthRequest syncAuthRequest,
      final PimInvoiceMainEntity invoiceEntity) {
    final Integer authUse = syncAuthRequest.getInvoiceMain().getAuthUse();
    if (AuthUse.DEDUCTION.getCode().equals(authUse)) {
      return "";
    }
    if (AuthUse.NOT_DEDUCTION.getCode().equals(authUse)) {
      return syncAuthRequest.getInvoiceMain().getBdkReason();
    }
    return invoiceEntity.getBdkReason();
  }

  /**
   * Chooses the status to store from the incoming status, the incoming red status, the request
   * origin and the stored row. Verify and auth origins are treated as tax-bureau data and every
   * other origin as seller data. Each rule below returns early, and the stored status wins when no
   * rule applies.
   */
  public Integer getStatusForUpdate(Integer syncStatus, final Integer syncRedStatus,
      final Integer reqFrom, final PimInvoiceMainEntity invoiceEntity) {
    if (syncRedStatus != null && (PimRedStatusEnum.RED.code().equals(syncRedStatus)
        || PimRedStatusEnum.PART_RED.code().equals(syncRedStatus))
        && (PimStatusEnum.DEFAULT.code().equals(syncStatus)
        || PimStatusEnum.NORMAL.code().equals(syncStatus))) {
      // A red or part-red red status overrides an incoming default or normal status, so the later
      // rules see the red code in place of syncStatus.
      syncStatus = syncRedStatus;
    }

    //认证原因标状态
    if (PimOriginEnum.VERIFY.code().equals(reqFrom) && (
        PimStatusEnum.ABNORMAL.code().equals(invoiceEntity.getStatus()) || PimStatusEnum.LOSE_CONTROL.code()
            .equals(invoiceEntity.getStatus()))) {
      // A verify request never replaces an abnormal or lose-control status that is already stored
      // on the row.
      return invoiceEntity.getStatus();
    }

    // Example: reqFrom AUTH with an incoming CANCELED returns CANCELED through the tax rule below.
    // A seller request with CANCELED is accepted only when the stored status is normal, red or
    // part red.
    Integer syncFrom = (PimOriginEnum.VERIFY.code().equals(reqFrom) || PimOriginEnum.AUTH.code()
        .equals(reqFrom))
        ? PimSyncFromEnum.TAX.code() : PimSyncFromEnum.SELLER.code();
    //税局发票变异状态
    if (PimSyncFromEnum.TAX.code().equals(syncFrom) && (PimStatusEnum.ABNORMAL.code().equals(syncStatus) || PimStatusEnum.LOSE_CONTROL.code()
        .equals(syncStatus))) {
      return syncStatus;
    }
    //税局发票正常发票非正常状态
    if (PimSyncFromEnum.TAX.code().equals(syncFrom) && (PimStatusEnum.CANCELED.code().equals(syncStatus) || PimStatusEnum.BE_RED.code()
        .equals(syncStatus) || PimStatusEnum.BE_PART_RED.code().equals(syncStatus))) {
      return syncStatus;
    }
    //税局的正常
    if (PimSyncFromEnum.TAX.code().equals(syncFrom) && PimStatusEnum.NORMAL.code()
        .equals(syncStatus)) {
      return syncStatus;
    }
    //销方红冲 原始状态正常、销方
    if (PimSyncFromEnum.SELLER.code().equals(syncFrom) && (PimStatusEnum.BE_RED.code()
        .equals(syncStatus) || PimStatusEnum.BE_PART_RED.code().equals(syncStatus))
        && PimStatusEnum.NORMAL.code().equals(invoiceEntity.getStatus())) {
      return syncStatus;
    }
    //销方撤销红冲 原始状态已红冲、销方
    if (PimSyncFromEnum.SELLER.code().equals(syncFrom) && (PimStatusEnum.BE_RED.code()
        .equals(invoiceEntity.getStatus()) || PimStatusEnum.BE_PART_RED.code()
        .equals(invoiceEntity.getStatus()))
        && PimStatusEnum.DEFAULT.code().equals(syncRedStatus)) {
      // A seller request that carries a DEFAULT red status on a red or part-red row reverts the
      // row to NORMAL.
      return PimStatusEnum.NORMAL.code();
    }
    //销方作废 原始状态正常/红冲/部分红冲、销方
    if (PimSyncFromEnum.SELLER.code().equals(syncFrom) && PimStatusEnum.CANCELED.code()
        .equals(syncStatus)
        && (PimStatusEnum.NORMAL.code().equals(invoiceEntity.getStatus())
        || PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())
        || PimStatusEnum.BE_PART_RED.code().equals(invoiceEntity.getStatus()))) {
      return syncStatus;
    }

    // No rule matched, for instance a seller request trying to set an abnormal status, so the
    // stored status is kept.
    return invoiceEntity.getStatus();

  }

  /**
   * Classifies an incoming invoice by op type. Type 1 means no live row exists. Type 2 means the
   * request's SYNC_PRIORITY is at least the stored origin's, or the stored origin is unranked.
   * Type 3 means the request ranks lower. Type 4 means the request origin is unranked or several
   * rows match. The matched row and its id are returned with types 2 and 3, and with type 4 when
   * the request origin is unranked.
   */
  public PimSyncOpType getSyncOpType(final Integer reqFrom, final String invoiceCode,
      final String invoiceNo, final String allElectricInvoiceNo) {

    final PimSyncOpType syncOpType = new PimSyncOpType();

    logger.info("获取发票同步权限,发票代码:{},发票号码:{},全电发票号码:{},发票来源:{},执行开始", invoiceCode, invoiceNo, allElectricInvoiceNo,
        reqFrom);
    List<PimInvoiceMainEntity> entityList = null;
    // Rows with status 9 are excluded from both lookups.
    if (allElectricPaperEnable&&StringUtils.isNotBlank(allElectricInvoiceNo)) {
      PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
      invoiceExample.createCriteria().andAllElectricInvoiceNoEqualTo(allElectricInvoiceNo)
          .andStatusNotEqualTo(9);
      entityList = pimInvoiceMainDao.selectByExample(invoiceExample);
    }

    // Falls back to code plus number when the all-electric lookup is disabled, has no number, or
    // finds nothing.
    if(CollectionUtils.isEmpty(entityList)){
      final PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
      invoiceExample.or().andInvoiceCodeEqualTo(invoiceCode).andInvoiceNoEqualTo(invoiceNo)
          .andStatusNotEqualTo(9);
      entityList = pimInvoiceMainDao.selectByExample(invoiceExample);
    }

    if (CollectionUtils.isEmpty(entityList)) {
      logger.info("获取发票同步权限,发票代码:{},发票号码:{},全电发票号码:{},发票来源:{},具备新增权限", invoiceCode, invoiceNo, allElectricInvoiceNo,
          reqFrom);
      syncOpType.setOpType(1);
      return syncOpType;
    } else if (entityList.size() == 1) {
      final PimInvoiceMainEntity invoiceEntity = entityList.get(0);

      // The matched entity is returned in memory with the incoming all-electric number set, so
      // later copies carry that number even when the row was found by code and number.
      if(StringUtils.isNotBlank(allElectricInvoiceNo)){
        invoiceEntity.setAllElectricInvoiceNo(allElectricInvoiceNo);
      }

      syncOpType.setOpInvoiceId(invoiceEntity.getId());
      syncOpType.setInvoiceEntity(invoiceEntity);

      final Integer reqPriority = PimCommonUtil.SYNC_PRIORITY.get(reqFrom);
      if (reqPriority == null) {
        logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},未知请求来源无权限", invoiceCode, invoiceNo, reqFrom);
        syncOpType.setOpType(4);
        return syncOpType;
      }

      // Example: request priority 3 against stored priority 5 gives type 3, so only
      // origin-specific fields are overwritten. Request 5 against stored 5 gives type 2, because
      // ties go to the incoming request.
      final Integer currentPriority = PimCommonUtil.SYNC_PRIORITY.get(invoiceEntity.getInvoiceOrig());
      if (currentPriority == null) {
        logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},未知当前发票来源,覆盖公共属性和特有属性", invoiceCode, invoiceNo, reqFrom);
        syncOpType.setOpType(2);
      } else if (reqPriority >= currentPriority) {
        logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},请求优先级高,覆盖公共属性和特有属性", invoiceCode, invoiceNo, reqFrom);
        syncOpType.setOpType(2);
      } else {
        logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},请求优先级低,覆盖特有属性", invoiceCode, invoiceNo, reqFrom);
        syncOpType.setOpType(3);
      }
      return syncOpType;
    } else {
      logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},多张相同发票无权限", invoiceCode, invoiceNo, reqFrom);
      syncOpType.setOpType(4);
      return syncOpType;
    }
  }

    /**
     * Records the processing outcome on the request row. When the optimistic update wins, it
     * inserts a response row and submits the MQ reply to the L2 pool. The method runs in a
     * transaction, but the reply callable executes on another thread, outside it.
     */
    @Transactional
    public void commonDealReqReply(final Integer processStatus, String remark, final PimInvoiceInReqEntity reqEntity, final PimSyncBaseService handleReplyService, final boolean isMakeUp) {

        if (isMakeUp) {
            remark = remark + "--补偿";
        }
        // Status and remark are set on the passed entity before the retry-cap check, so the caller
        // sees them even when nothing is written. When currentNum is already 3 or more, the method
        // stops there.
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
            // The response's own id also serves as its message id, and the original request
            // message id is kept so the reply can be correlated.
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
            // Starts the response retry budget at 3 with currentNum 0, the counter that
            // updateRespEntity checks optimistically.
            respEntity.setTryNum(3);
            respEntity.setCurrentNum(0);

            if (pimInvoiceInRespDao.insertSelective(respEntity) > 0) {
                logger.info("新增回复表信息成功！inRespId[{}]", respEntity.getId());

                MsPimInvoiceSyncResponse syncResponse = new MsPimInvoiceSyncResponse();
                syncResponse.setMsgId(respEntity.getRespMsgId());
                syncResponse.setOriginalMsgId(respEntity.getReqMsgId());
                syncResponse.setInvoiceCode(reqEntity.getInvoiceCode());
                syncResponse.setInvoiceNo(reqEntity.getInvoiceNo());
                // Process status 1 maps to the success code; any other status reports the
                // invalid-parameter code, with the remark as the message.
                syncResponse.setCode(processStatus == 1 ? ResultCode.SUCCESS.getCode() : ResultCode.PARAM_IS_INVALID.getCode());
                syncResponse.setMessage(remark);

                String replyJson = JSON.toJSONString(syncResponse);
                logger.info("回复MQ同步消息内容replyJson：{}", replyJson);

                // Reply delivery is handed to PimSyncReplyCallable along with the make-up flag and
                // the response row; this method does not wait for it.
                Callable<Boolean> replyCallable = new PimSyncReplyCallable(isMakeUp, respEntity, replyJson, handleReplyService);
                ThreadPoolManager.submitCustomL2(replyCallable);
            }
        }
    }

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass. The field sets are put by
     * reference from PimCommonUtil.
     */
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

    /**
     * Applies a PimSyncOpType to the entity. Types 2 and 3 copy the origin's field set, adjusted
     * per tenant by handleCustomOriginField. Type 2 also copies the common fields and takes over
     * invoiceOrig. Returns false only when copying raises a BeansException.
     */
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
                // Seller origins are also stored in sellerOrigin, which a later non-seller
                // overwrite of invoiceOrig does not touch.
                if (PimOriginEnum.SELLER_DIRECT.code().equals(reqFrom) || PimOriginEnum.SELLER_EXTRACT.code().equals(reqFrom)
                        || PimOriginEnum.SELLER_MANUAL.code().equals(reqFrom)) {
                    invoiceEntity.setSellerOrigin(reqFrom);
                }
            }

            // For every op type, the special fields are then filled through copyPropertiesForNull,
            // which receives the freshly read database row along with the source and the
            // already-updated target.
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

    /**
     * Persists a fully built request row as given.
     */
    @Transactional(rollbackFor = Exception.class)
    public int saveReqEntity(final PimInvoiceInReqEntity reqEntity) {
        return pimInvoiceInReqDao.insertSelective(reqEntity);
    }

    /**
     * Builds and stores a request row already marked processed (status 1), with zero try and
     * current counts and fresh ids for both the row and its message.
     */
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

    /**
     * Optimistic update: matches both the id and the caller's currentNum and increments the
     * counter. It returns 1 only when no other worker advanced the counter first, and 0 otherwise.
     */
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

    /**
     * Unlike updateReqEntity, this update matches on id alone, so it sets currentNum to the
     * caller's value plus one whatever the row currently holds.
     */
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

    /**
     * Same optimistic pattern as updateReqEntity, for response rows: a return of 0 means another
     * sender already advanced currentNum.
     */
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

    /**
     * Snapshots the current entity state plus the action details into a history row under a new
     * id.
     */
    public void addInvoiceHistory(final PimInvoiceMainEntity invoiceEntity, final Integer actionFrom, final Integer actionType,
                                  final Long opUserId, final String opUserName, final String opRemark) {

        PimInvoiceHistoryEntity historyEntity = pimHistoryMapper.invoiceMainEntityToHistoryEntity(invoiceEntity, actionFrom, actionType,
                opUserId, opUserName, opRemark);
        historyEntity.setId(idGenerator.nextId());
        pimInvoiceHistoryDao.insertSelective(historyEntity);
    }

    /**
     * Syncs item rows for an existing invoice. An empty incoming list changes nothing. When the
     * stored list is empty, or a verify request brings a different item count, the items are
     * inserted or replaced. Stored items are kept unchanged when the stored origin is verify,
     * seller-direct or seller-manual, or the invoice is verified. Otherwise both lists are sorted
     * with comparing and merged.
     */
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

        // The same example object drives the optional wipe and the select that follows, so after a
        // wipe the stored list reads empty and the insert-only path is taken.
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

        // Both sides pass through formatDivide so stored and incoming tax rates are compared in
        // the same form; the formatted incoming values are also what gets written.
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
            // Two-pointer merge over the sorted lists: i walks the incoming items and y the stored
            // ones. Example with incoming [A, C] and stored [A, B]: A equals A and updates the
            // stored row. C sorts after B, so y moves past B, which exhausts the stored list, and
            // C is inserted. B stays in the table, because stored rows that are passed over are
            // not deleted here.
            PimInvoiceItemEntity newValue = target.get(i);
            newValue.setInvoiceId(invoiceId);
            newValue.setInvoiceCode(invoiceCode);
            newValue.setInvoiceNo(invoiceNo);
            // 获取原发票明细，没有则为null
            PimInvoiceItemEntity oldValue = y >= source.size() ? null : source.get(y);
            // comparing returns -1 once the stored side is exhausted, so every remaining incoming
            // item falls into the insert branch.
            int same = comparing(newValue, oldValue);
            // 2.1 明细一致，更新原明细
            if (same == 0 && oldValue != null) {
                // A matching item keeps the stored id and its values are copied onto the stored
                // row. createTime is nulled so the selective update leaves it unchanged.
                newValue.setId(oldValue.getId());
                PimBeanUtil.copyProperties(newValue, oldValue);
                oldValue.setCreateTime(null);
                oldValue.setUpdateTime(new Date());
                pimInvoiceItemDao.updateByPrimaryKeySelective(oldValue);
                i++;
                y++;
                // 2.2 当前明细排在前面，插入当前明细
            } else if (same < 0) {
                // The incoming item sorts before the current stored one, so it has no counterpart
                // and is inserted under a new id while y stays put.
                newValue.setId(idGenerator.nextId());
                newValue.setCreateTime(new Date());
                newValue.setUpdateTime(new Date());
                pimInvoiceItemDao.insertSelective(newValue);
                i++;
                // 2.3 原明细排在前面，跳过原明细
            } else {
                // 原明细已比对完，把剩下的明细插入
                while (++y >= source.size()) {
                    // Reached when the stored item sorts first: y advances. If stored items
                    // remain, the outer loop compares again; otherwise every remaining incoming
                    // item is inserted here.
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

    /**
     * 按货物名称、金额、税额、单位、数量、税率依次比较两条发票明细；source为空时返回-1
     */
    public static int comparing(final PimInvoiceItemEntity target, final PimInvoiceItemEntity source) {
        // Applies compare to each field in turn, so null and zero amounts, or null and blank
        // strings, count as equal; tax rates are first normalised with processTaxRate. Because
        // compare puts non-null before null, rows with missing fields sort last.
        return Objects.nonNull(source) ? Comparator.comparing(PimInvoiceItemEntity::getCargoName, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getAmountWithoutTax, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getAmountWithTax, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getTaxAmount, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getQuantityUnit, PimSyncCommonService::compare)
                .thenComparing(PimInvoiceItemEntity::getQuantity, PimSyncCommonService::compare)
                .thenComparing(i -> processTaxRate(i.getTaxRate()), PimSyncCommonService::compare)
                .compare(target, source) : -1;
    }

    /**
     * Keeps the part before the first percent sign and passes it to PimCommonTools.deleteEndZero,
     * so "13%" and "13" reach that call as the same string.
     */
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
        // Example: compare(null, 0.00) and compare("", null) both return 0, while compare("a",
        // null) returns -1 and compare(null, 5) returns 1.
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
        // Maps sync detail DTOs to item entities and stores them under new ids through
        // insertInvoiceItem.
        logger.info("发票明细同步新增开始，invoiceId:{},invoiceCode:{},invoiceNo:{}", invoiceId, invoiceCode, invoiceNo);
        List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemMapper.map(details);
        insertInvoiceItem(itemEntityList, invoiceId, invoiceCode, invoiceNo);
    }

    /**
     * Inserts one row per item. It stamps a new id, timestamps and invoice keys on the passed
     * entities themselves and normalises the tax rate with formatDivide before writing.
     */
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

    /**
     * Marks the original invoice red or part red when a red invoice arrives. Only the first live
     * match by code and number is updated; if none is found, nothing is written. Example: with an
     * original amount with tax of 100, a red amount of -30 has absolute value 30, below 100, so
     * PART_RED; -100 or -120 gives RED.
     */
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

    /**
     * Recomputes the main-row tax rate. An invoice without items whose origin is auth or recognize
     * and whose type is not JU gets a rate derived from tax amount and amount without tax.
     * Otherwise the distinct item rates are joined. A remark containing the fixed marker string
     * replaces the rate with "***".
     */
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

        // Blank item rates count as "0". When the remark holds the same marker, each item is also
        // flagged with taxRateType 5.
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

        // Each distinct rate goes through formatMultiply and gets a trailing "%", joined by
        // commas, and the last comma is then removed. Because a HashSet holds the rates, a
        // mixed-rate invoice may list them in any order. With no items, the stored main rate is
        // reformatted instead.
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

    /**
     * Recalculates auth status with PimCommonService.calculateAuthStatus. It then clears hang
     * state and check time where the new status calls for it, applies the auth-satisfy warning and
     * writes the result.
     */
    public void triggerInvoiceAuthStatus(final Long invoiceId, PimInvoiceMainEntity invoiceEntity) {

        if (invoiceEntity == null) {
            logger.info("触发认证状态计算入参invoiceEntity 不能为null ----invoiceId[{}]", invoiceId);
            return;
        }
        // The auth status is read from the entity as passed, before any reload below, and this
        // value is what calculateAuthStatus receives as its first argument.
        Integer authStatus = invoiceEntity.getAuthStatus();

        // An entity with no id, or with id 0, is replaced by the database row for invoiceId.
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
        // checkTime is named in the field list passed to the extended DAO; it is the field that
        // checkTimeReset may have set to null.
        pimInvoiceMainDaoExt.updateByPrimaryKeySelective(invoiceEntityU, Lists.newArrayList("checkTime"));
    }

    /**
     * A hung invoice whose new auth status is not-allowed, success, abnormal or deduction-success
     * is released: hang status returns to DEFAULT with an empty remark. Other combinations leave
     * the hang fields unset in the update.
     */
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
        // For pre-auth and failed-auth statuses, the check time copied from the stored row is
        // dropped from the update object.
        if (updateInvoiceEntity.getAuthStatus().equals(PimAuthStatusEnum.PRE_AUTH.code())
                || updateInvoiceEntity.getAuthStatus().equals(PimAuthStatusEnum.FAIL_AUTH.code())) {
            updateInvoiceEntity.setCheckTime(null);
        }
    }

    /**
     * A null entity is a no-op; otherwise the work is delegated to executeInvoiceOrgInfo.
     */
    public void triggerInvoiceOrgInfo(final Long invoiceId, final PimInvoiceMainEntity invoiceEntity,
                                      final String customerNo, final String tenantCode, final Long recogPurchaserOrgId) {
        if (Objects.isNull(invoiceEntity)) {
            return;
        }

        executeInvoiceOrgInfo(invoiceId, invoiceEntity, customerNo, tenantCode, recogPurchaserOrgId);
    }
    /**
     * 获取购方管理信息
     */
    public void executeInvoiceOrgInfo(Long invoiceId, PimInvoiceMainEntity invoiceEntity, String customerNo,
                                      String tenantCode, Long recogPurchaserOrgId) {
        // Fills purchaser and seller organisation columns from company lookups by tax number. They
        // are written in one selective update when either lookup returned a company. A non-empty
        // customerNo then triggers a second update of purchaserGroupId, which takes precedence
        // over the first.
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
            // The tenant option is fetched for the group id the mapper just filled. If the
            // option's JSON has an entry for the purchaser tax number, that entry's tenant code,
            // tenant id and org id override the mapped values.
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

            // For the CQP tenant code, a recognition org id that passes CommonUtils.isEdit
            // overrides the org id chosen above.
            if (TenantCodeEnum.CQP.getValue().equals(tenantCode) && CommonUtils.isEdit(recogPurchaserOrgId)) {
                updateInvoiceMain.setPurchaserOrgId(recogPurchaserOrgId);
            }
        }

        // Seller columns are set only from positive ids and non-blank codes, so missing company
        // data does not blank an existing value.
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
        // A positive tenant id resolved from customerNo replaces the purchaser group id in a
        // separate update.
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
        // Writes seller group, external code, company and org ids from the company lookup. The
        // write is skipped when the looked-up tenant id equals the stored sellerGroupId.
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
        // Runs only while the supplier org id is 0 and a purchaser group is known; both ids must
        // be non-null here. The seller number is written only together with a positive supplier
        // org id.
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

    /**
     * Decides the automatic match action for an invoice under a Redis lock. Cancelled, red or
     * all-red invoices, and seller-origin calls with no salesbill number, get a cancel-match
     * message. Otherwise, when the rules allow, a create-match request for the salesbill is sent
     * directly or batched. Exceptions are logged, not rethrown, and the lock release runs in
     * finally.
     */
    public void triggerInvoiceMatchNew(Long invoiceId, Map<String, Object> matchMap, int reqFrom) {
        logger.info("triggerInvoiceMatch执行开始，发票id:{},来源:{},matchMap:{}", invoiceId, reqFrom, matchMap);
        String newSalesbillNo = "";
        if (null!=matchMap) {
            newSalesbillNo = Objects.toString(matchMap.get("salesbillNo"), "");
        }
        // Example: salesbill "SB1" and invoice 42 give the key pimMatchLock_SB1_42. With no map
        // the key is pimMatchLock__42, so calls without a salesbill for the same invoice share one
        // lock.
        String lockKey = Joiner.on("_").join("pimMatchLock", newSalesbillNo, invoiceId);
        String lockValue = UUID.randomUUID().toString();

        try {
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 2, 10000L)) {
                //1.获取Pim发票信息
                PimInvoiceMainEntity invoiceEntity = getInvoiceEntityById(invoiceId);
                if (invoiceEntity == null) {
                    return;
                }
                // A verify request carrying a salesbill number appends it to bussinessNo through
                // checkStrJoin and saves the whole entity before the match action is decided.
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
                    // An unmatched invoice needs no cancellation message.
                    if (MatchStatusEnum.NOT_MATCH.value().equals(invoiceEntity.getMatchStatus())) {
                        return;
                    }

                    // 取消匹配
                    CancelMatchRequest cancelMatchRequest = new CancelMatchRequest();
                    // operateType 3 is used when a salesbill number is present and 2 when it is
                    // empty; the request is sent as the system user with id 0.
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
                // Three rule checks run in order: auto-match must be enabled, the match rule must
                // be satisfied, and the confirmation check, which only sets ableConfirm.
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
                // The salesbill is looked up by number within the purchaser company; a failed or
                // empty response ends the attempt without sending anything.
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

                // Tenants enabled in CacheSendMatchGroupSetting have requests for the same
                // salesbill batched in Redis by sendToCreateMatch; other tenants send each request
                // immediately.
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


    /**
     * Merges match requests per salesbill in Redis and schedules a MatchTimerTask to send the
     * batch. The key phoenix:pim:match:bill:<id> marks an open batch and
     * phoenix:pim:match:request:<id> holds the accumulated request. Both are read and written
     * under a per-salesbill lock key.
     */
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
            // With no batch yet, one is opened with this request. With an open batch, the marker
            // expiry is refreshed and this request's invoice ids are appended. If only one of the
            // two keys exists, neither is written, but a timer task is still scheduled.
            if (null == tag && null == matchRequest) {
                redisUtil.set(matchBillKey, "ok", cacheSendMatchTime);
                redisUtil.set(matchBillRequestKey, newMatchRequest, 3600L);
            } else if (null != tag && null != matchRequest) {
                redisUtil.set(matchBillKey, "ok", cacheSendMatchTime);
                matchRequest.getInvoiceIds().addAll(newMatchRequest.getInvoiceIds());
                redisUtil.set(matchBillRequestKey, matchRequest, 3600L);
            }
            TimerTask timerTask = new MatchTimerTask(redisUtil, rabbitmqService, headers, salesBillId.toString());
            // Each call schedules its own task, so a batch hit by three calls gets three timer
            // tasks; with cacheSendMatchTime 2, each fires after 2010 ms.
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
        // With a coordination relationship, seller origins mark the seller info as arrived, and
        // other origins mark it not-arrived unless it has already arrived. Without one, the status
        // becomes non-coordination.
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
        // Flags whether the purchaser name on the invoice matches the company name registered for
        // its tax number. Only four columns of the row are read, and the flag is written only when
        // it changes.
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

        // A blank or all-zero tax number is marked RIGHT unless the row is already RIGHT; in that
        // case it falls through to the company lookup like any other number.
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
        // Names are compared with PimFullHalfAngleUtil.compare. When no company is returned, the
        // flag is left as it is.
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
        // Only these columns are selected, so invoiceEntity is partial and serves only for the
        // ids, the seller tax number and the current black status.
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
            // checkBlackList returns [inList, reason, type]. A listed seller sets the reason and
            // status 1 for private, 2 for public or STA, and 3 for both, but only when the stored
            // status is 0; an unknown type writes the reason with status 0. An unlisted seller on
            // a non-zero row is reset to 0 with an empty reason. Other combinations write nothing,
            // and errors are logged and swallowed.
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

        // After the feature flag and null checks, the check is delegated to
        // executeInvoiceComplianceCheck.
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
        // Sends the invoice to the seller side only for coordinated invoices, arrived or not
        // arrived. It then publishes a completion event with destination seller, whatever the send
        // result.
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
        // Distribution with an empty header map, so the verify branch of sendJanus adds no
        // verifyProperty and reports verifyInvoiceId as "0".
        sendJanus(invoiceEntity, reqFrom, dataType, taskId, customerNo, Maps.newHashMap());
    }


  /**
   * 发票数据下发.
   *
   * @param invoiceEntity 数据源信息
   * @param reqFrom 请求来源
   */
  public void sendJanus(PimInvoiceMainEntity invoiceEntity, int reqFrom, String dataType, String taskId, String customerNo,
      Map<String, Object> headers) {
    // Builds and publishes the full invoice payload to the Janus queue, followed by a verify or
    // auth result message for those origins. Two switches can stop it first: invoice types listed
    // in sendInvoiceTypes need the tenant's ALL_ELECTRIC_SEND switch, and OLD_INVOICE_PUSH must be
    // open for the tenant and tax number.
    boolean open = switchService.open(SwitchTypeEnum.ALL_ELECTRIC_SEND, invoiceEntity.getPurchaserGroupId());
    if (!open && sendInvoiceTypes.contains(invoiceEntity.getInvoiceType())) {
      logger.info("该租户未开通全电,全电发票暂不下发{},{}", invoiceEntity.getPurchaserGroupId(), invoiceEntity.getInvoiceType());
      return;
    }
    // 按配置阻止下发的发票不再下发
    boolean enableSend = switchService.open(SwitchTypeEnum.OLD_INVOICE_PUSH, invoiceEntity.getPurchaserGroupId(),
            invoiceEntity.getPurchaserTaxNo());
    if (!enableSend) {
      logger.warn("该发票已根据配置阻止下发，发票号码：{},发票代码:{},租户Code:{},税号：{}", invoiceEntity.getInvoiceNo(), invoiceEntity.getInvoiceCode(), invoiceEntity.getPurchaserGroupId(),
              invoiceEntity.getPurchaserTaxNo());
      // The stop is also flagged through LogUtil.attachStopPubInvoice before returning.
      LogUtil.attachStopPubInvoice(true);
      return;
    }
    Long invoiceId = invoiceEntity.getId();
    logger.info("数据下发给下游执行开始,invoiceId:{},reqFrom:{}", invoiceId, reqFrom);
    // Details, attachment images and compliance rows are each optional: a null or failed query
    // response becomes an empty list and the send continues.
    PimInvoiceBusinessEntity businessEntity = pimInvoiceBusinessDao.selectByPrimaryKey(invoiceId);
    // 发票明细
    MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
    detailRequest.setInvoiceId(invoiceId);
    MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);
    List<MsPimInvoiceDetailRow> details;
    if (null == detailResponse || !Response.OK.equals(detailResponse.getCode())) {
      details = new ArrayList<>();
    } else {
      details = detailResponse.getResult();
    }
    if (CollectionUtils.isNotEmpty(details)) {
      // Detail tax rates are rewritten with the tenant-specific pubFormatDivide before mapping.
      details.forEach(item -> item.setTaxRate(PimCommonTools.pubFormatDivide(invoiceEntity.getPurchaserGroupId(), item.getTaxRate())));
    }
    // 发票附件影像
    MsPimInvoiceGetAttachImagesRequest attachImagesRequest = new MsPimInvoiceGetAttachImagesRequest();
    attachImagesRequest.setInvoiceId(invoiceId);
    MsPimInvoiceGetAttachImagesResponse attachImagesResponse = pimQueryService.getAttachImages(attachImagesRequest, null);
    List<MsPimInvoiceAttachImagesRow> attachImages;
    if (null == attachImagesResponse || !Response.OK.equals(attachImagesResponse.getCode())) {
      attachImages = new ArrayList<>();
    } else {
      attachImages = attachImagesResponse.getResult();
    }
    // 发票合规信息
    MsPimInvoiceGetComplianceRequest complianceRequest = new MsPimInvoiceGetComplianceRequest();
    complianceRequest.setOuterFrom(0);
    complianceRequest.setOuterId(invoiceId);
    MsPimInvoiceGetComplianceResponse complianceResponse = pimQueryService.getCompliance(complianceRequest);
    List<PimComplianceRow> compliances;
    if (null == complianceResponse || !Response.OK.equals(complianceResponse.getCode())) {
      compliances = new ArrayList<>();
    } else {
      compliances = pimSendMapper.convertComplianceToSend(complianceResponse.getResult());
    }
    // 发票原始协同流水号
    List<String> originalBussinessNos = new ArrayList<>();
    // Original business numbers are looked up from the seller side only for coordinated invoices.
    if (invoiceEntity.getSellerSyncStatus().equals(PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code())
        || invoiceEntity.getSellerSyncStatus().equals(PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code())) {
      originalBussinessNos = pimExternalService.getOriginBusinessNoFromSeller(invoiceEntity.getBussinessNo(), String.valueOf(invoiceEntity.getBussinessId()));
    }
    // 组装下发数据
    PimDistributeResultNew distributeResult = pimSendMapper.entityToCommonDistribute(invoiceEntity, businessEntity, details, attachImages, compliances, originalBussinessNos);
    // 设置识别批次号及账号
    setRecogBatchIdAndAccount(distributeResult);
    // 机动车、二手车发票补充车辆信息
    if (InvoiceTypeEnum.VEHICLE.value().equals(invoiceEntity.getInvoiceType())) {
      VehicleBean vehicleBean = pimSendMapper.invoiceSpreadEntityTovehicleBean(pimExternalService.queryInvoiceSpreadInfo(invoiceEntity.getId()));
      distributeResult.setVehicleInfo(vehicleBean);
    } else if (InvoiceTypeEnum.SECOND_HAND_CAR.value().equals(invoiceEntity.getInvoiceType())) {
      SecondHandCarInfo secondHandCarInfo = pimSendMapper
          .invoiceSpreadEntityToSecondHandCarInfo(pimExternalService.queryInvoiceSpreadInfo(invoiceEntity.getId()));
      distributeResult.setSecondHandCarInfo(secondHandCarInfo);
    }

    // Runs after setRecogBatchIdAndAccount, whose Redis keys embed the invoice code, so that
    // lookup used the code before it may be blanked here.
    clearInvoiceCode(distributeResult);
    // 请求数据下发给下游
    try {
      // The base headers from setMessageProperties are extended here; an empty customerNo argument
      // falls back to the payload's customer number.
      Map<String, String> map = setMessageProperties(distributeResult);
      map.put("customerNo", StringUtils.isEmpty(customerNo) ? distributeResult.getCustomerNo() : customerNo);
      map.put("currentInvoiceOrig", NullableUtil.toStringValue(reqFrom, ""));
      map.put("currentTime", String.valueOf(System.currentTimeMillis()));
      map.put("env", pubSubProperties.getEnv());
      map.put("taskId", taskId);
      if (supportMultiTenant == 1) {
        map.put("relationTenantIds", getRelationTenantIds(invoiceEntity));
      }
      boolean sendFlag = true;
      String invoiceJson = JsonUtils.writeObjectToJson(distributeResult);
      InvoiceSendRecordDTO build = InvoiceSendRecordDTO.builder().invoiceNo(distributeResult.getInvoiceNo())
              .invoiceCode(distributeResult.getInvoiceCode()).tenantId(distributeResult.getPurchaserGroupId()).dataSource(reqFrom).build();
      // Every origin except NONEED_SEND_JANUS publishes the main payload and records the send with
      // status 1 for success or 2 for failure; sendFlag stays true when the send is skipped.
      if (!PimConstants.NONEED_SEND_JANUS.equals(reqFrom)) {
        sendFlag = cooperationTools.sendCooperation(janusProperties.getQueueName(), invoiceJson, map);
        build.setSendType(InvoiceSendTypeEnum.SEND_JANUS.code());
        build.setSendStatus(sendFlag ? 1 : 2);
        pimCommonService.saveInvoiceSendRecord(build);
      }
      // The verify reply reuses the same header map, so it carries the main headers too, with
      // eventType replaced and verifyProperty and verifyInvoiceId added after the first send.
      if (PimOriginEnum.VERIFY.code().equals(reqFrom)) {
        Response verifyResponse = Response.ok("验真成功");
        if (MapUtil.isNotEmpty(headers)) {
          String verifyProperty = NullableUtil.toStringValue(headers.get("verifyProperty"), "");
          map.put("verifyProperty", verifyProperty);
        }
        // In platform mode the reply carries the full distribute result. Otherwise it carries a
        // slimmer verify result with the task id and the same invoice-code clearing.
        if (StringUtils.equals(isPlatform, "1")) {
          verifyResponse.setResult(distributeResult);
        } else {
          PimDistributeVerifyResult verifyResult = pimSendMapper.entityToVerifyDistribute(invoiceEntity, details);
          verifyResult.setTaskId(taskId);
          clearInvoiceCode(verifyResult);
          verifyResponse.setResult(verifyResult);
        }
        // 验真结果回传
        map.put("verifyInvoiceId", headers == null ? "0" : NullableUtil.toStringValue(headers.get("verifyInvoiceId"), "0"));
        map.put("eventType", EventTypeEnum.VERIFYRESULTBACK.value());
        cooperationTools.sendCooperation(janusProperties.getQueueName(), JSON.toJSONString(verifyResponse), map);
      } else if (PimOriginEnum.AUTH.code().equals(reqFrom)) {
        // An auth reply is sent when dataType is AUTH_ORIG or the tenant is listed in
        // sendTenantId. Its code is 1 for deduction-success, success, in-auth and pre-auth
        // statuses and -1 otherwise, with the status description as the message.
        boolean equals = DataTypeEnum.AUTH_ORIG.code().equals(dataType);
        boolean contains = CollectionUtils.isNotEmpty(sendTenantId)
                && sendTenantId.contains(invoiceEntity.getPurchaserGroupId());
        if (equals || contains) {
          Response authResponse = new Response();
          authResponse.setCode(
                  PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(invoiceEntity.getAuthStatus()) || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(invoiceEntity.getAuthStatus())
                          || PimAuthStatusEnum.IN_AUTH.code().equals(invoiceEntity.getAuthStatus()) || PimAuthStatusEnum.PRE_AUTH.code().equals(invoiceEntity.getAuthStatus()) ?
                          1 : -1);
          authResponse.setMessage(PimAuthStatusEnum.getDescByAuthStatus(invoiceEntity.getAuthStatus()));
          if (StringUtils.equals(isPlatform, "1")) {
            authResponse.setResult(distributeResult);
          } else {
            PimDistributeAuthResult authResult = pimSendMapper.entityToAuthDistribute(invoiceEntity);
            // Non-platform auth results blank the invoice code when the number is exactly 20
            // characters long.
            if (StringUtils.isNotEmpty(authResult.getInvoiceNo()) && authResult.getInvoiceNo().length() == 20) {
              authResult.setInvoiceCode("");
            }
            authResponse.setResult(authResult);
          }
          // 勾选结果回传
          map.put("eventType", EventTypeEnum.AUTHRESULTBACK.value());
          cooperationTools.sendCooperation(janusProperties.getQueueName(), JSON.toJSONString(authResponse), map);
        }
      }
      logger.info("数据下发给下游执行结束,invoiceId:{},invoiceCode:{},invoiceNo:{},reqFrom:{},下发结果:{}", invoiceId, distributeResult.getInvoiceCode(),
          distributeResult.getInvoiceNo(), reqFrom, sendFlag);
      // 发布下发完成事件
      eventPublisher.publishEvent(PublishInvoiceCompletedEvent.builder().sendDestination("janus")
              .tenantId(invoiceEntity.getPurchaserGroupId()).invoiceNo(invoiceEntity.getInvoiceNo()).invoiceCode(invoiceEntity.getInvoiceCode()).build());
    } catch (Exception e) {
      logger.error("数据下发给下游执行异常,invoiceId:{},invoiceCode:{},invoiceNo:{},reqFrom:{},异常信息:{}", invoiceId,
          distributeResult.getInvoiceCode(), distributeResult.getInvoiceNo(), reqFrom, e);
    }
  }

  /**
   * Blanks the invoice code on the header and on every detail when the invoice number is empty or
   * exactly 20 characters; any other length keeps the code. Example: an 8-character number keeps
   * it, a 20-character one does not.
   */
  private void clearInvoiceCode(PimDistributeResultNew distributeResult) {
    if (StringUtils.isNotEmpty(distributeResult.getInvoiceNo()) && distributeResult.getInvoiceNo().length() != 20) {
      return;
    }
    distributeResult.setInvoiceCode("");
    List<PimDistributeDetailBean> items = distributeResult.getDetails();
    if (CollectionUtils.isEmpty(items)) {
      return;
    }
    items.forEach(i->i.setInvoiceCode(""));
  }

  /**
   * Same rule as the overload above, applied to the verify result sent in non-platform mode.
   */
  private void clearInvoiceCode(PimDistributeVerifyResult verifyResult) {
    if (StringUtils.isNotEmpty(verifyResult.getInvoiceNo()) && verifyResult.getInvoiceNo().length() != 20) {
      return;
    }
    verifyResult.setInvoiceCode("");
    List<PimDistributeDetailBean> items = verifyResult.getDetails();
    if (CollectionUtils.isEmpty(items)) {
      return;
    }
    items.forEach(i->i.setInvoiceCode(""));
  }

  /**
   * 获取购方税号关联的租户Id，每个Id前加#.
   */
  public String getRelationTenantIds(PimInvoiceMainEntity invoiceEntity) {
    // Example: a company related to tenants 11 and 12 yields "#11#12". A blank tax number, no
    // related tenants or a failed lookup yields an empty string.
    if (StringUtils.isEmpty(invoiceEntity.getPurchaserTaxNo())) {
      return "";
    }
    StringBuffer sb = new StringBuffer();
    try {
      Company company = ucenterClient.getCompanyInfoByTaxNum(invoiceEntity.getPurchaserTaxNo()).getResult();
      if (company != null && CollectionUtils.isNotEmpty(company.getRelatedTenants())) {
        List<Company.HostBean> relationTenantList = company.getRelatedTenants();
        relationTenantList.forEach(hostBean -> sb.append("#").append(hostBean.getTenantId().toString()));
      }
    } catch (Exception e) {
      logger.error("调用用户中心获取多租户信息异常,异常信息", e);
    }
    return sb.toString();
  }

  /**
   * 调用功能点获取租户配置信息，调用异常时返回失败码.
   */
  public MsGeneralResponse getTenantOptions(Long tenantId, String functionCode) {
    // Does not throw: a client exception becomes a response with the failure code, which callers
    // treat like any non-OK reply.
    MsOptionsRequest request = new MsOptionsRequest();
    request.setFunctionCode(functionCode);
    request.setTenantId(tenantId);
    MsGeneralResponse options = new MsGeneralResponse();
    try {
      options = functionPointClient.options(request);
    } catch (Exception e) {
      options.setCode(Response.Fail);
      logger.error("functionPointClient获取租户功能点配置异常,异常信息", e);
    }
    logger.info("获取租户功能点配置入参:{},反馈:{}", request, options);
    return options;
  }


    /**
     * Common Janus headers: platformNo is fixed to "4", businessNo is the invoice number, and
     * nullable numeric fields become empty strings.
     */
    public Map<String, String> setMessageProperties(final PimDistributeResultNew distributeResult) {
        Map<String, String> map = new HashMap<>();
        map.put("originatorNo", "");
        map.put("platformNo", "4");
        map.put("businessNo", distributeResult.getInvoiceNo());
        map.put("purchaserGroupId", NullableUtil.toStringValue(distributeResult.getPurchaserGroupId(), ""));
        map.put("sellerGroupId", NullableUtil.toStringValue(distributeResult.getSellerGroupId(), ""));
        map.put("purchaserTaxNo", distributeResult.getPurchaserTaxNo());
        map.put("sellerTaxNo", distributeResult.getSellerTaxNo());
        map.put("groupFlag", distributeResult.getGroupFlag());
        map.put("reportStatus", NullableUtil.toStringValue(distributeResult.getReportStatus(), ""));
        map.put("matchStatus", NullableUtil.toStringValue(distributeResult.getMatchStatus(), ""));
        map.put("retreatStatus", NullableUtil.toStringValue(distributeResult.getRetreatStatus(), ""));
        map.put("verifyStatus", NullableUtil.toStringValue(distributeResult.getVeriStatus(), ""));
        map.put("eventType", EventTypeEnum.PURCHASERINVOICEMNGTPUSH.value());
        return map;
    }
    /**
     * 获取发票ocr业务信息
     * 存入集成消息中
     */
    private void setRecogBatchIdAndAccount(final PimDistributeResultNew distributeResult) {
        // Reads recognition metadata stored in Redis under keys ending in
        // <invoiceCode>:<invoiceNo>. Each value is copied only when present, so missing keys leave
        // the payload fields unchanged.
        String invoiceStr = distributeResult.getInvoiceCode() + ":" + distributeResult.getInvoiceNo();
        String batchIdKey = String.format("%s:%s", "phoenix:pim:recogBatchId", invoiceStr);
        String accountKey = String.format("%s:%s", "phoenix:pim:recogAccount", invoiceStr);
        String userEmailKey = String.format("%s:%s", "phoenix:pim:recogUserEmail", invoiceStr);
        String userPhoneKey = String.format("%s:%s", "phoenix:pim:recogUserPhone", invoiceStr);

        Long batchId = (Long) redisUtil.get(batchIdKey);
        String recogAccount = (String) redisUtil.get(accountKey);
        String recogUserEmail = (String) redisUtil.get(userEmailKey);
        String recogUserPhone = (String) redisUtil.get(userPhoneKey);

        if (null != batchId) {
            distributeResult.setBatchId(batchId.toString());
        }
        if (StringUtils.isNotEmpty(recogAccount)) {
            distributeResult.setRecogUserAccount(recogAccount);
        }
        if (StringUtils.isNotEmpty(recogUserEmail)) {
            distributeResult.setRecogUserEmail(recogUserEmail);
        }
        if (StringUtils.isNotEmpty(recogUserPhone)) {
            distributeResult.setRecogUserPhone(recogUserPhone);
        }
    }

    /**
     * Pushes a cooperation bean to the invoiceToCooperateSqs queue for coordinated invoices; in
     * platform mode it returns at once. The scan image prefers the recognised invoice image and
     * falls back to the deduction image. Scan time is set only when a recognition response time
     * exists.
     */
    public void triggerInvoiceToCooperate(final PimInvoiceMainEntity invoiceMainEntity) {
        if ("1".equals(isPlatform)) return;
        String invoiceNo = invoiceMainEntity.getInvoiceNo();
        String invoiceCode = invoiceMainEntity.getInvoiceCode();
        logger.info("触发协同给协同产品线执行开始,invoiceNo:{},invoiceCode:{}", invoiceNo, invoiceCode);
        if (!PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())
                && !PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())) {
            logger.warn("触发协同给协同产品线执行开始,无协同关系，invoiceNo:{},invoiceCode:{}", invoiceNo, invoiceCode);
            return;
        }
        PimCooperateBean pimCooperateBean = pimSendMapper.toPimCooperate(invoiceMainEntity);

        String scanImageUrl = StringUtils.isEmpty(invoiceMainEntity.getRecogInvoiceImageUrl()) ? invoiceMainEntity.getRecogDeductionImageUrl() : invoiceMainEntity.getRecogInvoiceImageUrl();
        pimCooperateBean.setScanImageUrl(scanImageUrl);
        if (Objects.nonNull(invoiceMainEntity.getRecogResponseTime())) {
            pimCooperateBean.setScanTime(invoiceMainEntity.getRecogResponseTime().getTime());
        }
        Map<String, String> sqsProperties = new HashMap<>();
        sqsProperties.put("purchaserTaxNo", pimCooperateBean.getPurchaserTaxNo());
        sqsProperties.put("sellerTaxNo", pimCooperateBean.getSellerTaxNo());
        sqsProperties.put("invoiceNo", pimCooperateBean.getInvoiceNo());
        sqsProperties.put("invoiceCode", pimCooperateBean.getInvoiceCode());
        boolean sendFlag = cooperationTools.sendCooperation(invoiceToCooperateSqs,
                JSON.toJSONString(pimCooperateBean), sqsProperties);
        logger.info("触发协同给协同产品线执行结果:{},invoiceNo:{},invoiceCode:{}", sendFlag, invoiceNo, invoiceCode);

        eventPublisher.publishEvent(PublishInvoiceCompletedEvent.builder().sendDestination("cooperation")
                .tenantId(invoiceMainEntity.getPurchaserGroupId())
                .invoiceNo(invoiceMainEntity.getInvoiceNo())
                .invoiceCode(invoiceMainEntity.getInvoiceCode())
                .build());
    }

    /**
     * 备注里获取 业务单号，仅有一个时返回，否则返回空串
     */
    public String getSalesbillNoByRemark(String remark) {
        // Collects every number in brackets after either of the two tag prefixes, cutting the
        // remark after each closing bracket. Example: one tagged [A001] yields "A001"; two tagged
        // numbers, or none, yield an empty string.
        if (StringUtils.isEmpty(remark)) return "";
        List<String> list = Lists.newArrayList();
        List<String> remarkTags = Arrays.asList("业务单号:[", "业务单号[");
        for (String str : remarkTags) {
            while (remark.indexOf(str) != -1) {
                String tempRemark = remark.substring(remark.indexOf(str));
                remark = tempRemark.substring(tempRemark.indexOf("]") + 1);
                list.add(tempRemark.substring(tempRemark.indexOf("[") + 1, tempRemark.indexOf("]")));
            }
        }
        return CollectionUtils.isNotEmpty(list) && list.size() == 1 ? list.get(0) : "";
    }

    /**
     * 再次发送接口
     *
     * @param sendType 2，重新下发集成，3，重新下发协同产品线
     */
    public Response againSendInvoiceInfo(final String invoiceNo, final String invoiceCode, final String sendType) {
        // sendType "2" resends to Janus with origin 0 and an empty dataType, task id and customer
        // number. "3" resends to cooperation. Any other value returns the success response without
        // sending.
        if (StringUtils.isEmpty(invoiceNo) || StringUtils.isEmpty(invoiceCode) || StringUtils.isEmpty(sendType)) {
            return Response.failed("发票号码，发票代码，或发送类型，都不能为空");
        }

        PimInvoiceMainExample pimInvoiceMainExample = new PimInvoiceMainExample();
        pimInvoiceMainExample.or().andInvoiceNoEqualTo(invoiceNo).andInvoiceCodeEqualTo(invoiceCode);
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectOneByExample(pimInvoiceMainExample);
        if (pimInvoiceEntity == null) return Response.failed("根据发票号码和发票代码，尚未查询到该发票信息!");

        //TODO 全电 更改为空
        if ("全电发票".equalsIgnoreCase(pimInvoiceEntity.getInvoiceCode())) {
            // An invoice code equal to the fixed all-electric literal, compared ignoring case, is
            // blanked in memory before sending; the stored row keeps it.
            pimInvoiceEntity.setInvoiceCode("");
        }

        Long invoiceId = pimInvoiceEntity.getId();
        if ("2".equals(sendType)) {
            logger.info("重新下发集成--执行开始，invoiceId[{}]", invoiceId);
            triggerInvoiceToDistribute(pimInvoiceEntity, 0, "", "","");
            logger.info("重新下发集成--执行结束，invoiceId[{}]", invoiceId);
        } else if ("3".equals(sendType)) {
            logger.info("重新下发协同产品线--执行开始，invoiceId[{}]", invoiceId);
            triggerInvoiceToCooperate(pimInvoiceEntity);
            logger.info("重新下发协同产品线--执行结束，invoiceId[{}]", invoiceId);
        }
        return Response.ok("已重新下发!");

    }

    /**
     * OPS ,主动触发推送
     *
     * @param sendType    1，重新下发销项 ,2,重新下发集成，3，重新下发协同产品线
     */
    public Response opsAgainSendInvoiceInfo(final PimInvoiceMainEntity invoiceMain, final int sendType) {
        // Like againSendInvoiceInfo, but keyed by id and with type 1 for the seller push; unknown
        // types fall through to the same success response.
        Long invoiceId = invoiceMain.getId();
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (pimInvoiceEntity == null) return Response.failed("尚未查询到该发票信息!");
        //TODO 全电 更改为空
        if ("全电发票".equalsIgnoreCase(pimInvoiceEntity.getInvoiceCode())) {
            pimInvoiceEntity.setInvoiceCode("");
        }
        switch (sendType) {
            case 1:
                logger.info("重新下发销项--执行开始，invoiceId[{}]", invoiceId);
                triggerInvoiceToSeller(pimInvoiceEntity);
                logger.info("重新下发销项--执行结束，invoiceId[{}]", invoiceId);
                break;
            case 2:
                logger.info("重新下发集成--执行开始，invoiceId[{}]", invoiceId);
                triggerInvoiceToDistribute(pimInvoiceEntity, 0, "", "","");
                logger.info("重新下发集成--执行结束，invoiceId[{}]", invoiceId);
                break;
            case 3:
                logger.info("重新下发协同产品线--执行开始，invoiceId[{}]", invoiceId);
                triggerInvoiceToCooperate(pimInvoiceEntity);
                logger.info("重新下发协同产品线--执行结束，invoiceId[{}]", invoiceId);
                break;
            default:
                break;
        }

        return Response.ok("已重新下发!");

    }

    /**
     * 发票提供的发票匹配数据下发到集成
     */
    public void triggerMatchToDistribute(final PimInvoiceMainEntity invoiceEntity, final Integer matchType, final String customerNo, final Boolean cooperateFlag) {
        //入队数据：发票 + 原单号 + 匹配明细
        List<String> origBussinessNos = Lists.newArrayList();
        //调配单接口获取原单号，销项未返回时使用配单的业务单号
        SearchMatchRequest searchMatchRequest = new SearchMatchRequest();
        // Collects original business numbers for each match relation of the invoice, with status
        // filter 0. For each relation, the seller-side numbers are used, or the salesbill number
        // itself when the seller returns none. A response code other than 1 leaves the list empty,
        // and the payload is still sent.
        searchMatchRequest.setIds(Lists.newArrayList(invoiceEntity.getId()));
        searchMatchRequest.setStatus(0);
        logger.info("触发发票匹配数据下发集成,配单服务获取原单入参:{}", JsonUtils.writeObjectToJson(searchMatchRequest));
        com.calnelor.phoenix.match.client.response.Response<SearchMatchResult> searchMatchResultResponse = newMatchClient.searchMatchByInvoice(searchMatchRequest);
        logger.info("触发发票匹配数据下发集成,配单服务获取原单返回结果:{}", JsonUtils.writeObjectToJson(searchMatchResultResponse));
        if (1 == searchMatchResultResponse.getCode()) {
            List<MatchRelationVO> matchRelationList = searchMatchResultResponse.getResult().getMatchRelationList();
            matchRelationList.forEach(r -> {
                List<String> businessNoFromSeller = pimExternalService.getOriginBusinessNoFromSeller(r.getSalesbillNo(), String.valueOf(r.getSalesbillId()));
                origBussinessNos.addAll(CollectionUtils.isEmpty(businessNoFromSeller) ? Arrays.asList(r.getSalesbillNo()) : businessNoFromSeller);
            });
        }

        PimDistributeMatchResult distributeResult = pimSendMapper.entityToMatchDistribute(invoiceEntity, matchType, origBussinessNos);

        //TODO 全电 更改为空
        if ("全电发票".equalsIgnoreCase(distributeResult.getInvoiceCode())){
            distributeResult.setInvoiceCode("");
        }

        //附加基础信息
        Map<String, String> properties = new HashMap<>();
        properties.put("customerNo", CommonUtils.isEmpty(customerNo)? distributeResult.getCustomerNo() : customerNo);
        properties.put("originatorNo", "");
        properties.put("platformNo", "4");
        properties.put("businessNo", distributeResult.getInvoiceNo());
        // Unlike setMessageProperties, these ids use String.valueOf, so a null group id becomes
        // the text "null"; a null matchStatus becomes "0".
        properties.put("purchaserGroupId", String.valueOf(distributeResult.getPurchaserGroupId()));
        properties.put("sellerGroupId", String.valueOf(distributeResult.getSellerGroupId()));
        properties.put("groupFlag", distributeResult.getGroupFlag());
        properties.put("matchStatus", NullableUtil.toStringValue(distributeResult.getMatchStatus(), "0"));
        properties.put("eventType", EventTypeEnum.MATCH_INVOICE_MNGT_PUSH.value());

        boolean sendFlag = cooperationTools.sendCooperation(janusProperties.getQueueName(), JsonUtils.writeObjectToJson(distributeResult), properties);
        logger.info("触发发票匹配数据下发集成,下发结果:{}", sendFlag);
    }

    /**
     * 判断是否走业务类型流程
     */
    @Transactional(rollbackFor = Exception.class)
    public void triggerBusinessType(final Long invoiceId) {
        // Business-type flow for platform mode only. It is skipped when a history row with
        // actionFrom 20 exists for the invoice. Otherwise judgeInvoiceAllInfo runs only when
        // judgeTaxNoisDK returns a flag other than empty or "0".
        if (!"1".equals(isPlatform)) return;
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (pimInvoiceEntity == null) return;

        //判断一下业务类型流程有没有走
        PimInvoiceHistoryExample example = new PimInvoiceHistoryExample();
        example.or().andInvoiceIdEqualTo(invoiceId).andActionFromEqualTo(20);
        PimInvoiceHistoryEntity pimInvoiceHistoryEntity = pimInvoiceHistoryDao.selectOneByExample(example);
        if (pimInvoiceHistoryEntity != null) return;

        // 判断是否走大库流程，或者 手动干预
        String continueFlag = judgeTaxNoisDK(invoiceId, pimInvoiceEntity.getPurchaserGroupId(), pimInvoiceEntity.getSellerTaxNo(), pimInvoiceEntity.getRemark());
        if (StringUtils.isEmpty(continueFlag) || "0".equals(continueFlag)) return;//不是走DK流程


        //信息完善流程
        judgeInvoiceAllInfo(invoiceId, pimInvoiceEntity.getPurchaserGroupId());
    }

    /*
     * 触发业务标签判断
     * **/
    @Transactional(rollbackFor = Exception.class)
    public void triggerBusinessTag(final Long invoiceId) {
        // Recomputes custom business tags by matching the tenant's tag-list config against item
        // cargo names and short names. The stored custom tags are replaced when the set differs,
        // and the main-row businessTag column is then refreshed.
        logger.info("触发业务标签判断，发票id:{}", invoiceId);

        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);

        //查询发票动作失败
        if (invoiceMainEntity == null) {
            logger.warn("触发业务标签判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }

        //查询发票明细
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);

        // A failed detail query stops the method here.
        if (detailResponse == null
                || !Response.OK.equals(detailResponse.getCode())) {
            logger.warn("触发业务标签判断--查询发票明细失败，invoiceId[{}]", invoiceId);
            return;
        }

        List<MsPimInvoiceDetailRow> detailRowList = detailResponse.getResult();

        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();

        //查询配置是否启用自定义业务标签
        if (!ruleService.checkBusinessTagOrigin(purchaserGroupId, purchaserCompanyId, TagOriginBean.TagOriginEnum.C02)) {
            logger.info("触发业务标签判断--没有启用自定义业务标签，invoiceId[{}]", invoiceId);
            return;
        }

        //获取配置
        ConfigItemResponse multiTagFlagConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.TAG_MULTI_TAG_FLAG);

        ConfigItemResponse tagListConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.TAG_TAG_LIST);

        if (!tagListConfig.getCode().equals(ResultCode.SUCCESS.code())) {
            logger.warn("触发业务标签判断--获取标签配置失败，invoiceId[{}]", invoiceId);
            return;
        }

        // Single-tag mode is the default; only a successful config whose flag equals YES enables
        // multiple tags.
        Boolean singleTag = Boolean.TRUE;

        if (multiTagFlagConfig.getCode().equals(ResultCode.SUCCESS.code())
                && null != multiTagFlagConfig.getResult()
        ) {
            TagMultiTagFlagBean tagMultiTagFlagBean = JsonUtils.writeJsonToObject(multiTagFlagConfig.getResult().getConfigContent(), TagMultiTagFlagBean.class);

            if (tagMultiTagFlagBean.getMultiTagFlag().equals(TagMultiTagFlagBean.MultiTagFlag.YES)) {
                singleTag = Boolean.FALSE;
            }

        }

        if (null == tagListConfig.getResult()
        ) {
            return;
        }

        TagTagList tagTagList = JsonUtils.writeJsonToObject(tagListConfig.getResult().getConfigContent(), TagTagList.class);

        if (CollectionUtils.isEmpty(tagTagList.getTagList())) {
            //配置为空退出
            return;
        }

        List<String> cargoNameList = detailRowList.stream()
                .map(r -> pimCommonService.getCargoNameFromInvoice(r.getCargoName()))
                .collect(Collectors.toList());

        List<String> shortNameList = detailRowList.stream()
                .map(r -> pimCommonService.getShortNameFromInvoice(r.getCargoName()))
                .collect(Collectors.toList());


        List<TagTagList.TagInfo> tagList = tagTagList.getTagList();

        //触发满足的标签列表
        Set<String> businessTagSet = new HashSet<>();

        // Tags are checked in config order. A tag matches when every one of its items holds. Items
        // naming anything other than cargoName or shortName never count, so a tag containing one
        // cannot match. In single-tag mode the loop stops at the first match, so list order
        // decides which tag wins.
        for (TagTagList.TagInfo tagInfo : tagList) {
            //命中的标签项数量

            Integer trueCount = 0;

            for (TagTagList.TagItemInfo tagItemInfo : tagInfo.getTagItemList()) {
                switch (tagItemInfo.getTagItemName()) {
                    case cargoName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(cargoNameList, tagItemInfo.getTagItemOperator(), tagItemInfo.getTagItemValue()))) {
                            trueCount++;
                        }
                        break;
                    case shortName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(shortNameList, tagItemInfo.getTagItemOperator(), tagItemInfo.getTagItemValue()))) {
                            trueCount++;
                        }
                        break;
                    default:
                        break;
                }
            }

            //每个项都满足
            if (trueCount > 0 && trueCount.equals(tagInfo.getTagItemList().size())) {
                businessTagSet.add(tagInfo.getTagName());
            }

            //不允许多标签
            if (singleTag && !businessTagSet.isEmpty()) {
                break;
            }
        }

        //更新业务标签
        //【自定义】
        if (!pimBusinessTagService.queryBusinessTag(invoiceId, BusinessTagFromEnum.CUSTOM.getCode()).equals(businessTagSet)) {
            // Custom tags are rewritten only when the stored set differs: all custom rows are
            // deleted, then the new set is inserted if it is not empty.
            pimBusinessTagService.deleteBusinessTag(invoiceId, BusinessTagFromEnum.CUSTOM.getCode());
            if (CollectionUtils.isNotEmpty(businessTagSet)) {
                pimBusinessTagService.batchInsertBusinessTag(invoiceId, businessTagSet, BusinessTagFromEnum.CUSTOM.getCode());
            }
        }

        // The main-row column is rebuilt from the tags stored under the DEFAULT source, joined
        // with commas, and written only when it differs from the current value.
        String businessTag = pimBusinessTagService.queryBusinessTag(invoiceId, BusinessTagFromEnum.DEFAULT.getCode())
                .stream()
                .collect(Collectors.joining(","));

        final PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        invoiceEntityU.setBusinessTag(businessTag);

        Date timeNow = new Date();
        invoiceEntityU.setUpdateTime(timeNow);
        invoiceEntityU.setFlushTime(timeNow);

        logger.info("触发更新业务标签 {}", com.alibaba.fastjson.JSONObject.toJSONString(invoiceEntityU));
        if (invoiceMainEntity.getBusinessTag().equals(invoiceEntityU.getBusinessTag())) {
            //业务标签没有变化不用更新
            return;
        }

        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
    }

    /*
     * 触发是否满足认证条件判断
     * **/
    public void triggerCalAuthSatisfyStatus(final Long invoiceId) {
        // Sets the auth-satisfy status from the tenant's auth-condition config. An invoice with
        // taxInvoiceId 0 can only be demoted from SATISFY to UNSATISFY. Otherwise only not-authed
        // or failed-auth invoices are evaluated, and the row is written only when the status
        // changes.
        logger.info("触发是否满足认证条件判断，发票id:{}", invoiceId);

        //查询发票
        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);
        if (invoiceMainEntity == null) {
            logger.warn("触发是否满足认证条件判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }

        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            if (AuthSatisfyStatusEnum.SATISFY.value().equals(invoiceMainEntity.getAuthSatisfyStatus())) {
                updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
                Date timeNow = new Date();
                updateEntity.setUpdateTime(timeNow);
                //同步更新刷新时间
                updateEntity.setFlushTime(timeNow);

                //更新
                pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
            }
            return;
        }

        if (!AuthStatusEnum.NO_AUTH.value().equals(invoiceMainEntity.getAuthStatus())
                && !AuthStatusEnum.FAIL_AUTH.value().equals(invoiceMainEntity.getAuthStatus())) {
            logger.info("触发是否满足认证条件判断，发票不是未勾选或勾选失败，invoiceId[{}]", invoiceId);
            return;
        }

        //查询配置
        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();
        ConfigItemResponse authConditionConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.AUTH_CONDITION);

        if (!ResultCode.SUCCESS.code().equals(authConditionConfig.getCode())) {
            //获取配置失败退出
            return;
        }

        String businessTag = invoiceMainEntity.getBusinessTag();
        // The condition set is chosen by exact businessTag match, then the DEFAULT entry, then an
        // empty info object.
        List<AllAuthConditionBean.AllAuthConditionInfo> allAuthConditionList = JsonUtils.writeJsonToObject(authConditionConfig.getResult().getConfigContent(), AllAuthConditionBean.class).getAllAuthConditionList();

        //寻找目标业务类型，找不到就是 未填写认证条件
        AllAuthConditionBean.AllAuthConditionInfo aimConditionInfo = allAuthConditionList.stream()
                .filter(r -> businessTag.equals(r.getBusinessType()))
                .findFirst()
                .orElse(allAuthConditionList.stream()
                        //没有满足的业务类型就用默认的
                        .filter(r -> r.getBusinessType().equals("DEFAULT"))
                        .findFirst()
                        .orElse(new AllAuthConditionBean.AllAuthConditionInfo()));

        //判断
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            //可能异常场景
            updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
        } else {
            // Each checked condition is looked up in PimConstants.AUTH_SATISFY_MAP and applied to
            // the invoice; any hit makes the invoice UNSATISFY, and no hit makes it SATISFY.
            Boolean triggerRules = aimConditionInfo.getAuthConditionList().stream()
                    //只判断勾选的
                    .filter(r -> r.getCheckedFlag().equals(AllAuthConditionBean.CheckedFlagEnum.YES))
                    //有任一条件满足
                    .anyMatch(r -> PimConstants.AUTH_SATISFY_MAP.get(r.getCondition().toString())._1.apply(invoiceMainEntity));

            updateEntity.setAuthSatisfyStatus(triggerRules ? AuthSatisfyStatusEnum.UNSATISFY.value() : AuthSatisfyStatusEnum.SATISFY.value());
        }

        //校验冗余预警关系
        if (StringUtils.isNotEmpty(aimConditionInfo.getWarnDay())
                && pimAuthService.getWarnPaperDrewDate(aimConditionInfo.getWarnDay())
                .compareTo(invoiceMainEntity.getPaperDrewDate()) > 0
        ) {
            // When a warn day is set and its cut-off date is after the paper-drawn date, the
            // status is offset by 10; for example, a status value s becomes s + 10.
            updateEntity.setAuthSatisfyStatus(10 + updateEntity.getAuthSatisfyStatus());
        }

        Date timeNow = new Date();
        updateEntity.setUpdateTime(timeNow);
        //同步更新刷新时间
        updateEntity.setFlushTime(timeNow);

        if (invoiceMainEntity.getAuthSatisfyStatus().equals(updateEntity.getAuthSatisfyStatus())) {
            //无变化
            return;
        }

        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }

    /*
     * 触发是否满足认证条件判断
     * **/
    public void triggerCalAuthSatisfyStatus2(final Long invoiceId) {
        // Same evaluation as triggerCalAuthSatisfyStatus, except that the final write happens even
        // when the status is unchanged.
        logger.info("触发是否满足认证条件判断，发票id:{}", invoiceId);

        //查询发票
        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);
        if (invoiceMainEntity == null) {
            logger.warn("触发是否满足认证条件判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }

        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            if (AuthSatisfyStatusEnum.SATISFY.value().equals(invoiceMainEntity.getAuthSatisfyStatus())) {
                updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
                Date timeNow = new Date();
                updateEntity.setUpdateTime(timeNow);
                //同步更新刷新时间
                updateEntity.setFlushTime(timeNow);

                //更新
                pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
            }
            return;
        }

        if (!AuthStatusEnum.NO_AUTH.value().equals(invoiceMainEntity.getAuthStatus())
                && !AuthStatusEnum.FAIL_AUTH.value().equals(invoiceMainEntity.getAuthStatus())) {
            logger.info("触发是否满足认证条件判断，发票不是未勾选或勾选失败，invoiceId[{}]", invoiceId);
            return;
        }

        //查询配置
        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();
        ConfigItemResponse authConditionConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId,
                ConfigItemCodeEnum.AUTH_CONDITION);

        if (!ResultCode.SUCCESS.code().equals(authConditionConfig.getCode())) {
            //获取配置失败退出
            return;
        }

        String businessTag = invoiceMainEntity.getBusinessTag();
        List<AllAuthConditionBean.AllAuthConditionInfo> allAuthConditionList = JsonUtils.writeJsonToObject(authConditionConfig.getResult().getConfigContent(), AllAuthConditionBean.class).getAllAuthConditionList();

        //寻找目标业务类型，找不到就是 未填写认证条件
        AllAuthConditionBean.AllAuthConditionInfo aimConditionInfo = allAuthConditionList.stream()
                .filter(r -> businessTag.equals(r.getBusinessType()))
                .findFirst()
                .orElse(allAuthConditionList.stream()
                        //没有满足的业务类型就用默认的
                        .filter(r -> r.getBusinessType().equals("DEFAULT"))
                        .findFirst()
                        .orElse(new AllAuthConditionBean.AllAuthConditionInfo()));

        //判断
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            //可能异常场景
            updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
        } else {
            Boolean triggerRules = aimConditionInfo.getAuthConditionList().stream()
                    //只判断勾选的
                    .filter(r -> r.getCheckedFlag().equals(AllAuthConditionBean.CheckedFlagEnum.YES))
                    //有任一条件满足
                    .anyMatch(r -> PimConstants.AUTH_SATISFY_MAP.get(r.getCondition().toString())._1.apply(invoiceMainEntity));

            updateEntity.setAuthSatisfyStatus(triggerRules ? AuthSatisfyStatusEnum.UNSATISFY.value() : AuthSatisfyStatusEnum.SATISFY.value());
        }

        //校验冗余预警关系
        if (StringUtils.isNotEmpty(aimConditionInfo.getWarnDay())
                && pimAuthService.getWarnPaperDrewDate(aimConditionInfo.getWarnDay())
                .compareTo(invoiceMainEntity.getPaperDrewDate()) > 0
        ) {
            updateEntity.setAuthSatisfyStatus(10 + updateEntity.getAuthSatisfyStatus());
        }

        Date timeNow = new Date();
        updateEntity.setUpdateTime(timeNow);
        //同步更新刷新时间
        updateEntity.setFlushTime(timeNow);
        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }

    /**
     * Returns "1", cached or freshly found, when the CAS index service has a label for the seller
     * tax number. When no label is found or the call fails, it returns an empty string. Only a
     * positive answer is cached, with expiry argument 3600*4, under a key built from the tax
     * number alone, so the flag is shared across purchaser groups. A missing label also sets ext21
     * to NO_BUSINESS on the invoice.
     */
    public String judgeTaxNoisDK(final Long invoiceId, final Long purchaserGroupId,String sellerTaxNo,final String invoiceRemark){
        logger.info("judgeTaxNoisDK.request:{},{},{},{}",invoiceId,purchaserGroupId,sellerTaxNo,invoiceRemark);
        String continueFlag = "0";
        //销方税号含DK时，从发票备注中截取代开企业税号
        if(sellerTaxNo.contains("DK") && invoiceRemark.contains("代开企业税号")&& invoiceRemark.contains("代开企业名称")){
            // For a seller tax number containing DK whose remark carries both fixed markers, the
            // text after the tax-number marker (7 characters including its colon) and before the
            // name marker is used instead.
            sellerTaxNo = invoiceRemark.substring(invoiceRemark.indexOf("代开企业税号:")+7,invoiceRemark.indexOf("代开企业名称"));
        }
        MsGetCasLabelByTaxNoRequest request = new MsGetCasLabelByTaxNoRequest();
        request.setGroupid(purchaserGroupId);
        request.setTaxNo(sellerTaxNo);
        String redisKey = String.format("%s:%s", "phoenix:pim:continueFlag", sellerTaxNo);
        continueFlag = NullableUtil.toStringValue(redisUtil.get(redisKey), "");
        if(StringUtils.isNotEmpty(continueFlag)){
            logger.info("judgeTaxNoisDK从缓存中获取sellerTaxNo:{},continueFlag:{}",sellerTaxNo,continueFlag);
            return continueFlag;
        }else {
            try {
                logger.info("judgeTaxNoisDK直接获取sellerTaxNo:{},request:{}",sellerTaxNo,request);
                MsGetCasLabelByTaxNoResponse response = casmIndexClient.getCasLabelByTaxNo(request);
                logger.info("judgeTaxNoisDK直接获取sellerTaxNo:{},response:{}",sellerTaxNo,response);
                if(response==null || !Response.OK.equals(response.getCode()) || CommonUtils.isEmpty(response.getResult())
                        || StringUtils.isEmpty(((MsCasLabelInfo) response.getResult().get(0)).getCasLabel())) {
                    //未获取到CAS标签，发票业务类型更改为NO_BUSINESS
                    PimInvoiceMainEntity mainEntity = new PimInvoiceMainEntity();
                    mainEntity.setId(invoiceId);
                    mainEntity.setExt21(BusinessEnum.NO_BUSINESS.code());
                    mainEntity.setFlushTime(new Date());
                    pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
                }else{
                    continueFlag = "1";
                    redisUtil.set(redisKey, continueFlag, 3600l*4);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return continueFlag;
    }

    /**
     * Classifies the business type into ext21 from item data. WAIT_SEND: no details come back.
     * NO_TAX: the first item name lacks '*'. Otherwise each item's tax short name is looked up in
     * the goods config. Any tax business type with the business marker but not its negated form
     * gives BUSINESS; only other types give NO_SEND; no type found gives TAX_NO_MAINTAIN.
     */
    public void judgeInvoiceAllInfo(final Long invoiceId, final Long purchaserGroupId){
        logger.info("PimSyncCommonService.judgeInvoiceAllInfo.request:{}",invoiceId);
        PimInvoiceMainEntity mainEntity = new PimInvoiceMainEntity();
        mainEntity.setId(invoiceId);
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);
        if(detailResponse==null || !Response.OK.equals(detailResponse.getCode()) || CommonUtils.isEmpty(detailResponse.getResult())) {
            //未获取到明细
            mainEntity.setExt21(BusinessEnum.BUSINESS_WAIT_SEND.code());
            mainEntity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
            return;
        }
        List<MsPimInvoiceDetailRow> result = detailResponse.getResult();
        String cargoName = result.get(0).getCargoName();
        if(!cargoName.contains("*")){
            //货物名称不含*，无税收分类简称
            mainEntity.setExt21(BusinessEnum.BUSINESS_NO_TAX.code());
            mainEntity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
            return;
        }
        try {
            MsGetGoodsInfoRequest getGoodsInfoRequest = null;
            List<String> list = Lists.newArrayList();
            String taxShort;
            for(int i=0;i<result.size();i++){
                getGoodsInfoRequest = new MsGetGoodsInfoRequest();
                // Short-name extraction: "*abc*xyz" splits to ["", "abc", "xyz"] and yields "abc",
                // and "abc*xyz" also yields "abc". Items whose goods lookup fails are skipped.
                taxShort = result.get(i).getCargoName().startsWith("*") ? result.get(i).getCargoName().split("\\*")[1] : result.get(i).getCargoName().split("\\*")[0];
                //按税务简称查询商品的税务业务类型
                getGoodsInfoRequest.setPurchaserGroupId(purchaserGroupId);
                getGoodsInfoRequest.setGoodsTaxShort(taxShort);
                MsListGoodsInfoResponse response = goodsClient.getGoodsInfo(getGoodsInfoRequest);
                if(response == null || !Response.OK.equals(response.getCode()) || CommonUtils.isEmpty(response.getResult())){
                    continue;
                }
                String taxBusinessType = ((MsListGoodsInfo) response.getResult().get(0)).getTaxBusinessType();
                list.add(taxBusinessType);
            }
            if(CollectionUtils.isNotEmpty(list)){
                // The negated marker contains the positive one, so the second contains check keeps
                // negated entries from counting as business.
                List<String> strList = list.stream().filter(x->x.contains("经营性") && !x.contains("非经营性")).collect(Collectors.toList());
                if(CollectionUtils.isEmpty(strList)){
                    //无经营性业务
                    mainEntity.setExt21(BusinessEnum.BUSINESS_NO_SEND.code());
                }else {
                    //有经营性业务
                    mainEntity.setExt21(BusinessEnum.BUSINESS.code());
                }
            }else{
                //商品信息中未查到税务简称对应的业务类型
                mainEntity.setExt21(BusinessEnum.BUSINESS_TAX_NO_MAINTAIN.code());
            }
            mainEntity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 触发更新发票原文件类型
     */
    public void triggerOriginFile(final Long invoiceId){
        // Sets originFile from the PDF URL: a URL containing the PDF marker maps to PDF, otherwise
        // one containing the OFD marker maps to OFD. A URL with neither marker, or no URL, leaves
        // the row untouched.
        logger.info("触发发票源文件类型判断，发票id:{}", invoiceId);
        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);
        if(invoiceMainEntity == null){
            logger.warn("触发发票源文件类型判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }
        String pdfUrl = invoiceMainEntity.getPdfUrl();
        if(StringUtils.isEmpty(pdfUrl)){
            return;
        }
        if(!pdfUrl.contains(OriginFileEnum.PDF.getMsg()) && !pdfUrl.contains(OriginFileEnum.OFD.getMsg())) {
            return;
        }

        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);
        if(pdfUrl.contains(OriginFileEnum.PDF.getMsg())){
            updateEntity.setOriginFile(OriginFileEnum.PDF.getCode());
        }else if(pdfUrl.contains(OriginFileEnum.OFD.getMsg())){
            updateEntity.setOriginFile(OriginFileEnum.OFD.getCode());
        }
        updateEntity.setFlushTime(new Date());

        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }


    public void startProcessStart(final Long invoiceId){
        if(openRiskControl){
            auditService.startProcessStart(invoiceId);
        }
    }

    /**
     * 登记发票销方公司到租户公司表
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateTenantCompany(final PimInvoiceMainEntity invoiceEntity){

        // Registers the seller as a company of the purchaser tenant, once per tenant and tax
        // number. Tenant 0 is skipped, and isBlock is 1 when the tax number appears in the block
        // company table.
        Long tenantId = invoiceEntity.getPurchaserGroupId();
        String companyNo = invoiceEntity.getSellerTaxNo();
        String companyName = invoiceEntity.getSellerName();
        if (tenantId.equals(0l)){
            logger.info("租户ID为0，不插入");
            return;
        }

        PimMTenantCompanyExample pimMTenantCompanyExample = new PimMTenantCompanyExample();
        pimMTenantCompanyExample.or().andTenantIdEqualTo(tenantId).andCompanyTaxNoEqualTo(companyNo);

        if(pimMTenantCompanyDao.countByExample(pimMTenantCompanyExample) > 0) {
            return;
        }

        PimMTenantCompanyEntity companyEntity = new PimMTenantCompanyEntity();
        companyEntity.setId(idGenerator.nextId());
        companyEntity.setTenantId(tenantId);
        companyEntity.setCompanyTaxNo(companyNo);
        companyEntity.setCompanyName(companyName);

        PimBlockCompanyExample pimBlockCompanyExample = new PimBlockCompanyExample();
        pimBlockCompanyExample.or().andCompanyTaxNoEqualTo(companyNo);
        if (pimBlockCompanyDao.countByExample(pimBlockCompanyExample)>0) {
            logger.info(companyName+" 为风险供应商！");
            companyEntity.setIsBlock(1);
        }else {
            logger.info(companyName+" 不是风险供应商！");
            companyEntity.setIsBlock(0);
        }

        companyEntity.setUpdateTime(new Date());
        pimMTenantCompanyDao.insert(companyEntity);
    }

    /**
     * 处理租户扩展字段的原copy字段问题
     * @param sourceList 默认原copy list
     * @param reqFrom 入参业务来源，参考 PimOriginEnum
     */
    public Set<PimFieldBean> handleCustomOriginField(final Long tenantId, final Set<PimFieldBean> sourceList, final Integer reqFrom)  {
        // Adjusts the copy field set for tenant extension fields. Recognize requests drop
        // extension fields configured for the seller origin and add those configured for
        // recognition; seller requests do the reverse; other origins get sourceList back. Any
        // failure, or an empty result, also returns sourceList.
        Integer fieldOrigin = null; //要新增的扩展字段来源类型
        FieldOriginEnum removeOrigin = null; //要排除的扩展字段来源类型
        try {
            if(PimOriginEnum.RECOGNIZE.code().equals(reqFrom)) {
                fieldOrigin = FieldOriginEnum.RECOG.code();
                removeOrigin = FieldOriginEnum.SELLER;
            }else if(Arrays.asList(
                    PimOriginEnum.SELLER_DIRECT.code(),
                    PimOriginEnum.SELLER_MANUAL.code(),
                    PimOriginEnum.SELLER_EXTRACT.code()).contains(reqFrom)){
                fieldOrigin = FieldOriginEnum.SELLER.code();
                removeOrigin = FieldOriginEnum.RECOG;
            }else{
                return sourceList;
            }

            List<FieldConfigCommonDTO> fieldConfigCommonDTOList = purconfigFieldOpenClient.getCustomExtFieldConfig(tenantId);
            if(CollectionUtils.isEmpty(fieldConfigCommonDTOList)){
                logger.info("handleCustomOriginField租户[{}]发票数据来源[{}]返回原copy字段,无扩展字段配置", tenantId, reqFrom);
                return sourceList;
            }
            List<PimFieldBean> resultList = new ArrayList<>(sourceList);
            Map<Integer, List<FieldConfigCommonDTO>> fieldConfigMap = fieldConfigCommonDTOList.stream()
                    .collect(Collectors.groupingBy(FieldConfigCommonDTO::getFieldOrigin));
            //排除另一来源配置的扩展字段
            List<FieldConfigCommonDTO> removeList = fieldConfigMap.get(removeOrigin.code());
            if(CollectionUtils.isNotEmpty(removeList)){
                List<String> extFields = removeList.stream().map(FieldConfigCommonDTO::getColumnCamelName).collect(Collectors.toList());
                resultList.removeIf(r -> extFields.contains(r.getFieldName()));
                logger.info("handleCustomOriginField租户[{}]发票数据原copy字段排除配置{}扩展字段:{}", tenantId, removeOrigin.msg(), extFields);
            }
            //租户配置为当前来源的扩展字段也copy到该来源类型
            List<FieldConfigCommonDTO> currentOriginList = fieldConfigMap.get(fieldOrigin);
            if(CollectionUtils.isNotEmpty(currentOriginList)){
                // Each configured column becomes a String field with derived accessor names; for
                // example, ext5 maps to getExt5 and setExt5.
                List<PimFieldBean> extFields = currentOriginList.stream()
                        .map(r -> new PimFieldBean(r.getColumnCamelName(),
                                StrUtil.upperFirstAndAddPre(r.getColumnCamelName(), "get"),
                                StrUtil.upperFirstAndAddPre(r.getColumnCamelName(), "set"),
                                String.class
                                , String.class
                        )).collect(Collectors.toList());
                logger.info("handleCustomOriginField租户[{}]发票数据原copy字段新增配置自定义来源:{}的扩展字段:{}", tenantId, fieldOrigin, JsonUtil.toJsonString(extFields));
                resultList.addAll(extFields);
            }
            if(CollectionUtils.isEmpty(resultList)){
                logger.info("handleCustomOriginField租户[{}]发票数据来源[{}]返回原copy字段,无变化全是默认来源", tenantId, reqFrom);
                return sourceList;
            }
            // The result is a new HashSet built from a copied list, so the set held in
            // diffOriginCopyMap is not modified.
            return new HashSet<>(resultList);
        }catch (Exception e){
            logger.error("handleCustomOriginField租户[{}]发票数据处理原copy字段异常", tenantId, e);
            return sourceList;
        }
    }

    /**
     * 海关缴款书信息同步
     *
     * @param customsPaymentId
     */
    public void handleJKSSyncSend(final Long customsPaymentId) {
        // Sends one customs payment record to Janus. A missing record ends quietly, and any error
        // is logged.
        logger.info("海关缴款书数据下发给下游执行开始,customsPaymentId:{}", customsPaymentId);

        PimCustomsPaymentBean result = null;
        try {
            PimInvoiceCoveringWarrantEntity coveringWarrantEntity = pimInvoiceCoveringWarrantDao.selectByPrimaryKey(customsPaymentId);
            if (Objects.isNull(coveringWarrantEntity)) {
                logger.info("数据下发未找到海关缴款书数据,customsPaymentId:{}", customsPaymentId);
                return;
            }

            result = pimSendMapper.entityToCustomsPaymentDistribute(coveringWarrantEntity);
            // A request time at or before PimConstants.DEFAULT_DATE counts as never checked, so
            // checkTime is sent empty.
            if (coveringWarrantEntity.getAuthRequestTime().getTime() <= PimConstants.DEFAULT_DATE) {
                result.setCheckTime("");
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("eventType", EventTypeEnum.PUR_CUSTOMS_PAYMENT_SYNC.value());
            headers.put("messageId", String.valueOf(idGenerator.nextId()));
            headers.put("groupFlag", coveringWarrantEntity.getGroupFlag());

            sendJKSMessage(coveringWarrantEntity, JSON.toJSONString(result), headers);

        } catch (Exception e) {
            logger.error("海关缴款书数据下发给下游执行异常,customsPaymentId:{},异常信息:{}", customsPaymentId, e);
        }
    }

    /**
     * 海关缴款书勾选结果下发: mq执行
     *
     * @param message
     */
    public void handleJKSCheckResultSend(final Message message) {

        // Handles an MQ check-result message. The bill number, tenant (default 0) and task id come
        // from the headers, and the body is parsed as a PimCustomsPaymentResponse. When the body's
        // code is "1", the first matching record supplies the result. Other codes send a result
        // holding only the bill number and task id.
        logger.info("消息队列mq接收海关缴款书勾选结果,消息内容:{}", message);
        String taxBillNo = null;
        try {
            String msg = new String(message.getBody());
            Map<String, Object> headers = message.getMessageProperties().getHeaders();
            taxBillNo = MapUtils.getString(headers, "taxBillNo");
            Long tenantId = MapUtils.getLong(headers, "tenantId", 0L);
            String taskId = MapUtils.getString(headers, "taskId");
            if (StringUtils.isBlank(taxBillNo)) {
                logger.info("接收到的海关缴款书勾选结果编号为空");
                return;
            }

            PimInvoiceCoveringWarrantExample coveringWarrantExample = new PimInvoiceCoveringWarrantExample();
            coveringWarrantExample.createCriteria()
                    .andTaxBillNoEqualTo(taxBillNo)
                    .andGroupIdEqualTo(tenantId);
            List<PimInvoiceCoveringWarrantEntity> coveringWarrantEntities = pimInvoiceCoveringWarrantDao.selectByExample(coveringWarrantExample);
            if (CollectionUtils.isEmpty(coveringWarrantEntities)) {
                logger.info("勾选结果下发未找到海关缴款书数据,tenantId:{},taxBillNo:{}", tenantId, taxBillNo);
                return;
            }

            PimInvoiceCoveringWarrantEntity entity = coveringWarrantEntities.get(0);

            Map<String, String> map = new HashMap<>();
            map.put("eventType", EventTypeEnum.PUR_CUSTOMS_PAYMENT_CHECK_RESULT.value());
            // The message id comes from the msgId header when present, otherwise from a newly
            // generated id.
            map.put("messageId", String.valueOf(MapUtils.getLong(headers, "msgId", idGenerator.nextId())));
            map.put("taskId", taskId);


            PimCustomsPaymentResponse response = JSON.parseObject(msg, PimCustomsPaymentResponse.class);

            PimCustomsPaymentResponse.PimCustomsPaymentResult result = new PimCustomsPaymentResponse.PimCustomsPaymentResult();
            if ("1".equals(response.getCode())) {
                result = pimSendMapper.entityToCustomsPaymentResult(entity);
            }
            result.setCustomsPaymentNo(taxBillNo);
            result.setTaskId(taskId);
            response.setResult(result);

            sendJKSMessage(entity, JSON.toJSONString(response), map);

        } catch (Exception e) {
            logger.error("海关缴款书数据下发给下游执行异常,customsPaymentNo:{},reqFrom:{},异常信息:{}", taxBillNo, PimOriginEnum.AUTH.code(), e);
        }
    }


    /**
     * 发送janus消息
     *
     * @param entity
     * @param headers
     */
    private void sendJKSMessage(final PimInvoiceCoveringWarrantEntity entity, final String result, final Map<String, String> headers) {
        // Adds the fixed Janus headers to the caller's map, publishes, and records the send with
        // origin AUTH and status 1 on success or 2 on failure.
        headers.put("version", "1.0.1");
        headers.put("businessNo", entity.getTaxBillNo());
        headers.put("customerNo", "");
        headers.put("source", "purchase");
        headers.put("time", String.valueOf(System.currentTimeMillis()));
        headers.put("env", pubSubProperties.getEnv());
        headers.put("buyerTenantId", String.valueOf(entity.getGroupId()));
        headers.put("buyerTaxNo", entity.getTaxNo());

        boolean sendFlag = cooperationTools.sendCooperation(janusProperties.getQueueName(), result, headers);

        InvoiceSendRecordDTO build = InvoiceSendRecordDTO.builder()
                .invoiceNo(entity.getTaxBillNo())
                .tenantId(entity.getGroupId())
                .dataSource(PimOriginEnum.AUTH.code())
                .sendType(InvoiceSendTypeEnum.SEND_JANUS.code())
                .sendStatus(sendFlag ? 1 : 2)
                .build();

        pimCommonService.saveInvoiceSendRecord(build);

        logger.info("海关缴款书数据下发下游执行结束,customsPaymentId:{},customsPaymentNo:{},reqFrom:{},下发结果:{}",
                entity.getId(), entity.getTaxBillNo(), PimOriginEnum.AUTH.code(), sendFlag);

    }
    
    /**
     * Example: with allElectricPaper set to {"a":"b"}, type a becomes b, and any unlisted type is
     * returned unchanged.
     */
    public String getAllElectricPaperType(final String invoiceType) {
    	if (StringUtils.isEmpty(allElectricPaper)) {
    		return invoiceType;
    	}

    	Map<String, String> map = JsonUtil.parseObject(allElectricPaper, Map.class);
    	return MapUtils.getString(map, invoiceType, invoiceType);
    }

    /**
     * 推送发票源文件
     * @param syncSellerInfoRequest
     */
    public void sendElectronicImage(MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest) {
        // Pushes the source file to electronic imaging when the tenant's SOURCE_FILE_PUSH option
        // allows it. A failed option call sends nothing, and a blank option sends unconditionally.
        // Otherwise the option is evaluated as a SpEL boolean with the invoice main bound to #obj,
        // for example #obj.purchaserGroupId > 0, in a read-only data-binding context with instance
        // methods enabled.
        String options = "";
        try{
            MsPimInvoiceSyncSellerInvoiceMain invoiceMain = syncSellerInfoRequest.getInvoiceMain();
            if (!CommonUtils.isEdit(invoiceMain.getPurchaserGroupId())) {
                logger.info("sendElectronicImage发票源文件推送电子影像不满足条件[租户id不能为空或者0]");
                return;
            }
            MsGeneralResponse response = getTenantOptions(invoiceMain.getPurchaserGroupId(), TenantFunctionCodeEnum.SOURCE_FILE_PUSH.value());
            if(!Response.OK.equals(response.getCode())){
                return;
            }
            options = (String)response.getResult();
            if(StringUtils.isBlank(options)){
                janusGateWayUtil.sendElectronicImage(syncSellerInfoRequest);
                return;
            }

            ExpressionParser parser = new SpelExpressionParser();
            EvaluationContext context = SimpleEvaluationContext.forReadOnlyDataBinding()
                    .withInstanceMethods()
                    .build();
            context.setVariable("obj", invoiceMain);
            boolean success =  parser.parseExpression(options)
                    .getValue(context, Boolean.class);
            if(success){
                janusGateWayUtil.sendElectronicImage(syncSellerInfoRequest);
            } else {
                logger.info("sendElectronicImage发票源文件推送电子影像不满足配置条件,租户:{},发票号码:{},条件:{}", invoiceMain.getPurchaserGroupId(), invoiceMain.getInvoiceNo(), options);
            }
        }catch (Exception e){
            logger.error("sendElectronicImage异常.functionCode:%s，expression:%s", TenantFunctionCodeEnum.SOURCE_FILE_PUSH.value(), options, e);
        }

    }


}
