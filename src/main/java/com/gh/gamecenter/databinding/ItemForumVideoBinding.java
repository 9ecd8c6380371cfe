/*
 * Base data binding for the item_forum_video layout. It keeps the title, cover, play count and
 * duration views in public fields, and holds the bound ForumVideoEntity in the @Bindable field
 * mVideo. ItemForumVideoBindingImpl is the subclass shown here: it maps the views by tag and
 * implements setVideo. The static inflate and bind factories reach the library with
 * R.layout.item_forum_video. The overloads without a component add DataBindingUtil's default
 * component first.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.ghyx.game.R;

/**
 * Abstract binding for a forum video item. Only title, cover, play count and duration are kept as
 * fields.
 */
public abstract class ItemForumVideoBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final SimpleDraweeView cover;

    @NonNull
    public final TextView playCount;

    @NonNull
    public final TextView duration;

    @Bindable
    protected ForumVideoEntity mVideo;

    /**
     * playIcon is accepted so the signature matches the layout's views, but no field holds it.
     */
    protected ItemForumVideoBinding(Object bindingComponent, View root, int localFieldCount, TextView title, ImageView playIcon, SimpleDraweeView cover, TextView playCount, TextView duration
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.cover = cover;
        this.playCount = playCount;
        this.duration = duration;
    }

    /**
     * In ItemForumVideoBindingImpl this stores the value, marks it dirty, notifies BR.video and
     * requests a rebind.
     */
    public abstract void setVideo(@Nullable ForumVideoEntity video);

    /**
     * Inflates item_forum_video with the default component. attachToRoot follows the
     * LayoutInflater contract.
     */
    public static ItemForumVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup root, boolean attachToRoot) {
        // Unlike the other factories here, root is declared @NonNull. Callers that need no parent
        // should use the single-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForumVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal creates the concrete binding for this layout id. The generic type only
        // fixes the return type.
        return ViewDataBinding.<ItemForumVideoBinding>inflateInternal(inflater, R.layout.item_forum_video, root, attachToRoot, bindingComponent);
    }
  /**
   * Returns the last value given to setVideo, or null before any call.
   */
  @Nullable
  public ForumVideoEntity getVideo() {
    return mVideo;
  }

  @NonNull
  public static ItemForumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForumVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached view, for callers that attach it themselves.
    return ViewDataBinding.<ItemForumVideoBinding>inflateInternal(inflater, R.layout.item_forum_video, null, false, component);
  }

  public static ItemForumVideoBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForumVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for this layout id to this type.
    return (ItemForumVideoBinding) bind(component, view, R.layout.item_forum_video);
  }
}
