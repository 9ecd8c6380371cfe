/*
 * Shows local images or videos from an album in a three-column grid and returns the user's
 * selection to the hosting activity. onCreate reads the media type and maximum count from the
 * arguments and builds a LocalMediaAdapter. The adapter's selection callback keeps the preview and
 * confirm buttons and the counter in step. loadAlbum starts an AlbumMediaCollection, which reports
 * back through onAlbumMediaLoad and onAlbumMediaReset; these swap the adapter's cursor. Confirm
 * packs the selected items into a result Intent, sets RESULT_OK and finishes the activity. binding
 * is set in getInflatedLayout and must exist before onCreate touches it.
 */
package com.gh.gamecenter.qa.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.Md5Utils;
import com.gh.common.view.GridSpacingItemDecoration;
import com.gh.gamecenter.databinding.LocalMediaFragmentBinding;
import com.gh.gamecenter.entity.LocalVideoEntity;
import com.ghyx.game.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Implementing AlbumMediaCallbacks lets this fragment receive the cursors that loader produces.
 */
public final class LocalMediaFragment extends BaseFragment<Object> implements AlbumMediaCollection.AlbumMediaCallbacks {

    /**
     * Only ever cleared here; nothing shown fills it.
     */
    private HashMap viewCache;
    /**
     * Stays "" until onCreate reads the "type" argument. It is then compared against
     * LocalMediaActivity.MediaType values.
     */
    public String mediaType = "";
    public LocalMediaAdapter adapter;
    /**
     * Stays null until loadAlbum, and is replaced on every loadAlbum call.
     */
    private AlbumMediaCollection loader;
    public LocalMediaFragmentBinding binding;

    /**
     * Used from the anonymous callbacks. It throws UninitializedPropertyAccessException, rather
     * than returning null, when the adapter has not been built yet.
     */
    public static final LocalMediaAdapter requireAdapter(final LocalMediaFragment fragment) {
        final LocalMediaAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return adapter;
    }

    /**
     * Throws the same way when getInflatedLayout has not yet assigned the binding.
     */
    public static final LocalMediaFragmentBinding requireBinding(final LocalMediaFragment fragment) {
        final LocalMediaFragmentBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return binding;
    }

    @Override
    protected View getInflatedLayout() {
        // Inflated without a parent and not attached, so only the returned root reaches the
        // caller.
        LocalMediaFragmentBinding inflate = LocalMediaFragmentBinding.inflate(LayoutInflater.from(this.requireContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentLocalMediaBindin\u2026eContext()), null, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
        return root;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    // Called when the album media cursor is reset
    @Override
    public void onAlbumMediaReset() {
        // Swapping in null makes the adapter drop its old cursor when the loader resets it.
        final RecyclerViewCursorAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        adapter.swapCursor((Cursor)null);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-null result is forwarded as RESULT_OK and the activity finishes; requestCode and
        // resultCode are not checked. A null intent leaves the screen open.
        if (intent != null) {
            this.requireActivity().setResult(Activity.RESULT_OK, intent);
            this.requireActivity().finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        String mediaType;
        // Missing arguments and a missing "type" key both produce an empty media type.
        if (arguments == null || (mediaType = arguments.getString("type")) == null) {
            mediaType = "";
        }
        this.mediaType = mediaType;
        // The binding must already have been assigned by getInflatedLayout; otherwise this throws.
        final LocalMediaFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final TextView previewTv = binding.previewTv;
        Intrinsics.checkNotNullExpressionValue(previewTv, "mBinding.previewTv");
        final String mediaType2 = this.mediaType;
        final LocalMediaActivity.MediaType image = LocalMediaActivity.MediaType.IMAGE;
        // The preview button is hidden for image picking and visible for any other type.
        CommonUtilsKt.setGoneIf(previewTv, Intrinsics.areEqual(mediaType2, image.getValue()));
        final LocalMediaFragmentBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final TextView reuseNoneDataTv = binding2.reuseNoneDataTv;
        Intrinsics.checkNotNullExpressionValue(reuseNoneDataTv, "mBinding.reuseTvNoneData");
        reuseNoneDataTv.setText("\u6682\u65e0\u6570\u636e~");
        final LocalMediaFragmentBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final RecyclerView listRv = binding3.listRv;
        Intrinsics.checkNotNullExpressionValue(listRv, "mBinding.listRv");
        Context context = this.requireContext();
        // The grid has three columns, matching the span count given to GridSpacingItemDecoration
        // below.
        listRv.setLayoutManager(new GridLayoutManager(context, 3));
        final LocalMediaFragmentBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final RecyclerView listRv2 = binding4.listRv;
        // 4 dp is converted to pixels and used as the gap between cells.
        int pxFromApp = CommonUtilsKt.dpToPxFromApp(4.0f);
        listRv2.addItemDecoration(new GridSpacingItemDecoration(3, pxFromApp, false));
        final Bundle arguments3 = this.getArguments();
        Integer value;
        if (arguments3 != null) {
            // A missing "choose_max_count" key defaults to 1. A missing bundle yields null, which
            // the code below also turns into 1.
            value = arguments3.getInt("choose_max_count", 1);
        } else {
            value = null;
        }
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        final String mediaType3 = this.mediaType;
        int intValue;
        if (value != null) {
            intValue = value;
        } else {
            intValue = 1;
        }
        final String mEntrance = this.mEntrance;
        Intrinsics.checkNotNullExpressionValue(mEntrance, "mEntrance");
        // Updates the preview/confirm buttons and the counter whenever the selection changes
        this.adapter = new LocalMediaAdapter(context, mediaType3, intValue, mEntrance, new Function1<ArrayList<Item>, Unit>() {
            @Override
            public Unit invoke(final ArrayList<Item> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                final TextView previewTv = requireBinding(LocalMediaFragment.this).previewTv;
                Intrinsics.checkNotNullExpressionValue(previewTv, "mBinding.previewTv");
                // Example: with 2 of 9 items selected, both buttons are enabled, preview gets the
                // darker text colour, confirm is fully opaque, and the counter shows "(2/9)". With
                // none selected, both are disabled, preview turns light grey and confirm drops to
                // 0.6 alpha.
                previewTv.setEnabled(list.isEmpty() ^ true);
                final TextView confirmTv = requireBinding(LocalMediaFragment.this).confirmTv;
                Intrinsics.checkNotNullExpressionValue(confirmTv, "mBinding.confirmTv");
                confirmTv.setEnabled(list.isEmpty() ^ true);
                if (list.isEmpty()) {
                    requireBinding(LocalMediaFragment.this).previewTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_cccccc));
                    final TextView confirmTv2 = requireBinding(LocalMediaFragment.this).confirmTv;
                    Intrinsics.checkNotNullExpressionValue(confirmTv2, "mBinding.confirmTv");
                    confirmTv2.setAlpha(0.6f);
                }
                else {
                    requireBinding(LocalMediaFragment.this).previewTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_666666));
                    final TextView confirmTv3 = requireBinding(LocalMediaFragment.this).confirmTv;
                    Intrinsics.checkNotNullExpressionValue(confirmTv3, "mBinding.confirmTv");
                    confirmTv3.setAlpha(1.0f);
                }
                final TextView numTv = requireBinding(LocalMediaFragment.this).numTv;
                Intrinsics.checkNotNullExpressionValue(numTv, "mBinding.numTv");
                numTv.setText(new StringBuilder().append('(').append(list.size()).append('/').append(requireAdapter(LocalMediaFragment.this).getMaxCount()).append(')').toString());
                return Unit.INSTANCE;
            }
        });
        final LocalMediaFragmentBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final TextView numTv = binding5.numTv;
        Intrinsics.checkNotNullExpressionValue(numTv, "mBinding.numTv");
        // Seeds the counter before any selection exists. With the default maximum it reads
        // "(0/1)".
        numTv.setText(new StringBuilder().append("(0/").append(requireAdapter(this).getMaxCount()).append(')').toString());
        final LocalMediaFragmentBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final RecyclerView listRv3 = binding6.listRv;
        Intrinsics.checkNotNullExpressionValue(listRv3, "mBinding.listRv");
        listRv3.setAdapter(requireAdapter(this));
        final LocalMediaFragmentBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final SwipeRefreshLayout listRefresh = binding7.listRefresh;
        Intrinsics.checkNotNullExpressionValue(listRefresh, "mBinding.listRefresh");
        // Pull-to-refresh is turned off. onAlbumMediaLoad still clears any refreshing indicator.
        listRefresh.setEnabled(false);
        String publishContentType;
        // The tracking labels for the entry point and the media kind. They are fixed once here and
        // captured by both click listeners.
        if (Intrinsics.areEqual(this.mEntrance, "发帖子")) {
            publishContentType = "\u5e16\u5b50";
        }
        else if (Intrinsics.areEqual(this.mEntrance, "发提问帖")) {
            publishContentType = "\u63d0\u95ee\u5e16";
        }
        else {
            // Any entrance other than the two matched above gets this third label.
            publishContentType = "\u89c6\u9891\u5e16";
        }
        String publishMediaType;
        // Only an exact match with the IMAGE value gets the image label; every other type gets the
        // video label.
        if (Intrinsics.areEqual(this.mediaType, image.getValue())) {
            publishMediaType = "\u56fe\u7247";
        }
        else {
            publishMediaType = "\u89c6\u9891";
        }
        final LocalMediaFragmentBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        binding8.previewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final PreviewVideoActivity.PreviewLauncher companion = PreviewVideoActivity.Companion;
                final Context requireContext = LocalMediaFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The preview screen receives the adapter's current selection. It is started from
                // the activity with request code 100.
                final Intent intent = companion.createIntent(requireContext, requireAdapter(LocalMediaFragment.this).getSelectedItems());
                LocalMediaFragment.this.requireActivity().startActivityForResult(intent, 100);
                BbsTracker.INSTANCE.logPublishMedia("click_preview", publishContentType, publishMediaType);
            }
        });
        final LocalMediaFragmentBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        binding9.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                BbsTracker.INSTANCE.logPublishMedia("click_confirm", publishContentType, publishMediaType);
                final Intent intent = new Intent();
                // Only an exact match with the VIDEO value builds LocalVideoEntity objects.
                // Images, and any other type, take the Uri branch.
                if (Intrinsics.areEqual(LocalMediaFragment.this.mediaType, LocalMediaActivity.MediaType.VIDEO.getValue())) {
                    final ArrayList<LocalVideoEntity> list = new ArrayList<>();
                    for (final Item item : requireAdapter(LocalMediaFragment.this).getSelectedItems()) {
                        // Each content Uri is resolved to a filesystem path, which feeds both the
                        // id and the entity.
                        final String path = PathUtils.getPath(LocalMediaFragment.this.requireContext(), item.getContentUri());
                        // The id is the MD5 text of the path followed by the current millisecond
                        // count. Picking the same file again at another moment therefore yields a
                        // different id.
                        final String id = Md5Utils.md5Text(path) + System.currentTimeMillis();
                        // The format is the mime subtype, for example "video/mp4" gives "mp4".
                        final String format = LocalMediaFragment.this.getPathSegment(item.mimeType);
                        // Throws if PathUtils could not resolve a path for the Uri.
                        Intrinsics.checkNotNullExpressionValue(path, "path");
                        list.add(new LocalVideoEntity(id, path, null, item.getContentUri(), item.duration, format, item.size, 4, null));
                    }
                    // The whole list is stored under LocalVideoEntity's class name as the extra
                    // key.
                    intent.putExtra(LocalVideoEntity.class.getName(), list);
                }
                else {
                    final Iterable<Item> selectedItems = requireAdapter(LocalMediaFragment.this).getSelectedItems();
                    // The list is pre-sized to the selection's size, or to 10 when that size is
                    // not available.
                    final Collection<Uri> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                    for (final Item item : selectedItems) {
                        collection.add(item.getContentUri());
                    }
                    final List<Uri> uris = CollectionsKt.toList(collection);
                    // Images are returned as a list of content Uris under
                    // "extra_result_selection".
                    intent.putParcelableArrayListExtra("extra_result_selection", new ArrayList<>(uris));
                }
                // Both branches end by setting the result and closing the hosting activity.
                LocalMediaFragment.this.requireActivity().setResult(Activity.RESULT_OK, intent);
                LocalMediaFragment.this.requireActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the loader here keeps it from delivering cursors after the fragment is gone.
        final AlbumMediaCollection loader = this.loader;
        if (loader != null) {
            loader.onDestroy();
        }
    }

    // Called when the album media cursor has been loaded
    @Override
    public void onAlbumMediaLoad(final Cursor cursor) {
        // Besides swapping the cursor, this hides the empty, loading and no-connection views and
        // stops refreshing. The empty view stays hidden even when the cursor has no rows.
        final RecyclerViewCursorAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        adapter.swapCursor(cursor);
        final LocalMediaFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final LinearLayout reuseNoneDataLayout = binding.reuseNoneDataLayout;
        Intrinsics.checkNotNullExpressionValue(reuseNoneDataLayout, "mBinding.reuseNoneData");
        reuseNoneDataLayout.setVisibility(View.GONE);
        final LocalMediaFragmentBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final ViewDataBinding reuseLoadingBinding = binding2.reuseLoadingBinding;
        Intrinsics.checkNotNullExpressionValue(reuseLoadingBinding, "mBinding.reuseLlLoading");
        final View loadingView = reuseLoadingBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(loadingView, "mBinding.reuseLlLoading.root");
        loadingView.setVisibility(View.GONE);
        final LocalMediaFragmentBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final ViewDataBinding reuseNoConnectionBinding = binding3.reuseNoConnectionBinding;
        Intrinsics.checkNotNullExpressionValue(reuseNoConnectionBinding, "mBinding.reuseNoConnection");
        final View noConnectionView = reuseNoConnectionBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(noConnectionView, "mBinding.reuseNoConnection.root");
        noConnectionView.setVisibility(View.GONE);
        final LocalMediaFragmentBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        final SwipeRefreshLayout listRefresh = binding4.listRefresh;
        Intrinsics.checkNotNullExpressionValue(listRefresh, "mBinding.listRefresh");
        listRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache along with the destroyed view.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Returns the second "/"-separated part of mimeType, mimeType itself if none, or "" for null
    public final String getPathSegment(final String mimeType) {
        // Examples: "video/mp4" gives "mp4", "a/b/c" gives "b", "video" gives "video", and null
        // gives "".
        String segment = "";
        if (mimeType != null) {
            try {
                // A limit of 0 splits on every "/".
                final List<String> parts = StringsKt.split(mimeType, new String[]{"/"}, false, 0);
                segment = parts.size() >= 2 ? parts.get(1) : mimeType;
            } catch (Throwable e) {
            }
        }
        return segment;
    }

    public final void loadAlbum(final Album album) {
        Intrinsics.checkNotNullParameter(album, "album");
        // Any previous loader is destroyed before being replaced, so an older album cannot keep
        // calling back once a new one is chosen.
        final AlbumMediaCollection loader = this.loader;
        if (loader != null) {
            loader.onDestroy();
        }
        (this.loader = new AlbumMediaCollection()).onCreate(this.requireActivity(), this);
        final AlbumMediaCollection loader2 = this.loader;
        if (loader2 != null) {
            loader2.load(album);
        }
    }
}
