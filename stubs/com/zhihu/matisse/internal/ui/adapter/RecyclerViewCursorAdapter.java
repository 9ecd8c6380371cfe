// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// A RecyclerView adapter over a cursor with an _id column: binds row n to position n.
package com.zhihu.matisse.internal.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor cursor;
    private int rowIdColumn = -1;

    protected RecyclerViewCursorAdapter(Cursor cursor) {
        setHasStableIds(true);
        swapCursor(cursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isDataValid(cursor) || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        onBindViewHolder(holder, cursor, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (!isDataValid(cursor) || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return getItemViewType(position, cursor);
    }

    @Override
    public int getItemCount() {
        return isDataValid(cursor) ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(cursor) || !cursor.moveToPosition(position)) {
            // Matisse's adapter throws IllegalStateException here for an invalid cursor or
            // position; this stub returns NO_ID.
            return RecyclerView.NO_ID;
        }
        return cursor.getLong(rowIdColumn);
    }

    public void swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        rowIdColumn = newCursor == null ? -1 : newCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
        // On a null cursor Matisse calls notifyItemRangeRemoved over the old count; this stub
        // always calls notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return cursor;
    }

    private static boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
