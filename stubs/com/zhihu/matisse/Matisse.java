// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// Entry point of a media selection. The selection screen here is the system's content picker (see
// SelectionCreator.forResult); the picked items come back as the result intent's URIs (or, as from
// Matisse's own screen, under "extra_result_selection").
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.internal.utils.PathUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static volatile Context appContext;

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    /** The picked items' content URIs. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Matisse's own result key, which the app's media picker (LocalMediaFragment) fills.
        ArrayList<Uri> selection = data.getParcelableArrayListExtra("extra_result_selection");
        if (selection != null) {
            return selection;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked items' file paths (null for an item whose file is not known). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            // Paths are worked out from each URI here, and when no Matisse was ever made the URI's
            // own path is used; Matisse reads them from its result extra
            // "extra_result_selection_path".
            paths.add(appContext == null ? uri.getPath() : PathUtils.getPath(appContext, uri));
        }
        return paths;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
