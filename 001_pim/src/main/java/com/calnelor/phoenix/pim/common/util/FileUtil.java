/*
 * Extracts a file suffix from a URL and bundles remote invoice images into an in-memory zip. The
 * zip builder downloads each file through HttpUtils, and the two DTOs describe the files and the
 * folder they go in.
 */
package com.calnelor.phoenix.pim.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 取文件地址的后缀(含"."，忽略地址参数)，无后缀时返回空串
     */
    public static String getFileSuffix(String fileUrl) {
        if (StringUtils.isBlank(fileUrl)) {
            return "";
        }
        // The query and fragment are cut first, then everything up to the last slash. So
        // "a/b.pdf?x=1" gives the name "b.pdf" and returns ".pdf", while a name with no dot
        // returns "".
        String path = StringUtils.substringBefore(StringUtils.substringBefore(fileUrl, "?"), "#");
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * 按发票影像地址逐个下载，打包为zip(文件放在以zipNamePrefix命名的目录下)，返回zip的输入流
     */
    public static InputStream invoiceUrlToZip(InvoiceUrlZipDTO zipDTO) throws IOException {
        // The whole archive is held in memory and is turned into a stream only after the
        // ZipOutputStream closes, which writes the zip's central directory. Files with blank URLs
        // are skipped.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            String dir = StringUtils.isBlank(zipDTO.getZipNamePrefix()) ? "" : zipDTO.getZipNamePrefix() + "/";
            Set<String> names = new HashSet<>();
            for (InvoiceUrlFileDTO file : zipDTO.getInvoiceUrlFileDTOS()) {
                if (StringUtils.isBlank(file.getFileUrl())) {
                    continue;
                }
                String name = file.getFileName();
                // Duplicate names get a counter prefix until they are unique: a second "a.pdf"
                // becomes "1_a.pdf", and a third tries "1_a.pdf" and then "2_a.pdf".
                for (int i = 1; !names.add(name); i++) {
                    name = i + "_" + file.getFileName();
                }
                zos.putNextEntry(new ZipEntry(dir + name));
                // A failed download throws IOException out of the method, so one bad URL aborts
                // the whole archive.
                try (InputStream in = HttpUtils.doGetInputStream(file.getFileUrl())) {
                    in.transferTo(zos);
                }
                zos.closeEntry();
            }
        }
        return new ByteArrayInputStream(bos.toByteArray());
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InvoiceUrlFileDTO {

        private String fileName;

        private String fileUrl;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InvoiceUrlZipDTO {

        private List<InvoiceUrlFileDTO> invoiceUrlFileDTOS;

        /** zip内目录名 */
        private String zipNamePrefix;
    }
}
