/*
 * Abstract binding base for the video poster layout, holding a crop image view and a RecyclerView
 * that the concrete subclass supplies through the constructor. The static bind overloads attach a
 * binding to an existing view of that layout. The inflate overloads create the layout and its
 * binding together, and the shorter forms fill in the default binding component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.CropImageCustom;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class FragmentVideoPosterBinding extends ViewDataBinding {
  @NonNull
  public final CropImageCustom receiveIv;

  @NonNull
  public final RecyclerView reviewList;


  protected FragmentVideoPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageCustom receiveIv, RecyclerView reviewList) {
    // This class declares no bound variables, so only the two view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.receiveIv = receiveIv;
    this.reviewList = reviewList;
  }

    public static FragmentVideoPosterBinding bind(View root) {
        // Delegates with the app-wide default binding component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentVideoPosterBinding bind(View root, Object component) {
        // The cast assumes the view was inflated from this layout.
        return (FragmentVideoPosterBinding)bind(component, root, R.layout.fragment_video_poster);
    }

  @NonNull
  public static FragmentVideoPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates and binds in one step; root and attachToRoot work as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentVideoPosterBinding>inflateInternal(inflater, R.layout.fragment_video_poster, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view comes back detached.
    return ViewDataBinding.<FragmentVideoPosterBinding>inflateInternal(inflater, R.layout.fragment_video_poster, null, false, component);
  }
}
