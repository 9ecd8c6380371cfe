/*
 * Forwards gzip compression and decompression of byte arrays to GzipUtils without touching the
 * data.
 */
package com.gh.common.util;

/**
 * Gzip of cached response bodies (see {@link GzipUtils}).
 */
public final class CompressUtils {

    private CompressUtils() {
    }

    public static byte[] compress(byte[] data) {
        return GzipUtils.gzipCompress(data);
    }

    public static byte[] decompress(byte[] data) {
        return GzipUtils.gzipDecompress(data);
    }
}
