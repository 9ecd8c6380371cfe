/*
 * Abstract binding for the video_poster_preview_item layout. It exposes a poster image, a shadow
 * view and a card view for callers to drive directly, and declares no bindable variables. Four
 * inflate overloads and two bind overloads all target that layout; the non-deprecated ones supply
 * DataBindingUtil's default component and delegate to the deprecated forms.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class VideoPosterPreviewItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView posterImage;
    public final android.view.View shadowView;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    protected VideoPosterPreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView posterImage
            , android.view.View shadowView
            , androidx.cardview.widget.CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.shadowView = shadowView;
        this.cardView = cardView;
    }

    @Deprecated
    @NonNull
    public static VideoPosterPreviewItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the binding created for this layout extending this class.
        return (VideoPosterPreviewItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.video_poster_preview_item);
    }

    @NonNull
    public static VideoPosterPreviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
  public static VideoPosterPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPosterPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoPosterPreviewItemBinding>inflateInternal(inflater, R.layout.video_poster_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPosterPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPosterPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<VideoPosterPreviewItemBinding>inflateInternal(inflater, R.layout.video_poster_preview_item, null, false, component);
  }
}
