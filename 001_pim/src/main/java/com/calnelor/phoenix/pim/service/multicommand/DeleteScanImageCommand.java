/*
 * Clears recognition image data from a batch of invoices in two bulk updates. First the invoice
 * rows by id get their recognition status and image status reset, recognition id 0, blank user
 * name and image URLs, and the updater stamp. Then attached images from source _0 with image
 * status 0 are set to status 1. Subclasses add invoice fields through fillInvoice, which runs
 * before the first update. The counts from both updates are logged.
 */
package com.calnelor.phoenix.pim.service.multicommand;

import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.common.enums.ImageFromEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogImageStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogStatusEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 删除影像：清除发票的识别影像信息，采集来源的影像置为删除
 */
@Component("deleteScanImageCommand")
public class DeleteScanImageCommand implements InvoiceCommand {

    private static final Logger logger = LoggerFactory.getLogger(DeleteScanImageCommand.class);

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    @Override
    public void operate(List<Long> invoiceIds, MsUserInfo userInfo) {
        // A null or empty list returns at once, so no update runs with an empty IN condition.
        if (CollectionUtils.isEmpty(invoiceIds)) {
            return;
        }
        Date now = new Date();
        // A selective update writes only non-null fields, so 0L and "" are used to overwrite old
        // values; null would leave them unchanged.
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setRecogStatus(PimRecogStatusEnum.UNRECOGNIZED.code());
        invoiceEntityU.setRecogImageStatus(PimRecogImageStatusEnum.NO_IMAGE.code());
        invoiceEntityU.setRecogInvoiceId(0L);
        invoiceEntityU.setRecogUserName("");
        invoiceEntityU.setRecogInvoiceImageUrl("");
        invoiceEntityU.setRecogDeductionImageUrl("");
        invoiceEntityU.setRecogChargeImageUrl("");
        invoiceEntityU.setUpdateUserId(userInfo.getSysUserId());
        invoiceEntityU.setUpdateUserName(userInfo.getSysUserName());
        invoiceEntityU.setUpdateTime(now);
        // One timestamp serves update time, flush time and the image update time below.
        invoiceEntityU.setFlushTime(now);
        // Called after the base fields are set and before the update, so a subclass can add or
        // override fields.
        fillInvoice(invoiceEntityU);
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdIn(invoiceIds);
        // The count is the rows actually updated and can be smaller than the id list when some ids
        // do not exist.
        int count = pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, invoiceExample);

        PimInvoiceAttachImageEntity imageEntityU = new PimInvoiceAttachImageEntity();
        // Images move from status 0 to 1; rows already at 1 are excluded by the filter and not
        // counted.
        imageEntityU.setImageStatus(1);
        imageEntityU.setUpdateUserId(userInfo.getSysUserId());
        imageEntityU.setUpdateTime(now);
        PimInvoiceAttachImageExample imageExample = new PimInvoiceAttachImageExample();
        // Only images from source code _0 are changed; images from other sources keep their
        // status.
        imageExample.or().andInvoiceIdIn(invoiceIds).andImageFromEqualTo(ImageFromEnum._0.code()).andImageStatusEqualTo(0);
        int imageCount = pimInvoiceAttachImageDao.updateByExampleSelective(imageEntityU, imageExample);
        // The runtime class name tells the base command and its subclass apart in the log.
        logger.info("{},invoiceIds:{},发票数:{},影像数:{}", getClass().getSimpleName(), invoiceIds, count, imageCount);
    }

    /**
     * 补充发票的其他更新字段
     */
    protected void fillInvoice(PimInvoiceMainEntity invoiceEntityU) {
    }
}
