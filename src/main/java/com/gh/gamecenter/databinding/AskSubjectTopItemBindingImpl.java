/*
 * Shows an AskSubjectEntity in the header row: its icon, title and description. setSubject, called
 * directly or through setVariable, stores the subject, marks bit 0x1 dirty and requests a rebind.
 * executeBindings later takes the flags and copies the subject's three fields, leaving them null
 * when there is no subject. It then writes them through the text and icon adapters. No binding
 * writes to the answer list title; it is only located, by its id.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

public class AskSubjectTopItemBindingImpl extends AskSubjectTopItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the answer list title is found by id, in slot 4. Slots 1 to 3 are tagged views, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.ask_subject_top_tag, 4);
    }

    // views
    private final ConstraintLayout mboundView0;

    public AskSubjectTopItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AskSubjectTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 3 is subjectDescription, slot 1
        // subjectIcon, slot 4 answerListTitle and slot 2 subjectTitle.
        super(bindingComponent, root, 0, (TextView) bindings[3]
                , (SimpleDraweeView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // initialize
        subjectDescription.setTag(null);
        // Only the tagged views have their tags cleared. answerListTitle was found by id, so its
        // tag is left as is.
        subjectIcon.setTag(null);
        subjectTitle.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 asks for a full refresh. Together with the 0x1 bit that setSubject sets, both
            // fall inside the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setSubject(AskSubjectEntity subject) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new subject.
        this.mSubject = subject;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners are told before the rebind is scheduled.
        notifyPropertyChanged(54);
        // This schedules executeBindings instead of running it, so several setSubject calls before
        // the pass collapse into one rewrite.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The subject is read once into a local, so all three views come from the same object in
        // this pass.
        AskSubjectEntity subject = this.mSubject;
        String subjectString = null;
        String iconStr = null;
        String descriptionStr = null;

        // A null subject leaves all three strings null. The texts are then set to null and
        // loadIcon receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            // if subject != null
            if (subject != null) {
                // read subject.icon
                iconStr = subject.getIcon();
                // read subject.description
                descriptionStr = subject.getDescription();
                // read subject.title
                subjectString = subject.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // These three writes run whenever either bit in 0x3 is set, so a full refresh rewrites
            // the views even when the subject is unchanged.
            TextViewBindingAdapter.setText(this.subjectDescription, descriptionStr);
            BindingAdapters.loadIcon(this.subjectIcon, iconStr);
            TextViewBindingAdapter.setText(this.subjectTitle, subjectString);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An argument of another type under the subject id fails the cast with ClassCastException.
        // Any other id returns false and leaves the stored subject as it was.
        if (com.gh.gamecenter.BR.subject == variableId) {
            setSubject((AskSubjectEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
