/*
 * Computes MD5 digests of file contents or of strings and returns them as 32-character lowercase
 * hex, padded with leading zeros. The string methods return null for null input or for any hashing
 * error.
 */
package com.gh.common.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Md5加密公共类
 */
public class Md5Utils {
    /**
     * 获取文件Md5值
     * @param file 文件
     * @return Md5字符串
     */
    public static String fileMd5(File file) {
        MessageDigest digest;
        InputStream in;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
        } catch (Exception e) {
            // A missing or unreadable file, or no MD5 provider, yields null rather than an
            // exception.
            return null;
        }

        byte[] buffer = new byte[8192];
        int len;

        try {
            // read returns -1 at end of file, so the loop stops there.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

            byte[] md5Bytes = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5Bytes);
            // BigInteger drops leading zeros, so a digest starting with byte 0x0f gives 31 digits;
            // padding with spaces and then replacing them with zeros restores 32.
            return String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (Exception e) {
            // Read errors, unlike open errors, surface as an unchecked exception.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                // Closing runs whether reading succeeded or threw; a failure to close is ignored.
                in.close();
            } catch (Exception e) {
                //ignored
            }
        }
    }

    /**
     * 获取字符串的md5结果
     *
     * @param str input string
     * @return result
     */
    public static String md5String(final String str) {
        if (null == str) {
            return null;
        }
        byte[] buffer = new byte[1024];
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text may hash differently
            // on devices with different defaults.
            final ByteArrayInputStream bais = new ByteArrayInputStream(str.getBytes());
            int len;
            // Empty input reads -1 at once and digests zero bytes.
            while ((len = bais.read(buffer, 0, 1024)) != -1) {
                md5.update(buffer, 0, len);
            }
            bais.close();
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }

        final BigInteger bigInt = new BigInteger(1, md5.digest());
        // %032x pads with zeros to 32 digits, giving the same result form as fileMd5.
        return String.format("%032x", bigInt);
    }


    /**
     * 获取字符串xy的md5结果 ,md5(x+y)
     *
     * @param x input string
     * @param y input string
     * @return result
     */
    public static String md5OfConcat(final String x, final String y) {
        // Null is returned only when both are null; a single null is concatenated as the text
        // "null", so md5OfConcat("a", null) hashes "anull".
        if (x == null && y == null) {
            return null;
        }

        byte[] buffer = new byte[1024];
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            final ByteArrayInputStream bais = new ByteArrayInputStream((x + y).getBytes());
            int len;
            while ((len = bais.read(buffer, 0, 1024)) != -1) {
                md5.update(buffer, 0, len);
            }
            bais.close();
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }

        final BigInteger bigInt = new BigInteger(1, md5.digest());
        return String.format("%032x", bigInt);
    }


    /**
     * 获取字符串的md5结果
     *
     * @param text input string
     * @return result
     */
    public static String md5Text(final String text) {
        if (text == null) {
            return null;
        }
        byte[] buffer = new byte[1024];
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            int len;
            final ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes());
            while ((len = bais.read(buffer, 0, 1024)) != -1) {
                md5.update(buffer, 0, len);
            }
            bais.close();
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }

        final BigInteger bigInt = new BigInteger(1, md5.digest());
        // Same steps and result form as md5String.
        return String.format("%032x", bigInt);
    }
}
