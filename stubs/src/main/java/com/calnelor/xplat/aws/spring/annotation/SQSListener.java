// Stand-in for the maker's library com.calnelor.xplat.aws.spring.annotation (SQSListener): marks a BaseSQSListener bean as the listener of a queue (here a RabbitMQ queue, see com.calnelor.stubs.SqsListenerRegistrar).
package com.calnelor.xplat.aws.spring.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SQSListener {

    String queueName();

    /**
     * 是否接收全部消息属性(消息头)
     */
    boolean attributeAll() default false;
}
