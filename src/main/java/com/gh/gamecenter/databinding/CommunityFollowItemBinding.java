package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.ghyx.game.R;

/**
 * Base binding for the community follow item; the concrete subclass supplies setPersonalHistory
 * and the binding logic.
 */
public abstract class CommunityFollowItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionTv;

    @NonNull
    public final SimpleDraweeView avatarIv;

    @NonNull
    public final SimpleDraweeView bannerIv;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final SimpleDraweeView coverIv;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SimpleDraweeView logoIv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView tagTv;

    @NonNull
    public final TextView timeTv;

    protected PersonalHistoryEntity personalHistory;

    /**
     * Parameter order must match the generated subclass call; both extra layout parameters are
     * accepted but never stored.
     */
    protected CommunityFollowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView _timeTv, SimpleDraweeView _avatarIv, TextView _nameTv, ImageView _arrowIv, ConstraintLayout container,
                                         ConstraintLayout _extraLayout, TextView _tagTv, SimpleDraweeView _logoIv, TextView _contentTv, SimpleDraweeView _coverIv,
                                         TextView _countTv, TextView _statusTv, SimpleDraweeView _bannerIv, RelativeLayout _extraLayout1,
                                         TextView _actionTv1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = _nameTv;
        this.avatarIv = _avatarIv;
        this.timeTv = _timeTv;
        this.arrowIv = _arrowIv;
        // Only this assignment takes an unprefixed parameter name, so reordering or renaming
        // parameters here is easy to get wrong.
        this.container = container;
        this.tagTv = _tagTv;
        this.logoIv = _logoIv;
        this.contentTv = _contentTv;
        this.coverIv = _coverIv;
        this.countTv = _countTv;
        this.statusTv = _statusTv;
        this.bannerIv = _bannerIv;
        this.actionTv = _actionTv1;
    }

    public static CommunityFollowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityFollowItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the binding lookup reject a view that was inflated from another
        // layout.
        return (CommunityFollowItemBinding) bind(component, view, R.layout.community_follow_item);
    }

    /**
     * Passing null is allowed; the implementation decides how the views show an empty history.
     */
    public abstract void setPersonalHistory(@Nullable PersonalHistoryEntity personalHistory);
}
