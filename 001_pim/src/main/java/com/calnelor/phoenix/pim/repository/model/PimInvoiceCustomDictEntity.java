/*
 * Holds one record's settings as a mutable bean: thirteen Integer values and seven String values,
 * plus an id inherited from BaseEntity. The setters store the Integers as given and trim the
 * Strings, keeping null as null. equals compares the inherited id and then all twenty declared
 * fields in declaration order. hashCode folds the same twenty-one values in the same order, so
 * equal instances hash alike. toString lists the declared fields behind that hash.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

public class PimInvoiceCustomDictEntity extends BaseEntity {
    /**
     * Like every flag and count here, this is a boxed Integer, so it can be null as well as a
     * number. equals treats null and 0 as different values.
     */
    private Integer authExportFlag;

    /**
     * This count also takes part in equals and hashCode, so two entities that differ only in it
     * are unequal.
     */
    private Integer authExportNum;

    private Integer authFieldFlag;

    private Integer authOrderFlag;

    private Integer authParamFlag;

    private String fieldCamelCase;

    /**
     * This field and fieldCamelCase are separate strings with no link enforced between them.
     * Setting one never changes the other.
     */
    private String fieldDataCase;

    private String fieldKey;

    private String fieldRemark;

    /**
     * The name is used as it stands by the getter, the setter and toString, so it must be renamed
     * in all of them together.
     */
    private String fieldSatusCodeKey;

    private String fieldShowName;

    private Integer itemExportFlag;

    private Integer mainStoreFlag;

    private Integer modifyFlag;

    private String paramConditionCodeKey;

    private Integer pimExportFlag;

    private Integer pimExportNum;

    private Integer pimFieldFlag;

    private Integer pimOrderFlag;

    private Integer pimParamFlag;

    public Integer getAuthExportFlag() {
        return authExportFlag;
    }

    public void setAuthExportFlag(Integer authExportFlag) {
        this.authExportFlag = authExportFlag;
    }

    public Integer getAuthExportNum() {
        return authExportNum;
    }

    public void setAuthExportNum(Integer authExportNum) {
        this.authExportNum = authExportNum;
    }

    public Integer getAuthFieldFlag() {
        return authFieldFlag;
    }

    public void setAuthFieldFlag(Integer authFieldFlag) {
        this.authFieldFlag = authFieldFlag;
    }

    public Integer getAuthOrderFlag() {
        return authOrderFlag;
    }

    public void setAuthOrderFlag(Integer authOrderFlag) {
        this.authOrderFlag = authOrderFlag;
    }

    public Integer getAuthParamFlag() {
        return authParamFlag;
    }

    public void setAuthParamFlag(Integer authParamFlag) {
        this.authParamFlag = authParamFlag;
    }

    public String getFieldCamelCase() {
        return fieldCamelCase;
    }

    public void setFieldCamelCase(String fieldCamelCase) {
        // Trimming removes leading and trailing whitespace before storage. For example, " key "
        // becomes "key", and a later equals against "key" succeeds.
        this.fieldCamelCase = fieldCamelCase == null ? null : fieldCamelCase.trim();
    }

    public String getFieldDataCase() {
        return fieldDataCase;
    }

    public void setFieldDataCase(String fieldDataCase) {
        this.fieldDataCase = fieldDataCase == null ? null : fieldDataCase.trim();
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey == null ? null : fieldKey.trim();
    }

    public String getFieldRemark() {
        return fieldRemark;
    }

    public void setFieldRemark(String fieldRemark) {
        this.fieldRemark = fieldRemark == null ? null : fieldRemark.trim();
    }

    public String getFieldSatusCodeKey() {
        return fieldSatusCodeKey;
    }

    public void setFieldSatusCodeKey(String fieldSatusCodeKey) {
        this.fieldSatusCodeKey = fieldSatusCodeKey == null ? null : fieldSatusCodeKey.trim();
    }

    public String getFieldShowName() {
        return fieldShowName;
    }

    public void setFieldShowName(String fieldShowName) {
        this.fieldShowName = fieldShowName == null ? null : fieldShowName.trim();
    }

    public Integer getItemExportFlag() {
        return itemExportFlag;
    }

    public void setItemExportFlag(Integer itemExportFlag) {
        this.itemExportFlag = itemExportFlag;
    }

    public Integer getMainStoreFlag() {
        return mainStoreFlag;
    }

    public void setMainStoreFlag(Integer mainStoreFlag) {
        this.mainStoreFlag = mainStoreFlag;
    }

    public Integer getModifyFlag() {
        return modifyFlag;
    }

    public void setModifyFlag(Integer modifyFlag) {
        // The value is stored exactly as given. No range check is applied, so any int or null is
        // accepted.
        this.modifyFlag = modifyFlag;
    }

    public String getParamConditionCodeKey() {
        return paramConditionCodeKey;
    }

    public void setParamConditionCodeKey(String paramConditionCodeKey) {
        this.paramConditionCodeKey = paramConditionCodeKey == null ? null : paramConditionCodeKey.trim();
    }

    public Integer getPimExportFlag() {
        return pimExportFlag;
    }

    public void setPimExportFlag(Integer pimExportFlag) {
        this.pimExportFlag = pimExportFlag;
    }

    public Integer getPimExportNum() {
        return pimExportNum;
    }

    public void setPimExportNum(Integer pimExportNum) {
        this.pimExportNum = pimExportNum;
    }

    public Integer getPimFieldFlag() {
        return pimFieldFlag;
    }

    public void setPimFieldFlag(Integer pimFieldFlag) {
        this.pimFieldFlag = pimFieldFlag;
    }

    public Integer getPimOrderFlag() {
        return pimOrderFlag;
    }

    public void setPimOrderFlag(Integer pimOrderFlag) {
        this.pimOrderFlag = pimOrderFlag;
    }

    public Integer getPimParamFlag() {
        return pimParamFlag;
    }

    public void setPimParamFlag(Integer pimParamFlag) {
        this.pimParamFlag = pimParamFlag;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // The printed Hash is this class's own hashCode over the id and the twenty declared
        // values, recomputed on each call. It changes whenever any of those values changes.
        sb.append("Hash = ").append(hashCode());
        // Fields appear in declaration order and are read directly rather than through the
        // getters. The inherited id is left out of the list.
        sb.append(", authExportFlag=").append(authExportFlag);
        sb.append(", authExportNum=").append(authExportNum);
        sb.append(", authFieldFlag=").append(authFieldFlag);
        sb.append(", authOrderFlag=").append(authOrderFlag);
        sb.append(", authParamFlag=").append(authParamFlag);
        sb.append(", fieldCamelCase=").append(fieldCamelCase);
        sb.append(", fieldDataCase=").append(fieldDataCase);
        sb.append(", fieldKey=").append(fieldKey);
        sb.append(", fieldRemark=").append(fieldRemark);
        sb.append(", fieldSatusCodeKey=").append(fieldSatusCodeKey);
        sb.append(", fieldShowName=").append(fieldShowName);
        sb.append(", itemExportFlag=").append(itemExportFlag);
        sb.append(", mainStoreFlag=").append(mainStoreFlag);
        sb.append(", modifyFlag=").append(modifyFlag);
        sb.append(", paramConditionCodeKey=").append(paramConditionCodeKey);
        sb.append(", pimExportFlag=").append(pimExportFlag);
        sb.append(", pimExportNum=").append(pimExportNum);
        sb.append(", pimFieldFlag=").append(pimFieldFlag);
        sb.append(", pimOrderFlag=").append(pimOrderFlag);
        sb.append(", pimParamFlag=").append(pimParamFlag);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        // The same reference is equal to itself without any field comparison.
        if (this == that) {
            return true;
        }
        // A null argument must be rejected here, because calling getClass on it in the next check
        // would throw a NullPointerException.
        if (that == null) {
            return false;
        }
        // Classes must match exactly, so an instance of any subclass is never equal to one of this
        // class.
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceCustomDictEntity other = (PimInvoiceCustomDictEntity) that;
        // Integer values are compared with equals, which compares the numbers. Reference
        // comparison with == would fail for equal values outside the small cached range of -128 to
        // 127. Null on both sides counts as equal.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getAuthExportFlag() == null ? other.getAuthExportFlag() == null : this.getAuthExportFlag().equals(other.getAuthExportFlag()))
                && (this.getAuthExportNum() == null ? other.getAuthExportNum() == null : this.getAuthExportNum().equals(other.getAuthExportNum()))
                && (this.getAuthFieldFlag() == null ? other.getAuthFieldFlag() == null : this.getAuthFieldFlag().equals(other.getAuthFieldFlag()))
                && (this.getAuthOrderFlag() == null ? other.getAuthOrderFlag() == null : this.getAuthOrderFlag().equals(other.getAuthOrderFlag()))
                && (this.getAuthParamFlag() == null ? other.getAuthParamFlag() == null : this.getAuthParamFlag().equals(other.getAuthParamFlag()))
                && (this.getFieldCamelCase() == null ? other.getFieldCamelCase() == null : this.getFieldCamelCase().equals(other.getFieldCamelCase()))
                && (this.getFieldDataCase() == null ? other.getFieldDataCase() == null : this.getFieldDataCase().equals(other.getFieldDataCase()))
                && (this.getFieldKey() == null ? other.getFieldKey() == null : this.getFieldKey().equals(other.getFieldKey()))
                && (this.getFieldRemark() == null ? other.getFieldRemark() == null : this.getFieldRemark().equals(other.getFieldRemark()))
                && (this.getFieldSatusCodeKey() == null ? other.getFieldSatusCodeKey() == null : this.getFieldSatusCodeKey().equals(other.getFieldSatusCodeKey()))
                && (this.getFieldShowName() == null ? other.getFieldShowName() == null : this.getFieldShowName().equals(other.getFieldShowName()))
                && (this.getItemExportFlag() == null ? other.getItemExportFlag() == null : this.getItemExportFlag().equals(other.getItemExportFlag()))
                && (this.getMainStoreFlag() == null ? other.getMainStoreFlag() == null : this.getMainStoreFlag().equals(other.getMainStoreFlag()))
                && (this.getModifyFlag() == null ? other.getModifyFlag() == null : this.getModifyFlag().equals(other.getModifyFlag()))
                && (this.getParamConditionCodeKey() == null ? other.getParamConditionCodeKey() == null : this.getParamConditionCodeKey().equals(other.getParamConditionCodeKey()))
                && (this.getPimExportFlag() == null ? other.getPimExportFlag() == null : this.getPimExportFlag().equals(other.getPimExportFlag()))
                && (this.getPimExportNum() == null ? other.getPimExportNum() == null : this.getPimExportNum().equals(other.getPimExportNum()))
                && (this.getPimFieldFlag() == null ? other.getPimFieldFlag() == null : this.getPimFieldFlag().equals(other.getPimFieldFlag()))
                && (this.getPimOrderFlag() == null ? other.getPimOrderFlag() == null : this.getPimOrderFlag().equals(other.getPimOrderFlag()))
                && (this.getPimParamFlag() == null ? other.getPimParamFlag() == null : this.getPimParamFlag().equals(other.getPimParamFlag()));
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next value's hash, using 0
        // for null. Integer.hashCode is the int value itself, so with a null id and authExportFlag
        // 1 the first two steps give 31, then 31*31+1 = 962.
        final int prime = 31;
        // With every value null, the result is 31 multiplied in twenty-one times with int
        // wraparound. That is a product of odd factors, so it is odd and never 0.
        int result = 1;
        // Mutating any hashed field while the entity sits in a HashSet or as a HashMap key moves
        // it to a different bucket, and lookups then miss it.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getAuthExportFlag() == null) ? 0 : getAuthExportFlag().hashCode());
        result = prime * result + ((getAuthExportNum() == null) ? 0 : getAuthExportNum().hashCode());
        result = prime * result + ((getAuthFieldFlag() == null) ? 0 : getAuthFieldFlag().hashCode());
        result = prime * result + ((getAuthOrderFlag() == null) ? 0 : getAuthOrderFlag().hashCode());
        result = prime * result + ((getAuthParamFlag() == null) ? 0 : getAuthParamFlag().hashCode());
        result = prime * result + ((getFieldCamelCase() == null) ? 0 : getFieldCamelCase().hashCode());
        result = prime * result + ((getFieldDataCase() == null) ? 0 : getFieldDataCase().hashCode());
        result = prime * result + ((getFieldKey() == null) ? 0 : getFieldKey().hashCode());
        result = prime * result + ((getFieldRemark() == null) ? 0 : getFieldRemark().hashCode());
        result = prime * result + ((getFieldSatusCodeKey() == null) ? 0 : getFieldSatusCodeKey().hashCode());
        result = prime * result + ((getFieldShowName() == null) ? 0 : getFieldShowName().hashCode());
        result = prime * result + ((getItemExportFlag() == null) ? 0 : getItemExportFlag().hashCode());
        result = prime * result + ((getMainStoreFlag() == null) ? 0 : getMainStoreFlag().hashCode());
        result = prime * result + ((getModifyFlag() == null) ? 0 : getModifyFlag().hashCode());
        result = prime * result + ((getParamConditionCodeKey() == null) ? 0 : getParamConditionCodeKey().hashCode());
        result = prime * result + ((getPimExportFlag() == null) ? 0 : getPimExportFlag().hashCode());
        result = prime * result + ((getPimExportNum() == null) ? 0 : getPimExportNum().hashCode());
        result = prime * result + ((getPimFieldFlag() == null) ? 0 : getPimFieldFlag().hashCode());
        result = prime * result + ((getPimOrderFlag() == null) ? 0 : getPimOrderFlag().hashCode());
        result = prime * result + ((getPimParamFlag() == null) ? 0 : getPimParamFlag().hashCode());
        return result;
    }
}
