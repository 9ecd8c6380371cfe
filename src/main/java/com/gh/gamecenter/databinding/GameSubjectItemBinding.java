package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SubjectEntity;

/**
 * This binding holds the views of the subject section: a header row, divider lines, a RecyclerView
 * and a header image driven by mSubject.
 */
public abstract class GameSubjectItemBinding extends ViewDataBinding {
  public final LinearLayout subjectHead;

  /**
   * The lines are plain Views, so any view type in the layout fits.
   */
  public final View subjectHeadLine;

  public final TextView subjectHeadMore;

  public final ProgressBar subjectHeadPb;

  public final TextView subjectHeadTitle;

  public final SimpleDraweeView subjectHeadImage;

  public final View subjectLine;

  public final View subjectLineTop;

  public final RecyclerView subjectRv;

  /**
   * The subject whose first game's image appears in subjectHeadImage. It may be null.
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
}
