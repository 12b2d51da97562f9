package com.calnelor.phoenix.pim.service;

import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.invoice.common.constant.AuthUse;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.CasmIndexClient;
import com.calnelor.phoenix.pim.client.FunctionPointClient;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.NewMatchClient;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.PurconfigGoodsClient;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.JanusGateWayUtil;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRedStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSyncFromEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimHistoryMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.common.util.PimSyncContextHolder;
import com.calnelor.phoenix.pim.config.CacheSendMatchGroupSetting;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.config.PubSubProperties;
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
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.audit.AuditService;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import io.vavr.Tuple2;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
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


  @Value("${pim.isPlatform:1}")
  private String isPlatform;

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

  @Value("${invoiceToCooperateSqs:}")
  String invoiceToCooperateSqs;
  @Autowired
  private CacheSendMatchGroupSetting cacheSendMatchGroupSetting;

  @Autowired
  private AuditService auditService;

  @Value("${cacheSendMatchTime:1}")
  private Integer cacheSendMatchTime;

  @Value("${openRiskControl:false}")
  private boolean openRiskControl;

  @Value("${platform.supportMultiTenant:1}")
  private Integer supportMultiTenant;

  @Autowired
  private FunctionPointClient functionPointClient;

  @Autowired
  private PubSubProperties pubSubProperties;

  @Value("${openComplianceStatusControl:true}")
  private boolean openComplianceStatusControl;

  @Autowired
  JanusGateWayUtil janusGateWayUtil;

  @Autowired
  PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

  private static Timer timer = new Timer();

  @Autowired
  private PurconfigFieldOpenClient purconfigFieldOpenClient;

  @Autowired
  private PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;

  @Value("${allElectricPaper:}")
  private String allElectricPaper;

  @Value("#{'${offlineAuth.sendTenantId.list:}'.empty ? null : '${offlineAuth.sendTenantId.list:}'.split(',')}")
  private List<Long> sendTenantId;

  @Autowired
  private SwitchService switchService;

  @Value("#{'${sendInvoiceTypes.list:qc,qs,cz,sz}'.empty ? null : '${sendInvoiceTypes.list:qc,qs,cz,sz}'.split(',')}")
  private List<String> sendInvoiceTypes;

  @Value("${allElectricPaper.enable:false}")
  private Boolean allElectricPaperEnable;


  @Autowired
  private ApplicationEventPublisher eventPublisher;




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

  public Integer getRedStatusForUpdate(Integer syncRedStatus, final PimInvoiceMainEntity invoiceEntity) {
    if (syncRedStatus == null) {
      syncRedStatus = PimRedStatusEnum.DEFAULT.code();
    }
    if (syncRedStatus <= invoiceEntity.getRedStatus() && !syncRedStatus.equals(PimRedStatusEnum.DEFAULT.code())) {
      return invoiceEntity.getRedStatus();
    }
    return syncRedStatus;
  }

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

  public Integer getStatusForUpdate(Integer syncStatus, final Integer syncRedStatus,
      final Integer reqFrom, final PimInvoiceMainEntity invoiceEntity) {
    if (syncRedStatus != null && (PimRedStatusEnum.RED.code().equals(syncRedStatus)
        || PimRedStatusEnum.PART_RED.code().equals(syncRedStatus))
        && (PimStatusEnum.DEFAULT.code().equals(syncStatus)
        || PimStatusEnum.NORMAL.code().equals(syncStatus))) {
      syncStatus = syncRedStatus;
    }

    //认证原因标状态
    if (PimOriginEnum.VERIFY.code().equals(reqFrom) && (
        PimStatusEnum.ABNORMAL.code().equals(invoiceEntity.getStatus()) || PimStatusEnum.LOSE_CONTROL.code()
            .equals(invoiceEntity.getStatus()))) {
      return invoiceEntity.getStatus();
    }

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

    return invoiceEntity.getStatus();

  }

  public PimSyncOpType getSyncOpType(final Integer reqFrom, final String invoiceCode,
      final String invoiceNo, final String allElectricInvoiceNo) {

    final PimSyncOpType syncOpType = new PimSyncOpType();

    logger.info("获取发票同步权限,发票代码:{},发票号码:{},全电发票号码:{},发票来源:{},执行开始", invoiceCode, invoiceNo, allElectricInvoiceNo,
        reqFrom);
    List<PimInvoiceMainEntity> entityList = null;
    if (allElectricPaperEnable&&StringUtils.isNotBlank(allElectricInvoiceNo)) {
      PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
      invoiceExample.createCriteria().andAllElectricInvoiceNoEqualTo(allElectricInvoiceNo)
          .andStatusNotEqualTo(9);
      entityList = pimInvoiceMainDao.selectByExample(invoiceExample);
    }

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


}
