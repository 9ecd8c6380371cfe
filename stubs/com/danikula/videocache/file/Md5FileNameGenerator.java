// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): the cache file name is the
// MD5 hex of the URL, keeping the URL's file extension (if it has a short one).
package com.danikula.videocache.file;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = extensionOf(url);
        String name = md5Hex(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String extensionOf(String url) {
        String path = url;
        // Cutting off the query before looking for the extension is this stub's own step; the
        // library's generator searches the whole URL for the dot.
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && dot + 2 + MAX_EXTENSION_LENGTH > path.length()) {
            return path.substring(dot + 1);
        }
        return "";
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
