/*
 * Pairs an uploaded file's OSS key with the tenant's user information as one import request value.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, a builder and both constructors; the no-argument constructor leaves
 * both fields null.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ImportFileBean {
    /**
     * 上传文件的OSS key
     */
    private String ossKey;

    /**
     * 租户信息
     */
    private UserInfo userInfo;

}
