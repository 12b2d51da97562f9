/*
 * Reuses the image-deletion command and also marks each invoice DELETED. It overrides the
 * fillInvoice hook, which the parent calls before its bulk update, so the status change is saved
 * in the same update.
 */
package com.calnelor.phoenix.pim.service.multicommand;

import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import org.springframework.stereotype.Component;

/**
 * 删除影像及发票：仅有影像来源的发票，清除影像并将发票置为删除
 */
@Component("deleteScanImageAndInvoiceCommand")
public class DeleteScanImageAndInvoiceCommand extends DeleteScanImageCommand {

    @Override
    protected void fillInvoice(PimInvoiceMainEntity invoiceEntityU) {
        // The parent has already set the recognition fields when this runs, so status is added to
        // the same update rather than a second statement.
        invoiceEntityU.setStatus(PimStatusEnum.DELETED.code());
    }
}
