/*
 * Builds the item-table query for a set of invoices from client parameter groups. dealDetailParam
 * opens one OR branch per group, each limited to the given invoice ids. addCondition then turns
 * each detail parameter's key and condition code into a column comparison on that branch.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.model.MsParam;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 发票明细查询
 */
@Service
public class PimDetailService {

    /**
     * 明细条件的参数类型
     */
    private static final Integer DETAIL_PARAM_TYPE = 1;

    /**
     * 明细查询条件：每个参数组为一组或条件，组内为发票id范围加明细条件（paramType为1）
     */
    public PimInvoiceItemExample dealDetailParam(List<Long> invoiceIds, List<MsParamGroup> paramGroups) {
        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        // No groups still yields one branch, so the query then returns every item of the invoices.
        List<MsParamGroup> groups = CollectionUtils.isEmpty(paramGroups) ? Collections.singletonList(new MsParamGroup()) : paramGroups;
        for (MsParamGroup group : groups) {
            // The id restriction is added before the null check, so a group without params matches
            // all items of those invoices and widens the OR.
            PimInvoiceItemExample.Criteria criteria = itemExample.or().andInvoiceIdIn(invoiceIds);
            if (group.getParams() == null) {
                continue;
            }
            // Only params with paramType 1 and a non-empty value become conditions, and the others
            // are ignored.
            group.getParams().stream()
                    .filter(p -> DETAIL_PARAM_TYPE.equals(p.getParamType()) && StringUtils.isNotEmpty(p.getParamValue()))
                    .forEach(p -> addCondition(criteria, p));
        }
        return itemExample;
    }

    private void addCondition(PimInvoiceItemExample.Criteria criteria, MsParam param) {
        // 与发票字段重名的明细字段带item前缀，如itemTaxRate、itemAmountWithTax
        String key = param.getParamKey();
        // Only the itemAmount and itemTax prefixes lose item: itemTaxRate becomes taxRate and
        // itemAmountWithTax becomes amountWithTax. A key such as itemName is kept as is before
        // humpToUnderline maps it to a column.
        if (key.startsWith("itemAmount") || key.startsWith("itemTax")) {
            key = StringUtils.uncapitalize(key.substring(4));
        }
        String column = PimCommonTools.humpToUnderline(key);
        String value = param.getParamValue();
        switch (param.getParamCondition()) {
            case "eq":
                criteria.andColumnCondition(column, "=", value);
                break;
            case "noteq":
                criteria.andColumnCondition(column, "<>", value);
                break;
            case "gt":
                criteria.andColumnCondition(column, ">", value);
                break;
            case "lt":
                criteria.andColumnCondition(column, "<", value);
                break;
            case "gteq":
                criteria.andColumnCondition(column, ">=", value);
                break;
            case "lteq":
                criteria.andColumnCondition(column, "<=", value);
                break;
            case "fulllike":
                // fulllike wraps the value in % on both sides, while leftlike only appends one and
                // so matches values that start with it.
                criteria.andColumnCondition(column, "like", "%" + value + "%");
                break;
            case "leftlike":
                criteria.andColumnCondition(column, "like", value + "%");
                break;
            // in、notIn：多个值以#分隔
            case "in":
                // E.g. "13#17" becomes the list [13, 17].
                criteria.andColumnCondition(column, "in", Arrays.asList(value.split("#")));
                break;
            case "notIn":
                criteria.andColumnCondition(column, "not in", Arrays.asList(value.split("#")));
                break;
            default:
                // An unknown condition aborts building the whole example.
                throw new IllegalArgumentException("不支持的查询条件:" + param.getParamCondition());
        }
    }
}
