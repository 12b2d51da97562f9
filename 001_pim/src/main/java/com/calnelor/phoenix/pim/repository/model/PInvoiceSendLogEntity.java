/*
 * Row model for the send log table, extending BaseEntity, which supplies getId. String setters
 * trim their input and keep null as null, so stored text has no surrounding spaces. The other
 * setters store values as given. equals and hashCode cover the id plus every field here, read
 * through the getters.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

public class PInvoiceSendLogEntity extends BaseEntity {
    private Integer dataSource;

    private String fileUrl;

    private String invoiceCode;

    private String invoiceNo;

    private String remark;

    private Integer sendStatus;

    private Date sendTime;

    private Integer sendType;

    private Long tenantId;

    public Integer getDataSource() {
        return dataSource;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        // Trimming turns " a.pdf " into "a.pdf", and a blank string becomes "" rather than null;
        // the other string setters follow the same rule.
        this.fileUrl = fileUrl == null ? null : fileUrl.trim();
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // This is the overridden value hash, so equal instances print the same Hash.
        sb.append("Hash = ").append(hashCode());
        sb.append(", dataSource=").append(dataSource);
        sb.append(", fileUrl=").append(fileUrl);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", remark=").append(remark);
        sb.append(", sendStatus=").append(sendStatus);
        sb.append(", sendTime=").append(sendTime);
        sb.append(", sendType=").append(sendType);
        sb.append(", tenantId=").append(tenantId);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Exact class comparison instead of instanceof keeps equals symmetric: a subclass instance
        // never equals a base instance with the same values.
        if (getClass() != that.getClass()) {
            return false;
        }
        PInvoiceSendLogEntity other = (PInvoiceSendLogEntity) that;
        // Each field is compared null-safely, so two nulls match; sendTime uses Date.equals, so
        // only identical millisecond values match.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getDataSource() == null ? other.getDataSource() == null : this.getDataSource().equals(other.getDataSource()))
                && (this.getFileUrl() == null ? other.getFileUrl() == null : this.getFileUrl().equals(other.getFileUrl()))
                && (this.getInvoiceCode() == null ? other.getInvoiceCode() == null : this.getInvoiceCode().equals(other.getInvoiceCode()))
                && (this.getInvoiceNo() == null ? other.getInvoiceNo() == null : this.getInvoiceNo().equals(other.getInvoiceNo()))
                && (this.getRemark() == null ? other.getRemark() == null : this.getRemark().equals(other.getRemark()))
                && (this.getSendStatus() == null ? other.getSendStatus() == null : this.getSendStatus().equals(other.getSendStatus()))
                && (this.getSendTime() == null ? other.getSendTime() == null : this.getSendTime().equals(other.getSendTime()))
                && (this.getSendType() == null ? other.getSendType() == null : this.getSendType().equals(other.getSendType()))
                && (this.getTenantId() == null ? other.getTenantId() == null : this.getTenantId().equals(other.getTenantId()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Uses the 31-multiplier hash over the same fields, in the same order, as equals, so equal
        // objects hash alike. E.g. with only id 1 set, 31*1+1 = 32, which is then multiplied by 31
        // for each of the nine null fields.
        int result = 1;
        // Every field, id included, feeds the hash, so changing one while the entity sits in a
        // HashSet or serves as a HashMap key makes it unreachable there.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getDataSource() == null) ? 0 : getDataSource().hashCode());
        result = prime * result + ((getFileUrl() == null) ? 0 : getFileUrl().hashCode());
        result = prime * result + ((getInvoiceCode() == null) ? 0 : getInvoiceCode().hashCode());
        result = prime * result + ((getInvoiceNo() == null) ? 0 : getInvoiceNo().hashCode());
        result = prime * result + ((getRemark() == null) ? 0 : getRemark().hashCode());
        result = prime * result + ((getSendStatus() == null) ? 0 : getSendStatus().hashCode());
        result = prime * result + ((getSendTime() == null) ? 0 : getSendTime().hashCode());
        result = prime * result + ((getSendType() == null) ? 0 : getSendType().hashCode());
        result = prime * result + ((getTenantId() == null) ? 0 : getTenantId().hashCode());
        return result;
    }
}
