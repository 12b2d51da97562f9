package com.calnelor.phoenix.pim.service;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSON;
import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.phoenix.pim.bean.InvoiceSendRecordDTO;
import com.calnelor.phoenix.pim.client.FunctionPointClient;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAttachImagesRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.PimComplianceRow;
import com.calnelor.phoenix.pim.client.model.PimDistributeAuthResult;
import com.calnelor.phoenix.pim.client.model.PimDistributeDetailBean;
import com.calnelor.phoenix.pim.client.model.PimDistributeResultNew;
import com.calnelor.phoenix.pim.client.model.PimDistributeVerifyResult;
import com.calnelor.phoenix.pim.client.model.SecondHandCarInfo;
import com.calnelor.phoenix.pim.client.model.VehicleBean;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.DataTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.config.PubSubProperties;
import com.calnelor.phoenix.pim.event.PublishInvoiceCompletedEvent;
import com.calnelor.phoenix.pim.log.LogUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceBusinessDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.EventTypeEnum;
import com.calnelor.phoenix.tools.enums.InvoiceSendTypeEnum;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsOptionsRequest;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
  private PimInvoiceBusinessDao pimInvoiceBusinessDao;

  @Autowired
  private PimExternalService pimExternalService;

  @Autowired
  private PimCommonService pimCommonService;

  @Autowired
  private PimQueryService pimQueryService;

  @Autowired
  private CooperationTools cooperationTools;

  @Value("${pim.isPlatform:1}")
  private String isPlatform;

  @Autowired
  private JanusProperties janusProperties;

  @Autowired
  private PimSendMapper pimSendMapper;

  @Autowired
  private UcenterClient ucenterClient;

  @Value("${platform.supportMultiTenant:1}")
  private Integer supportMultiTenant;

  @Autowired
  private FunctionPointClient functionPointClient;

  @Autowired
  private PubSubProperties pubSubProperties;

  @Value("#{'${offlineAuth.sendTenantId.list:}'.empty ? null : '${offlineAuth.sendTenantId.list:}'.split(',')}")
  private List<Long> sendTenantId;

  @Autowired
  private SwitchService switchService;

  @Value("#{'${sendInvoiceTypes.list:qc,qs,cz,sz}'.empty ? null : '${sendInvoiceTypes.list:qc,qs,cz,sz}'.split(',')}")
  private List<String> sendInvoiceTypes;

  @Autowired
  private ApplicationEventPublisher eventPublisher;


  /**
   * 发票数据下发.
   *
   * @param invoiceEntity 数据源信息
   * @param reqFrom 请求来源
   */
  public void sendJanus(PimInvoiceMainEntity invoiceEntity, int reqFrom, String dataType, String taskId, String customerNo,
      Map<String, Object> headers) {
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
      LogUtil.attachStopPubInvoice(true);
      return;
    }
    Long invoiceId = invoiceEntity.getId();
    logger.info("数据下发给下游执行开始,invoiceId:{},reqFrom:{}", invoiceId, reqFrom);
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

    clearInvoiceCode(distributeResult);
    // 请求数据下发给下游
    try {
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
      if (!PimConstants.NONEED_SEND_JANUS.equals(reqFrom)) {
        sendFlag = cooperationTools.sendCooperation(janusProperties.getQueueName(), invoiceJson, map);
        build.setSendType(InvoiceSendTypeEnum.SEND_JANUS.code());
        build.setSendStatus(sendFlag ? 1 : 2);
        pimCommonService.saveInvoiceSendRecord(build);
      }
      if (PimOriginEnum.VERIFY.code().equals(reqFrom)) {
        Response verifyResponse = Response.ok("验真成功");
        if (MapUtil.isNotEmpty(headers)) {
          String verifyProperty = NullableUtil.toStringValue(headers.get("verifyProperty"), "");
          map.put("verifyProperty", verifyProperty);
        }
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
}
