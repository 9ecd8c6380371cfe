/*
 * Concrete two-way binding for a server calendar row with three EditText inputs. It shows an
 * entity's note, remark, time and data mark, writes edits of the note and remark back into the
 * entity, and forwards clicks on two inputs to a handler along with the row position. Setters and
 * the observed entity set bits in the shared dirtyFlags under a lock and request a rebind;
 * executeBindings then copies and clears the bits and updates only the views whose masks match.
 * Bit 0x80 comes from invalidateAll and appears in every mask.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.click.listener.ItemClickListener;
import com.ghyx.game.R;

public class ServerCalendarBinding extends KaifuAddItemBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Runs on each text change of firstInput once executeBindings has attached the watcher. With
     * no entity set, the edit is not stored.
     */
    private InverseBindingListener noteChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.getNote()
            //         is entity.setNote((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            com.gh.gamecenter.entity.ServerCalendarEntity entity = ServerCalendarBinding.this
                    .m_entity;
            boolean entityJavaLangObjectNull = false;
            entityJavaLangObjectNull = (entity) != (null);
            if (entityJavaLangObjectNull) {
                entity.setNote(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * The same inverse path for secondInput, feeding the remark. A null entity means the typed
     * text goes nowhere.
     */
    private InverseBindingListener remarkChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.getRemark()
            //         is entity.setRemark((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            com.gh.gamecenter.entity.ServerCalendarEntity entity = ServerCalendarBinding.this
                    .m_entity;
            boolean entityJavaLangObjectNull = false;
            entityJavaLangObjectNull = (entity) != (null);
            if (entityJavaLangObjectNull) {
                entity.setRemark(((java.lang.String) callbackArg_0));
            }
        }
    };
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    // OnClickListeners
    private final android.view.View.OnClickListener clickListenerTwo;
    /**
     * Both listeners call onItemClick and differ only in the id they pass: executeBindings
     * attaches id 1 to thirdInput and id 2 to firstInput.
     */
    private final android.view.View.OnClickListener clickListenerOne;
    // dirty flag
    private long dirtyFlags = -1;

    public ServerCalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root LinearLayout and indices 1 to 3 are the inputs handed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServerCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot in which setEntity registers
        // the entity.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[1]
        );
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new com.gh.gamecenter.click.listener.ItemClickListener(this, 2);
        clickListenerOne = new com.gh.gamecenter.click.listener.ItemClickListener(this, 1);
        invalidateAll();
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
    public void setHandler(@Nullable com.gh.base.ItemClickListener Handler) {
        this.m_handler = Handler;
        synchronized (this) {
            // Bit 0x4 appears in no mask in executeBindings. The handler is read at click time in
            // onItemClick, so a new handler takes effect without any view being rebound.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setEntity(@Nullable com.gh.gamecenter.entity.ServerCalendarEntity Entity) {
        // Registering slot 0 makes property changes raised by the entity arrive in onFieldChange.
        updateRegistration(0, Entity);
        this.m_entity = Entity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.m_isSelected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Bit 0x2 is in the masks for focusability and hint colour (0x82), time (0x93) and data
        // mark (0xa3), so a new position refreshes all three.
        this.m_position = Position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer position = m_position;
        boolean positionIsZero = false;
        java.lang.String entityGetNote = null;
        com.gh.gamecenter.entity.ServerCalendarEntity entity = m_entity;
        java.lang.Boolean isSelected = m_isSelected;
        java.lang.String entityGetRemark = null;
        long entityGetTime = 0L;
        boolean isSelectedValue = false;
        int containerPaddingStart = 0;
        int secondInputHintColor = 0;
        int entityGetDataMark = 0;
        boolean inputsFocusable = false;

        if ((dirtyFlags & 0xb3L) != 0) {


            // Example: after setPosition(0) the flags are 0x2, which matches 0x82. safeUnbox gives
            // 0, the inputs become unfocusable and the hint colour comes from R.color.hint. A null
            // position also unboxes to 0 and takes the same branch.
            if ((dirtyFlags & 0x82L) != 0) {
                // the inputs are not focusable at position 0
                positionIsZero = (ViewDataBinding.safeUnbox(position)) == (0);
                if ((dirtyFlags & 0x82L) != 0) {
                    // The branch bits 0x100 to 0x2000 are set only on the local copy of the flags,
                    // and no later block tests them.
                    if (positionIsZero) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }


                inputsFocusable = !positionIsZero;
                secondInputHintColor =
                        (positionIsZero) ? (ViewDataBinding.getColorFromResource(secondInput, R.color.hint)) : (ViewDataBinding.getColorFromResource(secondInput, R.color.title));
            }
        }

        // Each entity value is read only when a block that uses it will run: 0xc1 for the note,
        // 0x93 for the time, 0x81 for the remark and 0xa3 for the data mark. A null entity yields
        // null strings and zeros.
        if ((dirtyFlags & 0xf3L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                // read entity.getNote()
                entityGetNote =
                        ((entity != null) ? (entity.getNote()) : (null));
            }
            if ((dirtyFlags & 0x93L) != 0) {


                // read entity.getTime()
                entityGetTime = ((entity != null) ? (entity.getTime()) : (0L));
            }
            if ((dirtyFlags & 0x81L) != 0) {


                // read entity.getRemark()
                entityGetRemark = ((entity != null) ? (entity.getRemark()) : (null));
            }
            if ((dirtyFlags & 0xa3L) != 0) {


                // read entity.getDataMark()
                entityGetDataMark = ((entity != null) ? (entity.getDataMark()) : (0));
            }
        }

        // A null isSelected unboxes to false, which gives zero start padding; true uses the value
        // returned by DensityUtils.dp2px(1f).
        if ((dirtyFlags & 0x88L) != 0) {


            isSelectedValue = (ViewDataBinding.safeUnbox(isSelected));
            if ((dirtyFlags & 0x88L) != 0) {
                if (isSelectedValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            if (isSelectedValue) {
                containerPaddingStart = com.gh.common.util.DensityUtils.dp2px(1f);
            } else {
                containerPaddingStart = 0;
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.firstInput.setFocusable(inputsFocusable);
            this.secondInput.setFocusable(inputsFocusable);
            this.secondInput.setHintTextColor(secondInputHintColor);
        }
        // Only a full invalidation (bit 0x80) attaches the click listeners and text watchers, so
        // they are set once per invalidateAll and not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.firstInput.setOnClickListener(clickListenerTwo);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, noteChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, remarkChangeListener);
            this.thirdInput.setOnClickListener(clickListenerOne);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, entityGetNote);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            // All three inputs receive the same data mark and position. Mask 0xa3 includes bit
            // 0x20, which onChangeEntity sets for fieldId 12, so that notification alone refreshes
            // the marks.
            BindingAdapters.setDataMark(this.firstInput, entityGetDataMark, position);
            BindingAdapters.setDataMark(this.secondInput, entityGetDataMark, position);
            BindingAdapters.setDataMark(this.thirdInput, entityGetDataMark, position);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, entityGetRemark);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            // Mask 0x93 includes bit 0x10, which is set when the entity reports fieldId 46, so
            // that notification re-runs setTime without touching the note or remark.
            BindingAdapters.setTime(this.thirdInput, entityGetTime, position);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.container, containerPaddingStart);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 instead of OR-ing it is enough, because every mask in executeBindings
            // contains 0x80 and so every block runs on the next pass.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntity((com.gh.gamecenter.entity.ServerCalendarEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntity(com.gh.gamecenter.entity.ServerCalendarEntity Entity, int fieldId) {
        // fieldId 0 marks the whole entity (0x1), and 46, 12 and 37 set 0x10, 0x20 and 0x40, which
        // feed the time, data mark and note blocks. The remark therefore refreshes only on fieldId
        // 0. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        // The handler and position are read when the click happens, so the latest position is
        // reported even if no rebind has run since setPosition. With no handler set, the click is
        // ignored.
        boolean handlerJavaLangObjectNull = false;
        com.gh.base.ItemClickListener handler = m_handler;
        handlerJavaLangObjectNull = (handler) != (null);
        java.lang.Integer position = m_position;
        switch (viewId) {
            case 1:
                if (handlerJavaLangObjectNull) {
                    handler.onItemClick(callbackArg_0, position);
                }
                break;
            case 2:
                if (handlerJavaLangObjectNull) {
                    handler.onItemClick(callbackArg_0, position);
                }
                break;
        }

    }

}
