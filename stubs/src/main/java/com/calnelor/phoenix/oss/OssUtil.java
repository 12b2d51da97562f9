// Stand-in for the maker's library com.calnelor.phoenix.oss (OssUtil): stores files in a local folder (setting oss.localPath) instead of OSS.
package com.calnelor.phoenix.oss;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class OssUtil {

    private final Path root;

    public OssUtil(@Value("${oss.localPath:${java.io.tmpdir}/pim-oss}") String localPath) {
        this.root = Paths.get(localPath).toAbsolutePath().normalize();
        seedTemplates();
    }

    /**
     * 平台预置的文件: 类路径 template/ 下的文件(导入模板)以同名key放入文件夹, 已有的不覆盖
     */
    private void seedTemplates() {
        PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        try {
            for (Resource dir : resolver.getResources("classpath*:template/")) {
                String base = dir.getURL().toString();
                for (Resource file : resolver.getResources(base + "**/*.*")) {
                    Path target = resolve("template/" + file.getURL().toString().substring(base.length()));
                    if (Files.notExists(target)) {
                        Files.createDirectories(target.getParent());
                        try (InputStream in = file.getInputStream()) {
                            Files.copy(in, target);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("预置文件放入失败", e);
        }
    }

    /**
     * 保存文件,返回文件key(模块名/fileKey)
     */
    public String uploadFileByInputStream(String fileKey, InputStream inputStream, Module module, boolean overwrite) {
        String key = module.name().toLowerCase() + "/" + fileKey;
        Path target = resolve(key);
        CopyOption[] options = overwrite ? new CopyOption[]{StandardCopyOption.REPLACE_EXISTING} : new CopyOption[0];
        try {
            Files.createDirectories(target.getParent());
            Files.copy(inputStream, target, options);
        } catch (IOException e) {
            throw new UncheckedIOException("文件保存失败:" + key, e);
        }
        return key;
    }

    public String uploadFile(String fileKey, String localFilePath, Module module, boolean overwrite) {
        try (InputStream in = Files.newInputStream(Paths.get(localFilePath))) {
            return uploadFileByInputStream(fileKey, in, module, overwrite);
        } catch (IOException e) {
            throw new UncheckedIOException("文件读取失败:" + localFilePath, e);
        }
    }

    public void downLoadToLocalPath(String key, String localFilePath) {
        try {
            Path target = Paths.get(localFilePath).toAbsolutePath();
            Files.createDirectories(target.getParent());
            Files.copy(resolve(key), target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("文件下载失败:" + key, e);
        }
    }

    /**
     * 文件的直接地址(file: URI)
     */
    public String fileKeyToDownloadUrl(String key) {
        return resolve(key).toUri().toString();
    }

    /**
     * 平台下载地址,带key参数(下载时按key=之后的部分取回文件)
     */
    public String fileKeyToDownloadUrlViaPlatform(String key) {
        return root.toUri() + "?key=" + key;
    }

    private Path resolve(String key) {
        Path path = root.resolve(key).normalize();
        if (!path.startsWith(root)) {
            throw new IllegalArgumentException("文件key不合法:" + key);
        }
        return path;
    }
}
