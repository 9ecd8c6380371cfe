/*
 * Wraps the dialog_quick_login layout: it inflates the layout or takes an already inflated root,
 * looks up the login button, close icon and description text by id, and hands them out as final
 * fields. inflate calls inflateWithParent, which calls bind. bind is the only place that checks
 * the views, so every path fails the same way when one is missing. The fields are set once in the
 * private constructor and never change.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ghyx.game.R;

/**
 * View binding for the quick login dialog; the root is a FrameLayout.
 */
public final class DialogQuickLoginBinding {

    /**
     * The root handed to bind, returned by getRoot; callers show or attach this view.
     */
    private final FrameLayout rootView;

    public final TextView loginBtn;

    public final ImageView closeIv;

    public final TextView descTv;

    private DialogQuickLoginBinding(FrameLayout rootView,
                                    TextView loginBtn,
                                    ImageView closeIv,
                                    TextView descTv) {
        this.rootView = rootView;
        this.loginBtn = loginBtn;
        this.closeIv = closeIv;
        this.descTv = descTv;
    }

    public static DialogQuickLoginBinding inflate(LayoutInflater inflater) {
        // Inflates detached, so the caller adds the root to a window or parent.
        return inflateWithParent(inflater, null, false);
    }

    public static DialogQuickLoginBinding inflateWithParent(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attached) {
        // Inflates with attach set to false so the root is the inflated view itself and not the
        // parent; it is added by hand below.
        View root = inflater.inflate(R.layout.dialog_quick_login, parent, false);
        if (attached) {
            // With attached set to true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the three views in a fixed order, each step nested inside the previous null check,
     * so the first missing view stops the chain with its id left in id. Example: if changeLoginBtn
     * is present but closeIv is absent, id is R.id.closeIv when the exception is built.
     */
    public static DialogQuickLoginBinding bind(View rootView) {
        // The login button field is backed by the changeLoginBtn ID.
        int id = R.id.changeLoginBtn;
        TextView loginBtn = rootView.findViewById(R.id.changeLoginBtn);
        if (loginBtn != null) {
            id = R.id.closeIv;
            ImageView closeIv = rootView.findViewById(R.id.closeIv);
            if (closeIv != null) {
                id = R.id.descTv;
                TextView descTv = rootView.findViewById(R.id.descTv);
                if (descTv != null) {
                    // The cast assumes the layout root is a FrameLayout; another root type throws
                    // ClassCastException.
                    return new DialogQuickLoginBinding((FrameLayout) rootView, loginBtn, closeIv,
                            descTv);
                }
            }
        }
        // id holds the first view ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view that bind received, now typed as FrameLayout.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
