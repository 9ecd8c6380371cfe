/*
 * Declares an abstract data-binding base for an answer item that keeps four of the views its
 * constructor receives plus a protected AnswerEntity, and leaves setAnswer to a subclass. Its
 * static bind methods attach a binding to an already inflated root view for the
 * community_my_answer_item layout.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public abstract class AnswerItemBinding3 extends ViewDataBinding {


    public final TextView titleTv;
    public final TextView contentTv;
    public final ImageContainerView imageContainer;
    public final TextView timeTv;
    protected AnswerEntity entity;

    /**
     * Of all the views passed in, only the four assigned below are stored on this object.
     */
    protected AnswerItemBinding3(Object _bindingComponent, View _root,
                                 int _localFieldCount, ConstraintLayout loadFailedContainer,
                                 TextView loadFailedTv, FrameLayout loadingContainer,
                                 TextView titleTv, TextView contentTv, ImageContainerView imageContainer,
                                 final TextView timeTv, LottieAnimationView loadingView, TextView loadingTv,
                                 LinearLayout reviewsContainer, CheckableImageView reviewsIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.contentTv = contentTv;
        this.imageContainer = imageContainer;
        this.timeTv = timeTv;
    }

    public abstract void setAnswer(AnswerEntity item);

    public static AnswerItemBinding3 bind(View root) {
        return bind(root, androidx.databinding.e_2.g());
    }

    @Deprecated
    public static AnswerItemBinding3 bind(View root, Object bindingComponent) {
        // The result is cast to this type for the community_my_answer_item layout id, so a binding
        // of any other class makes the cast throw ClassCastException.
        return (AnswerItemBinding3) ViewDataBinding.i(bindingComponent, root, R.layout.community_my_answer_item);
    }
}
