/*
 * Provides typed access to a search result row: a title, an image, content text and a container,
 * plus the binding of an included answer row. It also stores an AnswerEntity for a subclass to
 * render. Callers reach the row through inflate or bind on forum_search_content_list. setAnswer is
 * abstract, and getAnswer returns whatever mAnswer holds.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

/**
 * Search result row whose includedAnswerItem is the nested binding of an included CommunityAnswerItem
 * layout.
 */
public abstract class ForumSearchContentListBinding extends ViewDataBinding {
  public final SimpleDraweeView image;

  public final TextView content;

  public final LinearLayout normalContainer;

  public final CommunityAnswerItemBinding includedAnswerItem;

  public final TextView title;

  /**
   * Null until assigned; getAnswer returns it unchanged.
   */
  protected AnswerEntity mAnswer;

  /**
   * The parameter order differs from the field order: title, image, included item, container,
   * content. A caller passing views by position must follow this order.
   */
  protected ForumSearchContentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, SimpleDraweeView image,
      CommunityAnswerItemBinding includedAnswerItem, LinearLayout normalContainer, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.includedAnswerItem = includedAnswerItem;
    this.normalContainer = normalContainer;
    this.content = content;
  }

  /**
   * getAnswer reads only mAnswer, so the implementation must assign that field for the getter to
   * return the new answer.
   */
  public abstract void setAnswer(AnswerEntity answer);

  public static ForumSearchContentListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumSearchContentListBinding bind(View view,
      Object component) {
    // The cast assumes the view is the root of a forum_search_content_list tree, whose layout id
    // picks the binding class.
    return (ForumSearchContentListBinding)bind(component, view, R.layout.forum_search_content_list);
  }
  @Nullable
  public AnswerEntity getAnswer() {
    return mAnswer;
  }

  @NonNull
  public static ForumSearchContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumSearchContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ForumSearchContentListBinding>inflateInternal(inflater, R.layout.forum_search_content_list, root, attachToRoot, component);
  }

  @NonNull
  public static ForumSearchContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumSearchContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the row detached until a caller adds it.
    return ViewDataBinding.<ForumSearchContentListBinding>inflateInternal(inflater, R.layout.forum_search_content_list, null, false, component);
  }
}
