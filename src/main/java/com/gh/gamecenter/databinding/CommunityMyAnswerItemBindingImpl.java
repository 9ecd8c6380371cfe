/*
 * Binds an AnswerEntity onto the my-answer item: brief, community name, image or video preview,
 * question title, video info and video icon visibility. setAnswer, called directly or through
 * setVariable, sets dirty bit 0x1, and invalidateAll sets 0x2; executeBindings takes and clears
 * the flags under the lock and writes the six bound views if either bit was set. The comment, vote
 * and animation views are only located by id and exposed through the base class, and this binding
 * never writes to them.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.fenvifen.view.CheckableImageView;

import java.util.List;

public class CommunityMyAnswerItemBindingImpl extends CommunityMyAnswerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Slots 7–13 hold views found by id with no expression; slots 1–6 are filled from tags, and
     * slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_and_vote_container, 7);
        sViewsWithIds.put(R.id.comment_count_container, 8);
        sViewsWithIds.put(R.id.comment_count, 9);
        sViewsWithIds.put(R.id.vote_count_container, 10);
        sViewsWithIds.put(R.id.vote_icon, 11);
        sViewsWithIds.put(R.id.vote_animation, 12);
        sViewsWithIds.put(R.id.vote_count, 13);
    }
    /**
     * Kept here because the base class has no field for the root layout.
     */
    private final ConstraintLayout rootLayout;

    public CommunityMyAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots, 0 to 13, which matches the highest index 13 used for vote_count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludedLayouts, sViewsWithIds));
    }
    private CommunityMyAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: e.g. slot 2 becomes content, slot 1 questionTitle, and slot 4 questionIcon,
        // following the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (SimpleDraweeView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (LottieAnimationView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[10]
            , (CheckableImageView) bindings[11]
            );
        // Clears the tags mapBindings used to find these views.
        this.content.setTag(null);
        this.communityName.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionTitle.setTag(null);
        this.videos.setTag(null);
        this.questionIcon.setTag(null);
        setRootTag(root);
        // Forces a first pass, so with no answer yet all the texts are set to null and the video
        // icon is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, which drops the initial all-ones value.
                mDirtyFlags = 0x2L;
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
    public void setAnswer(AnswerEntity Answer) {
        // The answer is stored before the bit is set, so the pass the bit triggers reads the new
        // answer.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.answer == variableId) {
            setAnswer((AnswerEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the answer once, derives each view value, then writes all of them only if bit 0x1 or
     * 0x2 was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear under the lock, so a setAnswer that runs during this pass schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerEntity answer = mAnswer;
        long answerFlags = dirtyFlags & 0x3L;
        boolean hasVideos;
        List<CommunityVideoEntity> passVideos;
        List<String> images;
        // Starts as null because it is set only when the answer carries a questions object;
        // otherwise the title view is cleared.
        String questionTitle = null;
        String communityName;
        String answerBrief;
        if (answerFlags != 0) {
            Questions answerQuestions;
            if (answer != null) {
                // read answer.questions
                answerQuestions = answer.getQuestions();
                // read answer.images
                images = answer.getImages();
                // read answer.passVideos
                passVideos = answer.getPassVideos();
                // read answer.communityName
                communityName = answer.getCommunityName();
                // read answer.brief
                answerBrief = answer.getBrief();
            } else {
                answerBrief = null;
                answerQuestions = null;
                images = null;
                passVideos = null;
                communityName = null;
            }

            if (answerQuestions != null) {
                // read answer.questions.title
                questionTitle = answerQuestions.getTitle();
            }

            // Example: a null list or an empty list gives 0, so hasVideos is false; one video
            // gives true.
            hasVideos = (passVideos != null ? passVideos.size() : 0) > 0;
        } else {
            // Reached only when neither bit is set; no view is written then.
            answerBrief = null;
            communityName = null;
            images = null;
            passVideos = null;
            hasVideos = false;
        }
        if (answerFlags != 0) {
            TextViewBindingAdapter.setText(this.content, answerBrief);
            TextViewBindingAdapter.setText(this.communityName, communityName);
            // The avatar view receives both images and passVideos; which one it shows is decided
            // by BindingAdapters.setContentImage.
            BindingAdapters.setContentImage(this.avatar, images, passVideos);
            TextViewBindingAdapter.setText(this.questionTitle, questionTitle);
            BindingAdapters.setVideoInfo(this.videos, passVideos);
            // The question icon is visible only when the answer has at least one video.
            BindingAdapters.setVisibleOrGone(this.questionIcon, Boolean.valueOf(hasVideos));
        }
    }
    /**
     * All bits set at first, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answer
        flag 1 (0x2L): null
    flag mapping end*/
}
