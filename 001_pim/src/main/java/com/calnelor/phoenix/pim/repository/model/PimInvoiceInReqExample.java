/*
 * Builds query conditions for request rows and carries optional paging through offset and limit,
 * next to an order-by text. createCriteria registers a group only when none exists yet, while or
 * always appends another. Each and-method adds one Criterion, holding a column-and-operator text
 * and its value, to the group it is called on, and returns that same group so calls can be
 * chained.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.ArrayList;
import java.util.List;

public class PimInvoiceInReqExample {
    protected String orderByClause;

    protected List<Criteria> oredCriteria;

    /**
     * Both offset and limit are boxed and start as null, leaving paging unset until their setters
     * are called; nothing here checks that they are non-negative.
     */
    protected Integer offset;

    protected Integer limit;

    public PimInvoiceInReqExample() {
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

    public Criteria or() {
        Criteria criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        // A call made after a group exists returns a new group that is not added, so conditions
        // placed on it are not kept in oredCriteria.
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

        protected void addCriterion(String condition, Object value, String property) {
            // A null value throws RuntimeException naming the property, for example "Value for
            // reqMsgId cannot be null".
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andIdEqualTo(Long value) {
            addCriterion("id =", value, "id");
            // Returns this cast to Criteria, which holds because createCriteriaInternal only
            // builds Criteria instances, letting calls chain.
            return (Criteria) this;
        }

        public Criteria andReqMsgIdEqualTo(Long value) {
            addCriterion("req_msg_id =", value, "reqMsgId");
            return (Criteria) this;
        }

        /**
         * Passes the whole list as one value, so the Criterion is marked as a list; a null list
         * throws like any null value, while an empty list is accepted as is.
         */
        public Criteria andReqMsgIdIn(List<Long> values) {
            addCriterion("req_msg_id in", values, "reqMsgId");
            return (Criteria) this;
        }

        public Criteria andCurrentNumEqualTo(Integer value) {
            addCriterion("current_num =", value, "currentNum");
            return (Criteria) this;
        }

        public Criteria andInvoiceCodeEqualTo(String value) {
            addCriterion("invoice_code =", value, "invoiceCode");
            return (Criteria) this;
        }

        public Criteria andReqFromEqualTo(Integer value) {
            addCriterion("req_from =", value, "reqFrom");
            return (Criteria) this;
        }

        /**
         * Adds an inequality on req_from, with the operator <> carried in the condition text.
         */
        public Criteria andReqFromNotEqualTo(Integer value) {
            addCriterion("req_from <>", value, "reqFrom");
            return (Criteria) this;
        }

        public Criteria andInvoiceNoEqualTo(String value) {
            addCriterion("invoice_no =", value, "invoiceNo");
            return (Criteria) this;
        }

        public Criteria andProcessStatusEqualTo(Integer value) {
            addCriterion("process_status =", value, "processStatus");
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

        protected Criterion(String condition, Object value) {
            super();
            this.condition = condition;
            this.value = value;
            // The value's runtime type picks the flag: a List, such as the one from andReqMsgIdIn,
            // sets listValue, any other value sets singleValue, and noValue stays false.
            if (value instanceof List<?>) {
                this.listValue = true;
            } else {
                this.singleValue = true;
            }
        }
    }
}
