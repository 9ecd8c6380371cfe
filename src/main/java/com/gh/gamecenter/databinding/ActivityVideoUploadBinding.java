/*
 * Holds typed references to the views of the video upload screen so callers can reach them without
 * id lookups. Subclasses pass in views that are already resolved through the protected
 * constructor, which stores them in public final fields. The static bind overloads turn an
 * inflated view into an instance through the data binding library. The one-argument bind delegates
 * to the two-argument one with the default component, so both end in ViewDataBinding.bind against
 * the same layout resource.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.CircleProgressBar;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Abstract, so an instance only comes from a subclass, reached here through bind(). Callers read
 * views straight from these fields, each set once in the constructor.
 */
public abstract class ActivityVideoUploadBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView addTagTv;

    @NonNull
    public final AppCompatCheckBox protocolCheckBox;

    @NonNull
    public final TextView agreeTv;

    @NonNull
    public final CheckedTextView privacyCheckTv;

    @NonNull
    public final ImageView cameraIv;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final EditText contentEt;

    @NonNull
    public final ImageView coverIv;

    /**
     * A Fresco image view, so its picture is set from an image URI or controller rather than a
     * bitmap placed directly.
     */
    @NonNull
    public final SimpleDraweeView coverSdv;

    @NonNull
    public final TextView durationTv;

    @NonNull
    public final EditText descEt;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View lineView;

    /**
     * A ConstraintLayout Group, which applies one visibility setting to every view it references.
     */
    @NonNull
    public final Group groupView;

    /**
     * A nested binding for an included toolbar layout rather than a plain view, so the toolbar's
     * own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding includedToolbar;

    @NonNull
    public final CheckedTextView agreeCheckTv;

    @NonNull
    public final FlexboxLayout selectedTagsFlexbox;

    @NonNull
    public final TextView previewTv;

    @NonNull
    public final CircleProgressBar uploadProgressBar;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final FlexboxLayout tagsFlexbox;

    @NonNull
    public final TextView privacyTv;

    @NonNull
    public final LinearLayout uploadContainer;

    @NonNull
    public final View maskView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView selectTagTv;

    @NonNull
    public final TextView tagsHintTv;

    @NonNull
    public final TextView sizeTv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final TextView tipTv;

    // protected constructor
    protected ActivityVideoUploadBinding(@Nullable final Object bindingComponent,
        @NonNull final View root, final int localFieldCount, @NonNull final ToolbarBinding includedToolbar,
        @NonNull final LinearLayout uploadContainer, @NonNull final ConstraintLayout rootLayout,
        @NonNull final TextView titleTv, @NonNull final ImageView coverIv, @NonNull final ImageView cameraIv,
        @NonNull final FlexboxLayout tagsFlexbox, @NonNull final TextView tagsHintTv, @NonNull final View tagsDivider,
        @NonNull final TextView addTagTv, @NonNull final TextView selectTagTv, @NonNull final View selectTagDivider,
        @NonNull final FlexboxLayout selectedTagsFlexbox, @NonNull final TextView contentLabelTv, @NonNull final View contentDivider,
        @NonNull final EditText contentEt, @NonNull final TextView countTv, @NonNull final View countDivider,
        @NonNull final View lineView, @NonNull final CheckedTextView agreeCheckTv, @NonNull final TextView agreeTv,
        @NonNull final CheckedTextView privacyCheckTv, @NonNull final TextView privacyTv,
        @NonNull final TextView previewTv, @NonNull final ImageView deleteIv,
        @NonNull final AppCompatCheckBox protocolCheckBox, @NonNull final TextView progressTv,
        @NonNull final CircleProgressBar uploadProgressBar, @NonNull final TextView statusTv,
        @NonNull final TextView tipTv, @NonNull final LinearLayout bottomContainer,
        @NonNull final SimpleDraweeView coverSdv, @NonNull final View dividerView,
        @NonNull final TextView durationTv, @NonNull final TextView sizeTv, @NonNull final ConstraintLayout coverContainer,
        @NonNull final EditText descEt, @NonNull final LinearLayout descContainer, @NonNull final View maskView,
        @NonNull final Group groupView, @NonNull final TextView descLabelTv, @NonNull final View switchDivider,
        @NonNull final SwitchButton switchButton) {
        // localFieldCount goes to the base class, which uses it to size its set of observed local
        // fields. The remaining arguments are only view references.
        super(bindingComponent, root, localFieldCount);
        // allocate instance fields
        this.includedToolbar=includedToolbar;
        // These fields are final, so each view reference is fixed for the life of the binding once
        // this constructor returns.
        this.uploadContainer=uploadContainer;
        this.rootLayout=rootLayout;
        this.titleTv=titleTv;
        this.coverIv=coverIv;
        this.cameraIv=cameraIv;
        this.tagsFlexbox=tagsFlexbox;
        this.tagsHintTv=tagsHintTv;
        this.addTagTv=addTagTv;
        this.selectTagTv=selectTagTv;
        this.selectedTagsFlexbox=selectedTagsFlexbox;
        this.contentEt=contentEt;
        this.countTv=countTv;
        this.lineView=lineView;
        this.agreeCheckTv=agreeCheckTv;
        this.agreeTv=agreeTv;
        this.privacyCheckTv=privacyCheckTv;
        this.privacyTv=privacyTv;
        this.previewTv=previewTv;
        this.deleteIv=deleteIv;
        this.protocolCheckBox=protocolCheckBox;
        this.progressTv=progressTv;
        this.uploadProgressBar=uploadProgressBar;
        this.statusTv=statusTv;
        this.tipTv=tipTv;
        this.bottomContainer=bottomContainer;
        this.coverSdv=coverSdv;
        this.dividerView=dividerView;
        this.durationTv=durationTv;
        this.sizeTv=sizeTv;
        this.descEt=descEt;
        this.maskView=maskView;
        this.groupView=groupView;
        this.switchButton=switchButton;
    }

    @NonNull
    public static ActivityVideoUploadBinding bind(@NonNull final View view) {
        // Uses the library's default component, so this is the entry point when no custom
        // component is installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ActivityVideoUploadBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // Looks up the binding for the view against the activity_video_uplaod layout and casts it
        // to this type. The view must have been inflated from that layout for the cast to hold,
        // and the result is marked nullable.
        return (ActivityVideoUploadBinding)ViewDataBinding.bind(component, view, R.layout.activity_video_uplaod
        );
    }

}
