package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

/**
 * Base binding for the answer edit layout, holding final references to its views; the generated
 * subclass fills them.
 */
public abstract class FragmentAnswerEditBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View answerEditLine;
    public final android.view.View answerEditLine2;
    public final android.view.View answerEditLine3;
    public final android.widget.TextView answerPlaceholderTv;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.TextView editorTextNumTv;
    public final com.gh.common.view.ExpandAndCloseTextView questionDesTv;
    public final com.facebook.drawee.view.SimpleDraweeView questionImage1;
    public final com.facebook.drawee.view.SimpleDraweeView questionImage2;
    public final com.facebook.drawee.view.SimpleDraweeView questionImage3;
    public final android.widget.TextView questionImage3DescTv;
    public final android.view.View questionImage3Mask;
    public final android.widget.LinearLayout questionImagesContainer;
    public final android.widget.TextView questionTitleTv;
    public final com.gh.common.view.NestedScrollRichEditor richEditor;
    public final android.widget.TextView videoDurationTv;
    public final android.widget.ImageView videoPlayIv;
    public final android.widget.TextView videoStatusTv;

    /**
     * Parameters arrive in alphabetical field order, not layout order; the subclass maps each slot
     * index to the matching parameter.
     */
    protected FragmentAnswerEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View answerEditLine, android.view.View answerEditLine2, android.view.View answerEditLine3, android.widget.TextView answerPlaceholderTv, com.google.android.material.appbar.AppBarLayout appBar, android.widget.TextView editorTextNumTv, com.gh.common.view.ExpandAndCloseTextView questionDesTv, com.facebook.drawee.view.SimpleDraweeView questionImage1, com.facebook.drawee.view.SimpleDraweeView questionImage2, com.facebook.drawee.view.SimpleDraweeView questionImage3, android.widget.TextView questionImage3DescTv, android.view.View questionImage3Mask, android.widget.LinearLayout questionImagesContainer, android.widget.TextView questionTitleTv, com.gh.common.view.NestedScrollRichEditor richEditor, android.widget.TextView videoDurationTv, android.widget.ImageView videoPlayIv, android.widget.TextView videoStatusTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerEditLine = answerEditLine;
        this.answerEditLine2 = answerEditLine2;
        this.answerEditLine3 = answerEditLine3;
        this.answerPlaceholderTv = answerPlaceholderTv;
        this.appBar = appBar;
        this.editorTextNumTv = editorTextNumTv;
        this.questionDesTv = questionDesTv;
        this.questionImage1 = questionImage1;
        this.questionImage2 = questionImage2;
        this.questionImage3 = questionImage3;
        this.questionImage3DescTv = questionImage3DescTv;
        this.questionImage3Mask = questionImage3Mask;
        this.questionImagesContainer = questionImagesContainer;
        this.questionTitleTv = questionTitleTv;
        this.richEditor = richEditor;
        this.videoDurationTv = videoDurationTv;
        this.videoPlayIv = videoPlayIv;
        this.videoStatusTv = videoStatusTv;
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static FragmentAnswerEditBinding bind(View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated in favour of the bind method that omits the component.
     */
    @Deprecated
    public static FragmentAnswerEditBinding bindWithComponent(View view, Object bindingComponent) {
        // Fails if the view was not inflated from fragment_answer_edit.
        return (FragmentAnswerEditBinding) bind(bindingComponent, view, R.layout.fragment_answer_edit);
    }
}
