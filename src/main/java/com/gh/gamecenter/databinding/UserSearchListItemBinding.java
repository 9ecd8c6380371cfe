/*
 * Declares the typed view handles and the entity variable of the user_search_list_item layout,
 * with static inflate and bind entry points that produce a binding for it. inflate creates the
 * views from the layout, while bind wraps a view that was already inflated. Both go through the
 * data binding library with the layout id, using the default binding component when none is
 * passed. The subclass supplies the found views through the constructor and turns setEntity into
 * view updates.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.ghyx.game.R;

/**
 * Abstract binding for a user search result. It shows the name, images, follow, fan and post
 * counts, and the description.
 */
public abstract class UserSearchListItemBinding extends ViewDataBinding {
  /**
   * The follow button, whose text, color and background the subclass sets from the follow state.
   */
  @NonNull
  public final TextView attentionTv;

  /**
   * The subclass loads the user's icon into this view.
   */
  @NonNull
  public final SimpleDraweeView nameView;

  /**
   * Shows the auth icon.
   */
  @NonNull
  public final SimpleDraweeView personalHeaderAvatarView;

  /**
   * Shows the badge icon, and is hidden when the user has no badge.
   */
  @NonNull
  public final SimpleDraweeView backgroundView;

  /**
   * Holds the badge name, and is shown or hidden together with the badge icon.
   */
  @NonNull
  public final TextView followCountView;

  /**
   * Shows the fan count text.
   */
  @NonNull
  public final TextView personalHeaderPostCount;

  /**
   * Shows the user's name.
   */
  @NonNull
  public final TextView personalHeaderTvFans;

  /**
   * Shows the introduction, or the fallback text when it is empty.
   */
  @NonNull
  public final TextView personalHeaderTvFollow;

    /**
     * Written by the subclass's setEntity and null until then.
     */
    protected FollowersOrFansEntity mEntity;

  /**
   * The views arrive already located by the subclass and are only stored here. The subclass passes
   * 0 for _localFieldCount because it observes no fields.
   */
  protected UserSearchListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attentionTv, SimpleDraweeView nameView, SimpleDraweeView personalHeaderAvatarView,
      SimpleDraweeView backgroundView, TextView followCountView, TextView personalHeaderPostCount,
      TextView personalHeaderTvFans, TextView personalHeaderTvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attentionTv = attentionTv;
    this.nameView = nameView;
    this.personalHeaderAvatarView = personalHeaderAvatarView;
    this.backgroundView = backgroundView;
    this.followCountView = followCountView;
    this.personalHeaderPostCount = personalHeaderPostCount;
    this.personalHeaderTvFans = personalHeaderTvFans;
    this.personalHeaderTvFollow = personalHeaderTvFollow;
  }

    @NonNull
    public static UserSearchListItemBinding bind(@NonNull View rootView) {
        // Goes through the default data binding component, if one is set.
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static UserSearchListItemBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The cast is valid only for views inflated from user_search_list_item. Any other layout
        // gives a different binding type or fails the cast.
        return (UserSearchListItemBinding) ViewDataBinding.bind(component, rootView,
                R.layout.user_search_list_item);
    }

    /**
     * Null is allowed. The subclass decides how an absent user is rendered.
     */
    public abstract void setEntity(@Nullable FollowersOrFansEntity entity);
  /**
   * Returns the last value given to setEntity, which may be null.
   */
  @Nullable
  public com.gh.gamecenter.entity.FollowersOrFansEntity getEntity() {
    return mEntity;
  }

  /**
   * root supplies the layout params. Only when attachToRoot is true is the new view also added to
   * root.
   */
  @NonNull
  public static UserSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<UserSearchListItemBinding>inflateInternal(inflater, R.layout.user_search_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is unattached until the caller adds it.
   */
  @NonNull
  public static UserSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UserSearchListItemBinding>inflateInternal(inflater, R.layout.user_search_list_item, null, false, component);
  }
}
