/*
 * Consumes payment-status update messages: each body is parsed as JSON into an
 * MsImportModifyPaymentStatusDataRequest and handed to
 * PimPaymentStatusService.processorExcelImportSqsData, which performs the update.
 */
package com.calnelor.phoenix.pim.rabbitmq;

import com.calnelor.phoenix.pim.client.model.MsImportModifyPaymentStatusDataRequest;
import com.calnelor.phoenix.pim.service.PimPaymentStatusService;
import com.calnelor.xplatframework.utils.JsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PimInvoicePayStatusUpdateReqListenner {
    private static final Logger logger = LoggerFactory.getLogger(PimInvoicePayStatusUpdateReqListenner.class);

    @Autowired
    private PimPaymentStatusService pimPaymentStatusService;

    /**
     * Same binding pattern as the auth-list export listener: queue and routing key are both
     * INVOICE_PAYSTATUS_UPDATE_REQ on the topic exchange, with one consumer at a time.
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = RabbitMqQueues.INVOICE_PAYSTATUS_UPDATE_REQ, value = @Queue(value = RabbitMqQueues.INVOICE_PAYSTATUS_UPDATE_REQ)
            ),
            concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void onMessage(Message message) {
        String messageBody = new String(message.getBody());
        try {
            MsImportModifyPaymentStatusDataRequest request = JsonUtils.writeFastJsonToObject(messageBody, MsImportModifyPaymentStatusDataRequest.class);
            //更新付款状态
            pimPaymentStatusService.processorExcelImportSqsData(request);
        } catch (Exception e) {
            // Parse and service errors are logged with their stack trace and swallowed, so
            // mqErrorHandler never sees them.
            logger.error("接收到付款状态修改导入Excel数据RabbitMq同步消息,处理出现异常", e);
        }
    }
}
