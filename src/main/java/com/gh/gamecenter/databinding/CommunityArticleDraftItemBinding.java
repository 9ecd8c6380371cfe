package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.ArticleDraftEntity;
import com.ghyx.game.R;

public abstract class CommunityArticleDraftItemBinding extends ViewDataBinding {
    /**
     * Holds the draft bound to this item; subclasses set it in setDraft and read it when binding.
     */
    protected ArticleDraftEntity mDraft;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView authorTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    // protected constructor
    protected CommunityArticleDraftItemBinding(@Nullable final Object bindingComponent,
        @NonNull final View root, final int localFieldCount, @NonNull final TextView titleTv,
        @NonNull final TextView authorTv, @NonNull final TextView timeTv,
        @NonNull final ConstraintLayout rootLayout) {
        // Fields are assigned after super, so ViewDataBinding setup does not see them.
        super(bindingComponent, root, localFieldCount);
        // allocate instance fields
        this.titleTv=titleTv;
        this.authorTv=authorTv;
        this.timeTv=timeTv;
        this.rootLayout=rootLayout;
    }

    @NonNull
    public static CommunityArticleDraftItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static CommunityArticleDraftItemBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The cast fails unless the view comes from community_article_draft_item.
        return (CommunityArticleDraftItemBinding)ViewDataBinding.bind(component, view, R.layout.community_article_draft_item
        );
    }

    /**
     * Implemented by the concrete binding, which stores the draft and schedules a rebind.
     */
    public abstract void setDraft(@Nullable ArticleDraftEntity draft);
}
