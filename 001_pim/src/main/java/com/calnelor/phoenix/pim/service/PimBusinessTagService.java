/*
 * Stores invoice business tags in Redis as one comma-joined string per invoice and source, under
 * the key built by getKey. Queries and deletes walk every non-DEFAULT source and pick either the
 * one matching tagFrom or, when tagFrom is DEFAULT's code, all of them. Inserts merge with what is
 * stored before writing back. Tags from image recognition go to the invoice row instead, and only
 * when Redis holds no tags for that invoice.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.common.enums.BusinessTagFromEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.util.NullableUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票业务标签：按来源（业务单匹配、自定义规则）分别保存，全部来源为各来源标签的合集
 */
@Slf4j
@Service
public class PimBusinessTagService {

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    /**
     * 查询发票某来源的业务标签，DEFAULT 为全部来源
     */
    public Set<String> queryBusinessTag(Long invoiceId, Integer tagFrom) {
        // TreeSet keeps the merged tags sorted and without duplicates, e.g. stored "b,a" and "a,c"
        // give [a, b, c]. An unknown tagFrom gives an empty set.
        Set<String> tagSet = new TreeSet<>();
        for (BusinessTagFromEnum from : BusinessTagFromEnum.values()) {
            if (from != BusinessTagFromEnum.DEFAULT
                    && (BusinessTagFromEnum.DEFAULT.getCode().equals(tagFrom) || from.getCode().equals(tagFrom))) {
                String tags = NullableUtil.toStringValue(redisUtil.get(getKey(invoiceId, from.getCode())), "");
                // Empty pieces are dropped because splitting an empty or missing value yields one
                // empty string.
                Arrays.stream(tags.split(",")).filter(StringUtils::isNotEmpty).forEach(tagSet::add);
            }
        }
        return tagSet;
    }

    /**
     * 删除发票某来源的业务标签，DEFAULT 为全部来源
     */
    public void deleteBusinessTag(Long invoiceId, Integer tagFrom) {
        for (BusinessTagFromEnum from : BusinessTagFromEnum.values()) {
            if (from != BusinessTagFromEnum.DEFAULT
                    && (BusinessTagFromEnum.DEFAULT.getCode().equals(tagFrom) || from.getCode().equals(tagFrom))) {
                redisUtil.del(getKey(invoiceId, from.getCode()));
            }
        }
    }

    /**
     * 新增发票某来源的业务标签
     */
    public void batchInsertBusinessTag(Long invoiceId, Set<String> businessTagSet, Integer tagFrom) {
        Set<String> tagSet = queryBusinessTag(invoiceId, tagFrom);
        tagSet.addAll(businessTagSet);
        log.info("新增业务标签,invoiceId:{},tagFrom:{},businessTag:{}", invoiceId, tagFrom, tagSet);
        // The merged set overwrites the value under tagFrom's key.
        redisUtil.set(getKey(invoiceId, tagFrom), String.join(",", tagSet), 0);
    }

    /**
     * 影像识别带来的业务标签：发票无其他来源的业务标签时写入发票
     */
    public void setRecogBusinessTag(Long invoiceId, String businessTag) {
        if (invoiceId == null || StringUtils.isEmpty(businessTag) || !queryBusinessTag(invoiceId, BusinessTagFromEnum.DEFAULT.getCode()).isEmpty()) {
            return;
        }
        log.info("设置影像识别业务标签,invoiceId:{},businessTag:{}", invoiceId, businessTag);
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        invoiceEntityU.setBusinessTag(businessTag);
        invoiceEntityU.setFlushTime(new Date());
        // The selective update by id writes only the non-null fields, which here are businessTag
        // and flushTime.
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
    }

    private String getKey(Long invoiceId, Integer tagFrom) {
        // E.g. invoice 12 and source 1 give phoenix:pim:businessTag:12:1.
        return String.format("%s:%s:%s", "phoenix:pim:businessTag", invoiceId, tagFrom);
    }
}
