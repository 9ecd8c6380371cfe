/*
 * Binds the answer-editing screen layout. A static table maps each view id to a slot in the array
 * that mapBindings fills from the inflated tree, and the constructor hands those slots to the
 * superclass as typed view fields. Slots 1 and 2 hold the bindings of two included layouts, which
 * are registered as contained bindings so that invalidation and execution reach them. No variables
 * are bound here. The only state is a dirty flag that invalidateAll sets and executeBindings
 * clears, and both methods pass the call on to the two included bindings.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.common.view.NestedScrollRichEditor;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public class AnswerEditBinding extends AnswerEditFragmentBinding {

    /**
     * Slot 0 is the root and the two includes go into slots 1 and 2, out of 20 slots in all, the
     * same count given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps each view id to its slot index, starting at 3 because slots 0 to 2 belong to the root
     * and the includes.
     */
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(0, new String[]{"reuse_toolbar", "editor_insert_container"}, new int[]{1, 2}, new int[]{R.layout.reuse_toolbar, R.layout.editor_insert_container});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.question_title, 3);
        viewIds.put(R.id.app_bar, 4);
        viewIds.put(R.id.question_des, 5);
        viewIds.put(R.id.question_images_container, 6);
        viewIds.put(R.id.question_images_1, 7);
        viewIds.put(R.id.video_play, 8);
        viewIds.put(R.id.video_status, 9);
        viewIds.put(R.id.video_duration, 10);
        viewIds.put(R.id.question_images_2, 11);
        viewIds.put(R.id.question_images_3, 12);
        viewIds.put(R.id.question_images_3_mask, 13);
        viewIds.put(R.id.question_images_3_desc, 14);
        viewIds.put(R.id.answer_edit_line2, 15);
        viewIds.put(R.id.rich_editor, 16);
        viewIds.put(R.id.answer_placeholder, 17);
        viewIds.put(R.id.editorTextNumTv, 18);
        viewIds.put(R.id.answer_edit_line3, 19);
    }

    private final SettingsToggleBinding insertContainerBinding;
    private final LinearLayout rootLayout;
    private final ToolbarBinding toolbarBinding;
    /**
     * Starts at -1, with every bit set, so the binding reads as pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public AnswerEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns an array of 20 entries indexed by the slot
        // numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewIds));
    }

    private AnswerEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order; for example
        // slot 15 comes first and slot 3 comes near the end.
        super(bindingComponent, root, 0, (View) bindings[15], (View) bindings[19], (TextView) bindings[17], (AppBarLayout) bindings[4], (TextView) bindings[18], (ExpandAndCloseTextView) bindings[5], (SimpleDraweeView) bindings[7], (SimpleDraweeView) bindings[11], (SimpleDraweeView) bindings[12], (TextView) bindings[14], (View) bindings[13], (LinearLayout) bindings[6], (TextView) bindings[3], (NestedScrollRichEditor) bindings[16], (TextView) bindings[10], (ImageView) bindings[8], (TextView) bindings[9]);
        toolbarBinding = (ToolbarBinding) bindings[1];
        // Registering the included binding ties its rebinding to this one.
        setContainedBinding(toolbarBinding);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag left on the root view after mapping.
        rootLayout.setTag(null);
        insertContainerBinding = (SettingsToggleBinding) bindings[2];
        setContainedBinding(insertContainerBinding);

        setRootTag(root);

        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This binding has nothing of its own to evaluate, so it only clears the flag before
            // the includes run their bindings.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(insertContainerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (insertContainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        insertContainerBinding.invalidateAll();
        // requestRebind schedules executeBindings for later instead of running it now.
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }
}
