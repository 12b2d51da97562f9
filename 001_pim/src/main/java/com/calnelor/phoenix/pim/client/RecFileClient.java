/*
 * Feign client for the image-recognition service at pim.client.recog.url, with a single POST that
 * looks up invoice files.
 */
package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.recog.api.model.MsRecResponse;
import com.calnelor.phoenix.recog.api.model.file.MsFindPimInvoiceFileRequest;
import com.calnelor.phoenix.recog.api.model.file.MsRecogPimInvoiceFileInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 影像识别：发票文件
 */
@FeignClient(name = "rec-file", url = "${pim.client.recog.url}")
public interface RecFileClient {

    /**
     * Sends the request as a JSON body and returns the file info inside the recognition service's
     * own response envelope.
     */
    @PostMapping("/recog/v1/pim-invoice-file/find")
    MsRecResponse<MsRecogPimInvoiceFileInfo> findPimInvoiceFile(@RequestBody MsFindPimInvoiceFileRequest request);
}
