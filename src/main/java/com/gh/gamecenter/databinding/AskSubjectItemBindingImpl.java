/*
 * Shows an AnswerEntity held in mAnswer as a card: question title, brief, author name, avatar and
 * auth badge, vote and comment counts, thumbnail, video info and play icon. executeBindings takes
 * the dirty flags and walks the answer and its nested questions, user and auth objects, checking
 * each for null. From them it builds display strings and a has-video flag, then pushes every value
 * through TextViewBindingAdapter or BindingAdapters. When a link in that chain is null, the values
 * derived from it stay null, 0 or false, and they are still written to the views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Questions;

import java.util.List;

public class AskSubjectItemBindingImpl extends AskSubjectItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four ids take slots 11 to 14. Slots 0 to 10 are views located by tag, so mapBindings
        // gets an array size of 15.
        sViewsWithIds.put(R.id.user_container, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_badge_name, 13);
        sViewsWithIds.put(R.id.end_desc, 14);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final SimpleDraweeView userAvatar;
    private final SimpleDraweeView userBadge;

    public AskSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AskSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. Each
        // slot's view type has to match the type at its position or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[10]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (SimpleDraweeView) bindings[6]
                , (SimpleDraweeView) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
        );
        // initialize
        commentCount.setTag(null);
        videoInfo.setTag(null);
        playIcon.setTag(null);
        brief.setTag(null);
        thumbnail.setTag(null);
        // The root, the avatar and the auth badge icon have no public field in the superclass.
        // This class keeps them privately, taken from slots 0, 2 and 3.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        userAvatar = (SimpleDraweeView) bindings[2];
        userAvatar.setTag(null);
        userBadge = (SimpleDraweeView) bindings[3];
        userBadge.setTag(null);
        questionTitle.setTag(null);
        userName.setTag(null);
        voteCount.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. executeBindings masks with 0x3, so this bit or 0x1
            // alone is enough to rewrite every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The answer is read into a local once, so the whole pass uses one value even if the field
        // is replaced during it.
        AnswerEntity answerEntity = this.mAnswer;
        Auth userAuth = null;
        String answerCommentsCount = null;
        List<String> answerImages = null;
        String answerBrief = null;
        String answerTitle = null;
        Questions answerQuestions = null;
        int answerCommentCount = 0;
        int answerVote = 0;
        String answerPublisherName = null;
        boolean hasVideo = false;
        String answerPublisherAvatar = null;
        UserEntity answerUser = null;
        List<CommunityVideoEntity> answerPassVideos = null;
        String answerUserAuth = null;
        int hasVideoInt = 0;
        String answerVoteCount = null;

        // If neither bit in 0x3 is set, no getter is called and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (answerEntity != null) {
                answerQuestions = answerEntity.getQuestions();
                answerImages = answerEntity.getImages();
                answerUser = answerEntity.getUser();
                answerPassVideos = answerEntity.getPassVideos();
                answerVote = answerEntity.getVote();
                answerBrief = answerEntity.getBrief();
                answerCommentCount = answerEntity.getCommentCount();
            }

            // A null answer leaves answerQuestions null, so this check also covers the case of no
            // answer at all.
            if (answerQuestions != null) {
                // read answer.questions.title
                answerTitle = answerQuestions.getTitle();
            }

            if (answerUser != null) {
                // read answer.user.auth
                userAuth = answerUser.getAuth();
                // read answer.user.icon
                answerPublisherAvatar = answerUser.getIcon();
                // read answer.user.name
                answerPublisherName = answerUser.getName();
            }

            // Concatenation always yields text, even with no answer. For example, a vote of 12
            // gives "12 赞同", and a null answer gives "0 赞同" because answerVote keeps its 0
            // default.
            answerVoteCount = (answerVote) + (" 赞同");
            answerCommentsCount = (answerCommentCount) + (" 评论");

            if (answerPassVideos != null) {
                // read answer.passVideos.size
                hasVideoInt = answerPassVideos.size();
            }

            // userAuth can only be non-null after answerUser was. A user without auth therefore
            // leaves the badge URL null, and loadImage receives null.
            if (userAuth != null) {
                // read answer.user.auth.icon
                answerUserAuth = userAuth.getIcon();
            }
            // For example, three pass videos give hasVideoInt 3, so hasVideo is true. A null or
            // empty list leaves 0, so hasVideo is false.
            hasVideo = hasVideoInt > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.commentCount, answerCommentsCount);
            // The video list goes through unchanged and may be null, just as it was read from the
            // answer.
            BindingAdapters.bindVideoInfo(this.videoInfo, answerPassVideos);
            // Boxed because bindVisible takes a Boolean. The value is never null here since it
            // comes from a primitive.
            BindingAdapters.bindVisible(this.playIcon, Boolean.valueOf(hasVideo));
            TextViewBindingAdapter.setText(this.brief, answerBrief);
            // bindThumbnail receives both the image list and the video list, and either may be
            // null.
            BindingAdapters.bindThumbnail(this.thumbnail, answerImages, answerPassVideos);
            BindingAdapters.loadImage(this.userAvatar, answerPublisherAvatar);
            BindingAdapters.loadImage(this.userBadge, answerUserAuth);
            TextViewBindingAdapter.setText(this.questionTitle, answerTitle);
            TextViewBindingAdapter.setText(this.userName, answerPublisherName);
            TextViewBindingAdapter.setText(this.voteCount, answerVoteCount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
