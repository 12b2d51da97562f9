/*
 * Pairs a function name with a list of file info entries for one import request. Equality, hashing
 * and the text form are written by hand over these two values, each read through its getter.
 */
package com.calnelor.phoenix.pim.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "导入文件信息")
public class MsImportFileRequest {

    /**
     * 功能名称
     */
    public String getFunctionName() {
        return functionName;
    }

    @JsonProperty("functionName")
    private String functionName = null;

    /**
     * 文件信息列表
     */
    public List<MsImportFileInfo> getFileInfoList() {
        return fileInfoList;
    }

    @JsonProperty("fileInfoList")
    private List<MsImportFileInfo> fileInfoList = new ArrayList<MsImportFileInfo>();

    @JsonProperty("functionName")
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    @JsonProperty("fileInfoList")
    public void setFileInfoList(List<MsImportFileInfo> fileInfoList) {
        this.fileInfoList = fileInfoList;
    }

    @Override
    public boolean equals(java.lang.Object o){
        if(this == o){
            return true;
        }
        if (!(o instanceof MsImportFileRequest)) {
            return false;
        }
        MsImportFileRequest msImportFileRequest = (MsImportFileRequest) o;
        // The reverse canEqual check keeps equals symmetric when a subclass overrides canEqual to
        // reject plain instances.
        if (!msImportFileRequest.canEqual(this)) {
            return false;
        }
        // Lists compare element by element using MsImportFileInfo equals, so the same files in a
        // different order are not equal.
        return Objects.equals(getFunctionName(), msImportFileRequest.getFunctionName()) &&
                Objects.equals(getFileInfoList(), msImportFileRequest.getFileInfoList());
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MsImportFileRequest;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object functionNameValue = getFunctionName();
        // A null field adds the constant 43. With both fields null the result is (1*59+43)*59+43 =
        // 6061.
        result = result * 59 + (functionNameValue == null ? 43 : functionNameValue.hashCode());
        Object fileInfoListValue = getFileInfoList();
        result = result * 59 + (fileInfoListValue == null ? 43 : fileInfoListValue.hashCode());
        return result;
    }

    @Override
    public java.lang.String toString() {
        return "MsImportFileRequest(functionName=" + getFunctionName() + ", fileInfoList=" + getFileInfoList() + ")";
    }
}
