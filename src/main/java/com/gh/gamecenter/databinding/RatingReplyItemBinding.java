package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.ghyx.game.R;

/**
 * Binding for rating_reply_item, with a single entity variable.
 */
public abstract class RatingReplyItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final SimpleDraweeView avatarIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView likeTv;

    @NonNull
    public final AvatarBorderView avatarBorder;

    @NonNull
    public final TextView replyTv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final CheckedTextView likeCheckView;

    /**
     * This is set only through the abstract setEntity. The getter below returns whatever was last
     * set, which may be null.
     */
    @Bindable
    protected RatingReplyEntity entity;

    /**
     * divider is accepted but not stored, so it cannot be reached from this binding.
     */
    protected RatingReplyItemBinding(Object _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     ConstraintLayout rootLayout,
                                     TextView nameTv,
                                     View divider,
                                     TextView timeTv,
                                     SimpleDraweeView avatarIv,
                                     TextView contentTv,
                                     TextView likeTv,
                                     AvatarBorderView avatarBorder,
                                     TextView replyTv,
                                     TextView deleteTv,
                                     CheckedTextView likeCheckView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameTv = nameTv;
        this.timeTv = timeTv;
        this.avatarIv = avatarIv;
        this.contentTv = contentTv;
        this.likeTv = likeTv;
        this.avatarBorder = avatarBorder;
        this.replyTv = replyTv;
        this.deleteTv = deleteTv;
        this.likeCheckView = likeCheckView;
    }

    /**
     * This returns the stored field without triggering any rebind.
     */
    public RatingReplyEntity getEntity() {
        return entity;
    }

    @NonNull
    public static RatingReplyItemBinding from(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingReplyItemBinding bind(@NonNull View root,
                                              @Nullable Object bindingComponent) {
        // The cast fails unless root was inflated from rating_reply_item.
        return (RatingReplyItemBinding) bind(bindingComponent, root, R.layout.rating_reply_item);
    }

    public abstract void setEntity(@Nullable RatingReplyEntity entity);
}
