package com.calnelor.phoenix.pim.rabbitmq;

import com.calnelor.phoenix.pim.client.model.MsMatchBean;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.service.BillsService;
import com.calnelor.phoenix.pim.service.PimAuthService;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.purchaser.common.utils.JsonUtils;

import java.util.List;
import java.util.stream.Collectors;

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
public class HandleRabbitMqListener {

	private static final Logger log = LoggerFactory.getLogger(HandleRabbitMqListener.class);

	@Autowired
	PimInvoiceMainDao pimInvoiceMainDao;

	@Autowired
	PimSyncCommonService pimSyncCommonService;

	@Autowired
	BillsService billsService;

	@Autowired
	PimAuthService pimAuthService;

	/**
	 * A single consumer per queue, so messages on it are handled one at a time.
	 */
	@RabbitListener(bindings = {@QueueBinding(exchange = @Exchange(
			value = "topicExchange", type = "topic"),
			key = "send.match.invoice.queue", value = @Queue("send.match.invoice.queue"))
	}, concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
	public void handleSendMatchInvoiceListener(Message message) {
		// The body is decoded with the platform default charset, so publishers must encode in that
		// same charset.
		String msg = new String(message.getBody());
		log.info("handleSendMatchInvoiceListener监听消息体:{}", msg);
		// Parsing sits outside the try, so a malformed body throws out of the listener to
		// mqErrorHandler; failures after this point are only logged.
		List<MsMatchBean> matchBeans = JsonUtils.writeJsonToListObject(msg, MsMatchBean.class);
		try {
			List<Long> invoiceIds = matchBeans.stream().map(m -> m.getInvoiceId()).collect(Collectors.toList());
			PimInvoiceMainExample example = new PimInvoiceMainExample();
			PimInvoiceMainExample.Criteria criteria = example.createCriteria();
			criteria.andIdIn(invoiceIds);
			// All invoices are loaded in one query and matched in memory, so a bean whose
			// invoiceId is null or unknown is logged and skipped.
			List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(example);
			PimInvoiceMainEntity entity = null;
			for (MsMatchBean bean : matchBeans) {
				// Each bean has its own try so one failing invoice does not stop the rest of the
				// batch.
				try {
					entity = entityList.stream().filter(r -> r.getId().equals(bean.getInvoiceId())).findFirst().orElse(null);
					if (entity == null) {
						log.error("handleSendMatchInvoiceListener 发票不存在:{}", bean.getInvoiceId());
						continue;
					}
					pimSyncCommonService.triggerMatchToDistribute(entity, bean.getMatchType(), "", bean.getCooperateFlag());
				} catch (Exception ex) {
					log.error("handleSendMatchInvoiceListener 处理异常, invoiceId:{}", bean.getInvoiceId(), ex);
				}

			}
		}catch (Exception e) {
			e.printStackTrace();
			log.error("handleSendMatchInvoiceListener 处理异常:", e);
		}
	}
	@RabbitListener(bindings = {@QueueBinding(exchange = @Exchange(
			value = "topicExchange", type = "topic"),
			key = "pim.deal.auth.satisfy.queue", value = @Queue("pim.deal.auth.satisfy.queue"))
	}, concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
	public void handleDealAuthSatisfyListener(Message message) {
		String msg = new String(message.getBody());
		log.info("handleDealAuthSatisfyListener监听消息体:{}", msg);
		// Exceptions are logged with toString only, without a stack trace, and never reach
		// mqErrorHandler.
		try {
			pimAuthService.updateAuthSatisfy(msg);
		}catch (Exception e) {
			log.warn("handleDealAuthSatisfyListener异常：{}", e.toString());
		}
		log.info("handleDealAuthSatisfyListener处理结束:{}", msg);
	}

	@RabbitListener(bindings = {@QueueBinding(exchange = @Exchange(
			value = "topicExchange", type = "topic"),
			key = "pim.bills.export.queue", value = @Queue("pim.bills.export.queue"))
	}, concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
	public void handlePimBillsExportListener(Message message) {
		String msg = new String(message.getBody());
		log.info("handlePimBillsExportListener监听消息体:{}", msg);
		// Same as above: a failed export is only logged and the listener returns normally.
		try {
			billsService.handleBillsExport(msg);
		}catch (Exception e) {
			log.warn("handlePimBillsExportListener异常：{}", e.toString());
		}
		log.info("handlePimBillsExportListener处理结束:{}", msg);
	}
}
