/*
 * Concrete data binding for the answer list item. The constructor maps the layout's views into a
 * 12-slot array, passes them to AnswerItemBinding3 and calls invalidateAll so that a first binding
 * pass is scheduled. setAnswer stores the entity, raises flag 0x1 and requests a rebind.
 * executeBindings later takes and clears the dirty flags under the same lock, reads the question
 * title, the brief and a community label from the answer, and writes them into three text views.
 * mDirtyFlags is the state shared between the setter and the binding pass.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class AnswerItemBinding extends AnswerItemBinding3 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These views are found by id rather than by binding tag and land in array slots 4 to 11. Slot 0
   * is the root, and slots 1 to 3 are the three tagged text views whose tags the constructor
   * clears.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_container, 4);
    sViewsWithIds.put(R.id.comment_and_vote_container, 5);
    sViewsWithIds.put(R.id.comment_count_container, 6);
    sViewsWithIds.put(R.id.comment_count, 7);
    sViewsWithIds.put(R.id.vote_count_container, 8);
    sViewsWithIds.put(R.id.vote_icon, 9);
    sViewsWithIds.put(R.id.vote_animation, 10);
    sViewsWithIds.put(R.id.vote_count, 11);
  }
  private final ConstraintLayout rootLayout;

  /**
   * Every bit is set at first; the constructor's invalidateAll then replaces the value with 0x2.
   * The bit meanings are listed in the flag mapping at the end.
   */
  private long mDirtyFlags = -1L;
  public AnswerItemBinding(DataBindingComponent bindingComponent, View root) {
    // The 12 slots hold the root, three tagged views and the eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AnswerItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast depends on the view type at that slot in the layout; a different type throws
    // ClassCastException during construction.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5]
        , (TextView) bindings[7]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageContainerView) bindings[4]
        , (TextView) bindings[1]
        , (LottieAnimationView) bindings[10]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[8]
        , (CheckableImageView) bindings[9]
        );
    // Once mapBindings has read the binding tags, they are cleared so the views' tags are free
    // again.
    this.titleTv.setTag(null);
    this.contentTv.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timeTv.setTag(null);
    // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
    // that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x2 has no variable of its own. Because executeBindings tests 0x3, setting it forces
      // every bound view to be rewritten.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setAnswer(AnswerEntity entity) {
    this.mAnswer = entity;
    synchronized(this) {
      // The flag is set under the lock so it is not lost if executeBindings is clearing the flags
      // on another thread at the same moment.
      mDirtyFlags |= 0x1L;
    }
    // Tells registered property-change listeners that property id 11 changed, before the binding
    // pass is scheduled.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The copy and the reset happen in one locked step. A setter that runs after this sets a fresh
    // bit and schedules another pass instead of being swallowed by this one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String communityTitle = null;
    String title = null;
    AnswerEntity answer = mAnswer;
    String communityName = null;
    String answerContent = null;
    boolean answerCommunityNameNotEmpty = false;
    Questions answerQuestions = null;
    CommunityEntity answerBbs = null;

    // This block runs when the answer was set or when everything was invalidated.
    if ((dirtyFlags & 0x3L) != 0) {



    // With a null answer every value stays null, so the three text views later receive null text.
    if (answer != null) {
      // read answer.questions
      answerQuestions = answer.getQuestions();
      // read answer.communityName
      communityName = answer.getCommunityName();
      // read answer.brief
      answerContent = answer.getBrief();
    }


    if (answerQuestions != null) {
      // read answer.questions.title
      title = answerQuestions.getTitle();
    }
    // read !(TextUtils.isEmpty(answer.communityName))
    answerCommunityNameNotEmpty = !(TextUtils.isEmpty(communityName));
    // The branch is recorded only in the local copy. Bits 0x4 and 0x8 never reach mDirtyFlags;
    // they only decide whether the bbs name is read below.
    if((dirtyFlags & 0x3L) != 0) {
      if(answerCommunityNameNotEmpty) {
            dirtyFlags |= 0x8L;
      }
      else {
            dirtyFlags |= 0x4L;
      }
    }
  }

    // Runs only when the community name is empty, so the bbs name is read just as a fallback.
    if ((dirtyFlags & 0x4L) != 0) {



    if (answer != null) {
      // read answer.bbs
      answerBbs = answer.getBbs();
    }
    if (answerBbs != null) {
      // read answer.bbs.name
      communityTitle = answerBbs.getName();
    }
  }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: with communityName "" and bbs name "A", bit 0x4 is set, "A" is read and "A" is
      // shown. With communityName "B", bit 0x8 is set, the bbs read is skipped and "B" is shown.
      communityTitle = ((answerCommunityNameNotEmpty) ? (communityName) : (communityTitle));
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // The brief goes to titleTv, the community label to contentTv and the question title to
      // timeTv. TextViewBindingAdapter.setText leaves a view alone when its text is unchanged.
      TextViewBindingAdapter.setText(this.titleTv, answerContent);
      TextViewBindingAdapter.setText(this.contentTv, communityTitle);
      TextViewBindingAdapter.setText(this.timeTv, title);
    }
  }
  // flag mapping
  //         flag 0 (0x1L): answer
  //         flag 1 (0x2L): null
  //         flag 2 (0x4L): answer.communityName is empty
  //         flag 3 (0x8L): answer.communityName is not empty
  // [End] flag mapping
}
