/*
 * Stores a logJson text next to the inherited id, trimming it when it is set, and gives the pair
 * value semantics. equals and hashCode both depend on id and logJson, and toString shows the class
 * name, the hash and logJson.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

public class PimInvoiceLogEntity extends BaseEntity {
    private String logJson;

    public String getLogJson() {
        return logJson;
    }

    public void setLogJson(String logJson) {
        // trim drops leading and trailing characters up to U+0020, so " {} " is stored as "{}", an
        // all-blank value becomes "" rather than null, and null stays null.
        this.logJson = logJson == null ? null : logJson.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", logJson=").append(logJson);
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
        if (getClass() != that.getClass()) {
            return false;
        }
        PimInvoiceLogEntity other = (PimInvoiceLogEntity) that;
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getLogJson() == null ? other.getLogJson() == null : this.getLogJson().equals(other.getLogJson()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        // With id null and logJson "a" the steps give 31, then 31*31+97 = 1058, because
        // "a".hashCode() is 97.
        result = prime * result + ((getLogJson() == null) ? 0 : getLogJson().hashCode());
        return result;
    }
}
