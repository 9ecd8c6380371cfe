/*
 * Backs a three-column photo grid with a media cursor and tracks a single selected photo. Each
 * bound position is recorded in selectedUris, with a null value for unselected and the item's
 * content URI for selected. Tapping a cell toggles its checkbox, stores or clears its URI, then
 * clears every other selected entry and refreshes those cells. As a result, at most one entry
 * holds a URI after any tap. getFirstSelectedPath turns that URI into a file path for the hosting
 * fragment.
 */
package com.gh.gamecenter.video.poster.album;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gh.gamecenter.databinding.PhotoPosterItemBinding;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

public final class PhotoPosterAdapter extends RecyclerViewCursorAdapter<PhotoPosterViewHolder> {
    private final int itemSize;
    /**
     * Keyed by adapter position as seen at bind time. A null value means not selected, and a new
     * cursor needs a new adapter because old positions would map to other photos.
     */
    public final HashMap<Integer, Uri> selectedUris;

    public PhotoPosterAdapter() {
        super(null);

        selectedUris = new HashMap<>();

        HaloApp haloApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
        haloApp.getApplication();
        Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance().application");
        Resources resources = haloApp.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "HaloApp.getInstance().application.resources");
        // Thumbnails are requested at one third of the screen width to match the three-column
        // grid, for example 1080 px wide gives 360 px cells.
        itemSize = resources.getDisplayMetrics().widthPixels / 3;
    }

    @Nullable
    public final String getFirstSelectedPath() {
        // HashMap order is unspecified, but the tap handler keeps at most one non-null value, so
        // the first non-null one is the only one.
        for (Map.Entry<Integer, Uri> uri: selectedUris.entrySet()) {
            if (uri.getValue() != null) {
                HaloApp haloApp = HaloApp.getInstance();
                Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
                haloApp.getApplication();
                // Resolves the content URI to a filesystem path through PathUtils. Null comes back
                // only when nothing is selected.
                return PathUtils.getPath(haloApp, uri.getValue());
            }
        }

        return null;
    }

    @Override
    protected void onBindViewHolder(@NonNull PhotoPosterViewHolder holder, Cursor cursor, int position) {
        // Init default selected status
        if (selectedUris.get(position) == null) {
            // Records the position so that later taps can find and clear it; an existing selection
            // for the position is left intact.
            selectedUris.put(position, null);
        }

        Item item = Item.valueOf(cursor);

        HaloApp haloApp = HaloApp.getInstance();
        haloApp.getApplication();
        SelectionSpec.getInstance().imageEngine.loadThumbnail(haloApp, itemSize, null, holder.getBinding().posterIv, item.getContentUri());
        // The checked state comes from the map rather than from the recycled view, so reused
        // holders show the right state.
        holder.getBinding().checkBox.setChecked(selectedUris.get(position) != null);
        // The checkbox ignores its own touches, and the whole cell handles the tap instead, so
        // there is a single toggle path.
        holder.getBinding().checkBox.setClickable(false);
        holder.itemView.setOnClickListener(v -> {
            holder.getBinding().checkBox.setChecked(!holder.getBinding().checkBox.isChecked());
            // Toggling an already checked cell stores null, so tapping the selected photo
            // deselects it.
            selectedUris.put(position, holder.getBinding().checkBox.isChecked() ? item.getContentUri() : null);

            // Only one item can stay selected
            for(Map.Entry<Integer, Uri> uri: selectedUris.entrySet()) {
                // Every key here is already in the map, so the loop only replaces values and never
                // adds entries. Each cleared cell is rebound to uncheck its box.
                if (uri.getValue() != null && uri.getKey() != position) {
                    selectedUris.put(uri.getKey(), null);
                    notifyItemChanged(uri.getKey());
                }
            }

        });

    }

    @NonNull
    @Override
    public PhotoPosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_poster_item, parent, false);
        PhotoPosterItemBinding binding = PhotoPosterItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "PhotoPosterItemBinding.bind(view)");

        return new PhotoPosterViewHolder(binding);
    }


    @Override
    protected int getItemViewType(int position, Cursor cursor) {
        // All cells share one layout, so a single view type is reported.
        return 0;
    }
}
