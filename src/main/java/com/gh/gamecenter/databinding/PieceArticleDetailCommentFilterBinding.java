package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Base binding for piece_article_detail_comment_filter; the include views passed to the
 * constructor are not kept.
 */
public abstract class PieceArticleDetailCommentFilterBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView fourthText;
    public final ConstraintLayout filterContainer;
    public final TextView secondText;
    public final TextView thirdText;

    protected PieceArticleDetailCommentFilterBinding(Object bindingComponent, View root, int localFieldCount
            , TextView FirstText
            , TextView SecondText
            , View include
            , View include1
            , TextView ThirdText
            , TextView FourthText
            , ConstraintLayout FilterContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = FirstText;
        this.fourthText = FourthText;
        this.filterContainer = FilterContainer;
        this.secondText = SecondText;
        this.thirdText = ThirdText;
    }

    public static PieceArticleDetailCommentFilterBinding bind(View root) {
        // Uses the app-wide default binding component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PieceArticleDetailCommentFilterBinding bind(View root, Object bindingComponent) {
        // The cast is valid only if the root was inflated from
        // piece_article_detail_comment_filter.
        return (PieceArticleDetailCommentFilterBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.piece_article_detail_comment_filter);
    }

}
