/*
 * Keeps one active source-file image record for each invoice and file type. For each
 * file-type-to-URL entry, it looks up existing records with status 0 and the invoice file flag. If
 * one exists and its URL or source differs, those matching records are updated; if none exists, a
 * new record is inserted with two generated IDs. One timestamp is taken before the loop, so every
 * record written in a call gets the same update time.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.common.enums.FileFlagEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票影像(源文件)入库
 */
@Service
public class PimInvoiceAttachImageService {

    private static final Logger logger = LoggerFactory.getLogger(PimInvoiceAttachImageService.class);

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    /**
     * 保存发票源文件地址：每种文件类型一条发票影像记录，已有则更新地址，没有则新增
     *
     * @param imageFrom 影像来源
     * @param invoiceId 发票主键
     * @param urlMap    文件类型(FileTypeEnum) -> 文件地址
     */
    public void handleInvoiceUrl(Integer imageFrom, Long invoiceId, Map<Integer, String> urlMap) {
        // A null invoice ID or an empty map makes the call a no-op: nothing is queried or written.
        if (invoiceId == null || MapUtils.isEmpty(urlMap)) {
            return;
        }
        Date now = new Date();
        // Inside the lambda, return skips only the current entry, like continue in a loop. An
        // entry with a null type or blank URL is ignored while the rest of the map is still
        // processed.
        urlMap.forEach((fileType, url) -> {
            if (fileType == null || StringUtils.isBlank(url)) {
                return;
            }
            PimInvoiceAttachImageExample example = new PimInvoiceAttachImageExample();
            // Only records with image status 0 and the invoice file flag match, so records with
            // another status or flag are neither updated nor counted as existing.
            example.or().andInvoiceIdEqualTo(invoiceId).andFileFlagEqualTo(FileFlagEnum.INVOICE.getCode())
                    .andFileTypeEqualTo(fileType).andImageStatusEqualTo(0);
            List<PimInvoiceAttachImageEntity> images = pimInvoiceAttachImageDao.selectByExample(example);
            // The same example is reused for the update, so every matching row gets the new URL
            // and source, while the unchanged check looks only at the first row. imageFrom must be
            // non-null once a record exists, since equals is called on it.
            if (!images.isEmpty()) {
                // If the first match already holds this URL and source, nothing is written. For
                // example, source 2 with a URL already stored under source 2 changes nothing.
                if (url.equals(images.get(0).getImageUrl()) && imageFrom.equals(images.get(0).getImageFrom())) {
                    return;
                }
                // Selective update writes only the three fields set here and leaves the row's IDs,
                // flag, type and status untouched.
                PimInvoiceAttachImageEntity imageU = new PimInvoiceAttachImageEntity();
                imageU.setImageUrl(url);
                imageU.setImageFrom(imageFrom);
                imageU.setUpdateTime(now);
                pimInvoiceAttachImageDao.updateByExampleSelective(imageU, example);
                logger.info("发票影像更新,invoiceId:{},fileType:{},imageFrom:{},url:{}", invoiceId, fileType, imageFrom, url);
                return;
            }
            PimInvoiceAttachImageEntity image = new PimInvoiceAttachImageEntity();
            // The record ID and the image ID come from two separate generator calls.
            image.setId(idGenerator.nextId());
            image.setInvoiceId(invoiceId);
            image.setImageId(idGenerator.nextId());
            image.setImageFrom(imageFrom);
            image.setFileFlag(FileFlagEnum.INVOICE.getCode());
            image.setFileType(fileType);
            image.setImageUrl(url);
            // Status 0 is the value the lookup filters on, so a later call for the same invoice
            // and type finds this record and updates it instead of inserting again.
            image.setImageStatus(0);
            image.setCreateTime(now);
            image.setUpdateTime(now);
            pimInvoiceAttachImageDao.insertSelective(image);
            logger.info("发票影像新增,invoiceId:{},fileType:{},imageFrom:{},url:{}", invoiceId, fileType, imageFrom, url);
        });
    }
}
