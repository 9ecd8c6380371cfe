/*
 * Gzip-compresses and decompresses bytes. The array methods run in-memory streams through the
 * stream helpers, which copy 1024 bytes at a time. When an IOException occurs, the array methods
 * log it and return the input array itself. The stream helpers pass IOException to their caller,
 * and closing the gzip wrapper also closes the stream it wraps.
 */
package com.gh.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] gzipCompress(byte []data) {
        ByteArrayInputStream bin = null;
        ByteArrayOutputStream bout = null;

        try {
            bin = new ByteArrayInputStream(data);
            bout = new ByteArrayOutputStream();
            gzipCompressStream(bin, bout);
            // The helper has already closed bout through the gzip stream, but
            // ByteArrayOutputStream keeps its bytes after close.
            return bout.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bout!= null) {
                try {
                    bout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an IOException, so the caller gets its own uncompressed input back.
        return data;
    }

    public static void gzipCompressStream(InputStream input, OutputStream output) throws IOException {
        GZIPOutputStream gzipOutputStream = null;
        try {
            gzipOutputStream = new GZIPOutputStream(output);

            byte[] buf = new byte[1024];
            int num;
            while ((num = input.read(buf, 0, buf.length)) != -1) {
                gzipOutputStream.write(buf, 0, num);
            }
            gzipOutputStream.flush();
            // finish writes the gzip trailer; the close in finally is then a no-op on an already
            // closed stream.
            gzipOutputStream.finish();
            gzipOutputStream.close();
        } finally {
            if (gzipOutputStream != null) {
                gzipOutputStream.close();
            }
        }
    }

    public static byte[] gzipDecompress(byte []data) {
        ByteArrayInputStream bin = null;
        ByteArrayOutputStream bout = null;
        try {
            bin = new ByteArrayInputStream(data);
            bout = new ByteArrayOutputStream();
            gzipDecompressStream(bin, bout);
            // Input that is not gzip, including an empty array, makes the GZIPInputStream
            // constructor throw, and the original bytes are returned instead.
            return bout.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bout!= null) {
                try {
                    bout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    public static void gzipDecompressStream(InputStream input, OutputStream output) throws IOException {
        GZIPInputStream gzipInputStream = null;
        try {
            gzipInputStream = new GZIPInputStream(input);

            byte[] buf = new byte[1024];
            int num;
            while ((num = gzipInputStream.read(buf, 0, buf.length)) != -1) {
                output.write(buf, 0, num);
            }

        } finally {
            if (gzipInputStream != null) {
                gzipInputStream.close();
            }
        }
    }
}
