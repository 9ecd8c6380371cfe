/*
 * Binds one AnswerEntity to a community answer card: author name and badge, forum name, title,
 * body text, a popular answer's user and brief, follow state, review status and time, plus an
 * included vote-and-comment piece. Setting the answer sets bit 0x2 and requests a rebind;
 * executeBindings reads the entity once, derives booleans from its type, status and follower flag,
 * and writes the answer-driven views in one pass. Bit 0x4 is the full-rebind bit from
 * invalidateAll and also applies the fixed card background, while bit 0x1 records changes in the
 * included binding, which is rebound at the end of every pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.util.TimeUtils2;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

public class CommunityAnswerItemBinding2 extends CommunityAnswerItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static  {
        // Twenty-nine slots in total; the included piece_community_vote_and_comment layout sits
        // inside the view in slot 15, and its binding is placed in slot 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(15
            , new String[] {"piece_community_vote_and_comment"}
            , new int[] {17}
            , new int[] {R.layout.piece_community_vote_and_comment});
        // These views are located by id only, in slots 18 to 28, and receive no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 18);
        sViewsWithIds.put(R.id.top_line, 19);
        sViewsWithIds.put(R.id.unread_hint, 20);
        sViewsWithIds.put(R.id.user_icon, 21);
        sViewsWithIds.put(R.id.timeContainer, 22);
        sViewsWithIds.put(R.id.image_container, 23);
        sViewsWithIds.put(R.id.horizontalVideoView, 24);
        sViewsWithIds.put(R.id.verticalVideoView, 25);
        sViewsWithIds.put(R.id.forumNameLl, 26);
        sViewsWithIds.put(R.id.forumNameContainer, 27);
        sViewsWithIds.put(R.id.forumIcon, 28);
    }

    // dirty bits of the bindings that still have to be executed
    private long pendingFlags = -1L;
    private final ConstraintLayout rootLayout4;
    private final TextView briefText;

    /**
     * Maps the inflated hierarchy into 29 slots and passes them on; slot 0 (the root) and slot 14
     * (the brief text) are kept in this class rather than in the superclass.
     */
    public CommunityAnswerItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CommunityAnswerItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and localFieldId 0 is includeVoteAndComment, whose changes
        // reach onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.gh.common.view.GameIconView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (com.gh.gamecenter.forum.home.ArticleItemVideoView) bindings[24]
            , (com.gh.common.view.ImageContainerView) bindings[23]
            , (com.gh.gamecenter.databinding.PieceCommunityVoteAndCommentBinding) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.gh.common.view.AvatarBorderView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (com.gh.gamecenter.forum.home.ArticleItemVideoView) bindings[25]
            );
        this.contentLayout.setTag(null);
        this.concernBtn.setTag(null);
        this.followedUserTv.setTag(null);
        this.title.setTag(null);
        this.content.setTag(null);
        this.forumNameTv.setTag(null);
        setContainedBinding(includeVoteAndComment);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.briefText = (android.widget.TextView) bindings[14];
        this.briefText.setTag(null);
        this.cardLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.likeCountView.setTag(null);
        this.commentCountView.setTag(null);
        this.shareCountView.setTag(null);
        this.moreView.setTag(null);
        this.gameIconView.setTag(null);
        this.gameNameView.setTag(null);
        this.userNameView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x4 and invalidates the included binding, so the
        // first pass binds everything, including the background.
        invalidateAll();
    }

    /**
     * Only field id 0 of the included binding counts: it sets bit 0x1 and returns true, while any
     * other field id returns false and marks nothing.
     */
    private boolean onVoteChanged(PieceCommunityVoteAndCommentBinding includeVoteAndComment, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                            pendingFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit set or the included binding still
        // has work.
        synchronized(this) {
                if (pendingFlags != 0) {
                    return true;
                }
            }
        if (includeVoteAndComment.hasPendingBindings()) {
                return true;
            }
            return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so an earlier 0x1 or 0x2 bit is replaced by 0x4; every
                // block in executeBindings still runs, because each of its masks includes 0x4.
                pendingFlags = 0x4L;
        }
        includeVoteAndComment.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.answer is accepted and any other id returns false; a non-null value of another
        // type throws ClassCastException at the cast.
        if (com.gh.gamecenter.BR.answer == variableId) {
            setAnswer((AnswerEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onVoteChanged((PieceCommunityVoteAndCommentBinding) variable, fieldId);
        }
        return false;
    }

    @Override
    public void setAnswer(AnswerEntity Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        // Several setAnswer calls before the next pass only OR the same bit, so a single
        // executeBindings applies the latest answer.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made while binding sets new
        // bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        AnswerEntity Answer = mAnswer;
        UserEntity user = null;
        UserEntity answerUser = null;
        String answerBrief = null;
        MeEntity me = null;
        AnswerEntity popularAnswer = null;
        Questions questions = null;
        boolean meFollowUser = false;
        String answerTitle = null;
        String gameNameText = null;
        String uid = null;
        boolean isLoginUser = false;
        String brief = null;
        String uName = null;
        String answerType = null;
        String replyText = null;
        String gameName = null;
        String title = null;
        Long time = null;
        String status = null;
        boolean showContent = false;
        String timeText = null;
        String answerDes = null;
        boolean isAnswer = false;
        boolean isVideo = false;
        boolean isPending = false;
        boolean isMeFollowUser = false;
        boolean userFollowUser = false;
        String answerContent = null;
        String userName = null;
        Badge badge = null;
        CommunityEntity bbs = null;
        boolean isShowBadge = false;
        String communityIcon = null;
        String time2Text = null;
        String timeInfo = null;
        int shareCountTextColor = 0;
        String replyContent = null;
        String badgeUrl = null;

        // Values are derived only when the answer changed (0x2) or everything is invalid (0x4); a
        // pass caused only by the included binding (0x1) skips this block and the view writes.
        if ((dirtyFlags & 0x6L) != 0) {



            // With a null answer every read stays null or false: the time formats from 0, the
            // status view is hidden, commentCountView is hidden, followedUserTv is hidden and
            // concernBtn stays visible.
            if (Answer != null) {
                // read answer.bbs
                bbs = Answer.getBbs();
                // read answer.time
                time = Answer.getTime();
                // read answer.questions
                questions = Answer.getQuestions();
                // read answer.user
                user = Answer.getUser();
                // read answer.popularAnswer
                popularAnswer = Answer.getPopularAnswer();
                // read answer.type
                answerType = Answer.getType();
                // read answer.status
                status = Answer.getStatus();
                // read answer.me
                me = Answer.getMe();
            }


            if (bbs != null) {
                // read answer.bbs.name
                gameName = bbs.getName();
            }
            // safeUnbox turns a null time into 0 before formatting, so formatTime always receives
            // a number.
            timeText = TimeUtils2.formatTime(ViewDataBinding.safeUnbox(time));
            if (questions != null) {
                // read answer.questions.title
                title = questions.getTitle();
            }
            if (user != null) {
                // read answer.user.name
                userName = user.getName();
                // read answer.user.badge
                badge = user.getBadge();
            }
            if (popularAnswer != null) {
                // read answer.popularAnswer.user
                answerUser = popularAnswer.getUser();
                // read answer.popularAnswer.brief
                answerBrief = popularAnswer.getBrief();
            }


            // Example: type "answer" gives isAnswer true and isVideo false; type "video" gives
            // isVideo true and isAnswer false; a null type leaves both false.
            if (answerType != null) {
                // read answer.type.equals("answer")
                isAnswer = answerType.equals("answer");
                // read answer.type.contains("video")
                isVideo = answerType.contains("video");
            }
            // Records which branch values the later blocks must read: 0x10 and 0x400 for a video
            // (description and article title), 0x8 and 0x200 otherwise, where 0x8 gates reading
            // the brief.
            if((dirtyFlags & 0x6L) != 0) {
                if(isVideo) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }


            if (status != null) {
                // read answer.status.equals("pending")
                isPending = status.equals("pending");
            }
            // A pending status sets 0x100, 0x10000 and 0x40000; any other status sets 0x80, 0x8000
            // and 0x20000, where 0x8000 gates the later check for "fail". Pending also selects the
            // content_pending_status text and the text_06CEA8 colour; every other status, null
            // included, gets fail_status and text_FF4147.
            if((dirtyFlags & 0x6L) != 0) {
                if(isPending) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }

            if (me != null) {
                // read answer.me.isFollower()
                meFollowUser = me.isFollower();
            }
            // When the current user does not follow the author, bit 0x20 makes a later block
            // compare the author id with the logged-in user id; for a follower that lookup is
            // skipped.
            if((dirtyFlags & 0x6L) != 0) {
                if(meFollowUser) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }


            // read answer.user.badge != null
            isShowBadge = (badge) != (null);
            // read isPending ? @color/text_06CEA8 : @color/text_FF4147
            shareCountTextColor = ViewDataBinding.getColorFromResource(shareCountView,(isPending) ? (R.color.text_06CEA8) : (R.color.text_FF4147));
            // read getString(isPending ? R.string.content_pending_status : R.string.fail_status)
            replyContent = shareCountView.getResources().getString(isPending ? R.string.content_pending_status : R.string.fail_status);
            // read !meFollowUser
            isMeFollowUser = !meFollowUser;
            // read meFollowUser ? " · " : ""
            replyText = (meFollowUser) ? (" · ") : ("");
            // Badge icon and name are read only when a badge exists; isShowBadge, which is true
            // exactly in that case, shows or hides gameIconView and gameNameView together.
            if (badge != null) {
                // read answer.user.badge.icon
                badgeUrl = badge.getIcon();
                // read answer.user.badge.name
                gameNameText = badge.getName();
            }
            // Icon and name come from the popular answer's user, not from the answer's author;
            // with no popular answer, both stay null.
            if (answerUser != null) {
                // read answer.popularAnswer.user.icon
                communityIcon = answerUser.getIcon();
                // read answer.popularAnswer.user.name
                uName = answerUser.getName();
            }
            // replyText is " · " only for a follower, so a follower gets " · " followed by the
            // formatted time, and a non-follower gets the bare time.
            time2Text = replyText + timeText;
        }

        // The gated reads below fetch only the value the chosen branch uses; for example, the
        // description is read only for a video type.
        if ((dirtyFlags & 0x10L) != 0) {

                if(Answer != null) {
                    // read answer.des
                    answerDes = Answer.getDes();
                }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                if(Answer != null) {
                    // read answer.articleTitle
                    answerTitle = Answer.getArticleTitle();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if(Answer != null) {
                    // read answer.brief
                    brief = Answer.getBrief();
                }
        }
        // Runs only for a non-follower: a null user or id leaves isLoginUser false; otherwise it
        // is true when the id equals UserManager's current user id.
        if ((dirtyFlags & 0x20L) != 0) {

                if (user != null) {
                    // read answer.user.id
                    uid = user.getId();
                }
            if(uid != null) {
                // read answer.user.id.equals(UserManager.getInstance().getUserId())
                isLoginUser = uid.equals(UserManager.getInstance().getUserId());
            }
        }
        // Runs only for a non-pending status; "fail" makes showContent true, and anything else,
        // null included, leaves it false.
        if ((dirtyFlags & 0x8000L) != 0) {

            if(status != null) {
                // read answer.status.equals("fail")
                showContent = status.equals("fail");
            }
        }
        // concernBtn is hidden when the user follows the author or is the author. The content is
        // the description for a video and the brief otherwise, and the title is the article title
        // for a video and the question title otherwise. The status is shown for pending or fail.
        if ((dirtyFlags & 0x6L) != 0) {

                // read meFollowUser ? true : isLoginUser
                userFollowUser = (meFollowUser) ? (true) : (isLoginUser);
                // read isVideo ? answerDes : brief
                answerContent = (isVideo) ? (answerDes) : (brief);
                // read isVideo ? answerTitle : title
                answerTitle = (isVideo) ? (answerTitle) : (title);
                // read isPending ? true : failed
                showContent = (isPending) ? (true) : (showContent);
            if((dirtyFlags & 0x6L) != 0) {
                if(showContent) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // Example: a follower whose answer is pending gets " · " + formatted time + " · ";
                // a non-follower with any other status that is not "fail" gets the bare time.
                timeInfo = time2Text + ((showContent) ? (" · ") : (""));
        }
        else {
            // Reached only on a pass caused by 0x1 alone; the view writes below are skipped too,
            // so these resets change nothing on screen.
            answerTitle = null;
            showContent = false;
        }
        // Every answer-driven view is written on each such pass, even when its own value did not
        // change.
        if ((dirtyFlags & 0x6L) != 0) {

            com.gh.common.binding.BindingAdapters.goneIf(this.concernBtn, userFollowUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, answerContent);
            com.gh.common.binding.BindingAdapters.goneIf(this.followedUserTv, isMeFollowUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forumNameTv, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.briefText, answerBrief);
            com.gh.common.binding.BindingAdapters.loadIcon(this.badgeIcon, communityIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountView, uName);
            // commentCountView is shown only for type "answer" and then carries the question
            // title, while tagView is hidden in that same case.
            com.gh.common.binding.BindingAdapters.visibleGone(this.commentCountView, isAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountView, title);
            // shareCountView shows the status text only when showContent is true, in the colour
            // chosen from isPending.
            com.gh.common.binding.BindingAdapters.visibleGone(this.shareCountView, showContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareCountView, replyContent);
            this.shareCountView.setTextColor(shareCountTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreView, timeInfo);
            com.gh.common.binding.BindingAdapters.goneIf(this.tagView, isAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, answerTitle);
            com.gh.common.binding.BindingAdapters.loadImage(this.gameIconView, badgeUrl);
            com.gh.common.binding.BindingAdapters.visibleGone(this.gameIconView, isShowBadge);
            com.gh.common.binding.BindingAdapters.visibleGone(this.gameNameView, isShowBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameView, gameNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, userName);
        }
        // The fixed background values for cardLayout are applied only on a full rebind, since none
        // of them depend on the answer.
        if ((dirtyFlags & 0x4L) != 0) {

            com.gh.common.binding.DrawableBindingAdapter.setViewBackground(this.cardLayout, 0, -657673, 0, 0.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
        }
        // Runs the included vote-and-comment binding on every pass, whatever bits were set, so its
        // pending work is flushed together with this binding.
        executeBindingsOn(includeVoteAndComment);
    }
}
