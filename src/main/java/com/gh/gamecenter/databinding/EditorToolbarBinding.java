/*
 * Concrete binding for the editor toolbar layout, which holds insert, font, paragraph and link
 * buttons plus a checkbox and a tags container. Its static table maps 23 view ids to slots 1 to 23
 * of the array that mapBindings fills, with slot 0 as the root. The constructor passes those slots
 * to the superclass as typed fields. It binds no variables, because setVariable accepts none. The
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class EditorToolbarBinding extends SettingsToggleBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.editor_insert_container, 1);
        viewIds.put(R.id.editor_image, 2);
        viewIds.put(R.id.editor_link_video, 3);
        viewIds.put(R.id.editor_font, 4);
        viewIds.put(R.id.editor_link, 5);
        viewIds.put(R.id.originalCb, 6);
        viewIds.put(R.id.editor_insert_detail_container, 7);
        viewIds.put(R.id.editor_font_container, 8);
        viewIds.put(R.id.editor_font_bold, 9);
        viewIds.put(R.id.editor_font_italic, 10);
        viewIds.put(R.id.editor_font_strikethrough, 11);
        viewIds.put(R.id.editor_font_underline, 12);
        viewIds.put(R.id.editor_paragraph_container, 13);
        viewIds.put(R.id.editor_paragraph_quote, 14);
        viewIds.put(R.id.editor_paragraph_h1, 15);
        viewIds.put(R.id.editor_paragraph_h2, 16);
        viewIds.put(R.id.editor_paragraph_h3, 17);
        viewIds.put(R.id.editor_paragraph_h4, 18);
        viewIds.put(R.id.editor_link_container, 19);
        viewIds.put(R.id.editor_link_answer, 20);
        viewIds.put(R.id.editor_link_article, 21);
        viewIds.put(R.id.editor_link_game, 22);
        viewIds.put(R.id.tagsContainer, 23);
    }

    /**
     * Starts at -1 so the binding reads as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public EditorToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the root plus the 23 mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewIds));
    }

    private EditorToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order; slot 0, the root layout, is
        // passed in the middle of the list.
        super(bindingComponent, root, 0, (CheckableImageView) bindings[4], (CheckableImageView) bindings[9], (LinearLayout) bindings[8], (CheckableImageView) bindings[10], (CheckableImageView) bindings[11], (CheckableImageView) bindings[12], (ImageView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[7], (LinearLayout) bindings[0], (CheckableImageView) bindings[5], (LinearLayout) bindings[20], (LinearLayout) bindings[21], (LinearLayout) bindings[19], (LinearLayout) bindings[22], (CheckableImageView) bindings[3], (LinearLayout) bindings[13], (CheckableImageView) bindings[15], (CheckableImageView) bindings[16], (CheckableImageView) bindings[17], (CheckableImageView) bindings[18], (CheckableImageView) bindings[14], (CheckBox) bindings[6], (FrameLayout) bindings[23]);
        // Clears the tag on contentLayout, a field of the superclass.
        contentLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so binding only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        // The result is false whatever id or value is passed.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }
}
