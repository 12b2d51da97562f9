/*
 * Imports invoice payment updates from an uploaded spreadsheet and reports the result to the user
 * as a message. processorExcelImportSqsData drives the flow. downLoadImportFileAndresolver fetches
 * and parses the sheet, then processorExcelImportData checks each row, finds the invoice, and uses
 * setPaymentAmoun to add the row's amount to what was already paid and set the status before
 * pimOperateService saves it. Failed rows become string arrays, and failDataUpload turns them into
 * a workbook on OSS that the message links to. Saved invoice ids go to a pooled task through
 * syncInvoiceUpdateData; updatePaymentInfo is an older path that sets one status and amount on a
 * list of invoice ids.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.file.utils.DateUtils;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.ImportModifyPaymentStatusBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.client.model.MsImportModifyPaymentStatusDataRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoicePaymentRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.common.enums.PimPaymentStatusEnum;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.common.util.PimExcelUtil;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimToSellerDistributeCallable;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.purchaser.common.utils.excel.read.ExcelException;
import com.calnelor.purchaser.common.utils.excel.read.ExcelExceptionEnum;
import com.calnelor.purchaser.common.utils.excel.read.ExcelReadTools;
import com.calnelor.purchaser.common.utils.excel.read.RepeatSetFunction;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.utils.date.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class PimPaymentStatusService {

    private static final Logger log = LoggerFactory.getLogger(PimPaymentStatusService.class);
    private static final String XLSX_SUFFIX = ".xlsx";
    private static final String EXCELLISTENER_EXCEPTION_CUT_TAG = ":";
    private static final String NOTIFICATION_TIME_FORMAT = "yyyy年MM月dd日HH时mm分";
    private static final String TITLE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String PAYMENTAMOUNT_0 = "0";
    private static final String PAYMENTAMOUNT_ERROR_MESSAGE = "付款金额错误（付款金额不可为0，不可超过发票的含税金额，保留小数点后两位）";
    @Autowired
    private OssUtil ossUtil;
    @Autowired
    private FileTools fileTools;
    @Autowired
    private PimOperateService pimOperateService;
    @Autowired
    PimSyncCommonService pimSyncCommonService;
    @Autowired
    PimExternalService pimExternalService;
    @Autowired
    PimSettings pimSettings;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    /**
     * Notes for each column header of the failure sheet, keyed by the header text and passed to
     * the workbook builder in failDataUpload.
     */
    private static Map<String, String> headAnnotations = new HashMap<String, String>();

    static {
        headAnnotations.put("发票号码", "必填");
        headAnnotations.put("发票代码", "必填");
        headAnnotations.put("销方公司名称", "1. 非必填\n" +
                                                "2. 名称长度不能超过50个字符\n");
        headAnnotations.put("付款日期", "1. 必填\n" +
                                                "2. 日期格式：20190104\n");
        headAnnotations.put("付款金额", "1. 必填\n" +
                                                "2. 付款金额直接填写数字，支持2位小数，例如：222222.00\n\n");
    }

    /**
     * Every path that returns normally returns true; the outcome reaches the user only through
     * sendUserMessage, with a title built from the template, the current minute and a result
     * label.
     */
    public boolean processorExcelImportSqsData(MsImportModifyPaymentStatusDataRequest request) throws Exception {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        response.code(ErrorCodeEnum.SUCCESS.code());
        String msgTitle = "修改发票付款状态-%s-%s";
        String dateTime = DateUtil.dateToString(new Date(), TITLE_TIME_FORMAT);

        // A request with no organisation ids cannot own any invoice, so the import stops before
        // the file is downloaded.
        if (CommonUtils.isEmpty(request.getOrgIds())) {
            msgTitle = String.format(msgTitle, dateTime, "导入失败");
            pimExternalService.sendUserMessage(request.getUserGroupId(), request.getSysUserId(), request.getSysUserName(), msgTitle, "你没有操作发票付款状态的权限", null);
            log.info("没有操作发票付款状态的权限异常:{}", response.getMessage());
            return true;
        }

        List<ImportModifyPaymentStatusBean> importList = downLoadImportFileAndresolver(request, response);
        // A null list from the resolver always comes with a FAIL code, so this check must run
        // before the list is used.
        if (ErrorCodeEnum.FAIL.code() == response.getCode()) {
            msgTitle = String.format(msgTitle, dateTime, "导入失败");
            pimExternalService.sendUserMessage(request.getUserGroupId(), request.getSysUserId(), request.getSysUserName(), msgTitle, response.getMessage(), null);
            return true;
        }

        List<String[]> contentList = this.processorExcelImportData(importList, request);

        // Each imported row adds at most one failure entry, so an empty list means every row was
        // saved, and a list as long as the import means none were.
        if (contentList.isEmpty()) {
            msgTitle = String.format(msgTitle, dateTime, "全部成功");
            String message = String.format("共计修改%s条数据！", importList.size());
            pimExternalService.sendUserMessage(request.getUserGroupId(), request.getSysUserId(), request.getSysUserName(), msgTitle, message, null);
        } else if (contentList.size() == importList.size()) {
            msgTitle = String.format(msgTitle, dateTime, "全部失败");
            failDataUpload(contentList, request.getUserGroupId(), request.getSysUserId(), request.getSysUserName(), msgTitle);
        } else {
            msgTitle = String.format(msgTitle, dateTime, "部分成功");
            failDataUpload(contentList, request.getUserGroupId(), request.getSysUserId(), request.getSysUserName(), msgTitle);
        }

        return true;
    }

    /**
     * Returns null and sets a FAIL code and message on the shared response for any failure; the
     * caller tests the code, not the list.
     */
    private List<ImportModifyPaymentStatusBean> downLoadImportFileAndresolver(MsImportModifyPaymentStatusDataRequest request, MsPimInvoiceResponse response) {
        File localFile = null;
        try {
            String filePath = "outputs/" + request.getFileUrl();
            File targetFile = new File(filePath);
            // The canonical path must fall under the "outputs" directory plus a separator, so a
            // file URL such as "../x" resolves outside it and fails with an IOException; the outer
            // catch turns that into the generic retry message.
            String basePath = new File("outputs").getCanonicalPath() + File.separator;
            if (!targetFile.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("文件路径不合法：" + request.getFileUrl());
            }
            // localFile is only set after the path check passes, so the finally block never
            // deletes a file outside "outputs".
            localFile = targetFile;
            if (!localFile.exists()) {
                fileTools.createFile(filePath);
            }

            // The same fileUrl is used as the OSS key and as the local relative name.
            ossUtil.downLoadToLocalPath(request.getFileUrl(), localFile.getAbsolutePath());

            ExcelReadTools<ImportModifyPaymentStatusBean> readTools = ExcelReadTools.newInstance();
            // Rows with both code and number get repeatKey set to the code followed by the number;
            // rows whose repeatRowNums is set are later rejected as duplicates.
            RepeatSetFunction function = new RepeatSetFunction<ImportModifyPaymentStatusBean>() {
                @Override
                public void repeat(ImportModifyPaymentStatusBean info) {
                    if (!StringUtils.isEmpty(info.getInvoiceCode()) && !StringUtils.isEmpty(info.getInvoiceNo())) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(info.getInvoiceCode());
                        sb.append(info.getInvoiceNo());
                        info.setRepeatKey(sb.toString());
                    }

                }
            };
            List<ImportModifyPaymentStatusBean> importList = null;
            try {
                // The row limit from PimSettings is passed to the reader; exceeding it raises an
                // ExcelException that getErrorMessage rewrites.
                importList = readTools.importExcel(localFile, "付款状态修改列表", ImportModifyPaymentStatusBean.class, pimSettings.getMaxImportUpdatePayStatusNum(), function);
            } catch (ExcelException e) {
                response.code(ErrorCodeEnum.FAIL.code()).message(getErrorMessage(e));
                return null;
            }
            if (CommonUtils.isEmpty(importList)) {
                response.code(ErrorCodeEnum.FAIL.code()).message("导入失败！导入文件数据为空");
                return null;
            }
            return importList;
        } catch (Exception e) {
            log.error("修改付款状态导入失败", e);
            response.code(ErrorCodeEnum.FAIL.code()).message("文件导入失败，请下载最新模板重试");
            return null;
        } finally {
            // The downloaded copy is removed on success and on every failure, since the parsed
            // beans already hold the data.
            if (null != localFile) {
                localFile.delete();
            }
        }
    }

    /**
     * Only the row-count error is reworded, to name the configured limit; other Excel errors keep
     * their own message.
     */
    private String getErrorMessage(ExcelException e) {
        String message = e.getMessage();
        if (ExcelExceptionEnum.LINE_NUM_ERROR.getCode() == e.getCode()) {
            message = String.format("导入失败！文件中的数据不允许超过%s条", pimSettings.getMaxImportUpdatePayStatusNum());
        }
        return message;
    }

    /**
     * Returns one failure row per rejected bean, in input order. Beans that pass are saved one by
     * one, and a failed save does not stop the rest.
     */
    private List<String[]> processorExcelImportData(List<ImportModifyPaymentStatusBean> list, MsImportModifyPaymentStatusDataRequest request) {
        List<String[]> contentList = Lists.newArrayList();
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        // One batch number, to the millisecond, is shared by every update in this import.
        String batchNo = DateUtils.toDateStr(new Date(), "yyyyMMddHHmmssSSS");

        List<Long> syncInvoiceIds = Lists.newArrayList();
        for (int i = 0; i < list.size(); i++) {
            ImportModifyPaymentStatusBean bean = list.get(i);

            if (checkParams(validator, bean, contentList)) {

                // A duplicate row is rejected without a lookup, so no copy of a repeated invoice
                // is saved.
                if (null != bean.getRepeatRowNums()) {
                    contentList.add(getExcelRowData(bean, "发票重复"));
                } else {
                    // A 20-character invoice number has its code replaced by a fixed label before
                    // the lookup, so such invoices are matched by number plus that label. The
                    // failure row then shows the label too.
                    if (bean.getInvoiceNo().length() == 20) {
                        bean.setInvoiceCode("全电发票");
                    }
                    PimInvoiceMainExample example = new PimInvoiceMainExample();
                    example.or().andInvoiceNoEqualTo(bean.getInvoiceNo()).andInvoiceCodeEqualTo(bean.getInvoiceCode());
                    PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectOneByExample(example);
                    if (null == pimInvoiceEntity) {
                        contentList.add(getExcelRowData(bean, "导入数据在系统中不存在"));
                    } else if (!request.getOrgIds().contains(pimInvoiceEntity.getPurchaserOrgId())) {
                        contentList.add(getExcelRowData(bean, "无发票操作权限"));
                    } else {
                        // setPaymentAmoun changes the entity's amount and status in memory only;
                        // it is persisted by the updatePaymentStatus call below.
                        if (this.setPaymentAmoun(pimInvoiceEntity, bean, contentList)) {

                            try {
                                pimInvoiceEntity.setPaymentDate(bean.getPaymentDate());
                                pimOperateService.updatePaymentStatus(pimInvoiceEntity, request.getSysUserId(), request.getSysUserName(), batchNo);
                                syncInvoiceIds.add(pimInvoiceEntity.getId());
                            } catch (Exception e) {
                                contentList.add(getExcelRowData(bean, "更新失败"));
                            }
                        }

                    }
                }
            }
        }
        // Runs once per import with the ids that saved, even when the list is empty.
        syncInvoiceUpdateData(syncInvoiceIds);
        return contentList;
    }


    /**
     * 更新付款状态以及付款金额
     *
     * @param pimInvoiceEntity 当前数据库保存的发票
     * @param bean             Excel中的一行数据，付款状态以及付款金额
     * @param contentList      收集失败的数据
     */
    public boolean setPaymentAmoun(PimInvoiceMainEntity pimInvoiceEntity, ImportModifyPaymentStatusBean bean, List<String[]> contentList) {

        /*
         * paymentAmounRs ：（输入付款金额）与0比较结果
         * amountWithTaxRs ：（发票含税金额）与0比较结果
         */
        int paymentAmounRs = new BigDecimal(bean.getPaymentAmount()).compareTo(new BigDecimal(0));
        // BigDecimal.compareTo gives -1, 0 or 1, which the branches below compare against
        // directly.
        int amountWithTaxRs = pimInvoiceEntity.getAmountWithTax().compareTo(new BigDecimal(0));

        //   付款金额不可为0，且须与含税金额同号
        if (0 == paymentAmounRs || paymentAmounRs != amountWithTaxRs) {
            contentList.add(getExcelRowData(bean, PAYMENTAMOUNT_ERROR_MESSAGE));
            return false;
        }

        //   得出结果amount
        BigDecimal paymentAmount = new BigDecimal(bean.getPaymentAmount());
        BigDecimal sum = paymentAmount.add(pimInvoiceEntity.getPaymentAmount());
        int compareRs = sum.compareTo(pimInvoiceEntity.getAmountWithTax());

        //   已付
        if (0 == compareRs) {
            pimInvoiceEntity.setPaymentStatus(PimPaymentStatusEnum.PAYMENT.code());
            pimInvoiceEntity.setPaymentAmount(sum);
            //   负数发票，部分付款
        } else if (1 == compareRs && -1 == paymentAmounRs) {
            pimInvoiceEntity.setPaymentStatus(PimPaymentStatusEnum.PART_PAYMENT.code());
            pimInvoiceEntity.setPaymentAmount(sum);
            //   正数发票，部分付款
        } else if (-1 == compareRs && 1 == paymentAmounRs) {
            pimInvoiceEntity.setPaymentStatus(PimPaymentStatusEnum.PART_PAYMENT.code());
            pimInvoiceEntity.setPaymentAmount(sum);
            //   累计付款超过含税金额
        } else {
            contentList.add(getExcelRowData(bean, PAYMENTAMOUNT_ERROR_MESSAGE));
            return false;
        }

        return true;
    }

    /**
     * 检验收集失败的数据
     *
     * @param validator   校验框架
     * @param bean        导入的实体类
     * @param contentList 错误信息集合
     * @return 校验通过返回true
     */
    private boolean checkParams(Validator validator, ImportModifyPaymentStatusBean bean, List<String[]> contentList) {
        // Messages are keyed by property path, so one message per property goes into the failure
        // row.
        Map<String, String> regVerify = Maps.newHashMap();
        Set<ConstraintViolation<ImportModifyPaymentStatusBean>> validate = validator.validate(bean);
        // The zero-amount check below only runs for a bean that already has other violations; a
        // valid zero amount is caught later by setPaymentAmoun.
        if (validate.isEmpty()) {
            return true;
        }
        for (ConstraintViolation<ImportModifyPaymentStatusBean> ipiv : validate) {
            regVerify.put(ipiv.getPropertyPath().toString(), ipiv.getMessage());
        }
        // Only the exact text "0" matches here; forms such as "0.00" are rejected by
        // setPaymentAmoun's numeric comparison.
        if (PAYMENTAMOUNT_0.equals(bean.getPaymentAmount())) {
            regVerify.put(PAYMENTAMOUNT_0, PAYMENTAMOUNT_ERROR_MESSAGE);
        }
        // The collected messages are joined with a full-width semicolon into the last column.
        contentList.add(getExcelRowData(bean, org.apache.commons.lang3.StringUtils.join(regVerify.values(), "；")));
        return false;
    }

    /**
     * Cells follow the column order of the failure sheet: number, code, seller, payment date,
     * amount, then the message. Null fields become empty strings so the sheet has no null cells.
     */
    private String[] getExcelRowData(ImportModifyPaymentStatusBean bean, String message) {
        return new String[]{
                bean.getInvoiceNo() == null ? "" : bean.getInvoiceNo(),
                bean.getInvoiceCode() == null ? "" : bean.getInvoiceCode(),
                bean.getSellerName() == null ? "" : bean.getSellerName(),
                bean.getPaymentDate() == null ? "" : bean.getPaymentDate(),
                bean.getPaymentAmount() == null ? "" : bean.getPaymentAmount(),
                message
        };
    }

    private void failDataUpload(List<String[]> contentList, Long userGroupId, Long sysUserId, String sysUserName, String msgTitle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = null;
        try {
            // The workbook is built in memory and never written to local disk.
            XSSFWorkbook workbook = PimExcelUtil.createXSSFWorkbook("付款状态修改列表", PimCommonUtil.UPDATE_INVOICE_PAYSTATUS_FAIL_NOTICE_NAME_LIST, PimCommonUtil.UPDATE_INVOICE_PAYSTATUS_FAIL_NOTICE_ALIGN_LIST, contentList, headAnnotations);
            workbook.write(baos);
            bais = new ByteArrayInputStream(baos.toByteArray());
            String fileName = String.format("发票付款状态修改失败列表信息_%s%s", DateUtils.toDateStr(new Date(), NOTIFICATION_TIME_FORMAT), XLSX_SUFFIX);
            // A random UUID folder keeps two uploads with the same minute-based file name from
            // using the same key.
            String fileOssKey = String.format("tmp/notification_files/%s/%s", UUID.randomUUID().toString(), fileName);
            String ossKey = ossUtil.uploadFileByInputStream(fileOssKey, bais, Module.PURCHASER, true);
            log.info("发票付款状态修改失败通知--保存至阿里云成功，sysUserId[{}]，ossKey[{}]", sysUserId, ossKey);
            String dowloadUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
            // The user message carries the file name as its text and the download link built from
            // the OSS key.
            pimExternalService.sendUserMessage(userGroupId, sysUserId, sysUserName, msgTitle, fileName, dowloadUrl);
        } catch (IOException e) {
            log.error("发票付款状态修改失败通知--上传OSS异常：{}", e);
        } catch (Exception e) {
            log.error("发票付款状态修改失败通知--上传OSS异常：{}", e);
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                log.error("##### oss 文件上传数据流关闭异常：{}", e);
            }
        }
    }


    /*
        pimInvoiceMainDaoExt.selectByExample检索的实体数据在select语句中默认只将主要字段放入属性
        需要调用example.addField("XXX");来自定义增加字段
     */
    @Deprecated
    public MsPimInvoiceMultiResponse updatePaymentInfo(MsPimInvoicePaymentRequest request) {
        // The result list stays empty; the outcome is reported through code, message and the
        // counters set at the end.
        MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
        response.setResult(Lists.newArrayList());

        PimValidBean validBean = new PimValidBean();
        // 付款金额
        validBean.addField(new PimValidField("付款金额", request.getPaymentAmount(),
                4, "^[0-9]{1,12}+(.[0-9]{1,6})?$"));
        // 付款状态
        validBean.addField(new PimValidField("付款状态", request.getPaymentStatus(),
                2, new Object[]{PimPaymentStatusEnum.PART_PAYMENT.code(), PimPaymentStatusEnum.PAYMENT.code()}));
        // 付款日期
        validBean.addField(new PimValidField("付款日期", request.getPaymentDate(),
                4, "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        // valid() returns "OK" when every field passes, and otherwise a message that is returned
        // as is.
        String validResult = validBean.valid();
        if (!"OK".equals(validResult)) {
            return response.code(ErrorCodeEnum.FAIL.code()).message(validResult);
        }

        List<Long> invoiceIds = request.getInvoiceIds();
        if (CommonUtils.isEmpty(invoiceIds)) {
            return response.code(ErrorCodeEnum.FAIL.code()).message("请选择要修改的发票");
        }
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        example.or().andIdIn(invoiceIds);
        example.addField("id").addField("payment_status");

        List<PimInvoiceMainEntity> list = pimInvoiceMainDaoExt.selectByExample(example);
        if (list.isEmpty()) {
            return response.code(ErrorCodeEnum.FAIL.code()).message("选择发票数据不存在");
        }

        // Grouping by status means the selected invoices must all share one current status before
        // any change.
        Map<Integer, List<PimInvoiceMainEntity>> collect = list.stream().collect(Collectors.groupingBy(PimInvoiceMainEntity::getPaymentStatus));
        if (collect.size() > 1) {
            return response.code(ErrorCodeEnum.FAIL.code()).message("选中发票的付款状态不一致，无法批量修改");
        }

        Integer paymentStatus = collect.keySet().iterator().next();
        if (paymentStatus.equals(request.getPaymentStatus())) {
            return response.code(ErrorCodeEnum.FAIL.code()).message("修改失败，修改后状态不可与修改前状态一致");
        }

        // Status codes are compared as numbers, so a change may only move to a higher code.
        if (paymentStatus > request.getPaymentStatus()) {
            return response.code(ErrorCodeEnum.FAIL.code()).message("修改失败，付款状态错误");
        }
        List<Long> syncInvoiceIds = Lists.newArrayList();

        int succeeCount = 0;
        int failCount = 0;
        for (PimInvoiceMainEntity pim : list) {
            if (null == pim) {
                failCount++;
                continue;
            }
            // Repeats the batch-wide checks for each entity; after the checks above these branches
            // only count failures.
            if (pim.getPaymentStatus().equals(request.getPaymentStatus())) {
                response.setMessage("修改失败，修改后状态不可与修改前状态一致");
                failCount++;
                continue;
            }
            if (pim.getPaymentStatus() > request.getPaymentStatus()) {
                response.setMessage("已付款发票不支持状态修改");
                failCount++;
                continue;
            }
            ImportModifyPaymentStatusBean paymentBean = new ImportModifyPaymentStatusBean(null, null
                    , request.getPaymentStatus().toString(), request.getPaymentDate(), request.getPaymentAmount());
            try {
                pim.setPaymentDate(paymentBean.getPaymentDate());
                // The amount replaces the stored payment amount instead of adding to it, unlike
                // the import path.
                pim.setPaymentAmount(new BigDecimal(paymentBean.getPaymentAmount()));
                pim.setPaymentStatus(request.getPaymentStatus());
                pimOperateService.updatePaymentStatus(pim, null, null, DateUtils.toDateStr(new Date(), "yyyyMMddHHmmssSSS"));
                succeeCount++;
                syncInvoiceIds.add(pim.getId());
            } catch (Exception e) {
                failCount++;
                response.setMessage("更新失败");
            }

        }
        syncInvoiceUpdateData(syncInvoiceIds);
        response.setFailNum(failCount);
        response.setSuccessNum(succeeCount);
        // The total is the number of requested ids, so ids that matched no invoice count toward
        // the total but toward neither success nor failure.
        response.setTotalNum(request.getInvoiceIds().size());
        if (failCount == 0) {
            response.setCode(ErrorCodeEnum.SUCCESS.code());
            response.setMessage("修改成功");
            return response;
        }
        response.setCode(ErrorCodeEnum.FAIL.code());
        response.setMessage(ErrorCodeEnum.FAIL.message());
        return response;
    }

    /**
     * Submits the ids to the custom L1 pool and returns without waiting, so sync results are not
     * part of the caller's response.
     */
    private void syncInvoiceUpdateData(List<Long> syncInvoiceIds) {
        // 新建任务类
        int reqFrom = 0;
        // reqFrom is 0, the three string arguments are empty and the map is new and empty for
        // every call from this class.
        PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(syncInvoiceIds, pimSyncCommonService, reqFrom, "", "", "", Maps.newHashMap());
        ThreadPoolManager.submitCustomL1(callable);
    }
}
