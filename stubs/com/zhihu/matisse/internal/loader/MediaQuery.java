// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// The MediaStore selection for the current SelectionSpec: images, videos or both, non-empty files,
// optionally of one folder.
package com.zhihu.matisse.internal.loader;

import android.provider.MediaStore;

import com.zhihu.matisse.internal.entity.SelectionSpec;

final class MediaQuery {
    private MediaQuery() {
    }

    static String selection(String bucketId) {
        SelectionSpec spec = SelectionSpec.getInstance();
        String type = MediaStore.Files.FileColumns.MEDIA_TYPE;
        // Matisse also selects only GIFs (by MIME type) when the spec asks for them alone; this
        // stub reads just onlyShowImages and onlyShowVideos.
        String media = spec.onlyShowImages() || spec.onlyShowVideos() ? type + "=?" : "(" + type + "=? OR " + type + "=?)";
        String selection = media + " AND " + MediaStore.MediaColumns.SIZE + ">0";
        return bucketId == null ? selection : selection + " AND " + AlbumLoader.COLUMN_BUCKET_ID + "=?";
    }

    static String[] selectionArgs(String bucketId) {
        SelectionSpec spec = SelectionSpec.getInstance();
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        String[] types = spec.onlyShowImages() ? new String[]{image}
                : spec.onlyShowVideos() ? new String[]{video} : new String[]{image, video};
        if (bucketId == null) {
            return types;
        }
        String[] args = new String[types.length + 1];
        System.arraycopy(types, 0, args, 0, types.length);
        args[types.length] = bucketId;
        return args;
    }
}
