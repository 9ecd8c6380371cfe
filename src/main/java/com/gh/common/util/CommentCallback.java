/*
 * Lets a comment list answer which item sits at a position and redraw that row.
 */
package com.gh.common.util;

/**
 * The list side of a comment synced back from its detail page (see
 * {@link ActivityResultHelper#syncFieldsFromIntent}): which comment sits at a position, and the
 * redraw of a changed row. Implement getComment or getCommentAt.
 */
public interface CommentCallback<T> {

    void onItemChanged(int position);

    default T getComment(int position) {
        return null;
    }

    default T getCommentAt(int position) {
        return null;
    }

    /**
     * Asks getComment first and tries getCommentAt only when that returns null; with neither
     * overridden, the result is null.
     */
    default T getData(int position) {
        T comment = getComment(position);
        return comment != null ? comment : getCommentAt(position);
    }

    default void onDataChanged(int position) {
        onItemChanged(position);
    }
}
