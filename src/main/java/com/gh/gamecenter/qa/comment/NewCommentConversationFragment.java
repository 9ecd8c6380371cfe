/*
 * Shows one comment conversation using the shared comment list and input, keeping the reply input
 * hidden until the user replies to a comment. onCreate copies ids from the arguments into the
 * parent's setters and picks a conversation type before calling super; getAdapter later derives
 * the entrance label from the same ids. onViewCreated hides the reply container after a short
 * delay, hides it again whenever the list is touched, and shows an optional link row that opens
 * through LinkClickListener.
 */
package com.gh.gamecenter.qa.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.common.AppExecutors;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.ghyx.game.R;

import java.util.HashMap;

public final class NewCommentConversationFragment extends NewCommentFragment {

    /**
     * Shown by onReply, and hidden by the delayed task and by touches on the list.
     */
    @BindView(R.id.answer_comment_content_container)
    public View commentContainer;

    @BindView(R.id.link_tv)
    public TextView linkTv;

    /**
     * Read from the link argument in onCreate; when it is null, onViewCreated leaves the link row
     * as the layout defines it.
     */
    private LinkEntity linkEntity;

    private HashMap _$_findViewCache;

    @Override
    public BaseListAdapter<?> getAdapter() {
        // Created only once; the entrance label prefers the answer id, then the video id, and
        // otherwise keeps the article label, and it is stored in mEntrance, which
        // LinkClickListener also reads.
        if (getCommentAdapter() == null) {
            String entrance = "(文章-评论详情-查看对话)";
            if (!TextUtils.isEmpty(getAnswerId())) {
                entrance = "(答案-评论详情-查看对话)";
            } else if (!TextUtils.isEmpty(getVideoId())) {
                entrance = "(视频-评论详情-查看对话)";
            }
            this.mEntrance = entrance;
            Context requireContext = requireContext();
            CommentViewModel viewModel = getMViewModel();
            setCommentAdapter(new CommentAdapter(requireContext, viewModel, false, this, this, this.mEntrance));
        }
        return getCommentAdapter();
    }

    public View getConversationContainer() {
        return this.commentContainer;
    }

    @Override
    public void onReply(CommentEntity commentEntity) {
        // The reply input shows only once a comment is picked.
        getConversationContainer().setVisibility(View.VISIBLE);
        // The picked comment becomes the reply target before the input takes focus.
        setReplyEntity(commentEntity);
        setInputFocused(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String commentId;
        String answerId;
        String articleId;
        String communityId;
        String videoId;
        Bundle arguments = getArguments();
        // Each id defaults to the empty string when the arguments or the key are missing;
        // commentId and answerId use camel-case keys while the others use underscores, and callers
        // must match these exactly.
        if (arguments == null || (commentId = arguments.getString("commentId")) == null) {
            commentId = "";
        }
        setSourceId(commentId);
        Bundle arguments2 = getArguments();
        if (arguments2 == null || (answerId = arguments2.getString("answerId")) == null) {
            answerId = "";
        }
        setAnswerId(answerId);
        Bundle arguments3 = getArguments();
        if (arguments3 == null || (articleId = arguments3.getString("article_id")) == null) {
            articleId = "";
        }
        setArticleId(articleId);
        Bundle arguments4 = getArguments();
        if (arguments4 == null || (communityId = arguments4.getString("community_id")) == null) {
            communityId = "";
        }
        setCommunityId(communityId);
        Bundle arguments5 = getArguments();
        if (arguments5 == null || (videoId = arguments5.getString("video_id")) == null) {
            videoId = "";
        }
        setVideoId(videoId);
        Bundle arguments6 = getArguments();
        setVideoAuthor(arguments6 != null ? arguments6.getBoolean("isVideoAuthor", false) : false);
        // The answer id wins over the article id, and anything else becomes a video conversation;
        // no question conversation type is chosen here.
        setCommentType(getAnswerId().length() > 0 ? CommentType.ANSWER_CONVERSATION : getArticleId().length() > 0 ? CommentType.COMMUNITY_ARTICLE_CONVERSATION : CommentType.VIDEO_CONVERSATION);
        Bundle arguments7 = getArguments();
        this.linkEntity = arguments7 != null ? (LinkEntity) arguments7.getParcelable("link") : null;
        // Called last, so every value set above is in place when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle("查看对话");
        // The 150 ms delay hides the reply container once the view is in
        // place, so the conversation opens without an input box.
        AppExecutors.getUiExecutor().executeWithDelay(new Runnable() {
            @Override
            public final void run() {
                NewCommentConversationFragment.this.getConversationContainer().setVisibility(View.GONE);
            }
        }, 150L);
        // Touching the list hides the reply input
        this.mListRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Returns false so the list still receives the touch and can scroll.
                if (NewCommentConversationFragment.this.getConversationContainer().getVisibility() == View.VISIBLE) {
                    NewCommentConversationFragment.this.getConversationContainer().setVisibility(View.GONE);
                }
                return false;
            }
        });
        LinkEntity linkEntity = this.linkEntity;
        if (linkEntity != null) {
            this.linkTv.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // Type answer gets one prefix and every other type gets the other, followed by the
            // title.
            sb.append("answer".equals(linkEntity.getType()) ? "回答：" : "帖子：");
            sb.append(linkEntity.getTitle());
            this.linkTv.setText(sb.toString());
            this.linkTv.setOnClickListener(new LinkClickListener(linkEntity, this));
        }
    }

    /**
     * Called from onDestroyView so cached views do not outlive the view they came from.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap map = this._$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_comment_conversation;
    }
}
