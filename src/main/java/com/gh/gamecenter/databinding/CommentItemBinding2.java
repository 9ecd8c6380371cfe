/*
 * Holds direct references to every view of a comment row, so callers reach them as fields instead
 * of looking them up by ID. It declares one bindable value, the comment, which a concrete subclass
 * receives through setComment and applies to those views. All views are handed in once through the
 * constructor and stay fixed, being final, for the life of the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.CommentEntity;

public abstract class CommentItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView authorTv;

    @NonNull
    public final SimpleDraweeView avatarIv;

    @NonNull
    public final AvatarBorderView avatarBorder;

    @NonNull
    public final ImageView badgeIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView extraTv;

    @NonNull
    public final TextView floorTv;

    @NonNull
    public final LinearLayout imageContainer;

    @NonNull
    public final TextView ipTv;

    @NonNull
    public final TextView likeTv;

    @NonNull
    public final TextView moreTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView medalIv;

    @NonNull
    public final TextView quoteTv;

    @NonNull
    public final TextView replyTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final View divider;

    /**
     * Storage for the bindable comment. Nothing in this class writes it, so it stays null until a
     * subclass stores a value.
     */
    protected CommentEntity comment;

    /**
     * Subclasses must pass the views in exactly this parameter order, which differs from the field
     * declaration order. A mismatch would put the wrong view into a field. _localFieldCount goes
     * to ViewDataBinding unchanged, which uses it for the number of observable fields it tracks.
     */
    protected CommentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView _nameTv, TextView _timeTv, SimpleDraweeView _avatarIv, TextView _floorTv, TextView _likeTv,
                                  TextView _replyTv, View _divider, TextView _contentTv, TextView _authorTv, TextView _titleTv,
                                  ImageView medalIv, TextView _ipTv, TextView _quoteTv, LinearLayout _imageContainer, TextView _moreTv,
                                  ImageView _badgeIv, AvatarBorderView avatarBorder, ConstraintLayout _extraLayout, TextView _extraTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = _nameTv;
        this.timeTv = _timeTv;
        this.avatarIv = _avatarIv;
        this.floorTv = _floorTv;
        this.likeTv = _likeTv;
        this.replyTv = _replyTv;
        this.divider = _divider;
        this.contentTv = _contentTv;
        this.authorTv = _authorTv;
        this.titleTv = _titleTv;
        this.medalIv = medalIv;
        this.ipTv = _ipTv;
        this.quoteTv = _quoteTv;
        this.imageContainer = _imageContainer;
        this.moreTv = _moreTv;
        this.badgeIv = _badgeIv;
        this.avatarBorder = avatarBorder;
        this.extraTv = _extraTv;
    }

    /**
     * Declared abstract so callers can set the comment through this type without knowing the
     * concrete subclass. The annotation allows null.
     */
    public abstract void setComment(@Nullable CommentEntity comment);
}
