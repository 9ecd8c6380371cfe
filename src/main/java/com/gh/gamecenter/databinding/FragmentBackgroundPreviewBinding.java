/*
 * Declares the typed view holder for the background preview layout: fifteen non-null view fields,
 * each set once in the constructor, plus static inflate and bind factories for
 * R.layout.fragment_background_preview. The factories without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. A subclass supplies the views from a mapped bindings array.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gh.common.view.CustomSeekBar;
public abstract class FragmentBackgroundPreviewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CustomSeekBar alphaSeek;

  @NonNull
  public final TextView alphaTv;

  @NonNull
  public final CustomSeekBar blurSeek;

  @NonNull
  public final TextView blurTv;

  @NonNull
  public final TextView changeBackgroundTv;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final ConstraintLayout mineContainer;

  @NonNull
  public final ImageView mineGhIv;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout normalToolbarContainer;

  @NonNull
  public final ImageView personalHomeIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ImageView previewMineIv;


  /**
   * Views are stored in parameter order, so a subclass must pass them in exactly this order or
   * fields end up holding the wrong views.
   */
  protected FragmentBackgroundPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSeekBar alphaSeek, TextView alphaTv, CustomSeekBar blurSeek, TextView blurTv,
      TextView changeBackgroundTv, TextView commitTv, ConstraintLayout homeContainer,
      ConstraintLayout mineContainer, ImageView mineGhIv, TextView normalTitle, Toolbar toolbar,
      RelativeLayout normalToolbarContainer, ImageView personalHomeIv, ImageView shareIv,
      ImageView previewMineIv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and assigned only here, so they keep the same view instances for the
    // binding's whole life.
    this.alphaSeek = alphaSeek;
    this.alphaTv = alphaTv;
    this.blurSeek = blurSeek;
    this.blurTv = blurTv;
    this.changeBackgroundTv = changeBackgroundTv;
    this.commitTv = commitTv;
    this.homeContainer = homeContainer;
    this.mineContainer = mineContainer;
    this.mineGhIv = mineGhIv;
    this.normalTitle = normalTitle;
    this.toolbar = toolbar;
    this.normalToolbarContainer = normalToolbarContainer;
    this.personalHomeIv = personalHomeIv;
    this.shareIv = shareIv;
    this.previewMineIv = previewMineIv;
  }

  @NonNull
  public static FragmentBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root, and root
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast.
    return ViewDataBinding.<FragmentBackgroundPreviewBinding>inflateInternal(inflater, R.layout.fragment_background_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached tree that gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentBackgroundPreviewBinding>inflateInternal(inflater, R.layout.fragment_background_preview, null, false, component);
  }

  public static FragmentBackgroundPreviewBinding bind(@NonNull View view) {
    // Attaches to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBackgroundPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the base returns a binding of this type for the given view and
    // fragment_background_preview.
    return (FragmentBackgroundPreviewBinding) bind(component, view, R.layout.fragment_background_preview);
  }
}
