/*
 * Receives messages from two RabbitMQ queues, decodes each body as UTF-8 JSON into a
 * SealedMessage, and routes it to a handler chosen by a header value. The constructor builds three
 * lookup tables once from Spring beans: janus listeners keyed by their class annotation, pubsub
 * choosers keyed by requestName(), and tax-ware service methods keyed by each type in their
 * annotation. The two listener methods only read these maps, so after construction the maps are
 * shared read-only across consumer threads. Any exception inside a listener method is logged with
 * the raw body and not rethrown.
 */
package com.calnelor.phoenix.pim.sqs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.pim.service.TaxWareInvoiceService;
import com.calnelor.phoenix.pim.sqs.janus.JanusListener;
import com.calnelor.phoenix.pim.sqs.janus.annotation.JanusEventType;
import com.calnelor.phoenix.pim.sqs.janus.annotation.TaxWareMethod;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareHeadModel;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubChooser;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubNameEnum;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * 集成平台(janus)与发布订阅(pubsub)消息的接收：消息(SealedMessage 的 JSON)经 RabbitMQ 队列到达，
 * janus 消息按消息头 others.eventType 交给 @JanusEventType 相符的 JanusListener，
 * pubsub 消息按消息头 others.requestName 交给 PubSubChooser，税件消息按 head.type 交给 @TaxWareMethod 相符的方法
 */
@Component
public class SealedMessageDispatcher {
    private static final Logger log = LoggerFactory.getLogger(SealedMessageDispatcher.class);

    private final Map<String, JanusListener> janusListeners = new HashMap<>();

    private final Map<String, PubSubChooser> pubSubChoosers = new HashMap<>();

    /**
     * Holds one entry per type string, so a method that declares several types appears under each
     * of them.
     */
    private final Map<String, Method> taxWareMethods = new HashMap<>();

    private final TaxWareInvoiceService taxWareInvoiceService;

    public SealedMessageDispatcher(ObjectProvider<JanusListener> listeners, ObjectProvider<PubSubChooser> choosers,
                                   TaxWareInvoiceService taxWareInvoiceService) {
        // AopUtils.getTargetClass looks past Spring proxies so the annotation on the real class is
        // found. If two listeners share an eventType, only the one put last remains.
        listeners.forEach(listener -> janusListeners.put(AnnotationUtils.findAnnotation(AopUtils.getTargetClass(listener),
                JanusEventType.class).eventType(), listener));
        choosers.forEach(chooser -> pubSubChoosers.put(chooser.requestName(), chooser));
        // getMethods returns public methods, including inherited ones, so only public methods of
        // the service can be registered.
        for (Method method : AopUtils.getTargetClass(taxWareInvoiceService).getMethods()) {
            TaxWareMethod taxWareMethod = AnnotationUtils.findAnnotation(method, TaxWareMethod.class);
            if (taxWareMethod != null) {
                for (String type : taxWareMethod.type()) {
                    // A type listed on two methods maps to whichever one is visited last, and
                    // getMethods has no fixed order.
                    taxWareMethods.put(type, method);
                }
            }
        }
        this.taxWareInvoiceService = taxWareInvoiceService;
    }

    @RabbitListener(queuesToDeclare = @Queue("${janus.receiveQueueName}"))
    public void onJanusMessage(Message message) {
        String body = new String(message.getBody(), StandardCharsets.UTF_8);
        try {
            // This is the apollo SealedMessage, not the imported janus pubsub class used by
            // onPubSubMessage.
            com.calnelor.apollo.msg.SealedMessage sealedMessage = JSON.parseObject(body, com.calnelor.apollo.msg.SealedMessage.class);
            // others is the header's extra map. A missing eventType becomes the string "null"
            // through String.valueOf in the next lookup.
            Object eventType = sealedMessage.getHeader().getOthers().get("eventType");
            JanusListener listener = janusListeners.get(String.valueOf(eventType));
            if (listener == null) {
                log.warn("janus消息无对应的监听,eventType:{},message:{}", eventType, body);
                return;
            }
            listener.listener(sealedMessage);
        } catch (Exception e) {
            // Nothing propagates to the listener container; a parse failure or a listener
            // exception ends here.
            log.error("janus消息处理异常,message:{}", body, e);
        }
    }

    @RabbitListener(queuesToDeclare = @Queue("${pubsub.receiveQueueName}"))
    public void onPubSubMessage(Message message) {
        String body = new String(message.getBody(), StandardCharsets.UTF_8);
        try {
            SealedMessage sealedMessage = JSON.parseObject(body, SealedMessage.class);
            String requestName = sealedMessage.getHeader().getOthers().get("requestName");
            // This check runs before the chooser map, so a chooser whose requestName equals the
            // tax-ware name is never reached. Calling equals on the constant also tolerates a null
            // requestName.
            if (PubSubNameEnum.TAX_WARE.getName().equals(requestName)) {
                // The payload object is turned back into text and parsed again. Its head field
                // drives routing, and its payload field is passed on as a raw JSON string.
                JSONObject taxWare = JSON.parseObject(sealedMessage.getPayload().getObj().toString());
                TaxWareHeadModel head = taxWare.getObject("head", TaxWareHeadModel.class);
                Method method = taxWareMethods.get(head.getType());
                if (method == null) {
                    log.warn("税件消息无对应的处理方法,type:{}", head.getType());
                    return;
                }
                // The target method must accept (TaxWareHeadModel, String). Any other signature
                // makes invoke throw, and the catch below logs it. The method's return value is
                // ignored.
                method.invoke(taxWareInvoiceService, head, taxWare.getString("payload"));
                return;
            }
            PubSubChooser chooser = pubSubChoosers.get(requestName);
            if (chooser == null) {
                log.warn("pubsub消息无对应的处理,requestName:{},message:{}", requestName, body);
                return;
            }
            // solve is evaluated as a log argument, so the chooser runs even when info logging is
            // off.
            log.info("pubsub消息处理结果:{},requestName:{}", chooser.solve(sealedMessage), requestName);
        } catch (Exception e) {
            log.error("pubsub消息处理异常,message:{}", body, e);
        }
    }
}
