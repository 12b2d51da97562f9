/*
 * Builds a filter for attachment queries as a list of OR-joined groups, each group holding
 * AND-joined conditions. A caller opens a group with createCriteria or or(), chains and… methods
 * to record a column-and-operator text with its value, and can set an ordering text. Each
 * Criterion marks its value as a list or a single object, which separates IN tests from
 * comparisons.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.ArrayList;
import java.util.List;

public class PimInvoiceAttachImageExample {
    protected String orderByClause;

    /**
     * The getter returns this list itself, so changes made through it alter the filter.
     */
    protected List<Criteria> oredCriteria;

    public PimInvoiceAttachImageExample() {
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

    /**
     * Appends a new group on every call.
     */
    public Criteria or() {
        Criteria criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * Stores the group only if none exists yet; a second call returns a Criteria that is not in
     * oredCriteria, so its conditions are not part of the filter.
     */
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria;

        protected GeneratedCriteria() {
            super();
            criteria = new ArrayList<>();
        }

        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * A null value throws a RuntimeException naming the property, for example "Value for
         * imageId cannot be null"; an empty list passes this check.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andIdIn(List<Long> values) {
            addCriterion("id in", values, "id");
            return (Criteria) this;
        }

        public Criteria andInvoiceIdEqualTo(Long value) {
            addCriterion("invoice_id =", value, "invoiceId");
            return (Criteria) this;
        }

        /**
         * Accepts a list of ids; Criterion marks it as a list value rather than a single one.
         */
        public Criteria andInvoiceIdIn(List<Long> values) {
            addCriterion("invoice_id in", values, "invoiceId");
            return (Criteria) this;
        }

        public Criteria andFileFlagEqualTo(Integer value) {
            addCriterion("file_flag =", value, "fileFlag");
            return (Criteria) this;
        }

        public Criteria andFileTypeEqualTo(Integer value) {
            addCriterion("file_type =", value, "fileType");
            return (Criteria) this;
        }

        public Criteria andImageIdEqualTo(Long value) {
            addCriterion("image_id =", value, "imageId");
            return (Criteria) this;
        }

        public Criteria andImageFromEqualTo(Integer value) {
            addCriterion("image_from =", value, "imageFrom");
            return (Criteria) this;
        }

        /**
         * Same list handling as andInvoiceIdIn, applied to the Integer code column.
         */
        public Criteria andImageFromIn(List<Integer> values) {
            addCriterion("image_from in", values, "imageFrom");
            return (Criteria) this;
        }

        public Criteria andImageStatusEqualTo(Integer value) {
            addCriterion("image_status =", value, "imageStatus");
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
         * The instanceof test decides the flag: a List sets listValue and any other value sets
         * singleValue, while noValue stays false.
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
