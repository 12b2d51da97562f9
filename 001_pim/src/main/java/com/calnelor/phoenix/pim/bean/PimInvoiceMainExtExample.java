/*
 * Builds a query description for pim_invoice_main. It holds the selected columns, OR-joined
 * Criteria groups of AND-ed Criterion entries, an ORDER BY string, and offset and limit. Column
 * and operator text from callers is placed in the SQL, so addField and andColumnCondition pass
 * every name through checkColumn and every operator through a fixed list before storing it. A
 * typical caller calls createCriteria, chains and... methods on the returned Criteria, and calls
 * or for each extra group.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * pim_invoice_main 扩展查询条件（PimInvoiceMainDaoExt 使用）：
 * 在 MyBatis Generator 的 Example 之上增加查询字段选择（addField）与动态字段条件。
 * 未指定查询字段时按默认主要字段查询。
 */
public class PimInvoiceMainExtExample {
    /**
     * Matches one or more letters, digits or underscores only. auth_status passes, while a.b, a
     * name with a space or a name with quotes fails.
     */
    private static final Pattern COLUMN = Pattern.compile("^\\w+$");

    /**
     * This whitelist is exact and case-sensitive, so LIKE in capitals or an operator with extra
     * spaces is refused.
     */
    private static final List<String> OPERATORS = Arrays.asList("=", "<>", ">", ">=", "<", "<=", "like", "not like", "in", "not in");

    /**
     * Plain ORDER BY text, stored exactly as given.
     */
    protected String orderByClause;

    /**
     * Each entry is one group of AND-ed conditions; the groups are joined with OR.
     */
    protected List<Criteria> oredCriteria;

    protected Integer offset;

    protected Integer limit;

    /**
     * 查询字段（表字段名，下划线形式）
     */
    protected List<String> fields;

    /**
     * Both lists start empty but never null, so the add methods need no null checks.
     */
    public PimInvoiceMainExtExample() {
        oredCriteria = new ArrayList<>();
        fields = new ArrayList<>();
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

    public List<String> getFields() {
        return fields;
    }

    /**
     * 增加查询字段，重复的忽略
     */
    public PimInvoiceMainExtExample addField(String field) {
        // checkColumn runs first, so a null or illegal name throws IllegalArgumentException before
        // anything is added. Calling addField("tax_amount") twice leaves one entry. Returning this
        // lets calls chain.
        if (!fields.contains(checkColumn(field))) {
            fields.add(field);
        }
        return this;
    }

    /**
     * Always appends a new group, so its conditions are OR-ed with those of earlier groups.
     */
    public Criteria or() {
        Criteria criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * Adds the group only when none exist yet. On any later call, the returned Criteria is not
     * stored, so conditions set on it do not reach the query. For example,
     * createCriteria().andIdEqualTo(1L) followed by createCriteria().andStatusNotEqualTo(0) keeps
     * only id = 1.
     */
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Hook through which a subclass can return its own Criteria type.
     */
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    /**
     * 字段名拼入SQL，只允许表字段名
     */
    private static String checkColumn(String column) {
        // Rejects null and anything outside \w+, so a returned name contains only letters, digits
        // and underscores.
        if (column == null || !COLUMN.matcher(column).matches()) {
            throw new IllegalArgumentException("非法字段名:" + column);
        }
        return column;
    }

    /**
     * Holds one group's conditions. Every and... method adds a Criterion and returns this group,
     * cast to Criteria, for chaining.
     */
    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria;

        protected GeneratedCriteria() {
            super();
            criteria = new ArrayList<>();
        }

        /**
         * A group with no conditions reports false here.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * A null value is refused with a RuntimeException naming the property. A list value is
         * accepted even when it is empty.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        /**
         * 动态条件：column 为表字段名，operator 为 =、<>、>、>=、<、<=、like、not like、in、not in（in/not in 的值为 List）
         */
        public Criteria andColumnCondition(String column, String operator, Object value) {
            // The operator is checked before the column. For ("auth_status", "in",
            // Arrays.asList(1, 2)) the stored condition is "auth_status in" with a list value. For
            // ("seller_name", "like", "%abc%") it is "seller_name like" with a single value.
            if (!OPERATORS.contains(operator)) {
                throw new IllegalArgumentException("非法比较符:" + operator);
            }
            // The column doubles as the property name, so a null value produces an error that
            // names this column.
            addCriterion(checkColumn(column) + " " + operator, value, column);
            return (Criteria) this;
        }

        /**
         * These fixed conditions use hard-coded column names and so skip checkColumn. Each still
         * throws on a null argument through addCriterion.
         */
        public Criteria andIdEqualTo(Long value) {
            addCriterion("id =", value, "id");
            return (Criteria) this;
        }

        public Criteria andIdIn(List<Long> values) {
            addCriterion("id in", values, "id");
            return (Criteria) this;
        }

        public Criteria andStatusNotEqualTo(Integer value) {
            addCriterion("status <>", value, "status");
            return (Criteria) this;
        }

        public Criteria andPurchaserOrgIdIn(List<Long> values) {
            addCriterion("purchaser_org_id in", values, "purchaserOrgId");
            return (Criteria) this;
        }

        public Criteria andPurchaserCompanyIdEqualTo(Long value) {
            addCriterion("purchaser_company_id =", value, "purchaserCompanyId");
            return (Criteria) this;
        }

        public Criteria andAuthStatusIn(List<Integer> values) {
            addCriterion("auth_status in", values, "authStatus");
            return (Criteria) this;
        }

        public Criteria andAuthTaxPeriodEqualTo(String value) {
            addCriterion("auth_tax_period =", value, "authTaxPeriod");
            return (Criteria) this;
        }

        public Criteria andTaxReformFlagEqualTo(Integer value) {
            addCriterion("tax_reform_flag =", value, "taxReformFlag");
            return (Criteria) this;
        }
    }

    /**
     * Concrete group type returned by createCriteria and or. Its constructor is protected, so code
     * outside this package and its subclasses gets groups only from those methods.
     */
    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    /**
     * One condition: its text ends with the column and the operator, and it carries the value to
     * compare against.
     */
    public static class Criterion {
        private String condition;

        private Object value;

        /**
         * The only constructor sets these flags. noValue stays false, and exactly one of
         * singleValue and listValue is true.
         */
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
            // Any List, including an empty one, is marked as a list value; every other value, such
            // as a Long or a String, is a single value.
            if (value instanceof List<?>) {
                this.listValue = true;
            } else {
                this.singleValue = true;
            }
        }
    }
}
