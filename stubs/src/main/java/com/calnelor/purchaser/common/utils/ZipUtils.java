// Stand-in for the maker's library com.calnelor.purchaser.common.utils (ZipUtils): zips a folder (java.util.zip).
package com.calnelor.purchaser.common.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    private static final ZipUtils INSTANCE = new ZipUtils();

    private ZipUtils() {
    }

    public static ZipUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 将文件夹(或单个文件)压缩为zip,条目路径相对于该文件夹
     */
    public void zip(String srcPath, String destPath) throws IOException {
        Path src = Paths.get(srcPath).toAbsolutePath().normalize();
        Path base = Files.isDirectory(src) ? src : src.getParent();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(destPath)));
             Stream<Path> files = Files.walk(src)) {
            Iterator<Path> it = files.filter(Files::isRegularFile).iterator();
            while (it.hasNext()) {
                Path file = it.next();
                out.putNextEntry(new ZipEntry(base.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, out);
                out.closeEntry();
            }
        }
    }
}
