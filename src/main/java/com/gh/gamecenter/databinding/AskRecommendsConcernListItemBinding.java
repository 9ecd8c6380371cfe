/*
 * Base for the ask_recommends_concern_list_item row, exposing five view references and one
 * SuggestedFollowEntity variable. The concrete binding supplies the views through the protected
 * constructor in a fixed parameter order. The static bind and inflate methods create that binding
 * through ViewDataBinding.bind or inflateInternal with R.layout.ask_recommends_concern_list_item.
 * Methods without a component argument substitute DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;
import com.ghyx.game.R;

public abstract class AskRecommendsConcernListItemBinding extends ViewDataBinding {
    // views
    public final TextView commandTv;
    public final SimpleDraweeView authIconSdv;
    public final SimpleDraweeView userIconSdv;
    public final RelativeLayout iconContainer;
    public final TextView nameTv;
    // variables
    protected SuggestedFollowEntity mSuggestion;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the concrete class
     * passes 0.
     */
    protected AskRecommendsConcernListItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView commandTv
        , SimpleDraweeView authIconSdv
        , SimpleDraweeView userIconSdv
        , RelativeLayout iconContainer
        , TextView nameTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.commandTv = commandTv;
        this.authIconSdv = authIconSdv;
        this.userIconSdv = userIconSdv;
        this.iconContainer = iconContainer;
        this.nameTv = nameTv;
    }
    /**
     * The concrete binding stores the value and schedules a rebind rather than updating views
     * directly.
     */
    public abstract void setSuggestion(SuggestedFollowEntity Suggestion);

    public static AskRecommendsConcernListItemBinding bind(View view) {
        // Uses the default component, then follows the same path as bind(View, Object).
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AskRecommendsConcernListItemBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast assumes view is the root of this layout.
        return (AskRecommendsConcernListItemBinding)bind(bindingComponent, view, R.layout.ask_recommends_concern_list_item);
    }
  @Nullable
  public SuggestedFollowEntity getSuggestion() {
    return mSuggestion;
  }

  @NonNull
  public static AskRecommendsConcernListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskRecommendsConcernListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AskRecommendsConcernListItemBinding>inflateInternal(inflater, R.layout.ask_recommends_concern_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AskRecommendsConcernListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskRecommendsConcernListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<AskRecommendsConcernListItemBinding>inflateInternal(inflater, R.layout.ask_recommends_concern_list_item, null, false, component);
  }

  @Deprecated
  public static AskRecommendsConcernListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Same target as bindWithComponent, reached through a different signature.
    return (AskRecommendsConcernListItemBinding) bind(component, view, R.layout.ask_recommends_concern_list_item);
  }
}
