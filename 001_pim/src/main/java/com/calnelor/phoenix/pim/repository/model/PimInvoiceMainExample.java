/*
 * Collects filter conditions for invoice-main queries as lists of Criterion objects, each pairing
 * a column-and-operator fragment such as "id >" with its value or values, and also carries an
 * ordering string plus offset and limit. A caller starts with createCriteria or or, which return a
 * Criteria whose and... methods append conditions and return that same object for chaining. Each
 * Criteria made through or is kept in oredCriteria in creation order. The flags on each Criterion
 * record whether the condition holds one value, two bounds or a List.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PimInvoiceMainExample {
    /**
     * Kept exactly as given with no checking, and null until setOrderByClause is called.
     */
    protected String orderByClause;

    /**
     * Groups of conditions in the order they were registered; the constructor starts it as an
     * empty list.
     */
    protected List<Criteria> oredCriteria;

    /**
     * Offset and limit are boxed so that null can mean not set; nothing here rejects negative
     * values, and 0 is stored as 0 rather than treated as unset.
     */
    protected Integer offset;

    protected Integer limit;

    public PimInvoiceMainExample() {
        oredCriteria = new ArrayList<>();
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this example.
     */
    public List<Criteria> getOredCriteria() {
        return oredCriteria;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Appends a new group even when groups already exist, and returns it so conditions can be
     * chained onto it.
     */
    public Criteria or() {
        Criteria criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * Registers the new group only while the list is empty. After one createCriteria call, a
     * second call returns a Criteria that is not in oredCriteria, so conditions added to it are
     * held nowhere this example can reach.
     */
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Both or and createCriteria get their groups here, so a subclass can override this one method
     * to supply its own Criteria.
     */
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    /**
     * Holds one group's conditions; for example,
     * createCriteria().andIdGreaterThan(5L).andStatusNotEqualTo(0) leaves two Criterion entries in
     * this group's list.
     */
    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria;

        protected GeneratedCriteria() {
            super();
            criteria = new ArrayList<>();
        }

        /**
         * True once at least one condition has been added; a fresh group reports false.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * Throws a RuntimeException naming the property as soon as a null value is given, so a
         * missing value fails while the filter is being built. A List is passed on unchanged, and
         * Criterion marks it as a list.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        /**
         * Both bounds must be non-null, but their order is not checked, so they are stored exactly
         * as passed.
         */
        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value1, value2));
        }

        public Criteria andAuthStatusEqualTo(Integer value) {
            addCriterion("auth_status =", value, "authStatus");
            // The cast holds for the Criteria instances that createCriteriaInternal makes; on an
            // instance of any other GeneratedCriteria subclass it, like the same cast in every
            // other and... method, would throw ClassCastException.
            return (Criteria) this;
        }

        public Criteria andChargeUpStatusEqualTo(Integer value) {
            addCriterion("charge_up_status =", value, "chargeUpStatus");
            return (Criteria) this;
        }

        public Criteria andChargeUpStatusNotEqualTo(Integer value) {
            addCriterion("charge_up_status <>", value, "chargeUpStatus");
            return (Criteria) this;
        }

        public Criteria andInvoiceCodeEqualTo(String value) {
            addCriterion("invoice_code =", value, "invoiceCode");
            return (Criteria) this;
        }

        public Criteria andInvoiceNoEqualTo(String value) {
            addCriterion("invoice_no =", value, "invoiceNo");
            return (Criteria) this;
        }

        public Criteria andPaperDrewDateEqualTo(String value) {
            addCriterion("paper_drew_date =", value, "paperDrewDate");
            return (Criteria) this;
        }

        /**
         * Both bounds are Strings and are passed through untouched; no date parsing happens here.
         */
        public Criteria andPaperDrewDateBetween(String value1, String value2) {
            addCriterion("paper_drew_date between", value1, value2, "paperDrewDate");
            return (Criteria) this;
        }

        public Criteria andPurchaserTaxNoEqualTo(String value) {
            addCriterion("purchaser_tax_no =", value, "purchaserTaxNo");
            return (Criteria) this;
        }

        public Criteria andSellerTaxNoEqualTo(String value) {
            addCriterion("seller_tax_no =", value, "sellerTaxNo");
            return (Criteria) this;
        }

        public Criteria andVeriStatusEqualTo(Integer value) {
            addCriterion("veri_status =", value, "veriStatus");
            return (Criteria) this;
        }

        public Criteria andIdGreaterThan(Long value) {
            addCriterion("id >", value, "id");
            return (Criteria) this;
        }

        public Criteria andIdGreaterThanOrEqualTo(Long value) {
            addCriterion("id >=", value, "id");
            return (Criteria) this;
        }

        public Criteria andIdLessThanOrEqualTo(Long value) {
            addCriterion("id <=", value, "id");
            return (Criteria) this;
        }

        public Criteria andIdEqualTo(Long value) {
            addCriterion("id =", value, "id");
            return (Criteria) this;
        }

        /**
         * Only a null list is rejected; an empty list is accepted and stored as a list-valued
         * Criterion, as with the other ...In methods.
         */
        public Criteria andIdIn(List<Long> values) {
            addCriterion("id in", values, "id");
            return (Criteria) this;
        }

        public Criteria andStatusNotEqualTo(Integer value) {
            addCriterion("status <>", value, "status");
            return (Criteria) this;
        }

        public Criteria andAllElectricInvoiceNoEqualTo(String value) {
            addCriterion("all_electric_invoice_no =", value, "allElectricInvoiceNo");
            return (Criteria) this;
        }

        public Criteria andBussinessNoEqualTo(String value) {
            addCriterion("bussiness_no =", value, "bussinessNo");
            return (Criteria) this;
        }

        public Criteria andMatchStatusEqualTo(Integer value) {
            addCriterion("match_status =", value, "matchStatus");
            return (Criteria) this;
        }

        public Criteria andMatchStatusIn(List<Integer> values) {
            addCriterion("match_status in", values, "matchStatus");
            return (Criteria) this;
        }

        public Criteria andPurchaserGroupIdEqualTo(Long value) {
            addCriterion("purchaser_group_id =", value, "purchaserGroupId");
            return (Criteria) this;
        }

        public Criteria andPurchaserGroupIdNotEqualTo(Long value) {
            addCriterion("purchaser_group_id <>", value, "purchaserGroupId");
            return (Criteria) this;
        }

        public Criteria andPurchaserOrgIdEqualTo(Long value) {
            addCriterion("purchaser_org_id =", value, "purchaserOrgId");
            return (Criteria) this;
        }

        public Criteria andPurchaserOrgIdNotEqualTo(Long value) {
            addCriterion("purchaser_org_id <>", value, "purchaserOrgId");
            return (Criteria) this;
        }

        public Criteria andPurchaserOrgIdIn(List<Long> values) {
            addCriterion("purchaser_org_id in", values, "purchaserOrgId");
            return (Criteria) this;
        }

        /**
         * The Date bounds are stored as the references passed in, so later changes to those Date
         * objects show through in the criterion.
         */
        public Criteria andUpdateTimeBetween(Date value1, Date value2) {
            addCriterion("update_time between", value1, value2, "updateTime");
            return (Criteria) this;
        }

        public Criteria andWarnHandleStatusEqualTo(Integer value) {
            addCriterion("warn_handle_status =", value, "warnHandleStatus");
            return (Criteria) this;
        }

        public Criteria andFreezeStatusNotEqualTo(Integer value) {
            addCriterion("freeze_status <>", value, "freezeStatus");
            return (Criteria) this;
        }

        public Criteria andLoseStatusNotEqualTo(Integer value) {
            addCriterion("lose_status <>", value, "loseStatus");
            return (Criteria) this;
        }

        public Criteria andRetreatStatusNotEqualTo(Integer value) {
            addCriterion("retreat_status <>", value, "retreatStatus");
            return (Criteria) this;
        }

        public Criteria andSaleConfirmStatusNotEqualTo(Integer value) {
            addCriterion("sale_confirm_status <>", value, "saleConfirmStatus");
            return (Criteria) this;
        }
    }

    /**
     * The concrete group type handed out by or and createCriteria; its protected constructor keeps
     * outside code from creating groups directly.
     */
    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    /**
     * One stored condition: the fragment, up to two values, and flags telling which shape the
     * value has.
     */
    public static class Criterion {
        private String condition;

        private Object value;

        private Object secondValue;

        private boolean noValue;

        private boolean singleValue;

        private boolean betweenValue;

        private boolean listValue;

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        public boolean isNoValue() {
            return noValue;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public boolean isBetweenValue() {
            return betweenValue;
        }

        public boolean isListValue() {
            return listValue;
        }

        /**
         * Sets exactly one of listValue or singleValue from the runtime type of the value. A List
         * of ids becomes a list condition, while a single Long becomes a single-value one; noValue
         * and betweenValue stay false.
         */
        protected Criterion(String condition, Object value) {
            super();
            this.condition = condition;
            this.value = value;
            if (value instanceof List<?>) {
                this.listValue = true;
            } else {
                this.singleValue = true;
            }
        }

        /**
         * Sets only betweenValue; singleValue and listValue stay false even if the first value is
         * a List.
         */
        protected Criterion(String condition, Object value, Object secondValue) {
            super();
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
            this.betweenValue = true;
        }
    }
}
