/*
 * Binds a cursor of media items into grid cells, each with a preview and a check view, and lets at
 * most one item be checked at a time. The selection lives in selectedUris, keyed by adapter
 * position. getSelectedPath turns the checked entry into a file path.
 */
package com.gh.gamecenter.video.poster.photo

import android.database.Cursor
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.PhotoPosterItemBinding
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter
import com.zhihu.matisse.internal.utils.PathUtils

/**
 * Describe: single selected
 */
class PhotoPosterAdapter : RecyclerViewCursorAdapter<RecyclerView.ViewHolder>(null) {

    /**
     * A third of the screen width, used as the preview size to match the fragment's three-column
     * grid.
     */
    private val itemWidth = HaloApp.getInstance().application.resources.displayMetrics.widthPixels / 3

    /**
     * Maps adapter position to its chosen Uri. A null value means the position has been bound but
     * is not selected.
     */
    private val selectedUris = hashMapOf<Int, Uri?>()

    override fun a(holder: RecyclerView.ViewHolder?, cursor: Cursor?, position: Int) {
        bindItem((holder as PhotoPosterItemViewHolder), cursor, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int, cursor: Cursor?): Int {
        return 0
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): PhotoPosterItemViewHolder {
        val binding = PhotoPosterItemBinding.bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.photo_poster_item, parent, false))
        return PhotoPosterItemViewHolder(binding)
    }

    protected fun bindItem(holder: PhotoPosterItemViewHolder, cursor: Cursor?, position: Int) {
        // This records the position with a null value if it is absent, or if the Uri kept for it
        // belongs to a different item, as happens after a new cursor is swapped in.
        val item = Item.valueOf(cursor)
        if (selectedUris[position] != item.a()) {
            selectedUris[position] = null
        }

        val selectionSpec = SelectionSpec.a()
        selectionSpec.q.a(HaloApp.getInstance().application, itemWidth, null, holder.binding.preview, item.a())
        holder.binding.checkView.isChecked = selectedUris[position] != null
        // The whole cell handles the click, so the check view must not consume it.
        holder.binding.checkView.isClickable = false
        holder.itemView.setOnClickListener {
            holder.binding.checkView.isChecked = !holder.binding.checkView.isChecked
            val selectedUri = if (holder.binding.checkView.isChecked) item.a() else null
            selectedUris[position] = selectedUri
            // Clears every other selected position and redraws it. For example, with position 2
            // checked, a click on position 5 stores 5's Uri, then this loop nulls 2 and refreshes
            // it, leaving only 5. Only existing keys are reassigned inside the loop, so the map's
            // structure does not change while it is iterated.
            for (entry in selectedUris.entries) {
                if (entry.value != null && entry.key != position) {
                    selectedUris[entry.key] = null
                    notifyItemChanged(entry.key)
                }
            }
        }
    }

    /**
     * Returns the path of the first non-null entry, which is the single checked item, or null when
     * nothing is checked.
     */
    fun getSelectedPath(): String? {
        selectedUris.entries.forEach { entry ->
            entry.value?.run {
                return PathUtils.getPath(HaloApp.getInstance().application, this)
            }
        }
        return null
    }

}
