/*
 * Binds a server-calendar entry page from an observable ServerCalendarEntity. It also owns an
 * included toolbar binding, which it rebinds in the same pass. setServerCalendar registers the
 * entity as observed local field 0, so changes inside the entity reach onFieldChange and set dirty
 * bits as well. executeBindings reads those bits and refreshes the time and remark views only on a
 * full or entity-level change. It refreshes the note views on those changes and also on a change
 * to field 37. The pending and invalidate checks extend to the toolbar, so the parent and toolbar
 * are kept in step.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

public class ServerCalendarItemBinding extends ActivityKaifuPatchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 14 slots. Root slot 0 includes the reuse_toolbar layout as slot 10, and mapBindings
        // builds its binding there.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
                , new String[]{"reuse_toolbar"}
                , new int[]{10}
                , new int[]{R.layout.reuse_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 13 are found by id, and slots 1 to 9 by their layout tags.
        sViewsWithIds.put(R.id.patch_btn, 11);
        sViewsWithIds.put(R.id.delete_btn, 12);
        sViewsWithIds.put(R.id.patch_post, 13);
    }

    private final ToolbarBinding toolbar;
    private final LinearLayout contentLayout;
    private final LinearLayout buttonLayout;
    private final TextView timeTv;
    private final TextView noteTv;
    private final TextView remarkTv;
    private final TextView noteLabelTv;
    private final TextView remarkLabelTv;

    // 0x1: entity or all of its fields changed, 0x2: field 37 changed, 0x4: rebind everything
    private long mDirtyFlags = -1L;

    public ServerCalendarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ServerCalendarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which setServerCalendar fills with the entity
        // at index 0.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[12]
                , (CheckBox) bindings[11]
                , (EditText) bindings[5]
                , (TextView) bindings[13]
                , (EditText) bindings[6]
        );
        this.toolbar = (ToolbarBinding) bindings[10];
        // Registers the toolbar as a child, so it shares this binding's lifecycle owner and
        // lifecycle handling.
        setContainedBinding(this.toolbar);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[1];
        this.buttonLayout.setTag(null);
        // The table_row view is bound only when it exists in this layout, and the result is not
        // kept.
        if (bindings[9] != null) {
            TableRowBinding.bind((View) bindings[9]);
        }
        this.timeTv = (TextView) bindings[2];
        this.timeTv.setTag(null);
        this.noteTv = (TextView) bindings[3];
        this.noteTv.setTag(null);
        this.remarkTv = (TextView) bindings[4];
        this.remarkTv.setTag(null);
        this.noteLabelTv = (TextView) bindings[7];
        this.noteLabelTv.setTag(null);
        this.remarkLabelTv = (TextView) bindings[8];
        this.remarkLabelTv.setTag(null);
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so executePendingBindings on this binding
        // reaches it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the toolbar too, so a full rebind refreshes the included layout as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.serverCalendar == variableId) {
            setServerCalendar((ServerCalendarEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the only one registered, and any other index is ignored.
                return onEntityChanged((ServerCalendarEntity) object, fieldId);
            }
        }
        return false;
    }

    private boolean onEntityChanged(ServerCalendarEntity Entity, int fieldId) {
        // Field id 0 means every property of the entity may have changed, so it is treated like a
        // new entity.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller this change needs a rebind.
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setServerCalendar(ServerCalendarEntity ServerCalendar) {
        // Moves the observer from the previous entity to the new one (or to none, if null) before
        // storing it, so the old entity stops marking this binding dirty.
        updateRegistration(0, ServerCalendar);
        this.mServerCalendar = ServerCalendar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 15, then schedules a rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so changes made during this pass get
            // another pass.
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.ServerCalendarEntity ServerCalendarEntity = mServerCalendar;
        java.lang.String fromHtmlServerCalendarNoteInvisible = null;
        java.lang.String serverCalendarFormatTimeYyyyMmDdHhMm = null;
        java.lang.String fromHtmlServerCalendarRemarkInvisible = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // 0x5 is an entity-level change or a full rebind. A field-37 change alone (0x2)
                // skips this and leaves the time and remark strings null.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(ServerCalendarEntity != null) {
                            // ServerCalendarEntity.remark

                        fromHtmlServerCalendarRemarkInvisible = ServerCalendarEntity.getRemark();
                            // ServerCalendarEntity.getFormatTime("yyyy-MM-dd HH:mm")

                        serverCalendarFormatTimeYyyyMmDdHhMm = ServerCalendarEntity.getFormatTime("yyyy-MM-dd HH:mm");
                    }
                }


                // read ServerCalendarEntity.note
            fromHtmlServerCalendarNoteInvisible = ((ServerCalendarEntity != null) ? ServerCalendarEntity.getNote() : (java.lang.String)  null);
        }
        // Example: with only 0x2 set, 0x2 & 0x5 is 0, so the time and remark views keep their
        // text. 0x2 & 0x7 is 2, so only the three note views below are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.timeTv, serverCalendarFormatTimeYyyyMmDdHhMm);
            TextViewBindingAdapter.setText(this.remarkTv, fromHtmlServerCalendarRemarkInvisible);
            TextViewBindingAdapter.setText(this.remarkLabelTv, fromHtmlServerCalendarRemarkInvisible);
            // The remark is written to remarkTv, remarkLabelTv and etSecond in the same pass.
            TextViewBindingAdapter.setText(this.etSecond, fromHtmlServerCalendarRemarkInvisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.noteTv, fromHtmlServerCalendarNoteInvisible);
            TextViewBindingAdapter.setText(this.noteLabelTv, fromHtmlServerCalendarNoteInvisible);
            TextViewBindingAdapter.setText(this.etFirst, fromHtmlServerCalendarNoteInvisible);
        }
        // Runs the toolbar's own pending bindings last, in the same frame as this binding.
        executeBindingsOn(toolbar);
    }
}
