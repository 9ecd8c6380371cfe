/*
 * Concrete binding for the video upload form, whose root is a LinearLayout. The static table gives
 * 42 view ids slots 1 to 42, and mapBindings fills a 43-slot array with the root at slot 0. The
 * private constructor casts the slots to view types and passes them to the parent. No variables or
 * observable fields are bound, so mDirtyFlags under the instance lock is the only state: c() sets
 * it, d() reads it and b() clears it.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ActivityVideoUplaodBindingImpl extends ActivityVideoUplaodBinding  {

    /**
     * Null, so mapBindings is given no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Slot numbers follow the order in which ids are listed here; the constructor picks views
        // by these numbers, so renumbering an id means updating both places.
        viewIdMap.put(R.id.video_poster, 1);
        viewIdMap.put(R.id.video_poster_mask, 2);
        viewIdMap.put(R.id.upload_progress, 3);
        viewIdMap.put(R.id.upload_button, 4);
        viewIdMap.put(R.id.upload_status_container, 5);
        viewIdMap.put(R.id.upload_status, 6);
        viewIdMap.put(R.id.upload_speed, 7);
        // Ids need not match field names: slot 8 holds video_poster_patch_hint and slot 25 holds
        // deleteActivity, and both are reached only by slot number.
        viewIdMap.put(R.id.video_poster_patch_hint, 8);
        viewIdMap.put(R.id.game_name_hint, 9);
        // Fully qualified, but it is the same R class as the import.
        viewIdMap.put(com.ghyx.game.R.id.game_name, 10);
        viewIdMap.put(R.id.game_name_line, 11);
        viewIdMap.put(R.id.game_title_hint, 12);
        viewIdMap.put(R.id.game_title, 13);
        viewIdMap.put(R.id.title_counter, 14);
        viewIdMap.put(R.id.game_title_line, 15);
        viewIdMap.put(R.id.game_category_hint, 16);
        viewIdMap.put(R.id.game_category, 17);
        viewIdMap.put(R.id.game_category_line, 18);
        viewIdMap.put(R.id.game_tag_hint, 19);
        viewIdMap.put(R.id.game_tag, 20);
        viewIdMap.put(R.id.activityFlexbox, 21);
        viewIdMap.put(R.id.chooseActivityIv, 22);
        viewIdMap.put(R.id.activityContainer, 23);
        viewIdMap.put(R.id.activityTv, 24);
        viewIdMap.put(R.id.deleteActivity, 25);
        viewIdMap.put(R.id.game_tag_line, 26);
        viewIdMap.put(R.id.video_source, 27);
        viewIdMap.put(R.id.videoSourceGroup, 28);
        viewIdMap.put(R.id.originalTv, 29);
        viewIdMap.put(R.id.reprintTv, 30);
        viewIdMap.put(R.id.game_video_source_line, 31);
        viewIdMap.put(R.id.videoSourceCl, 32);
        viewIdMap.put(R.id.watermarkGroup, 33);
        viewIdMap.put(R.id.watermark_hint, 34);
        viewIdMap.put(R.id.watermark_sb, 35);
        viewIdMap.put(R.id.videoSourceEt, 36);
        viewIdMap.put(R.id.watermark_click, 37);
        viewIdMap.put(R.id.watermark_line, 38);
        viewIdMap.put(R.id.upload_confirm, 39);
        viewIdMap.put(R.id.update_protocol, 40);
        viewIdMap.put(R.id.upload_exposure_hint, 41);
        viewIdMap.put(R.id.post_button, 42);
    }
    /**
     * -1L has every bit set, so d() returns true until the first b().
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityVideoUplaodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 43 is slot 0 for the root plus the 42 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includedLayouts, viewIdMap));
    }
    private ActivityVideoUplaodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches the view's type in the layout: for example, slot 35 (watermark_sb)
        // becomes a SwitchButton and slot 33 (watermarkGroup) a ConstraintLayout Group.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (com.google.android.flexbox.FlexboxLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            , (com.google.android.flexbox.FlexboxLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[26]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[31]
            , (android.widget.CheckedTextView) bindings[29]
            , (android.widget.TextView) bindings[42]
            , (android.widget.CheckedTextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (com.gh.common.view.CircleProgressBar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.EditText) bindings[36]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[37]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[38]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[35]
            );
        // Slot 0 holds the root LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the dirty bit and the f() call never come before the
        // views are assigned.
        c();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void c() {
        synchronized(this) {
                // A single bit is enough because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        f();
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are tracked by this layout.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered, so none can trigger a rebind.
        return false;
    }

    // No bound variables; only the dirty flags are cleared.
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset share one lock, so a c() call from another thread cannot be lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
