package com.calnelor.phoenix.pim.common.enums;

/**
 * 业务状态变更下发目标
 */
public enum SendType {
    // 下发销方协同
    TO_COOPERATE
}
