/*
 * Builds a filter for bill queries as a list of OR-joined groups, each group holding AND-joined
 * conditions. A caller opens a group with createCriteria or or(), chains the and… methods on it to
 * record a column-and-operator text with its value, and sets ordering, offset and limit on the
 * outer object. Each Criterion flags whether its value is a list or a single object, which is how
 * an IN test is told apart from a comparison.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.ArrayList;
import java.util.List;

public class PimBillsInfoExample {
    /**
     * Null until set; stored as given with no checking.
     */
    protected String orderByClause;

    /**
     * Groups in the order they were added; the getter hands out this same list, so changes made
     * through it affect the query.
     */
    protected List<Criteria> oredCriteria;

    /**
     * Offset and limit are both null by default, and no range check is done on either.
     */
    protected Integer offset;

    protected Integer limit;

    public PimBillsInfoExample() {
        oredCriteria = new ArrayList<>();
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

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
     * Appends a new group on every call, including the first, so or() alone can also start the
     * filter.
     */
    public Criteria or() {
        Criteria criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * Adds the group only when none exists yet. Calling createCriteria twice leaves one group in
     * oredCriteria; the second Criteria is returned but not stored, so conditions put on it are
     * not part of the filter.
     */
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Single place where groups are created; a subclass overriding it can supply its own Criteria.
     */
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria;

        protected GeneratedCriteria() {
            super();
            criteria = new ArrayList<>();
        }

        /**
         * False for a group with no conditions.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * Rejects null with a RuntimeException naming the property: andBillNoEqualTo(null) fails
         * with "Value for billNo cannot be null". An empty list is not null, so andIdIn of an
         * empty list is accepted and stored as a list value.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andIdIn(List<Long> values) {
            addCriterion("id in", values, "id");
            // The cast holds because groups are created as Criteria by createCriteriaInternal;
            // returning the group lets calls be chained.
            return (Criteria) this;
        }

        public Criteria andOrgIdIn(List<Long> values) {
            addCriterion("org_id in", values, "orgId");
            return (Criteria) this;
        }

        public Criteria andBussinessTypeEqualTo(Integer value) {
            addCriterion("bussiness_type =", value, "bussinessType");
            return (Criteria) this;
        }

        /**
         * The value is stored exactly as given; no wildcard characters are added, so the caller
         * supplies any pattern.
         */
        public Criteria andSupplierNameLike(String value) {
            addCriterion("supplier_name like", value, "supplierName");
            return (Criteria) this;
        }

        public Criteria andOccupationStatusEqualTo(Integer value) {
            addCriterion("occupation_status =", value, "occupationStatus");
            return (Criteria) this;
        }

        public Criteria andChargeUpStatusEqualTo(Integer value) {
            addCriterion("charge_up_status =", value, "chargeUpStatus");
            return (Criteria) this;
        }

        public Criteria andAccountantNoEqualTo(String value) {
            addCriterion("accountant_no =", value, "accountantNo");
            return (Criteria) this;
        }

        public Criteria andAccountantYearEqualTo(String value) {
            addCriterion("accountant_year =", value, "accountantYear");
            return (Criteria) this;
        }

        public Criteria andBillNoEqualTo(String value) {
            addCriterion("bill_no =", value, "billNo");
            return (Criteria) this;
        }

        public Criteria andCompanyCodeEqualTo(String value) {
            addCriterion("company_code =", value, "companyCode");
            return (Criteria) this;
        }

        public Criteria andGroupIdEqualTo(Long value) {
            addCriterion("group_id =", value, "groupId");
            return (Criteria) this;
        }

        public Criteria andBillStatusEqualTo(Integer value) {
            addCriterion("bill_status =", value, "billStatus");
            return (Criteria) this;
        }
    }

    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    public static class Criterion {
        private String condition;

        private Object value;

        private boolean noValue;

        private boolean singleValue;

        private boolean listValue;

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public boolean isNoValue() {
            return noValue;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public boolean isListValue() {
            return listValue;
        }

        /**
         * A List value sets listValue and anything else sets singleValue; noValue stays false for
         * conditions built here.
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
    }
}
