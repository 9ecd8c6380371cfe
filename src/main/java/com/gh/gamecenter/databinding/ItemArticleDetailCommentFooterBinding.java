package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the footer row in the comment list. It has no variables, so it only gives
 * access to the views.
 */
public abstract class ItemArticleDetailCommentFooterBinding extends ViewDataBinding {

    @NonNull
    public final TextView footerText;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The local field count is passed through unchanged. The concrete binding passes 0 because
     * nothing here is observed.
     */
    protected ItemArticleDetailCommentFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView footerText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
        this.progressBar = progressBar;
    }

}
