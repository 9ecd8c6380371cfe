/*
 * Hands a finished download's entity and the caller's context to PackageInstaller, which does the
 * installing; nothing is checked or changed on the way.
 */
package com.gh.common.util;

import android.content.Context;

import com.fenvifen.download.DownloadEntity;

/**
 * Installs a finished download (see {@link PackageInstaller}).
 */
public final class ApkInstaller {

    private ApkInstaller() {
    }

    public static void install(Context context, DownloadEntity downloadEntity) {
        PackageInstaller.install(context, downloadEntity);
    }
}
