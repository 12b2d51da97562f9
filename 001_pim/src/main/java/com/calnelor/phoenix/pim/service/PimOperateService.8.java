package com.calnelor.phoenix.pim.service;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.CustomFieldBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceBean;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.model.MsImportModifyPaymentStatusDataRequest;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateModel;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDealIncomplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateEffectiveTaxAmountRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.DownloadTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimHangStatus;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.UUID;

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
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimInvoiceDownloadDao pimInvoiceDownloadDao;

    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    PimAsyncService pimAsyncService;

    @Autowired
    PimOperateMapper pimOperateMapper;

    @Transactional
    public MsPimInvoiceResponse deleteAttachImages(MsPimInvoiceDeleteAttachImagesRequest request) {

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<Long> imageIdList = request.getImageIds();
        if(CollectionUtils.isEmpty(imageIdList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("影像ID列表不能为空");
        }
        // 影像附件信息
        PimInvoiceAttachImageExample attachImageExample = new PimInvoiceAttachImageExample();
        attachImageExample.or().andIdIn(imageIdList);
        PimInvoiceAttachImageEntity attachImageEntityU = new PimInvoiceAttachImageEntity();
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
        int result = pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
        logger.debug("修改付款状态更新， 影响行数 为：{}",result);
        addOperateInvoiceHistory(updateEntity.getId(),4,1,userId,userName,opRemark);
    }

    @Transactional(rollbackFor = Exception.class)
    public void updateHangInfo(PimInvoiceBean entity) {
        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(entity.getId());
        updateEntity.setHangStatus(entity.getHangStatus());
        updateEntity.setHangRemark(entity.getHangRemark());
        updateEntity.setAuthTaxPeriod(entity.getAuthTaxPeriod());
        if (StringUtils.isNotEmpty(entity.getEffectiveTaxAmount())) {
            updateEntity.setEffectiveTaxAmount(new BigDecimal(entity.getEffectiveTaxAmount()));
        }
        if (null != entity.getAuthUse()) {
            updateEntity.setAuthUse(entity.getAuthUse());
        }
        Date timeNow =  new Date();
        updateEntity.setUpdateTime(timeNow);
        updateEntity.setFlushTime(timeNow);

        int result = pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
        logger.info("更新发票挂起状态，id:{}, 影响行数为：{}", entity.getId(), result);
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse updateHangInfo(MsUpdateHangInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(request.getInvoiceIds()) || null == request.getHangStatus()) {
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message());
        }
        try {
            // 校验挂起状态是否合法
            PimHangStatus.fromCode(request.getHangStatus());
        } catch (Exception e) {
            return response.code(ResultCode.PARAM_IS_INVALID.code()).message(ResultCode.PARAM_IS_INVALID.message());
        }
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
            response.code(0).message("失败");
        }
        return response;
    }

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
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectOneByExample(example);
        logger.info("执行自定义字段更新操作, invoiceEntity{}", invoiceEntity);

        //按自定义字段类型找到实体字段，并通过反射赋值
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        Class invoiceClass = entity.getClass();
        Field field = invoiceClass.getDeclaredField(customFieldBean.getCustomFieldType());
        field.setAccessible(true);
        field.set(entity, customFieldBean.getCustomFieldValue());

        //增加业务标识
        if (customFieldBean.getCustomFieldType().equals("ext4")) {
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
}
