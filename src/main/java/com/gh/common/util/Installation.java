/*
 * Returns a per-device identifier: the IMEI from MetaUtil if it is non-empty, otherwise the
 * Android ID, and only when both are empty a random UUID kept in the app's private files
 * directory. The UUID is read from disk once per process and cached in a static field, and the
 * file keeps it the same across restarts.
 */
package com.gh.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.gh.common.exposure.meta.MetaUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
    /**
     * Cache for the file-based UUID. It stays null until a call reaches that path, and it is not
     * consulted while an IMEI or Android ID is available.
     */
    private static String        installationId;

    /**
     * Synchronized on the class, so two first-time callers cannot both find the file missing and
     * each write a different UUID.
     */
    public synchronized static String getInstallationId(Context context) {
        String imei = MetaUtil.getImei();
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the next
        // source.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        String androidId = MetaUtil.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        //皆为空时生成或读取一个随机字符
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    createInstallationFile(installation);
                // The ID is read back even right after the file is created, so the value returned
                // always comes from the file's bytes.
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                // IO failures reach the caller as an unchecked exception; installationId stays
                // null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static void createInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A random UUID string of 36 characters, in 8-4-4-4-12 hex groups joined by hyphens.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The buffer is sized to the whole file, so exactly the stored bytes are decoded.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

}
