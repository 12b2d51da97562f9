/*
 * Unchecked business exception carrying only a message, so callers need not declare it.
 */
package com.calnelor.phoenix.pim.common.exception;

/**
 * 发票池业务异常
 */
public class PimCustomException extends RuntimeException {

    public PimCustomException(String message) {
        super(message);
    }
}
