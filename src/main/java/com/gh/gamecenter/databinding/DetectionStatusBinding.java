/*
 * Shows the text of a DetectionObjectEntity in one TextView of its layout. It also hands a second
 * TextView, statusTv, to the superclass without binding anything to it. A two-bit dirty mask
 * coordinates the calls: setDetectionObject marks 0x1 and invalidateAll marks 0x2. executeBindings
 * then takes and clears the mask under the instance lock and writes the text when either bit is
 * set. setVariable rejects any other variable id. No observed fields are registered, so
 * onFieldChange never reports a change.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.DetectionObjectEntity;
import com.ghyx.game.R;

public class DetectionStatusBinding extends PackageCheckItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the bindings array. statusTv is found by id at slot 2, while slots
     * 0 and 1 are located through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusTv, 2);
    }
    // views

    private final ConstraintLayout rootLayout;
    private final TextView textTv;
    // variables

    private long mDirtyFlags = -1L;
    public DetectionStatusBinding(
        DataBindingComponent bindingComponent, View root) {
        // The bindings array has three slots: the root layout, the text view and statusTv.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
            sViewsWithIds));
    }

    private DetectionStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);

        this.textTv = (TextView) bindings[1];
        this.textTv.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. executeBindings tests 0x3, so this bit alone
                // forces the text to be rewritten, even when no entity has been set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the detectionObject id is accepted. Any other id returns false, and a value of the
        // wrong type fails the cast.
        if (com.gh.gamecenter.BR.detectionObject == variableId) {
            setDetectionObject((DetectionObjectEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setDetectionObject(DetectionObjectEntity DetectionObject) {
        this.mDetectionObject = DetectionObject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs after this
            // point marks a fresh bit for the next pass. That bit is not wiped by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String DetectionObject_text = null;
        DetectionObjectEntity detectionObject = this.mDetectionObject;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves DetectionObject_text null, and that null is still passed to
                // the text adapter below.
                if (detectionObject != null) {
                    // read detectionObject.text
                    DetectionObject_text = detectionObject.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTv, DetectionObject_text);
        }
    }
}
