/*
 * Marks a JanusListener class with the single eventType the dispatcher uses as its routing key.
 * Runtime retention lets the dispatcher read it reflectively at startup.
 */
package com.calnelor.phoenix.pim.sqs.janus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 集成平台(janus)消息监听的事件类型
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JanusEventType {

    String eventType();
}
