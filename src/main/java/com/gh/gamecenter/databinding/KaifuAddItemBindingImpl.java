/*
 * Binds one editable row of a server-calendar entry. firstInput and secondInput show the entity's
 * note and remark and write edits back through inverse listeners. priceEdit shows the entity's
 * time, and all three inputs get a background chosen from the entity's data mark and the row
 * position. Setters and the observed entity's field notifications OR bits into mDirtyFlags and
 * request a rebind; executeBindings then snapshots and clears those bits and updates only the
 * views whose mask overlaps them. Clicks on priceEdit and firstInput reach onViewClicked, which
 * forwards them with the current position to the click listener.
 */
package com.gh.gamecenter.databinding;

import com.gh.base.ItemClickListener;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.base.OnViewClickListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.generated.callback.OnClickListener;
import com.ghyx.game.R;

public class KaifuAddItemBindingImpl extends KaifuAddItemBinding implements OnClickListener.Listener {

    /**
     * Both null: the layout has no included layouts and no views bound only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    // writes the edited note back into the entity
    private InverseBindingListener noteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text of firstInput at the moment of the change; when no entity is bound
            // the edit is dropped rather than stored.
            String note = TextViewBindingAdapter.getTextString(KaifuAddItemBindingImpl.this.firstInput);
            ServerCalendarEntity serverCalendar = KaifuAddItemBindingImpl.this.mEntity;
            if (serverCalendar != null) {
                serverCalendar.setNote(note);
            }
        }
    };
    // writes the edited remark back into the entity
    private InverseBindingListener remarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for secondInput and the remark; nothing is kept while mEntity is null.
            String remark = TextViewBindingAdapter.getTextString(KaifuAddItemBindingImpl.this.secondInput);
            ServerCalendarEntity serverCalendar = KaifuAddItemBindingImpl.this.mEntity;
            if (serverCalendar != null) {
                serverCalendar.setRemark(remark);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80. Bits
     * used: 0x1 entity, 0x2 position, 0x4 click listener, 0x8 flag, 0x10, 0x20 and 0x40 for entity
     * field changes, 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    /**
     * Click callbacks with source ids 2 and 1; built once and attached to views only during a full
     * rebind.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;

    private KaifuAddItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 holds the bound entity, registered in setEntity.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.priceEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        // Sets 0x80 so the first executeBindings fills every view and installs the listeners.
        invalidateAll();
    }

    public KaifuAddItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root LinearLayout at index 0 and the three EditTexts at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone overlaps every mask tested in
                // executeBindings (0xb3, 0x82, 0xf3, 0xc1, 0x93, 0x81, 0xa3, 0x88, 0x80).
                mDirtyFlags = 0x80L;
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
    public void setPosition(java.lang.Integer Index) {
        this.mPosition = Index;
        synchronized(this) {
            // Bit 0x2 reruns focusability and hint color, and also the background and time
            // adapters, which take the position as an argument.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setEntity(ServerCalendarEntity ServerCalendar) {
        // Moves observation of slot 0 to the new entity so its field changes arrive in
        // onFieldChange; a null entity just stops observing.
        updateRegistration(0, ServerCalendar);
        this.mEntity = ServerCalendar;
        synchronized(this) {
            // 0x1 alone refreshes every entity-derived view: note, remark, time and the three
            // backgrounds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setClickListener(OnViewClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x4 is in no mask of executeBindings; the listener is read at click time in
            // onViewClicked instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setFlag(java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            // 0x8 drives only the start padding of the root layout.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((ServerCalendarEntity) variable);
        }
        else if (com.gh.gamecenter.BR.clickListener == variableId) {
            setClickListener((OnViewClickListener) variable);
        }
        else if (com.gh.gamecenter.BR.flag == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.handler == variableId) {
            setHandler((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed local field; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeServerCalendar((ServerCalendarEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServerCalendar(ServerCalendarEntity ServerCalendar, int fieldId) {
        // Field id 0 means the whole entity reported a change, so it is handled like setting a new
        // entity.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        // time
        if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        // dataMark
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        // note
        if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        // Any other field id sets no bit and returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during binding set fresh bits
            // and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.Integer index = mPosition;
        ServerCalendarEntity serverCalendar = mEntity;
        OnViewClickListener clickListener = mClickListener;
        java.lang.Boolean flag = mFlag;
        int flagInt0Int8Int0 = 0;
        long indexDirtyFlags;
        boolean itemIndexIntegerDateLocalBooleanTrueIntegerBooleanFlagFalseFlag;
        int dateEditAndroidColorHintDateEditAndroidColorTitleItemIndex;

        // Runs when position or a full rebind is dirty. A null position unboxes to 0 and counts as
        // the first item. Example: position 0 makes both inputs unfocusable with the hint color on
        // secondInput; position 3 makes them focusable with the title color.
        if ((dirtyFlags & 0xb3L) != 0L && (indexDirtyFlags = dirtyFlags & 0x82L) != 0L) {
            // the first item uses the hint color and is not focusable
            boolean firstItem = ViewDataBinding.safeUnbox(index) == 0;
            if (indexDirtyFlags != 0L) {
                if (firstItem) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            itemIndexIntegerDateLocalBooleanTrueIntegerBooleanFlagFalseFlag = !firstItem;
            dateEditAndroidColorHintDateEditAndroidColorTitleItemIndex = firstItem ? getColorFromResource(this.secondInput, R.color.hint) : getColorFromResource(this.secondInput, R.color.title);
        } else {
            itemIndexIntegerDateLocalBooleanTrueIntegerBooleanFlagFalseFlag = false;
            dateEditAndroidColorHintDateEditAndroidColorTitleItemIndex = 0;
        }

        java.lang.String nameEditNote;
        long dateEditTime;
        java.lang.String dateEditRemark;
        int dataMark;
        if ((dirtyFlags & 0xf3L) != 0L) {
            // Each getter runs only when its own mask is dirty; with no entity the texts become
            // null and time and data mark become 0.
            nameEditNote = (dirtyFlags & 0xc1L) != 0L && serverCalendar != null ? serverCalendar.getNote() : null;
            dateEditTime = (dirtyFlags & 0x93L) != 0L && serverCalendar != null ? serverCalendar.getTime() : 0L;
            dateEditRemark = (dirtyFlags & 0x81L) != 0L && serverCalendar != null ? serverCalendar.getRemark() : null;
            if ((dirtyFlags & 0xa3L) != 0L && serverCalendar != null) {
                dataMark = serverCalendar.getDataMark();
            } else {
                dataMark = 0;
            }
        } else {
            dateEditTime = 0L;
            nameEditNote = null;
            dateEditRemark = null;
            dataMark = 0;
        }

        long flagDirtyFlags = dirtyFlags & 0x88L;
        if (flagDirtyFlags != 0L) {
            boolean flagBoolean = ViewDataBinding.safeUnbox(flag);
            if (flagDirtyFlags != 0L) {
                dirtyFlags |= flagBoolean ? 0x800L : 0x400L;
            }
            if (flagBoolean) {
                // flag true gives 1dp start padding; false or null leaves it at 0.
                flagInt0Int8Int0 = DisplayUtils.dpToPx(1.0F);
            }
        }

        if ((dirtyFlags & 0x82L) != 0L) {
            this.firstInput.setFocusable(itemIndexIntegerDateLocalBooleanTrueIntegerBooleanFlagFalseFlag);
            this.secondInput.setFocusable(itemIndexIntegerDateLocalBooleanTrueIntegerBooleanFlagFalseFlag);
            this.secondInput.setHintTextColor(dateEditAndroidColorHintDateEditAndroidColorTitleItemIndex);
        }
        // Click listeners and text watchers are attached only on a full rebind, not on every pass.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.firstInput.setOnClickListener(mCallback8);
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            // All three plain callbacks are null, so only the inverse listener reacts to edits.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, beforeTextChanged, onTextChanged, afterTextChanged, noteListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, beforeTextChanged, onTextChanged, afterTextChanged, remarkListener);
            this.priceEdit.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // echoing back a just-typed note does not reset the input.
            TextViewBindingAdapter.setText(this.firstInput, nameEditNote);
        }
        if ((dirtyFlags & 0xa3L) != 0L) {
            // Data mark and position go to all three inputs; with no entity the mark passed is 0.
            BindingAdapters.setKaifuEditTextBg(this.firstInput, Integer.valueOf(dataMark), index);
            BindingAdapters.setKaifuEditTextBg(this.secondInput, Integer.valueOf(dataMark), index);
            BindingAdapters.setKaifuEditTextBg(this.priceEdit, Integer.valueOf(dataMark), index);
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            // Mask 0x81 has no entity-field bit, so the remark is rewritten only when the entity
            // is set again or everything is invalidated.
            TextViewBindingAdapter.setText(this.secondInput, dateEditRemark);
        }
        if ((dirtyFlags & 0x93L) != 0L) {
            // Time is redrawn on entity, time-field or position changes; a missing entity passes
            // 0.
            BindingAdapters.setTime(this.priceEdit, Long.valueOf(dateEditTime), index);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, flagInt0Int8Int0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is attached to priceEdit and source 2 to firstInput; both forward the
            // clicked view and the position read at click time, and do nothing without a listener.
            case 1: {
                OnViewClickListener clickListener = mClickListener;
                java.lang.Integer index = mPosition;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0, index);
                }
                break;
            }
            case 2: {
                OnViewClickListener clickListener = mClickListener;
                java.lang.Integer index = mPosition;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0, index);
                }
                break;
            }
        }
    }
    @Override
    public void setHandler(@Nullable ItemClickListener handler) {
        // Sets no dirty bit, so the rebind requested here changes no view by itself.
        this.mHandler = handler;
        notifyPropertyChanged(com.gh.gamecenter.BR.handler);
        super.requestRebind();
    }

}
