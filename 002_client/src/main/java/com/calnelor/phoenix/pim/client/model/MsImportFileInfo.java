/*
 * Carries one uploaded file's directory, size and names as a JSON object. Jackson reads and writes
 * each field through the annotated accessors, and null fields are left out of the output.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok fills in equals, hashCode and toString over all four fields, but it skips any getter or
 * setter that is already written, and all of them are here.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@EqualsAndHashCode
public class MsImportFileInfo {

    /**
     * 文件目录
     */
    public String getFileDirectory() {
        return fileDirectory;
    }

    @JsonProperty("fileDirectory")
    private String fileDirectory = null;

    /**
     *文件大小
     */
    public Integer getFileSize() {
        return fileSize;
    }

    @JsonProperty("fileSize")
    private Integer fileSize = null;

    /**
     * 原文件名
     */
    public String getOriginFileName() {
        return originFileName;
    }

    @JsonProperty("originFileName")
    private String originFileName = null;

    /**
     * 上传文件名
     */
    public String getUploadFileName() {
        return uploadFileName;
    }

    @JsonProperty("uploadFileName")
    private String uploadFileName = null;

    @JsonProperty("fileDirectory")
    public void setFileDirectory(String fileDirectory) {
        this.fileDirectory = fileDirectory;
    }

    @JsonProperty("fileSize")
    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    @JsonProperty("originFileName")
    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }

    @JsonProperty("uploadFileName")
    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }
}
