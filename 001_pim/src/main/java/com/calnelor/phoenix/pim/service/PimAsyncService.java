/*
 * Runs the invoice pool's long background jobs off the request thread: exporting invoice line
 * items to an Excel workbook, and collecting invoice images or attachments into a zip that is
 * uploaded to object storage. Each public entry point is @Async and loads invoices, items and
 * image rows through the DAOs. It builds its output in memory or in a per-job temporary directory,
 * then hands the result to MessageTools or PimCommonService.downloadNotify, which tell the user
 * the outcome. The export picks one of two query orders depending on whether item ids were
 * supplied. Image jobs share a zip-upload-notify routine that removes its temporary files in a
 * finally block, and each job builds its own temp path from the current time in milliseconds.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.api.client.util.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.file.utils.DateUtils;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.MsAbnormalInvoiceImageModel;
import com.calnelor.phoenix.pim.client.model.MsExportDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimAbnormalInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.MessageTools;
import com.calnelor.phoenix.pim.common.enums.FileFlagEnum;
import com.calnelor.phoenix.pim.common.enums.FileTypeEnum;
import com.calnelor.phoenix.pim.common.enums.ImageFromEnum;
import com.calnelor.phoenix.pim.common.enums.OriginFileEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimDetailMapper;
import com.calnelor.phoenix.pim.common.util.PimZipUtil;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomDictDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomExportDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSyscodeDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeExample;
import com.calnelor.phoenix.tools.util.ExcelUtil;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimAsyncService {

    private static final Logger log = LoggerFactory.getLogger(PimAsyncService.class);

    @Autowired
    PimInvoiceItemDao pimInvoiceItemDao;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    PimInvoiceCustomExportDao pimInvoiceCustomExportDao;
    @Autowired
    PimInvoiceSyscodeDao pimInvoiceSyscodeDao;
    @Autowired
    PimInvoiceCustomDictDao pimInvoiceCustomDictDao;
    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    /**
     * The query, external, detail and common services are injected as lazy proxies, so the real
     * bean is looked up on first use rather than when this service is created.
     */
    @Autowired
    @Lazy
    PimQueryService pimQueryService;
    @Autowired
    @Lazy
    PimExternalService pimExternalService;
    @Autowired
    @Lazy
    PimDetailService pimDetailService;
    @Autowired
    @Lazy
    PimCommonService pimCommonService;

    @Autowired
    PimDetailMapper pimDetailMapper;

    @Autowired
    PimSettings pimSettings;

    @Autowired
    MessageTools messageTools;

    @Autowired
    OssUtil ossUtil;

    /**
     * Runs on Spring's async executor when invoked through the bean proxy, so the caller gets no
     * result; success or failure reaches the user only through MessageTools. A null or empty item
     * id list means the export is driven by the search filters; otherwise the given item ids are
     * exported directly.
     */
    @Async
    public void exportDetail(MsExportDetailRequest request){
        if (CollectionUtils.isEmpty(request.getItemIds())){
            invoiceThenItem(request);
        }else {
            itemThenInvoice(request);
        }
    }

    //通过发票查询条件查发票
    private void invoiceThenItem(MsExportDetailRequest request){
        // Invoices are found first and items second. Each parameter group is copied keeping only
        // its params with paramType 0, used here as invoice-level filters; a group with no such
        // params stays in the list as an empty group. The mapper then turns these into invoice
        // query groups.
        MsUserInfo userInfo = request.getUserInfo();
        //1.筛选出发票查询条件
        List<MsParamGroup> invoiceParamList = request.getParamGroups().stream().map(r -> new MsParamGroup().
                params(r.getParams().stream().filter(m -> 0 == m.getParamType()).collect(Collectors.toList()))
        ).collect(Collectors.toList());
        List<MsPimInvoiceParamGroup> paramGroups = pimDetailMapper.detailParamToInvoiceParam(invoiceParamList);

        PimInvoiceMainExtExample invoiceExample = new PimInvoiceMainExtExample();
        // Restricts the invoice query to these columns; id is the key used below to link items to
        // their invoice, so it must stay in the list.
        String[] fields = {"id","purchaser_name","purchaser_tax_no","seller_name","seller_tax_no","invoice_type","paper_drew_date","auth_status","charge_up_status"};
        Stream.of(fields).forEach(r -> invoiceExample.addField(r));

        try {
            // Builds the query conditions from the user's org ids and the filter groups into
            // invoiceExample; if that fails the job only logs and stops, and the user gets no
            // message.
            pimQueryService.combineInvoiceParam(request.getUserInfo().getOrgIds(),paramGroups,invoiceExample);
        } catch (Exception e) {
            log.error("拼装查询条件异常, {}", e);
            return;
        }

        // Loads every matching invoice in pages of 10000 through the extended DAO.
        List<PimInvoiceMainEntity>  invoiceEntityList = getDataInBatch(null,invoiceExample,true);

        //1.1查发票，判断查询到的发票数
        if (messageTools.detailExportFailMessage(invoiceEntityList.size(),userInfo)){
            // detailExportFailMessage receives the count and the user; when it returns true the
            // job ends here without building a file. The same check is repeated on the item count
            // below.
            return;
        }

        //2.明细查询
        List<Long> invoiceIds = invoiceEntityList.stream().map(r -> r.getId()).distinct().collect(Collectors.toList());
        // Item criteria are built from the distinct invoice ids found above together with the full
        // original parameter groups, not the filtered ones.
        PimInvoiceItemExample itemExample = pimDetailService.dealDetailParam(invoiceIds, request.getParamGroups());

        List<PimInvoiceItemEntity> pimInvoiceItemEntities = getDataInBatch(itemExample,null,false);
        //2.1判断查询到的明细数
        if (messageTools.detailExportFailMessage(pimInvoiceItemEntities.size(), userInfo)){
            return;
        }

        // Invoices are keyed by id so the mapper can pair each item with its invoice;
        // Collectors.toMap throws IllegalStateException if an id repeats.
        packDetailExportContent(request, pimDetailMapper.itemListAndInvoiceMapToBeanList(
                pimInvoiceItemEntities,invoiceEntityList.stream().collect(Collectors.toMap(r ->r.getId(),r -> r))));
    }

    /**
     * 分批查询数据
     * @param invoiceOrDetail 发票或者明细，true为发票
     */
    private List getDataInBatch(PimInvoiceItemExample itemExample,PimInvoiceMainExtExample invoiceExample,Boolean invoiceOrDetail){
        // Pages through one of two queries with a fixed page size of 10000, using the count of
        // rows collected so far as the next offset, until a page comes back short or null. For
        // 25000 rows the queries return 10000, 10000 and 5000, and the loop ends after the third;
        // for exactly 20000 a third query returns 0 rows before it stops. The flag picks which
        // example is used, so the other may be null; the result is a raw List of invoice or item
        // entities.
        int hasQueryNum = 10000;
        List list = new ArrayList();
        while (hasQueryNum == 10000){
            List tempList;
            if (invoiceOrDetail){
                // Offset must be recomputed from list.size() before each query; otherwise the
                // first page would be read again and again and the loop would never end.
                invoiceExample.setOffset(list.size());
                invoiceExample.setLimit(10000);

                tempList = pimInvoiceMainDaoExt.selectByExample(invoiceExample);
            }else {
                itemExample.setOffset(list.size());
                itemExample.setLimit(10000);

                tempList = pimInvoiceItemDao.selectByExample(itemExample);
            }

            // A null page is treated as the end of data.
            if (tempList == null) {
                break;
            }
            list.addAll(tempList);
            hasQueryNum = tempList.size();
        }
        return list;
    }

    //通过明细查询条件查明细
    private void itemThenInvoice(MsExportDetailRequest request){
        //按明细搜寻，直接用ids查
        List<Long> itemIds = request.getItemIds();
        // Item-driven path: the selected item ids are loaded in one query without paging, then
        // their distinct invoice ids load the invoices. No count check is made here, unlike the
        // filter-driven path.
        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        itemExample.createCriteria().andIdIn(itemIds);
        List<PimInvoiceItemEntity> pimInvoiceItemEntities = pimInvoiceItemDao.selectByExample(itemExample);

        //拿到invoiceId list 查发票
        PimInvoiceMainExample mainExample = new PimInvoiceMainExample();
        mainExample.createCriteria().andIdIn(pimInvoiceItemEntities.stream().map(r -> r.getInvoiceId()).distinct().collect(Collectors.toList()));
        List<PimInvoiceMainEntity> pimInvoiceMainEntities = pimInvoiceMainDao.selectByExample(mainExample);

        log.info("通过明细导出，入参：{}，查询明细数量：{}，查询发票数量：{}",request,pimInvoiceItemEntities.size(),pimInvoiceMainEntities.size());

        packDetailExportContent(request, pimDetailMapper.itemListAndInvoiceMapToBeanList(pimInvoiceItemEntities,
                pimInvoiceMainEntities.stream().collect(Collectors.toMap(r -> r.getId(),r -> r))));
    }

    /**
     * Builds two parallel lists, column titles and the bean property read for each column, so
     * index i of one matches index i of the other; every row array is sized from the property
     * list. It then reads each property from each bean, swaps status codes for display names,
     * writes one sheet and hands it to MessageTools for upload and notification.
     */
    private void packDetailExportContent(MsExportDetailRequest request, List<PimDetailInvoiceBean> pimDetailInvoiceBeans){
        List<String> titleList = new ArrayList<>();
        // The first column is the item id, whatever group is chosen.
        titleList.add("明细序号");

        List<String> contentName = new ArrayList<>();
        contentName.add("itemId");

        // Group id 1 takes its column set from the system code rows with sys id EXPT0003; any
        // other id reads that group's saved export fields.
        if (request.getDownloadGroupId() == 1L){
            PimInvoiceSyscodeExample pimInvoiceSyscodeExample = new PimInvoiceSyscodeExample();
            pimInvoiceSyscodeExample.createCriteria().andSysIdEqualTo("EXPT0003");
            pimInvoiceSyscodeDao.selectByExample(pimInvoiceSyscodeExample).forEach(r -> {
                titleList.add(r.getSysName());
                itemExportContentNameTransform(r.getSysCode(),contentName);
            });

        }else {
            //是自定义分组，去掉未勾选的
            PimInvoiceCustomExportExample exportExample = new PimInvoiceCustomExportExample();
            exportExample.createCriteria().andGroupIdEqualTo(request.getDownloadGroupId());
            pimInvoiceCustomExportDao.selectByExample(exportExample).forEach(r -> {
                // Saved fields whose selected flag is not 1 are skipped, so they get neither a
                // title nor a property.
                if (r.getFieldSelectedFlag() == 1){
                    titleList.add(r.getFieldName());
                    itemExportContentNameTransform(r.getFieldKey(),contentName);
                }
            });
        }

        //处理系统编码转换
        Map<String,Map<String,String>> sysCodeMap = getConvertSysCode(contentName);

        // The conversion map covers only export properties that have a status-code dictionary
        // entry; all other columns are written as read.
        List<String[]> contentList = new ArrayList<>();
        pimDetailInvoiceBeans.forEach(r -> {
            String[] contents = new String[contentName.size()];
            for (int i = 0; i < contentName.size(); i++){
                try {
                    // The value comes from PimBeanUtil using the property name at the same index
                    // in the parallel list.
                    contents[i] = PimBeanUtil.getObjectValue(r, contentName.get(i));
                    if (sysCodeMap.containsKey(contentName.get(i))){
                        // A code with no dictionary entry falls back to the raw value, so unknown
                        // codes are still exported instead of blanked.
                        contents[i] = sysCodeMap.get(contentName.get(i)).getOrDefault(contents[i],contents[i]);
                    }
                }catch (Exception e){
                    // A failure here is logged and the cell stays null; the rest of the row and
                    // the export continue.
                    log.error("导出字段转换异常，contentName:{}, itemId:{}", contentName.get(i), r.getItemId());
                }
            }
            contentList.add(contents);
        });

        // The title list supplies the header row and each String[] is one data row in the same
        // column order.
        SXSSFWorkbook workbook = ExcelUtil.createSXSSFWorkbook("发票明细导出", titleList, null, contentList, null);
        // Uploading and notifying the user are both delegated to MessageTools, with xlsx as the
        // file extension.
        messageTools.uploadOssAndSendMessage(workbook, request.getUserInfo(), "发票明细导出","xlsx");
    }

    /*
     * 按导出字段查询需转换的系统编码，返回 字段名 -> (sys_code -> sys_name)
     */
    private Map<String,Map<String,String>> getConvertSysCode(List<String> contentName){
        // Two lookups: the custom dictionary finds which export properties are status fields and
        // which system code list each uses, then the system code table supplies code-to-name pairs
        // for those lists.
        PimInvoiceCustomDictExample customDictExample = new PimInvoiceCustomDictExample();
        customDictExample.createCriteria().andFieldCamelCaseIn(contentName);
        // Only dictionary rows whose condition key is OPSTATUS count. The map is list id to
        // property name, so a list id used by two properties makes Collectors.toMap throw
        // IllegalStateException.
        Map<String,String> customDictMap = pimInvoiceCustomDictDao.selectByExample(customDictExample).stream().
                filter(r -> r.getParamConditionCodeKey().equals("OPSTATUS")).collect(Collectors.toMap(r -> r.getFieldSatusCodeKey(), r ->r.getFieldCamelCase()));

        Map<String,Map<String,String>> sysCodeMap = new HashMap<>();
        // With no status fields the second query is skipped and an empty map is returned.
        if (CollectionUtils.isNotEmpty(customDictMap.keySet())){
            PimInvoiceSyscodeExample syscodeExample = new PimInvoiceSyscodeExample();
            syscodeExample.createCriteria().andSysIdIn(new ArrayList<>(customDictMap.keySet()));
            // Rows are grouped by list id, then each group becomes code to name and is stored
            // under the property name. For example, dictionary row (list A, property
            // invoiceStatus) and code rows (A, 0, name0) and (A, 1, name1) give invoiceStatus
            // mapped to {0: name0, 1: name1}.
            sysCodeMap = pimInvoiceSyscodeDao.selectByExample(syscodeExample).
                    stream().collect(Collectors.groupingBy(r -> r.getSysId())).entrySet().stream().collect(Collectors.toMap(
                    r -> customDictMap.get(r.getKey()), r -> r.getValue().stream().collect(Collectors.toMap(m -> m.getSysCode(), m -> m.getSysName()))
            ));
        }

        return sysCodeMap;
    }

    private static Function<PimInvoiceSyscodeEntity,Map<String,String>> sysCodeConvert = r -> {
        Map<String,String> map = new HashMap<>();
        map.put(r.getSysCode(),r.getSysName());
        return map;
    };

    /**
     * Adds the bean property name for an export key. The four tax and amount keys drop their item
     * prefix and lowercase the next letter, so itemAmountWithTax becomes amountWithTax and
     * itemTaxRate becomes taxRate; every other key is used unchanged.
     */
    private void itemExportContentNameTransform(String key, List<String> contentName){
        if (StringUtils.equals(key,"itemAmountWithTax") || StringUtils.equals(key,"itemAmountWithoutTax")){
            contentName.add(key.replace("itemA","a"));
        }else if (StringUtils.equals(key,"itemTaxRate") || StringUtils.equals(key,"itemTaxAmount")){
            contentName.add(key.replace("itemT","t"));
        }else {
            contentName.add(key);
        }
    }

    @Async
    public void handleDownloadImages(PimInvoiceDownloadEntity downloadEntity, MsPimInvoiceDownloadImagesRequest request) {
        // Async entry for invoice image download: loads invoices by the requested ids and passes
        // them in the invoice slot of the tuple to the shared zip routine, with the requested file
        // types.
        log.info("handleDownloadImages发票影像下载处理开始,request:{}", request);
        // 获取发票列表
        List<PimInvoiceMainEntity> pimInvoiceMainEntityList = pimInvoiceMainDaoExt.getInvoicesByIds(request.getInvoiceIds());
        // Nothing found: the download record is notified with status 2 and the job ends before any
        // temp directory is created.
        if (CollectionUtils.isEmpty(pimInvoiceMainEntityList)) {
            pimCommonService.downloadNotify(downloadEntity, 2, "", "未查到发票列表", "");
            return;
        }
        // 打包zip，上传OSS
        if (!zipImageAndUpload(Tuple.of(pimInvoiceMainEntityList,null),downloadEntity, "发票影像", request.getFileType())) {
            // The zip routine has already notified the download record on failure, so this only
            // adds a log line.
            log.info("handleDownloadImages上传影像失败:{}", request);
        }
    }

    @Transactional
    @Async
    public void handleDownloadAbnormalInvoiceImages(PimInvoiceDownloadEntity downloadEntity, MsPimAbnormalInvoiceDownloadImagesRequest request){
        // Abnormal-invoice images arrive in the request as name and url pairs, so no database
        // lookup is needed before zipping.
        if (!zipImageAndUploadCommon(request.getImages(), downloadEntity, "非增票池影像")) {
            log.info("上传影像失败, {}", request);
        }
    }

    /**
     * 打包发票影像
     */
    private boolean zipImageAndUpload(Tuple2<List<PimInvoiceMainEntity>,List<PimInvoiceAttachImageEntity>> tuple,
                                   PimInvoiceDownloadEntity downloadEntity, String logName, List<String> fileType) {
        // 下载地址
        String downloadUrl = "";
        // 打包文件总路径
        String baseDirPath =  new StringBuilder(System.getProperty("java.io.tmpdir")).append(File.separator).append( "imageTemp"+System.currentTimeMillis()).append(File.separator).toString();
        // Layout: a fresh directory imageTemp<millis> under java.io.tmpdir holds both the source
        // folder named after the download file name and the zip beside it. For file name inv and
        // suffix zip under /tmp this gives /tmp/imageTemp<millis>/inv/ for sources and
        // /tmp/imageTemp<millis>/inv.zip for the archive.
        String fileZip = downloadEntity.getDownloadFileName() +"." + downloadEntity.getDownloadSuffix();
        String fileZipFullPath = baseDirPath + fileZip;
        String tempSrcDir = baseDirPath + downloadEntity.getDownloadFileName() +File.separator;
        // 临时压缩文件
        File downloadZip = new File(fileZipFullPath);
        File pfile = downloadZip.getParentFile();
        // Creating the zip's parent also creates the base directory, since the zip sits directly
        // in it.
        if(!pfile.exists()){
            pfile.mkdirs();
        }
        try {

            //下载发票池影像或影像附件，文件名按类型区分
                String name;
                // A non-null first element selects invoice pool images; otherwise the second
                // element, attachment rows, is used. The name chosen here only sets the prefix of
                // the uploaded file's display name.
                if (tuple._1 != null){
                //生成发票池发票影像
                    invoiceSheetImageZip(tuple._1, tempSrcDir, fileType);
                    name = "进项发票影像下载";
                }else{
                    attachImageZip(tuple._2, tempSrcDir);
                    name = "进项发票影像附件下载";
                }
            // Zipping runs after all downloads, so any file that failed to download is simply
            // absent from the archive.
            PimZipUtil.getInstance().zip(tempSrcDir, fileZipFullPath);
            // 上传云端
            StringBuilder fileKeySB = new StringBuilder("tmp_pim/" + DateUtils.today() + "/zip_files/");
            // The object key is tmp_pim/<today>/zip_files/<name>_<timestamp>.<suffix>, with the
            // timestamp at minute precision; the same file name is passed in the success
            // notification.
            String fileName = String.format(name + "_%s.%s", DateUtils.toDateStr(new Date(), "yyyy年MM月dd日HH时mm分"), downloadEntity.getDownloadSuffix());
            fileKeySB.append(fileName);
            String ossKey = ossUtil.uploadFile(fileKeySB.toString(), fileZipFullPath, Module.PURCHASER, true);
            log.info(logName + "打包保存至阿里云成功id[{}],ossKey[{}]:{}", downloadEntity.getId(), ossKey);
            downloadUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
            // 通知
            pimCommonService.downloadNotify(downloadEntity, 1, downloadUrl, "上传OSS成功", fileName);

            // Returning true inside try still runs the finally block, so the temp files are
            // removed on success as well.
            return true;
        } catch (Exception e) {
            // Any failure in download, zip, upload or link creation lands here and is reported
            // with status 2; the download url stays empty unless the failure came after it was
            // set.
            log.error(logName + "打包异常:{}", JSON.toJSONString(e));
            // 通知
            pimCommonService.downloadNotify(downloadEntity, 2, downloadUrl, "发票无影像", "");
        } finally {
            // Cleanup removes the zip, the source folder and then the base directory, whatever the
            // outcome.
            if ((downloadZip != null) && (downloadZip.exists())) {
                downloadZip.delete();
            }
            PimZipUtil.deleteDir(new File(tempSrcDir));
            PimZipUtil.deleteDir(new File(baseDirPath));
        }
        return false;
    }

    /*
     * 把影像打包上传并发消息
     */
    private boolean zipImageAndUploadCommon(List<MsAbnormalInvoiceImageModel> images, PimInvoiceDownloadEntity downloadEntity, String logName){
        // 下载地址
        String downloadUrl = "";
        // 打包文件总路径
        String baseDirPath =  new StringBuilder(System.getProperty("java.io.tmpdir")).append(File.separator).append( "imageTemp"+System.currentTimeMillis()).append(File.separator).toString();
        // Same layout, upload and cleanup as the invoice routine, but the files come from the
        // request's image list and the display name is fixed.
        String fileZip = downloadEntity.getDownloadFileName() +"." + downloadEntity.getDownloadSuffix();
        String fileZipFullPath = baseDirPath + fileZip;
        String tempSrcDir = baseDirPath + downloadEntity.getDownloadFileName() +File.separator;
        // 临时压缩文件
        File downloadZip = new File(fileZipFullPath);
        File pfile = downloadZip.getParentFile();
        if(!pfile.exists()){
            pfile.mkdirs();
        }
        try {
            String name = "非增票池影像下载";
            // 下载+压缩
            attachCommonImageZip(images, tempSrcDir);
            PimZipUtil.getInstance().zip(tempSrcDir, fileZipFullPath);
            // 上传云端
            StringBuilder fileKeySB = new StringBuilder("tmp_pim/" + DateUtils.today() + "/zip_files/");
            String fileName = String.format("非增票池影像下载_%s.%s", DateUtils.toDateStr(new Date(), "yyyy年MM月dd日HH时mm分"), downloadEntity.getDownloadSuffix());
            fileKeySB.append(fileName);
            String ossKey = ossUtil.uploadFile(fileKeySB.toString(), fileZipFullPath, Module.PURCHASER, true);
            downloadUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
            log.info("{}下载处理--保存至阿里云成功，id[{}]，ossKey[{}] downloadUrl {}", logName, downloadEntity.getId(), ossKey, downloadUrl);
            // 通知
            pimCommonService.downloadNotify(downloadEntity, 1, downloadUrl, "上传OSS成功", fileName);

            return true;
        } catch (Exception e) {
            // The exception is logged with its stack trace, then the record is notified with
            // status 2.
            log.error("{}下载处理--打包zip异常", logName, e);
            // 通知
            pimCommonService.downloadNotify(downloadEntity, 2, downloadUrl, "打包zip异常", "");
        } finally {
            if ((downloadZip != null) && (downloadZip.exists())) {
                downloadZip.delete();
            }
            PimZipUtil.deleteDir(new File(tempSrcDir));
            PimZipUtil.deleteDir(new File(baseDirPath));
        }
        return false;
    }

    /*
     * 下载非增票池影像
     * @Return: void
     */
    private void attachCommonImageZip(List<MsAbnormalInvoiceImageModel> images, String tempSrcDir) throws Exception{
        // Each image is saved into the source folder under the model's name plus a suffix taken
        // from its url; a rejected name or a failed download throws, which aborts the whole batch.
        for (MsAbnormalInvoiceImageModel model : images){
            //图片url可能会带有“@”，导致后缀截取错误
            String imageUrl = model.getUrl().replaceAll("#","").replaceAll("@","");
            String fileName = model.getName();

            //下载处理
            Integer suffixIndex = imageUrl.lastIndexOf(".");
            // Suffix is everything from the last dot, or .jpg when the url has none.
            String suffix = suffixIndex != -1 ? imageUrl.substring(suffixIndex) : ".jpg";
            // The name is checked before download so it cannot resolve outside the source folder;
            // a name like ../x with suffix .jpg resolves to the parent of tempSrcDir and raises
            // IOException.
            checkInsideDir(tempSrcDir, fileName + suffix);
            pimCommonService.downloadFileToDir(imageUrl, tempSrcDir, fileName,
                    suffix, OriginFileEnum.DEFAULT.getCode());
        }
    }

    /*
     * 校验文件落在指定目录之内
     */
    private static void checkInsideDir(String dir, String fileName) throws IOException {
        // Both paths are made canonical first, so .. segments and symbolic links are resolved
        // before comparing.
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, fileName).getCanonicalFile();
        // Path.startsWith compares whole path components, so a sibling such as inv2 does not count
        // as inside inv; a name that resolves to the folder itself, such as ., is also rejected.
        if (!target.toPath().startsWith(base.toPath()) || target.equals(base)) {
            throw new IOException("非法文件名: " + fileName);
        }
    }

    /*
     * 下载发票影像
     * @Return: void
     */
    private void invoiceSheetImageZip(List<PimInvoiceMainEntity> pimInvoiceMainEntityList, String tempSrcDir, List<String> fileType) throws Exception {
        // Two passes: first each invoice's own image urls are downloaded and the invoice is
        // indexed by id, then all attachment rows for those invoices are fetched in one query and
        // downloaded grouped by invoice.
        Map<Long, PimInvoiceMainEntity> mainEntityMap = Maps.newHashMap();
        for (PimInvoiceMainEntity pimInvoiceMainEntity : pimInvoiceMainEntityList) {
            // 发票联、抵扣联、记账联、影像源文件
            downloadMain(pimInvoiceMainEntity, tempSrcDir);
            mainEntityMap.put(pimInvoiceMainEntity.getId(), pimInvoiceMainEntity);
        }

        // Skipped when the invoice list was empty, so the attachment query never runs without ids.
        if (CollectionUtils.isNotEmpty(mainEntityMap.keySet())){
            // 附件
            PimInvoiceAttachImageExample attachImageExample = new PimInvoiceAttachImageExample();
            attachImageExample.or().andInvoiceIdIn(Lists.newArrayList(mainEntityMap.keySet()));
            List<PimInvoiceAttachImageEntity> attachImageEntityList = pimInvoiceAttachImageDao.selectByExample(attachImageExample);
            log.info("全电跟踪 发票池影像下载 attachImageEntityList:{} invoiceId:{}",
                    CollectionUtils.size(attachImageEntityList), mainEntityMap.keySet());
            if (CollectionUtils.isNotEmpty(attachImageEntityList)){
                Map<Long, List<PimInvoiceAttachImageEntity>> attachImages = attachImageEntityList.stream()
                        .collect(Collectors.groupingBy(PimInvoiceAttachImageEntity::getInvoiceId));
                attachImages.forEach((id,images) ->{
                    // If an invoice id is not in the map, an empty entity is used instead of null,
                    // so download still runs, with an unset code and number.
                    PimInvoiceMainEntity main =Optional.ofNullable(mainEntityMap.get(id)).orElseGet(PimInvoiceMainEntity::new);
                    download(main,images,tempSrcDir);
                });

            }
        }
    }

    /**
     * Names each attachment file by where the image came from and whether it is flagged as an
     * attachment, picks the origin file code from the stored file type, and downloads it under the
     * invoice's code and number.
     */
    private void download(PimInvoiceMainEntity main,List<PimInvoiceAttachImageEntity> images,String tempSrcDir){
        if (CollectionUtils.isEmpty(images)){
            return;
        }

        for (PimInvoiceAttachImageEntity imageEntity : images){
            String sheetName = "_源文件";
            // Source marker: code _0 gives _采集, _2 gives _国税, _3 gives _协同, and any other source
            // keeps _源文件.
            if (ImageFromEnum._0.code()
                    .equals(imageEntity.getImageFrom())){
                sheetName = "_采集";
            }else if (ImageFromEnum._2.code()
                    .equals(imageEntity.getImageFrom())){
                sheetName = "_国税";
            }else if (ImageFromEnum._3.code()
                    .equals(imageEntity.getImageFrom())){
                sheetName = "_协同";
            }

            // Attachment-flagged rows get _附件 appended, so a row from source _2 flagged as
            // attachment is named with _国税_附件.
            if (FileFlagEnum.ATTACH.getCode()
                    .equals(imageEntity.getFileFlag())){
                sheetName += "_附件";
            }

            OriginFileEnum originFileEnum;
            // PDF, OFD and XML files map to their own origin file codes; any other type uses the
            // default code.
            if (FileTypeEnum.PDF.code().equals(imageEntity.getFileType())){
                originFileEnum = OriginFileEnum.PDF;
            }else if (FileTypeEnum.OFD.code().equals(imageEntity.getFileType())){
                originFileEnum = OriginFileEnum.OFD;
            }else if (FileTypeEnum.XML.code().equals(imageEntity.getFileType())){
                originFileEnum = OriginFileEnum.XML;
            }else {
                originFileEnum = OriginFileEnum.DEFAULT;
            }

            log.info("全电跟踪 发票池影像下载 发票[{} {}] imageUrl[{}] sheetName[{}] originFileEnum[{}]",
                    main.getInvoiceCode(),main.getInvoiceNo(),imageEntity.getImageUrl(),sheetName,originFileEnum
                    .getCode());

            // Failures are caught inside downloadInvoiceImage, so one bad image does not stop the
            // others.
            downloadInvoiceImage(main.getInvoiceCode(), main.getInvoiceNo(), imageEntity.getImageUrl(), sheetName,
                    tempSrcDir,originFileEnum
                    .getCode());
        }
    }

    /**
     * Downloads up to three recognised images, each only when its url is not blank, then the
     * source file from pdfUrl with the invoice's own origin file code.
     */
    private void downloadMain(PimInvoiceMainEntity main, String tempSrcDir){
        if (StringUtils.isNotBlank(main.getRecogInvoiceImageUrl())){
            downloadInvoiceImage(main.getInvoiceCode(), main.getInvoiceNo(), main.getRecogInvoiceImageUrl(),
                    "_发票联", tempSrcDir, OriginFileEnum.DEFAULT.getCode());
        }
        if (StringUtils.isNotBlank(main.getRecogDeductionImageUrl())){
            downloadInvoiceImage(main.getInvoiceCode(), main.getInvoiceNo(), main.getRecogDeductionImageUrl(),
                    "_抵扣联", tempSrcDir, OriginFileEnum.DEFAULT.getCode());
        }
        if (StringUtils.isNotBlank(main.getRecogChargeImageUrl())){
            downloadInvoiceImage(main.getInvoiceCode(), main.getInvoiceNo(), main.getRecogChargeImageUrl(),
                    "_记账联", tempSrcDir, OriginFileEnum.DEFAULT.getCode());
        }

        String sheetName = "_影像源文件";

        downloadInvoiceImage(main.getInvoiceCode(), main.getInvoiceNo(), main.getPdfUrl(),
                "_影像源文件", tempSrcDir, main.getOriginFile());
    }

    /**
     * Builds the file name from the invoice, takes the url suffix and downloads; blank urls are
     * skipped and every error is logged and swallowed.
     */
    private void downloadInvoiceImage(String invoiceCode, String invoiceNo, String imageUrl, String sheetName,
                                      String tempSrcDir, int originFile){
        if (StringUtils.isNotBlank(imageUrl)){
            try {
                // A 20-character invoice number is named by number alone with the _全电发票 marker;
                // otherwise code and number are joined. Code 044001 with number 12345678 and sheet
                // _发票联 gives 044001_12345678_发票联.
                String fileName = StringUtils.length(invoiceNo) == 20 ? invoiceNo + "_全电发票" +sheetName: invoiceCode + "_" + invoiceNo + sheetName;
                int suffixIndex = imageUrl.lastIndexOf(".");
                // Unlike the other download helpers, a url without a dot gets an empty suffix
                // instead of .jpg.
                String suffix = suffixIndex != -1 ? imageUrl.substring(suffixIndex) : "";
                pimCommonService.downloadFileToDir(imageUrl, tempSrcDir, fileName, suffix, originFile);
            }catch (Exception e){
                log.error("发票池影像下载 下载发票[{} {}] 图片[{}] 失败",invoiceCode, invoiceNo,imageUrl,e);
            }
        }
    }

    /**
     * Names the file code_number plus sheet name, defaults the suffix to .jpg and lets exceptions
     * propagate, so a failure here aborts the calling loop and the whole zip job.
     */
    private void dealDownloadInvoiceImage(String invoiceCode, String invoiceNo, String imageUrl, String sheetName,
                                      String tempSrcDir, int originFile) throws Exception{
        StringBuilder tempFileName = new StringBuilder(invoiceCode);
        tempFileName.append("_").append(invoiceNo).append(sheetName);

        Integer suffixIndex = imageUrl.lastIndexOf(".");
        String suffix = suffixIndex != -1 ? imageUrl.substring(suffixIndex) : ".jpg";
        pimCommonService.downloadFileToDir(imageUrl, tempSrcDir, tempFileName.toString(),
                suffix, originFile);
    }

    /**
     * 发票影像附件下载
     */
    @Transactional
    @Async
    public void handleDownloadAttachImages(PimInvoiceDownloadEntity downloadEntity, MsPimInvoiceDownloadAttachImagesRequest request) {
        // Async entry for attachment download. Three guards each notify with status 2 and stop: a
        // download type other than 3, an empty id list, and ids that match no rows.
        log.info("发票影像附件下载处理--开始，request：{}", request);
        // 最终核对下载类型
        if (downloadEntity.getDownloadType() != 3){
            log.error("发票影像附件下载处理--收到异常类型请求，id[{}]", downloadEntity.getId());
            pimCommonService.downloadNotify(downloadEntity, 2, "", "下载类型需为3", "");
            return;
        }
        //获取影像附件ids
        if (CollectionUtils.isEmpty(request.getImageIds())) {
            log.error("发票影像附件下载处理--下载影像ID列表为空，id[{}]", downloadEntity.getId());
            pimCommonService.downloadNotify(downloadEntity, 2, "", "下载影像ID列表为空", "");
            return;
        }

        PimInvoiceAttachImageExample attachImageExample = new PimInvoiceAttachImageExample();
        attachImageExample.or().andIdIn(request.getImageIds());
        // Rows are ordered by source and then creation time; this order fixes the running number
        // in each file name.
        attachImageExample.setOrderByClause(" image_from asc ,create_time asc ");
        List<PimInvoiceAttachImageEntity> attachImageEntityList = pimInvoiceAttachImageDao.selectByExample(attachImageExample);
        if(CollectionUtils.isEmpty(attachImageEntityList)){
            log.error("发票影像附件下载处理--未查到影像附件列表，id[{}]", downloadEntity.getId());
            pimCommonService.downloadNotify(downloadEntity, 2, "", "未查到影像附件列表", "");
            return;
        }
        // Attachments go in the second tuple slot so the zip routine takes the attachment branch;
        // the file type list is empty.
        if (!zipImageAndUpload(Tuple.of(null,attachImageEntityList),downloadEntity, "发票影像附件", Lists.newArrayList())) {
            log.info("上传附件失败：{}", request);
        }
    }

    /**
     * Loads the invoices behind the given attachment rows in one query, then downloads each
     * attachment named after its invoice with a running number.
     */
    private void attachImageZip(List<PimInvoiceAttachImageEntity> attachImageEntityList, String tempSrcDir) throws Exception {
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        example.createCriteria().andIdIn(attachImageEntityList.stream().map(r -> r.getInvoiceId()).distinct().collect(Collectors.toList()));
        Map<Long, PimInvoiceMainEntity> invoiceMap = pimInvoiceMainDao.selectByExample(example).stream().collect(Collectors.toMap(r -> r.getId(), r -> r));

        PimInvoiceMainEntity invoiceEntity = null;
        // The counter runs across all invoices and advances only for rows that are downloaded. For
        // three rows where the second has no invoice, the first and third become _影像附件1 and
        // _影像附件2.
        int index = 1;
        for (PimInvoiceAttachImageEntity attachImageEntity : attachImageEntityList){
            invoiceEntity = invoiceMap.get(attachImageEntity.getInvoiceId());
            // Rows whose invoice is not found are logged and skipped rather than failing the job.
            if (invoiceEntity == null){
                log.info("获取发票主信息失败，imageId[{}]", attachImageEntity.getImageId());
                continue;
            }
            dealDownloadInvoiceImage(invoiceEntity.getInvoiceCode(), invoiceEntity.getInvoiceNo(),
                    attachImageEntity.getImageUrl(), "_影像附件"+index++, tempSrcDir, OriginFileEnum.DEFAULT.getCode());
        }
    }

}
