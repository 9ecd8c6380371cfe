/*
 * Shows one saved answer draft. setAnswerEntity stores an AnswerEntity and sets dirty bit 0x1.
 * executeBindings turns the entity into four texts: the community name, the brief, the question
 * title, and an action label that depends on whether the draft already has an answer id. The root
 * ConstraintLayout is itself the bound contentContainer at slot 0, so no separate root field is
 * kept. Setters and the binding pass share the dirty bits under a lock on this, and bit 0x2 from
 * invalidateAll forces the first full pass.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;

public class AnswerDraftItemBindingImpl extends AnswerDraftItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the delete icon and the image are located by ID, at slots 5 and 6; neither receives a
     * value here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answer_draft_item_delete, 5);
        sViewsWithIds.put(R.id.answer_draft_item_img, 6);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public AnswerDraftItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the container at 0, four texts at 1 to 4, and the two ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AnswerDraftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (SimpleDraweeView) bindings[6]
            , (TextView) bindings[1]
        );
        this.communityTv.setTag(null);
        this.contentContainer.setTag(null);
        this.briefTv.setTag(null);
        this.actionTv.setTag(null);
        this.questionTitle.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 and a null entity, so the label starts as the empty-id
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }
    @Override
    public void setAnswerEntity(AnswerEntity Answer) {
        // Stored before the bit is set, so a pass that sees 0x1 reads this entity.
        this.mAnswerEntity = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the answerEntity id is accepted; any other id yields false.
        if (com.gh.gamecenter.BR.answerEntity == variableId) {
            setAnswerEntity((AnswerEntity) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter running during the pass is
            // picked up by the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        Questions answer_getQuestions = null;
        String answer_getAnswerId = null;
        boolean binding1;
        String answer_base = null;
        String answer_getCommunityName = null;
        String answer_getQuestions_title = null;
        String binding2 = null;

        AnswerEntity answer = this.mAnswerEntity;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entity all four reads stay null; because TextUtils.isEmpty(null) is
            // true, the label takes the first text.
            if (answer != null) {
                // read answer.questions
                answer_getQuestions = answer.getQuestions();
                // read answer.answerId
                answer_getAnswerId = answer.getAnswerId();
                // read answer.communityName
                answer_getCommunityName = answer.getCommunityName();
                // read answer.brief
                answer_base = answer.getBrief();
            }

            // read answer.questions.title
            answer_getQuestions_title = (answer_getQuestions != null) ? answer_getQuestions.getTitle() : null;
            // read TextUtils.isEmpty(answer.answerId)
            binding1 = TextUtils.isEmpty(answer_getAnswerId);
        if((dirtyFlags & 0x3L) != 0) {
            if(binding1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

            // read TextUtils.isEmpty(answer.answerId) ? "继续撰写" : "继续编辑"
            binding2 = binding1 ? "继续撰写" : "继续编辑";

        }

        // All four texts are rewritten together whenever either the entity bit or the
        // invalidate-all bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Binding properties
            TextViewBindingAdapter.setText(this.communityTv, answer_getCommunityName);
            TextViewBindingAdapter.setText(this.briefTv, answer_base);
            TextViewBindingAdapter.setText(this.actionTv, binding2);
            TextViewBindingAdapter.setText(this.questionTitle, answer_getQuestions_title);
        }
    }

}
