/*
 * Binds the answer detail screen's view tree to an AnswerDetailEntity: the answer content goes
 * into a rich-text editor and the question title into a text view. The constructor collects the
 * views by slot index through mapBindings, passes most of them to the AnswerDetailBinding parent,
 * and keeps the root and the two included state layouts (no connection, no data) itself. setEntity
 * and invalidateAll set dirty bits and request a rebind. executeBindings then reads and clears
 * those bits under the instance lock, pushes the entity into the views, and runs the included
 * layouts' own bindings.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailContentUtils;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.ghyx.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnswerDetailBinding2 extends AnswerDetailBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 28 is the number of binding slots, the same count the public constructor passes to
        // mapBindings.
        INCLUDES = new IncludedLayouts(28);
        // Inside slot 1, the detail layout, the included reuse_no_connection and reuse_none_data
        // layouts become bindings at slots 7 and 8. The three arrays are parallel, so their
        // entries must stay in the same order.
        INCLUDES.setIncludes(1,
                new String[]{"reuse_no_connection", "reuse_none_data"},
                new int[]{7, 8},
                new int[]{R.layout.reuse_no_connection, R.layout.reuse_none_data});
        // These views have an id but no binding expression, so mapBindings finds them by id and
        // stores each at the given slot. The private constructor reads exactly these slot numbers
        // from objects.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.bottom_controller, 6);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 9);
        VIEWS_WITH_IDS.put(R.id.scrollView, 10);
        VIEWS_WITH_IDS.put(R.id.top_padding_view, 11);
        VIEWS_WITH_IDS.put(R.id.answer_detail_title_rl, 12);
        VIEWS_WITH_IDS.put(R.id.title_container, 13);
        VIEWS_WITH_IDS.put(R.id.status_tv, 14);
        VIEWS_WITH_IDS.put(R.id.answer_count_container, 15);
        VIEWS_WITH_IDS.put(R.id.answer_count_tv, 16);
        VIEWS_WITH_IDS.put(R.id.question_divider_view, 17);
        VIEWS_WITH_IDS.put(R.id.user_icon_iv, 18);
        VIEWS_WITH_IDS.put(R.id.username_tv, 19);
        VIEWS_WITH_IDS.put(R.id.sdv_user_badge, 20);
        VIEWS_WITH_IDS.put(R.id.tv_badge_name, 21);
        VIEWS_WITH_IDS.put(R.id.follow_hint_tv, 22);
        VIEWS_WITH_IDS.put(R.id.follow_tv, 23);
        VIEWS_WITH_IDS.put(R.id.time_tv, 24);
        VIEWS_WITH_IDS.put(R.id.bottom_shadow_view, 25);
        VIEWS_WITH_IDS.put(R.id.bottom_divider_view, 26);
        VIEWS_WITH_IDS.put(R.id.skeleton_mask, 27);
    }

    /**
     * Bit 0 (value 1) means the entity changed and bit 1 (value 2) means everything must be
     * rebound. The field starts with every bit set, and the constructor's invalidateAll then
     * replaces that with 2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final NoConnectionBinding noConnectionLayout;
    @NonNull
    private final ReuseNoneDataBinding noDataLayout;

    /**
     * Gathers the views and included bindings into a 28-slot array and hands it to the private
     * constructor.
     */
    public AnswerDetailBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 28, INCLUDES, VIEWS_WITH_IDS));
    }

    private AnswerDetailBinding2(@NonNull DataBindingComponent component,
                                 @NonNull View view,
                                 @NonNull Object[] objects) {
        // Each argument is cast from a fixed slot. Slot 6 is the bottom bar: it becomes a
        // BottomBarBinding only when that view exists, and null is passed otherwise.
        super(component,
                view,
                0,
                (RelativeLayout) objects[1],
                (LinearLayout) objects[15],
                (TextView) objects[16],
                (RelativeLayout) objects[12],
                objects[6] != null ? BottomBarBinding.bind((View) objects[6]) : null,
                (View) objects[26],
                (View) objects[25],
                (TextView) objects[22],
                (TextView) objects[23],
                (LinearLayout) objects[3],
                (View) objects[17],
                (SmartRefreshLayout) objects[9],
                (RichEditor) objects[4],
                (ScrollView) objects[10],
                (SimpleDraweeView) objects[20],
                (View) objects[27],
                (TextView) objects[14],
                (TextView) objects[24],
                (RelativeLayout) objects[13],
                (TextView) objects[2],
                (View) objects[11],
                (TextView) objects[21],
                (AvatarBorderView) objects[18],
                (TextView) objects[19]);
        // mapBindings locates views by their layout tags, so the tags are cleared once the views
        // have been found.
        this.detailLayout.setTag(null);
        this.rootLayout = (FrameLayout) objects[0];
        this.rootLayout.setTag(null);
        this.noConnectionLayout = (NoConnectionBinding) objects[7];
        // Registers each included binding as contained in this one, so that its rebind requests go
        // through this binding.
        setContainedBinding(this.noConnectionLayout);
        this.noDataLayout = (ReuseNoneDataBinding) objects[8];
        setContainedBinding(this.noDataLayout);
        // Slot 5 is bound with QuestionDetailItemBinding only when that view is present. No field
        // on this binding keeps the result.
        if (objects[5] != null) {
            QuestionDetailItemBinding.bind((View) objects[5]);
        }
        this.contentLayout.setTag(null);
        this.richEditor.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(view);
        // Sets the rebind-all bit and schedules the first bind, so the views receive their initial
        // values even before any entity is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A setEntity that arrives while binding
        // is under way therefore sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AnswerDetailEntity entity = this.answerDetail;
        String titleStr = null;

        // Mask 3 covers both the entity bit and the rebind-all bit. For example, after setEntity
        // alone the flags are 1, and 1 & 3 = 1, so the title is recomputed. A null entity or a
        // null question leaves titleStr null, which clears the title.
        if ((dirtyFlags & 3L) != 0) {
            Questions questions = null;
            if (entity != null) {
                questions = entity.getQuestion();
            }
            if (questions != null) {
                titleStr = questions.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // The entity is passed as it is, including when it is null.
            AnswerDetailContentUtils.bindContent(this.richEditor, entity);
            TextViewBindingAdapter.setText(this.titleTv, titleStr);
        }

        // The included layouts are bound on every pass, whatever this binding's own bits are.
        ViewDataBinding.executeBindingsOn(noConnectionLayout);
        ViewDataBinding.executeBindingsOn(noDataLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // A bind is pending if this binding has dirty bits or if either included layout has
        // pending bindings of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (noConnectionLayout.hasPendingBindings()) return true;
        if (noDataLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field is assigned, not OR-ed. Bit value 2 alone is enough, because 2 & 3 is
            // nonzero in executeBindings.
            mDirtyFlags = 2L;
        }
        // The included layouts are invalidated as well, so their views rebind in the same pass.
        noConnectionLayout.invalidateAll();
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((AnswerDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    public void setEntity(@Nullable AnswerDetailEntity entity) {
        // The field is written before the bit is set, so a bind triggered by the bit reads the new
        // entity.
        this.answerDetail = entity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
}
