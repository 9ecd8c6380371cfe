/*
 * Abstract data-binding base for item_game_detail_related_version, exposing a GameIconView, a
 * LinearLayout container and a name TextView. It also declares one bindable
 * GameDetailEntity.RelatedVersion variable. The concrete subclass finds the views, hands them to
 * the protected constructor and implements setRelatedVersion, while getRelatedVersion only reads
 * back the protected field. Instances come from inflate for a new view tree or from bind for an
 * existing one, and all of them end in ViewDataBinding with this layout ID.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameDetailEntity;

import androidx.annotation.NonNull;
/**
 * This is the base binding for a related-version row; the concrete subclass binds relatedVersion
 * into these views.
 */
public abstract class ItemGameDetailRelatedVersionBinding extends ViewDataBinding {
  @NonNull
  public final GameIconView gameIconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameView;


    /**
     * Null until assigned; it is protected so the subclass's setRelatedVersion can store the value
     * here.
     */
    protected GameDetailEntity.RelatedVersion mRelatedVersion;

  protected ItemGameDetailRelatedVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView gameIconView, LinearLayout container, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIconView = gameIconView;
    this.container = container;
    this.nameView = nameView;
  }

    /**
     * Abstract so code holding the base type can pass a version without knowing the concrete
     * subclass.
     */
    public abstract void setRelatedVersion(GameDetailEntity.RelatedVersion relatedVersion);

  @Nullable
  public com.gh.gamecenter.entity.GameDetailEntity.RelatedVersion getRelatedVersion() {
    return mRelatedVersion;
  }

  @NonNull
  public static ItemGameDetailRelatedVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailRelatedVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameDetailRelatedVersionBinding>inflateInternal(inflater, R.layout.item_game_detail_related_version, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameDetailRelatedVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailRelatedVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameDetailRelatedVersionBinding>inflateInternal(inflater, R.layout.item_game_detail_related_version, null, false, component);
  }

  public static ItemGameDetailRelatedVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailRelatedVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass picks the concrete binding by this layout ID, so the view must have been
    // inflated from item_game_detail_related_version.
    return (ItemGameDetailRelatedVersionBinding) bind(component, view, R.layout.item_game_detail_related_version);
  }
}
