/*
 * Abstract data-binding holder for the answer-editing fragment layout. A subclass supplies the
 * inflated root and its child views. The constructor hands the root and local field count to
 * ViewDataBinding and copies the child views into public final fields. The static bind overloads
 * attach a holder to a view already inflated from fragment_answer_edit.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.common.view.NestedScrollRichEditor;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AnswerEditFragmentBinding extends ViewDataBinding  {

    // views
    public final TextView labelTv;
    public final AppBarLayout appBarLayout;
    public final ExpandAndCloseTextView titleContentTv;
    public final SimpleDraweeView contentIconIv;
    public final SimpleDraweeView secondIconIv;
    public final SimpleDraweeView thirdIconIv;
    public final TextView hintTv;
    public final View dividerView;
    public final LinearLayout container;
    public final TextView subtitleTv;
    public final TextView submitTv;
    public final ImageView iconIv;
    public final TextView titleTv;

    /**
     * Called by a subclass with the views mapped from the layout. Each public field is assigned
     * exactly once here, so a holder always refers to the views of the one root it was built for.
     */
    protected AnswerEditFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , View topSpace , View bottomSpace , TextView labelView , AppBarLayout appBar , TextView headerTv
        , ExpandAndCloseTextView titleContentView , SimpleDraweeView contentIconView , SimpleDraweeView secondIconView
        , SimpleDraweeView thirdIconView , TextView hintView , View divider , LinearLayout containerLayout
        , TextView subtitleView , NestedScrollRichEditor titleContentEdit , TextView submitView
        , ImageView iconView , TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.labelTv = labelView;
        this.appBarLayout = appBar;
        this.titleContentTv = titleContentView;
        this.contentIconIv = contentIconView;
        this.secondIconIv = secondIconView;
        this.thirdIconIv = thirdIconView;
        this.hintTv = hintView;
        this.dividerView = divider;
        this.container = containerLayout;
        this.subtitleTv = subtitleView;
        this.submitTv = submitView;
        this.iconIv = iconView;
        this.titleTv = titleView;
    }

    /**
     * Fills in the process-wide default binding component and delegates, so callers without a
     * custom component can bind in one call.
     */
    public static AnswerEditFragmentBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnswerEditFragmentBinding bind(View view, Object bindingComponent) {
        return (AnswerEditFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_answer_edit);
    }
}
