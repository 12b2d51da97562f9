/*
 * Turns lists of invoice search parameters into Elasticsearch bool queries. Each single parameter
 * becomes a term, terms, range or wildcard clause via getQueryBuilder. Parameters inside a group
 * are joined as non-scoring filters, and groups are joined by should so any one group can satisfy
 * the query. The range conditions depend on the static esVersion, which Spring fills from
 * configuration when it creates this component, so queries built before then get no range clauses.
 * Time fields are reformatted before range comparison, in one way for version 5 and in another for
 * version 6.
 */
package com.calnelor.phoenix.pim.es;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsUnsatisfiedAuthPageBean;
import com.calnelor.phoenix.pim.common.enums.TimeFieldsEnum;
import com.calnelor.phoenix.pim.common.util.DateFormat;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class EsTools {
    /**
     * Set only through setEsVersion; getQueryBuilder compares it with "6" and "5", and any other
     * value, including null, makes gt, lt, lteq and gteq conditions produce no clause.
     */
    private static String esVersion;

    public static String getEsVersion() {
        return esVersion;
    }

    /**
     * An instance setter writes the static field so that Spring property injection reaches the
     * static query helpers; they see the value only after this bean has been created.
     */
    @Value("${pim.elasticsearch.version}")
    public void setEsVersion(String esVersion) {
        EsTools.esVersion = esVersion;
    }

    /**
     * @description: 根据不同组合条件创建ES查询
     */
    public static QueryBuilder getQueryBuilderByGroups(List<MsPimInvoiceParamGroup> paramGroups, List<Long> orgIds) {
        // The outer query ANDs up to three parts: the optional purchaser org restriction, a fixed
        // set of status codes and the OR of all parameter groups.
        BoolQueryBuilder queryBuilder = QueryBuilders.boolQuery();
        //should关键字内部是or
        BoolQueryBuilder shouldQuery = QueryBuilders.boolQuery();
        if (!CollectionUtils.isEmpty(paramGroups)) {
            for (MsPimInvoiceParamGroup searchGroup : paramGroups) {
                //must关键字内部是and
                BoolQueryBuilder mustQuery = QueryBuilders.boolQuery();
                // A null group still adds an empty bool clause to the should list below.
                if (searchGroup != null) {
                    for (MsPimInvoiceParam searchFilter : searchGroup.getParams()) {
                        // Parameters that yield no clause (null parameter, null field name, blank
                        // value, unsupported version) are skipped rather than failing the whole
                        // group.
                        QueryBuilder mustQueryBuilder = getQueryBuilder(searchFilter);
                        if (Objects.nonNull(mustQueryBuilder)) {
                            mustQuery.filter(mustQueryBuilder);
                        }
                    }
                }
                shouldQuery.should(mustQuery);
            }
        }
        QueryBuilder orgIdQuery = null;
        // With null or empty orgIds no org clause is added, so results are not limited by
        // purchaser_org_id.
        if (!CollectionUtils.isEmpty(orgIds)) {
            // Ids are sent as strings, e.g. [12, 34] becomes the terms "12" and "34".
            String[] orgIdsStr = orgIds.stream().map(Object::toString).toArray(String[]::new);
            orgIdQuery = QueryBuilders.termsQuery("purchaser_org_id", orgIdsStr);
            queryBuilder.must(orgIdQuery);
        }
        // This status restriction is added whatever the other inputs are.
        queryBuilder.must(QueryBuilders.termsQuery("status","0","1","2","3","5","4","6","7","8"));
        // Added even when paramGroups is empty, in which case it is a bool query with no clauses.
        queryBuilder.must(shouldQuery);
        return queryBuilder;
    }
    /**
     * @description: 根据不同组合条件创建ES查询货物未齐
     */
    public static QueryBuilder getQueryBuilderByGroupsForUnsatisfiedAuth(List<MsUnsatisfiedAuthPageBean> unsatisfiedAuthPageBeanList) {
        //should关键字内部是or
        BoolQueryBuilder shouldQuery = QueryBuilders.boolQuery();
        if (!CollectionUtils.isEmpty(unsatisfiedAuthPageBeanList)) {
            for (MsUnsatisfiedAuthPageBean authPageBean : unsatisfiedAuthPageBeanList) {
                // Each bean contributes one should clause that requires both its auth groups and
                // its ordinary groups to match; the beans themselves are ORed together.
                BoolQueryBuilder singleShouldQuery = QueryBuilders.boolQuery();
               List<MsPimInvoiceParamGroup> paramGroups = authPageBean.getParamGroups();
                List<MsPimInvoiceParamGroup> paramGroupForAuth = authPageBean.getParamGroupsForAuth();
                BoolQueryBuilder groupQueryBuilder = QueryBuilders.boolQuery();
                // Both getParamGroupsForAuth and getParamGroups are iterated without a null check,
                // so each bean must return non-null lists.
                for (MsPimInvoiceParamGroup searchGroup : paramGroupForAuth) {
                    //must关键字内部是and
                    BoolQueryBuilder mustQuery = QueryBuilders.boolQuery();
                    if (searchGroup != null) {
                        for (MsPimInvoiceParam searchFilter : searchGroup.getParams()) {
                            QueryBuilder mustQueryBuilder = getQueryBuilder(searchFilter);
                            if (Objects.nonNull(mustQueryBuilder)) {
                                mustQuery.filter(mustQueryBuilder);
                            }
                        }
                    }
                    groupQueryBuilder.should(mustQuery);
                }
                singleShouldQuery.must(groupQueryBuilder);
                // A fresh builder is needed here; reusing the first one would add the ordinary
                // groups into the auth block that is already attached to singleShouldQuery.
                groupQueryBuilder = QueryBuilders.boolQuery();
                for (MsPimInvoiceParamGroup searchGroup : paramGroups) {
                    //must关键字内部是and
                    BoolQueryBuilder mustQuery = QueryBuilders.boolQuery();
                    if (searchGroup != null) {
                        for (MsPimInvoiceParam searchFilter : searchGroup.getParams()) {
                            QueryBuilder mustQueryBuilder = getQueryBuilder(searchFilter);
                            if (Objects.nonNull(mustQueryBuilder)) {
                                mustQuery.filter(mustQueryBuilder);
                            }
                        }
                    }
                    groupQueryBuilder.should(mustQuery);
                }
                singleShouldQuery.must(groupQueryBuilder);
                shouldQuery.should(singleShouldQuery);
            }
        }
        // With a null or empty list the returned bool query has no clauses.
        return shouldQuery;
    }

    /**
     * @description: 根据单个查询条件项的具体信息创建查询信息
     */
    private static QueryBuilder getQueryBuilder(MsPimInvoiceParam msPimInvoiceParam) {
        // Returning null tells both callers to skip this parameter.
        if (Objects.isNull(msPimInvoiceParam)) {
            return null;
        }
        String fieldName = msPimInvoiceParam.getParamKey();
        fieldName = PimCommonTools.humpToUnderline(fieldName);
        // A null field name drops the parameter instead of building a clause on a null field.
        if (fieldName == null) {
            return null;
        }
        String paramValue = msPimInvoiceParam.getParamValue();
        QueryBuilder query = null;
        // The condition must be non-null, since switching on a null String throws
        // NullPointerException; unrecognised conditions fall to the default branch.
        switch (msPimInvoiceParam.getParamCondition()) {
            //=、!=、<、>、<=、>=
            case "eq":
                // Unlike the other cases, eq only rejects null, so an empty string still becomes a
                // term query for the empty value.
                if (paramValue != null) {
                    query = QueryBuilders.termQuery(fieldName, paramValue);
                }
                break;
            case "noteq":
                if (!valueIsEmpty(paramValue)) {
                    // Wrapped in a bool mustNot so the clause excludes documents whose field
                    // equals the value.
                    query = QueryBuilders.boolQuery();
                    ((BoolQueryBuilder) query).mustNot(QueryBuilders.termsQuery(fieldName, paramValue));
                }
                break;
            case "gt":
                // If the value is blank or esVersion is neither "6" nor "5", query stays null and
                // the condition is ignored.
                if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "6")) {
                    query = filterTimeFieldGt(fieldName, paramValue);
                }
                else if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "5")) {
                    if (TimeFieldsEnum.containsIgnoreUnderline(fieldName)) {
                        StringBuilder sb = new StringBuilder(paramValue);
                        // For time fields the character at index 10 becomes T and a fixed suffix
                        // is appended, e.g. a value shaped like "yyyy-MM-dd HH:mm:ss" becomes
                        // "yyyy-MM-ddTHH:mm:ss.000+0800"; a value shorter than 10 characters makes
                        // replace throw.
                        sb.replace(10, 11, "T");
                        paramValue = sb.toString() + ".000+0800";
                    }
                    query = QueryBuilders.rangeQuery(fieldName).gt(paramValue);
                }
                break;
            case "lt":
                if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "6")) {
                    query = filterTimeFieldLt(fieldName, paramValue);
                }
                else if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "5")) {
                    // Same time-field rewrite as in the gt case, here feeding an lt bound.
                    if (TimeFieldsEnum.containsIgnoreUnderline(fieldName)) {
                        StringBuilder sb = new StringBuilder(paramValue);
                        sb.replace(10, 11, "T");
                        paramValue = sb + ".000+0800";
                    }
                    query = QueryBuilders.rangeQuery(fieldName).lt(paramValue);
                }
                break;
            case "lteq":
                if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "6")) {
                    query = filterTimeFieldLte(fieldName, paramValue);
                }
                else if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "5")) {
                    // Same rewrite again, feeding an lte bound.
                    if (TimeFieldsEnum.containsIgnoreUnderline(fieldName)) {
                        StringBuilder sb = new StringBuilder(paramValue);
                        sb.replace(10, 11, "T");
                        paramValue = sb + ".000+0800";
                    }
                    query = QueryBuilders.rangeQuery(fieldName).lte(paramValue);
                }
                break;
            case "gteq":
                if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "6")) {
                    query = filterTimeFieldGte(fieldName, paramValue);
                }
                else if (!valueIsEmpty(paramValue) && StringUtils.equals(esVersion, "5")) {
                    // Same rewrite again, feeding a gte bound.
                    if (TimeFieldsEnum.containsIgnoreUnderline(fieldName)) {
                        StringBuilder sb = new StringBuilder(paramValue);
                        sb.replace(10, 11, "T");
                        paramValue = sb + ".000+0800";
                    }
                    query = QueryBuilders.rangeQuery(fieldName).gte(paramValue);
                }
                break;
            case "fulllike":
                if (!valueIsEmpty(paramValue)) {
                    paramValue = "*" + paramValue + "*";
                    // Both sides get a wildcard, so the value may appear anywhere in the field,
                    // e.g. "AB" becomes "*AB*".
                    query = QueryBuilders.wildcardQuery(fieldName, paramValue);
                }
                break;
            case "leftlike":
                if (!valueIsEmpty(paramValue)) {
                    paramValue = "*" + paramValue + "*";
                    query = QueryBuilders.wildcardQuery(fieldName, paramValue);
                }
                break;
            //in、notIn：多个值以#分隔
            case "in":
                // paramValue is split without a null check, so it must be non-null here; values
                // are separated by #.
                query = QueryBuilders.boolQuery();
                String[] parts = paramValue.split("#");
                for (int i = 0; i < parts.length; i++) {
                    // A token made of two double-quote characters stands for the empty string,
                    // e.g. A#"" gives the terms "A" and "".
                    if ("\"\"".equals(parts[i])) {
                        parts[i] = "";
                    }
                }
                ((BoolQueryBuilder) query).should(QueryBuilders.termsQuery(fieldName, parts));
                break;
            case "notIn":
                query = QueryBuilders.boolQuery();
                // Split on # and excluded through mustNot, e.g. "A#B" excludes documents whose
                // field is A or B; paramValue must be non-null.
                String[] notIn = paramValue.split("#");
                ((BoolQueryBuilder) query).mustNot(QueryBuilders.termsQuery(fieldName, notIn));
                break;
            default:
                // Unrecognised conditions fall back to an exact term match when the value is not
                // blank.
                if (!valueIsEmpty(paramValue)) {
                    query = QueryBuilders.termQuery(fieldName, paramValue);
                }
                break;
        }
        return query;
    }

    /**
     * 判断查询值是否为空
     */
    private static boolean valueIsEmpty(Object value) {
        if (value == null) {
            return true;
        }
        // Blank means null, the empty string, or a value whose toString() is only whitespace.
        return "".equals(value) || "".equals(value.toString().trim());
    }

    /***
     * @description: 判断是否是ES表中时间类字段,若是则对查询值进行加工，不是则不处理
     * @param field ：字段名
     * @param value ：字段值
     */
    private static QueryBuilder filterTimeFieldGte(String field, String value) {
        // Reached only when esVersion is "6": values of time fields go through DateFormat.format,
        // while values of other fields are compared as given.
        if (TimeFieldsEnum.containsIgnoreUnderline(field)) {
            return QueryBuilders.rangeQuery(field).gte(DateFormat.format(value));
        } else {
            return QueryBuilders.rangeQuery(field).gte(value);
        }
    }

    /**
     * Same rule as filterTimeFieldGte, with an inclusive upper bound.
     */
    private static QueryBuilder filterTimeFieldLte(String field, String value) {
        if (TimeFieldsEnum.containsIgnoreUnderline(field)) {
            return QueryBuilders.rangeQuery(field).lte(DateFormat.format(value));
        } else {
            return QueryBuilders.rangeQuery(field).lte(value);
        }
    }

    /**
     * Same rule, with an exclusive lower bound.
     */
    private static QueryBuilder filterTimeFieldGt(String field, String value) {
        if (TimeFieldsEnum.containsIgnoreUnderline(field)) {
            return QueryBuilders.rangeQuery(field).gt(DateFormat.format(value));
        } else {
            return QueryBuilders.rangeQuery(field).gt(value);
        }
    }

    /**
     * Same rule, with an exclusive upper bound.
     */
    private static QueryBuilder filterTimeFieldLt(String field, String value) {
        if (TimeFieldsEnum.containsIgnoreUnderline(field)) {
            return QueryBuilders.rangeQuery(field).lt(DateFormat.format(value));
        } else {
            return QueryBuilders.rangeQuery(field).lt(value);
        }
    }
}
