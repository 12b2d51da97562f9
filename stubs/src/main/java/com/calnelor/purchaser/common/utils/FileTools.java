// Stand-in for the maker's library com.calnelor.purchaser.common.utils (FileTools): local file helpers (java.nio).
package com.calnelor.purchaser.common.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileTools {

    /**
     * 创建文件及其上级目录,文件已存在时不做处理
     */
    public void createFile(String filePath) throws IOException {
        Path path = Paths.get(filePath).toAbsolutePath();
        Files.createDirectories(path.getParent());
        if (Files.notExists(path)) {
            Files.createFile(path);
        }
    }
}
