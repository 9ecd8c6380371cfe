/*
 * Wraps a modal ListPopupWindow as an album chooser that spans the full screen width. The caller
 * supplies the cursor adapter, the anchor view and the selection and dismiss listeners, and then
 * calls show. Clicking a row first dismisses the popup and then passes the click on to the stored
 * OnItemSelectedListener. A ListPopupWindow has no selection event of its own, so the item click
 * is turned into a selection.
 */
package com.gh.gamecenter.video.poster.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;

import com.ghyx.game.R;

/**
 * Popup window style:
 * width matches the screen width
 */
public final class AlbumPopupWindow {
    private final Context context;
    @SuppressLint("ResourceType")
    public ListPopupWindow popupWindow;
    @Nullable
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public AlbumPopupWindow(@NonNull Context context) {
        this.context = context;
        popupWindow = new ListPopupWindow(context, null, R.style.PosterListPopupWindow);

        popupWindow.setModal(true);
        // Content width is the display width in pixels, so the list fills the screen horizontally.
        popupWindow.setContentWidth(context.getResources().getDisplayMetrics().widthPixels);

        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissing before the callback means the listener sees the popup already closed, for
            // example when it loads the chosen album.
            popupWindow.dismiss();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });

        Drawable background = new ColorDrawable(context.getResources().getColor(R.color.text_28282E));
        popupWindow.setBackgroundDrawable(background);
    }

    public final AdapterView.OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public final void setAdapter(@NonNull CursorAdapter adapter) {
        popupWindow.setAdapter(adapter);
    }

    public final void setOnDismissListener(@NonNull PopupWindow.OnDismissListener listener) {
        this.popupWindow.setOnDismissListener(listener);
    }

    /**
     * Null is accepted and simply stops clicks from being forwarded.
     */
    public final void setItemSelectedListener(AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public final void setAnchorView(View view) {
        popupWindow.setAnchorView(view);
    }

    public final void show(int height) {
        // A height of zero or less keeps whatever height the popup already has, so show(0) is a
        // plain show.
        if (height > 0) {
            popupWindow.setHeight(height);
        }
        popupWindow.show();
    }
}
