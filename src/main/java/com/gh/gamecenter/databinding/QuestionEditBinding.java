package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel;

/**
 * Binding for the question edit screen, driven by a QuestionEditViewModel presenter.
 */
public abstract class QuestionEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final TextView countTv;

    /**
     * This is an included layout, so it is held as its binding rather than as a view.
     */
    @NonNull
    public final SettingsToggleBinding toolbarBinding;

    @NonNull
    public final LinearLayout gameContainer;

    @NonNull
    public final GameIconView gameIcon;

    @NonNull
    public final AutoCompleteTextView gameInput;

    @NonNull
    public final RichEditor contentEditor;

    @Bindable
    protected QuestionEditViewModel presenter;

    /**
     * Many of these views, such as toolbar, titleContainer and the hint views, are accepted only
     * for ordering and are not stored. Only the fields assigned below can be reached.
     */
    protected QuestionEditBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  TextView cancelTv,
                                  TextView submitTv,
                                  LinearLayout tagContainer,
                                  TextView hintTv,
                                  TextView countTv,
                                  SettingsToggleBinding toolbarBinding,
                                  TextView treatyHintTv,
                                  LinearLayout gameContainer,
                                  GameIconView gameIcon,
                                  TextView titleMaxHintTv,
                                  Toolbar toolbar,
                                  RelativeLayout treatyHintContainer,
                                  TextView tagHintTv,
                                  RelativeLayout titleContainer,
                                  AutoCompleteTextView gameInput,
                                  LinearLayout questionTitleRl,
                                  RichEditor contentEditor,
                                  TextView contentMaximumHintTv,
                                  RelativeLayout questionContentRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.submitTv = submitTv;
        this.tagContainer = tagContainer;
        this.hintTv = hintTv;
        this.countTv = countTv;
        this.toolbarBinding = toolbarBinding;
        this.gameContainer = gameContainer;
        this.gameIcon = gameIcon;
        this.gameInput = gameInput;
        this.contentEditor = contentEditor;
    }

    public abstract void setPresenter(@Nullable QuestionEditViewModel presenter);
}
