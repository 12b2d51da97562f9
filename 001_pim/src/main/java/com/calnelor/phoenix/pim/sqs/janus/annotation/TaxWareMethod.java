/*
 * Marks a public service method as the handler for one or more tax-ware head types. The dispatcher
 * reads it at runtime when it builds its table.
 */
package com.calnelor.phoenix.pim.sqs.janus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 税件推送消息的处理方法，type 为所处理的税件业务类型(如 AP3、AP4、AP7)
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TaxWareMethod {

    String[] type();
}
