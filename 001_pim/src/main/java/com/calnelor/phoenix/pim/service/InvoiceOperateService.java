/*
 * Handles bulk operations on invoices chosen by id: previewing and performing scan-image return,
 * deleting recognized images, and looking up a logistics track. Each public operation starts with
 * baseCheck, which validates the request and loads the matching non-deleted invoices, then works
 * on that list. The return and delete flows send gateway requests in batches of ten and collect
 * successes and failures. They hand successful ids to one of two delete commands depending on
 * invoice origin, and publish a business-status event for the successes. Image return sends
 * failures to the user as an Excel message, while image delete returns them to the caller.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.bean.ExportMessageBean;
import com.calnelor.phoenix.pim.bean.ImageBackDTO;
import com.calnelor.phoenix.pim.bean.MessageBean;
import com.calnelor.phoenix.pim.client.model.InvoiceOperateDTO;
import com.calnelor.phoenix.pim.client.model.LogisticsTrackResponse;
import com.calnelor.phoenix.pim.client.model.MSResponse;
import com.calnelor.phoenix.pim.client.model.UserInfo;
import com.calnelor.phoenix.pim.common.JanusGateWayUtil;
import com.calnelor.phoenix.pim.common.enums.ActionEnum;
import com.calnelor.phoenix.pim.common.enums.MessageTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.SendType;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.common.mapstuct.UserInfoMapper;
import com.calnelor.phoenix.pim.event.BusinessStatusPublishEvent;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.multicommand.InvoiceCommand;
import com.calnelor.phoenix.tools.enums.TenantFunctionCodeEnum;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.xplatframework.model.Response;

import io.vavr.Tuple;
import io.vavr.Tuple3;

import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 发票相关处理
 */
@Service
public class InvoiceOperateService {

    private static final Logger log = LoggerFactory.getLogger(InvoiceOperateService.class);


    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    private UserInfoMapper userInfoMapper;
    /**
     * Both command fields have type InvoiceCommand; when several such beans exist Spring falls
     * back to matching the field name, so renaming either field can change which command is
     * injected.
     */
    @Autowired
    private InvoiceCommand deleteScanImageAndInvoiceCommand;
    @Autowired
    private InvoiceCommand deleteScanImageCommand;
    @Autowired
    private PimSyncCommonService pimSyncCommonService;
    @Autowired
    private JanusGateWayUtil janusGateWayUtil;
    @Autowired
    private PimOperateMapper pimOperateMapper;
    @Autowired
    private MessageService messageService;
    @Autowired
    PimPushLogisticsService pimPushLogisticsService;
    @Autowired
    private ApplicationEventPublisher eventPublisher;


    /**
     * 扫描影像预检
     */
    public MSResponse invoiceImageBackCheck(InvoiceOperateDTO request) {
        // Preview only: no gateway call or write happens here, and a failed check is passed back
        // unchanged so the caller sees baseCheck's message.
        MSResponse msResponse = baseCheck(request);
        if (MSResponse.Fail.equals(msResponse.getCode())) {
            return msResponse;
        }

        // The cast holds because baseCheck's success result is always the entity list it loaded.
        List<PimInvoiceMainEntity> invoiceMainEntityList = (List<PimInvoiceMainEntity>) msResponse.getResult();

        // groupingBy rejects null keys, so every loaded invoice must carry a recognition status;
        // invoices whose status is neither of the two codes still appear in invoiceIds but in
        // neither sublist.
        Map<Integer, List<PimInvoiceMainEntity>> listMap =
                invoiceMainEntityList.stream().collect(Collectors.groupingBy(PimInvoiceMainEntity::getRecogStatus));

        // getOrDefault gives an empty list when no invoice has that status, so the result map
        // always has all three keys.
        List<PimInvoiceMainEntity> unrecognizedList = listMap.getOrDefault(PimRecogStatusEnum.UNRECOGNIZED.code(), Lists.newArrayList());
        List<PimInvoiceMainEntity> recognizedList = listMap.getOrDefault(PimRecogStatusEnum.RECOGNIZED.code(), Lists.newArrayList());

        List<Long> invoiceIds = invoiceMainEntityList.stream().map(PimInvoiceMainEntity::getId).collect(Collectors.toList());
        List<Long> unrecognizedInvoiceIds = unrecognizedList.stream().map(PimInvoiceMainEntity::getId).collect(Collectors.toList());
        List<Long> recognizedInvoiceIds = recognizedList.stream().map(PimInvoiceMainEntity::getId).collect(Collectors.toList());

        return MSResponse.ok("预检成功", ImmutableMap.builder()
                .put("invoiceIds", invoiceIds)
                .put("unrecognizedInvoiceIds", unrecognizedInvoiceIds)
                .put("recognizedInvoiceIds", recognizedInvoiceIds)
                .build());
    }

    /**
     * 扫描影像退回
     */
    public MSResponse invoiceImageBack(InvoiceOperateDTO request) {

        // Ids the caller sent that are missing or deleted are dropped by baseCheck and appear in
        // neither the success nor the fail list of the result.
        MSResponse msResponse = baseCheck(request);
        if (MSResponse.Fail.equals(msResponse.getCode())) {
            return msResponse;
        }

        List<PimInvoiceMainEntity> invoiceMainEntityList = (List<PimInvoiceMainEntity>) msResponse.getResult();

        // Invoices are sent in batches of ten: within a batch the gateway calls run in parallel,
        // and the next batch starts only after the current one has finished. For 23 invoices that
        // gives batches of 10, 10 and 3.
        List<List<PimInvoiceMainEntity>> partition = Lists.partition(invoiceMainEntityList, 10);
        List<PimInvoiceMainEntity> successList = Lists.newArrayList();
        List<ExportMessageBean> failList = Lists.newArrayList();
        for (List<PimInvoiceMainEntity> list : partition) {
            list.parallelStream().map(x -> {
                MSResponse sendResponse = janusGateWayUtil.sendInvoiceImageBackRequest(ImageBackDTO.builder()
                        .invoiceNo(x.getInvoiceNo())
                        .invoiceCode(x.getInvoiceCode())
                        .operateType("1")
                        .commitStatus("0")
                        .build(), request.getUserInfo());
                return Tuple.of(sendResponse, x);
            }).forEachOrdered(result -> {
                // forEachOrdered runs these actions one at a time in list order, which is why the
                // plain ArrayLists can be appended to from a parallel stream.
                if (MSResponse.OK.equals(result._1.getCode())) {
                    successList.add(result._2);
                } else {
                    // A failed invoice is copied into an export row tagged with the gateway's
                    // message, which becomes the error content of the Excel notice.
                    ExportMessageBean exportMessageBean = pimOperateMapper.convertExportBean(result._2);
                    exportMessageBean.setErrorContent(result._1.getMessage());
                    failList.add(exportMessageBean);
                }
            });
        }

        List<Long> successInvoiceIds = successList.stream().map(PimInvoiceMainEntity::getId).collect(Collectors.toList());
        // Failure ids come from the export rows mapped from the entities, so this list lines up
        // with failList.
        List<Long> failInvoiceIds = failList.stream().map(ExportMessageBean::getId).collect(Collectors.toList());
        //影像成功列表拆开两份
        List<Long> onlyScanIdList = successList.stream()
                .filter(msPimInvoiceRow -> PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(PimInvoiceMainEntity::getId).collect(Collectors.toList());
        List<Long> otherSourceList = successList.stream()
                .filter(msPimInvoiceRow -> !PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(PimInvoiceMainEntity::getId).collect(Collectors.toList());
        // Each success goes to exactly one of the two commands: ids whose origin is the RECOGNIZE
        // code go to deleteScanImageAndInvoiceCommand, all others to deleteScanImageCommand. Both
        // commands are called even when their list is empty.
        deleteScanImageCommand.operate(otherSourceList, userInfoMapper.toMsUserInfo((request.getUserInfo())));
        deleteScanImageAndInvoiceCommand.operate(onlyScanIdList, userInfoMapper.toMsUserInfo((request.getUserInfo())));
        //发布业务状态事件
        if (CollectionUtils.isNotEmpty(successList)) {
             // The event carries the full success entities rather than ids, and is published only
             // when at least one invoice succeeded.
             BusinessStatusPublishEvent businessStatusPublishEvent = BusinessStatusPublishEvent.builder()
                    .invoiceMains(successList)
                    .sendTypeEnums(Lists.newArrayList(SendType.TO_COOPERATE))
                    .actionEnum(ActionEnum.RECOGNIZE_DELETE)
                    .build();
            eventPublisher.publishEvent(businessStatusPublishEvent);
        }

        //导出失败发票信息
        if (CollectionUtils.isNotEmpty(failList)) {
            // The name joins a fixed prefix and a timestamped .xlsx part with an underscore; the
            // same string is used as both the message content and the file name.
            String fileName = Joiner.on("_").join("退回影像失败发票明细", DateUtils.curDateMselStr17()+".xlsx");
            messageService.sendMessage(MessageBean.builder()
                            .titleName("退回影像失败清单")
                            .messageTypeEnum(MessageTypeEnum.MESSAGE_EXCEL_NOTICE)
                            .messageContent(fileName)
                            .fileName(fileName)
                            .userInfo(request.getUserInfo())
                            .sheetName("错误信息")
                            .dataList(failList)
                            .build(),
                    ExportMessageBean.class);
        }


        // The response is ok even if every invoice failed, so callers must inspect failInvoiceIds
        // to know the outcome.
        return MSResponse.ok("成功", ImmutableMap.builder().put("failInvoiceIds", failInvoiceIds).put("successInvoiceIds", successInvoiceIds).build());
    }


    /**
     * 发票物流轨迹
     */
    public MSResponse invoiceTrack(InvoiceOperateDTO request) {

        MSResponse msResponse = baseCheck(request);
        if (MSResponse.Fail.equals(msResponse.getCode())) {
            return msResponse;
        }
        List<PimInvoiceMainEntity> invoiceMainEntityList = (List<PimInvoiceMainEntity>) msResponse.getResult();
        // Only the first loaded invoice is tracked; any other ids in the request are ignored.
        PimInvoiceMainEntity invoiceMainEntity = invoiceMainEntityList.get(0);

        LogisticsTrackResponse logisticsTrackResponse = pimPushLogisticsService.invoiceTrack(invoiceMainEntity.getInvoiceCode(),invoiceMainEntity.getInvoiceNo(),request.getRecogImageStatus(),request.getUserInfo());

        // A null response and an empty track list are both reported as the same "no logistics
        // track yet" failure.
        if (logisticsTrackResponse == null || CollectionUtils.isEmpty(logisticsTrackResponse.getResult())) {
            return MSResponse.failed("暂无物流轨迹,请稍后再试");
        }

        return MSResponse.ok(logisticsTrackResponse.getMessage(), logisticsTrackResponse.getResult());
    }

    /**
     * Shared precondition for every operation here: the request needs a non-empty id list and a
     * user. On success the result is the loaded entity list; on failure it carries only a message.
     */
    public MSResponse baseCheck(InvoiceOperateDTO request) {
        BiPredicate<List<Long>, UserInfo> biPredicate = (invoiceIds, userInfo) ->
                CollectionUtils.isEmpty(invoiceIds) || null == userInfo;
        if (biPredicate.test(request.getInvoiceIds(), request.getUserInfo())) {
            return MSResponse.failed("基础校验失败,参数有误");
        }

        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // Deleted invoices are excluded in the query itself and unknown ids are dropped silently.
        // For ids [1, 2, 3] where 2 is deleted and 3 does not exist, the result holds only invoice
        // 1; the call fails only if nothing remains.
        invoiceExample.or().andIdIn(request.getInvoiceIds()).andStatusNotEqualTo(PimStatusEnum.DELETED.code());

        List<PimInvoiceMainEntity> invoiceMainEntityList = pimInvoiceMainDao.selectByExample(invoiceExample);
        if (CollectionUtils.isEmpty(invoiceMainEntityList)) {
            return MSResponse.failed("发票数据不存在");
        }
        return MSResponse.ok("成功", invoiceMainEntityList);
    }

    /**
     * 影像删除
     */
    public Tuple3<Boolean, String, List<ExportMessageBean>> invoiceImageDelete(InvoiceOperateDTO request) {
        // The tuple holds the success flag, the message and the failure rows. vavr tuples are
        // immutable, so each updateN returns a new tuple; on an early return the third slot stays
        // null.
        Tuple3<Boolean, String, List<ExportMessageBean>> tuple3 = new Tuple3<>(Boolean.TRUE, "处理成功", null);

        MSResponse msResponse = baseCheck(request);
        if (MSResponse.Fail.equals(msResponse.getCode())) {

            return tuple3.update1(Boolean.FALSE).update2(msResponse.getMessage());
        }
        List<PimInvoiceMainEntity> invoiceMainEntityList = (List<PimInvoiceMainEntity>) msResponse.getResult();

        List<PimInvoiceMainEntity> unRecogs = invoiceMainEntityList.stream()
                .filter(x -> PimRecogStatusEnum.UNRECOGNIZED.code().equals(x.getRecogStatus()))
                .collect(Collectors.toList());

        // A single unrecognized invoice rejects the whole request before any gateway call or
        // delete.
        if (CollectionUtils.isNotEmpty(unRecogs)) {
            return tuple3.update1(Boolean.FALSE).update2("存在未识别的发票,请先根据识别状态筛选已识别的发票,然后在选择删除影像");
        }

        // The tenant option is fetched once per call and then read for every invoice. getUserInfo
        // is non-null here because baseCheck already rejected a missing user.
        MsGeneralResponse options = pimSyncCommonService.getTenantOptions(request.getUserInfo().getGroupId(),
                TenantFunctionCodeEnum.DELETE_INVOICE_RECOG.value());
        List<List<PimInvoiceMainEntity>> partition = Lists.partition(invoiceMainEntityList, 10);
        List<PimInvoiceMainEntity> successList = Lists.newArrayList();
        List<ExportMessageBean> failList = Lists.newArrayList();
        for (List<PimInvoiceMainEntity> list : partition) {
            list.parallelStream().map(x -> {
                // When the option response code is OK the gateway is asked to delete the image;
                // otherwise no remote call is made and the invoice counts as succeeded, so the
                // local delete commands still run for it.
                if (Response.OK.equals(options.getCode())) {
                    MSResponse sendResponse = janusGateWayUtil.sendInvoiceImageBackRequest(ImageBackDTO.builder()
                            .invoiceNo(x.getInvoiceNo())
                            .invoiceCode(x.getInvoiceCode())
                            .operateType("99")
                            .build(), request.getUserInfo());
                    return Tuple.of(sendResponse, x);
                }
                return Tuple.of(MSResponse.ok(), x);
            }).forEachOrdered(result -> {
                if (MSResponse.OK.equals(result._1.getCode())) {
                    successList.add(result._2);
                } else {
                    ExportMessageBean exportMessageBean = pimOperateMapper.convertExportBean(result._2);
                    exportMessageBean.setErrorContent(result._1.getMessage());
                    failList.add(exportMessageBean);
                }
            });
        }
        //影像成功列表拆开两份
        List<Long> onlyScanIdList = successList.stream()
                .filter(msPimInvoiceRow -> PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(PimInvoiceMainEntity::getId).collect(Collectors.toList());
        List<Long> otherSourceList = successList.stream()
                .filter(msPimInvoiceRow -> !PimOriginEnum.RECOGNIZE.code().equals(msPimInvoiceRow.getInvoiceOrig()))
                .map(PimInvoiceMainEntity::getId).collect(Collectors.toList());
        deleteScanImageCommand.operate(otherSourceList, userInfoMapper.toMsUserInfo((request.getUserInfo())));
        deleteScanImageAndInvoiceCommand.operate(onlyScanIdList, userInfoMapper.toMsUserInfo((request.getUserInfo())));
        //发布业务状态事件
        if (CollectionUtils.isNotEmpty(successList)) {
            BusinessStatusPublishEvent businessStatusPublishEvent = BusinessStatusPublishEvent.builder()
                    .invoiceMains(successList)
                    .sendTypeEnums(Lists.newArrayList(SendType.TO_COOPERATE))
                    .actionEnum(ActionEnum.RECOGNIZE_DELETE)
                    .build();
            eventPublisher.publishEvent(businessStatusPublishEvent);
        }
        // The flag stays TRUE even when some invoices failed; the caller reads the failed rows
        // from the third element, which is empty when all succeeded. Unlike image return, no Excel
        // notice is sent here.
        return tuple3.update3(failList);
    }

}
