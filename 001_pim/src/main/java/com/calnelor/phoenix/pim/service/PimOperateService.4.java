package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.CustomsExportBean;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAbnormalInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyBizTagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyOrgRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.DownloadTypeEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimToSellerDistributeCallable;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.util.CheckCustomFieldUtil;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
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
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimInvoiceDownloadDao pimInvoiceDownloadDao;

    @Autowired
    PimSettings pimSettings;

    @Autowired
    RabbitmqService rabbitmqService;
    
    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimAsyncService pimAsyncService;
    
    @Autowired
    RuleService ruleService;

    @Autowired
    PimOperateMapper pimOperateMapper;
    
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
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        CustomsExportBean customsExportBean = new CustomsExportBean();
        customsExportBean.setDownloadEntity(downloadEntity);
        customsExportBean.setRequest(request);
        rabbitmqService.sendByTopicExchange("pim.customs.export.invoice.queue", JsonUtils.writeObjectToJson(customsExportBean));
        return response.code(MSResponse.OK).message("导出需要等待，请到【下载中心】进行下载");
    }
    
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
        if (CollectionUtils.isEmpty(request.getFileType())) {
        	//如果未指定下载文件类型，默认为0
        	request.setFileType(Lists.newArrayList("0"));
        }
        if (request.getDownloadUserId() == null) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载用户ID不能为空");
        }
        if (request.getInvoiceIds().size() > pimSettings.getMaxDownloadImagsNum()) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载总数不能超过" + pimSettings.getMaxDownloadImagsNum());
        }
        //插入下载请求记录
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(), DownloadTypeEnum.TYPE_ZERO.type()
                ,UUID.randomUUID().toString(), "zip", request.getDownloadGroupId(), request.getDownloadUserId()
                , request.getDownloadUserName(), "影像下载中");
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1) {
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        //开始异步下载
        pimAsyncService.handleDownloadImages(downloadEntity, request);
        return response.code(ResultCode.SUCCESS.getCode()).message("正在导出,请您稍等至右上角消息中心下载!");
    }
    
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
        if (request.getImages().size() > pimSettings.getMaxDownloadImagsNum()) {
        	return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("下载总数不能超过" + pimSettings.getMaxDownloadImagsNum());
        }
        //插入下载请求记录
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(), DownloadTypeEnum.TYPE_SIX.type()
                ,UUID.randomUUID().toString(), "zip", request.getDownloadGroupId(), request.getDownloadUserId()
                , request.getDownloadUserName(), "影像下载中");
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
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        //验证参数有效合法性
        if(CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("权限组织不能为空");
        }
        if(CollectionUtils.isEmpty(request.getInvoiceIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID列表不能为空");
        }
        if(!PimCommonTools.isEdit(request.getPurchaserOrgId()) && !PimCommonTools.isEdit(request.getSellerSupplierOrgId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("待修改组织ID非法");
        }
        if(!PimCommonTools.isEdit(request.getModifyUserId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("修改人不能为空");
        }
        //验证组织权限
        PimInvoiceMainExample invoiceExample= new PimInvoiceMainExample();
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
        ThreadPoolManager.submitCustomL1(callable);
        //添加发票历史
        String opRemark = request.getModifyRemark();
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
			logger.error("自定义参数验证异常：{}", e.getMessage());
			response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage(CommonUtils.isEmpty(e.getMessage()) ? ResultCode.PARAM_IS_INVALID.getMessage() : e.getMessage());
            return response;
		}
        //修改自定义字段
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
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
}
