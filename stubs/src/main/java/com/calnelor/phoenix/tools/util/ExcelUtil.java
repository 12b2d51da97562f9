// Stand-in for the maker's library com.calnelor.phoenix.tools (ExcelUtil): writes a title row and rows of text into a POI SXSSF workbook.
package com.calnelor.phoenix.tools.util;

import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public final class ExcelUtil {

    private static final int DEFAULT_COLUMN_WIDTH = 20;

    private ExcelUtil() {
    }

    /**
     * @param columnWidths 列宽(字符数),null 时每列取默认宽度
     * @param workbook     追加工作表的工作簿,null 时新建
     */
    public static SXSSFWorkbook createSXSSFWorkbook(String sheetName, List<String> titles, List<Integer> columnWidths,
                                                    List<String[]> contents, SXSSFWorkbook workbook) {
        SXSSFWorkbook wb = workbook == null ? new SXSSFWorkbook() : workbook;
        SXSSFSheet sheet = wb.createSheet(sheetName);

        CellStyle titleStyle = wb.createCellStyle();
        Font font = wb.createFont();
        font.setBold(true);
        titleStyle.setFont(font);

        Row titleRow = sheet.createRow(0);
        for (int i = 0; i < titles.size(); i++) {
            titleRow.createCell(i).setCellValue(titles.get(i));
            titleRow.getCell(i).setCellStyle(titleStyle);
            int width = columnWidths == null || i >= columnWidths.size() ? DEFAULT_COLUMN_WIDTH : columnWidths.get(i);
            sheet.setColumnWidth(i, width * 256);
        }
        for (int r = 0; r < contents.size(); r++) {
            Row row = sheet.createRow(r + 1);
            String[] values = contents.get(r);
            for (int i = 0; i < values.length; i++) {
                row.createCell(i).setCellValue(values[i]);
            }
        }
        return wb;
    }
}
