/*
 * Hosts a comment panel for an answer, article, question or video, or a comment conversation, as a
 * sheet that slides up over a fading mask. The Companion builders, and the Launcher and static
 * shortcuts that wrap them, pack the target ids and flags into intent extras. onCreate reads those
 * extras back, picks one fragment by which of them are present, and places it in the placeholder
 * view. The fragment reports its draft text and comment count through a callback that writes into
 * one shared result intent. A call to finish() plays the slide-out first and ends the activity
 * only when that animation completes.
 */
package com.gh.gamecenter.qa.comment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.gh.base.BaseActivity;
import com.gh.common.util.AnimatorKt;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailFragment;
import com.gh.gamecenter.qa.comment.articledetail.ArticleDetailCommentFragment;
import com.ghyx.game.R;
import com.fenvifen.utils.Util_System_Keyboard;

import java.util.HashMap;

import kotlin.Unit;

public final class CommentActivity extends BaseActivity {
    /**
     * Maps view ids to views and is created on first use; see _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * Read once from the show_input_only extra in onCreate and handed to the answer, article,
     * question and video fragment factories; the conversation fragment gets the raw extras
     * instead.
     */
    private boolean showInputOnly;
    /**
     * One result intent for the activity's lifetime: each callback adds its extra here and sets it
     * as the result again, so a draft and a count sent at different times both reach the caller.
     */
    private final Intent resultIntent = new Intent();

    /**
     * Holds the intent builders; its private constructor makes this the single instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        // Applies the default comment count, input mode and stairs flag for the bits set in the mask
        public static Intent getVideoCommentIntent$default(Companion companion, Context context, String videoId, Integer commentCount, boolean isVideoAuthor, boolean showKeyboard, boolean showInputOnly, boolean isStairsComment, int mask, Object marker) {
            // For example, mask 0x24 (bits 4 and 0x20) yields comment count 0 and showInputOnly
            // false, while isStairsComment keeps the passed value; mask 0 passes every argument
            // through unchanged.
            return companion.getVideoCommentIntent(context, videoId, (mask & 4) != 0 ? Integer.valueOf(0) : commentCount, isVideoAuthor, showKeyboard, (mask & 0x20) != 0 ? false : showInputOnly, (mask & 0x40) != 0 ? true : isStairsComment);
        }

        /**
         * Another name for getAnswerCommentIntent, which it calls directly.
         */
        public final Intent answerIntent(Context context, String answerId, Integer commentCount, boolean showKeyboard) {
            return getAnswerCommentIntent(context, answerId, commentCount, showKeyboard);
        }

        public final Intent getAnswerCommentIntent(Context context, String answerId, Integer commentCount, boolean showKeyboard) {
            // Answer comment intent with showInputOnly fixed to false.
            return getAnswerCommentIntentWithInputMode(context, answerId, commentCount, showKeyboard, false);
        }

        public final Intent getAnswerCommentIntentWithInputMode(Context context, String answerId, Integer commentCount, boolean showKeyboard, boolean showInputOnly) {
            // The answer id is the only target id set, so onCreate takes the answer branch; a null
            // or absent count reads back as 0 through getIntExtra's default.
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("answer_id", answerId);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("show_keyboard", showKeyboard);
            intent.putExtra("show_input_only", showInputOnly);
            // The same zero-transition call appears in every builder except getConversationIntent.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return intent;
        }

        public final Intent getArticleCommentIntent(Context context, String articleId, Integer commentCount, boolean showKeyboard, String communityId, CommentEntity entity, boolean showInputOnly) {
            Intent intent = new Intent(context, CommentActivity.class);
            // Differs from getArticleReplyIntent only by lacking use_reply_api, which onCreate
            // then reads as false.
            intent.putExtra("article_id", articleId);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("show_keyboard", showKeyboard);
            intent.putExtra("community_id", communityId);
            intent.putExtra("show_input_only", showInputOnly);
            intent.putExtra("comment_entity", entity);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return intent;
        }

        public final Intent getArticleReplyIntent(Context context, String articleId, Integer commentCount, boolean showKeyboard, String communityId, CommentEntity entity, boolean showInputOnly) {
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("article_id", articleId);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("show_keyboard", showKeyboard);
            intent.putExtra("community_id", communityId);
            intent.putExtra("show_input_only", showInputOnly);
            intent.putExtra("comment_entity", entity);
            // The only difference from getArticleCommentIntent; onCreate passes this flag on to
            // createArticleComment.
            intent.putExtra("use_reply_api", true);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return intent;
        }

        public final Intent getConversationIntent(Context context, String commentId, String communityId, String articleId, String videoId, String questionId, boolean showKeyboardIfNeeded, int position, String entrance, String path) {
            Intent intent = new Intent(context, CommentActivity.class);
            // The entrance extra merges entrance and path, and path is also stored on its own
            // below.
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            // The article id goes under communityArticleId, not article_id, so onCreate never
            // routes this intent to the article branch; the conversation fragment receives it
            // inside the full extras bundle.
            intent.putExtra("communityArticleId", articleId);
            intent.putExtra("video_id", videoId);
            intent.putExtra("question_id", questionId);
            intent.putExtra("community_id", communityId);
            intent.putExtra("position", position);
            intent.putExtra("comment_id", commentId);
            intent.putExtra("show_key_board_if_needed", showKeyboardIfNeeded);
            intent.putExtra("path", path);
            // This flag plus a non-empty comment_id sends onCreate to
            // ArticleDetailCommentFragment; with an empty comment id, routing falls through to the
            // question or video branch.
            intent.putExtra("is_comment_conversation", true);
            return intent;
        }

        public final Intent getQuestionCommentIntent(Context context, String questionId, Integer commentCount, boolean showKeyboard, String communityId, boolean showInputOnly) {
            // Question comment; onCreate reaches the question branch only when answer_id and
            // article_id are absent.
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("question_id", questionId);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("show_keyboard", showKeyboard);
            intent.putExtra("community_id", communityId);
            intent.putExtra("show_input_only", showInputOnly);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return intent;
        }

        public final Intent getQuestionReplyIntent(Context context, String questionId, String communityId, Integer commentCount, boolean showKeyboard, boolean showInputOnly, CommentEntity entity) {
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("question_id", questionId);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("show_keyboard", showKeyboard);
            intent.putExtra("community_id", communityId);
            intent.putExtra("show_input_only", showInputOnly);
            intent.putExtra("comment_entity", entity);
            // use_reply_api separates this reply intent from getQuestionCommentIntent; note that
            // here communityId comes before commentCount in the parameters.
            intent.putExtra("use_reply_api", true);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return intent;
        }

        public final Intent getVideoCommentIntent(Context context, String videoId, Integer commentCount, boolean isVideoAuthor, boolean showKeyboard, boolean showInputOnly, boolean isStairsComment) {
            // Video comment: no answer, article or question id is set, so onCreate ends in the
            // video branch; isStairsComment also decides whether the mask fades in.
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("isVideoAuthor", isVideoAuthor);
            intent.putExtra("show_keyboard", showKeyboard);
            intent.putExtra("show_input_only", showInputOnly);
            intent.putExtra("is_stairs_comment", isStairsComment);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return intent;
        }

        public final Intent getVideoReplyIntent(Context context, String videoId, Integer commentCount, boolean isVideoAuthor, boolean showKeyboard, boolean showInputOnly, CommentEntity entity) {
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("comment_count", commentCount);
            intent.putExtra("isVideoAuthor", isVideoAuthor);
            intent.putExtra("show_keyboard", showKeyboard);
            intent.putExtra("show_input_only", showInputOnly);
            // A reply never uses stairs mode, so onCreate always fades the mask in for it.
            intent.putExtra("is_stairs_comment", false);
            intent.putExtra("comment_entity", entity);
            intent.putExtra("use_reply_api", true);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return intent;
        }
    }

    /**
     * The intent builders under the names the callers use; each one is the Companion builder of
     * the same kind. Static, so Kotlin callers reach them as CommentActivity.Launcher.x.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Static forwards only; each method maps one to one onto a Companion builder.
     */
    public static final class Launcher {
        public static Intent answerIntent(Context context, String answerId, Integer commentCount, boolean showKeyboard) {
            return Companion.getAnswerCommentIntent(context, answerId, commentCount, showKeyboard);
        }

        /**
         * Unlike the four-argument form, lets the caller choose showInputOnly.
         */
        public static Intent answerIntent(Context context, String answerId, Integer commentCount, boolean showKeyboard, boolean showInputOnly) {
            return Companion.getAnswerCommentIntentWithInputMode(context, answerId, commentCount, showKeyboard, showInputOnly);
        }

        public static Intent articleIntent(Context context, String articleId, Integer commentCount, boolean showKeyboard, String communityId, CommentEntity entity, boolean showInputOnly) {
            return Companion.getArticleCommentIntent(context, articleId, commentCount, showKeyboard, communityId, entity, showInputOnly);
        }

        public static Intent articleReplyIntent(Context context, String articleId, Integer commentCount, boolean showKeyboard, String communityId, CommentEntity entity, boolean showInputOnly) {
            return Companion.getArticleReplyIntent(context, articleId, commentCount, showKeyboard, communityId, entity, showInputOnly);
        }

        public static Intent commentIntent(Context context, String commentId, String communityId, String articleId, String videoId, String questionId, boolean showKeyboardIfNeeded, int position, String entrance, String path) {
            return Companion.getConversationIntent(context, commentId, communityId, articleId, videoId, questionId, showKeyboardIfNeeded, position, entrance, path);
        }

        public static Intent questionIntent(Context context, String questionId, Integer commentCount, boolean showKeyboard, String communityId, boolean showInputOnly) {
            return Companion.getQuestionCommentIntent(context, questionId, commentCount, showKeyboard, communityId, showInputOnly);
        }

        public static Intent questionReplyIntent(Context context, String questionId, String communityId, Integer commentCount, boolean showKeyboard, boolean showInputOnly, CommentEntity entity) {
            return Companion.getQuestionReplyIntent(context, questionId, communityId, commentCount, showKeyboard, showInputOnly, entity);
        }

        public static Intent videoIntent(Context context, String videoId, Integer commentCount, boolean isVideoAuthor, boolean showKeyboard, boolean showInputOnly, boolean isStairsComment) {
            return Companion.getVideoCommentIntent(context, videoId, commentCount, isVideoAuthor, showKeyboard, showInputOnly, isStairsComment);
        }

        public static Intent videoReplyIntent(Context context, String videoId, Integer commentCount, boolean isVideoAuthor, boolean showKeyboard, boolean showInputOnly, CommentEntity entity) {
            return Companion.getVideoReplyIntent(context, videoId, commentCount, isVideoAuthor, showKeyboard, showInputOnly, entity);
        }
    }

    /** The answer comment panel. */
    public static Intent getIntent(Context context, String answerId, Integer commentCount, boolean showKeyboard) {
        return Launcher.answerIntent(context, answerId, commentCount, showKeyboard);
    }

    /** The article comment panel. */
    public static Intent getIntent(Context context, String articleId, Integer commentCount, boolean showKeyboard, String communityId, CommentEntity entity, boolean showInputOnly) {
        return Launcher.articleIntent(context, articleId, commentCount, showKeyboard, communityId, entity, showInputOnly);
    }

    /** The reply panel for a comment of an article. */
    public static Intent createIntent(Context context, String articleId, Integer commentCount, boolean showKeyboard, String communityId, CommentEntity entity, boolean showInputOnly) {
        return Launcher.articleReplyIntent(context, articleId, commentCount, showKeyboard, communityId, entity, showInputOnly);
    }

    /**
     * Question comment panel, built through Launcher and then Companion.
     */
    public static Intent questionIntent(Context context, String questionId, Integer commentCount, boolean showKeyboard, String communityId, boolean showInputOnly) {
        return Launcher.questionIntent(context, questionId, commentCount, showKeyboard, communityId, showInputOnly);
    }

    /**
     * Video comment panel with every flag chosen by the caller.
     */
    public static Intent videoIntent(Context context, String videoId, Integer commentCount, boolean isVideoAuthor, boolean showKeyboard, boolean showInputOnly, boolean isStairsComment) {
        return Launcher.videoIntent(context, videoId, commentCount, isVideoAuthor, showKeyboard, showInputOnly, isStairsComment);
    }

    /** The video comment panel with the defaults: not input-only, stairs comments. */
    public static Intent videoIntent(Context context, String videoId, Integer commentCount, boolean isVideoAuthor, boolean showKeyboard) {
        return Launcher.videoIntent(context, videoId, commentCount, isVideoAuthor, showKeyboard, false, true);
    }

    /**
     * Used by the fragment callbacks in onCreate, which add their extras to this same instance.
     */
    public final Intent getResultIntent() {
        return this.resultIntent;
    }

    /**
     * Conversation intent; calls the Companion directly instead of going through
     * Launcher.commentIntent, with the same result.
     */
    public static final Intent createIntent(Context context, String commentId, String communityId, String articleId, String videoId, String questionId, boolean showKeyboardIfNeeded, int position, String entrance, String path) {
        return Companion.getConversationIntent(context, commentId, communityId, articleId, videoId, questionId, showKeyboardIfNeeded, position, entrance, path);
    }

    @Override
    public void finish() {
        Util_System_Keyboard.hideKeyboard(this);
        overridePendingTransition(0, 0);
        _$_findCachedViewById(R.id.maskView).animate().alpha(0.0f).setDuration(300L).start();
        ViewPropertyAnimator translationY = ((FrameLayout) _$_findCachedViewById(R.id.answerCommentPlaceholderView)).animate().translationY(DensityUtils.getScreenHeight()).setDuration(300L);
        // The activity only really finishes once the panel has slid out
        AnimatorKt.doOnEnd(translationY, (Animator animator) -> {
            super.finish();
            return Unit.INSTANCE;
        });
        // Started only after the end action is attached, so the action is in place before the
        // animation can finish.
        translationY.start();
    }

    @OnClick({R.id.answerCommentContainerView})
    public final void finishActivity(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DensityUtils.setupWindow(this);
        // Absent extras fall back to 0, false or the empty string, so the branch tests below rely
        // on length alone and never meet null.
        int intExtra = getIntent().getIntExtra("comment_count", 0);
        boolean booleanExtra = getIntent().getBooleanExtra("show_keyboard", false);
        boolean booleanExtra2 = getIntent().getBooleanExtra("is_comment_conversation", false);
        String stringExtra = getIntent().getStringExtra("answer_id");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String stringExtra2 = getIntent().getStringExtra("article_id");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        String stringExtra3 = getIntent().getStringExtra("community_id");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        String stringExtra4 = getIntent().getStringExtra("video_id");
        if (stringExtra4 == null) {
            stringExtra4 = "";
        }
        String stringExtra5 = getIntent().getStringExtra("question_id");
        if (stringExtra5 == null) {
            stringExtra5 = "";
        }
        String stringExtra6 = getIntent().getStringExtra("comment_id");
        if (stringExtra6 == null) {
            stringExtra6 = "";
        }
        boolean booleanExtra3 = getIntent().getBooleanExtra("isVideoAuthor", false);
        boolean booleanExtra4 = getIntent().getBooleanExtra("is_stairs_comment", false);
        // Null when the builder stored no entity, as with the conversation builder.
        CommentEntity commentEntity = (CommentEntity) getIntent().getParcelableExtra("comment_entity");
        boolean booleanExtra5 = getIntent().getBooleanExtra("use_reply_api", false);
        this.showInputOnly = getIntent().getBooleanExtra("show_input_only", false);
        // Each callback writes into the shared result intent and sets RESULT_OK again, so the
        // caller receives the latest draft and count when the activity finishes.
        AnswerDetailFragment.CommentCallback commentCallback = new AnswerDetailFragment.CommentCallback() {
            @Override
            public void onDraftChanged(String draft) {
                CommentActivity.this.getResultIntent().putExtra("comment_draft", draft);
                CommentActivity commentActivity = CommentActivity.this;
                commentActivity.setResult(Activity.RESULT_OK, commentActivity.getResultIntent());
            }

            @Override
            public void onCommentCountChanged(int count) {
                CommentActivity.this.getResultIntent().putExtra("comment_count", count);
                CommentActivity commentActivity = CommentActivity.this;
                commentActivity.setResult(Activity.RESULT_OK, commentActivity.getResultIntent());
            }
        };
        // After a recreation the fragment manager already holds a fragment under this tag; it is
        // kept, and only the callback of this new activity instance is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewCommentFragment.class.getSimpleName());
        if (fragment != null) {
            // A fragment under the tag that is not a NewCommentFragment is kept as is and gets no
            // callback.
            if (fragment instanceof NewCommentFragment) {
                ((NewCommentFragment) fragment).setCommentCallback(commentCallback);
            }
        } else {
            boolean hasQuestionId = true;
            // Priority is conversation, then answer, article, question, and finally video, which
            // is also the fallback when no id is set; for example, a conversation intent with an
            // empty comment id and a question id lands in createQuestionComment.
            if (booleanExtra2 && stringExtra6.length() > 0) {
                Intent intent = getIntent();
                // The conversation fragment receives the whole extras bundle, including entrance,
                // path and position, and no callback.
                fragment = new ArticleDetailCommentFragment().with(intent.getExtras());
            } else if (stringExtra.length() > 0) {
                fragment = NewCommentFragment.Companion.createAnswerComment(stringExtra, booleanExtra, intExtra, this.showInputOnly, commentCallback);
            } else if (stringExtra2.length() > 0) {
                fragment = NewCommentFragment.Companion.createArticleComment(stringExtra2, stringExtra3, booleanExtra, intExtra, this.showInputOnly, booleanExtra5, commentEntity, commentCallback);
            } else {
                if (stringExtra5.length() <= 0) {
                    hasQuestionId = false;
                }
                if (hasQuestionId) {
                    fragment = NewCommentFragment.Companion.createQuestionComment(stringExtra5, stringExtra3, booleanExtra, intExtra, this.showInputOnly, booleanExtra5, commentEntity, commentCallback);
                } else {
                    // Reached even when video_id is empty, in which case the video fragment gets
                    // the empty string.
                    fragment = NewCommentFragment.Companion.createVideoComment(stringExtra4, booleanExtra, intExtra, booleanExtra3, commentEntity, this.showInputOnly, booleanExtra4, booleanExtra5, commentCallback);
                }
            }
        }
        // Committed synchronously, so the fragment is attached before the slide-in starts; the
        // state-loss variant commits without throwing after the state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.answerCommentPlaceholderView, fragment, NewCommentFragment.class.getSimpleName());
        transaction.commitNowAllowingStateLoss();
        View maskView = _$_findCachedViewById(R.id.maskView);
        maskView.setAlpha(0.0f);
        // Stairs comments keep the mask transparent; every other case fades it from 0 to 1 over
        // 300 ms.
        if (!booleanExtra4) {
            _$_findCachedViewById(R.id.maskView).animate().alpha(1.0f).setDuration(300L).start();
        }
        // Start the panel below the screen and slide it up
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.answerCommentPlaceholderView);
        // Uses the same offset that finish() slides back to, so opening and closing cover the same
        // distance.
        frameLayout.setTranslationY(DensityUtils.getScreenHeight());
        ((FrameLayout) _$_findCachedViewById(R.id.answerCommentPlaceholderView)).animate().translationY(0.0f).setDuration(300L).start();
    }

    /**
     * A missing view is stored as null, and a null entry counts as uncached, so an id absent from
     * the layout is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }
}
