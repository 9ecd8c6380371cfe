/*
 * Concrete data binding for the video upload layout. It wires an included reuse_toolbar and the id
 * views listed below into the ActivityVideoUplaodBinding constructor. The public constructor maps
 * the view tree into a 44-slot array, registers the toolbar as a contained binding and requests
 * the first binding pass. Dirty state lives in mDirtyFlags but also reaches the toolbar:
 * invalidateAll and executeBindings call into it, and hasPendingBindings counts its pending work.
 * Change callbacks from the toolbar, the one observed field, set a bit here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Concrete binding for ActivityVideoUplaodBinding with one included toolbar and 43 id views.
 */
public class UploadVideoBinding extends ActivityVideoUplaodBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 44 slots: slot 0 is the root, slot 1 the included toolbar, and slots 2 to 43
        // the views registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(44);
        // The include sits directly in the root (view index 0) under the tag reuse_toolbar, is
        // placed in slot 1 and is inflated from R.layout.reuse_toolbar.
        sIncludes.setIncludes(0, new String[]{"reuse_toolbar"}, new int[]{1}, new int[]{R.layout.reuse_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_poster, 2);
        sViewsWithIds.put(R.id.video_poster_mask, 3);
        sViewsWithIds.put(R.id.upload_progress, 4);
        sViewsWithIds.put(R.id.upload_button, 5);
        sViewsWithIds.put(R.id.upload_status_container, 6);
        sViewsWithIds.put(R.id.upload_status, 7);
        sViewsWithIds.put(R.id.upload_speed, 8);
        sViewsWithIds.put(R.id.video_poster_patch_hint, 9);
        sViewsWithIds.put(R.id.game_name_hint, 10);
        sViewsWithIds.put(R.id.game_name, 11);
        sViewsWithIds.put(R.id.game_name_line, 12);
        sViewsWithIds.put(R.id.game_title_hint, 13);
        sViewsWithIds.put(R.id.game_title, 14);
        sViewsWithIds.put(R.id.title_counter, 15);
        sViewsWithIds.put(R.id.game_title_line, 16);
        sViewsWithIds.put(R.id.game_category_hint, 17);
        sViewsWithIds.put(R.id.game_category, 18);
        sViewsWithIds.put(R.id.game_category_line, 19);
        sViewsWithIds.put(R.id.game_tag_hint, 20);
        sViewsWithIds.put(R.id.game_tag, 21);
        sViewsWithIds.put(R.id.activityFlexbox, 22);
        sViewsWithIds.put(R.id.chooseActivityIv, 23);
        sViewsWithIds.put(R.id.activityContainer, 24);
        sViewsWithIds.put(R.id.activityTv, 25);
        sViewsWithIds.put(R.id.deleteActivity, 26);
        sViewsWithIds.put(R.id.game_tag_line, 27);
        sViewsWithIds.put(R.id.video_source, 28);
        sViewsWithIds.put(R.id.videoSourceGroup, 29);
        sViewsWithIds.put(R.id.originalTv, 30);
        sViewsWithIds.put(R.id.reprintTv, 31);
        sViewsWithIds.put(R.id.game_video_source_line, 32);
        sViewsWithIds.put(R.id.videoSourceCl, 33);
        sViewsWithIds.put(R.id.watermarkGroup, 34);
        sViewsWithIds.put(R.id.watermark_hint, 35);
        sViewsWithIds.put(R.id.watermark_sb, 36);
        sViewsWithIds.put(R.id.videoSourceEt, 37);
        sViewsWithIds.put(R.id.watermark_click, 38);
        sViewsWithIds.put(R.id.watermark_line, 39);
        sViewsWithIds.put(R.id.upload_confirm, 40);
        sViewsWithIds.put(R.id.update_protocol, 41);
        sViewsWithIds.put(R.id.upload_exposure_hint, 42);
        sViewsWithIds.put(R.id.post_button, 43);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout5;

    public UploadVideoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array from the two tables above; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private UploadVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the toolbar's slot. The casts below follow the
        // superclass constructor's parameter order, not slot order, so changing either side
        // assigns the wrong views or fails a cast.
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[27]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[32]
            , (android.widget.CheckedTextView) bindings[30]
            , (android.widget.TextView) bindings[43]
            , (android.widget.CheckedTextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (com.gh.common.view.CircleProgressBar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.EditText) bindings[37]
            , (android.widget.LinearLayout) bindings[29]
            , (android.view.View) bindings[38]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[39]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[36]
            );
        // setContainedBinding registers the toolbar as local field 0, so its property changes
        // arrive in onFieldChange with x equal to 0.
        setContainedBinding(this.reuseToolbar);
        this.rootLayout5 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag replaces whatever the layout set on it with
        // the link to this binding.
        this.rootLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Pending work in the toolbar counts as pending here too, because executeBindings runs the
        // toolbar's pass.
        if (reuseToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any earlier bits rather than adding to them; for example 0x1
            // becomes 0x2.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so the next pass rebinds it too, not just this
        // binding.
        reuseToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted, so the result is false for every variableId.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int x, Object y, int fieldId) {
        // x is the local field index; only index 0, the toolbar, is handled, and every other index
        // returns false.
        switch (x) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) y, fieldId);
        }
        return false ;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Field id 0 is the data binding id for a change to the whole object; other field ids are
        // not tracked here and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any bit already set; for example a pending 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock before the toolbar runs, so a change raised during that
        // pass sets a fresh bit and causes another rebind instead of being lost.
        ViewDataBinding.executeBindingsOn(reuseToolbar);
    }
    // dirty flag: 0x1L toolbar changed, 0x2L full invalidation
    private long mDirtyFlags = 0xffffffffffffffffL;
}
