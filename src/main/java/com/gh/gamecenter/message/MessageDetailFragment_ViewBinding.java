/*
 * Binds MessageDetailFragment's fields to views in the source view and routes clicks to its
 * handlers. Each lookup is required, so a missing id fails with a message naming the field. The
 * send button and the shadow view both call OnSendCommentListener, which tells them apart by id.
 * The no-connection view calls OnViewClick, and each click goes through a
 * DebouncingOnClickListener.
 */
package com.gh.gamecenter.message;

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

public class MessageDetailFragment_ViewBinding implements Unbinder {
    public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {

        target.mMessageDetailRv = Utils.findRequiredViewAsType(source, R.id.message_detail_rv, "field 'mMessageDetailRv'", RecyclerView.class);

        View view = source;
        // One lookup serves both the field cast and the click listener.
        view = Utils.findRequiredView(view, R.id.answer_comment_send_btn, "field 'mMessageDetailCommentSend' and method 'OnSendCommentListener'");
        target.mMessageDetailCommentSend = Utils.castView(view, R.id.answer_comment_send_btn, "field 'mMessageDetailCommentSend'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSendCommentListener(p0);
            }
        });

        target.mMessageDetailEt = Utils.findRequiredViewAsType(source, R.id.answer_comment_et, "field 'mMessageDetailEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConnection' and method 'OnViewClick'");
        target.mNoConnection = Utils.castView(view, R.id.reuse_no_connection, "field 'mNoConnection'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });

        target.mCommentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'mCommentLine'");

        // Kept as a plain View, and its clicks go to the same handler as the send button.
        view = Utils.findRequiredView(source, R.id.shadowView, "field 'mShadowView' and method 'OnSendCommentListener'");
        target.mShadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSendCommentListener(p0);
            }
        });

        target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'mCommentContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mReplyEditorContainer = Utils.findRequiredView(source, R.id.answer_comment_content_container, "field 'mReplyEditorContainer'");
    }

    @Override
    public void unbind() {
    }
}
