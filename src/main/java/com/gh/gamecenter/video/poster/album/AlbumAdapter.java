/*
 * Binds each album row of a cursor to a list item showing the album's display name, its media
 * count and a cover image loaded from the cover file path. It reads every value through
 * Album.valueOf on the current cursor row, so the cursor must be positioned by the CursorAdapter
 * before bindView runs.
 */
package com.gh.gamecenter.video.poster.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

import java.io.File;
import com.zhihu.matisse.internal.entity.Album;

/**
 * A {@link CursorAdapter} listing albums.
 */
public final class AlbumAdapter extends CursorAdapter {
    public AlbumAdapter(Context context) {
        // Starts with no cursor, so the list is empty until a cursor is swapped in.
        super(context, null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.photo_poster_albums_item, viewGroup, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.valueOf(cursor);
        TextView albumName = view.findViewById(R.id.album_name);
        albumName.setText(album.getDisplayName(context));
        TextView itemCount = view.findViewById(R.id.album_media_count);
        itemCount.setText(String.valueOf(album.getCount()));
        SimpleDraweeView imageView = view.findViewById(R.id.album_cover);
        // The cover is loaded as a file URI, so getCoverPath must name a local file path.
        imageView.setImageURI(Uri.fromFile(new File(album.getCoverPath())));
    }
}
