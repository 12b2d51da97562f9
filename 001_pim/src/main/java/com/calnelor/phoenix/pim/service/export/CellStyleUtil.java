/*
 * Builds EasyExcel HorizontalCellStyleStrategy objects for exports. Both public factories go
 * through strategy, which makes a bold, 11-point, centered, solid-filled header style and a
 * content style. bordered gives both styles thin borders on all sides and vertical centering. The
 * two factories differ only in header fill color and content horizontal alignment.
 */
package com.calnelor.phoenix.pim.service.export;

import com.alibaba.excel.write.metadata.style.WriteCellStyle;
import com.alibaba.excel.write.metadata.style.WriteFont;
import com.alibaba.excel.write.style.HorizontalCellStyleStrategy;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * EasyExcel导出单元格样式
 */
public class CellStyleUtil {

    /**
     * 发票导出、全电平台模板：表头灰底加粗，内容居中带边框
     */
    public static HorizontalCellStyleStrategy getHorizontalCellStyleStrategy() {
        return strategy(IndexedColors.GREY_25_PERCENT, HorizontalAlignment.CENTER);
    }

    /**
     * 综合服务平台模板(xls)：表头白底加粗，内容居左带边框
     */
    public static HorizontalCellStyleStrategy getHorizontalCellStyleStrategyZ() {
        return strategy(IndexedColors.WHITE, HorizontalAlignment.LEFT);
    }

    /**
     * Headers are always centered; contentAlignment applies only to the content cells.
     */
    private static HorizontalCellStyleStrategy strategy(IndexedColors headColor, HorizontalAlignment contentAlignment) {
        WriteCellStyle head = bordered(HorizontalAlignment.CENTER);
        head.setFillForegroundColor(headColor.getIndex());
        // POI shows a fill color only with a fill pattern, so SOLID_FOREGROUND is needed for the
        // header color to appear.
        head.setFillPatternType(FillPatternType.SOLID_FOREGROUND);
        WriteFont headFont = new WriteFont();
        headFont.setBold(true);
        headFont.setFontHeightInPoints((short) 11);
        head.setWriteFont(headFont);
        // bordered is called again here, so header and content get separate style objects and the
        // header fill does not leak into content.
        return new HorizontalCellStyleStrategy(head, bordered(contentAlignment));
    }

    /**
     * A new WriteCellStyle is returned on each call, so callers can change it without affecting
     * other styles.
     */
    private static WriteCellStyle bordered(HorizontalAlignment alignment) {
        WriteCellStyle style = new WriteCellStyle();
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        style.setHorizontalAlignment(alignment);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        return style;
    }
}
