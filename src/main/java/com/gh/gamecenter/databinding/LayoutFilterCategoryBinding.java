/*
 * Holds typed references to the views of the filter-category layout, found by resource id rather
 * than through data binding. bind looks up each required view and builds the holder. Both inflate
 * overloads inflate the layout and pass its root to bind. The root must be a LinearLayout, since
 * bind casts it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutFilterCategoryBinding {
    private final LinearLayout rootView;

    public final View backgroundView;

    public final LinearLayout closeContainer;

    public final FlexboxLayout flexboxLayout;

    private LayoutFilterCategoryBinding(LinearLayout rootView, View backgroundView, LinearLayout closeContainer, ImageView closeIv, FlexboxLayout flexboxLayout) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.closeContainer = closeContainer;
        this.flexboxLayout = flexboxLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutFilterCategoryBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, checked in the order background, closeContainer,
        // closeIv, flexboxLayout. When any lookup returns null, control falls through to the
        // exception, which names that view's resource.
        id = R.id.background;
        View backgroundView = rootView.findViewById(id);
        if (backgroundView != null) {
            id = R.id.closeContainer;
            LinearLayout closeContainer = rootView.findViewById(id);
            if (closeContainer != null) {
                id = R.id.closeIv;
                ImageView closeIv = rootView.findViewById(id);
                if (closeIv != null) {
                    id = R.id.flexboxLayout;
                    FlexboxLayout flexboxLayout = rootView.findViewById(id);
                    if (flexboxLayout != null) {
                        return new LayoutFilterCategoryBinding((LinearLayout) rootView, backgroundView,
                                closeContainer, closeIv, flexboxLayout);
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutFilterCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFilterCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so parent must be non-null
        // whenever attachToParent is true; a given parent still supplies layout params.
        // inflate(inflater) passes a null parent and false.
        View root = inflater.inflate(R.layout.layout_filter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
