/*
 * Holds the four views of the avatar_background_item layout: a border view, a check image, a
 * drawee image and a name label. It also offers static bind and inflate factories that return a
 * binding attached to that layout. The non-deprecated overloads pass DataBindingUtil's default
 * component to the deprecated ones, which do the work through ViewDataBinding's bind and
 * inflateInternal.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public abstract class AvatarBackgroundItemBinding extends ViewDataBinding {
    @NonNull
    public final View checkBorderView;

    @NonNull
    public final ImageView checkIv;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final TextView nameTv;

    /**
     * A concrete subclass calls this after it has located each view. The fields are final, so they
     * stay fixed for the life of the binding.
     */
    protected AvatarBackgroundItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View checkBorderView, ImageView checkIv, SimpleDraweeView image, TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBorderView = checkBorderView;
        this.checkIv = checkIv;
        this.image = image;
        this.nameTv = nameTv;
    }

    public static AvatarBackgroundItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarBackgroundItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an already inflated view, passing avatar_background_item as the layout the view
        // came from. The result is cast to this type, which holds only for views of that layout.
        return (AvatarBackgroundItemBinding)bind(bindingComponent, view, R.layout.avatar_background_item);
    }

  @NonNull
  public static AvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AvatarBackgroundItemBinding>inflateInternal(inflater, R.layout.avatar_background_item, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarBackgroundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout params from
    // a parent until the caller adds it somewhere.
    return ViewDataBinding.<AvatarBackgroundItemBinding>inflateInternal(inflater, R.layout.avatar_background_item, null, false, component);
  }
}
