package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

/**
 * Search result row whose tabContent is the nested binding of an included CommunityAnswerItem
 * layout.
 */
public abstract class ForumSearchContentListBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarImage;

  public final TextView contentText;

  public final LinearLayout contentLayout;

  /**
   * This is the included layout's own binding, so its views are reached through it rather than
   * through this class.
   */
  public final CommunityAnswerItemBinding tabContent;

  public final TextView titleText;

  protected AnswerEntity mAnswer;

  protected ForumSearchContentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, SimpleDraweeView avatarImage,
      CommunityAnswerItemBinding tabContent, LinearLayout contentLayout, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.tabContent = tabContent;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
  }

  public abstract void setAnswer(AnswerEntity answer);

  public static ForumSearchContentListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumSearchContentListBinding bind(View view,
      Object component) {
    // The id forum_search_content_list tells the binder which layout to expect.
    return (ForumSearchContentListBinding)bind(component, view, R.layout.forum_search_content_list);
  }
}
