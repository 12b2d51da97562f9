/*
 * Runs one page of an invoice export search against an Elasticsearch index and returns the exact
 * total hit count, the matching rows and a search_after cursor. Parameter keys, field names and
 * sort names are turned from camelCase into underscore form. The query is built from the parameter
 * groups and org ids. Each hit's source keys are turned back into camelCase and mapped onto
 * MsPimInvoiceRow. The returned cursor maps each sort field to its value in the last row, so a
 * caller can pass it back as searchAfterMap to fetch the next page.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.core.bean.BeanUtil;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.es.EsTools;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.service.BaseService;

import io.vavr.Tuple;
import io.vavr.Tuple3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.FieldSortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class EsExportQueryService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(EsExportQueryService.class);

    @Autowired
    private RestHighLevelClient client;

    /**
     * The only index searched, always with document type "_doc".
     */
    @Value("${pim.elasticsearch.esIndex}")
    String esIndex;

    @Value("${cge.groupId}")
    String cgeGroupId;


    /**
     * 根据组条件查询es发票信息
     *
     * @param request - 组条件查询请求
     * @return 总数、查询结果、偏移量
     */
    public Tuple3<Long, List<MsPimInvoiceRow>, LinkedHashMap<String, String>> exportQueryEsInvoice(MsPimInvoiceGetPageRequest request, LinkedHashMap<String, String> searchAfterMap) {
        //分页参数
        Integer pageIndex = request.getPageIndex();
        // pageIndex is passed on unchanged as the Elasticsearch "from" offset, not multiplied by
        // pageRowCount, so it is a hit offset rather than a page number.
        Integer pageRowCount = request.getPageRowCount();

        //指定返回字段 可以为空，查全部
        List<String> fields = request.getFields();

        //排序字段
        List<String> orders = request.getOrders();
        List<String> orderSort = request.getOrderSort();

        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups();

        //组参数字段转下划线
        paramGroupKeyFormat(paramGroups);
        // Keys must be renamed before this call so the query is built on underscore field names.
        // paramGroups and each group's params must be non-null, or the rename throws.
        QueryBuilder queryBuilder = EsTools.getQueryBuilderByGroups(paramGroups,request.getOrgIds());

        return esSearch(queryBuilder, searchAfterMap, pageIndex, pageRowCount, fields, orders, orderSort);
    }


    /**
     * es检索
     *
     * @param queryBuilder 检索条件
     * @param from         分页起始位置
     * @param size         返回数量
     * @param fields       要返回的字段名 null为全部
     * @param orders       排序字段
     */
    private Tuple3<Long, List<MsPimInvoiceRow>, LinkedHashMap<String, String>> esSearch(QueryBuilder queryBuilder, LinkedHashMap<String, String> searchAfterMap, Integer from, Integer size, List<String> fields, List<String> orders, List<String> orderSort) {
        //驼峰字段转下划线
        PimCommonTools.humpToUnderlineBath(fields);
        PimCommonTools.humpToUnderlineBath(orders);


        SearchRequest searchRequest = new SearchRequest(esIndex);
        searchRequest.types("_doc");
        SearchSourceBuilder sourceBuilder = new SearchSourceBuilder();
        //追踪总数量 针对track_total_hits=10000
        sourceBuilder.trackTotalHits(true);
        sourceBuilder.from(from).size(size);

        //构建要返回的Field
        if (!CommonUtils.isEmpty(fields)) {
            String[] fieldNames = fields.toArray(new String[0]);
            // Only the listed source fields are returned and none are excluded. A null or empty
            // list leaves the full source.
            sourceBuilder.fetchSource(fieldNames, null);
        }

        sourceBuilder.query(queryBuilder);

        //排序字段sort
        List<FieldSortBuilder> orderByList = Lists.newArrayList();
        // Caller sort order is used only when both lists are non-empty and of equal length;
        // otherwise sorting falls back to id descending. Any direction other than exactly "asc"
        // sorts descending. For example, orders [amount, date] with [asc, desc] gives amount ASC,
        // date DESC, then id DESC.
        if (!CollectionUtils.isEmpty(orders) && !CollectionUtils.isEmpty(orderSort) && orders.size() == orderSort.size()) {
            for (int i = 0; i < orders.size(); i++) {
                if ("asc".equals(orderSort.get(i))) {
                    orderByList.add(SortBuilders.fieldSort(orders.get(i)).order(SortOrder.ASC));
                    continue;
                }
                orderByList.add(SortBuilders.fieldSort(orders.get(i)).order(SortOrder.DESC));
            }
            // id is appended as a final tie-breaker so the cursor built from the last row points
            // to one position, and search_after paging neither skips nor repeats rows that share
            // sort values.
            if (!orders.contains("id")) {
                orderByList.add(SortBuilders.fieldSort("id").order(SortOrder.DESC));
            }
        } else {
            //默认id
            orderByList.add(SortBuilders.fieldSort("id").order(SortOrder.DESC));
        }

        orderByList.forEach(sourceBuilder::sort);
        long total = 0L;
        List<MsPimInvoiceRow> result = Lists.newArrayList();
        LinkedHashMap<String, String> tempSearchAfter = new LinkedHashMap<>();
        try {
            if (null != searchAfterMap) {
                // Cursor values are sent in the map's insertion order, which must match the sort
                // order. The map returned by this method is filled in orderByList order, so it
                // fits a repeat call with the same sort. Elasticsearch rejects search_after
                // combined with a from greater than zero.
                sourceBuilder.searchAfter(searchAfterMap.values().toArray(new String[0]));
            }
            logger.info("esSearch:\n{}", sourceBuilder);
            searchRequest.source(sourceBuilder);

            SearchResponse searchResponse = client.search(searchRequest, RequestOptions.DEFAULT);
            logger.info("esSearch,consuming time:{} ms", searchResponse.getTook().getMillis());
            SearchHit[] hits = searchResponse.getHits().getHits();
            // This is the number of documents matched by the query, not the number of hits in this
            // page.
            total = searchResponse.getHits().getTotalHits().value;
            logger.info("esSearch,total:{}", total);
            //处理结果，Key字段下划线转驼峰，处理完成后，结果放入result中
            List<Map<String, Object>> tmp = new ArrayList<>();
            Arrays.stream(hits).forEach(it -> {
                Map<String, Object> map = new HashMap<>();
                it.getSourceAsMap().forEach((key, value) -> {
                    // The value is adjusted using its underscore key before the key itself is
                    // renamed to camelCase.
                    value = PimCommonTools.handleEsValue(key, value);
                    map.put(PimCommonTools.underlineToHump(key), value);
                });
                tmp.add(map);
            });

            // A JSON round trip turns the untyped hit maps into typed rows.
            String esResultStr = JsonUtils.writeObjectToJson(tmp);
            result = JsonUtils.writeJsonToListObject(esResultStr, MsPimInvoiceRow.class);

            //search_after 偏移量
            if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(result)) {
                // The cursor is read from the last row by converting it to a map and looking up
                // each sort field's camelCase name. A missing or null value becomes "". With an
                // empty page the cursor stays empty.
                MsPimInvoiceRow msPimInvoiceRow = result.get(result.size() - 1);
                orderByList.forEach(r -> {
                    tempSearchAfter.put(r.getFieldName(), MapUtils.getString(BeanUtil.beanToMap(msPimInvoiceRow), PimCommonTools.underlineToHump(r.getFieldName()), ""));
                });
            }
        } catch (Exception e) {
            logger.error("esSearch查询异常", e);
            // Any failure, including result conversion, is rethrown unchecked, so no partial total
            // or rows are returned.
            throw new RuntimeException("esSearch查询异常", e);
        }

        return Tuple.of(total, result, tempSearchAfter);
    }


    /**
     * 组参数字段转下划线
     */
    private void paramGroupKeyFormat(List<MsPimInvoiceParamGroup> paramGroups) {
        // Each param's key is rewritten in place on the request's own objects.
        paramGroups.forEach(its -> its.getParams()
            .forEach(it -> {
                String key = it.getParamKey();
                it.setParamKey(PimCommonTools.humpToUnderline(key));
            }));
    }

}
