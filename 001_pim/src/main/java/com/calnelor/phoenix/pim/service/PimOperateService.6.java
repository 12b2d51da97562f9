package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimInReqStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnResultEnum;
import com.calnelor.phoenix.pim.common.exception.PimCustomException;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceExtendEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Service;

@Service
@EnableConfigurationProperties(RetreatStyleProperty.class)
public class PimOperateService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimOperateService.class);

    @Autowired
    IDGenerator idGenerator;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    RabbitmqService rabbitmqService;
    @Autowired
    PimRedisUtil pimRedisUtil;
    @Autowired
    PimInvoiceInReqDao pimInvoiceInReqDao;
    @Autowired
    PimInvoiceLogDao pimInvoiceLogDao;

    /**
     * 不涉及更换发票代码和发票号码的修改逻辑
     */
    private MsPimInvoiceModifyResponse modifyWithoutCodeOrNo(PimInvoiceMainEntity unionEntity, List<MsPimInvoiceField> fieldList, MsPimInvoiceModifyRequest request){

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
            if (customDictEntity.getMainStoreFlag() == 0) {
                modifyMain = true;
                PimBeanUtil.setObjectValue(invoiceEntity, field.getFieldValue(), field.getFieldKey());
            } else if (customDictEntity.getMainStoreFlag() == 1) {
                modifyExtend = true;
                PimBeanUtil.setObjectValue(invoiceExtendEntity, field.getFieldValue(), field.getFieldKey());
            }
        }

        String lockKey = pimRedisUtil.getInvoiceLockKey(unionEntity.getInvoiceCode(),unionEntity.getInvoiceNo(),unionEntity.getAllElectricInvoiceNo());
        String lockValue = UUID.randomUUID().toString();
        try{
            if(!pimRedisUtil.tryGetDistributedLock(lockKey,lockValue,60*1000,2,5000L)){

                logger.info("发票修改--获取执行锁失败，lockKey[{}],lockValue[{}]",lockKey,lockValue);
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("获取执行锁失败！");
            }
            logger.info("发票修改--获取执行锁成功，lockKey[{}],lockValue[{}]",lockKey,lockValue);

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
            addOperateInvoiceHistory(request.getInvoiceId(),4,1,request.getModifyUserId(),request.getModifyUserName(),opRemark);
            //同步识别服务
            sendSyncRecognizeMQMsg(request.getInvoiceId());
        }catch (Exception e){
            logger.error("发票修改--获取执行锁或业务处理异常",e);
            throw new PimCustomException("发票修改--获取执行锁或业务处理异常");
        }finally {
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

        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();

        //校验是否存在发票B，有做相应处理
        PimInvoiceMainExample invoiceExampleB = new PimInvoiceMainExample();
        invoiceExampleB.or().andInvoiceCodeEqualTo(invoiceCodeB).andInvoiceNoEqualTo(invoiceNoB).andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        if(pimInvoiceMainDao.countByExample(invoiceExampleB)>0){

            PimInvoiceMainEntity invoiceEntityB = pimInvoiceMainDao.selectOneByExample(invoiceExampleB);
            if(invoiceEntityB == null){
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("待修改发票获取失败！");
            }
            logger.info("发票修改--存在发票B,invoiceIdB[{}]",invoiceEntityB.getId());

            //根据请求参数判断
            if(!request.getOrgIds().contains(invoiceEntityB.getPurchaserOrgId())){
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("无权限修改,发票代码["+invoiceCodeB+"] 发票号码["+invoiceNoB+"]！");
            }

            //认证中的票不允许操作
            if(PimAuthStatusEnum.IN_AUTH.code().equals(invoiceEntityB.getAuthStatus())){
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票认证中，不可修改！");
            }

            //筛选结果已认证需提醒处理
            if(PimAuthStatusEnum.SUCCESS_AUTH.code().equals(invoiceEntityB.getAuthStatus())){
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

        response = modifySendSyncForB(invoiceA,request,invoiceCodeB,invoiceNoB);
        if(!ResultCode.SUCCESS.getCode().equals(response.getCode())){
            logger.info("发票修改--调用发票B报文同步逻辑失败，invoiceId:{} 原因：{}",request.getInvoiceId(),response.getMessage());
            return response;
        }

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

        PimInvoiceLogEntity invoiceLogEntityB = pimInvoiceLogDao.selectByPrimaryKey(inReqEntityA.getId());
        if(invoiceLogEntityB == null){
            return response.code(ResultCode.DATA_IS_WRONG.code()).message("修改失败，获取最后扫描报文失败");
        }
        logger.info("发票修改--将发送给B的修改前报文：{}",invoiceLogEntityB.getLogJson());
        MsPimInvoiceSyncRecognizeRequest recognizeRequest = JSON.parseObject(invoiceLogEntityB.getLogJson(),MsPimInvoiceSyncRecognizeRequest.class);
        recognizeRequest.setMsgId(idGenerator.nextId());
        recognizeRequest.setReqFrom(PimOriginEnum.RECOGNIZE_MAKEUP.code());
        MsPimInvoiceSyncRecognizeMain recognizeMain = recognizeRequest.getInvoiceMain();

        List<MsPimInvoiceField> fieldList = request.getFields();
        for(MsPimInvoiceField field : fieldList){
            PimBeanUtil.setObjectValue(recognizeMain,field.getFieldValue(),field.getFieldKey());
        }
        //设置新的发票代码和发票号码
        recognizeMain.setInvoiceCode(invoiceCodeB);
        recognizeMain.setInvoiceNo(invoiceNoB);

        String recognizeMsgForB = JSON.toJSONString(recognizeRequest);
        logger.info("发票修改--将发送给B的修改后报文：{}",recognizeMsgForB);

        rabbitmqService.sendByTopicExchange("pim.req.recognize.queue",recognizeMsgForB);
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }
}
