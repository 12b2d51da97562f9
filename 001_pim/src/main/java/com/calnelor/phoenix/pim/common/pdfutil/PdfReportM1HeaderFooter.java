/*
 * Page event handler that draws a header rule and a "page / total" footer on each page of a
 * report. onOpenDocument must run first, because it creates the font and the blank template that
 * later calls use. onEndPage writes the current page number and places the shared template beside
 * it. onCloseDocument writes a number into that template once, and the number then shows on every
 * page that placed it.
 */
package com.calnelor.phoenix.pim.common.pdfutil;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;

/**
 * 认证清单PDF的页眉页脚：页眉画分隔线，页脚居中显示“当前页 / 总页数”，总页数在文档关闭时回填
 */
public class PdfReportM1HeaderFooter extends PdfPageEventHelper {

    private static final float FONT_SIZE = 9;

    private BaseFont baseFont;

    /** 总页数占位模板 */
    private PdfTemplate total;

    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            baseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
        } catch (DocumentException | IOException e) {
            throw new ExceptionConverter(e);
        }
        total = writer.getDirectContent().createTemplate(50, FONT_SIZE + 4);
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        // The writer must have an "art" box set before pages end, because both the header line and
        // the footer position are measured from it.
        Rectangle box = writer.getBoxSize("art");
        PdfContentByte cb = writer.getDirectContent();
        // 页眉分隔线
        cb.setLineWidth(0.5f);
        cb.moveTo(document.left(), box.getTop() - document.topMargin() + 15);
        cb.lineTo(document.right(), box.getTop() - document.topMargin() + 15);
        cb.stroke();
        // 页脚页码
        String text = writer.getPageNumber() + " / ";
        // The footer text is right-aligned to the horizontal centre, and the template origin is
        // placed at the same point. For example, page 4 shows "4 / " ending at the centre, with
        // the total drawn just after the slash.
        float x = (document.left() + document.right()) / 2;
        float y = box.getBottom() + document.bottomMargin() / 2;
        cb.beginText();
        cb.setFontAndSize(baseFont, FONT_SIZE);
        cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, text, x, y, 0);
        cb.endText();
        cb.addTemplate(total, x, y);
    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        total.beginText();
        total.setFontAndSize(baseFont, FONT_SIZE);
        total.setTextMatrix(0, 0);
        total.showText(String.valueOf(writer.getPageNumber()));
        total.endText();
    }
}
