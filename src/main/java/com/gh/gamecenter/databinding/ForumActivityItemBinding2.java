/*
 * Binds a ForumActivityEntity to a list item: the cover of the entity's image goes to iconView and
 * its title to countView. setActivity stores the entity, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock,
 * then reads and applies the values when either bit is set. setVariable routes the BR.activity id
 * to setActivity.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.ForumActivityEntity;
import com.ghyx.game.R;

public class ForumActivityItemBinding2 extends ForumActivityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.statusTv, 4);
        sViewsWithIds.put(R.id.timeTv, 5);
    }

    /**
     * Bit 0x1 means the activity changed and bit 0x2 means invalidateAll. -1 sets every bit, so
     * the first pass always applies values.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ForumActivityItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, two bound views at 1 and 2 that have no entry in sViewsWithIds,
        // and the three id-mapped views at 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing inside the lock means a setActivity that lands during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses the same entity even if setActivity runs meanwhile.
        ForumActivityEntity activityVal = mActivity;
        ForumActivityEntity.ActivityImage imageActivityVal = null;
        String titleActivityTitle = null;
        String imageActivityCover = null;

        // 3 covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 & 3 = 2,
        // so the values are read.
        if ((dirtyFlags & 3) != 0) {
            // With a null activity the title and cover stay null, and those nulls are still pushed
            // to both views below.
            if (activityVal != null) {
                // read activity.title
                titleActivityTitle = activityVal.getTitle();
                // read activity.image
                imageActivityVal = activityVal.getImage();
            }
            // read activity.image.cover
            imageActivityCover = (imageActivityVal) != null ? imageActivityVal.getCover() : null;
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {
            // loadImage receives the cover string, which is null when the entity or its image is
            // missing.
            BindingAdapters.loadImage(this.iconView, imageActivityCover);
            TextViewBindingAdapter.setText(this.countView, titleActivityTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces any pending 0x1 bit. 0x2 alone still passes
            // the & 3 test, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.activity == variableId) {
            // Throws ClassCastException if the value given for BR.activity is not a
            // ForumActivityEntity. Null passes.
            setActivity((ForumActivityEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId
    ) {
        return false;
    }

    @Override
    public void setActivity(@Nullable final ForumActivityEntity activity)
    {
        mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 15 is the property id reported to listeners observing this binding.
        notifyPropertyChanged(15);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // in a row share one pass.
        super.requestRebind();
    }
    


    // নির্মাতা
    private ForumActivityItemBinding2(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        super(bindingComponent, root, 0
        // views
            , (SimpleDraweeView)bindings [1], (android.view.View)bindings [3]
            , (TextView)bindings [4], (TextView)bindings [5], (TextView)bindings [2]);
        // Clears the tags on the views after mapBindings has matched them.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings [0];
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
