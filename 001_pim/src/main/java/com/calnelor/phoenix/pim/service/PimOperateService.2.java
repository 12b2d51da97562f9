package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillChargeUpStatusRequest;
import com.calnelor.phoenix.pim.bean.BusinessStatusBean;
import com.calnelor.phoenix.pim.bean.MtcSalesbillBean;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.SalesbillClient;
import com.calnelor.phoenix.pim.client.model.MsCustomFieldAlterRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceChargeUpRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaleConfirmRequest;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.BusinessTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSaleConfirmStatusEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.JsonUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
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
    PimInvoiceMainDao pimInvoiceMainDao;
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

    @Transactional
    public MsPimInvoiceMultiResult chargeUp(Long invoiceId, MsPimInvoiceChargeUpRequest request) {

        MsPimInvoiceMultiResult result=new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        PimValidBean validBean=new PimValidBean();
        validBean.addField(new PimValidField("记账备注",request.getChargeUpRemark(),
                3,100));
        validBean.addField(new PimValidField("记账状态",request.getChargeUpStatus(),
                2,new Object[]{PimChargeUpStatusEnum.NOT_CHARGE_UP.code(),PimChargeUpStatusEnum.CHARGE_UP.code()}));
        validBean.addField(new PimValidField("记账所属期",request.getChargeUpPeriod(),
                4,"^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"));
        String validResult=validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message(validResult);
        }

        PimInvoiceMainExample invoiceExample=new PimInvoiceMainExample();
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

    @Transactional
    public MsPimInvoiceMultiResult customFieldAlter(Long invoiceId, MsCustomFieldAlterRequest request) {
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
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
            Field field = invoiceClass.getDeclaredField(request.getCustomField());
            field.setAccessible(true);
            field.set(entity, request.getCustomFieldValue());
            entity.setId(invoiceId);
            entity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return result.code(ResultCode.PARAM_TYPE_BIND_ERROR.getCode()).
                    message(ResultCode.PARAM_TYPE_BIND_ERROR.getMessage());
        }
        //自定义字段21需添加操作日志
        if("ext21".equals(request.getCustomField())){
            this.addOperateInvoiceHistory(invoiceId, 20, 1, request.getOperateUserId(), request.getOperateUserName(),
                    "自定义字段修改");
        }
        return result.code(ResultCode.SUCCESS.getCode())
                .message("成功");
    }

    @Transactional
    public void outBusinesStatusUpdate(BusinessStatusBean businessStatusBean) throws Exception {
        logger.info("outBusinesStatusUpdate 入参:{}", businessStatusBean);
        int businessType = businessStatusBean.getBusinessType();
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = invoiceExample.or();
        if(!CommonUtils.isEmpty(businessStatusBean.getInvoiceNo())){
            criteria.andInvoiceNoEqualTo(businessStatusBean.getInvoiceNo());
        }
        if(!CommonUtils.isEmpty(businessStatusBean.getInvoiceCode())){
            criteria.andInvoiceCodeEqualTo(businessStatusBean.getInvoiceCode());
        }

        criteria.andPurchaserGroupIdEqualTo(businessStatusBean.getGroupId());
        criteria.andStatusNotEqualTo(9);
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
                PimInvoiceMainEntity invoiceEntity=new PimInvoiceMainEntity();
                if(BusinessTypeEnum.AUDIT.code().equals(businessType)){
                    invoiceEntity.setAuditStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setBussinessNo(businessStatusBean.getBussinessNo());
                }else if(BusinessTypeEnum.PAYMENT.code().equals(businessType)){
                    invoiceEntity.setPaymentStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setPaymentNo(businessStatusBean.getBussinessNo());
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
                    invoiceEntity.setChargeUpAmount(new BigDecimal(businessStatusBean.getBusinessAmount()));
                }else if(BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)){
                    invoiceEntity.setChargeUpStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setChargeUpNo(businessStatusBean.getChargeUpNo());
                    invoiceEntity.setChargeUpPeriod(businessStatusBean.getBusinessDate());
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
                if(result == 1 && BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)){
                    MsResponse msResponse = matchClient.getSalesbillByNo(businessStatusBean.getBussinessNo(),pimInvoiceEntity.getPurchaserCompanyId());
                    if(ResultCode.SUCCESS.code().equals(msResponse.getCode())){
                        String json = JsonUtils.writeObjectToJson(msResponse.getResult());
                        MtcSalesbillBean mtcSalesbillBean = (MtcSalesbillBean) JsonUtils.writeJsonToObject(json, MtcSalesbillBean.class);
                        cooperationService.sendInvoiceToFundplan(id,String.valueOf(mtcSalesbillBean.getCreateTime().getTime()));
                    }
                }

                // 提交后异步触发认证条件重算并协同下发
                transactionalEventService.callNewAsyncTxAfterCommit(() -> {
                    try {
                        pimSyncCommonService.triggerCalAuthSatisfyStatus(pimInvoiceEntity.getId());
                    } catch (Exception e) {
                        logger.warn("outBusinesStatusUpdate触发认证条件重算异常", e);
                    }

                    logger.info("outBusinesStatusUpdate 协同下发");
                    pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(pimInvoiceEntity.getId()), 0, "", "", "");
                });
            }
        }

    }

    @Transactional
    public MsPimInvoiceMultiResult saleConfirm(Long invoiceId, MsPimInvoiceSaleConfirmRequest request) {
        MsPimInvoiceMultiResult result=new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);

        PimValidBean validBean=new PimValidBean();
        validBean.addField(new PimValidField("核销单号",request.getSaleConfirmNo(),
                3,50));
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
}
