/*
 * Static file helpers for the download code: choosing and creating the download directory,
 * checking free space, reading and writing whole files, deleting, a direct download through a
 * temporary file, and looking up a file's MediaStore URI and MIME type. getDownloadDir prefers a
 * gh-download folder on external storage and falls back to one under the app's internal files dir,
 * and the space checks measure that same folder through getAvailableMb. Errors are mostly logged
 * and turned into null or default results rather than thrown.
 */
package com.fenvifen.download;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Probe file name, fixed when the class loads, used to test whether the external download
     * folder is writable.
     */
    private static final String logFileName = System.currentTimeMillis() + ".log";

    public static String getFilePathInDownloadDir(Context context, String fileName) {
        return getDownloadDir(context) + File.separator + fileName;
    }

    /**
     * Writability is tested by creating and then deleting the probe file; if the probe already
     * exists, the folder is taken as usable. When external storage is unmounted or the probe
     * fails, the internal folder is used and set to mode 755, and ChmodException is thrown if
     * chmod cannot run.
     */
    public static String getDownloadDir(Context context) {

        String downloadPath = null;
        if (isExternalStorageMounted()) {
            downloadPath = ensureDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "gh-download");

            File file = new File(downloadPath + File.separator + logFileName);
            if (!file.exists()) {
                try {
                    if (!file.createNewFile()) downloadPath = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadPath = null;
                } finally {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (downloadPath == null) {
            downloadPath = ensureDir(context.getFilesDir().getAbsolutePath() + File.separator + "gh-download");
            try {
                Runtime.getRuntime().exec("chmod 755 " + downloadPath);
            } catch (IOException e) {
                throw new ChmodException("Cannot chmod 755 " + downloadPath);
            }
        }
        return downloadPath;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A plain file sitting at the path is deleted so a directory can be made there; the path is
     * returned whether or not mkdirs worked.
     */
    private static String ensureDir(String path) {
        File dir = new File(path);

        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * The log subfolder is created here, whereas getAppFilesPath only builds the path.
     */
    public static String getLogFilePath(Context context, String logFileName) {
        return ensureDir(getAppFilesPath(context, "log")) + File.separator + logFileName;
    }

    /**
     * Prefers the app's external files dir when storage is mounted and the system returns one,
     * otherwise the internal files dir.
     */
    public static String getAppFilesPath(Context context, String dirName) {
        String diskCachePath;
        if (isExternalStorageMounted()) {
            File extDir = context.getExternalFilesDir(null);
            if (extDir != null) {
                diskCachePath = extDir.getAbsolutePath();
            } else {
                diskCachePath = context.getFilesDir().getAbsolutePath();
            }
        } else {
            diskCachePath = context.getFilesDir().getAbsolutePath();
        }

        return diskCachePath + File.separator + dirName;
    }

    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes depth first: the files in each folder, then nested folders through recursion, then
     * the given file or folder itself; null is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null)
            return;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory())
                    deleteRecursively(child);
                else
                    child.delete();
            }
        }
        file.delete();
    }

    /**
     * Downloads url into path on the calling thread (not the main thread): the bytes go to a
     * ".tmp" file next to it first, which then replaces path, so a failed download leaves no
     * partial file at path. Failures are logged.
     */
    public static void downloadDirect(String url, String path) {
        File target = new File(path);
        File temp = new File(path + ".tmp");
        java.net.HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Offset 0 requests the whole resource; a non-2xx status returns without writing any
            // file.
            connection = SslHelper.openRangeConnection(new java.net.URL(url), 0);
            if (connection.getResponseCode() / 100 != 2) {
                return;
            }
            java.io.InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // The old target is removed first so the renamed temp file can take its place.
            if (target.exists()) {
                target.delete();
            }
            temp.renameTo(target);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure only the temp file is removed; an existing target is left as it was.
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean isFileMissingOrEmpty(String filePath) {
        File file = new File(filePath);
        return !file.exists() || file.length() == 0;
    }

    /**
     * Keeps only the digits and dots of the text and reads them as megabytes, e.g. "12.5MB" gives
     * 12.5, and units are dropped, so "1.2GB" also reads as 1.2. Returns the no-space message when
     * the download folder has less than that free, otherwise null; text with no digits gives 0 and
     * so null.
     */
    public static String checkStorageForSize(Context mContext, String sMaxSize) {
        String maxSize = "";
        for (int i = 0; i < sMaxSize.length(); ++i) {
            if ((sMaxSize.charAt(i) >= '0' && sMaxSize.charAt(i) <= '9') || sMaxSize.charAt(i) == '.') {
                maxSize += sMaxSize.charAt(i);
            }
        }

        float iMaxSize = 0;
        if (maxSize.length() != 0) {
            iMaxSize = Float.valueOf(maxSize);
        }
        return FileUtils.getAvailableMb(FileUtils.getDownloadDir(mContext)) < iMaxSize ? "手机存储空间不足，无法进行下载！" : null;
    }

    /**
     * Takes a byte count and converts it to MB before comparing, e.g. 52428800 bytes is 50 MB.
     */
    public static String checkStorageForBytes(Context mContext, long iMaxSize) {
        return FileUtils.getAvailableMb(FileUtils.getDownloadDir(mContext)) < iMaxSize / 1024F / 1024F ? "手机存储空间不足，无法进行下载！" : null;
    }

    /**
     * Free MB is available blocks × block size / 1024 / 1024, e.g. 262144 blocks of 4096 bytes is
     * 1024 MB, with the product taken as a long. If StatFs fails, 8192 is returned, so callers see
     * ample space and let the download go on.
     */
    public static float getAvailableMb(String path) {
        long blockSize;
        int availCount;
        try {
            StatFs sf = new StatFs(path);
            blockSize = sf.getBlockSize(); // 　block大小
            availCount = sf.getAvailableBlocks(); // 可用block数量
        } catch (Exception e) {
            e.printStackTrace();
            return 8192F;
        }
        return availCount * blockSize / 1024F / 1024F;
    }

    /**
     * Reads the whole file into memory; returns null for a null file or for any read error.
     */
    public static byte[] readFileBytes(File file) {
        if (file == null) return null;
        ByteArrayOutputStream out = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            out = new ByteArrayOutputStream();
            byte[] cache = new byte[1024 * 2];
            int nRead = 0;
            while ((nRead = in.read(cache)) != -1) {
                out.write(cache, 0, nRead);
            }
            out.flush();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites the file with the given bytes; null arguments do nothing, and write errors are
     * only logged.
     */
    public static void writeFileBytes(File file, byte[] bytes) {
        if (file == null || bytes == null) return;
        ByteArrayInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new ByteArrayInputStream(bytes);
            out = new FileOutputStream(file);
            byte[] cache = new byte[1024 * 2];
            int nRead = 0;
            while ((nRead = in.read(cache)) != -1) {
                out.write(cache, 0, nRead);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The type comes from the path's MediaStore entry, so a file the media store has not indexed
     * gives null.
     */
    public static String getMimeType(Context context, String path) {
        String type = null;
        Uri uri = getMediaUriForPath(context, path);
        if (uri != null) {
            type = context.getContentResolver().getType(uri);
        }
        return type;
    }

    /**
     * Finds the MediaStore Files row whose DATA column equals the absolute path and builds its
     * content URI from the row ID; any failure is swallowed and null returned.
     */
    public static Uri getMediaUriForPath(Context context, String path) {
        Cursor cursor = null;
        try {
            path = new File(path).getAbsolutePath(); // 取绝对路径

            cursor = context.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"), new String[]{MediaStore.Files.FileColumns._ID},
                    MediaStore.Files.FileColumns.DATA + "=? ",
                    new String[]{path},
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                cursor.close();
                return Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "" + id);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
