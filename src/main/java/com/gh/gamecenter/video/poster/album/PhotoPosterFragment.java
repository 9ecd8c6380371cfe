/*
 * Shows the photos of one album in a three-column grid and reports which photo the user picked.
 * loadAlbum starts an AlbumMediaCollection loader for the given album, with this fragment as its
 * callback. The loader then delivers a cursor through onAlbumMediaLoad, and that cursor is swapped
 * into a PhotoPosterAdapter. getSelectedPath asks the current adapter for its single selected
 * photo's path. Both public calls do nothing, or return null, when the fragment is not attached.
 */
package com.gh.gamecenter.video.poster.album;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.FragmentPhotoPosterBinding;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;
import com.zhihu.matisse.internal.entity.Album;

public final class PhotoPosterFragment extends BaseFragment<Object> implements AlbumMediaCollection.AlbumMediaCallbacks {
    private AlbumMediaCollection presenter;

    private FragmentPhotoPosterBinding binding;
    private PhotoPosterAdapter adapter;
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_poster;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is made in onCreate from the view the base fragment keeps in mCachedView, so
        // that view must already exist by this point.
        binding = FragmentPhotoPosterBinding.bind(mCachedView);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentPhotoPosterBinding.bind(mCachedView)");
        ViewModel viewModel = ViewModelProviders.of(this).get(PhotoPosterViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…terViewModel::class.java)");

        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The three columns and the 2 dp gaps must match the adapter, which sizes thumbnails at
        // one third of the screen width.
        binding.recyclerView.addItemDecoration(new MediaGridInset(3, CommonUtilsKt.dpToPxFromApp(2f), false));

        adapter = new PhotoPosterAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAlbumMediaLoad(final Cursor cursor) {
        // Swapping the cursor refreshes the grid with the loaded album's media; a reset clears it
        // with a null cursor.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        adapter.swapCursor(null);
    }

    /**
     * @return path of the selected photo, or null if none is selected or the fragment is not added
     */
    public final @Nullable String getSelectedPath() {
        // Without this check, the call could run before onCreate has created the adapter or after
        // the fragment has been detached.
        if (!isAdded()) {
            return null;
        }

        return adapter.getFirstSelectedPath();
    }

    public final void loadAlbum(@NonNull Album album) {
        if (!isAdded()) {
            return;
        }

        if (presenter != null) {
            // When switching albums, the old loader is torn down and a fresh adapter replaces the
            // old one. The old selectedUris were keyed by positions in the previous album's cursor
            // and would point at the wrong photos.
            presenter.onDestroy();
            adapter = new PhotoPosterAdapter();
            binding.recyclerView.setAdapter(adapter);
        }
        presenter = new AlbumMediaCollection();
        // The collection must be created with the activity and this callback before load is
        // called, because load reports back through that callback.
        presenter.onCreate(requireActivity(), this);
        presenter.load(album);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Empties the view cache if one exists; it is called from onDestroyView.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
