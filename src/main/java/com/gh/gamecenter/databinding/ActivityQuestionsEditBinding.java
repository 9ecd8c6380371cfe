/*
 * Declares the view references for the question-edit screen: the forum chooser, the title and
 * content inputs, a picture suggestion list and a video area. It also holds the
 * QuestionEditViewModel that the subclass binds into the title and content fields. The constructor
 * only stores the views it receives, in parameter order. Setting the view model is left to the
 * subclass, which also marks the binding dirty.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel;

public abstract class ActivityQuestionsEditBinding extends ViewDataBinding {
    public final TextView chooseForumTitle;
    public final TextView chooseForumText;
    public final View line;
    public final LinearLayout chooseForumContainer;
    public final EditText titleEdit;
    public final RelativeLayout contentContainer;
    public final AutoCompleteTextView contentEdit;
    public final LinearLayout titleContainer;
    public final RecyclerView suggestPicList;
    public final RelativeLayout videoContainer;
    public final ImageView videoDelete;
    public final LinearLayout videoInsertContainer;
    public final SimpleDraweeView videoPoster;
    /**
     * Read by the subclass's b() and by its inverse listeners. A null value makes b() write null
     * text and makes the listeners skip write-back.
     */
    protected QuestionEditViewModel mViewModel;

    /**
     * The thirteen view arguments map one to one onto the public final fields above, so subclasses
     * must pass them in this order.
     */
    protected ActivityQuestionsEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView chooseForumTitle, TextView chooseForumText, View line,
                                           LinearLayout chooseForumContainer, EditText titleEdit,
                                           RelativeLayout contentContainer, AutoCompleteTextView contentEdit,
                                           LinearLayout titleContainer, RecyclerView suggestPicList,
                                           RelativeLayout videoContainer, ImageView videoDelete, LinearLayout videoInsertContainer,
                                           SimpleDraweeView videoPoster) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseForumTitle = chooseForumTitle;
        this.chooseForumText = chooseForumText;
        this.line = line;
        this.chooseForumContainer = chooseForumContainer;
        this.titleEdit = titleEdit;
        this.contentContainer = contentContainer;
        this.contentEdit = contentEdit;
        this.titleContainer = titleContainer;
        this.suggestPicList = suggestPicList;
        this.videoContainer = videoContainer;
        this.videoDelete = videoDelete;
        this.videoInsertContainer = videoInsertContainer;
        this.videoPoster = videoPoster;
    }

    /**
     * Implementations store the model in mViewModel and flag it so the title and content are
     * rewritten on the next binding pass.
     */
    public abstract void setViewModel(QuestionEditViewModel viewModel);
}
