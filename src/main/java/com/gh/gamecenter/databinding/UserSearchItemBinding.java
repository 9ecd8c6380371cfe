/*
 * Abstract binding base for a user search result row. It exposes the name, the description, three
 * count TextViews and three image views, and subclasses bind a FollowersOrFansEntity through
 * setUser. Both bind overloads pass the root and the user_search_list_item layout to the data
 * binding library; the one-argument form supplies DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.ghyx.game.R;

public abstract class UserSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final SimpleDraweeView badgeView;

    @NonNull
    public final SimpleDraweeView backgroundView;

    @NonNull
    public final TextView followCountView;

    @NonNull
    public final TextView fansCountView;

    @NonNull
    public final TextView postCountView;

    @NonNull
    public final TextView descView;

    protected FollowersOrFansEntity mUser;

    /**
     * Every view parameter is stored, in the same order as the fields are declared.
     */
    protected UserSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameView, SimpleDraweeView avatarView, SimpleDraweeView badgeView,
            SimpleDraweeView backgroundView, TextView followCountView, TextView fansCountView,
            TextView postCountView, TextView descView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.backgroundView = backgroundView;
        this.followCountView = followCountView;
        this.fansCountView = fansCountView;
        this.postCountView = postCountView;
        this.descView = descView;
    }

    @NonNull
    public static UserSearchItemBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static UserSearchItemBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The cast requires that the binding built for user_search_list_item is a subclass of this
        // type.
        return (UserSearchItemBinding) ViewDataBinding.bind(component, rootView,
                R.layout.user_search_list_item);
    }

    public abstract void setUser(@Nullable FollowersOrFansEntity user);
}
