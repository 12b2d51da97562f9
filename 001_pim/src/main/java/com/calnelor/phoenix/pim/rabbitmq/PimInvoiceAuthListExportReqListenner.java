/*
 * Consumes authentication-list export requests from RabbitMQ, one at a time, and turns them into
 * PDF reports that reach the requesting user as a download link. onMessage parses the JSON body
 * and calls handleData. For each requested company, handleData pages the matching invoices out of
 * the database through listAuthInvoices and writes one PDF under a per-request temporary folder.
 * It then uploads either that single PDF or a zip of the folder and messages the user. The
 * temporary folder is removed in a finally block whatever the outcome.
 */
package com.calnelor.phoenix.pim.rabbitmq;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAuthListExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.pim.common.pdfutil.AuthListExportBusiness;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimExternalService;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.ZipUtils;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.utils.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class PimInvoiceAuthListExportReqListenner {
    private static final Logger logger = LoggerFactory.getLogger(PimInvoiceAuthListExportReqListenner.class);

    /**
     * Name of the subfolder that holds the per-company PDFs, and also the base name of the zip
     * uploaded when there is more than one PDF.
     */
    private static final String PDF_DIRECTORY_NAME = "认证成功结果汇总表";

    /**
     * Filled with the request UUID, PDF_DIRECTORY_NAME, company name and tax period; the resulting
     * path is relative to the working directory.
     */
    private static final String PDF_FILE_FORAMTE = "pdfoutput/%s/%s/认证成功清单_%s_%s.pdf";
    /**
     * Root of one request's temporary files, which the finally block in handleData deletes as a
     * whole.
     */
    private static final String PDF_DIRECTORY_FORAMTE = "pdfoutput/%s";

    // 排序字段只允许 "列名 [asc|desc]" 以逗号分隔
    private static final Pattern SAFE_ORDER_PATTERN = Pattern.compile(
            "\\s*[\\w.]+(\\s+(asc|desc))?\\s*(,\\s*[\\w.]+(\\s+(asc|desc))?\\s*)*", Pattern.CASE_INSENSITIVE);

    /**
     * Rows fetched per query in listAuthInvoices, 1000 unless the property is set.
     */
    @Value("${pim.settings.AuthListExportPageSize:1000}")
    private Integer pageSize;       // 分页大小

    /**
     * Per-company row ceiling, 50000 unless configured; a company with more matching rows is
     * skipped entirely and gets no PDF.
     */
    @Value("${pim.settings.AuthListExportFileSize:50000}")
    private Integer fileSize;       // 单个文件最大数量

    /**
     * Used only in uploadFileOss, to store the file and turn its key into a download URL.
     */
    @Autowired
    private OssUtil ossUtil;

    /**
     * Delivers the result or the failure notice to the requesting user.
     */
    @Autowired
    private PimExternalService pimExternalService;

    @Autowired
    private PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    /**
     * Declares the queue named by INVOICE_AUTHLIST_EXPORT_REQ, bound to the topic exchange with
     * that same string as routing key; concurrency 1 means exports run one after another on a
     * single consumer.
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = RabbitMqQueues.INVOICE_AUTHLIST_EXPORT_REQ, value = @Queue(value = RabbitMqQueues.INVOICE_AUTHLIST_EXPORT_REQ)
            ),
            concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void onMessage(Message message) {
        long startTime = System.currentTimeMillis();
        // The body is decoded with the platform default charset before JSON parsing.
        String messageBody = new String(message.getBody());
        // JVM max and free memory are logged next to the body; all rows of one company are held in
        // memory before its PDF is written.
        logger.info("接收 获取认证清单导出数据 RabbitMq同步消息,处理开始 startTime[{}]，消息内容:{}, 最大内存:{}, 空闲内存:{}", startTime,
                messageBody, Runtime.getRuntime().maxMemory(), Runtime.getRuntime().freeMemory());

        try {

            MsPimInvoiceGetAuthListExportRequest request = JsonUtils.writeFastJsonToObject(messageBody, MsPimInvoiceGetAuthListExportRequest.class);

            handleData(request);

        } catch (Exception e) {
            logger.error("接收到获取认证清单导出数据RabbitMq同步消息,处理出现异常:{}", e.toString());
        }

        logger.info("接收到获取认证清单导出数据RabbitMq同步消息,处理结束 costTime[{}]", System.currentTimeMillis() - startTime);
    }

    /**
     * 本地执行
     * 数据处理,生成PDF文件并上传，最后删除本地临时文件
     * @param request
     */
    private void handleData(MsPimInvoiceGetAuthListExportRequest request) {

        // A fresh UUID per request keeps each run's files in their own folder, so the cleanup in
        // finally removes only this request's files.
        String directoryUuid = UUID.randomUUID().toString();
        try {
            MsPimInvoiceResponse response = new MsPimInvoiceResponse();
            response.setCode(ErrorCodeEnum.SUCCESS.code());

            List<Long> companyIds = request.getCompanyIds();
            // Only invoices in the DEDUCTION_SUCCESS or EXCE_AUTH authentication state are
            // exported.
            List<Integer> authStatus = Arrays.asList(AuthStatusEnum.DEDUCTION_SUCCESS.value(), AuthStatusEnum.EXCE_AUTH.value());
            String authTaxPeriod = request.getAuthTaxPeriod();

            List<String> fileList = Lists.newArrayList();
            for (Long companyId : companyIds) {
                // Each company is queried separately; an empty result, which also covers a company
                // over the fileSize ceiling, skips it without a PDF.
                List<PimInvoiceMainEntity> invoices = listAuthInvoices(request.getOrgIds(), companyId, authStatus, authTaxPeriod, request.getOrder());

                if (CommonUtils.isEmpty(invoices)) {
                    logger.debug("获取认证清单,企业ID:{} 未查询到数据", companyId);
                    continue;
                }

                // Every row carries the requested company ID, so the first row supplies the
                // purchaser name and tax number printed on the PDF and used in its file name.
                PimInvoiceMainEntity pimInvoiceEntity = invoices.get(0);
                String companyName = pimInvoiceEntity.getPurchaserName();
                String companyTaxNo = pimInvoiceEntity.getPurchaserTaxNo();

                String filePath = getFilePath(directoryUuid, companyName, authTaxPeriod);

                AuthListExportBusiness.createPdf(invoices, companyName, companyTaxNo, authTaxPeriod, filePath);

                fileList.add(filePath);
            }

            // The list is empty when companyIds was empty or every company yielded no rows; the
            // user is then told there is no successful-authentication list for the period.
            if (CommonUtils.isEmpty(fileList)) {
                logger.debug("导出认证清单失败，选中公司当前月份暂无认证成功清单");
                this.sendMessage(request, "导出认证成功清单失败", "选中公司当前月份暂无认证成功清单！", null);
            } else {

                // 上传文件
                try {
                    // Upload errors are caught here rather than by the outer catch, so they are
                    // logged but no failure message is sent.
                    this.uploadFileOss(request, fileList, directoryUuid, request.getSysUserId());
                } catch (Exception e) {
                    logger.error("获取认证清单导出数据，导出文件上传OSS失败：{}", e);
                }
            }
            logger.debug("导出数量：{}", fileList.size());

        } catch (Exception e) {
            // Errors from the query, folder creation or PDF step land here, and the user gets the
            // generic busy notice.
            logger.error("认证清单pdf 导出异常：{}", e);

            this.sendFailMessage(request);

        } finally {
            // 删除生成的临时文件  start
            try {
                // Runs after success or failure and removes the PDFs and any zip, since both live
                // under pdfoutput/<uuid>.
                File f = new File(String.format(PDF_DIRECTORY_FORAMTE, directoryUuid));
                if (f.exists()) {
                    deleteAllFiles(f);
                }
                logger.debug("认证清单pdf 临时文件删除:{}", f.getPath());
            } catch (Exception e) {
                logger.error("认证清单pdf 临时文件删除 异常：{}", e);
            }
            // 删除生成的临时文件 end
        }
    }

    /**
     * 分页查询认证成功清单明细
     *
     * @param orgIds       组织ID
     * @param companyId    公司ID
     * @param authStatus   认证状态
     * @param authTaxPeriod 认证税期
     * @param order  排序字段
     * @return 认证列表数据
     */
    private List<PimInvoiceMainEntity> listAuthInvoices(List<Long> orgIds, Long companyId, List<Integer> authStatus,
                                                        String authTaxPeriod, String order) {
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        // Filters: purchaser org in orgIds, the given company, the given auth states and tax
        // period, the PILOT tax reform flag, and any status except DELETED.
        example.or().andPurchaserOrgIdIn(orgIds).andPurchaserCompanyIdEqualTo(companyId).andAuthStatusIn(authStatus)
                .andAuthTaxPeriodEqualTo(authTaxPeriod)
                .andTaxReformFlagEqualTo(TaxReformFlagEnum.PILOT.code())
                .andStatusNotEqualTo(PimStatusEnum.DELETED.code());

        // Only these columns are listed for selection.
        example.addField("id").addField("invoice_no").addField("invoice_code").addField("invoice_type")
                .addField("paper_drew_date").addField("seller_tax_no").addField("seller_name")
                .addField("amount_with_tax").addField("amount_without_tax").addField("tax_amount")
                .addField("auth_bussi_date").addField("auth_style").addField("purchaser_company_id")
                .addField("purchaser_name").addField("purchaser_tax_no").addField("auth_use");


        // invoice_type desc always comes first, then an optional caller order, then seller_tax_no
        // and invoice_no as tie-breakers for the offset paging below; order "amount_with_tax desc"
        // yields "invoice_type desc,amount_with_tax desc,seller_tax_no asc,invoice_no asc".
        String orderByClause = "invoice_type desc,";
        if (StringUtils.isNotEmpty(order)) {
            // The caller's text is appended to raw SQL, so it is kept only if it is a
            // comma-separated list of names made of letters, digits, underscores and dots, each
            // with optional asc or desc; quotes, parentheses or semicolons fail the match, and the
            // text is dropped with a warning.
            if (SAFE_ORDER_PATTERN.matcher(order).matches()) {
                orderByClause += order + ",";
            } else {
                logger.warn("导出认证清单 排序字段不合法，已忽略：{}", order);
            }
        }

        orderByClause += "seller_tax_no asc,invoice_no asc";
        example.setOrderByClause(orderByClause);

        // The count uses the same filters before offset and limit are set, so it is the company's
        // full total.
        long count = pimInvoiceMainDaoExt.countByExample(example);

        // Exceeding fileSize returns an empty list, which handleData treats the same as no data.
        if (count > fileSize) {
            logger.error("企业ID:{},票期：{}， 数据量为：{}， 超过最大数量：{}，直接跳过数据库查询 ", companyId, authTaxPeriod, count, fileSize);
            return Collections.emptyList();
        }

        // Ceiling division: 2500 rows with pageSize 1000 gives 3 pages at offsets 0, 1000 and
        // 2000; 0 rows gives 0 pages and an empty list.
        long pageNo = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
        logger.debug("导出认证清单 本次查询到 [{}] 条数据，分{}次进行查询", count, pageNo);

        List<PimInvoiceMainEntity> list = Lists.newArrayList();
        for (int i = 1; i <= pageNo; i++) {

            // Offset and limit are reset on the same example object each pass, so only the row
            // window moves between queries.
            example.setOffset((i - 1) * pageSize);
            example.setLimit(pageSize);

            List<PimInvoiceMainEntity> pimInvoiceEntities = pimInvoiceMainDaoExt.selectByExample(example);
            // Logs the first row of each page, or " no data" when a page comes back empty.
            logger.debug("listAuthInvoices: {}", CommonUtils.isEmpty(pimInvoiceEntities) ? " no data" : pimInvoiceEntities.get(0));
            list.addAll(pimInvoiceEntities);

            logger.debug("导出认证清单第[{}]次查询，数量：{}", i, pimInvoiceEntities.size());
        }

        return list;
    }

    /**
     * 根据公司名称获取PDF文件路径
     *
     * @param uuid
     * @param companyName
     * @return
     * @throws IOException
     */
    private String getFilePath(String uuid, String companyName, String authTaxPeriod) throws IOException {
        // The company name goes into the path unchanged, and every company's PDF lands in the same
        // subfolder of the request folder.
        String format = String.format(PDF_FILE_FORAMTE, uuid, PDF_DIRECTORY_NAME, companyName, authTaxPeriod);

        // The parent folder is created up front so the PDF can be written to this path; calls for
        // later companies find it already there.
        Path parent = Paths.get(format).getParent();
        if (Files.notExists(parent)) {
            Files.createDirectories(parent);
        }

        return format;
    }

    /**
     * 上传文件到阿里云
     *
     * @param request
     * @param fileList      上传的文件列表
     * @param directoryUuid
     * @param sysUserId
     * @throws Exception
     */
    private void uploadFileOss(MsPimInvoiceGetAuthListExportRequest request, List<String> fileList, String directoryUuid, Long sysUserId) throws Exception {

        // Default upload name for the multi-file case; the single-file branch replaces it with the
        // PDF's own name.
        String fileName = PDF_DIRECTORY_NAME + ".zip";
        String destFileStr = "";
        // With two or more PDFs the whole subfolder is zipped into pdfoutput/<uuid>/认证成功结果汇总表.zip,
        // inside the request folder, so the cleanup removes it too.
        if (fileList.size() > 1) {
            ZipUtils zipUtils = ZipUtils.getInstance();
            String srcFileStr = String.format(PDF_DIRECTORY_FORAMTE, directoryUuid + "/" + PDF_DIRECTORY_NAME);
            destFileStr = srcFileStr + ".zip";
            zipUtils.zip(srcFileStr, destFileStr);
        } else {
            // fileList is not empty here because handleData calls this only in its non-empty
            // branch.
            destFileStr = fileList.get(0);

            Path path = Paths.get(destFileStr);
            fileName = path.getFileName().toString();
        }

        // A fresh UUID segment under tmp/pdf_export keeps uploads with the same file name from
        // sharing a key.
        String fileOssKey = String.format("tmp/pdf_export/%s/%s", UUID.randomUUID().toString(), fileName);
        // The returned key, not fileOssKey, is what gets turned into the download URL.
        String ossKey = ossUtil.uploadFileByInputStream(fileOssKey, new FileInputStream(destFileStr), Module.PURCHASER, true);
        logger.debug("获取认证清单导出数据 文件--保存至阿里云成功，sysUserId[{}]，ossKey[{}]", sysUserId, ossKey);

        // 获取能直接访问的下载地址
        String downloadUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);

        // The user message carries the uploaded file name as its content and the download URL as
        // its link.
        sendMessage(request, "导出认证成功清单", fileName, downloadUrl);
        logger.debug("##### 导出认证成功清单，上传OSS成功，URL:{}", downloadUrl);
    }

    /**
     * User group, user ID and user name all come from the request; failure notices pass a null
     * URL.
     */
    private void sendMessage(MsPimInvoiceGetAuthListExportRequest request, String msgTitle, String msgContent, String dowloadUrl) {
        pimExternalService.sendUserMessage(request.getUserGroupId(), request.getSysUserId(),
                request.getSysUserName(), msgTitle, msgContent, dowloadUrl);
    }

    /**
     * 发送错误消息
     */
    private void sendFailMessage(MsPimInvoiceGetAuthListExportRequest request) {
        // Generic notice used when the query or PDF step throws.
        sendMessage(request, "导出认证清单失败", "系统繁忙！", null);
    }

    /**
     * 删除此次导出文件路径
     *
     * @param root
     */
    private static void deleteAllFiles(File root) {
        // listFiles returns null when root is not a directory or cannot be read, and root is then
        // deleted as a single file.
        File files[] = root.listFiles();
        if (files == null) {
            root.delete();
            return;
        }
        for (File f : files) {
            // Subdirectories are emptied recursively first, as File.delete only removes empty
            // directories.
            if (f.isDirectory()) {
                deleteAllFiles(f);
            } else if (!f.exists()) {
                continue;
            }

            try {
                f.delete();
            } catch (Exception e) {
                logger.error("deleteAllFiles删除文件异常，{}", e.toString());
            }
        }
        // root goes last, once its children are gone.
        root.delete();
    }
}
