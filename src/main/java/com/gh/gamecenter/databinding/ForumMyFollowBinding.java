/*
 * Declares the typed view fields of the forum_my_follow layout and the static ways to inflate or
 * bind it. inflate builds the view tree and returns its binding. bind attaches a binding to an
 * existing view of that layout. Both use the library's default component unless another one is
 * passed. The forum shown is kept in mForum, which subclasses fill through setForum and getForum
 * reads back.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class ForumMyFollowBinding extends ViewDataBinding {
  @NonNull
  public final TextView followTv;

  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView forumName;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final View topLine;


    /**
     * Holds the forum last set; null until a subclass stores one.
     */
    protected ForumEntity mForum;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the views come from
   * its bindings array in parameter order.
   */
  protected ForumMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followTv, GameIconView icon, TextView forumName, ImageView moreIv, View topLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followTv = followTv;
    this.icon = icon;
    this.forumName = forumName;
    this.moreIv = moreIv;
    this.topLine = topLine;
  }

    public abstract void setForum(ForumEntity entity);

    /**
     * Binds with the default component; view is expected to be the root of forum_my_follow.
     */
    public static ForumMyFollowBinding bind(View view) {
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForumMyFollowBinding bindTo(View view, Object obj) {
        // Looks up or creates the binding for this layout on the given view, using the passed
        // component.
        return (ForumMyFollowBinding) bind(obj, view, R.layout.forum_my_follow);
    }
  @Nullable
  public ForumEntity getForum() {
    return mForum;
  }

  @NonNull
  public static ForumMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ForumMyFollowBinding>inflateInternal(inflater, R.layout.forum_my_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ForumMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ForumMyFollowBinding>inflateInternal(inflater, R.layout.forum_my_follow, null, false, component);
  }

  @Deprecated
  public static ForumMyFollowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForumMyFollowBinding) bind(component, view, R.layout.forum_my_follow);
  }
}
