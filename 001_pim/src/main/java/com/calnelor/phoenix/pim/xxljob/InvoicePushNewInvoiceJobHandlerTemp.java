/*
 * Pushes invoices from the temp main and item tables as JSON messages to the configured send
 * target when an XXL-JOB trigger fires. execute parses the parameter string into filters, and
 * handler pages through matching main rows by ascending id. handler hands each page to
 * sendNewInvoice, which attaches that page's item rows, fetched once through getInvoiceItems, and
 * sends one message per invoice. The id bound switches here are read from the keys greaterThan and
 * lessThan. Send outcomes are logged only, and a run that ends without an exception returns
 * success.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.google.common.base.Splitter;
import com.google.common.collect.Maps;
import com.calnelor.general.utils.DateUtil;
import com.calnelor.general.utils.GeneralUtil;
import com.calnelor.phoenix.pim.bean.PushNewInvoiceTemp;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemTempDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainTempDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemTempEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemTempExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainTempEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainTempExample;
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
public class InvoicePushNewInvoiceJobHandlerTemp {
    private static final Logger log = LoggerFactory.getLogger(InvoicePushNewInvoiceJobHandlerTemp.class);

    @Autowired
    private PimInvoiceMainTempDao pimInvoiceMainTempDao;

    @Autowired
    private PimInvoiceItemTempDao pimInvoiceItemTempDao;

    @Autowired
    private CooperationTools cooperationTools;

    /**
     * The empty default after the colon lets the bean start when the property is missing; the
     * value is passed as the target to every sendCooperation call.
     */
    @Value("${oldInvoiceDataSyncSQS:}")
    private String oldInvoiceDataSyncSQS;

    /**
     * Expects text like purchaserGroupId=12&pageSize=500&greaterThan=1&invoiceId=300. Guava's
     * splitter throws IllegalArgumentException on an entry lacking '=' or on a repeated key.
     * Absent keys become empty strings, meaning that filter is skipped.
     */
    @XxlJob("InvoicePushNewInvoiceJobHandlerTemp")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("InvoicePushNewInvoiceJobHandlerTemp,begin:{}", param);
        // Without a parameter or a purchaserGroupId the job returns success and runs no query.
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
        // Only the presence of greaterThan or lessThan matters; either one makes invoiceId an
        // inclusive id bound in handler, and both together select exactly that id.
        final String gt = splitMap.getOrDefault("greaterThan", "");
        final String lt = splitMap.getOrDefault("lessThan", "");
        final String invoiceNo = splitMap.getOrDefault("invoiceNo", "");
        final String invoiceCode = splitMap.getOrDefault("invoiceCode", "");
        final String authStatus = splitMap.getOrDefault("authStatus", "");
        return handler(purchaserGroupId, updateTimeStart, updateTimeEnd, pageSize, paperDrewDateStart, paperDrewDateEnd,
                invoiceId, gt, lt, flag, authStatus, invoiceNo, invoiceCode, purchaserTaxNo);
    }

    /**
     * Builds one criteria object, then loops with offset 0 and a moving id cursor. Long.valueOf on
     * invoiceId and Integer.valueOf on authStatus throw NumberFormatException for non-numeric
     * text, which ends the job with that exception.
     */
    public ReturnT<String> handler(String purchaserGroupId, String updateTimeStart, String updateTimeEnd, String pageSizeStr,
                                   String paperDrewDateStart, String paperDrewDateEnd, String invoiceId, String gt, String lt,
                                   String flag, String authStatus, String invoiceNo, String invoiceCode,
                                   String purchaserTaxNo) {
        PimInvoiceMainTempExample example = new PimInvoiceMainTempExample();
        PimInvoiceMainTempExample.Criteria criteria = example.createCriteria();
        // The 0L argument is the fallback given to GeneralUtil for an unreadable group id.
        criteria.andPurchaserGroupIdEqualTo(GeneralUtil.toLongValue(purchaserGroupId, 0L));
        // Main rows with status 9 are left out of every page.
        criteria.andStatusNotEqualTo(9);
        // Each range needs both ends; update times go through yyyyMMdd date parsing, while drew
        // dates are passed on as plain strings.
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

        // With pageSize 0 from a missing or bad value, the short-page check cannot trigger, so
        // only an empty page stops the loop.
        int pageSize = GeneralUtil.toIntValue(pageSizeStr, 0);
        example.setOffset(0);
        example.setLimit(pageSize);
        // Sorting by id ascending makes each page's last row carry its highest id, which becomes
        // the next cursor.
        example.setOrderByClause(" id asc");

        long idNum = 0;
        int count = 0;
        List<PimInvoiceMainTempEntity> list;
        while (true) {
            // The bound is added to the existing criteria on every pass, so the bounds pile up;
            // since idNum rises each time, the latest is the tightest. idNum 0 on the first pass
            // lets every positive id through.
            criteria.andIdGreaterThan(idNum);
            list = pimInvoiceMainTempDao.selectByExample(example);
            //下发新发票池消息
            sendNewInvoice(list, flag);
            count += list.size();
            // Example: pageSize 50 with 120 matching rows gives pages of 50, 50 and 20; idNum
            // moves to the last id of each full page, the 20-row page is sent and then stops the
            // loop with count 120.
            if (list.size() < pageSize || CollectionUtils.isEmpty(list)) {
                break;
            }
            idNum = list.get(list.size() - 1).getId();
            log.info("InvoicePushNewInvoiceJobHandlerTemp,idNum:{}", idNum);
        }

        log.info("InvoicePushNewInvoiceJobHandlerTemp不满足条件终止流程,该job下发总数:{}", count);
        return ReturnT.SUCCESS;
    }

    /**
     * Sorts the page by id in place and gathers item rows for all its ids in one lookup. The
     * per-invoice sends then run in parallel, so their order within a page is not fixed.
     */
    public void sendNewInvoice(final List<PimInvoiceMainTempEntity> list, final String flag) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        list.sort(Comparator.comparing(BaseEntity::getId));

        List<Long> ids = list.stream().map(BaseEntity::getId).collect(Collectors.toList());


        Map<Long, List<PimInvoiceItemTempEntity>> invoiceItemMaps = new HashMap<>();

        List<PimInvoiceItemTempEntity> invoiceItems = getInvoiceItems(ids);
        // When no item rows exist the map stays empty, and every invoice on the page goes out
        // without items.
        if (CollectionUtils.isNotEmpty(invoiceItems)) {
            invoiceItemMaps = invoiceItems.stream().collect(
                    Collectors.groupingBy(PimInvoiceItemTempEntity::getInvoiceId));
        }

        // The lambda may capture only an effectively final variable, hence this second reference.
        Map<Long, List<PimInvoiceItemTempEntity>> finalInvoiceItemMaps = invoiceItemMaps;
        list.parallelStream().forEach(x -> {
            // Stays null when an invoice has no items, so the message carries a null item list.
            List<PimInvoiceItemTempEntity> pimInvoiceItemEntities = null;
            if (finalInvoiceItemMaps.containsKey(x.getId()) && CollectionUtils.isNotEmpty(finalInvoiceItemMaps.get(x.getId()))) {
                pimInvoiceItemEntities = finalInvoiceItemMaps.get(x.getId());
            }
            PushNewInvoiceTemp pushNewInvoice = PushNewInvoiceTemp.builder()
                    .invoiceMain(x)
                    .invoiceItems(pimInvoiceItemEntities)
                    .build();
            String str = JsonUtils.writeObjectToJson(pushNewInvoice);
            HashMap<String, String> properties = Maps.newHashMap();
            properties.put("flag", flag);
            // Each message carries flag as a property next to the JSON body; the returned boolean
            // is only logged, so a failed send is not retried and the run still ends in success.
            boolean b = cooperationTools.sendCooperation(oldInvoiceDataSyncSQS, str, properties);
            log.info("InvoicePushNewInvoiceJobHandlerTemp,下发新发票池状态:{},发票id:{},发票号码:{},发票代码:{},开票日期:{},特殊标记:{}",
                    b, x.getId(), x.getInvoiceNo(), x.getInvoiceCode(), x.getPaperDrewDate(), flag);
        });
    }

    /**
     * Called only with ids from a non-empty page, because sendNewInvoice returns early on an empty
     * page; the whole id list goes into one IN condition.
     */
    public List<PimInvoiceItemTempEntity> getInvoiceItems(List<Long> ids) {
        PimInvoiceItemTempExample example = new PimInvoiceItemTempExample();
        PimInvoiceItemTempExample.Criteria criteria = example.createCriteria();
        criteria.andInvoiceIdIn(ids);
        return pimInvoiceItemTempDao.selectByExample(example);
    }

}
