/*
 * Binds one row of a server-calendar detail table: a LinearLayout with three text cells. When
 * nameFlag is true the cells show fixed label strings. Otherwise they show the entity's time as
 * HH:mm, its note (a dash when empty) and its remark. selectedFlag chooses the row background and
 * visibleFlag adds a 1dp bottom padding. Setters and the observed entity's notifications OR bits
 * into mDirtyFlags, and executeBindings rewrites only the parts whose masks overlap them.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

public class KaifuDetailItemRowBindingImpl extends KaifuDetailItemRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 entity, 0x2 selectedFlag, 0x4 nameFlag, 0x8 visibleFlag, 0x10 a note change on the
     * entity, 0x20 full rebind. Bits 0x40 and above are derived inside executeBindings on a local
     * copy only.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public KaifuDetailItemRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views: the row layout at index 0 and the text cells at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KaifuDetailItemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the entity.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every setter-level mask (0x22, 0x35, 0x25, 0x28), so this redraws
                // background, padding and all three cells.
                mDirtyFlags = 0x20L;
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
    public void setEntity(ServerCalendarEntity Entity) {
        // Observes the new entity through slot 0. 0x1 refreshes all three cells through the
        // nameFlag block, but not background or padding.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setSelectedFlag(java.lang.Boolean SelectedFlag) {
        this.mSelectedFlag = SelectedFlag;
        synchronized(this) {
            // 0x2 affects only the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setNameFlag(java.lang.Boolean NameFlag) {
        this.mNameFlag = NameFlag;
        synchronized(this) {
            // 0x4 switches all three cells between labels and entity values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setVisibleFlag(java.lang.Boolean VisibleFlag) {
        this.mVisibleFlag = VisibleFlag;
        synchronized(this) {
            // 0x8 affects only the bottom padding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for ids this layout does not declare.
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((ServerCalendarEntity) variable);
        }
        else if (com.gh.gamecenter.BR.selectedFlag == variableId) {
            setSelectedFlag((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.nameFlag == variableId) {
            setNameFlag((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.visibleFlag == variableId) {
            setVisibleFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((ServerCalendarEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(ServerCalendarEntity Entity, int fieldId) {
        // Field 0 means the whole entity changed and is treated as a new entity.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        // note
        if (fieldId == 27) {
            // 0x10 is in the 0x35 mask but not in 0x25, so a note change rewrites only the middle
            // cell and leaves time and remark as they were.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock so changes made during binding trigger a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ServerCalendarEntity entity = mEntity;
        java.lang.Boolean selectedFlag = mSelectedFlag;
        java.lang.Boolean nameFlag = mNameFlag;
        java.lang.Boolean visibleFlag = mVisibleFlag;
        long selectedDirtyFlags = dirtyFlags & 0x22L;
        boolean androidTextTextUtilsIsEmptyEntityNote = false;
        int selectedFlagIntTage90caeParseColorRemarkIsEmptyEntityNoteInt0xffffff;
        if (selectedDirtyFlags != 0L) {
            // A null selectedFlag unboxes to false, giving a white background.
            boolean visibleFlagBooleanTrueIntegerBooleanSelectedFlagFalseSelectedFlag = ViewDataBinding.safeUnbox(selectedFlag);
            if (selectedDirtyFlags != 0L) {
                dirtyFlags |= visibleFlagBooleanTrueIntegerBooleanSelectedFlagFalseSelectedFlag ? 0x200L : 0x100L;
            }
            if (visibleFlagBooleanTrueIntegerBooleanSelectedFlagFalseSelectedFlag) {
                // The int color is turned into a ColorDrawable when the background is set below.
                selectedFlagIntTage90caeParseColorRemarkIsEmptyEntityNoteInt0xffffff = getColorFromResource(this.mboundView0, R.color.theme);
            } else {
                selectedFlagIntTage90caeParseColorRemarkIsEmptyEntityNoteInt0xffffff = getColorFromResource(this.mboundView0, android.R.color.white);
            }
        } else {
            selectedFlagIntTage90caeParseColorRemarkIsEmptyEntityNoteInt0xffffff = 0;
        }

        // the header row shows the column titles instead of the entity values
        boolean flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag;
        // Runs for entity, nameFlag, note-field or full changes; a null nameFlag counts as false.
        if ((dirtyFlags & 0x35L) != 0L) {
            flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag = ViewDataBinding.safeUnbox(nameFlag);
            if ((dirtyFlags & 0x25L) != 0L) {
                // With nameFlag false, local bits 0x1000 and 0x4000 request the remark and time
                // getters; with true, 0x2000 and 0x8000 request neither.
                if (flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // 0x10000 asks for the note getter only in data rows; 0x20000 marks label mode.
            if ((dirtyFlags & 0x35L) != 0L) {
                if (flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        } else {
            flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag = false;
        }

        long visibleDirtyFlags = dirtyFlags & 0x28L;
        int visibleFlagInt0Int8Int0;
        if (visibleDirtyFlags != 0L) {
            boolean visible = ViewDataBinding.safeUnbox(visibleFlag);
            if (visibleDirtyFlags != 0L) {
                dirtyFlags |= visible ? 0x800L : 0x400L;
            }
            if (visible) {
                visibleFlagInt0Int8Int0 = DisplayUtils.dpToPx(1.0F);
            } else {
                visibleFlagInt0Int8Int0 = 0;
            }
        } else {
            visibleFlagInt0Int8Int0 = 0;
        }

        java.lang.String entityNote;
        java.lang.String entityGetFormatTimeHHMM;
        java.lang.String entityRemark;
        // Entity getters run only for data rows, and each yields null when no entity is bound.
        if ((dirtyFlags & 0x15000L) != 0L) {
            long noteDirtyFlags = dirtyFlags & 0x10000L;
            if (noteDirtyFlags != 0L) {
                if (entity != null) {
                    entityNote = entity.getNote();
                } else {
                    entityNote = null;
                }
                // TextUtils.isEmpty treats null like empty text, so a row with no entity also
                // shows the dash.
                androidTextTextUtilsIsEmptyEntityNote = TextUtils.isEmpty(entityNote);
                if (noteDirtyFlags != 0L) {
                    dirtyFlags |= androidTextTextUtilsIsEmptyEntityNote ? 0x80L : 0x40L;
                }
            } else {
                entityNote = null;
            }
            entityRemark = (dirtyFlags & 0x1000L) != 0L && entity != null ? entity.getRemark() : null;
            // The entity formats its own time with the HH:mm pattern.
            entityGetFormatTimeHHMM = (dirtyFlags & 0x4000L) != 0L && entity != null ? entity.getFormatTime("HH:mm") : null;
        } else {
            entityGetFormatTimeHHMM = null;
            entityRemark = null;
            entityNote = null;
        }

        long labelDirtyFlags = dirtyFlags & 0x25L;
        // Outer cells are rewritten only when nameFlag, entity or full bits are dirty; in label
        // mode fixed strings replace the entity values.
        if (labelDirtyFlags != 0L) {
            if (flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag) {
                entityRemark = "\u5907\u6ce8";
            }
            if (flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag) {
                entityGetFormatTimeHHMM = "\u65f6\u95f4";
            }
        } else {
            entityGetFormatTimeHHMM = null;
            entityRemark = null;
        }
        // Example: nameFlag false with an empty note shows "-"; a note with text shows unchanged.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (androidTextTextUtilsIsEmptyEntityNote) {
                entityNote = "-";
            }
        } else {
            entityNote = null;
        }
        long nameDirtyFlags = 0x35L & dirtyFlags;
        // Middle cell: a fixed label in label mode, otherwise the note chosen above; null when not
        // dirty, but then it is not written.
        java.lang.String nameFlagRemarkEntityNote = nameDirtyFlags != 0L ? flagBooleanTrueIntegerBooleanNameFlagFalseNameFlag ? "\u540d\u5b57" : entityNote : null;

        if ((dirtyFlags & 0x22L) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(selectedFlagIntTage90caeParseColorRemarkIsEmptyEntityNoteInt0xffffff));
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // visibleFlag true gives 1dp bottom padding; false or null gives 0.
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, visibleFlagInt0Int8Int0);
        }
        if (labelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, entityGetFormatTimeHHMM);
            TextViewBindingAdapter.setText(this.mboundView3, entityRemark);
        }
        if (nameDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, nameFlagRemarkEntityNote);
        }
    }
}
