/*
 * Asks the media scanner to index one file by its absolute path, with no MIME type and no
 * completion callback, so the gallery lists it.
 */
package com.gh.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Makes a saved picture show in the gallery.
 */
public final class MessageShareUtils {

    private MessageShareUtils() {
    }

    public static void notifyGallery(Context context, File file) {
        if (file == null) return;
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
