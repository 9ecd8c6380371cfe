/*
 * View binding for the layout_forum_activity_category_item layout, whose root is itself a
 * CheckedTextView. inflate creates the view, attaches it if asked, and passes it to bind, which
 * wraps that single view as both the root and checkedTextView.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class CheckedCategoryItemBinding {
    @NonNull
    private final CheckedTextView rootView;
    @NonNull
    public final CheckedTextView checkedTextView;
    private CheckedCategoryItemBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView checkedTextView) {
        this.rootView = rootView;
        this.checkedTextView = checkedTextView;
    }

    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }
    @NonNull
    public static CheckedCategoryItemBinding bind(@NonNull View rootView) {
        // The explicit check fails fast with a NullPointerException naming rootView, even when a
        // caller ignores the @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a CheckedTextView makes this cast throw ClassCastException.
        CheckedTextView checkedTextView = (CheckedTextView) rootView;
        return new CheckedCategoryItemBinding((CheckedTextView) rootView, checkedTextView);
    }
    @NonNull
    public static CheckedCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckedCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_forum_activity_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
