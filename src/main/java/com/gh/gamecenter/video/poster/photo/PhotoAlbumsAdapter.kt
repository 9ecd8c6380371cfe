/*
 * Shows each row of an album cursor as a list entry with the album's display name, a count and a
 * cover loaded from a file path. The cursor starts null and is supplied later through the
 * CursorAdapter base.
 */
package com.gh.gamecenter.video.poster.photo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ghyx.game.R
import com.zhihu.matisse.internal.entity.Album
import java.io.File

/**
 * Describe: album list
 */
class PhotoAlbumsAdapter(context: Context) : CursorAdapter(context, null) {
    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.photo_poster_albums_item, parent, false)
    }

    override fun bindView(view: View, context: Context, cursor: Cursor?) {
        // Album.valueOf reads whatever row the cursor is positioned on, so this relies on the base
        // adapter moving the cursor before each bindView call.
        val album = Album.valueOf(cursor)
        view.findViewById<TextView>(com.ghyx.game.R.id.album_name).text = album.getDisplayName(context)
        view.findViewById<TextView>(com.ghyx.game.R.id.album_media_count).text = album.c().toString()
        view.findViewById<SimpleDraweeView>(com.ghyx.game.R.id.album_cover).setImageURI(Uri.fromFile(File(album.b())))
    }
}
