/*
 * Binds the answer detail fragment layout and keeps its views in step with an answer detail entity
 * and an included article-bottom layout. A static table gives each id'd view a slot in the array
 * that mapBindings fills, and the constructor hands those slots to the base class. Setting the
 * entity, invalidating, or a change in the included binding sets bits in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock, pushes the entity
 * into the rich editor and its question title into the title view, and finally runs the included
 * binding. Bit 0x1 marks an included-layout change, 0x2 a new entity and 0x4 a full invalidation.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class FragmentAnswerDetailBindingImpl extends FragmentAnswerDetailBinding  {

    /**
     * Sized for 25 slots, the same count passed to mapBindings in the public constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // Slot 1, the bottom container, hosts piece_article_bottom, and that layout's binding
        // lands in slot 5 of the bindings array.
        sIncludedLayouts.setIncludes(
                1, new String[]{"piece_article_bottom"}, new int[]{5}, new int[]{R.layout.piece_article_bottom});
        // Only slots 6 to 24 are listed here; slots 0 to 5 come from the root, the views read by
        // index in the constructor, and the include above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.refresh_layout, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.scrollView, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.top_padding_view, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.answer_detail_title_rl, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.title_container, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.status_tv, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.answer_count_container, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.answer_count_tv, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.question_divider_view, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.user_icon_iv, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.username_tv, 16);
        sViewsWithIds.put(R.id.sdv_user_badge, 17);
        sViewsWithIds.put(R.id.tv_badge_name, 18);
        sViewsWithIds.put(com.ghyx.game.R.id.follow_hint_tv, 19);
        sViewsWithIds.put(com.ghyx.game.R.id.follow_tv, 20);
        sViewsWithIds.put(com.ghyx.game.R.id.time_tv, 21);
        sViewsWithIds.put(com.ghyx.game.R.id.bottom_shadow_view, 22);
        sViewsWithIds.put(com.ghyx.game.R.id.bottom_divider_view, 23);
        sViewsWithIds.put(com.ghyx.game.R.id.skeleton_mask, 24);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    /**
     * mapBindings walks the view tree under root and returns a 25-element array indexed by the
     * slots above, which the private constructor consumes.
     */
    public FragmentAnswerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentAnswerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; the only one is the included
        // piece_article_bottom binding, watched as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.gh.gamecenter.databinding.PieceArticleBottomBinding) bindings[5]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.gh.common.view.RichEditor) bindings[4]
            , (android.widget.ScrollView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.gh.common.view.AvatarBorderView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Tags are cleared on the views that receive bound values once their slot has been read.
        this.answerCountContainer.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.bottomContainer.setTag(null);
        this.richEditor.setTag(null);
        this.questionTitleTv.setTag(null);
        // setRootTag links this binding to root, and invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 replaces any earlier bits; since 0x4 lies inside the 0x6 mask, the next
        // pass rewrites the editor and title.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so it re-binds on the same pass through
        // executeBindingsOn.
        pieceArticleBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included layout can have pending work while this binding's own flags are zero, so
        // both are checked.
        if (pieceArticleBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAnswerDetail(com.gh.gamecenter.qa.entity.AnswerDetailEntity AnswerDetail) {
        this.mAnswerDetail = AnswerDetail;
        synchronized(this) {
            // Bit 0x2 marks a new answer detail; executeBindings tests it together with 0x4
            // through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        // Listeners of property id 25 are told before the rebind is queued.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, exists; any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleBottom((com.gh.gamecenter.databinding.PieceArticleBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleBottom(com.gh.gamecenter.databinding.PieceArticleBottomBinding ArticleBottom, int fieldId) {
        // Only field id 0 sets bit 0x1; other field ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a change arriving mid-pass sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.qa.entity.AnswerDetailEntity answerDetail = mAnswerDetail;
        java.lang.String answerDetailQuestionTitle = null;
        com.gh.gamecenter.qa.entity.Questions answerDetailQuestion = null;

        // Mask 0x6 covers a new entity (0x2) and full invalidation (0x4). Example: flags 0x1 give
        // 0x1 & 0x6 = 0, so only the included layout is re-bound.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null entity or null question leaves the title null, so the title view gets
                // null text while bindRichContent still receives the possibly null entity.
                if (answerDetail != null) {
                    // read answerDetail.question
                    answerDetailQuestion = answerDetail.getQuestion();
                }

                if (answerDetailQuestion != null) {
                    // read answerDetail.question.title
                    answerDetailQuestionTitle = answerDetailQuestion.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.gh.gamecenter.qa.answer.detail.AnswerDetailFragmentKt.bindRichContent(this.richEditor, answerDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTitleTv, answerDetailQuestionTitle);
        }
        // Runs on every pass, whatever bits were dirty, so the included binding flushes its own
        // pending changes.
        executeBindingsOn(pieceArticleBottom);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
