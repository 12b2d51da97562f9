/*
 * Accepts an externally uploaded invoice and forwards it to the recognize request queue instead of
 * storing it directly. The main block must carry an invoice number and purchaser group. It is
 * wrapped with its details and images into a recognize-sync message under a fresh message ID, and
 * the interface-scan-upload data source travels in a header. The reply only reports that the
 * message was sent, not that the invoice was saved.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsInvoiceUploadRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.rabbitmq.RabbitMqQueues;
import com.calnelor.phoenix.tools.enums.DataSourceEnum;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 外部数据上传：上传的发票按影像识别来源（接口扫描上传）入发票池
 */
@Slf4j
@Service
public class PimOperateUploadService {

    @Autowired
    private RabbitmqService rabbitmqService;

    @Autowired
    private IDGenerator idGenerator;

    /**
     * 易快报发票上传（发票同步）
     */
    public MsPimInvoiceOperateResponse externalDataUpload(MsInvoiceUploadRequest request) {
        MsPimInvoiceOperateResponse response = new MsPimInvoiceOperateResponse();
        MsPimInvoiceSyncRecognizeMain invoiceMain = request.getInvoiceMain();
        // Only the main block, a non-empty number and a purchaser group ID are checked. The
        // invoice code, details and images pass through unchecked.
        if (invoiceMain == null || StringUtils.isEmpty(invoiceMain.getInvoiceNo()) || invoiceMain.getPurchaserGroupId() == null) {
            return response.code(Response.Fail).message("发票主信息、发票号码、购方租户不能为空");
        }
        // Each upload gets a new message ID from the generator, and the origin is the recognize
        // code, matching the class comment that uploads enter the pool as image recognition
        // results.
        MsPimInvoiceSyncRecognizeRequest recognizeRequest = new MsPimInvoiceSyncRecognizeRequest()
                .msgId(idGenerator.nextId())
                .reqFrom(PimOriginEnum.RECOGNIZE.code())
                .invoiceMain(invoiceMain)
                .invoiceDetails(request.getInvoiceDetails())
                .invoiceAttachImages(request.getInvoiceAttachImages());
        Map<String, Object> headers = new HashMap<>();
        // The data source goes in a message header rather than the JSON body, so a consumer must
        // read it from the headers.
        headers.put("recogDataSource", DataSourceEnum.INTERFACE_SCAN_UPLOAD.value());
        String message = JSON.toJSONString(recognizeRequest);
        log.info("外部数据上传,发票号码:{},消息id:{}", invoiceMain.getInvoiceNo(), recognizeRequest.getMsgId());
        rabbitmqService.send(RabbitMqQueues.REQ_RECOGNIZE_QUEUE, message, headers);
        // Success here means send returned normally; if send throws, the exception leaves this
        // method because nothing catches it.
        return response.code(Response.OK).message("上传成功");
    }
}
