/*
 * Holds the tab title view of a commodity tab item layout, found by id without the data-binding
 * runtime. inflate creates the layout detached and passes its root to bind. bind requires the root
 * to be a RelativeLayout and throws a NullPointerException naming the id when the title view is
 * absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.ghyx.game.R;

public final class TabItemCommodityBinding {
    private final RelativeLayout rootView;

    public final CheckedTextView tabTitle;

    private TabItemCommodityBinding(RelativeLayout rootView,
            CheckedTextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TabItemCommodityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static TabItemCommodityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the new root, not the parent, is returned; a true flag then
        // adds it to the parent, which must be non-null.
        View root = inflater.inflate(R.layout.tab_item_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabItemCommodityBinding bind(View rootView) {
        // Breaks out with the id of the missing view.
        int id;
        missingId: {
            // There is only one lookup, so a break always leaves id set to the title view's id for
            // the message.
            id = R.id.tab_title;
            CheckedTextView tabTitle = rootView.findViewById(id);
            if (tabTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a RelativeLayout.
            return new TabItemCommodityBinding((RelativeLayout) rootView, tabTitle);
        }
        // Converts the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
