/*
 * Spring Boot binds properties under pim.settings onto these fields, and the field initialisers
 * act as defaults when a property is absent. For example, accessTokenValidTimeInSeconds defaults
 * to 10*60*60 = 36000 seconds, ten hours. Lombok generates the accessors, equals, hashCode and
 * toString.
 */
package com.calnelor.phoenix.pim.config;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Getter
@Setter
/**
 * 接入平台通用配置
 */
@Component
@ConfigurationProperties("pim.settings")
@EqualsAndHashCode
@ToString
public class PimSettings {

    /** 校验 Token的有效时间单位：秒  */
    private long accessTokenValidTimeInSeconds = 10 * 60 * 60;

    /** 定制导出每次批量查询执行导出的大小  */
    private long maxCustomExportNum = 50000;

    /** 影像下载每次批量查询影像地址的大小  */
    private long maxDownloadImagsNum = 300;

    /** 导入更新支付状态的发票行数阈值  */
    private long maxImportUpdatePayStatusNum = 5000;

    /** 导出数量上限 */
    private long exportLimit = 1000;

    /** 发票明细导入最大数量 */
    private long maxImportInvoiceAccountantNum = 1000;

    /**
     * This is a long, not a boolean, so Lombok exposes it as getIsOpen and setIsOpen.
     */
    private long isOpen = 0;

    /** 专属采购方租户Id */
    private long vankePurchaserTenantId;

    /** 接收电票是否走新通道*/
    private boolean enableReceiveInvoiceNewChannel = false;

    /**
     * It has no default and stays null unless configured.
     */
    private String systemFlag;

    private long offlineExportNum = 10000;

    private boolean esOrMysql = false;

    private int zPlatformExcelInvoiceNum = 2000;
}
