// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// One album (a media folder, or the "All" album of every item) read from an AlbumLoader row.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;

import com.zhihu.matisse.internal.loader.AlbumLoader;

public class Album {
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "All";

    private final String id;
    private final String coverPath;
    private final String displayName;
    private long count;

    public Album(String id, String coverPath, String displayName, long count) {
        this.id = id;
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.count = count;
    }

    public static Album valueOf(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_COVER_PATH)),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCount() {
        return count;
    }

    /** One more item for the "take a photo" cell of the All album. */
    public void addCaptureCount() {
        count++;
    }

    public String getDisplayName(Context context) {
        // Matisse reads the All name from its string resources through context; here it is always
        // the fixed "All" and context goes unused.
        return isAll() ? ALBUM_NAME_ALL : displayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }
}
