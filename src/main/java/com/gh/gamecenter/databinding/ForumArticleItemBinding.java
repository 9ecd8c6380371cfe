/*
 * Binds one personal-history entry to a forum article list item through Android data binding,
 * filling the view fields declared in UserHistoryItemBinding. The constructor maps the inflated
 * hierarchy into a 24-slot array, casts each slot into the superclass, and registers the included
 * vote-and-comment layout as a child binding. setPersonalHistory and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, derives title, brief, status, badge and time text from the entity, writes them to the
 * views, and then runs the child binding. Every access to mDirtyFlags is synchronized because
 * setters and the rebind pass can run on different threads.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.TimeUtils2;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.forum.home.ArticleItemVideoView;
import com.ghyx.game.R;

public class ForumArticleItemBinding  extends UserHistoryItemBinding {
    /**
     * Array slot 8 holds the view that contains the included layout, and that layout's binding is
     * placed in slot 10, which the constructor then casts to PieceCommunityVoteAndCommentBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(8, new String[] {"piece_community_vote_and_comment"}, new int[] {10}, new int[] {R.layout.piece_community_vote_and_comment});
        // Views that have an id but no bound expression are given slots 11 to 23, so mapBindings
        // can find them and the constructor can pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 11);
        sViewsWithIds.put(R.id.top_line, 12);
        sViewsWithIds.put(R.id.user_icon, 13);
        sViewsWithIds.put(R.id.concernBtn, 14);
        sViewsWithIds.put(R.id.timeContainer, 15);
        sViewsWithIds.put(R.id.followedUserTv, 16);
        sViewsWithIds.put(R.id.userCommand, 17);
        sViewsWithIds.put(R.id.image_container, 18);
        sViewsWithIds.put(R.id.horizontalVideoView, 19);
        sViewsWithIds.put(R.id.verticalVideoView, 20);
        sViewsWithIds.put(R.id.forumNameLl, 21);
        sViewsWithIds.put(R.id.forumNameContainer, 22);
        sViewsWithIds.put(R.id.forumIcon, 23);
    }
    private final ConstraintLayout mRoot;
    /**
     * Bit 0x1 marks a change reported by the included binding, 0x2 a new personal history, and 0x4
     * a full invalidation. The other bits are set only inside executeBindings to pick optional
     * branches. The starting value -1 is replaced by the invalidateAll call at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1;
    public ForumArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills slot 0 with the root and slots 1 to 23 with bound, included or id-only
        // views, before the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ForumArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the included PieceCommunityVoteAndCommentBinding at field 0, which is observed
        // through onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[16]
            , (GameIconView) bindings[23]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[9]
            , (ArticleItemVideoView) bindings[19]
            , (ImageContainerView) bindings[18]
            , (PieceCommunityVoteAndCommentBinding) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[15]
            , (View) bindings[12]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[17]
            , (AvatarBorderView) bindings[13]
            , (TextView) bindings[1]
            , (ArticleItemVideoView) bindings[20]
            );
        // Clearing the layout tags that mapBindings used to find bound views stops them from being
        // mistaken for binding tags later on.
        this.headerLayout.setTag(null);
        this.contentTv.setTag(null);
        this.countTv.setTag(null);
        // Registering the include as a contained binding lets its field changes reach
        // onFieldChange as local field 0.
        setContainedBinding(this.includeVoteAndComment);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleTv.setTag(null);
        this.likeTv.setTag(null);
        this.timeTv.setTag(null);
        this.avatarImage.setTag(null);
        this.dateTv.setTag(null);
        this.stateTv.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and causes another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalHistoryEntity personalHistory = mPersonalHistory;
        // Only bits 0x2 and 0x4 cause the entity-derived values to be recomputed. A change that
        // sets just 0x1 skips every view write and only refreshes the included binding at the end.
        long dirtyHistory = dirtyFlags & 0x6L;
        boolean useOwnTitle = true;
        boolean showOwnTitle = false;
        boolean briefEmpty;
        String userName;
        String status;
        String timeText;
        boolean isVideo;
        boolean isPending;
        int statusColor;
        boolean hasBadge;
        String communityName;
        String statusText;
        boolean isQuestion;
        String badgeIcon;
        String type;
        String badgeName;
        String brief;
        if (dirtyHistory != 0) {
            long time;
            PersonalEntity user;
            CommunityEntity community;
            if (personalHistory != null) {
                time = personalHistory.getTime();
                brief = personalHistory.getBrief();
                user = personalHistory.getUser();
                type = personalHistory.getType();
                status = personalHistory.getStatus();
                community = personalHistory.getCommunity();
            } else {
                // A null history falls back to a time of 0 and null strings, so the views are
                // still written, with the time text built from formatTime(0).
                time = 0L;
                type = null;
                status = null;
                brief = null;
                user = null;
                community = null;
            }
            String formattedTime = TimeUtils2.formatTime(time);
            briefEmpty = TextUtils.isEmpty(brief);
            // Higher dirty bits mark which optional values this pass has to compute
            if (dirtyHistory != 0) {
                if (briefEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            Badge badge;
            if (user != null) {
                userName = user.getName();
                badge = user.getBadge();
            } else {
                userName = null;
                badge = null;
            }
            // The type is matched by substring, so any type containing "question" or "video"
            // counts, and a null type matches neither.
            if (type != null) {
                isQuestion = type.contains("question");
                isVideo = type.contains("video");
            } else {
                isQuestion = false;
                isVideo = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isQuestion) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isVideo ? 0x10L : 0x8L;
            }
            // Only the exact status "pending" counts here; "fail" is tested later, and only on the
            // non-pending branch marked by 0x8000.
            if (status != null) {
                isPending = status.equals("pending");
            } else {
                isPending = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isPending) {
                    dirtyFlags |= 0x40L | 0x10000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x20L | 0x8000L | 0x20000L;
                }
            }
            if (community != null) {
                communityName = community.getName();
            } else {
                communityName = null;
            }
            // The separator is always appended, so timeTv shows a trailing " · " even when the
            // formatted time is empty.
            timeText = formattedTime + " · ";
            hasBadge = badge != null;
            // likeTv always receives a color and text: pending gives the pending string with
            // text_06CEA8, and every other status gives the fail string with text_FF4147. Whether
            // likeTv is visible is decided separately through showStatus.
            if (isPending) {
                statusColor = getColorFromResource(this.likeTv, R.color.text_06CEA8);
            } else {
                statusColor = getColorFromResource(this.likeTv, R.color.text_FF4147);
            }
            statusText = this.likeTv.getResources().getString(isPending ? R.string.content_pending_status : R.string.fail_status);
            if (badge != null) {
                badgeIcon = badge.getIcon();
                badgeName = badge.getName();
            } else {
                badgeIcon = null;
                badgeName = null;
            }
        } else {
            // When no relevant bit is set, the defaults here are not written to any view, because
            // the write block is guarded by the same 0x6 test.
            statusText = null;
            communityName = null;
            timeText = null;
            badgeIcon = null;
            badgeName = null;
            type = null;
            status = null;
            userName = null;
            brief = null;
            statusColor = 0;
            isPending = false;
            hasBadge = false;
            isQuestion = false;
            isVideo = false;
            briefEmpty = false;
        }

        String des;
        boolean contentEmpty;
        // The description is read only when the video bit 0x10 or the empty-brief bit 0x1000 is
        // set. Its emptiness is checked only when the brief is empty, because a non-empty brief
        // already decides that the content is shown.
        if ((dirtyFlags & 0x1010L) != 0) {
            if (personalHistory != null) {
                des = personalHistory.getDes();
            } else {
                des = null;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                contentEmpty = TextUtils.isEmpty(des);
            } else {
                contentEmpty = false;
            }
        } else {
            des = null;
            contentEmpty = false;
        }
        boolean questionOrArticle;
        // The article check runs only on the non-question branch 0x80. A question is forced to
        // true a few lines later, so questionOrArticle means the type contains "question" or
        // "article".
        if ((dirtyFlags & 0x80L) != 0 && type != null) {
            questionOrArticle = type.contains("article");
        } else {
            questionOrArticle = false;
        }
        // Example: status "fail" is not pending, so 0x8000 is set, showStatus becomes true, and
        // likeTv shows the fail string in text_FF4147. A null status or any other non-pending
        // status leaves showStatus false, and the view is hidden.
        boolean showStatus = (dirtyFlags & 0x8000L) != 0 && status != null ? status.equals("fail") : false;
        long dirtyContent = dirtyFlags & 0x6L;
        boolean showBrief;
        if (dirtyContent != 0) {
            // For video entries the text shown in contentTv is the description, not the brief.
            // Visibility still follows the brief first: when the brief is non-empty contentEmpty
            // is false, and otherwise the description's emptiness decides.
            if (isVideo) {
                brief = des;
            }
            if (isQuestion) {
                questionOrArticle = true;
            }
            if (!briefEmpty) {
                contentEmpty = false;
            }
            if (isPending) {
                showStatus = true;
            }
            if (dirtyContent != 0) {
                dirtyFlags |= questionOrArticle ? 0x4000L : 0x2000L;
            }
            // Example: brief "" and description "abc" gives briefEmpty true and contentEmpty
            // false, so contentTv is visible. If both are empty, contentTv is hidden.
            showBrief = !contentEmpty;
        } else {
            brief = null;
            showBrief = false;
            questionOrArticle = false;
            showStatus = false;
        }
        long dirtyTitle = dirtyFlags & 0x6L;
        // useOwnTitle starts as true, so question and article entries keep the entry's own title.
        // Any other entry uses its own title only if it is a video, and otherwise falls through to
        // bit 0x200 and the linked question's title.
        if (dirtyTitle != 0) {
            if (!questionOrArticle) {
                useOwnTitle = isVideo;
            }
            if (dirtyTitle != 0) {
                if (useOwnTitle) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            showOwnTitle = useOwnTitle;
        }
        String questionTitle;
        // Example: a type containing none of "question", "article" or "video" sets 0x200, so the
        // title comes from getQuestion().getTitle(), or is null when there is no question.
        if ((dirtyFlags & 0x200L) != 0) {
            PersonalHistoryEntity.Question question;
            if (personalHistory != null) {
                question = personalHistory.getQuestion();
            } else {
                question = null;
            }
            if (question != null) {
                questionTitle = question.getTitle();
            } else {
                questionTitle = null;
            }
        } else {
            questionTitle = null;
        }
        String ownTitle = (dirtyFlags & 0x400L) != 0 && personalHistory != null ? personalHistory.getTitle() : null;
        long dirtyViews = dirtyFlags & 0x6L;
        String title = dirtyViews != 0 ? (showOwnTitle ? ownTitle : questionTitle) : null;
        if (dirtyViews != 0) {
            // Every view write sits behind the same 0x6 test as the derived values above, so after
            // a pass that only saw the included-binding bit, the views keep their previous
            // content.
            BindingAdapters.visibleGone(this.contentTv, showBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, brief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTv, communityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, title);
            BindingAdapters.visibleGone(this.likeTv, showStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeTv, statusText);
            this.likeTv.setTextColor(statusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, timeText);
            // The badge icon is loaded into avatarImage, and badgeName goes into dateTv. Both
            // views are shown only when the user has a badge, so a null badge hides them and loads
            // a null icon.
            BindingAdapters.loadImage(this.avatarImage, badgeIcon);
            BindingAdapters.visibleGone(this.avatarImage, hasBadge);
            BindingAdapters.visibleGone(this.dateTv, hasBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, badgeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateTv, userName);
        }
        // The included binding is executed on every pass, whatever bits were set, so its own
        // pending changes are applied along with this item.
        executeBindingsOn(this.includeVoteAndComment);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this item too, so callers
        // waiting on hasPendingBindings also wait for the child.
        if (includeVoteAndComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of OR-ing it discards other pending bits, which is harmless
            // because 0x4 alone makes every entity-derived value recompute. The child is
            // invalidated as well, so the whole item redraws.
            mDirtyFlags = 0x4L;
        }
        includeVoteAndComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the personalHistory variable id is accepted; any other id returns false without
        // changing state.
        if (com.gh.gamecenter.BR.personalHistory == variableId) {
            setPersonalHistory((com.gh.gamecenter.entity.PersonalHistoryEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included vote-and-comment binding registered in the
            // constructor; no other local field is observed.
            case 0 :
                return onStateChanged((com.gh.gamecenter.databinding.PieceCommunityVoteAndCommentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(PieceCommunityVoteAndCommentBinding State, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // Only field id 0 from the child marks this binding dirty. Returning true
                    // tells the base class to schedule a rebind, and any other field id is
                    // ignored.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setPersonalHistory(@Nullable com.gh.gamecenter.entity.PersonalHistoryEntity PersonalHistory) {
        this.mPersonalHistory = PersonalHistory;
        synchronized(this) {
            // Bit 0x2 is the history-changed flag that executeBindings tests through its 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified with the fixed id 15 before the rebind is requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
