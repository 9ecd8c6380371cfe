/*
 * Hosts the article comment page. The static builders pack the article id and options into
 * fragment arguments for MessageDetailFragment, while the activity inflates its own layout and
 * exposes the overlay view that the fragment toggles. The overlay is looked up in onCreate after
 * super.onCreate, so it is null before then. getIntentById and start return the same intent as
 * createIntent, and start only builds the intent without launching anything.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.message.MessageDetailFragment;

/**
 * The comments of an article (MessageDetailFragment). The fragment reads "newsId", "commentNum"
 * (-1 when unknown), "openSoftInput" and, for a reply, "CommentEntity" from its arguments.
 */
public class MessageDetailActivity extends NormalFragmentActivity {

    /**
     * The dim overlay over the content (GONE by default); the comment fragment shows it while the
     * keyboard is open and closes the keyboard when it is tapped.
     */
    public View shadowView;

    @Override
    protected int getLayoutId() {
        return com.ghyx.game.R.layout.activity_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shadowView = findViewById(com.ghyx.game.R.id.message_detail_shadow);
    }

    /**
     * commentNum and openSoftInput may be null, which leaves the fragment's defaults.
     */
    public static Intent createIntent(Context context, String newsId, Integer commentNum, Boolean openSoftInput, String entrance) {
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        // Only non-null values are written, so a missing key lets the fragment fall back to its
        // own default.
        if (commentNum != null) {
            args.putInt("commentNum", commentNum);
        }
        if (openSoftInput != null) {
            args.putBoolean("openSoftInput", openSoftInput);
        }
        args.putString("entrance", entrance);
        return createIntentWithBundle(context, MessageDetailActivity.class, MessageDetailFragment.class, args);
    }

    public static Intent getIntentById(Context context, String newsId, Integer commentNum, Boolean openSoftInput, String entrance) {
        return createIntent(context, newsId, commentNum, openSoftInput, entrance);
    }

    public static Intent start(Context context, String newsId, Integer commentNum, Boolean openSoftInput, String entrance) {
        return createIntent(context, newsId, commentNum, openSoftInput, entrance);
    }

    /**
     * Opens the comments with the reply box aimed at commentEntity.
     */
    public static Intent createReplyIntent(Context context, CommentEntity commentEntity, String newsId) {
        // No commentNum or entrance is written here, so the fragment uses its defaults for those,
        // and the keyboard always opens.
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        args.putParcelable("CommentEntity", commentEntity);
        args.putBoolean("openSoftInput", true);
        return createIntentWithBundle(context, MessageDetailActivity.class, MessageDetailFragment.class, args);
    }

    @Override
    protected Intent getFragmentIntent() {
        // The bare intent has no newsId, so it names no article.
        return createIntent(this, MessageDetailActivity.class, MessageDetailFragment.class);
    }
}
