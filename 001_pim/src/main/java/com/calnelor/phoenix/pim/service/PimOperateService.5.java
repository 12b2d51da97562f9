package com.calnelor.phoenix.pim.service;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyDataOkFlagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequestInvoices;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnResultEnum;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.StreamUtils;
import com.calnelor.phoenix.pim.data.bo.InvoiceOperateProcessor;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@EnableConfigurationProperties({RetreatStyleProperty.class})
public class PimOperateService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimOperateService.class);

    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    PimExternalService pimExternalService;

    /**
     * 自定义字段修改
     */
    @Transactional
    public MsPimInvoiceOperateResponse modifyExt(MsPimInvoiceModifyExtRequest request) {
        logger.info("##### modifyBizTag 发票自定义字段修改 request: {}", request);
        //返回数据实例化
        MsPimInvoiceOperateResponse response = new MsPimInvoiceOperateResponse();

        //校验必要参数
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("权限组织不能为空");
        }
        if (!PimCommonTools.isEdit(request.getModifyUserId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("修改人不能为空");
        }

        List<MsPimInvoiceModifyExtRequestInvoices> invoices = request.getInvoices();
        if (CollectionUtils.isEmpty(invoices)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("待更新发票集合不能为空");
        }

        //整理数据,取出发票ID并保存校验权限
        List<Long> invoiceIds = StreamUtils.map(invoices, MsPimInvoiceModifyExtRequestInvoices::getInvoiceId);
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or()
                .andIdIn(invoiceIds)
                .andPurchaserOrgIdIn(request.getOrgIds());
        if (pimInvoiceMainDao.countByExample(invoiceExample) < new HashSet<>(invoiceIds).size()) {
            //无修改权限，返回
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("无修改权限");
        }

        //逐个发票进行更新处理
        InvoiceOperateProcessor operateProcessor = InvoiceOperateProcessor.buildModifyExtResult(invoices.size());
        Long modifyUserId = request.getModifyUserId();
        String modifyUserName = request.getModifyUserName();
        for (MsPimInvoiceModifyExtRequestInvoices invoice : request.getInvoices()) {
            //构建修改实体
            PimInvoiceMainEntity invoiceEntityU = buildInvoiceUpdateEntity(invoice, modifyUserId, modifyUserName);
            //刷新时间--触发监听
            invoiceEntityU.setFlushTime(new Date());

            //保存到数据库
            PimInvoiceMainExample updateExample = buildInvoiceIdUpdateExample(invoice.getInvoiceId());
            int updateResult = pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, updateExample);

            //记录处理结果
            operateProcessor.addOneModifyExtResult(invoice.getInvoiceId(), (updateResult == 1));
        }

        //生成返回结构
        return operateProcessor.toResponse();
    }

    /**
     * 构建发票实体，只更新可用字段
     */
    private PimInvoiceMainEntity buildInvoiceUpdateEntity(MsPimInvoiceModifyExtRequestInvoices invoice, Long modifyUserId, String modifyUserName) {
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setExt1(invoice.getExt1());
        invoiceEntityU.setExt2(invoice.getExt2());
        //操作人信息
        invoiceEntityU.setUpdateUserId(modifyUserId);
        invoiceEntityU.setUpdateUserName(modifyUserName);
        invoiceEntityU.setUpdateTime(new Date());

        return invoiceEntityU;
    }

    private PimInvoiceMainExample buildInvoiceIdUpdateExample(Long invoiceId) {
        PimInvoiceMainExample updateExample = new PimInvoiceMainExample();
        updateExample.createCriteria()
                .andIdEqualTo(invoiceId);

        return updateExample;
    }

    /**
     * 人工录入修改发票比对状态
     */
    @Transactional
    public MsPimInvoiceResponse modifyDataOkFlag(MsPimInvoiceModifyDataOkFlagRequest request) {
        //返回数据实例化
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();

        //校验必要参数
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("权限组织不能为空");
        }
        if (!PimCommonTools.isEdit(request.getModifyUserId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("修改人不能为空");
        }

        if (!PimCommonTools.isEdit(request.getInvoiceId())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("发票ID不能为空");
        }
        if (request.getRecogInfo() == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("用户录入信息不能为空");
        }

        //保存校验权限
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or()
                .andIdEqualTo(request.getInvoiceId())
                .andPurchaserOrgIdIn(request.getOrgIds());
        if (pimInvoiceMainDao.countByExample(invoiceExample) < 1L) {
            //无修改权限，返回
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("无修改权限");
        }

        //获取发票实体
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(request.getInvoiceId());
        if (invoiceEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("获取发票信息失败");
        }

        //获取发票代码号码
        String invoiceCode = invoiceEntity.getInvoiceCode();
        String invoiceNo = invoiceEntity.getInvoiceNo();

        //获取需要比对的数据
        List<MsPimInvoiceCompareInfoRow> compareInfoList = new ArrayList<>(3);
        //国税档信息
        MsPimInvoiceCompareInfoRow taxInfo = pimExternalService.getVerifyCompareInfo(invoiceCode, invoiceNo);
        if (taxInfo == null) {
            taxInfo = pimExternalService.getAuthCompareInfo(invoiceCode, invoiceNo);

        }
        if (taxInfo == null) {
            logger.info("发票比对结果修改--国税档信息未获取，invoiceId[{}]", request.getInvoiceId());
        } else {
            compareInfoList.add(taxInfo);
        }

        //销方协同档信息
        MsPimInvoiceCompareInfoRow sellerInfo = pimExternalService.getSellerCompareInfo(invoiceCode, invoiceNo);
        if (sellerInfo == null) {
            logger.info("发票比对结果修改--销方协同档信息未获取，invoiceId[{}]", request.getInvoiceId());
        } else {
            compareInfoList.add(sellerInfo);
        }

        //比对
        if (CollectionUtils.isEmpty(compareInfoList)) {
            logger.info("发票比对结果修改--国税和销方信息均未获取，invoiceId[{}]", request.getInvoiceId());
            return response.code(ResultCode.DATA_IS_WRONG.getCode())
                    .message("国税和销方信息均获取失败");
        }
        boolean compareResult = pimCommonService.compareInfo(request.getInvoiceId(), request.getRecogInfo(), compareInfoList);
        logger.info("发票比对结果修改--比对结果：compareResult[{}]", compareResult);
        if (!compareResult) {
            // 比对不一致
            return response.code(ResultCode.DATA_IS_WRONG.getCode())
                    .message("修改失败:信息比对不一致!");
        }

        //构造发票实体修改并进行更新
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(request.getInvoiceId());
        invoiceEntityU.setDataOkFlag(PimDataOkFlagEnum.SAME.code());
        //操作人信息
        invoiceEntityU.setUpdateUserId(request.getModifyUserId());
        invoiceEntityU.setUpdateUserName(request.getModifyUserName());
        Date timeNow = new Date();
        invoiceEntityU.setUpdateTime(timeNow);
        //刷新时间--触发监听
        invoiceEntityU.setFlushTime(timeNow);

        int opResult = pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
        if (opResult < 1) {
            // 未更新到记录
            return response.code(ResultCode.DATA_IS_WRONG.getCode())
                    .message("修改失败:无更新记录");
        }

        //保存操作历史
        String opRemark = request.getModifyRemark();
        if (StringUtils.isBlank(opRemark)) {
            opRemark = "修改比对结果";
        }
        addOperateInvoiceHistory(request.getInvoiceId(),
                4, 1,
                request.getModifyUserId(), request.getModifyUserName(),
                opRemark);

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /**
     * 进行发票字段的修改。
     * (区分是否修改了发票代码或号码)
     */
    @Transactional
    public MsPimInvoiceModifyResponse modify(MsPimInvoiceModifyRequest request) {
        //设置默认返回
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();

        //查找发票实体
        PimInvoiceMainExtExample unionExample = new PimInvoiceMainExtExample();
        unionExample.or()
                .andIdEqualTo(request.getInvoiceId())
                .andPurchaserOrgIdIn(request.getOrgIds());
        unionExample.addField("id").addField("invoice_code").addField("invoice_no").addField("invoice_orig").addField("auth_status");
        PimInvoiceMainEntity unionEntity = pimInvoiceMainDaoExt.selectOneByExample(unionExample);

        //判断是否认证中/已认证
        if (unionEntity == null) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        if (PimAuthStatusEnum.IN_AUTH.code().equals(unionEntity.getAuthStatus())) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票认证中，不可修改");
        } else if (PimAuthStatusEnum.SUCCESS_AUTH.code().equals(unionEntity.getAuthStatus())) {
            //若是已经认证
            //若前端已经给出是否继续的执行参数-执行用户设定
            //-若前端且没有是否继续的执行参数-警告前端
            if (PimWarnResultEnum.WARN_DO.code().equals(request.getDoIfAuthedForA())) {
                logger.info("发票修改--A票已认证，提醒用户是否继续！invoiceId:{}", request.getInvoiceId());
                return response.code(PimWarnEnum.WARN_INVOICE_A.code()).message(PimWarnEnum.WARN_INVOICE_A.msg());
            } else if (PimWarnResultEnum.NOT_DO.code().equals(request.getDoIfAuthedForA())) {
                logger.info("发票修改--A票已认证，用户选择不继续执行！invoiceId:{}", request.getInvoiceId());
                return response.code(ResultCode.DATA_IS_WRONG.code()).message("发票已认证，未执行修改");
            } else if (PimWarnResultEnum.SURE_DO.code().equals(request.getDoIfAuthedForA())) {
                logger.info("发票修改--A票已认证，用户选择继续执行！invoiceId:{}", request.getInvoiceId());
            } else {
                logger.info("发票修改--A票已认证，用户选择不继续执行！invoiceId:{}", request.getInvoiceId());
                return response.code(ResultCode.PARAM_IS_INVALID.code()).message("发票已认证，参数[doIfAuthedForA]不能为空！");
            }
        }

        //保存待更新的内容
        List<MsPimInvoiceField> fieldList = request.getFields();
        if (CollectionUtils.isEmpty(fieldList)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("待修改字段不能为空");
        }

        //遍历字段，进行权限验证并保存代码和号码
        String invoiceCode = null;
        String invoiceNo = null;
        PimInvoiceCustomDictEntity customDictEntity = null;
        for (MsPimInvoiceField field : fieldList) {
            customDictEntity = pimCommonService.getCustomDict(field.getFieldKey());
            if (customDictEntity == null || customDictEntity.getModifyFlag() != 1) {
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("字段" + field.getFieldKey() + "未配置修改权限");
            }

            if ("invoiceCode".equals(field.getFieldKey())) {
                invoiceCode = field.getFieldValue();
            } else if ("invoiceNo".equals(field.getFieldKey())) {
                invoiceNo = field.getFieldValue();
            }
        }

        //发票号码和发票代码
        if ((StringUtils.isBlank(invoiceCode)) || (StringUtils.isBlank(invoiceNo))) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票号码和代码不能为空");
        }

        if (invoiceCode.equals(unionEntity.getInvoiceCode()) && invoiceNo.equals(unionEntity.getInvoiceNo())) {
            //未修改发票代码或号码
            logger.info("发票修改--未修改代码或号码，invoiceId:[{}]", request.getInvoiceId());
            return modifyWithoutCodeOrNo(unionEntity, fieldList, request);
        } else {
            //修改了发票代码或者号码
            logger.info("发票修改--修改了代码或号码，ACodeAndNo:[{}][{}],BCodeAndNo:[{}][{}]",
                    unionEntity.getInvoiceCode(), unionEntity.getInvoiceNo(),
                    invoiceCode, invoiceNo);
            return modifyWithCodeOrNo(unionEntity, request, invoiceCode, invoiceNo);
        }
    }


}
