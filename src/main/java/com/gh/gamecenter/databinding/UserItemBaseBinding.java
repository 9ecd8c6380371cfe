/*
 * Holds the avatar, name and fans views of a user item and leaves binding a UserEntity to
 * subclasses through setUser.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.UserEntity;

public abstract class UserItemBaseBinding extends ViewDataBinding {

    public final SimpleDraweeView avatarView;
    public final TextView fansView;
    public final TextView nameView;
    /**
     * Holds the user for subclasses to bind; it is never written here.
     */
    protected UserEntity user;

    /**
     * The name view comes before the fans view in the parameters, although the fields are declared
     * in the opposite order.
     */
    protected UserItemBaseBinding(Object bindingComponent, View root, int localFieldCount, SimpleDraweeView avatarView, TextView nameView, TextView fansView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.fansView = fansView;
    }

    public abstract void setUser(UserEntity user);

}
