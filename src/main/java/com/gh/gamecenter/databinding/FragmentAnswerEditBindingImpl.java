/*
 * Binds fragment_answer_edit, a layout with no bound values. A static table gives each id'd view a
 * fixed slot from 1 to 18, and mapBindings fills a 19-element array whose slot 0 is the root
 * LinearLayout. The constructor passes those slots to the base class in its parameter order. The
 * dirty flag uses the single bit 0x1, set by invalidateAll; executeBindings only clears it, and
 * setVariable takes no variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class FragmentAnswerEditBindingImpl extends FragmentAnswerEditBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so there is no include table.
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.answer_edit_line, 1);
        sViewsWithIds.put(R.id.question_title, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.question_des, 4);
        sViewsWithIds.put(R.id.question_images_container, 5);
        sViewsWithIds.put(R.id.question_images_1, 6);
        sViewsWithIds.put(R.id.video_play, 7);
        sViewsWithIds.put(R.id.video_status, 8);
        sViewsWithIds.put(R.id.video_duration, 9);
        sViewsWithIds.put(R.id.question_images_2, 10);
        sViewsWithIds.put(R.id.question_images_3, 11);
        sViewsWithIds.put(R.id.question_images_3_mask, 12);
        sViewsWithIds.put(R.id.question_images_3_desc, 13);
        sViewsWithIds.put(R.id.answer_edit_line2, 14);
        sViewsWithIds.put(R.id.rich_editor, 15);
        sViewsWithIds.put(R.id.answer_placeholder, 16);
        sViewsWithIds.put(R.id.editorTextNumTv, 17);
        sViewsWithIds.put(R.id.answer_edit_line3, 18);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FragmentAnswerEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is root slot 0 plus the 18 id'd views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentAnswerEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has no cases. Arguments follow
        // the base constructor's order, not slot order: slot 1 comes first, then slots 14 and 18.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (com.gh.common.view.ExpandAndCloseTextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.gh.common.view.NestedScrollRichEditor) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag happens before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; it keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every id and value is rejected with false, because this layout declares no variables
        // this binding can take.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock; with nothing to apply, a pass only clears the
        // pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
