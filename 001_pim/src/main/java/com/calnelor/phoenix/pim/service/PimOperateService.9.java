package com.calnelor.phoenix.pim.service;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillItemRequest;
import com.calnelor.phoenix.pim.bean.BusinessStatusBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.TurnOutBean;
import com.calnelor.phoenix.pim.client.PurconfigGroupClient;
import com.calnelor.phoenix.pim.client.SalesbillClient;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomFieldAlterRequest;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceInfo;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.phoenix.tools.enums.TurnOutStatusEnum;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponse;
import com.calnelor.purconfig.client.model.MsConfigItemFieldEnumResponseResult;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@EnableConfigurationProperties({ RetreatStyleProperty.class })
public class PimOperateService extends BaseService{
    private static final Logger logger = LoggerFactory.getLogger(PimOperateService.class);


    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    SalesbillClient salesbillClient;

    @Autowired
    TransactionalEventService transactionalEventService;

    @Autowired
    PimQueryService pimQueryService;

    @Autowired
    private PimInvoiceHistoryDao pimInvoiceHistoryDao;

    @Autowired
    private PurconfigGroupClient purconfigGroupClient;

    @Autowired
    private RedisUtil redisUtil;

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
        if(Objects.isNull(entity)){
            return;
        }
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
        historyEntity.setOpUserId(turnOutBean.getUserId());
        historyEntity.setOpUserName(turnOutBean.getUserName());
        historyEntity.setOpTime(new Date());
        historyEntity.setInvoiceId(entity.getId());
        historyEntity.setId(idGenerator.nextId());
        historyEntity.setActionFrom(40);
        pimInvoiceHistoryDao.insertSelective(historyEntity);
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
            if(1 < invoiceIds.size()){
                PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
                example.createCriteria().andIdIn(invoiceIds);
                Arrays.asList("id","tax_amount").forEach(example::addField);
                List<PimInvoiceMainEntity> entities = pimInvoiceMainDaoExt.selectByExample(example);
                entities.forEach(r ->{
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
        Long opUserId = request.getUserInfo().getSysUserId();
        String opUserName = request.getUserInfo().getSysUserName();
        String opRemark = historyRemark;
        invoiceIds.forEach(r ->{
            PimInvoiceMainEntity entity1 = new PimInvoiceMainEntity();
            entity1.setId(r);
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
        pimInvoiceMainDao.batchInsertSelective(newEntities, columns);
    }


    public MsPimInvoiceResponse updateBusinessTag(MsPimInvoiceRequest request, String businessTag) {

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // 业务 field 校验
        if(CollectionUtils.isEmpty(request.getOrgIds())){
            response.setCode(ResponseStatusEnum.PARAM_IS_BLANK.getCode());
            response.setMessage(ResponseStatusEnum.PARAM_IS_BLANK.getMsg());
            return response;
        }

        List<MsConfigItemFieldEnumResponseResult> fieldEnumConfig = getFieldEnumConfig(request.getGroupId(), "business_tag");
        if(CollectionUtils.isEmpty(fieldEnumConfig)){
            response.setCode(ResponseStatusEnum.INTERFACE_INNER_INVOKE_ERROR.getCode());
            response.setMessage("获取业务类型枚举值异常！");
            return response;
        }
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
        if(CollectionUtils.isNotEmpty(request.getInvoiceList())){
            pimInvoiceMainDao.updateByExampleSelective(entity,example);
        }
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        return response;
    }

    public List<MsConfigItemFieldEnumResponseResult> getFieldEnumConfig(Long groupId, String fieldName) {
        String key = PimConstants.getFieldEnumKey(groupId,fieldName);
        if(redisUtil.hasKey(key)){
            Object o = redisUtil.get(key);
            return (List<MsConfigItemFieldEnumResponseResult>)o;
        }
        MsConfigItemFieldEnumResponse config = purconfigGroupClient.getConfigItemFieldEnum(fieldName, groupId);
        if (Objects.compare(Integer.valueOf(ResponseStatusEnum.SUCCESS.getCode()), config.getCode(), Integer::compareTo) != 0) {
            return Lists.newArrayList();
        }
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
        long scanSum = list.stream().filter(msPimInvoiceRow -> Objects.equals(msPimInvoiceRow.getInvoiceOrig(),PimOriginEnum.RECOGNIZE.code())).count();
        long otherSourceSum = list.stream().filter(msPimInvoiceRow -> !Objects.equals(msPimInvoiceRow.getInvoiceOrig(),PimOriginEnum.RECOGNIZE.code())).count();
        if(otherSourceSum > 0 && scanSum > 0){
            return response.code(Response.OK).message("当前选中"  + request.getInvoiceIds().size()+ "发票" + "，" + otherSourceSum+"张发票存在多个来源，只能删除影像信息，"+ scanSum +"张发票只存在影像来源，可以删除发票全部信息");
        }
        if(otherSourceSum > 0 && scanSum == 0){
            return response.code(Response.OK).message("存在其他来源，当前只能删除影像信息！");
        }
        return response.code(Response.OK).message("请确认是否删除发票信息。");
    }

}
