/*
 * View binding for the tab_item_community layout. inflate creates the view and optionally attaches
 * it. bind then looks up the tab_title CheckedTextView under the root and wraps both, failing with
 * the missing view's resource name if that view is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class TabItemBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CheckedTextView titleTv;
    private TabItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckedTextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static TabItemBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, finding the view returns from inside it, while break missingId
        // jumps to the error path with id already set.
        missingId:
        {
            id = R.id.tab_title;
            CheckedTextView titleTv = rootView.findViewById(R.id.tab_title);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new TabItemBinding((RelativeLayout) rootView, titleTv);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.tab_item_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
