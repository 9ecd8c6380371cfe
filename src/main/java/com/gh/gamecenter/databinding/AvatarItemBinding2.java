/*
 * Holds direct references to six views of the avatar_item layout for callers that attach to an
 * existing view hierarchy; it declares no bound variables and no binding logic of its own. Both
 * bind overloads end in ViewDataBinding.bind with the avatar_item layout id, which returns the
 * concrete binding for that view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public abstract class AvatarItemBinding2 extends ViewDataBinding  {

    public final View borderView;
    public final ImageView badgeImage;
    public final TextView nameText;
    public final SimpleDraweeView avatarView;
    public final TextView titleText;
    public final ImageView avatarImage;

    protected AvatarItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , View borderView
        , ImageView badgeImage
        , LinearLayout container
        , TextView nameText
        , SimpleDraweeView avatarView
        , TextView titleText
        , ImageView avatarImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borderView = borderView;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
    }

    /**
     * Uses the default binding component, so calling this is the same as calling the two-argument
     * form with DataBindingUtil.getDefaultComponent().
     */
    public static AvatarItemBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AvatarItemBinding2 bind(View view, Object component) {
        // The cast assumes the binding produced for avatar_item is an AvatarItemBinding2; a
        // binding of any other type throws ClassCastException here.
        return (AvatarItemBinding2)ViewDataBinding.bind(component, view, R.layout.avatar_item);
    }

}
