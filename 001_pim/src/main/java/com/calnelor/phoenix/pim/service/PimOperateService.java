package com.calnelor.phoenix.pim.service;
import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.PurconfigGroupClient;
import com.calnelor.phoenix.pim.client.SalesbillClient;
import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceFiltersConditionRequest;
import com.calnelor.phoenix.pim.client.model.MsOpsInvoiceRequestField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceLoseRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRetreatRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimResendInvoiceRequest;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimLoseStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.RetreatStyleEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.common.mapstuct.UserInfoMapper;
import com.calnelor.phoenix.pim.common.util.OpsOperationManagerHelpers;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomExportDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.multicommand.AddOperLogCommand;
import com.calnelor.phoenix.pim.service.multicommand.InvoiceCommand;
import com.calnelor.phoenix.tools.enums.InvoiceSendTypeEnum;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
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

    @Autowired
    InvoiceCommand deleteScanImageAndInvoiceCommand;

    @Autowired
    InvoiceCommand deleteScanImageCommand;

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

    @Autowired
    private RetreatStyleProperty retreatStyleProperty;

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

    @Autowired
    private SwitchService switchService;

    @Autowired
    private ApplicationEventPublisher eventPublisher;

    /**
     * 发送验真
     */
    public MsPimInvoiceMultiResponse verify(MsPimInvoiceVerifyRequest request) {
        MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
        List<Long> invoiceIdList = request.getInvoiceIds();
        if (CollectionUtils.isEmpty(invoiceIdList)){
            return response.code(Response.Fail).message("发票ID列表为空");
        }

        PimInvoiceMainExtExample mainExample = new PimInvoiceMainExtExample();
        mainExample.or()
                .andIdIn(invoiceIdList);
        Arrays.asList("id", "invoice_no", "invoice_code", "invoice_type", "status",
                "paper_drew_date", "amount_without_tax", "tax_amount", "amount_with_tax",
                "check_code", "seller_tax_no", "purchaser_group_id", "veri_status", "special_invoice_flag")
                .forEach(mainExample::addField);
        List<PimInvoiceMainEntity> invoiceMainEntityList = pimInvoiceMainDaoExt.selectByExample(mainExample);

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
        opsRequest.setSendType(Arrays.asList(InvoiceSendTypeEnum.SEND_JANUS.code()));
        List<MsOpsInvoiceRequestField> filters = new ArrayList<>();
        MsOpsInvoiceRequestField field = new MsOpsInvoiceRequestField();
        field.setFieldName("id");
        field.setFieldQueryType(OpsOperationManagerHelpers.FieldQueryType.Checkbox.value());
        List<String> ids = request.getInvoiceIds().stream().map(id -> String.valueOf(id)).collect(Collectors.toList());
        field.setValue(ids);
        filters.add(field);
        opsRequest.setFilters(filters);
        return opsInvoiceService.opsInvoiceResend(opsRequest);
    }

    /**
     * 取消退票
     */
    @Transactional
    public MsPimInvoiceMultiResult unRetreat(Long invoiceId, MsPimInvoiceRetreatRequest request){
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
        updateRetreatStyle(invoiceEntity, request.getUserGroupId(), RetreatStyleEnum.EMPTY);
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntity, invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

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

        updateRetreatStyle(invoiceEntityU, invoiceEntity.getPurchaserGroupId(), RetreatStyleEnum.PAGE);
        if (pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        addOperateInvoiceHistory(invoiceId, 16, 1, request.getRetreatUserId(), request.getRetreatUserName(), request.getRetreatRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 退票特殊数据处理
     */
    private void retreatHandlerAddtionalProperties(String configGroupIds, String groupId, PimInvoiceMainEntity invoiceEntityU) {
        if (!StringUtils.isEmpty(configGroupIds)){
            String[] groupids = configGroupIds.split(",");
            if (ArrayUtils.contains(groupids, groupId)) {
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

        addOperateInvoiceHistory(invoiceId, 10, 1, request.getFreezeUserId(), request.getFreezeUserName(), request.getFreezeRemark());

        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

}
