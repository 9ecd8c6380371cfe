// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// Loads the media items of one album (of the selection's types), newest first.
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumMediaLoader extends CursorLoader {
    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};

    public AlbumMediaLoader(Context context, Album album) {
        // Sorts by DATE_MODIFIED where Matisse uses DATE_TAKEN, and never adds Matisse's capture
        // item.
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                MediaQuery.selection(album.isAll() ? null : album.getId()),
                MediaQuery.selectionArgs(album.isAll() ? null : album.getId()),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }
}
