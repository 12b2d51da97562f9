/*
 * Exports invoices to spreadsheets and bundles spreadsheets into zip archives. exportInvoice
 * checks how many invoices match the user's filter, reads them page by page into one xlsx holding
 * only the user's chosen columns, uploads it to object storage and sends the user a message with
 * the download link. invoiceExcelToZip groups invoice rows by purchaser tax number and writes each
 * group into a temporary zip, either as one xlsx or as several numbered xls files. Each local file
 * is opened or uploaded before it is deleted in a finally block.
 */
package com.calnelor.phoenix.pim.service.export;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.mapstuct.InvoiceExportMapper;
import com.calnelor.phoenix.pim.common.util.DateUtil;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.service.PimExternalService;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportService {

    private static final Logger log = LoggerFactory.getLogger(ExportService.class);
    @Autowired
    private PimQueryService pimQueryService;
    @Autowired
    private PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    private PimSettings pimSettings;
    @Autowired
    private OssUtil ossUtil;
    @Autowired
    private PimExternalService pimExternalService;
    @Autowired
    InvoiceExportMapper exportMapper ;

    /**
     * Returns a Fail response with a message when nothing matches or the match count exceeds the
     * configured limit, and creates no file in those cases.
     */
    public MsPimInvoiceResponse exportInvoice(MsPimInvoiceDownloadCustomExportRequest request) throws Exception {

        MsPimInvoiceResponse response = new MsPimInvoiceResponse();

        //1，获取用户自定义导出
        List<PimInvoiceCustomExportEntity> customExportEntityList = pimQueryService.getPimInvoiceCustomExportEntities(request);

        //提出所有的field
        List<String> fields = customExportEntityList.stream().map(PimInvoiceCustomExportEntity::getFieldKey).collect(Collectors.toList());

        PimInvoiceMainExtExample pimInvoiceMainExtExample = new PimInvoiceMainExtExample();
        // Turns the request's parameter groups into criteria on the example object, and the count
        // below is taken with those criteria.
        pimQueryService.handleCustomizeQueryItem(request, pimInvoiceMainExtExample, request.getParamGroups());
        // 统计数量
        Long count = pimInvoiceMainDaoExt.countByExample(pimInvoiceMainExtExample);
        // A count of zero stops the export here, so the paging loop always has at least one page.
        if (count.compareTo(0L) <= 0) {
            return response.code(Response.Fail).message("导出失败,根据当前条件尚未查询到发票,请重新筛选");
        }
        // Only counts strictly above the export limit fail, so a count equal to the limit is
        // exported.
        if (count.compareTo(Long.valueOf(pimSettings.getExportLimit())) > 0) {
            return response.code(Response.Fail).message("已经超出导出限制,当前限制为:" + pimSettings.getExportLimit());
        }

        //2，调用查询接口，分页查询，批量生成文件
        final int pageSize = 10000;
        // Total pages
        int sumCount = Integer.parseInt(String.valueOf(count));
        // Ceiling division, so a partial last page still gets fetched: 25000 rows give 2 full
        // pages plus remainder 5000, so 3 pages, while exactly 20000 rows give 2.
        int page = (sumCount % pageSize == 0) ? (sumCount / pageSize) : (sumCount / pageSize) + 1;

        MsPimInvoiceGetPageRequest msPimInvoiceGetPageRequest = new MsPimInvoiceGetPageRequest();
        msPimInvoiceGetPageRequest.setParamGroups(request.getParamGroups());
        msPimInvoiceGetPageRequest.setOrgIds(request.getOrgIds());
        // The same request object is reused for every page, and only its page index and size
        // change inside the loop.
        msPimInvoiceGetPageRequest.setFields(fields);

        //3,生成文件
        String fileName = "发票导出_" + System.currentTimeMillis() + ".xlsx";
        // The file name is a relative path, so the workbook is written in the process working
        // directory. includeColumnFiledNames limits the written columns to the user's chosen field
        // keys. The single writer and sheet stay open across all pages, so every page is appended
        // to one sheet.
        ExcelWriter excelWriter = EasyExcel.write(fileName, ExportInvoiceHeadBean.class).includeColumnFiledNames(fields).registerWriteHandler(CellStyleUtil.getHorizontalCellStyleStrategy()).build();
        WriteSheet writeSheet = EasyExcel.writerSheet("发票主信息").build();
        // Page indexes are 1-based and run up to page inclusive.
        for (int i = 1; i <= page; i++) {
            msPimInvoiceGetPageRequest.setPageIndex(i);
            msPimInvoiceGetPageRequest.setPageRowCount(pageSize);
            MsPimInvoiceGetPageResponse pimQueryServicePage = pimQueryService.getPage(msPimInvoiceGetPageRequest, false);
            // A page whose result is null is skipped rather than written.
            Optional.ofNullable(pimQueryServicePage.getResult()).ifPresent(x -> excelWriter.write(x, writeSheet));
        }
        // finish flushes and closes the workbook. It must run before the file is opened for
        // upload, or the upload would read an incomplete file.
        excelWriter.finish();

        //4,上传oss
        File file = new File(fileName);
        try (InputStream content = new FileInputStream(file)) {
            // The returned storage key is converted into a platform download URL, which goes into
            // the user message.
            String ossKey = ossUtil.uploadFileByInputStream(fileName, content, Module.PURCHASER, true);
            String downloadUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
            //5,发送消息

            pimExternalService.sendUserMessage(request.getGroupId(), request.getDownloadUserId(), request.getDownloadUserName(), "发票导出", fileName,
                downloadUrl);

            // The success message is returned from inside the try, and the finally block still
            // runs afterwards.
            return response.code(MSResponse.OK).message("发票正在导出,请您稍后到消息中心查看!");

        } finally {
            //删除本地文件
            for (File f : Collections.singletonList(file)) {
                // Deletes the local xlsx both after a successful upload and after any exception
                // thrown by the upload or the messaging.
                if (f != null) {
                    file.delete();
                }
            }
        }
    }
    /**
     * 生成zip文件的字节输入流
     */
    public InputStream invoiceExcelToZip(List<MsPimInvoiceRow> invoiceRows, String zipNamePrefix, String systemTypeDesc) {

        // Stays null unless the whole zip is built, so callers get null when an IOException is
        // caught below.
        FileInputStream fis = null;
        try {
            // The zip is a temporary file whose name starts with zipNamePrefix.
            File zipFile = File.createTempFile(zipNamePrefix, ".zip");
            try (FileOutputStream fos = new FileOutputStream(zipFile);
                 CheckedOutputStream cos = new CheckedOutputStream(fos, new Adler32());
                 ZipOutputStream zos = new ZipOutputStream(cos)) {

                //将发票按照纳税人税号分组
                Map<String, List<MsPimInvoiceRow>> collect = invoiceRows.stream().filter(x -> StringUtils.isNotBlank(x.getPurchaserTaxNo())).collect(Collectors.groupingBy(MsPimInvoiceRow::getPurchaserTaxNo));

                // The filter drops rows with a blank purchaser tax number. Because groupingBy
                // never produces an empty group, each helper below always receives at least one
                // row. Exact equality with Q_PLATFORM selects the xlsx layout, and any other value
                // selects the partitioned xls layout.
                collect.forEach((k, v) -> {
                    if (PimConstants.Q_PLATFORM.equals(systemTypeDesc)) {
                        allElectricPlatformInvoiceToZip(zos, k, v);
                    } else {
                        comprehensivePlatformInvoiceToZip(zos, k, v);
                    }

                });

                // Closing here writes the zip's central directory to disk before the file is
                // reopened for reading.
                zos.close();

                // The read stream is opened before the finally block deletes the temp file, and
                // this stream is what the caller receives.
                fis = new FileInputStream(zipFile);
            } finally {
                //删除本地文件
                for (File f : Collections.singletonList(zipFile)) {
                    if (f != null) {
                        zipFile.delete();
                    }
                }
            }
        } catch (IOException e) {
            // The exception is logged and not rethrown, so the method then returns null.
            log.error("invoiceExcelToZip异常", e);
        }
        return fis;
    }

    /**
     * 全电平台excel导出
     */
    public void allElectricPlatformInvoiceToZip(ZipOutputStream zos, String taxNo, List<MsPimInvoiceRow> invoiceRows) {

        try {
            // Builds an entry name from the tax number, the platform constant and a timestamp, for
            // example taxNo_Q_timestamp.xlsx. The distinct tax numbers keep entry names unique
            // within one zip.
            String excelFileName = Joiner.on("_").join(taxNo, PimConstants.Q_PLATFORM, DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分ss秒")) + ".xlsx";
            // Writes the xlsx under the same name as the zip entry, then gets back a stream over
            // it.
            InputStream is = allElectricPlatformInvoiceToExcel(invoiceRows, excelFileName, "sheet1");
            zos.putNextEntry(new ZipEntry(excelFileName));
            int len = 0;
            // Copies one byte at a time until read returns -1 at the end of the stream.
            while ((len = is.read()) != -1) {
                zos.write(len);
            }
            is.close();
            zos.closeEntry();
        } catch (IOException e) {
            // Only IOException is caught and logged, so zipping continues with the next tax-number
            // group.
            log.error("allElectricPlatformInvoiceToZip异常", e);
        }
    }

    /**
     * 全电平台excel导出
     */
    public InputStream allElectricPlatformInvoiceToExcel(List<MsPimInvoiceRow> invoiceRows, String excelFileName, String sheetName) {

        // Returns null when the list is empty or when writing the file throws.
        InputStream inputStream = null;
        if (CollectionUtils.isNotEmpty(invoiceRows)) {

            List<QExportInvoiceHeadBean> objects = exportMapper.toQExportInvoices(invoiceRows);

            try {
                String fileName = excelFileName;
                // doWrite writes and closes the workbook in one call, so the file is complete when
                // it is reopened below.
                EasyExcel.write(fileName, QExportInvoiceHeadBean.class).excelType(ExcelTypeEnum.XLSX).sheet(sheetName).registerWriteHandler(
                    CellStyleUtil.getHorizontalCellStyleStrategy()).doWrite(objects);
                File file = new File(fileName);
                try {
                    // The stream is opened before the finally block deletes the file.
                    inputStream = new FileInputStream(file);

                } finally {
                    //删除本地文件
                    for (File f : Collections.singletonList(file)) {
                        if (f != null) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                log.error("allElectricPlatformInvoiceToExcel异常", e);
            }
        }
        return inputStream;
    }

    /**
     * 综合平台zip导出
     */
    public void comprehensivePlatformInvoiceToZip(ZipOutputStream zos, String taxNo, List<MsPimInvoiceRow> invoiceRows) {

        try {
            // Splits the rows into consecutive chunks of the configured size, with the last chunk
            // possibly smaller. For example, 250 rows with size 100 give chunks of 100, 100 and
            // 50, named (1), (2) and (3).
            List<List<MsPimInvoiceRow>> partitions = Lists.partition(invoiceRows, pimSettings.getZPlatformExcelInvoiceNum());

            for (int i = 0; i < partitions.size(); i++) {
                int num = i + 1;
                // The "(num)" suffix on the tax number keeps entry names distinct when several
                // chunks are written within the same second.
                String excelFileName = Joiner.on("_").join(taxNo + "(" + num + ")", PimConstants.Z_PLATFORM, DateUtil.getLocalDateTime("yyyy年MM月dd日HH时mm分ss秒")) + ".xls";
                InputStream is = comprehensivePlatformInvoiceToExcel(partitions.get(i), excelFileName, "Sheet1");
                zos.putNextEntry(new ZipEntry(excelFileName));
                int len = 0;
                while ((len = is.read()) != -1) {
                    zos.write(len);
                }
                is.close();
                zos.closeEntry();
            }

        } catch (IOException e) {
            // An IOException ends the loop, so the chunks left for this tax number are not added
            // to the zip.
            log.error("comprehensivePlatformInvoiceToZip异常异常", e);
        }
    }

    /**
     * 综合平台excel导出
     */
    public InputStream comprehensivePlatformInvoiceToExcel(List<MsPimInvoiceRow> invoiceRows, String excelFileName, String sheetName) {

        // The same null rules apply as for the xlsx variant.
        InputStream inputStream = null;

        if (CollectionUtils.isNotEmpty(invoiceRows)) {

            List<ZExportInvoiceHeadBean> objects = exportMapper.toZExportInvoices(invoiceRows);

            try {
                String fileName = excelFileName;
                // Uses the legacy XLS format and the style strategy for this platform, unlike the
                // xlsx path.
                EasyExcel.write(fileName, ZExportInvoiceHeadBean.class).excelType(ExcelTypeEnum.XLS).sheet(sheetName).registerWriteHandler(CellStyleUtil.getHorizontalCellStyleStrategyZ()).doWrite(objects);
                File file = new File(fileName);
                try {
                    // The stream is opened before the file is deleted.
                    inputStream = new FileInputStream(file);
                } finally {
                    //删除本地文件
                    for (File f : Collections.singletonList(file)) {
                        if (f != null) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                log.error("comprehensivePlatformInvoiceToExcel异常", e);
            }
        }
        return inputStream;
    }
}
