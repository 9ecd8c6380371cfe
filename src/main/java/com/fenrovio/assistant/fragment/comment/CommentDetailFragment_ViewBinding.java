/*
 * Connects CommentDetailFragment to its inflated layout. The constructor finds each required view
 * by id in the source view, casts it to the field's type, and assigns it to the fragment. It also
 * attaches the send-click and shadow-touch handlers. The fragment's view fields stay null until
 * this constructor has run.
 */
package com.fenrovio.assistant.fragment.comment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class CommentDetailFragment_ViewBinding implements Unbinder {

    @SuppressLint("ClickableViewAccessibility")
    public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
        // Each required lookup carries a field description string, used when a view with that id
        // is absent or has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_detail_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mCommentDetailCommentEt = Utils.findRequiredViewAsType(source, R.id.answer_comment_et, "field 'mCommentDetailCommentEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.answer_comment_send_btn, "field 'mCommentSend' and method 'OnSendCommentListener'");
        target.mCommentSend = Utils.castView(view, R.id.answer_comment_send_btn, "field 'mCommentSend'", TextView.class);
        // Clicks on the send button pass through a debouncing listener before reaching
        // OnSendCommentListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnSendCommentListener();
            }
        });
        target.mNoData = Utils.findRequiredView(source, R.id.reuse_none_data, "field 'mNoData'");
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
        target.mSkipArticleDetail = Utils.findRequiredViewAsType(source, R.id.skip_article_detail_btn, "field 'mSkipArticleDetail'", TextView.class);
        target.mCommentContentContainer = Utils.findRequiredView(source, R.id.answer_comment_content_container, "field 'mCommentContentContainer'");
        target.mCommentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'mCommentLine'");
        view = Utils.findRequiredView(source, R.id.shadowView, "field 'mShadowView' and method 'OnRecyclerTouchListener'");
        target.mShadowView = view;
        // Every touch on the shadow view is forwarded to the fragment, whose return value decides
        // whether the event is consumed; that method always returns true.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.OnRecyclerTouchListener();
            }
        });
        target.mAnswerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'mAnswerContent'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
    }
}
