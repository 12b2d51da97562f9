package com.calnelor.phoenix.pim.service;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.match.client.model.MsMtcSalesbillDTO;
import com.calnelor.phoenix.pim.bean.AuthStatusBean;
import com.calnelor.phoenix.pim.bean.ExportMessageBean;
import com.calnelor.phoenix.pim.bean.MessageBean;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.model.InvoiceOperateDTO;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateAuthStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateFieldData;
import com.calnelor.phoenix.pim.client.model.MsFieldData;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceInfo;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsRiskItemRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateSellerSyncStatusRequest;
import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.common.RetreatStyleProperty;
import com.calnelor.phoenix.pim.common.enums.ActionEnum;
import com.calnelor.phoenix.pim.common.enums.MessageTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.enums.RetreatStyleEnum;
import com.calnelor.phoenix.pim.common.enums.SendType;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.common.mapstuct.UserInfoMapper;
import com.calnelor.phoenix.pim.event.BusinessStatusPublishEvent;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.multicommand.AddOperLogCommand;
import com.calnelor.phoenix.pim.service.multicommand.InvoiceCommand;
import com.calnelor.phoenix.tools.enums.InvoiceStatusEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.phoenix.tools.enums.ResponseStatusEnum;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.phoenix.tools.util.StrUtil;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.JsonUtils;

import io.vavr.Tuple3;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@EnableConfigurationProperties(RetreatStyleProperty.class)
public class PimOperateService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimOperateService.class);

    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    MatchClient matchClient;

    @Autowired
    TransactionalEventService transactionalEventService;

    @Autowired
    PimOperateMapper pimOperateMapper;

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
    private RetreatStyleProperty retreatStyleProperty;

    @Autowired
    private InvoiceOperateService invoiceOperateService;

    @Autowired
    private UserInfoMapper userInfoMapper;

    @Autowired
    private MessageService messageService;

    @Autowired
    private ApplicationEventPublisher eventPublisher;

    /**
     * 页面点击删除影像按钮.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.NESTED)
    public MsPimInvoiceResponse deleteImage(MsGetPimInvoiceByIdsRequest request) {
        logger.info("页面删除影像按钮请求入参：{}", JSON.toJSONString(request));
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        UserInfo userInfo = userInfoMapper.toUserInfo(request.getUserInfo());
        InvoiceOperateDTO invoiceOperateDTO = InvoiceOperateDTO.builder()
                .invoiceIds(request.getInvoiceIds())
                .userInfo(userInfo)
                .build();
        Tuple3<Boolean, String, List<ExportMessageBean>> tuple = invoiceOperateService.invoiceImageDelete(invoiceOperateDTO);
        if (!tuple._1) {
            return response.code(Response.Fail).message(tuple._2);
        }
        if (CollectionUtils.isNotEmpty(tuple._3)) {
            String fileName = Joiner.on("_").join("删除影像失败发票明细", DateUtils.curDateMselStr17() + ".xlsx");
            messageService.sendMessage(
                    MessageBean.builder()
                            .titleName("删除影像失败清单").messageTypeEnum(MessageTypeEnum.MESSAGE_EXCEL_NOTICE).messageContent(fileName)
                            .fileName(fileName).userInfo(userInfo).sheetName("错误信息").dataList(tuple._3)
                            .build(), ExportMessageBean.class);
            return response.code(Response.OK).message("有异常发票清单，请到消息中心查看");
        }
        return response.code(Response.OK).message("操作完成");
    }


    /**
     * 更新退货类型
     */
    public void updateRetreatStyle(PimInvoiceMainEntity entity,
                                   Long groupId,
                                   RetreatStyleEnum retreatStyle) {
        List<String> fields = Optional.ofNullable(retreatStyleProperty.getMap())
                .map(r -> r.get(String.valueOf(groupId)))
                .orElse(Lists.newArrayList());
        fields.forEach(r -> {
            try {
                PimCommonService.reflectSetValue(entity, r, retreatStyle.getValue());
            } catch (Exception e) {
                logger.error("updateRetreatStyle error", e);
            }
        });
    }

    @Transactional(rollbackFor = RuntimeException.class)
    public MsPimInvoiceResponse updateSellerSyncStatus(MsUpdateSellerSyncStatusRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            response.setCode(ResponseStatusEnum.FAIL.getCode());
            response.setMessage("组织信息不能为空！");
            return response;
        }
        if (!PimSellerSyncStatusEnum.NOT_COORDINATION.code().equals(request.getStatus())) {
            response.setCode(ResponseStatusEnum.FAIL.getCode());
            response.setMessage("只能修改为非协同！");
            return response;
        }
        List<Long> invoiceId = request.getInvoiceList().stream().map(MsInvoiceInfo::getId).distinct().collect(Collectors.toList());
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.createCriteria();
        criteria.andIdIn(invoiceId);
        criteria.andPurchaserOrgIdIn(request.getOrgIds());
        criteria.andStatusNotEqualTo(InvoiceStatusEnum.DELETED.value());
        criteria.andBussinessNoEqualTo("");
        List<PimInvoiceMainEntity> pimInvoiceMainEntities = pimInvoiceMainDao.selectByExample(example);
        if (invoiceId.size() != pimInvoiceMainEntities.size()) {
            response.setCode(ResponseStatusEnum.FAIL.getCode());
            response.setMessage("关联结算单的发票不能修改协同状态");
            return response;
        }
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        entity.setSellerSyncStatus(request.getStatus());
        entity.setFlushTime(new Date());
        pimInvoiceMainDao.updateByExampleSelective(entity, example);
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        transactionalEventService.callNewAsyncTxAfterCommit(() -> {
            pimInvoiceMainEntities.forEach(m -> {
                m.setSellerSyncStatus(request.getStatus());
                pimSyncCommonService.triggerInvoiceToDistribute(m, 0, "", "", "");
            });
        });
        return response;
    }

    /**
     * 风控接收中台回调
     */
    public MsPimInvoiceResponse riskItem(MsRiskItemRequest request) {
        logger.info("风控接收中台回调入参：{}", request);
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        response.setCode(ResponseStatusEnum.SUCCESS.getCode());
        response.setMessage(ResponseStatusEnum.SUCCESS.getMsg());
        return response;
    }

    /**
     * 接收认证服务推送的批量更新发票认证状态的入参处理逻辑
     */
    public MsPimInvoiceMultiResponse batchUpdateAuthStatus(MsBatchUpdateAuthStatusRequest request) {
        logger.info("接收认证服务推送的批量更新发票认证状态的入参：{}", request);
        MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
        List<MsAuthData> authDatas = request.getAuthDatas();
        if (CollectionUtils.isEmpty(authDatas)) {
            return response.code(0).message("批量更新发票认证状态数据为空");
        }
        TimeInterval timer = DateUtil.timer();
        List<Long> invoiceIds = authDatas.stream().map(MsAuthData::getInvoiceId).collect(Collectors.toList());
        pimInvoiceMainDaoExt.batchUpdateAuthStatus(pimOperateMapper.convertPimInvoice(authDatas.get(0)), invoiceIds);
        logger.info("DB批量处理耗时:{}秒", timer.intervalSecond());
        List<AuthStatusBean> authStatusBeans = pimOperateMapper.convertAuthList(authDatas);
        esQueryService.authStatusBulk(authStatusBeans);
        return response.code(1).message("成功");
    }

    /**
     * 批量字段修改
     */
    @Transactional
    public MsPimInvoiceResponse batchUpdateField(MsBatchUpdateFieldData request) {
        logger.info("batchUpdateField入参：{}", request);
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<MsFieldData> fields = request.getFields();
        if (CollectionUtils.isEmpty(fields)) {
            return response.code(Response.Fail).message("字段列表为空");
        }
        List<Long> invoiceIds = request.getInvoiceIds();
        if (CollectionUtils.isEmpty(invoiceIds)) {
            return response.code(Response.Fail).message("发票列表为空");
        }
        for (int i = 0; i < invoiceIds.size(); i++) {
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
            entity.setId(invoiceIds.get(i));
            entity.setUpdateTime(new Date());
            entity.setUpdateUserName(request.getUserInfo().getSysUserName());
            entity.setUpdateUserId(request.getUserInfo().getSysUserId());
            entity.setFlushTime(new Date());
            for (int y = 0; y < fields.size(); y++) {
                if ("bussinessNo".equals(fields.get(y).getFieldKey())) {
                    if (isBillMatch(invoiceIds.get(i), fields.get(y).getFieldValue(), request.getUserInfo().getGroupId())) {
                        return response.code(Response.Fail).message("该发票已配系统配单，无法直接修改，请前往配单模块调整配单关系");
                    }
                }
                try {
                    PimCommonService.reflectSetValue(entity, fields.get(y).getFieldKey(), fields.get(y).getFieldValue());
                } catch (Exception e) {
                    logger.error("batchUpdateField error", e);
                }
            }
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
            transactionalEventService.callNewAsyncTxAfterCommit(() -> pimSyncCommonService.triggerInvoiceToDistribute(pimInvoiceMainDao.selectByPrimaryKey(entity.getId()), 0, "", "", ""));
        }
        return response.code(Response.OK).message("成功");
    }


    /**
     * 删除影像
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.NESTED)
    public MsPimInvoiceResponse deleteScanImage(MsGetPimInvoiceByIdsRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        MsPimInvoiceGetPageResponse innerResponse = pimQueryService.getPimInvoiceByIds(request);
        if (Response.Fail.equals(innerResponse.getCode())) {
            return response.code(Response.Fail).message(innerResponse.getMessage());
        }
        List<MsPimInvoiceRow> list = innerResponse.getResult();
        if (CollectionUtils.isEmpty(list)) {
            return response.code(Response.OK).message(innerResponse.getMessage());
        }
        logger.info("deleteScanImage,invoices:{}", JsonUtils.writeObjectToJson(list));
        // 影像发票
        List<Long> onlyScanIdList = list.stream()
                .filter(msPimInvoiceRow -> PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(MsPimInvoiceRow::getId)
                .collect(Collectors.toList());
        // 非影像发票
        List<Long> otherSourceList = list.stream()
                .filter(msPimInvoiceRow -> !PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(MsPimInvoiceRow::getId)
                .collect(Collectors.toList());
        // 非影像发票的操作只删除影像
        deleteScanImageCommand.operate(otherSourceList, request.getUserInfo());
        // 影像发票，删除影像及发票
        deleteScanImageAndInvoiceCommand.operate(onlyScanIdList, request.getUserInfo());
        // 发布协同业务状态事件
        if (CollectionUtils.isNotEmpty(list)) {
            List<PimInvoiceMainEntity> pimInvoiceMainEntities = pimOperateMapper.convertPimInvoiceMainEntityList(list);
            BusinessStatusPublishEvent businessStatusPublishEvent = BusinessStatusPublishEvent
                    .builder()
                    .invoiceMains(pimInvoiceMainEntities)
                    .sendTypeEnums(Lists.newArrayList(SendType.TO_COOPERATE))
                    .actionEnum(ActionEnum.RECOGNIZE_DELETE)
                    .build();
            eventPublisher.publishEvent(businessStatusPublishEvent);
        }
        // 日志
        PimInvoiceHistoryEntity history = new PimInvoiceHistoryEntity();
        history.setActionFrom(PimOriginEnum.RECOGNIZE.code());
        history.setActionType(2);
        history.setOpRemark("删除影像删除发票");
        addOperLogCommand.setLogType(history);
        addOperLogCommand.operate(onlyScanIdList, request.getUserInfo());
        PimInvoiceHistoryEntity history1 = new PimInvoiceHistoryEntity();
        history1.setActionFrom(PimOriginEnum.RECOGNIZE.code());
        history1.setActionType(1);
        history1.setOpRemark("清除影像信息");
        addOperLogCommand.setLogType(history1);
        addOperLogCommand.operate(otherSourceList, request.getUserInfo());
        return response.code(Response.OK).message(innerResponse.getMessage());
    }

    public boolean isBillMatch(Long invoiceId, String billNOStr, Long purchaserGroupId) {
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        String originBillNo = Optional.ofNullable(invoiceEntity).map(PimInvoiceMainEntity::getBussinessNo).orElse("");
        if (StringUtils.isNotEmpty(billNOStr) && billNOStr.equals(originBillNo)) {
            return Boolean.FALSE;
        }
        // 拆分后的结算单号
        List<String> fieldValues = StrUtil.strSplit(billNOStr);

        // 原结算单号拆分后的集合
        List<String> originFieldValues = StrUtil.strSplit(originBillNo);
        // 合集获取去重的结算单号集合
        List<String> result = Stream.of(fieldValues, originFieldValues)
                .flatMap(Collection::stream).distinct().collect(Collectors.toList());
        if (CollectionUtils.isEmpty(result)) {
            return Boolean.FALSE;
        }
        List<MsMtcSalesbillDTO> bills = matchClient.getSalesbillByNos(result, null, purchaserGroupId);
        if (CollectionUtils.isNotEmpty(bills) && bills.stream().anyMatch(x -> !x.getMatchStatus().equals(MatchStatusEnum.NOT_MATCH.value().toString()))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;

    }
}
