/*
 * Turns a list of column titles and rows of string arrays into Apache POI workbooks for export,
 * with the titles in row 0 and data from row 1. The two streaming builders share title-driven cell
 * rules. Quantity-named columns become grouped text through addThousandSeparator, amount-named or
 * right-aligned columns become numbers shown with a thousands format, and other columns stay text.
 * The invoice variant also colors columns before and after mainTitleLen differently. The in-memory
 * builder writes every cell as text and can attach hover comments to headers, while the private
 * helpers give each style a thin border, a solid fill and vertical centering.
 */
package com.calnelor.phoenix.pim.common.util;

import com.calnelor.phoenix.tools.util.NullableUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * excel导出工具类
 */
public class PimExcelUtil {

	/**
	 * 内容居中
	 */
	public static final Integer ALIGN_CENTER = 1;
	/**
	 * 内容居右
	 */
	public static final Integer ALIGN_RIGHT = 2;
	
	/**
	 * Fill color for the header and body styles of columns before mainTitleLen in the invoice
	 * export.
	 */
	public static final IndexedColors INVOICE_MAIN_COLOR = IndexedColors.SKY_BLUE;
	
	/**
	 * Fill color for columns at or after mainTitleLen in the invoice export; quantity cells use it
	 * on both sides.
	 */
	public static final IndexedColors INVOICE_ITEM_COLOR = IndexedColors.LIME;
	
	/**
	 * 需要特殊处理的列
	 */
	private static List<String> AMOUNT_LIST = Arrays.asList("含税金额", "税额", "不含税金额", "不含税折扣金额", "折扣税额", "含税折扣金额", "转出金额"
			, "付款金额", "可抵扣税额", "匹配金额", "记账金额", "被红冲不含税金额", "被红冲税额", "被红冲含税金额", "被红冲不含税金额");
	
	/**
	 * Titles whose values are written as grouped text rather than numbers, with "--" when empty;
	 * this check runs before the amount check, so these titles never take the numeric path.
	 */
	private static List<String> AMOUNT_ZERO_LIST = Arrays.asList("数量", "不含税单价");

	/**
	 * Each call adds one sheet. Passing a previous result as workbook0 collects several sheets in
	 * one streaming workbook, and a null workbook0 starts a new one. Titles decide both the width
	 * and the value conversion of every column.
	 */
	public static SXSSFWorkbook createSXSSFWorkbook(String sheetName, List<String> titles, List<Integer> alignList,
													List<String[]> contents, SXSSFWorkbook workbook0) {
		SXSSFWorkbook workbook = workbook0 == null ? new SXSSFWorkbook() : workbook0;
		// POI rejects a sheet name already used in the workbook, so a reused workbook needs
		// distinct names.
		Sheet sheet = workbook.createSheet(sheetName);
		PrintSetup printSetup = sheet.getPrintSetup();
		printSetup.setLandscape(false);
		Font normalFont = workbook.createFont();
		normalFont.setFontName("Arial"); // 字体
		normalFont.setFontHeightInPoints((short) 12); // 字号
		normalFont.setBold(true); // 粗体显示
		Font boldFont = workbook.createFont();
		boldFont.setFontName("Arial"); // 字体
		boldFont.setFontHeightInPoints((short) 10); // 字号
		boldFont.setBold(true); // 粗体显示
		boldFont.setColor(HSSFColor.HSSFColorPredefined.VIOLET.getIndex()); // 颜色

		CellStyle hcs_center = getCellStyleHeadCenter(workbook);

		CellStyle ctt_center = getCellStyleTextCenter(workbook);

		CellStyle ctt_right = getCellStyleTextRight(workbook);

		Row row = sheet.createRow(0);// 标题
		Cell cell = null;
		int titleLen = titles.size();
		// Maps each column index to its body style; columns past the end of alignList, or all
		// columns when it is null or empty, get centered text.
		Map<Integer, CellStyle> alignMap = new HashMap<>(titleLen);
		for (int i = 0; i < titleLen; i++) {
			cell = row.createCell(i);
			cell.setCellValue(titles.get(i));
			cell.setCellStyle(hcs_center);
			cell.setCellType(CellType.STRING);
			try {
				if ("发票序号".equals(titles.get(i))){
					// Widths are in 1/256 of a character and come from the UTF-8 byte count, where
					// each Chinese character takes three bytes: "发票序号" is 12 bytes, so it gets 12
					// characters.
					sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length  * 256);
				} else if ("税额".equals(titles.get(i)) || "数量".equals(titles.get(i))) {
					// "税额" is 6 bytes, giving 6*3*256 = 4608, a width of 18 characters.
					sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 3 * 256);
				} else {
					// The default doubles the byte count, so a four-character title such as "含税金额"
					// gets 24 characters; POI refuses widths above 255 characters, which a title
					// of more than 42 Chinese characters reaches.
					sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 2 * 256);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			CellStyle cellStyle = workbook.createCellStyle();
			DataFormat dataFormat = workbook.createDataFormat();
			cellStyle.setDataFormat(dataFormat.getFormat("@"));
			cell.setCellStyle(hcs_center);
			if (!CollectionUtils.isEmpty(alignList) && alignList.size() > i) {
				// Only ALIGN_RIGHT selects the right style; ALIGN_CENTER or any other value falls
				// back to centered.
				alignMap.put(i, ALIGN_RIGHT.equals(alignList.get(i)) ? ctt_right : ctt_center);
			} else {
				alignMap.put(i, ctt_center);
			}
		}

		int contentLen = contents.size();
		String[] rowContent = null;
		String content = "";
		//对于金额列，统一设置为千分位分隔符
		CellStyle cellStyle = getCellStyleTextRight(workbook);
        // One shared style serves every amount cell; the format only changes the display, so
        // 1234.5 is stored as is and shown as 1,234.50.
        DataFormat format = workbook.createDataFormat();
        cellStyle.setDataFormat(format.getFormat("###,##0.00"));
		for (int i = 0; i < contentLen; i++) {
			// Row 0 holds the titles, so data row i goes to sheet row i + 1.
			row = sheet.createRow(i + 1);// row的行号从1开始，表格内容从第二行开始
			rowContent = contents.get(i);
			for (int j = 0; j < titleLen; j++) {
				if (j < rowContent.length) {// 数组下标判断
					content = rowContent[j];
				}
				cell = row.createCell(j);
				// The per-column style is set first, and the branches below may replace it.
				cell.setCellStyle(alignMap.get(j));// 设置每个cell的左右对齐格式
				if (AMOUNT_ZERO_LIST.contains(titles.get(j))) {
					//对于数量/不含税单价两列，统一设置为千分位分隔符,
					cell.setCellStyle(ctt_right);
					//数量为单纯的数字，不是金额，值为0时不填充--
					if (StringUtils.isEmpty(content)) {
						cell.setCellValue("--");
					} else {
						//把科学计数的表示方式，变回千分位表示
						String quantity = new BigDecimal(content).stripTrailingZeros().toPlainString();
						cell.setCellValue(addThousandSeparator(quantity));
					}
				} else if (AMOUNT_LIST.contains(titles.get(j))
						|| (alignList != null && alignList.size() > j && ALIGN_RIGHT.equals(alignList.get(j)))) {
					//对于金额/右对齐两列，统一设置为千分位分隔符, 0 -- 这样的字样
					cell.setCellStyle(cellStyle);
					// Amount columns and any column marked right-aligned land here, and the parsed
					// value decides the cell type: a zero amount becomes the text "--", anything
					// else a numeric cell. Non-numeric text throws NumberFormatException.
					double amount = Double.parseDouble(NullableUtil.toStringValue(content, "0"));
					if (amount == 0.0) {
						cell.setCellValue("--");
					} else {
						cell.setCellValue(amount);
					}
				} else if ("有效税额".equals(titles.get(j))) {
					// 有效税额非空，千分位分隔符，0 -- 这样的字样
					cell.setCellStyle(cellStyle);
					// "有效税额" is not in AMOUNT_LIST but gets the same treatment; if its column is
					// marked right-aligned, the previous branch handles it first.
					double effectiveTaxAmount = Double.parseDouble(NullableUtil.toStringValue(content, "0"));
					if (effectiveTaxAmount == 0.0) {
						cell.setCellValue("--");
					} else {
						cell.setCellValue(effectiveTaxAmount);
					}
				}
				else {
					//其他列为空时填充--
					cell.setCellValue(NullableUtil.toStringValue(content, "--"));
				}
			}
		}
		return workbook;
	}

	/**
	 * Builds the same layout as createSXSSFWorkbook, but columns with an index below mainTitleLen
	 * use the main color and the rest use the item color, in headers and bodies. A mainTitleLen of
	 * 0 colors every column as item, and one at or above titles.size() colors every column as
	 * main. Here an empty amount cell stays blank instead of showing "--".
	 */
	public static SXSSFWorkbook createSXSSFWorkbookWithInvoiceItem(String sheetName, List<String> titles, List<Integer> alignList,
			List<String[]> contents, SXSSFWorkbook workbook0, int mainTitleLen) {
		SXSSFWorkbook workbook = workbook0 == null ? new SXSSFWorkbook() : workbook0;
		Sheet sheet = workbook.createSheet(sheetName);
		PrintSetup printSetup = sheet.getPrintSetup();
		printSetup.setLandscape(false);
		Font normalFont = workbook.createFont();
		normalFont.setFontName("Arial"); // 字体
		normalFont.setFontHeightInPoints((short) 12); // 字号
		normalFont.setBold(true); // 粗体显示
		Font boldFont = workbook.createFont();
		boldFont.setFontName("Arial"); // 字体
		boldFont.setFontHeightInPoints((short) 10); // 字号
		boldFont.setBold(true); // 粗体显示
		boldFont.setColor(HSSFColor.HSSFColorPredefined.VIOLET.getIndex()); // 颜色

		CellStyle hcs_center = getCellStyleHeadCenter(workbook);
		// getCellStyleHeadCenter returns a new style on each call, so recoloring this one leaves
		// the item header style untouched.
		hcs_center.setFillForegroundColor(INVOICE_MAIN_COLOR.index);

		CellStyle item_center = getCellStyleHeadCenter(workbook);
		item_center.setFillForegroundColor(INVOICE_ITEM_COLOR.index);

		CellStyle ctt_main_center = getCellStyleTextCenter(workbook);
		ctt_main_center.setFillForegroundColor(INVOICE_MAIN_COLOR.index);

		CellStyle ctt_item_center = getCellStyleTextCenter(workbook);
		ctt_item_center.setFillForegroundColor(INVOICE_ITEM_COLOR.index);
		
		CellStyle ctt_main_right = getCellStyleTextRight(workbook);
		ctt_main_center.setFillForegroundColor(INVOICE_MAIN_COLOR.index);

		CellStyle ctt_item_right = getCellStyleTextRight(workbook);
		ctt_item_right.setFillForegroundColor(INVOICE_ITEM_COLOR.index);

		Row row = sheet.createRow(0);// 标题
		Cell cell = null;
		int titleLen = titles.size();
		Map<Integer, CellStyle> alignMap = new HashMap<>(titleLen);
		for (int i = 0; i < titleLen; i++) {
			cell = row.createCell(i);
			cell.setCellValue(titles.get(i));
			// The header style split uses the same boundary as the body styles below.
			if (i >= mainTitleLen) {
				cell.setCellStyle(item_center);
			} else {
				cell.setCellStyle(hcs_center);
			}
			
			cell.setCellType(CellType.STRING);
			try {
				if ("发票序号".equals(titles.get(i))){
					sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length  * 256);
				} else if ("税额".equals(titles.get(i)) || "数量".equals(titles.get(i))) {
					sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 3 * 256);
				} else {
					sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 2 * 256);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (i >= mainTitleLen) {
				if (!CollectionUtils.isEmpty(alignList) && alignList.size() > i) {
					alignMap.put(i, ALIGN_RIGHT.equals(alignList.get(i)) ? ctt_item_right : ctt_item_center);
				} else {
					alignMap.put(i, ctt_item_center);
				}
			} else {
				if (!CollectionUtils.isEmpty(alignList) && alignList.size() > i) {
					alignMap.put(i, ALIGN_RIGHT.equals(alignList.get(i)) ? ctt_main_right : ctt_main_center);
				} else {
					alignMap.put(i, ctt_main_center);
				}
			}
		}

		int contentLen = contents.size();
		String[] rowContent = null;
		String content = "";
		//主信息列 为了显示千分位分隔符设置单元格格式
		CellStyle mainCellStyle = getCellStyleTextRight(workbook);
        DataFormat format = workbook.createDataFormat();
        mainCellStyle.setDataFormat(format.getFormat("###,##0.00"));
        mainCellStyle.setFillForegroundColor(INVOICE_MAIN_COLOR.index);
		CellStyle itemCellStyle = getCellStyleTextRight(workbook);
        itemCellStyle.setDataFormat(format.getFormat("###,##0.00"));
        itemCellStyle.setFillForegroundColor(INVOICE_ITEM_COLOR.index);
		for (int i = 0; i < contentLen; i++) {
			row = sheet.createRow(i + 1);// row的行号从1开始，表格内容从第二行开始
			rowContent = contents.get(i);
			for (int j = 0; j < titleLen; j++) {
				if (j < rowContent.length) {// 数组下标判断
					content = rowContent[j];
				}
				cell = row.createCell(j);
				CellStyle bodyStyle = alignMap.get(j);
				cell.setCellStyle(bodyStyle);// 设置每个cell的左右对齐格式
				// Quantity columns always take the item right style, whichever side of
				// mainTitleLen they fall on.
				if (AMOUNT_ZERO_LIST.contains(titles.get(j))) {
					//对于数量/不含税单价两列，统一设置为千分位分隔符,
					cell.setCellStyle(ctt_item_right);
					//数量为单纯的数字，不是金额，值为0时不填充--
					if (StringUtils.isEmpty(content)) {
						cell.setCellValue("--");
					} else {
						//把科学计数的表示方式，变回千分位表示
						String quantity = new BigDecimal(content).stripTrailingZeros().toPlainString();
						cell.setCellValue(addThousandSeparator(quantity));
					}
				} else if (AMOUNT_LIST.contains(titles.get(j))
						|| (alignList != null && alignList.size() > j && ALIGN_RIGHT.equals(alignList.get(j)))) {
					//对于金额/右对齐两列，统一设置为千分位分隔符
					if (j >= mainTitleLen) {
						cell.setCellStyle(itemCellStyle);
					} else {
						cell.setCellStyle(mainCellStyle);
					}
					// An empty amount leaves the cell styled but without a value, while a zero
					// amount is written as the number 0 and shown as 0.00.
					if (!StringUtils.isEmpty(content)) {
						cell.setCellValue(Double.parseDouble(content));
					}
				} else if ("有效税额".equals(titles.get(j))) {
					// 有效税额非空，千分位分隔符，0 -- 这样的字样
					if (j >= mainTitleLen) {
						cell.setCellStyle(itemCellStyle);
					} else {
						cell.setCellStyle(mainCellStyle);
					}
					
					if (!StringUtils.isEmpty(content)) {
						double effectiveTaxAmount = Double.parseDouble(content);
						// Only in this column is zero turned into "--"; an empty value leaves the
						// cell blank.
						if (effectiveTaxAmount == 0) {
							cell.setCellValue("--");
						} else {
							cell.setCellValue(effectiveTaxAmount);
						}
					}
				}
				else {
					//其他列为空时填充--
					cell.setCellValue(NullableUtil.toStringValue(content, "--"));
				}
			}
		}
		return workbook;
	}

	/**
	 * Right-aligned body style on the light yellow base fill; callers may overwrite the fill after
	 * it returns.
	 */
	private static CellStyle getCellStyleTextRight(SXSSFWorkbook workbook) {
		CellStyle ctt_right = workbook.createCellStyle();
		ctt_right.setAlignment(HorizontalAlignment.RIGHT);
		setCellStyleBase(ctt_right, IndexedColors.LIGHT_YELLOW);
		return ctt_right;
	}

	private static CellStyle getCellStyleTextCenter(SXSSFWorkbook workbook) {
		CellStyle ctt_center = workbook.createCellStyle();
		ctt_center.setAlignment(HorizontalAlignment.CENTER);
		setCellStyleBase(ctt_center, IndexedColors.LIGHT_YELLOW);
		return ctt_center;
	}

	/**
	 * Every style here uses this base: vertical centering, no wrapping, a solid fill in the given
	 * color and thin borders on all four sides. The solid pattern is what makes the fill color
	 * show.
	 */
	private static void setCellStyleBase(CellStyle cttCenter, IndexedColors lightYellow) {
		cttCenter.setVerticalAlignment(VerticalAlignment.CENTER);
		cttCenter.setWrapText(false);
		cttCenter.setFillForegroundColor(lightYellow.index);
		cttCenter.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		// 设置单元格边框样式
		cttCenter.setBorderBottom(BorderStyle.THIN);
		cttCenter.setBorderLeft(BorderStyle.THIN);
		cttCenter.setBorderRight(BorderStyle.THIN);
		cttCenter.setBorderTop(BorderStyle.THIN);
	}

	/**
	 * Header style with a sky blue fill and the default font, since no font is set on it.
	 */
	private static CellStyle getCellStyleHeadCenter(SXSSFWorkbook workbook) {
		CellStyle hcs_center = workbook.createCellStyle();
		hcs_center.setAlignment(HorizontalAlignment.CENTER);
		setCellStyleBase(hcs_center, IndexedColors.SKY_BLUE);
		return hcs_center;
	}

	/**
	 * sheetName：sheet名称
	 * titles：标题
	 * alignList：每列内容的左右对齐方式设定（只需设定右对齐的列，无需每列）
	 * contents：表格内容，每行内容为数组
	 * headAnnotations：表格标题批注
	 *
	 */
	public static XSSFWorkbook createXSSFWorkbook(String sheetName, List<String> titles, List<Integer> alignList,
			List<String[]> contents, Map<String, String> headAnnotations) {
		// The whole workbook stays in memory as an XSSFWorkbook, which allows cell comments
		// through the drawing below; body cells are written as strings, with no number parsing.
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFSheet sheet = workbook.createSheet(sheetName);
		PrintSetup printSetup = sheet.getPrintSetup();
		printSetup.setLandscape(false);
		Font normalFont = workbook.createFont();
		normalFont.setFontName("Arial"); // 字体
		normalFont.setFontHeightInPoints((short) 12); // 字号
		normalFont.setBold(true); // 粗体显示

		Font boldFont = workbook.createFont();
		boldFont.setFontName("微软雅黑"); // 字体
		boldFont.setFontHeightInPoints((short) 10); // 字号
		boldFont.setBold(true); // 粗体显示
		boldFont.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex()); // 颜色
		
		DataFormat dataFormat = workbook.createDataFormat();
		// The "@" format marks the header and centered styles as Excel text; the right-aligned
		// style does not get it.
		short textFormat = dataFormat.getFormat("@");
		
		CellStyle hcs_center = workbook.createCellStyle();
		hcs_center.setAlignment(HorizontalAlignment.CENTER);
		setCellStyleBase(hcs_center, IndexedColors.SKY_BLUE);
		hcs_center.setFont(boldFont);
		// The grey fill replaces the sky blue set by setCellStyleBase.
		hcs_center.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.index);
		//文本格式
		hcs_center.setDataFormat(textFormat);
		
		CellStyle ctt_center = workbook.createCellStyle();
		ctt_center.setAlignment(HorizontalAlignment.CENTER);
		setCellStyleBase(ctt_center, IndexedColors.LIGHT_YELLOW);
		//文本格式
		ctt_center.setDataFormat(textFormat);

		CellStyle ctt_right = workbook.createCellStyle();
		ctt_right.setAlignment(HorizontalAlignment.RIGHT);
		setCellStyleBase(ctt_right, IndexedColors.LIGHT_YELLOW);

		//表格标题批注
		XSSFDrawing drawingPatriarch = sheet.createDrawingPatriarch();

		XSSFRow row = sheet.createRow(0);// 标题
		Cell cell = null;
		int titleLen = titles.size();
		Map<Integer, CellStyle> alignMap = new HashMap<>(titleLen);
		for (int i = 0; i < titleLen; i++) {
			String titleText = titles.get(i);
			cell = row.createCell(i);
			cell.setCellValue(titleText);
			cell.setCellStyle(hcs_center);
			cell.setCellType(CellType.STRING);

			//标题批注说明（小红点批注，鼠标悬浮出现文本提示）
			if (null != headAnnotations && headAnnotations.containsKey(titleText)) {
				String annotationText = headAnnotations.get(titleText);
				// Every comment uses the same anchor, columns 3 to 4 and rows 3 to 4, which sets
				// where its box is drawn; a title missing from headAnnotations gets no comment.
				XSSFComment comment =
						drawingPatriarch.createCellComment(
								new XSSFClientAnchor(0, 0, 0, 0, (short) 3, 3, (short) 4, 4));
				comment.setString(new XSSFRichTextString(annotationText));
				cell.setCellComment(comment);
			}

			try {
				// The width is always twice the UTF-8 byte count here, with no special cases by
				// title.
				sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 2 * 256);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (!CollectionUtils.isEmpty(alignList) && alignList.size() > i) {
				if (ALIGN_RIGHT.equals(alignList.get(i))) {
					alignMap.put(i, ctt_right);
				} else {
					alignMap.put(i, ctt_center);
				}
			} else {
				alignMap.put(i, ctt_center);
			}
		}

		int contentLen = contents.size();
		String[] rowContent = null;
		String content = "";
		for (int i = 0; i < contentLen; i++) {
			row = sheet.createRow(i + 1);// row的行号从1开始，表格内容从第二行开始
			rowContent = contents.get(i);
			for (int j = 0; j < titleLen; j++) {
				if (j < rowContent.length) {// 数组下标判断
					content = rowContent[j];
				}
				cell = row.createCell(j);
				cell.setCellStyle(alignMap.get(j));// 设置每个cell的左右对齐格式
				// Values are never converted, so numbers stay text in this workbook.
				cell.setCellValue(content);
			}
		}
		return workbook;
	}

	/**
	 * 为数字字符串增加千分位分隔符
	 *
	 * @param text 数字字符串，可带小数
	 */
	public static String addThousandSeparator(String text) {
		// Null passes through as null.
		if (text == null) {
			return null;
		}
		int index = text.indexOf(".");
		// Only a dot after the first character splits the text: "-1234567.89" becomes "-1,234,567"
		// plus ".89". Text starting with "." goes to the else branch and comes back unchanged.
		if (index > 0) {// 有小数点
			String integerPartial = text.substring(0, index);
			String decimalPartial = text.substring(index);
			return addThousandSeparatorForInteger(integerPartial) + decimalPartial;
		} else {
			return addThousandSeparatorForInteger(text);
		}
	}

	/**
	 * Groups an integer string in threes from the right and keeps a leading minus outside the
	 * groups; an empty string returns empty, and "-" returns "-".
	 */
	private static String addThousandSeparatorForInteger(String text) {
		int index = text.indexOf(".");
		if (index != -1) {// 有小数点的 不做处理，直接返回
			return text;
		} else {
			// 负号不参与分组
			if (text.startsWith("-")) {
				// Without stripping the sign first, "-123456" would take "456", then "123", then
				// "-" as a group and yield "-,123,456".
				return "-" + addThousandSeparatorForInteger(text.substring(1));
			}
			int length = text.length();
			ArrayList<String> stringContainer = new ArrayList<String>();
			// For "1234567" the loop takes "567" and then "234", leaving length 1, and the
			// leftover "1" is added after it.
			while (length > 3) {
				// 截取最后3位字符，放入数组容器
				stringContainer.add(text.substring(length - 3, length));
				length -= 3;
			}
            // 最后剩不到3位，直接放入容器
			stringContainer.add(text.substring(0, length));

			StringBuffer buffer = new StringBuffer();
			// Groups were collected from right to left, so reading them back from the end restores
			// the order: "1", "234", "567" joined as "1,234,567,".
			for (int i = stringContainer.size() - 1; i >= 0; i--) {// 从后向前遍历容器，然后用逗号拼接起来
				buffer.append(stringContainer.get(i) + ",");
			}
			// Drops the comma after the last group; the container always holds at least one group,
			// so the buffer is never empty here.
			buffer.deleteCharAt(buffer.length() - 1);
			return buffer.toString();
		}
	}

}
