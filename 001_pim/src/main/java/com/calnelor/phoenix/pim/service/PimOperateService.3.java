package com.calnelor.phoenix.pim.service;
import cn.hutool.json.JSONUtil;
import com.google.common.collect.Lists;
import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.InvoiceExportBean;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaveCustomExportRequest;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.AuthCancelEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomExportDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.AuthUseEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@EnableConfigurationProperties(RetreatStyleProperty.class)
public class PimOperateService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimOperateService.class);

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimInvoiceCustomExportDao pimInvoiceCustomExportDao;

    @Autowired
    PimCommonService pimCommonService;

    @Autowired
    PimSettings pimSettings;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimOperateMapper pimOperateMapper;

    @Autowired
    PimQueryService pimQueryService;

    @Autowired
    EsQueryService esQueryService;

    @Autowired
    private PurconfigFieldOpenClient fieldOpenClient;

    @Autowired
    private SwitchService switchService;

    @Transactional
    public MsPimInvoiceMultiResult auth(Long invoiceId, MsPimInvoiceAuthRequest request) {
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        //1、校验参数
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("认证状态", request.getAuthStatus(), 2,
            new Object[] {PimAuthStatusEnum.DEFAULT.code(),
                PimAuthStatusEnum.NOT_ALLOW.code(),
                PimAuthStatusEnum.PRE_AUTH.code(),
                PimAuthStatusEnum.IN_AUTH.code(),
                PimAuthStatusEnum.SUCCESS_AUTH.code(),
                PimAuthStatusEnum.FAIL_AUTH.code(),
                PimAuthStatusEnum.ABNORMAL_AUTH.code()}
        ));
        validBean.addField(new PimValidField("认证业务日期", request.getAuthBussiDate(), 4,
            "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"
        ));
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
        Integer calAuthStatus = pimCommonService.calculateAuthStatus(request.getAuthStatus(), invoiceEntity);
        logger.info("发票认证状态更新计算后，invoiceId[{}],calAuthStatus[{}]", invoiceId, calAuthStatus);
        invoiceEntityU.setAuthStatus(calAuthStatus);
        invoiceEntityU.setAuthRemark(request.getAuthRemark());
        invoiceEntityU.setAuthStyle(request.getAuthStyle());
        invoiceEntityU.setAuthSyncStatus(request.getAuthSyncStatus());
        Integer authUse = request.getAuthUse();
        if (authUse != null) {
            invoiceEntityU.setAuthUse(authUse);
        }
        //取消不勾选，则需要清空原因
        if (AuthUseEnum.REMOVE_NO_CHECK.value().equals(authUse)) {
            invoiceEntityU.setBdkReason("");
        }
        //未勾选的，有原因则保存
        if (AuthUseEnum.NO_CHECK.value().equals(authUse) && StringUtils.isNotEmpty(request.getBdkReason())) {
            invoiceEntityU.setBdkReason(request.getBdkReason());
        }
        invoiceEntityU.setAuthBussiDate(request.getAuthBussiDate());
        invoiceEntityU.setAuthTaxPeriod(request.getAuthTaxPeriod());
        if (request.getAuthRequestTime() != null &&
            request.getAuthRequestTime().compareTo(Long.valueOf(0L)) > 0) {
            invoiceEntityU.setAuthRequestTime(new Date(request.getAuthRequestTime()));
        }
        if (request.getAuthResponseTime() != null &&
            request.getAuthResponseTime().compareTo(Long.valueOf(0L)) > 0) {
            invoiceEntityU.setAuthResponseTime(new Date(request.getAuthResponseTime()));
        }
        if (AuthUseEnum.REMOVE_CHECK.value().equals(authUse) ||
            AuthUseEnum.REMOVE_NO_CHECK.value().equals(authUse)) {
            invoiceEntityU.setSellerViewImageFlag(AuthCancelEnum.AUTH_CANCEL.code());
        }
        invoiceEntityU.setAuthRequestUserName(request.getAuthRequestUserName());
        //解冻状态
        invoiceEntityU.setFreezeStatus(PimFreezeStatusEnum.NOT_FREEZE.code());
        //立即刷新状态
        invoiceEntityU.setFlushTime(new Date());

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
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, actionFrom, actionType, opUserId, opUserName, opRemark);
        logger.info("新增发票操作记录执行完毕，invoiceId[{}]， actionFrom:[{}]，actionType:[{}]",
            invoiceId, actionFrom, actionType);
    }

    @Transactional
    public MsPimInvoiceResponse saveCustomExport(MsPimInvoiceSaveCustomExportRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<MsPimInvoiceCustomExportField> fieldList = request.getFields();
        if(CollectionUtils.isEmpty(fieldList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("保存字段列表不能为空");
        }
        String dataCaseName = null;
        for(MsPimInvoiceCustomExportField field : fieldList){
            if(field.getFieldReaddFlag() == 0){
                try{
                    dataCaseName = pimCommonService.switchCamelToData(field.getFieldKey());
                }catch (Exception e){
                    logger.error("转换数据库字段名异常！fieldKey[{}],dataCaseName[{}]", field.getFieldKey(), dataCaseName, e);
                }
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

        PimInvoiceCustomExportExample exportExampleD = new PimInvoiceCustomExportExample();
        exportExampleD.or().andPageIdEqualTo(request.getPageId())
            .andGroupIdEqualTo(request.getDeleteGroupId())
            .andUserIdEqualTo(request.getDeleteUserId());
        pimInvoiceCustomExportDao.deleteByExample(exportExampleD);
        return response.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    public MsPimInvoiceResponse downloadCustomExport(MsPimInvoiceDownloadCustomExportRequest request) {
        logger.info("downloadCustomExport,param:{}", JSONUtil.toJsonStr(request));

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID", request.getDownloadGroupId(), 1));
        validBean.addField(new PimValidField("下载用户ID", request.getDownloadUserId(), 1));
        validBean.addField(new PimValidField("分组ID", request.getGroupId(), 1));
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        List<Long> orgIds=request.getOrgIds();

        if (CollectionUtils.isEmpty(orgIds)) {
            return response.code(Response.Fail).message("没有导出权限");
        }
        Long seriesNo = request.getGroupId();
        List<CustomExportDTO> customExports = fieldOpenClient.getExportTemplate(seriesNo);
        if (CollectionUtils.isEmpty(customExports)) {
            return response.code(Response.Fail).message(String.format("根据套系编号(%s)获取导出套系为空", seriesNo));
        }

        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(),
                request.getDownloadType(), null, "xlsx", request.getDownloadGroupId(),
                request.getDownloadUserId(), request.getDownloadUserName(), "自定义导出Excel下载中");
        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();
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
        MsPimInvoiceGetPageResponse page = esQueryService.getPage(getPageRequest, false);
        Long total = NullableUtil.toLongValue(page.getTotal(),0L);
        if (total.compareTo(Long.valueOf(pimSettings.getMaxCustomExportNum())) > 0) {
            return response.code(Response.Fail).message(String.format("已超导出条数上限(%s张)", Long.valueOf(pimSettings.getMaxCustomExportNum())));
        }
        if (total == 0L) {
            return response.code(Response.Fail).message("导出失败,根据条件查询不到发票");
        }
        InvoiceExportBean build = InvoiceExportBean.builder()
                .customExportDTOS(customExports)
                .downloadEntity(downloadEntity)
                .total(total)
                .request(request)
                .build();

        rabbitmqService.sendByTopicExchange("pim.export.invoice.queue", JsonUtils.writeObjectToJson(build));

        return response.code(MSResponse.OK).message("正在导出......,请您稍后到消息中心查看!");

    }
}
