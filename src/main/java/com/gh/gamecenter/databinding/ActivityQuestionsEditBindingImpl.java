/*
 * Two-way binding between QuestionEditViewModel's title and content and two edit fields. b()
 * copies both strings into the fields whenever the model or full-rebind bit is set. Only on a full
 * rebind does it attach text watchers that run the two InverseBindingListeners. Each listener
 * reads the field's current text and passes it to the model's setter, so typing flows back into
 * the model. All other views are only mapped into slots for the base class.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ghyx.game.R;
import com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel;

public class ActivityQuestionsEditBindingImpl extends ActivityQuestionsEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 2 belong to the root and the two edit fields. The eleven views without
        // expressions take ids 3 to 13.
        sViewsWithIds.put(R.id.questionsedit_choose_forum, 3);
        sViewsWithIds.put(R.id.chooseForumTitleTv, 4);
        sViewsWithIds.put(R.id.chooseForumTv, 5);
        sViewsWithIds.put(R.id.questionsedit_title_rl, 6);
        sViewsWithIds.put(R.id.questionsedit_content_rl, 7);
        sViewsWithIds.put(R.id.suggest_pic_rv, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.video_content_container, 10);
        sViewsWithIds.put(R.id.video_poster, 11);
        sViewsWithIds.put(R.id.video_delete, 12);
        sViewsWithIds.put(R.id.video_insert_container, 13);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityQuestionsEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A slot count of 14 covers index 13, the highest one used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionsEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two edit fields had binding tags so mapBindings could find them; the tags are
        // cleared once the views are stored.
        this.titleEdit.setTag(null);
        this.contentEdit.setTag(null);
        setRootTag(root);
        // Java has already run the field initializers, so both listener fields are set and the
        // mask is all ones. c() then sets it to 0x2.
        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setViewModel(QuestionEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.f();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel viewModel = mViewModel;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, both strings stay null and are passed to setText as null.
                if (viewModel != null) {
                    // read viewModel content
                    viewModelContent = viewModel.getContent();
                    // read viewModel title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContent);
        }
        // The watchers are bound only on a full rebind, so a plain model change does not attach
        // them again. Only the after-change hook gets a listener; the before and on-change hooks
        // are passed as null.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentAttrChanged);
        }
    }
    // writes the edited title back to the view model
    private InverseBindingListener titleAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the field's text as a String through TextViewBindingAdapter.getTextString and
            // sends it to setTitle. Nothing is written when no model is set.
            java.lang.String titleEditTextString = TextViewBindingAdapter.getTextString(titleEdit);
            // localize variables for thread safety
            com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setTitle(titleEditTextString);
            }
        }
    };
    // writes the edited content back to the view model
    private InverseBindingListener contentAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Does the same for the content field, passing its text to setContent.
            java.lang.String contentEditTextString = TextViewBindingAdapter.getTextString(contentEdit);
            // localize variables for thread safety
            com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setContent(contentEditTextString);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
