/*
 * Builds a landscape A4 PDF list of authenticated invoices with iText and writes it to a file
 * path. createPdf fills one 13-column PdfPTable in a fixed order: a spacer row, buyer and period
 * title cells, the header row, one row per invoice, subtotal and total rows, then note rows. The
 * finished table is added to the Document before the document is closed. Text for each detail cell
 * comes from the extractor list built in the static block, and the totals come from taxSum, which
 * groups invoices by auth style. Body text uses one cached static Font returned by chineseFont().
 */
package com.calnelor.phoenix.pim.common.pdfutil;

import com.google.common.collect.Maps;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.RectangleReadOnly;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.calnelor.phoenix.pim.common.enums.PimAuthUseEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplatframework.utils.date.DateUtil;

import groovy.lang.Tuple2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述: 生成发票认证及电子底账认证成功清单PDF文件
 */
public class AuthListExportBusiness {
    private static final Logger log = LoggerFactory.getLogger(AuthListExportBusiness.class);

    /**
     * Drawn once above the table, in a 12-point bold font centred on the page.
     */
    private static final String DOCUMENT_TITLE = "发票认证及电子底账认证成功清单";
    /**
     * 导出文件的表头
     */
    private static final List<String> TABLE_HEADER_LIST = Arrays.asList("序号", "发票代码", "发票号码", "发票类型", "开票日期", "销方税号", "销方公司名称", "金额", "税率", "税额", "认证/确认日期", "认证通道", "抵扣用途");

    /**
     * Maps an invoice auth style code to the channel letter shown in the 认证通道 column. Codes that
     * are not in the map render as an empty cell. The letters match the legend that createNote
     * writes.
     */
    private static final Map<Integer, String> AUTH_AISLE_MAPS = Maps.newHashMap();
    /**
     * 文档大小，A4横版
     */
    private static RectangleReadOnly crosswiseA4 = new RectangleReadOnly(842, 595);
    /**
     * 导出文件的(中文)字体
     */
    private static Font baseChineseFont = null;

    /**
     * 导出文件的列数量
     */
    private static final Integer TABLE_COLUMNS = 13;

    /**
     * Ordered title cells. Each key turns the parameter map built in createSubjectDescription into
     * cell text, and each value is that cell's colspan. The LinkedHashMap keeps insertion order,
     * which is the order the cells are added. The keys are distinct lambda objects, so no put
     * replaces another.
     */
    private static Map<Function<Map<String, Object>, String>, Integer> titleCellMap;
    /**
     * Holds one entry per detail column after the sequence number: a text extractor paired with a
     * horizontal alignment. Its 12 entries plus the sequence cell give 13 cells per invoice, which
     * must stay equal to TABLE_COLUMNS so that each invoice fills exactly one table row.
     */
    private static List<Tuple2<Function<PimInvoiceMainEntity, String>, Integer>> detailDataCellList;

    static {

        // Codes 10 and 11 share the letter B, and codes 0 and 12 share D2, so the printed letter
        // alone does not identify the code.
        AUTH_AISLE_MAPS.put(0, "D2");
        AUTH_AISLE_MAPS.put(10, "B");
        AUTH_AISLE_MAPS.put(11, "B");
        AUTH_AISLE_MAPS.put(12, "D2");
        AUTH_AISLE_MAPS.put(20, "A");
        AUTH_AISLE_MAPS.put(22, "D1");

        /** 标题部分，单元格及所占列数 */
        titleCellMap = new LinkedHashMap<Function<Map<String, Object>, String>, Integer>() {{
            // A missing map value is concatenated as the text "null", so an absent company name
            // would print literally.
            put(map -> " 购方名称：" + map.get("companyName"), 8);
            put(map -> "购方公司税号：" + map.get("companyTaxNo") + "  ", 8);
            put(map -> "发票类型：增值税专用发票、通行费发票", 8);
            put(map -> "认证结果：认证通过", 8);
            // startAuthTime and endAuthTime are LocalDate values, so they print in ISO yyyy-MM-dd
            // form.
            put(map -> "网上认证时间：" + map.get("startAuthTime") + "   至   " + map.get("endAuthTime"), 8);
            put(map -> "打印日期：" + map.get("localDate"), 8);
            put(map -> "底账确认时间：" + map.get("checkTimeStr"), 8);
            put(map -> "金额单位：元", 8);
        }};

        /** 详细数据部分，单元格及对齐方式 */
        detailDataCellList = Arrays.asList(
                new Tuple2<>(PimInvoiceMainEntity::getInvoiceCode, Element.ALIGN_CENTER),
                new Tuple2<>(PimInvoiceMainEntity::getInvoiceNo, Element.ALIGN_CENTER),
                new Tuple2<>(invoice ->
                        null == InvoiceTypeEnum.fromValue(invoice.getInvoiceType())
                                ? ""
                                : InvoiceTypeEnum.fromValue(invoice.getInvoiceType()).getDescription()
                        , Element.ALIGN_CENTER),
                new Tuple2<>(PimInvoiceMainEntity::getPaperDrewDate, Element.ALIGN_CENTER),
                new Tuple2<>(PimInvoiceMainEntity::getSellerTaxNo, Element.ALIGN_CENTER),
                new Tuple2<>(PimInvoiceMainEntity::getSellerName, Element.ALIGN_CENTER),
                new Tuple2<>(invoice -> numberFormat(invoice.getAmountWithoutTax() + ""), Element.ALIGN_RIGHT),
                new Tuple2<>(invoice -> getTaxRate(invoice.getTaxAmount(), invoice.getAmountWithoutTax()) + "%", Element.ALIGN_RIGHT),
                new Tuple2<>(invoice -> numberFormat(invoice.getTaxAmount() + ""), Element.ALIGN_RIGHT),
                new Tuple2<>(invoice -> StringUtils.isBlank(invoice.getAuthBussiDate())
                                ? ""
                                : DateUtil.dateToString(DateUtil.getDateByStr(invoice.getAuthBussiDate(), "yyyyMMdd"), "yyyy-MM-dd")
                        , Element.ALIGN_CENTER),
                new Tuple2<>(invoice -> null == AUTH_AISLE_MAPS.get(invoice.getAuthStyle()) ? "" : AUTH_AISLE_MAPS.get(invoice.getAuthStyle()), Element.ALIGN_CENTER),
                new Tuple2<>(invoice -> PimAuthUseEnum.DEFAULT.equals(PimAuthUseEnum.fromCode(invoice.getAuthUse())) ? "" : PimAuthUseEnum.fromCode(invoice.getAuthUse()).msg(), Element.ALIGN_CENTER));


    }

    /**
     * 按照发票数据，生成pdf文档，并保存到指定路径
     * @param invoices
     * @param companyName
     * @param companyTaxNo
     * @param authTaxPeriod
     * @param outPath
     * @throws IOException
     * @throws DocumentException
     */
    public static void createPdf(List<PimInvoiceMainEntity> invoices, String companyName, String companyTaxNo,
                                 String authTaxPeriod, String  outPath) throws IOException, DocumentException {
        long startMillis = System.currentTimeMillis();
        // A4 横版 大小 上下左右边距为 50
        log.debug("pdf-invoices");
        log.debug("pdf-invoices: {}", (CommonUtils.isEmpty(invoices) ? " no data" : invoices.get(0)));
        log.debug("pdf-invoices");
        // Margins of 50 points on the 842-point-wide page leave 742 points of width for the table
        // at 100 percent.
        Document document = new Document(crosswiseA4, 50, 50, 50, 50);
        // The writer and its page event are attached before document.open(), so the page event is
        // registered before the first page is produced.
        PdfWriter pw = PdfWriter.getInstance(document, new FileOutputStream(outPath));
        setFooter(pw);
        // 文档属性
        document.addAuthor("xforce");
        document.addCreationDate();
        document.addTitle("认证成功清单");
        document.addSubject("xcj");
        document.open();
        Paragraph titleParagraph = new Paragraph(DOCUMENT_TITLE, titleFont(12));
        //设置标题居中
        titleParagraph.setAlignment(Element.ALIGN_CENTER);
        document.add(titleParagraph);//向文档中添加内容
        // The column weights set below sum to 52, so the seller name column, for example, gets
        // 10/52 (about 19 percent) of the width. setWidths needs exactly one weight per column.
        PdfPTable table = new PdfPTable(TABLE_COLUMNS);
        // 表格内容总占比，充满整个宽度
        table.setWidthPercentage(100);
        // 设置每列宽度比例 对应 TABLE_HEADER_LIST 列数与总和数目
        table.setWidths(new int[]{2, 4, 4, 4, 3, 6, 10, 4, 2, 3, 4, 3, 3});

        /** 标题上空一格 */
        PdfPCell emptyCell = new PdfPCell(new Phrase(" ", chineseFont()));
        // A zero border and a fixed 20-point height make this an invisible spacer row across all
        // 13 columns.
        emptyCell.setBorderWidth(0);
        emptyCell.setFixedHeight(20);
        emptyCell.setColspan(TABLE_COLUMNS);
        // Rows appear in the PDF in the order of the calls that follow. createDetailData writes
        // and clears the table part-way through, so every row added before it is already on the
        // page once the first invoice is written.
        table.addCell(emptyCell);
        // 标题
        createSubjectDescription(table, companyName, companyTaxNo, authTaxPeriod);
        // 表头
        createTableHeader(table, TABLE_HEADER_LIST);
        // 发票明细
        createDetailData(document, table, invoices);
        // 小计 合计
        createStatis(table, invoices);
        // 注释
        createNote(table);
        // 写入文件
        document.add(table);
        //关闭文档
        document.close();

        // Elapsed time is logged in milliseconds.
        log.debug("PDF生成，消耗时间：{}", (System.currentTimeMillis() - startMillis));
    }

    /**
     * 标题的字体
     *
     * @param size
     * @return
     */
    private static Font titleFont(int size) {
        // Uses the same CJK font and encoding as chineseFont(), but builds a fresh BaseFont and a
        // bold Font of the given size on every call. If createFont throws, the error is only
        // logged and the Font is built from a null base font.
        BaseFont baseFont = null;
        try {
            baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);//使用Unicode编码
        } catch (DocumentException e) {
            log.error("titleFont", e);
        } catch (IOException e) {
            log.error("titleFont", e);
        }
        Font font = new Font(baseFont, size, Font.BOLD, BaseColor.BLACK);
        return font;
    }

    /**
     * 设置表头
     * 要求指定表格列的总数与表头集合中的数量一致，否则抛出异常
     * @param table
     * @param headerList
     */
    private static void createTableHeader(PdfPTable table, List<String> headerList) {
        // With 13 header names and 13 columns this check passes. Adding a header without a column,
        // or a column without a header, fails here before any header cell is added.
        if (table.getNumberOfColumns() != headerList.size()) {
            throw new RuntimeException("##### 表头数量和列数不一致");
        }
        for (String headerName : headerList) {
            PdfPCell headerCell = new PdfPCell(new Phrase(headerName, chineseFont()));
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            headerCell.setMinimumHeight(20);
            table.addCell(headerCell);
        }
    }

    /**
     * 标题处理： 购方公司信息等
     *
     * @param table
     * @param companyName
     * @param companyTaxNo
     * @param authTaxPeriod
     */
    private static void createSubjectDescription(PdfPTable table, String companyName, String companyTaxNo, String authTaxPeriod) {

        // authTaxPeriod must be yyyyMM. Appending "01" and parsing as yyyyMMdd gives the first day
        // of the month, and lastDayOfMonth gives its final day (28, 29, 30 or 31 as the month
        // requires). Input of any other shape makes LocalDate.parse throw DateTimeParseException.
        LocalDate startAuthTime = LocalDate.parse(authTaxPeriod + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
        LocalDate endAuthTime = startAuthTime.with(TemporalAdjusters.lastDayOfMonth());
        // The same period is also parsed through DateUtil into a Date and printed as year and
        // month for the ledger confirmation line.
        Date checkTime = DateUtil.getDateByStr(authTaxPeriod, "yyyyMM");
        String checkTimeStr = DateUtil.dateToString(checkTime, "yyyy年MM月");
        // These keys must match the names the titleCellMap lambdas read. A misspelled key yields
        // the text "null" in the title.
        Map<String, Object> paramMap = new HashMap<String, Object>(){{
            put("companyName", companyName);
            put("companyTaxNo", companyTaxNo);
            put("startAuthTime", startAuthTime);
            put("endAuthTime", endAuthTime);
            // The print date is today's date in the JVM default time zone.
            put("localDate", LocalDate.now());
            put("checkTimeStr", checkTimeStr);
        }};

        titleCellMap.entrySet().forEach(entry -> {
            PdfPCell pdfPCell = new PdfPCell(new Phrase(entry.getKey().apply(paramMap), chineseFont()));
            // Each title cell is left-aligned and at least 15 points high, has all four borders
            // set to 0, and takes the colspan stored in the map.
            table.addCell(getPDFCell(pdfPCell, "left", entry.getValue(), 15, 0, 0, 0, 0));
        });
    }

    private static Map taxSum(List<PimInvoiceMainEntity> list) {

        // Splits the sums into two buckets by auth style. Codes 10, 11 and 20 (channels B and A)
        // go to the ABE sums, and every other code goes to the CD sums. For example, styles 20, 22
        // and 0 with tax amounts 13, 6 and 9 give taxAmount_ABE 13 and taxAmount_CD 15.
        BigDecimal taxamountAbe = new BigDecimal(0);
        BigDecimal amountwithouttaxAbe = new BigDecimal(0);
        BigDecimal taxamountCd = new BigDecimal(0);
        BigDecimal amountwithouttaxCd = new BigDecimal(0);
        for (PimInvoiceMainEntity inv : list) {
            if (10 == inv.getAuthStyle() || 11 == inv.getAuthStyle() || 20 == inv.getAuthStyle()) {
                taxamountAbe = taxamountAbe.add(inv.getTaxAmount());
                amountwithouttaxAbe = amountwithouttaxAbe.add(inv.getAmountWithoutTax());
            } else {
                taxamountCd = taxamountCd.add(inv.getTaxAmount());
                amountwithouttaxCd = amountwithouttaxCd.add(inv.getAmountWithoutTax());
            }
        }

        // The raw map carries BigDecimal values under these four keys. createStatis reads them
        // back by the same names and casts them.
        Map map = new HashMap();
        map.put("taxAmount_ABE", taxamountAbe);
        map.put("amountWithoutTax_ABE", amountwithouttaxAbe);
        map.put("taxAmount_CD", taxamountCd);
        map.put("amountWithoutTax_CD", amountwithouttaxCd);
        return map;
    }

    /** 保留2位小数，以千分符号方式 */
    private static String numberFormat(String num) {
        String nums = "";
        try {
            // The pattern groups thousands and keeps at most two decimals without padding, so
            // 1234567.5 prints as 1,234,567.5 and 1234.00 prints as 1,234. DecimalFormat rounds
            // half-even, so 0.125 becomes 0.12.
            DecimalFormat df = new DecimalFormat("#,###.##");
            nums = df.format(new BigDecimal(num)) + "";
        } catch (Exception e) {
            // Callers pass a BigDecimal concatenated with "", so a null amount arrives as the
            // string "null". That string fails to parse, the error is logged, and the result is an
            // empty string.
            log.error("taxSum", e);
        }
        return nums;
    }

    /** 小计合计等数据 */
    private static void createStatis(PdfPTable table, List<PimInvoiceMainEntity> list) {
        Map map = taxSum(list);
        BigDecimal taxAmount_ABE = (BigDecimal) (map.get("taxAmount_ABE"));
        BigDecimal taxAmount_CD = (BigDecimal) (map.get("taxAmount_CD"));
        // 不含税合计
        BigDecimal amountWithoutTax_ABE = (BigDecimal) (map.get("amountWithoutTax_ABE"));
        BigDecimal amountWithoutTax_CD = (BigDecimal) (map.get("amountWithoutTax_CD"));

        // The subtotal label spans two rows. The first statistic row therefore takes 1 + 2 + 1 + 2
        // + 2 + 5 = 13 columns. The second row, with that first column already taken, takes 2 + 1
        // + 2 + 2 + 5 = 12.
        PdfPCell total = new PdfPCell(new Phrase("小计", chineseFont()));
        total.setHorizontalAlignment(Element.ALIGN_CENTER);
        total.setVerticalAlignment(Element.ALIGN_CENTER);
        total.setRowspan(2);
        total.setPaddingTop(6);
        table.addCell(total);

        setStatisCell(table, "通过票易通认证成功", chineseFont(), 2);
        // A null colspan leaves this label at a single column.
        setStatisCell(table, "金额：", chineseFont(), null);
        setStatisCell(table, numberFormat(amountWithoutTax_ABE + ""), chineseFont(), 2);
        setStatisCell(table, "税额：", chineseFont(), 2);
        setStatisCell(table, numberFormat(taxAmount_ABE + ""), chineseFont(), 5);

        setStatisCell(table, "通过其他途径认证成功", chineseFont(), 2);
        setStatisCell(table, "金额：", chineseFont(), null);
        setStatisCell(table, numberFormat(amountWithoutTax_CD + ""), chineseFont(), 2);
        setStatisCell(table, "税额：", chineseFont(), 2);
        setStatisCell(table, numberFormat(taxAmount_CD + ""), chineseFont(), 5);

        // No rowspan cell sits before the total row, so its label spans 3 columns to make 3 + 1 +
        // 2 + 2 + 5 = 13.
        setStatisCell(table, "合计", chineseFont("bold"), 3);
        setStatisCell(table, "金额：", chineseFont("bold"), null);
        // Totals add both buckets, so they cover every invoice in the list.
        setStatisCell(table, numberFormat(amountWithoutTax_CD.add(amountWithoutTax_ABE) + ""), chineseFont("bold"), 2);
        setStatisCell(table, "税额：", chineseFont("bold"), 2);
        setStatisCell(table, numberFormat(taxAmount_ABE.add(taxAmount_CD) + ""), chineseFont("bold"), 5);

        PdfPCell whiteLast = new PdfPCell(new Phrase(" ", chineseFont()));
        whiteLast.setBorderWidth(0);
        whiteLast.setFixedHeight(10);
        whiteLast.setColspan(TABLE_COLUMNS);
        table.addCell(whiteLast);
    }

    /** 小计/合计 处理 */
    private static void setStatisCell(PdfPTable table, String phrase, Font font, Integer colspan) {

        PdfPCell pdfPCell = new PdfPCell(new Phrase(phrase, font));
        pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfPCell.setVerticalAlignment(Element.ALIGN_CENTER);

        // A null colspan skips setColspan, so the cell keeps iText's default span of one column.
        if (null != colspan) {
            pdfPCell.setColspan(colspan);
        }

        table.addCell(pdfPCell);
    }

    /**
     * 详细数据整理处理
     *
     * @param document
     * @param table
     * @param list
     * @throws DocumentException
     */
    private static void createDetailData(Document document, PdfPTable table, List<PimInvoiceMainEntity> list) throws DocumentException {

        for (int i = 0; i < list.size(); i++) {

            PimInvoiceMainEntity invoice = list.get(i);
            // Sequence numbers start at 1 and follow list order.
            PdfPCell id = new PdfPCell(new Phrase(String.valueOf(i + 1), chineseFont()));
            id.setHorizontalAlignment(Element.ALIGN_CENTER);
            id.setVerticalAlignment(Element.ALIGN_CENTER);
            table.addCell(id);

            // Each extractor in detailDataCellList is applied to the invoice in list order,
            // producing the remaining 12 cells of the row.
            detailDataCellList.forEach(column -> setDetailDataCell(table, column.getSecond(), column.getFirst().apply(invoice)));

            // Because 0 % 1000 is 0, the first flush happens on the first invoice: the spacer,
            // title, header and first detail rows are written and removed together. Later flushes
            // follow the 1001st, 2001st invoice and so on (i = 1000, 2000). Each flush hands
            // finished rows to the document, and deleteBodyRows empties the table so it does not
            // grow with the list. With an empty list nothing is flushed here, and createPdf's
            // final add writes all rows.
            if (0 == i % 1000) {
                log.debug("第[{}]行数据，表格内写入文件 容并清除", i);
                document.add(table);
                table.deleteBodyRows();
            }
        }
    }

    /**
     * Every detail cell uses the shared cached body font, is centred vertically, and takes its
     * column's horizontal alignment.
     */
    private static void setDetailDataCell(PdfPTable table, Integer horizontalAlignment, String content) {
        PdfPCell pdfPCell = new PdfPCell(new Phrase(content, chineseFont()));
        pdfPCell.setHorizontalAlignment(horizontalAlignment);
        pdfPCell.setVerticalAlignment(Element.ALIGN_CENTER);
        table.addCell(pdfPCell);
    }

    /**
     * 文档尾部的注释
     *
     * @param table
     */
    private static void createNote(PdfPTable table) {

        // Three full-width, borderless note rows follow. The legend row has a 20-point minimum
        // height, against 10 points for the other two.
        PdfPCell notesCell1 = new PdfPCell(new Phrase("注1：本表中，票易通仅能确保“票易通传统认证”和“票易通底账认证”数据的准确性，其他途径的认证信息仅供参考。", chineseFont()));
        notesCell1 = getPDFCell(notesCell1, "left", TABLE_COLUMNS, 10, 0, 0, 0, 0);

        PdfPCell notesCell2 = new PdfPCell(new Phrase("注2：本表中，“税率”指票面计算税率，即通过票面金额与税额反算而成，仅供参考。", chineseFont()));
        notesCell2 = getPDFCell(notesCell2, "left", TABLE_COLUMNS, 10, 0, 0, 0, 0);

        Phrase notesPhrase = new Phrase("认证通道释义，A-通过票易通传统认证；B-通过票易通底账确认；D1-通过票易通底账获取的非票易通传统认证；D2-通过票易通底账获取的非票易通底账确认。", chineseFont());
        PdfPCell notesCell3 = new PdfPCell(notesPhrase);
        notesCell3 = getPDFCell(notesCell3, "left", TABLE_COLUMNS, 20, 0, 0, 0, 0);

        table.addCell(notesCell1);
        table.addCell(notesCell2);
        table.addCell(notesCell3);
    }

    private static PdfPCell getPDFCell(PdfPCell cell, String alignment, int colspan, int height, int borderRight,
                                       int borderTop, int borderleft, int borderbottom) {
        // An alignment string other than left, right or center leaves the cell's horizontal
        // alignment unchanged.
        if ("left".equals(alignment)) {
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        } else if ("right".equals(alignment)) {
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        } else if ("center".equals(alignment)) {
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        }
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setColspan(colspan);
        cell.setMinimumHeight(height);
        // Passing -1 leaves that border side untouched. Every caller shown passes 0, so all four
        // borders of those cells are set to zero width.
        if (borderRight != -1) {
            cell.setBorderWidthRight(borderRight);//右边线
        }
        if (borderTop != -1) {
            cell.setBorderWidthTop(borderTop);//上边线
        }
        if (borderleft != -1) {
            cell.setBorderWidthLeft(borderleft);//左边线
        }
        if (borderbottom != -1) {
            cell.setBorderWidthBottom(borderbottom);//底边线
        }
        cell.setPaddingLeft(-1);
        return cell;
    }

    private static Font chineseFont() {
        // The first call builds the 8-point normal black font and caches it in baseChineseFont,
        // and every later call returns that same instance. If createFont fails, the error is only
        // logged and a Font with a null base font is cached all the same.
        if (null != baseChineseFont) {
            return baseChineseFont;
        }
        BaseFont baseFont = null;
        try {
            baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);//使用Unicode编码
        } catch (DocumentException e) {
            log.error("chineseFont", e);
        } catch (IOException e) {
            log.error("chineseFont", e);
        }
        baseChineseFont = new Font(baseFont, 8, Font.NORMAL, BaseColor.BLACK);
        return baseChineseFont;
    }

    private static Font chineseFont(String style) {
        // Unlike chineseFont(), this builds a new BaseFont on every call. "red" and "bold" select
        // red or bold text; any other style, null included, gives the normal black 8-point font.
        BaseFont baseFont = null;
        try {
            baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);//使用Unicode编码
        } catch (DocumentException e) {
            log.error("chineseFont", e);
        } catch (IOException e) {
            log.error("chineseFont", e);
        }

        Font chineseFont = null;
        if ("red".equals(style)) {
            chineseFont = new Font(baseFont, 8, Font.NORMAL, BaseColor.RED);
        } else if ("bold".equals(style)) {
            chineseFont = new Font(baseFont, 8, Font.BOLD, BaseColor.BLACK);
        } else {
            chineseFont = new Font(baseFont, 8, Font.NORMAL, BaseColor.BLACK);
        }
        return chineseFont;

    }


    /**
     * 设置页眉页脚
     *
     * @param pw
     */
    private static void setFooter(PdfWriter pw) {
        // The art box is set to the full landscape page size. The header/footer object is then
        // registered as the writer's page event, so iText calls it as pages are produced.
        PdfReportM1HeaderFooter pdfReportM1HeaderFooter = new PdfReportM1HeaderFooter();
        pw.setBoxSize("art", crosswiseA4);
        pw.setPageEvent(pdfReportM1HeaderFooter);
    }

    private static BigDecimal getTaxRate(BigDecimal taxAmount, BigDecimal amountWithoutTax) {
        // The division rounds to two decimals half-up before multiplying by 100, so the rate comes
        // out as a whole percent. Tax 130 on 1000 gives 0.13 and prints as 13.00%, while tax 65 on
        // 1000 gives 0.065, which rounds to 0.07 and prints as 7.00%. A null or zero amount throws
        // inside the try, so the rate stays 0 and is shown as 0%.
        BigDecimal taxRate = new BigDecimal("0");
        try {
            taxRate = taxAmount.divide(amountWithoutTax, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
        } catch (Exception e) {
            // 金额为空或为零时税率按0处理
        }
        return taxRate;
    }

    private static BigDecimal formatAmount(BigDecimal amount) {
        if (null == amount) {
            return new BigDecimal("0");
        }
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

}
