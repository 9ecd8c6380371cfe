/*
 * Hosts comment-thread fragments under a shadowed toolbar layout. Every factory stores commentId.
 * The answer, article and video variants open NewCommentConversationFragment with their own
 * context keys and a link, while the message variant opens CommentDetailFragment with the Article
 * parcel. onCreate stretches shadowView over the toolbar and status bar and makes the status bar
 * transparent.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.qa.comment.NewCommentConversationFragment;
import com.ghyx.game.R;
import com.fenrovio.assistant.fragment.comment.CommentDetailFragment;

public class CommentDetailActivity extends NormalFragmentActivity {


    /**
     * Assigned by CommentDetailActivity_ViewBinding; onCreate reads it right after super.onCreate,
     * so it must be bound by then.
     */
    @BindView(R.id.shadowView)
    public View shadowView;

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_shadow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams layoutParams = shadowView.getLayoutParams();
        // The height is 50 dp in pixels plus the status bar height; with dp2px(50) = 150 and a 72
        // px status bar, the shadow is 222 px tall.
        layoutParams.height = DensityUtils.dp2px(50) + DensityUtils.getStatusBarHeight(getResources());
        shadowView.setLayoutParams(layoutParams);

        DensityUtils.setStatusBarColor2(this, R.color.transparent, true);
    }

    public static Intent newIntent(Context context, String commentId, String answerId, LinkEntity link) {
        Bundle bundle = new Bundle();
        bundle.putString("answerId", answerId);
        bundle.putString("commentId", commentId);
        bundle.putParcelable("link", link);
        return createIntentWithBundle(context, CommentDetailActivity.class, NewCommentConversationFragment.class, bundle);
    }

    /**
     * communityId goes under community_id, and article_id separates this variant from the answer
     * one, which uses answerId.
     */
    public static Intent newIntentForArticle(Context context, String articleId, String commentId,
                                             String communityId, LinkEntity linkEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("article_id", articleId);
        bundle.putString("commentId", commentId);
        bundle.putString("community_id", communityId);
        bundle.putParcelable("link", linkEntity);
        return createIntentWithBundle(context, CommentDetailActivity.class, NewCommentConversationFragment.class, bundle);
    }

    /**
     * The only factory that opens CommentDetailFragment, and it carries no link.
     */
    public static Intent newIntentForMessage(Context context, String commentId, MessageEntity.Article article) {
        Bundle bundle = new Bundle();
        bundle.putString("commentId", commentId);
        bundle.putParcelable("Article", article);
        return createIntentWithBundle(context, CommentDetailActivity.class, CommentDetailFragment.class, bundle);
    }

    public static Intent newIntentForVideo(Context context, String commentId, String videoId, boolean isVideoAuthor, LinkEntity link) {
        Bundle bundle = new Bundle();
        bundle.putString("commentId", commentId);
        bundle.putString("video_id", videoId);
        bundle.putBoolean("isVideoAuthor", isVideoAuthor);
        bundle.putParcelable("link", link);
        return createIntentWithBundle(context, CommentDetailActivity.class, NewCommentConversationFragment.class, bundle);
    }
}
