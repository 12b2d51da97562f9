/*
 * Runs invoice searches, grouped counts, purchaser amount totals and authentication-status updates
 * against one Elasticsearch index through RestHighLevelClient. Each public read method first
 * checks its inputs and returns a failure response without querying when orgIds (or groupParam) is
 * empty. All four read paths build their bool query in getQueryBuilder. Paged lists go through
 * esSearch, which maps hits back to camel-case rows and into MsPimInvoiceRow. Counts and totals go
 * through groupBy, which pages a composite aggregation until no buckets remain. Search errors
 * become failure responses, while bulk update errors are only logged.
 */
package com.calnelor.phoenix.pim.service;

import cn.hutool.core.bean.BeanUtil;

import com.calnelor.phoenix.pim.bean.AuthStatusBean;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimCountGroupByParamRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.PimInvoiceAuthAggregationResponse.PimInvoiceAuthAggregation;
import com.calnelor.phoenix.pim.common.enums.TimeFieldsEnum;
import com.calnelor.phoenix.pim.common.util.DateFormat;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.es.EsTools;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.aggregations.Aggregation;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.bucket.composite.CompositeAggregation;
import org.elasticsearch.search.aggregations.bucket.composite.CompositeAggregationBuilder;
import org.elasticsearch.search.aggregations.bucket.composite.CompositeValuesSourceBuilder;
import org.elasticsearch.search.aggregations.bucket.composite.TermsValuesSourceBuilder;
import org.elasticsearch.search.aggregations.metrics.Sum;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class EsQueryService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(EsQueryService.class);

    /**
     * 金额汇总的分组字段(购方)与合计字段
     */
    private static final List<String> PURCHASER_FIELDS = Arrays.asList("purchaserCompanyId", "purchaserTaxNo", "purchaserName");
    /**
     * Each name becomes a sum sub-aggregation named name plus "Sum" over its underscored field.
     * For example, taxAmount gives taxAmountSum.
     */
    private static final List<String> SUM_FIELDS = Arrays.asList("amountWithoutTax", "amountWithTax", "taxAmount", "effectiveTaxAmount");

    /**
     * 不分页查询列表时的返回上限(ES默认 max_result_window)
     */
    private static final int MAX_ROW_COUNT = 10000;

    @Autowired
    private RestHighLevelClient client;

    /**
     * Every search, aggregation and bulk update in this class targets this single index.
     */
    @Value("${pim.elasticsearch.esIndex}")
    String esIndex;

    /**
     * Compared as text with the request's userGroupId in getQueryBuilder to decide whether the
     * black_status filter is added.
     */
    @Value("${cge.groupId}")
    String cgeGroupId;

    /**
     * es发票分页查询
     *
     * @param isIgnoreOrgId true 时不按购方组织过滤
     */
    public MsPimInvoiceGetPageResponse getPage(MsPimInvoiceGetPageRequest request, boolean isIgnoreOrgId) {
        // With isIgnoreOrgId true, the org check is skipped and null is passed as orgIds.
        // Otherwise, an empty or null list is refused before any search.
        if (!isIgnoreOrgId && CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetPageResponse().code(Response.Fail).message("无访问权限");
        }
        // When pageRowCount is absent, a page holds 10 rows.
        return esSearch(request, isIgnoreOrgId ? null : request.getOrgIds(), 10);
    }

    /**
     * es按条件查询发票列表，未传分页参数时返回前10000条
     */
    public MsPimInvoiceGetPageResponse listInvoiceBySelective(MsPimInvoiceGetPageRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetPageResponse().code(Response.Fail).message("无访问权限");
        }
        // Uses the same search as getPage but defaults to 10000 rows. Because from is
        // (pageIndex-1)*size, with that default only page 1 stays within a from+size of 10000.
        return esSearch(request, request.getOrgIds(), MAX_ROW_COUNT);
    }

    /**
     * 根据查询条件按购方汇总发票金额
     */
    public MsInvoiceAmountAggregationResponse amountAggregation(MsInvoiceAmountAggregationRequest request) {
        MsInvoiceAmountAggregationResponse response = new MsInvoiceAmountAggregationResponse();
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message("无访问权限");
        }
        // 限定聚合的发票状态
        BoolQueryBuilder query = getQueryBuilder(request.getParamGroups(), request.getOrgIds(), request.getUserGroupId())
                .filter(QueryBuilders.termsQuery("status", "0", "1", "2", "3", "4", "7", "8"));
        try {
            // Each row holds the three purchaser fields, count, and four two-decimal sum strings
            // such as amountWithTaxSum. The JSON round trip maps those keys onto
            // PimInvoiceAuthAggregation.
            List<Map<String, Object>> rows = groupBy(query, PURCHASER_FIELDS, SUM_FIELDS);
            List<PimInvoiceAuthAggregation> result = JsonUtils.writeJsonToListObject(JsonUtils.writeObjectToJson(rows), PimInvoiceAuthAggregation.class);
            return response.code(Response.OK).message("查询成功").result(result);
        } catch (IOException | ElasticsearchException e) {
            logger.error("es金额汇总异常", e);
            return response.code(Response.Fail).message("金额汇总失败:" + e.getMessage());
        }
    }

    /**
     * es按分组字段统计发票条数
     */
    public MsPimAuthCountResponse countGroupByEs(MsPimCountGroupByParamRequest request) {
        MsPimAuthCountResponse response = new MsPimAuthCountResponse();
        // groupParam is checked before orgIds, so a request missing both gets the group-field
        // message.
        if (CollectionUtils.isEmpty(request.getGroupParam())) {
            return response.code(Response.Fail).message("分组字段不能为空");
        }
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return response.code(Response.Fail).message("无访问权限");
        }
        try {
            // An empty sum list makes groupBy return only the group keys and count per bucket. For
            // example, grouping by status yields rows shaped like {status, count}.
            List<Map<String, Object>> rows = groupBy(getQueryBuilder(request.getParamGroups(), request.getOrgIds(), request.getUserGroupId()),
                    request.getGroupParam(), List.of());
            return response.code(Response.OK).message("查询成功").result(rows);
        } catch (IOException | ElasticsearchException e) {
            logger.error("es分组统计异常", e);
            return response.code(Response.Fail).message("分组统计失败:" + e.getMessage());
        }
    }

    /**
     * 批量更新es中发票的认证状态(文档id即发票id)
     */
    public void authStatusBulk(List<AuthStatusBean> authStatusBeans) {
        // A null or empty list returns without contacting Elasticsearch.
        if (CollectionUtils.isEmpty(authStatusBeans)) {
            return;
        }
        BulkRequest bulkRequest = new BulkRequest(esIndex);
        authStatusBeans.forEach(it -> {
            // beanToMap keeps property names as they are and drops null properties. Each update
            // therefore sends only the fields that are set, and the value in the replaceAll below
            // is never null.
            Map<String, Object> doc = BeanUtil.beanToMap(it, false, true);
            // 时间类字段按es存储格式 yyyy-MM-dd HH:mm:ss 写入
            doc.replaceAll((key, value) -> TimeFieldsEnum.containsIgnoreUnderline(key) ? DateFormat.format(value.toString()) : value);
            // Each bean becomes a partial update of the document whose id is the bean's id. No
            // upsert is set, so the document must already exist.
            bulkRequest.add(new UpdateRequest(esIndex, String.valueOf(it.getId())).doc(doc));
        });
        try {
            // Item failures do not throw and are only logged as a warning, and exceptions are
            // logged as errors. Callers get no signal in either case.
            BulkResponse bulkResponse = client.bulk(bulkRequest, RequestOptions.DEFAULT);
            if (bulkResponse.hasFailures()) {
                logger.warn("es批量更新认证状态部分失败:{}", bulkResponse.buildFailureMessage());
            }
        } catch (IOException | ElasticsearchException e) {
            logger.error("es批量更新认证状态异常", e);
        }
    }

    /**
     * 组条件、购方组织(为空时不过滤)及集团限定的查询条件
     */
    private BoolQueryBuilder getQueryBuilder(List<MsPimInvoiceParamGroup> paramGroups, List<Long> orgIds, Long userGroupId) {
        // Group conditions go under must. The optional black_status term goes under filter, which
        // narrows the hits without affecting scoring.
        BoolQueryBuilder query = QueryBuilders.boolQuery().must(EsTools.getQueryBuilderByGroups(paramGroups, orgIds));
        // userGroupId is converted to text before the comparison, so a null id becomes the string
        // "null" instead of causing an exception.
        if (cgeGroupId.equals(String.valueOf(userGroupId))) {
            query.filter(QueryBuilders.termQuery("black_status", 0));
        }
        return query;
    }

    /**
     * es检索：分页(pageIndex从1起)、返回字段、排序(默认id倒序)及总数
     */
    private MsPimInvoiceGetPageResponse esSearch(MsPimInvoiceGetPageRequest request, List<Long> orgIds, int defaultRowCount) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        // A missing page index or one below 1 is treated as 1, and pageRowCount is used as given
        // when present. For example, pageIndex 3 with pageRowCount 20 gives from 40 and size 20.
        int pageIndex = request.getPageIndex() == null || request.getPageIndex() < 1 ? 1 : request.getPageIndex();
        int pageRowCount = request.getPageRowCount() == null ? defaultRowCount : request.getPageRowCount();
        SearchSourceBuilder sourceBuilder = new SearchSourceBuilder()
                .query(getQueryBuilder(request.getParamGroups(), orgIds, request.getUserGroupId()))
                //追踪总数量 针对track_total_hits=10000
                .trackTotalHits(true)
                .from((pageIndex - 1) * pageRowCount)
                .size(pageRowCount);
        // Requested names are converted to underscored form and no excludes are passed. Without
        // fields, the whole source is returned.
        if (!CollectionUtils.isEmpty(request.getFields())) {
            // 指定字段时总带上id
            sourceBuilder.fetchSource(Stream.concat(Stream.of("id"), request.getFields().stream().map(PimCommonTools::humpToUnderline)).toArray(String[]::new), null);
        }
        List<String> orders = request.getOrders();
        List<String> orderSort = request.getOrderSort();
        boolean sortById = true;
        // Custom sorting applies only when both lists are non-empty and the same length; otherwise
        // both are ignored. Any direction other than exactly "asc" sorts descending, so "ASC"
        // gives DESC.
        if (!CollectionUtils.isEmpty(orders) && !CollectionUtils.isEmpty(orderSort) && orders.size() == orderSort.size()) {
            for (int i = 0; i < orders.size(); i++) {
                String field = PimCommonTools.humpToUnderline(orders.get(i));
                sourceBuilder.sort(SortBuilders.fieldSort(field).order("asc".equals(orderSort.get(i)) ? SortOrder.ASC : SortOrder.DESC));
                // If any requested sort field is id, the default id sort is not added. Otherwise
                // id descending is appended after the requested sorts. For example, orders
                // [amountWithTax] with orderSort [asc] sorts that field ascending, then by id
                // descending.
                sortById &= !"id".equals(field);
            }
        }
        if (sortById) {
            sourceBuilder.sort(SortBuilders.fieldSort("id").order(SortOrder.DESC));
        }
        try {
            logger.info("esSearch:\n{}", sourceBuilder);
            SearchResponse searchResponse = client.search(new SearchRequest(esIndex).source(sourceBuilder), RequestOptions.DEFAULT);
            //Key字段下划线转驼峰
            List<Map<String, Object>> rows = Arrays.stream(searchResponse.getHits().getHits()).map(it -> {
                Map<String, Object> row = new HashMap<>();
                it.getSourceAsMap().forEach((key, value) -> row.put(PimCommonTools.underlineToHump(key), PimCommonTools.handleEsValue(key, value)));
                return row;
            }).collect(Collectors.toList());
            List<MsPimInvoiceRow> result = JsonUtils.writeJsonToListObject(JsonUtils.writeObjectToJson(rows), MsPimInvoiceRow.class);
            // trackTotalHits(true) makes the total exact instead of capped, and the total is
            // narrowed to int here.
            return response.code(Response.OK).message("查询成功").total((int) searchResponse.getHits().getTotalHits().value).result(result);
        } catch (IOException | ElasticsearchException e) {
            logger.error("esSearch查询异常", e);
            return response.code(Response.Fail).message("查询失败:" + e.getMessage());
        }
    }

    /**
     * 按分组字段(驼峰)逐页(composite)统计，每组一行：分组字段值、count及各合计字段(字段名+Sum，保留两位小数)
     */
    private List<Map<String, Object>> groupBy(BoolQueryBuilder query, List<String> groupFields, List<String> sumFields) throws IOException {
        // Each source is named by the camel-case field and reads the underscored field.
        // missingBucket(true) puts documents lacking that field into a bucket whose key value is
        // null instead of dropping them.
        List<CompositeValuesSourceBuilder<?>> sources = groupFields.stream()
                .map(it -> new TermsValuesSourceBuilder(it).field(PimCommonTools.humpToUnderline(it)).missingBucket(true))
                .collect(Collectors.toList());
        // Each request returns at most 1000 buckets, and any further buckets are fetched by the
        // loop below.
        CompositeAggregationBuilder composite = AggregationBuilders.composite("group", sources).size(1000);
        sumFields.forEach(it -> composite.subAggregation(AggregationBuilders.sum(it + "Sum").field(PimCommonTools.humpToUnderline(it))));
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> afterKey = null;
        do {
            // The same composite builder is reused with an updated after key on each pass. The
            // first pass uses null and so starts at the first bucket.
            SearchSourceBuilder sourceBuilder = new SearchSourceBuilder().query(query).size(0).aggregation(composite.aggregateAfter(afterKey));
            CompositeAggregation group = client.search(new SearchRequest(esIndex).source(sourceBuilder), RequestOptions.DEFAULT)
                    .getAggregations().get("group");
            for (CompositeAggregation.Bucket bucket : group.getBuckets()) {
                // Row keys are the camel-case source names, followed by count and then each sum.
                Map<String, Object> row = new LinkedHashMap<>(bucket.getKey());
                row.put("count", bucket.getDocCount());
                for (Aggregation sum : bucket.getAggregations()) {
                    // BigDecimal.valueOf goes through the double's shortest decimal text. A sum of
                    // 1234.565 becomes 1234.565 and then 1234.57 with HALF_UP, and a bucket
                    // without values prints 0.00.
                    row.put(sum.getName(), BigDecimal.valueOf(((Sum) sum).getValue()).setScale(2, RoundingMode.HALF_UP).toPlainString());
                }
                rows.add(row);
            }
            // The loop stops on an empty page or a missing after key. A last non-empty page
            // normally still returns an after key, so the loop ends after one more request that
            // returns no buckets.
            afterKey = group.getBuckets().isEmpty() ? null : group.afterKey();
        } while (afterKey != null);
        return rows;
    }
}
