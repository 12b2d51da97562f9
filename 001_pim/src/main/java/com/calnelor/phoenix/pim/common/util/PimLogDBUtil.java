package com.calnelor.phoenix.pim.common.util;

import org.springframework.stereotype.Component;

/**
 * 发票操作日志入库工具(注入于PimOperateService、PimSyncRabbitService，目前无方法被调用)
 */
@Component
public class PimLogDBUtil {
}
