/*
 * Collects the filter for an invoice item query: a list of Criteria groups, each holding Criterion
 * entries that pair a condition string with a value, plus an optional offset and limit. This class
 * only gathers groups and entries; how they combine is left to whatever reads getOredCriteria.
 * or() always appends a new group, while createCriteria appends only when the list is empty.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.ArrayList;
import java.util.List;

public class PimInvoiceItemExample {
    protected List<Criteria> oredCriteria;

    protected Integer offset;

    protected Integer limit;

    public PimInvoiceItemExample() {
        oredCriteria = new ArrayList<>();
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
     * Each call adds a new group, so calling it twice leaves two groups in the list.
     */
    public Criteria or() {
        Criteria criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * A second call returns a group that is not added to the list, so conditions put on it never
     * reach getOredCriteria.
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

        /**
         * A group with no entries reports false here.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * A null value throws RuntimeException naming the property, so no entry is ever stored
         * with a null value.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        /**
         * An empty list passes the null check and is stored as a list value.
         */
        public Criteria andIdIn(List<Long> values) {
            addCriterion("id in", values, "id");
            return (Criteria) this;
        }

        public Criteria andInvoiceIdEqualTo(Long value) {
            addCriterion("invoice_id =", value, "invoiceId");
            return (Criteria) this;
        }

        public Criteria andInvoiceIdIn(List<Long> values) {
            addCriterion("invoice_id in", values, "invoiceId");
            return (Criteria) this;
        }

        /**
         * 动态条件：column 为表字段名，operator 为 =、<>、>、>=、<、<=、like、in、not in（in/not in 的值为 List）
         */
        public Criteria andColumnCondition(String column, String operator, Object value) {
            // The column must consist only of letters, digits or underscores from start to end,
            // and the operator must match an allowed string exactly; "row_num" with ">=" passes,
            // while "a.b", or "LIKE" in upper case, is rejected.
            if (column == null || !column.matches("^\\w+$")
                    || !List.of("=", "<>", ">", ">=", "<", "<=", "like", "in", "not in").contains(operator)) {
                throw new IllegalArgumentException("非法查询条件:" + column + " " + operator);
            }
            // Stores a condition such as "row_num >="; the value must be a List for the entry to
            // count as a list value.
            addCriterion(column + " " + operator, value, column);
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
            // Any List, even an empty one, sets listValue, and every other value sets singleValue,
            // so exactly one of the two is true.
            if (value instanceof List<?>) {
                this.listValue = true;
            } else {
                this.singleValue = true;
            }
        }
    }
}
