/*
 * Holds the four views of the moderator_list_item layout along with two bound variables, a
 * PersonalEntity and a moderator flag, and supplies the static bind and inflate factories. The
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones that
 * accept a component. Those then call ViewDataBinding.bind or inflateInternal with
 * R.layout.moderator_list_item.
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
import com.gh.gamecenter.entity.PersonalEntity;
import com.ghyx.game.R;

public abstract class ModeratorListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView followTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final SimpleDraweeView iconImage;

  @NonNull
  public final TextView nameTv;


    /**
     * Returned by getPersonalEntity, and null until something assigns it.
     */
    protected PersonalEntity mPersonalEntity;

    /**
     * A boxed Boolean, so it has three states: true, false, and null while unset.
     */
    protected Boolean mModerator;

  protected ModeratorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followTv, TextView labelTv, SimpleDraweeView iconImage, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followTv = followTv;
    this.labelTv = labelTv;
    this.iconImage = iconImage;
    this.nameTv = nameTv;
  }

    public abstract void setPersonalEntity(@Nullable PersonalEntity personalEntity);


    /**
     * Abstract like setPersonalEntity; the two getters below only return the protected fields.
     */
    public abstract void setModerator(@Nullable Boolean moderator);

    @NonNull
    public static ModeratorListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ModeratorListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ModeratorListItemBinding)bind(component, view, R.layout.moderator_list_item);
    }
  @Nullable
  public PersonalEntity getPersonalEntity() {
    return mPersonalEntity;
  }

  @Nullable
  public Boolean getModerator() {
    return mModerator;
  }

  @NonNull
  public static ModeratorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModeratorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ModeratorListItemBinding>inflateInternal(inflater, R.layout.moderator_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ModeratorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModeratorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<ModeratorListItemBinding>inflateInternal(inflater, R.layout.moderator_list_item, null, false, component);
  }
}
