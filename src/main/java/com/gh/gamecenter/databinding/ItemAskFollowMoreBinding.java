package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.UserEntity;

/**
 * The base for the follow-more row. It exposes the avatar, time and name views and a user
 * variable.
 */
public abstract class ItemAskFollowMoreBinding extends ViewDataBinding {

    /**
     * Set only through setUser in the concrete class, and it may be null.
     */
    protected UserEntity mUser;
    @NonNull
    public final SimpleDraweeView avatar;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nameText;

    protected ItemAskFollowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatar, TextView timeText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.timeText = timeText;
        this.nameText = nameText;
    }
    /**
     * Passing null clears all three views on the next bind.
     */
    public abstract void setUser(@Nullable UserEntity user);
}
