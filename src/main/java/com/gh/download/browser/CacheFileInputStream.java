/*
 * A FileInputStream that keeps its File and, before each read whose requested length is not 16384,
 * calls ApkHttpServer.reporter with the file's path and complete=true, then reads normally.
 */
package com.gh.download.browser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CacheFileInputStream extends FileInputStream {

    private final File file;

    public CacheFileInputStream(File file) throws FileNotFoundException {
        super(file);
        this.file = file;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // 上报文件读取操作（16384 字节以外的读取长度才上报）
        if (len != 16384) {
            ApkHttpServer.reporter.report((file == null || file.getPath() == null) ? "" : file.getPath(), true);
        }
        return super.read(b, off, len);
    }
}
