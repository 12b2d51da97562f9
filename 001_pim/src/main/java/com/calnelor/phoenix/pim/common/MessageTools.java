/*
 * Tells users through the message center how their exports turned out. detailExportFailMessage
 * gates a detail export on its row count. uploadOssAndSendMessage writes a finished SXSSF workbook
 * to memory, uploads it to object storage and sends the download link, or sends a failure notice
 * if any step fails. Both reach the user through PimExternalService.sendUserMessage, using the
 * group, user id and user name from MsUserInfo.
 */
package com.calnelor.phoenix.pim.common;

import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.service.PimExternalService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 导出结果的消息中心通知工具
 */
@Component
public class MessageTools {
    private static final Logger log = LoggerFactory.getLogger(MessageTools.class);

    private static final String DETAIL_EXPORT_TITLE = "发票明细导出";

    @Autowired
    private OssUtil ossUtil;

    @Autowired
    private PimExternalService pimExternalService;

    @Autowired
    private PimSettings pimSettings;

    /**
     * 明细导出数量校验：无数据或超出上限时通知用户导出失败
     * @return true-导出失败，不再继续
     */
    public boolean detailExportFailMessage(int count, MsUserInfo userInfo) {
        String failMsg = null;
        // Zero rows and counts above the configured maximum fail; a count equal to the maximum
        // passes. With a limit of 5000, 5000 rows go ahead and 5001 are refused.
        if (count == 0) {
            failMsg = "导出失败,根据条件查询不到数据";
        } else if (count > pimSettings.getMaxCustomExportNum()) {
            failMsg = String.format("导出失败,已超导出条数上限(%s条)", pimSettings.getMaxCustomExportNum());
        }
        if (failMsg == null) {
            return false;
        }
        log.info("明细导出失败,userId:{},count:{},原因:{}", userInfo.getSysUserId(), count, failMsg);
        // The last argument, which carries the download URL on success, is null because no file
        // was produced.
        pimExternalService.sendUserMessage(userInfo.getGroupId(), userInfo.getSysUserId(), userInfo.getSysUserName(),
                DETAIL_EXPORT_TITLE, failMsg, null);
        return true;
    }

    /**
     * 导出文件上传OSS，并将下载地址发送到用户的消息中心
     */
    public void uploadOssAndSendMessage(SXSSFWorkbook workbook, MsUserInfo userInfo, String title, String suffix) {
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日HH时mm分ss秒"));
        // For title T and suffix xlsx the name is T_<time>.xlsx, where time is the local timestamp
        // written in Chinese date units.
        String fileName = String.format("%s_%s.%s", title, time, suffix);
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // The whole workbook is buffered in memory before upload, so the heap needed grows
            // with the export's size.
            workbook.write(baos);
            // Files are grouped under a tmp_pim folder for each day, named in the basic ISO form
            // yyyyMMdd.
            String fileKey = String.format("tmp_pim/%s/excel_files/%s", LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE), fileName);
            String ossKey = ossUtil.uploadFileByInputStream(fileKey, new ByteArrayInputStream(baos.toByteArray()), Module.PURCHASER, true);
            // The download link is built from the key that the upload returns, not from fileKey.
            String downloadUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
            log.info("{}上传OSS成功,userId:{},ossKey:{}", title, userInfo.getSysUserId(), ossKey);
            pimExternalService.sendUserMessage(userInfo.getGroupId(), userInfo.getSysUserId(), userInfo.getSysUserName(),
                    title, fileName, downloadUrl);
        } catch (Exception e) {
            // A failure in writing, uploading or building the link sends a failure notice instead,
            // so the user still gets a message.
            log.error("{}上传OSS异常,userId:{}", title, userInfo.getSysUserId(), e);
            pimExternalService.sendUserMessage(userInfo.getGroupId(), userInfo.getSysUserId(), userInfo.getSysUserName(),
                    title, "导出失败,文件上传异常", null);
        } finally {
            // dispose removes the temporary files that SXSSF keeps on disk. It runs on success and
            // on failure, so the workbook cannot be used after this call.
            workbook.dispose();
        }
    }
}
