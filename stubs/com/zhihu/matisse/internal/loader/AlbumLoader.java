// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// Loads the albums of the device's media of the selection's types: the "All" album first (every
// item, newest first), then one album per folder, each with its newest item as cover.
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

public class AlbumLoader extends CursorLoader {
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_NAME = "bucket_display_name";
    public static final String COLUMN_COVER_PATH = "cover_path";
    public static final String COLUMN_COUNT = "count";
    private static final String[] COLUMNS = {MediaStore.Files.FileColumns._ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME,
            COLUMN_COVER_PATH, COLUMN_COUNT};
    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME,
            MediaStore.MediaColumns.DATA};

    /**
     * The constructor is public here and is called directly, whereas Matisse keeps it private and
     * builds this loader through its static newInstance(Context) factory.
     */
    public AlbumLoader(Context context) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, MediaQuery.selection(null),
                MediaQuery.selectionArgs(null), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public Cursor loadInBackground() {
        Cursor media = super.loadInBackground();
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        long total = 0;
        if (media != null) {
            try {
                while (media.moveToNext()) {
                    String bucketId = media.getString(1);
                    String path = media.getString(3);
                    if (allCover == null) {
                        allCover = path;
                    }
                    total++;
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        buckets.put(bucketId, new Object[]{0L, bucketId, media.getString(2), path, 1L});
                    } else {
                        row[4] = (Long) row[4] + 1;
                    }
                }
            } finally {
                media.close();
            }
        }
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        albums.addRow(new Object[]{-1L, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total});
        long rowId = 0;
        for (Object[] row : buckets.values()) {
            row[0] = rowId++;
            albums.addRow(row);
        }
        return albums;
    }
}
