/*
 * Binds a ServerCalendarEntity to a layout that shows its formatted time, remark and note, each in
 * several text views and edit fields. The constructor maps the inflated views into slots and calls
 * c(), which replaces the dirty mask with the full-rebind bit. setServerCalendar and field-change
 * callbacks OR further bits into mDirtyFlags. b() later takes a snapshot of the mask and writes
 * only the text groups whose bits are set. Every read and write of mDirtyFlags happens under the
 * instance lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ActivityKaifuPatchBindingImpl extends ActivityKaifuPatchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Finds the three views that have no binding expression by resource id and places them in
     * slots 9, 10 and 11; the views with expressions take slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.patch_btn, 9);
        sViewsWithIds.put(R.id.delete_btn, 10);
        sViewsWithIds.put(R.id.patch_post, 11);
    }
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView7;
    private final TextView mboundView8;

    public ActivityKaifuPatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 12 passed to mapBindings is the slot count, so the array holds indices 0 to 11 and
        // covers the highest index, 11, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityKaifuPatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot. Slot 0 is the one
        // setServerCalendar passes to a() and the one onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found these views through their layout tags. Each tag is cleared once its
        // view is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.patchEdit.setTag(null);
        this.remarkEdit.setTag(null);
        setRootTag(root);
        // Java runs the field initializer, which sets every bit of mDirtyFlags, before this
        // constructor body. c() then narrows the mask to the single full-rebind bit.
        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setServerCalendar(com.gh.gamecenter.entity.ServerCalendarEntity ServerCalendar) {
        // The entity is passed to a() under slot 0 before the field is stored. Setting flag 0x1
        // afterwards marks the time, remark and note views for rewriting. 54 is the property id
        // sent to observers.
        a(0, ServerCalendar);
        this.mServerCalendar = ServerCalendar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.f();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeServerCalendar((com.gh.gamecenter.entity.ServerCalendarEntity) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole entity as dirty with 0x1. fieldId 27 sets only 0x2, which b()
     * treats as a note-only refresh. Any other fieldId returns false and sets no bits.
     */
    private boolean onChangeServerCalendar(com.gh.gamecenter.entity.ServerCalendarEntity ServerCalendar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serverCalendarRemark = null;
        com.gh.gamecenter.entity.ServerCalendarEntity serverCalendar = mServerCalendar;
        java.lang.String serverCalendarFormatTimeYyyyMMDd = null;
        java.lang.String serverCalendarNote = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The remark and time are read only when flag 0x1 or 0x4 is set. With a null
                // entity, both strings stay null and are passed to setText as null.
                if ((dirtyFlags & 0x5L) != 0 && serverCalendar != null) {
                    // read serverCalendar.remark
                    serverCalendarRemark = serverCalendar.getRemark();
                    // read serverCalendar.getFormatTime("yyyy-MM-dd HH:mm")
                    serverCalendarFormatTimeYyyyMMDd = serverCalendar.getFormatTime("yyyy-MM-dd HH:mm");
                }

                // The note is read under any of the three bits, because a change to property 27
                // alone must still refresh it.
                if (serverCalendar != null) {
                    // read serverCalendar.note
                    serverCalendarNote = serverCalendar.getNote();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The formatted time appears only in mboundView2. The remark appears in mboundView4,
            // mboundView8 and the editable remarkEdit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, serverCalendarFormatTimeYyyyMMDd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, serverCalendarRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, serverCalendarRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, serverCalendarRemark);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The note fills mboundView3, mboundView7 and the editable patchEdit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, serverCalendarNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, serverCalendarNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patchEdit, serverCalendarNote);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serverCalendar
        flag 1 (0x2L): serverCalendar property 27
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
