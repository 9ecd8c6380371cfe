/*
 * Binds the server-calendar panel. Of its twenty mapped views, the close and action buttons get
 * labels that depend on edit mode, and the server list layout receives the calendar list, click
 * listener and edit mode through BindingAdapters.setServerCalendar. The setters record bits 0x1,
 * 0x2 and 0x4 in mDirtyFlags, and invalidateAll sets 0x8. executeBindings copies and clears the
 * flags, works out both labels only when the edit-mode or refresh bit is set, and rebuilds the
 * list when any of the four bits is set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnViewClickListener;
import com.gh.gamecenter.BR;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ServerCalendarEntity;

import java.util.List;

public class GamedetailItemServerBindingImpl extends GamedetailItemServerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array that mapBindings fills for that id. For
        // example, server_feedback lands in slot 4, which the constructor passes to the superclass
        // as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.server_feedback, 4);
        sViewsWithIds.put(R.id.server_month_container, 5);
        sViewsWithIds.put(R.id.server_month_content, 6);
        sViewsWithIds.put(R.id.server_cur_month, 7);
        sViewsWithIds.put(R.id.server_next_month, 8);
        sViewsWithIds.put(R.id.server_detail_time, 9);
        sViewsWithIds.put(R.id.server_calendar_container, 10);
        sViewsWithIds.put(R.id.server_calendar_list, 11);
        sViewsWithIds.put(R.id.server_calendar_detail, 12);
        sViewsWithIds.put(R.id.server_calendar_detail_sv, 13);
        sViewsWithIds.put(R.id.server_calendar_detail_bottom, 14);
        sViewsWithIds.put(R.id.calender_hint, 15);
        sViewsWithIds.put(R.id.server_detail_hint, 16);
        sViewsWithIds.put(R.id.server_detail_hint_img, 17);
        sViewsWithIds.put(R.id.server_detail_btn, 18);
        sViewsWithIds.put(R.id.server_des, 19);
    }
    // views
    private final LinearLayout mboundView0;

    public GamedetailItemServerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots, indices 0 to 19. The highest id-mapped index is 19, for server_des.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private GamedetailItemServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives these views in its own parameter order, not slot order; slots 1,
        // 2 and 3 are the ones that executeBindings later writes.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[1]
            , (ScrollView) bindings[13]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (View) bindings[18]
            , (RelativeLayout) bindings[16]
            , (ImageView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the three views written by executeBindings have tags cleared here. The
        // id-mapped views are found by id.
        this.closeButton.setTag(null);
        this.serverListLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Sets refresh bit 0x8, so the first pass writes both labels and builds the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * A null list is accepted and passed unchanged to setServerCalendar on the next pass.
     */
    @Override
    public void setServerCalendars(@Nullable List<ServerCalendarEntity> ServerCalendars) {
        this.mServerCalendars = ServerCalendars;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.serverCalendars);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in both masks, so changing edit mode updates the labels and also rebuilds the
     * list.
     */
    @Override
    public void setEditMode(@Nullable Boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editMode);
        super.requestRebind();
    }

    /**
     * Bit 0x4 appears only in mask 0xf, so a new listener reruns setServerCalendar but leaves the
     * labels alone.
     */
    @Override
    public void setClickListener(@Nullable OnViewClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.serverCalendars == variableId) {
            // This cast is unchecked: the list's element type is not verified here.
            setServerCalendars((List<ServerCalendarEntity>) variable);
        }
        else if (com.gh.gamecenter.BR.editMode == variableId) {
            setEditMode((Boolean) variable);
        }
        else if (com.gh.gamecenter.BR.clickListener == variableId) {
            setClickListener((OnViewClickListener) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ServerCalendarEntity> serverCalendars = this.mServerCalendars;
        Boolean editMode = this.mEditMode;
        OnViewClickListener clickListener = this.mClickListener;
        String closeText = null;
        String actionText = null;

        // 0xa is the edit-mode bit 0x2 plus refresh 0x8. A null editMode unboxes to false, which
        // selects the second, non-edit label of each pair.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(editMode)
            boolean editModeValue = ViewDataBinding.safeUnbox(editMode);
            if((dirtyFlags & 0xaL) != 0) {
                if(editModeValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read editMode ? "取消" : "关闭"
            closeText = editModeValue ? "取消" : "关闭";
            // read editMode ? "新增" : "有奖反馈"
            actionText = editModeValue ? "新增" : "有奖反馈";
        }
        // This uses the same mask as the block above, so both labels have already been assigned
        // whenever this writes them.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.closeButton, closeText);
            TextViewBindingAdapter.setText(this.actionButton, actionText);
        }
        // 0xf covers all three variable bits and the refresh bit. For example, setClickListener
        // alone gives 0x4: 0x4 & 0xa = 0 keeps the labels, while 0x4 & 0xf is nonzero and reruns
        // setServerCalendar with the current values of all three fields.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.setServerCalendar(this.serverListLayout, serverCalendars, clickListener, editMode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
