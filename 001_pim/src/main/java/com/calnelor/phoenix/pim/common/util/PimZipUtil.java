/*
 * Compresses every regular file under a directory tree into a zip, with entry names relative to
 * that directory, and deletes directory trees. zip lists the files first and then writes them,
 * sorting the paths so entry order is stable. The single instance holds no state.
 */
package com.calnelor.phoenix.pim.common.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.util.FileSystemUtils;

/**
 * zip压缩工具
 */
public class PimZipUtil {

    private static final PimZipUtil INSTANCE = new PimZipUtil();

    private PimZipUtil() {
    }

    public static PimZipUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 将目录下的全部文件(含子目录)压缩到zip文件，条目路径相对于该目录
     */
    public void zip(String srcDir, String zipFile) throws IOException {
        Path src = Paths.get(srcDir);
        List<Path> files;
        try (Stream<Path> walk = Files.walk(src)) {
            // Directories get no entries of their own, so empty subdirectories are left out; the
            // walk stream is closed before any writing starts.
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try (OutputStream out = Files.newOutputStream(Paths.get(zipFile));
             ZipOutputStream zos = new ZipOutputStream(out)) {
            for (Path file : files) {
                // Entry names use '/' on every platform: src/a/b.pdf becomes "a/b.pdf".
                zos.putNextEntry(new ZipEntry(src.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, zos);
                zos.closeEntry();
            }
        }
    }

    /**
     * 删除目录及其下全部文件
     */
    public static void deleteDir(File dir) {
        // Spring's deleteRecursively returns false for a null or missing directory instead of
        // throwing.
        FileSystemUtils.deleteRecursively(dir);
    }
}
