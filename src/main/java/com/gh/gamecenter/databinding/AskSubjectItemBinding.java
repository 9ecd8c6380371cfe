/*
 * Shows an AskSubjectEntity's title, description and icon in a ConstraintLayout row. setAskSubject
 * stores the entity, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and, when bit 0x1 or 0x2 is set, copies the three strings into
 * the views. invalidateAll runs at the end of construction and sets 0x2, so the first pass fills
 * the views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.ghyx.game.R;

public class AskSubjectItemBinding extends AskSubjectBinding  {

    private static final
    ViewDataBinding.IncludedLayouts includes
    = null;

    private static final
    SparseIntArray idsMap;
    static {
        idsMap = new SparseIntArray();
        // The top tag view has no bound expression, so it is found by its id and placed in slot 4.
        idsMap.put(R.id.ask_subject_top_tag, 4);
    }

    // views
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public AskSubjectItemBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, idsMap));
    }

    private AskSubjectItemBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot casts 3, 1, 4 and 2 must line up with the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0


, (TextView) bindings[3]


, (SimpleDraweeView) bindings[1]


, (TextView) bindings[4]


, (TextView) bindings[2]

        );
        this.descriptionView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running meanwhile keeps its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String descriptionAskSubject = null;
        String iconAskSubject = null;
        AskSubjectEntity askSubject = this.askSubject;
        String titleAskSubject = null;

        // 0x3 covers the entity bit and the invalidate bit: after invalidateAll, 0x2 & 0x3 = 2, so
        // the views refresh even when no entity was set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves all three strings null, which clears the texts and passes a
                // null URL to loadImage.
                if (askSubject != null) {
                    // read askSubject.description
                    descriptionAskSubject = askSubject.getDescription();
                    // read askSubject.icon
                    iconAskSubject = askSubject.getIcon();
                    // read askSubject.title
                    titleAskSubject = askSubject.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, descriptionAskSubject);
            BindingAdapters.loadImage(this.iconView, iconAskSubject);
            TextViewBindingAdapter.setText(this.titleView, titleAskSubject);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it replaces the initial -1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setAskSubject(@Nullable AskSubjectEntity AskSubject) {
        this.askSubject = AskSubject;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
