/*
 * Typed handle for the game_subject_item layout. It holds final references to the header row, its
 * line, title, "more" text, progress bar and image, the two divider lines and the RecyclerView,
 * plus a protected SubjectEntity that the subclass reads when binding. The inflate methods inflate
 * the layout resource and return its binding; the bind methods wrap a view already inflated from
 * it. Overloads without a component delegate to the ones using DataBindingUtil's default
 * component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SubjectEntity;

public abstract class GameSubjectItemBinding extends ViewDataBinding {
  public final LinearLayout subjectHead;

  public final View subjectHeadLine;

  public final TextView subjectHeadMore;

  public final ProgressBar subjectHeadPb;

  public final TextView subjectHeadTitle;

  public final SimpleDraweeView subjectHeadImage;

  public final View subjectLine;

  public final View subjectLineTop;

  public final RecyclerView subjectRv;

  /**
   * Read by the subclass's executeBindings to pick the header image. A null subject yields a null
   * image URL and a false visibility flag.
   */
  protected SubjectEntity mSubject;

  protected GameSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout subjectHead, View subjectHeadLine, TextView subjectHeadMore,
      ProgressBar subjectHeadPb, TextView subjectHeadTitle, SimpleDraweeView subjectHeadImage,
      View subjectLine, View subjectLineTop, RecyclerView subjectRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectHead = subjectHead;
    this.subjectHeadLine = subjectHeadLine;
    this.subjectHeadMore = subjectHeadMore;
    this.subjectHeadPb = subjectHeadPb;
    this.subjectHeadTitle = subjectHeadTitle;
    this.subjectHeadImage = subjectHeadImage;
    this.subjectLine = subjectLine;
    this.subjectLineTop = subjectLineTop;
    this.subjectRv = subjectRv;
  }

  @NonNull
  public static GameSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameSubjectItemBinding>inflateInternal(inflater, R.layout.game_subject_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameSubjectItemBinding>inflateInternal(inflater, R.layout.game_subject_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from game_subject_item instead of inflating a new one.
   */
  public static GameSubjectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSubjectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameSubjectItemBinding) bind(component, view, R.layout.game_subject_item);
  }
}
