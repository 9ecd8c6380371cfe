/*
 * Hosts the three-column photo grid and feeds it media from one album at a time. loadAlbum starts
 * an AlbumMediaCollection whose callbacks swap cursors into the adapter, and getSelectedPath reads
 * the chosen item back out through that adapter.
 */
package com.gh.gamecenter.video.poster.photo

import android.database.Cursor
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.FragmentPhotoPosterBinding
import com.ghyx.game.R
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import com.zhihu.matisse.internal.ui.widget.MediaGridInset

class PhotoPosterFragment : BaseFragment<Any>(), AlbumMediaCollection.AlbumMediaCallbacks {
    private lateinit var binding: FragmentPhotoPosterBinding
    private lateinit var viewModel: PhotoPosterViewModel
    private var albumMediaCollection: AlbumMediaCollection? = null
    private lateinit var adapter: PhotoPosterAdapter

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds to mCachedView, which the base fragment must have set before this point.
        binding = FragmentPhotoPosterBinding.bind(mCachedView)
        viewModel = ViewModelProviders.of(this).get(PhotoPosterViewModel::class.java)

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(MediaGridInset(3, dpToPx(2f), false))
            // The fragment's own adapter field is set first so that the cursor callbacks and
            // getSelectedPath can reach it, then the same instance is given to the RecyclerView.
            this@PhotoPosterFragment.adapter = PhotoPosterAdapter()
            adapter = this@PhotoPosterFragment.adapter
        }
    }

    override fun onAlbumMediaReset() {
        adapter.swapCursor(null)
    }

    override fun onAlbumMediaLoad(cursor: Cursor?) {
        adapter.swapCursor(cursor)
    }

    /**
     * Does nothing while the fragment is not added. Otherwise the previous collection is destroyed
     * before a new one is created, so only one collection is held at a time.
     */
    fun loadAlbum(album: Album) {
        if (isAdded) {
            albumMediaCollection?.onDestroy()
            albumMediaCollection = AlbumMediaCollection()
            albumMediaCollection?.onCreate(requireActivity(), this)
            albumMediaCollection?.load(album)
        }
    }

    override fun getLayoutId() = R.layout.fragment_photo_poster

    fun getSelectedPath(): String? {
        return if (isAdded) {
            adapter.getSelectedPath()
        } else {
            null
        }
    }

}
