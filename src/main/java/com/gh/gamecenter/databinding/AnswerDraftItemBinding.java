package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

/**
 * Abstract base binding for answer_draft_item, holding the title, name, time, avatar and like
 * count views.
 */
public abstract class AnswerDraftItemBinding extends ViewDataBinding {

    protected AnswerEntity mAnswerEntity;

    public final SimpleDraweeView avatarView;

    public final TextView likeCountView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final TextView nameView;

    public final TextView timeView;

    public final TextView titleView;

    /**
     * The releaseTime parameter is stored as timeView and likeCount as likeCountView; the concrete
     * binding must pass views in this order.
     */
    protected AnswerDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextView name, TextView releaseTime, SimpleDraweeView avatar, TextView likeCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = title;
        this.rootLayout = rootLayout;
        this.nameView = name;
        this.timeView = releaseTime;
        this.avatarView = avatar;
        this.likeCountView = likeCount;
    }

    public abstract void setAnswerEntity(@Nullable AnswerEntity answerEntity);

    @NonNull
    public static AnswerDraftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static AnswerDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from answer_draft_item.
        return (AnswerDraftItemBinding)bind(component, view, R.layout.answer_draft_item);
    }
}
