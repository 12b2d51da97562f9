/*
 * Two request names; each constant keeps the lowercase string that getName returns unchanged.
 */
package com.calnelor.phoenix.pim.sqs.pubsub;

/**
 * 发布订阅(pubsub)消息的请求名
 */
public enum PubSubNameEnum {
    PHOENIX("phoenix"),
    TAX_WARE("taxWare");

    private final String name;

    PubSubNameEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
