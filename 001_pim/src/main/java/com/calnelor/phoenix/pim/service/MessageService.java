/*
 * Builds a result file from a message bean's data list, uploads it to OSS under the purchaser
 * module, and then notifies the user through the old message center, the new one, or both. The
 * file can be an Excel sheet, a zip of invoice files, or a zipped invoice export. sendMessage runs
 * asynchronously and dispatches on the bean's message type, while invoiceExcelZip is called
 * directly. Each builder mutates the same bean, setting fileUrl and on zip failure messageContent,
 * before sendUserMessage reads it. The messageSwitcher setting decides which centers receive the
 * notice.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.excel.EasyExcel;
import com.google.common.collect.ArrayListMultimap;
import com.calnelor.notice.client.model.MsDoBase;
import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.InvoiceUrlBean;
import com.calnelor.phoenix.pim.bean.MessageBean;
import com.calnelor.phoenix.pim.client.NoticeMessageClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.ucenter.constract.MessageMiddleClient;
import com.calnelor.phoenix.pim.client.ucenter.model.MessageMiddleRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MessageMiddleResponse;
import com.calnelor.phoenix.pim.common.enums.MessageTypeEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.common.util.FileUtil;
import com.calnelor.phoenix.pim.function.IfFunction;
import com.calnelor.phoenix.pim.service.export.ExportService;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplatframework.utils.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class MessageService {

    /**
     * Passed with every new-center send alongside the user's group id.
     */
    private static final Long productId = 20L;


    /**
     * Defaults to 0 when the property is absent; sendUserMessage registers actions only for 0 (old
     * center), 1 (new center) and 2 (both).
     */
    @Value("${messageSwitcher:0}")
    private Integer messageSwitcher;

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private MessageMiddleClient messageMiddleClient;
    @Autowired
    private NoticeMessageClient noticeMessageClient;

    @Autowired
    private OssUtil ossUtil;

    @Autowired
    private PimOperateMapper pimOperateMapper;

    @Autowired
    private ExportService exportService;

    /**
     * Runs on Spring's async executor when called through the bean proxy, so the caller gets no
     * result or failure back; the builders catch their own exceptions.
     */
    @Async
    public <T> void sendMessage(MessageBean<T> messageBean, Class<T> clazz) {
        sendMessageByType(messageBean, clazz);
    }

    private <T> void sendMessageByType(MessageBean<T> messageBean, Class<T> clazz) {
        // One action per message type code; invoiceExcelZip has no entry here and must be called
        // directly.
        IfFunction<String> ifFunction = new IfFunction<>(ArrayListMultimap.create());
        ifFunction.add(MessageTypeEnum.MESSAGE_EXCEL_NOTICE.getCode(), () -> messageExcelNotice(messageBean, clazz))
                .add(MessageTypeEnum.MESSAGE_ZIP_NOTICE.getCode(), () -> messageZipNotice(messageBean));
        ifFunction.doIf(messageBean.getMessageTypeEnum().getCode());
    }

    private <T> void messageZipNotice(MessageBean<T> messageBean) {
        //上传结果文件
        String fileUrl = "";
        // A null or empty data list skips file building, but the notice is still sent with an
        // empty URL.
        if (CollectionUtils.isNotEmpty(messageBean.getDataList())) {
            try {
                // Unchecked cast: a list with other element types fails inside the try and ends in
                // the zip failure message.
                List<InvoiceUrlBean> dataList = (List<InvoiceUrlBean>) messageBean.getDataList();
                List<FileUtil.InvoiceUrlFileDTO> invoiceUrlFileDTOs = pimOperateMapper.toInvoiceUrlFileDTO(dataList);
                FileUtil.InvoiceUrlZipDTO build = FileUtil.InvoiceUrlZipDTO.builder()
                        .invoiceUrlFileDTOS(invoiceUrlFileDTOs)
                        .zipNamePrefix(messageBean.getFileNamePrefix())
                        .build();
                InputStream inputStream = FileUtil.invoiceUrlToZip(build);
                try {
                    // Upload name is prefix plus suffix, e.g. "invoices_" and ".zip" give
                    // "invoices_.zip".
                    String fileName = messageBean.getFileNamePrefix() + messageBean.getFileNameSuffix();
                    //上传结果到oss
                    String ossKey = ossUtil.uploadFileByInputStream(fileName, inputStream, Module.PURCHASER, true);
                    fileUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
                } finally {
                    // singletonList(x).get(0) returns x itself, so this is a plain null check
                    // before closing.
                    if (Collections.singletonList(inputStream).get(0) != null) {
                        inputStream.close();
                    }
                }
            } catch (Exception e) {
                log.error("messageZipNotice,error", e);
                // Lets the user see the failure; fileUrl stays "" because it is assigned only
                // after a successful upload.
                messageBean.setMessageContent("压缩包生成异常,请联系管理员");
            }
        }
        messageBean.setFileUrl(fileUrl);
        sendUserMessage(messageBean);
    }

    private <T> void messageExcelNotice(MessageBean<T> messageBean, Class<T> clazz) {
        //上传结果文件
        String fileUrl = "";
        if (CollectionUtils.isNotEmpty(messageBean.getDataList())) {
            try {
                String fileName = messageBean.getFileName();
                // Writes the rows to a local file at path fileName using clazz as the row model,
                // then reads it back below for upload.
                EasyExcel.write(fileName, clazz).sheet(messageBean.getSheetName()).doWrite(messageBean.getDataList());
                File file = new File(fileName);
                // The outer finally deletes the local file even when opening or uploading the
                // stream fails.
                try {
                    InputStream content = new FileInputStream(file);
                    try {
                        //上传结果到oss
                        String ossKey = ossUtil.uploadFileByInputStream(fileName, content, Module.PURCHASER, true);
                        fileUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
                    } finally {
                        if (Collections.singletonList(content).get(0) != null) {
                            content.close();
                        }
                    }
                } finally {
                    if (Collections.singletonList(file).get(0) != null) {
                        // Removes the temporary file after upload or failure; the delete result is
                        // ignored.
                        file.delete();
                    }
                }

            } catch (Exception e) {
                // Unlike the zip paths, a failure here only prints the trace and keeps the
                // original content, so the user gets the normal message with an empty URL.
                e.printStackTrace();
            }
        }
        messageBean.setFileUrl(fileUrl);
        sendUserMessage(messageBean);
    }

    public void sendUserMessage(MessageBean messageBean) {
        IfFunction<Integer> ifFunction = new IfFunction<>(ArrayListMultimap.create());
        // Key 2 registers two actions, old center first and new center second, so that setting
        // notifies both.
        ifFunction.add(0, () -> sendDownloadMessageOld(messageBean))
                .add(1, () -> sendDownloadMessage(messageBean))
                .add(2, () -> sendDownloadMessageOld(messageBean))
                .add(2, () -> sendDownloadMessage(messageBean));
        ifFunction.doIf(messageSwitcher);
    }

    /**
     * Sends to the new center with the user's sysUserId as the only receiver and the download URL
     * under the "url" extend parameter.
     */
    public void sendDownloadMessage(MessageBean messageBean) {
        // All failures, including a null user info, are logged and swallowed, so in mode 2 one
        // center's failure does not stop the other.
        try {
            MessageMiddleRequest request = new MessageMiddleRequest();
            request.setTitle(messageBean.getTitleName());
            request.setContent(messageBean.getMessageContent());
            List<Long> receiverIdList = new ArrayList<>();
            receiverIdList.add(messageBean.getUserInfo().getSysUserId());
            request.setReceiverIds(receiverIdList);
            HashMap<String, String> extendParam = new HashMap<>();
            extendParam.put("url", messageBean.getFileUrl());
            //下载链接
            request.setExtendParam(extendParam);
            log.info("推送消息到新消息中心入参:{}", JsonUtils.writeObjectToFastJson(request));
            MessageMiddleResponse reponse = messageMiddleClient.sendMessages(messageBean.getUserInfo().getGroupId(), productId, request);
            log.info("推送消息到新消息中心反馈:{}", JsonUtils.writeObjectToFastJson(reponse));
        } catch (Exception e) {
            log.error("推送消息到新消息中心异常", e);
        }
    }

    /**
     * Sends to the old center as an insert operation with message type 1 and the URL as the
     * message URL.
     */
    public void sendDownloadMessageOld(MessageBean messageBean) {
        try {
            MsOperateMessageRequest request = new MsOperateMessageRequest();
            request.setAppid("phoenix-pim-service");
            request.setDoType(MsDoBase.DoTypeEnum.I);
            request.setGroupId(messageBean.getUserInfo().getGroupId());
            request.setMessageType(1);
            request.setMessageTitle(messageBean.getTitleName());
            request.setMessageContent(messageBean.getMessageContent());
            request.setMessageUrl(messageBean.getFileUrl());
            request.setUserId(messageBean.getUserInfo().getSysUserId());
            // The operator id is the user id as text, with "" passed as the default.
            request.setOperaterid(NullableUtil.toStringValue(messageBean.getUserInfo().getSysUserId(), ""));
            request.setOperater(messageBean.getUserInfo().getSysUserName());
            // A fresh id from the generator tags each request.
            request.setRid(String.valueOf(idGenerator.nextId()));
            log.info("推送消息到旧消息中心入参:{}", JsonUtils.writeObjectToFastJson(request));
            MsOperateMessageResponse messageResponse = noticeMessageClient.operateMessage(request);
            log.info("推送消息到旧消息中心反馈:{}", JsonUtils.writeObjectToFastJson(messageResponse));
        } catch (Exception e) {
            // Exceptions are logged and swallowed as in the new-center send.
            log.error("推送消息到就消息中心异常", e);
        }
    }

    /**
     * Same upload-and-notify flow as messageZipNotice, but it runs synchronously on the caller's
     * thread, and the zip comes from the export service built from invoice rows, the prefix and
     * the system type description.
     */
    public <T> void invoiceExcelZip(MessageBean<T> messageBean) {
        //上传结果文件
        String fileUrl = "";
        if (CollectionUtils.isNotEmpty(messageBean.getDataList())) {
            try {
                // Unchecked cast: rows of another type fail inside the try and produce the failure
                // message.
                List<MsPimInvoiceRow> dataList = (List<MsPimInvoiceRow>) messageBean.getDataList();
                InputStream inputStream = exportService.invoiceExcelToZip(dataList, messageBean.getFileNamePrefix(), messageBean.getSystemTypeDesc());
                try {
                    String fileName = messageBean.getFileNamePrefix() + messageBean.getFileNameSuffix();
                    //上传结果到oss
                    String ossKey = ossUtil.uploadFileByInputStream(fileName, inputStream, Module.PURCHASER, true);
                    fileUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
                } finally {
                    if (Collections.singletonList(inputStream).get(0) != null) {
                        inputStream.close();
                    }
                }
            } catch (Exception e) {
                // Logs under the messageZipNotice tag and overwrites the content with the same
                // failure text.
                log.error("messageZipNotice,error", e);
                messageBean.setMessageContent("压缩包生成异常,请联系管理员");
            }
        }
        // Empty when there was no data or the export or upload failed, before the notice is
        // dispatched by messageSwitcher.
        messageBean.setFileUrl(fileUrl);
        sendUserMessage(messageBean);
    }

}
