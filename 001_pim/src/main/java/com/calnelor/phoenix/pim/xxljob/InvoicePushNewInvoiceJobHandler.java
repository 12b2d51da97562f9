/*
 * Pushes stored invoices, each with its line items, as JSON messages to a configured send target
 * when an XXL-JOB trigger fires. execute turns the job parameter string into filter values and
 * passes them to handler. handler builds one query on the invoice main table and walks it page by
 * page in ascending id order. Each page goes to sendNewInvoice, which loads the page's item rows
 * in one query through getInvoiceItems, groups them by invoice id and sends one message per
 * invoice. Every path that finishes without an exception returns success, and send results are
 * only logged.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.google.common.base.Splitter;
import com.google.common.collect.Maps;
import com.calnelor.general.utils.DateUtil;
import com.calnelor.general.utils.GeneralUtil;
import com.calnelor.phoenix.pim.bean.PushNewInvoice;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatdata.base.BaseEntity;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class InvoicePushNewInvoiceJobHandler {
    private static final Logger log = LoggerFactory.getLogger(InvoicePushNewInvoiceJobHandler.class);

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimInvoiceItemDao pimInvoiceItemDao;

    @Autowired
    private CooperationTools cooperationTools;

    /**
     * Name of the send target handed to sendCooperation; the empty default after the colon means a
     * missing property yields an empty string instead of a startup failure.
     */
    @Value("${oldInvoiceDataSyncSQS:}")
    private String oldInvoiceDataSyncSQS;

    /**
     * The parameter is query-string style text such as purchaserGroupId=12&pageSize=500&flag=x.
     * Guava's map splitter throws IllegalArgumentException for an entry without '=' or for a key
     * given twice. Absent keys read as empty strings, which handler treats as no filter.
     */
    @XxlJob("InvoicePushNewInvoiceJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("InvoicePushNewInvoiceJobHandler,begin:{}", param);
        // An empty parameter or a missing purchaserGroupId ends the run as a success without
        // touching the database, so the group is the one mandatory filter.
        if (StringUtils.isEmpty(param)) {
            return ReturnT.SUCCESS;
        }
        final Map<String, String> splitMap = Splitter.on("&").withKeyValueSeparator("=").split(param);
        final String purchaserGroupId = splitMap.getOrDefault("purchaserGroupId", "");
        if (StringUtils.isBlank(purchaserGroupId)) {
            return ReturnT.SUCCESS;
        }
        final String purchaserTaxNo = splitMap.getOrDefault("purchaserTaxNo", "");


        final String updateTimeStart = splitMap.getOrDefault("updateTimeStart", "");
        final String updateTimeEnd = splitMap.getOrDefault("updateTimeEnd", "");

        final String paperDrewDateStart = splitMap.getOrDefault("paperDrewDateStart", "");
        final String paperDrewDateEnd = splitMap.getOrDefault("paperDrewDateEnd", "");
        final String pageSize = splitMap.getOrDefault("pageSize", "");
        final String invoiceId = splitMap.getOrDefault("invoiceId", "");
        //特殊标记
        final String flag = splitMap.getOrDefault("flag", "");
        // gt and lt are read only for presence: any non-blank value turns invoiceId into an
        // inclusive lower (gt) or upper (lt) bound in handler, and giving both pins the query to
        // that single id.
        final String gt = splitMap.getOrDefault("gt", "");
        final String lt = splitMap.getOrDefault("lt", "");
        final String invoiceNo = splitMap.getOrDefault("invoiceNo", "");
        final String invoiceCode = splitMap.getOrDefault("invoiceCode", "");
        final String authStatus = splitMap.getOrDefault("authStatus", "");
        return handler(purchaserGroupId, updateTimeStart, updateTimeEnd, pageSize, paperDrewDateStart, paperDrewDateEnd,
                invoiceId, gt, lt, flag, authStatus, invoiceNo, invoiceCode, purchaserTaxNo);
    }

    /**
     * The filter is built once, then paged by keyset: the offset stays 0 and each pass asks for
     * ids above the last one seen. A non-numeric invoiceId or authStatus makes Long.valueOf or
     * Integer.valueOf throw NumberFormatException out of the job.
     */
    public ReturnT<String> handler(String purchaserGroupId, String updateTimeStart, String updateTimeEnd, String pageSizeStr,
                                   String paperDrewDateStart, String paperDrewDateEnd, String invoiceId, String gt, String lt,
                                   String flag, String authStatus, String invoiceNo, String invoiceCode,
                                   String purchaserTaxNo) {
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.createCriteria();
        // 0L is handed to GeneralUtil as the fallback for a group id it cannot read.
        criteria.andPurchaserGroupIdEqualTo(GeneralUtil.toLongValue(purchaserGroupId, 0L));
        // Rows with status 9 are never pushed.
        criteria.andStatusNotEqualTo(9);
        // Each range applies only when both ends are given; update-time ends are parsed as
        // yyyyMMdd dates, while drew-date ends are compared as the raw strings.
        if (StringUtils.isNotBlank(updateTimeStart) && StringUtils.isNotBlank(updateTimeEnd)) {
            criteria.andUpdateTimeBetween(DateUtil.getDate(updateTimeStart, "yyyyMMdd"), DateUtil.getDate(updateTimeEnd, "yyyyMMdd"));
        }
        //开票日期
        if (StringUtils.isNotBlank(paperDrewDateStart) && StringUtils.isNotBlank(paperDrewDateEnd)) {
            criteria.andPaperDrewDateBetween(paperDrewDateStart, paperDrewDateEnd);
        }

        if (StringUtils.isNotBlank(invoiceId) && StringUtils.isNotBlank(gt)) {
            criteria.andIdGreaterThanOrEqualTo(Long.valueOf(invoiceId));
        }
        if (StringUtils.isNotBlank(invoiceId) && StringUtils.isNotBlank(lt)) {
            criteria.andIdLessThanOrEqualTo(Long.valueOf(invoiceId));
        }
        if (StringUtils.isNotBlank(authStatus)) {
            criteria.andAuthStatusEqualTo(Integer.valueOf(authStatus));
        }
        if (StringUtils.isNotBlank(invoiceNo)) {
            criteria.andInvoiceNoEqualTo(invoiceNo);
        }
        if (StringUtils.isNotBlank(invoiceCode)) {
            criteria.andInvoiceCodeEqualTo(invoiceCode);
        }
        if (StringUtils.isNotBlank(purchaserTaxNo)) {
            criteria.andPurchaserTaxNoEqualTo(purchaserTaxNo);
        }

        // A missing or unreadable pageSize becomes 0; then the size check in the loop can never
        // fire, and the loop ends only when a page comes back empty.
        int pageSize = GeneralUtil.toIntValue(pageSizeStr, 0);
        example.setOffset(0);
        example.setLimit(pageSize);
        // Ascending id order is what makes the last row of a page the right cursor for the next
        // one.
        example.setOrderByClause(" id asc");

        long idNum = 0;
        int count = 0;
        List<PimInvoiceMainEntity> list;
        while (true) {
            // Each pass adds another id lower bound to the same criteria rather than replacing the
            // old one; because idNum only grows, the newest bound is the one that limits the
            // result. On the first pass idNum 0 admits every positive id.
            criteria.andIdGreaterThan(idNum);
            list = pimInvoiceMainDao.selectByExample(example);
            //下发新发票池消息
            sendNewInvoice(list, flag);
            count += list.size();
            // The page is sent before this check, so a short final page is still pushed. Example:
            // pageSize 100, the first page returns 100 rows ending at id 250, so idNum becomes
            // 250; the next page returns 40 rows, they are sent, count reaches 140 and the loop
            // stops because 40 < 100.
            if (list.size() < pageSize || CollectionUtils.isEmpty(list)) {
                break;
            }
            idNum = list.get(list.size() - 1).getId();
            log.info("InvoicePushNewInvoiceJobHandler,idNum:{}", idNum);
        }

        log.info("InvoicePushNewInvoiceJobHandler不满足条件终止流程,该job下发总数:{}", count);
        return ReturnT.SUCCESS;
    }

    /**
     * Sorts the page in place by id, then fetches all item rows for the page with one query. Each
     * invoice is then sent through parallelStream on the common fork-join pool, so sends within a
     * page run concurrently and not in id order.
     */
    public void sendNewInvoice(final List<PimInvoiceMainEntity> list, final String flag) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        list.sort(Comparator.comparing(BaseEntity::getId));

        List<Long> ids = list.stream().map(BaseEntity::getId).collect(Collectors.toList());


        Map<Long, List<PimInvoiceItemEntity>> invoiceItemMaps = new HashMap<>();

        List<PimInvoiceItemEntity> invoiceItems = getInvoiceItems(ids);
        if (CollectionUtils.isNotEmpty(invoiceItems)) {
            invoiceItemMaps = invoiceItems.stream().collect(
                    Collectors.groupingBy(PimInvoiceItemEntity::getInvoiceId));
        }

        // Copied into an effectively final variable so the lambda below may capture it.
        Map<Long, List<PimInvoiceItemEntity>> finalInvoiceItemMaps = invoiceItemMaps;
        list.parallelStream().forEach(x -> {
            // An invoice with no item rows is sent with a null item list, not an empty one.
            List<PimInvoiceItemEntity> pimInvoiceItemEntities = null;
            if (finalInvoiceItemMaps.containsKey(x.getId()) && CollectionUtils.isNotEmpty(finalInvoiceItemMaps.get(x.getId()))) {
                pimInvoiceItemEntities = finalInvoiceItemMaps.get(x.getId());
            }
            PushNewInvoice pushNewInvoice = PushNewInvoice.builder()
                    .invoiceMain(x)
                    .invoiceItems(pimInvoiceItemEntities)
                    .build();
            String str = JsonUtils.writeObjectToJson(pushNewInvoice);
            HashMap<String, String> properties = Maps.newHashMap();
            properties.put("flag", flag);
            // The boolean outcome is only logged; a failed send is not retried and does not change
            // the job result.
            boolean b = cooperationTools.sendCooperation(oldInvoiceDataSyncSQS, str, properties);
            log.info("InvoicePushNewInvoiceJobHandler,下发新发票池状态:{},发票id:{},发票号码:{},发票代码:{},开票日期:{},特殊标记:{}",
                    b, x.getId(), x.getInvoiceNo(), x.getInvoiceCode(), x.getPaperDrewDate(), flag);
        });
    }

    /**
     * Reached only with a non-empty id list, because sendNewInvoice returns early on an empty
     * page; the ids of one page go into a single IN condition.
     */
    public List<PimInvoiceItemEntity> getInvoiceItems(List<Long> ids) {
        PimInvoiceItemExample example = new PimInvoiceItemExample();
        PimInvoiceItemExample.Criteria criteria = example.createCriteria();
        criteria.andInvoiceIdIn(ids);
        return pimInvoiceItemDao.selectByExample(example);
    }

}
