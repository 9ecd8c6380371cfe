/*
 * Declares a binding for the photo_poster_item layout that exposes a checkbox and a poster image
 * view. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with that
 * same layout id. The overloads without a component pass the default binding component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public abstract class PhotoPosterItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final SimpleDraweeView posterIv;

    protected PhotoPosterItemBinding(Object bindingComponent, View root, int localFieldCount,
                                     CheckBox checkBox, SimpleDraweeView posterIv) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.posterIv = posterIv;
    }

    /**
     * Binds an already inflated view; the cast fails if the view's binding is of another type.
     */
    public static PhotoPosterItemBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoPosterItemBinding bindWithComponent(View root, Object bindingComponent) {
        return (PhotoPosterItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.photo_poster_item);
    }

  @NonNull
  public static PhotoPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoPosterItemBinding>inflateInternal(inflater, R.layout.photo_poster_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotoPosterItemBinding>inflateInternal(inflater, R.layout.photo_poster_item, null, false, component);
  }

  @Deprecated
  public static PhotoPosterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the same inherited bind call as bindWithComponent, with the arguments in the
    // other order.
    return (PhotoPosterItemBinding) bind(component, view, R.layout.photo_poster_item);
  }
}
