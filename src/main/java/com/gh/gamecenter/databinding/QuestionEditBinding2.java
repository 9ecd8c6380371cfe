/*
 * Binds the question-editing screen to a QuestionEditViewModel, two-way for the title field only,
 * and forwards work to the included editor_insert_container binding. setPresenter stores the model
 * and sets bit 1. executeBindings copies the model's title into questionseditTitle when the model
 * changed or on a full rebind, and attaches a text watcher on the full rebind. That watcher writes
 * each edit back through setTitle. The other views are handed to the parent class by slot and are
 * not bound here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.view.GameIconView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel;
import com.ghyx.game.R;

public class QuestionEditBinding2 extends QuestionEditBinding {

    /**
     * Slot 2, a LinearLayout, contains the editor_insert_container include, placed at slot 3 of
     * the 21-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than binding tag, in slots 4 to 20.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView2;
    // Pushes the text typed into gameInput back to the presenter's title
    private InverseBindingListener gameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change; with no presenter set, the text is not stored anywhere
            // and no exception is thrown.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(questionseditTitle);
            QuestionEditViewModel presenter = mPresenter;
            boolean presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenter.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Starts fully dirty; the constructor's invalidateAll narrows it to bit 2, the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(
                2, new String[]{"editor_insert_container"},
                new int[]{3}, new int[]{R.layout.editor_insert_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_toolbar_container, 4);
        sViewsWithIds.put(R.id.normal_toolbar, 5);
        sViewsWithIds.put(R.id.backBtn, 6);
        sViewsWithIds.put(R.id.normal_title, 7);
        sViewsWithIds.put(R.id.questionsedit_title_rl, 8);
        sViewsWithIds.put(R.id.chooseActivityContainer, 9);
        sViewsWithIds.put(R.id.activityTitle, 10);
        sViewsWithIds.put(R.id.rich_editor, 11);
        sViewsWithIds.put(R.id.editPlaceholder, 12);
        sViewsWithIds.put(R.id.forum_container, 13);
        sViewsWithIds.put(R.id.forum_icon_view, 14);
        sViewsWithIds.put(R.id.chooseForumTv, 15);
        sViewsWithIds.put(R.id.editorTextNumTv, 16);
        sViewsWithIds.put(R.id.uploadVideoGuideContainer, 17);
        sViewsWithIds.put(R.id.uploadVideoGuideClose, 18);
        sViewsWithIds.put(R.id.originalTipsContainer, 19);
        sViewsWithIds.put(R.id.originalTipsClose, 20);
    }


    public QuestionEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private QuestionEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included binding. The slot order here has
        // to match the parent constructor's parameters; for example, slot 1 becomes the
        // AutoCompleteTextView title field.
        super(bindingComponent, root, 1
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[12]
                , (SettingsToggleBinding) bindings[3]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[13]
                , (GameIconView) bindings[14]
                , (TextView) bindings[7]
                , (Toolbar) bindings[5]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[20]
                , (RelativeLayout) bindings[19]
                , (AutoCompleteTextView) bindings[1]
                , (LinearLayout) bindings[8]
                , (RichEditor) bindings[11]
                , (TextView) bindings[18]
                , (RelativeLayout) bindings[17]
        );
        // Registers the included binding as contained by this one, so it is rebound through
        // executeBindingsOn below.
        setContainedBinding(editorInsertContainer);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Besides the two root-side views, only the title field keeps a binding role, so only its
        // tag is cleared.
        this.questionseditTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings forwards to it
        // on every pass.
        if (editorInsertContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The include is invalidated too, so a full rebind reaches its views as well.
        editorInsertContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter variable is accepted; any other id returns false and changes nothing.
        if (com.gh.gamecenter.BR.presenter == variableId) {
            setPresenter((QuestionEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInsertContainerChanged((SettingsToggleBinding) object
                        , fieldId);
        }
        return false;
    }

    private boolean onInsertContainerChanged(SettingsToggleBinding InsertContainer
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0 records a change reported by the include. It lies outside masks 0x6
                    // and 0x4, so it causes no title write, only the forwarding at the end of
                    // executeBindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(QuestionEditViewModel Presenter) {

        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 1 together with the full-rebind bit 2 forms mask 0x6, so a new presenter
            // rewrites the title text on the next pass; a null presenter sets it to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QuestionEditViewModel presenter = mPresenter;
        String presenterTitle = null;

        // For example, after only setPresenter, dirtyFlags is 0x2, and 0x2 & 0x6 is non-zero, so
        // the title is read.
        if ((dirtyFlags & 0x6L) != 0) {


            if (presenter != null) {
                presenterTitle = presenter.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.questionseditTitle, presenterTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is installed only on a full rebind, so it is added once rather than on
            // every presenter change; only the after-change listener is supplied.
            TextViewBindingAdapter.setTextWatcher(this.questionseditTitle, null, null, null, gameInputandroidTextAttrChanged);
        }
        // Runs whatever the included binding has pending on every pass, whichever bits were set.
        executeBindingsOn(editorInsertContainer);
    }

}
