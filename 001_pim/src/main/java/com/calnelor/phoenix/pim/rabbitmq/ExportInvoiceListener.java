/*
 * Consumes two RabbitMQ queues bound to the topic exchange "topicExchange", each with a routing
 * key equal to its queue name. The pool's custom-export requests go to PimQueryService and
 * offline-auth export requests go to OfflineAuthService. Each handler decodes the body, logs it,
 * parses the JSON into a request object, delegates to its service and logs the boolean result.
 * With concurrency "1" each queue has one consumer, so its messages are handled one at a time.
 * Exceptions are routed to the bean named mqErrorHandler.
 */
package com.calnelor.phoenix.pim.rabbitmq;

import cn.hutool.json.JSONUtil;

import com.calnelor.phoenix.pim.bean.InvoiceExportBean;
import com.calnelor.phoenix.pim.client.model.OfflineAuthInvoiceExportRequest;
import com.calnelor.phoenix.pim.service.OfflineAuthService;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.purchaser.common.utils.JsonUtils;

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
public class ExportInvoiceListener {

	private static final Logger logger = LoggerFactory.getLogger(ExportInvoiceListener.class);

	@Autowired
	private PimQueryService pimQueryService;

	@Autowired
	private OfflineAuthService offlineAuthService;
	/**
	 *	发票池自定义导出监听
	 */
	@RabbitListener(bindings = { @QueueBinding(
			exchange = @Exchange(
					value = "topicExchange",
					type = "topic"),
				key = "pim.export.invoice.queue",
				value = @Queue("pim.export.invoice.queue"))
			}, concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
	public void handle(Message message) {
		// new String(byte[]) decodes with the platform default charset, so senders must encode the
		// JSON in that charset.
		String msg = new String(message.getBody());
		logger.info("发票池自定义导出监听到的消息内容:{}", msg);
		// If parsing or the service throws, the result log is skipped and the exception goes to
		// mqErrorHandler.
		InvoiceExportBean invoiceExportBean = JSONUtil.toBean(msg, InvoiceExportBean.class);
		boolean flag = pimQueryService.handleDownloadCustomExportNew(invoiceExportBean);
		// A false result is only logged; the handler still returns normally, so the message counts
		// as handled.
		logger.info("发票池自定义导出结果:{}", flag);
	}

	@RabbitListener(bindings = { @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
			key = "offline.auth.export.invoice.queue", value = @Queue("offline.auth.export.invoice.queue")) },
			concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
	public void offlineAuthInvoiceExportHandle(Message message) {
		String msg = new String(message.getBody());
		logger.info("offlineAuthInvoiceExport,监听到的消息内容:{}", msg);
		// This handler parses with JsonUtils, not Hutool's JSONUtil, so the two messages may bind
		// JSON fields differently.
		OfflineAuthInvoiceExportRequest request = JsonUtils.writeJsonToObject(msg, OfflineAuthInvoiceExportRequest.class);
		boolean flag = offlineAuthService.offlineAuthInvoiceExportHandle(request);
		logger.info("offlineAuthInvoiceExport,导出结果:{}", flag);
	}

}
