/*
 * Concrete binding for a rating comment row that derives text, visibility, spacing, rating and
 * checked state from one RatingComment. setRatingComment stores the comment, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets 0x2. executeBindings copies and clears the flags under
 * the lock, reads each field of the comment once, falling back to zero, false or null when the
 * comment is null, and records each branch taken as extra bits in its local copy of the flags.
 * Those bits gate the optional formatting steps, and all views are written together whenever bit
 * 0x1 or 0x2 was set.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.util.FormatUtils;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.UserEntity;

public class RatingCommentItemBinding3 extends RatingCommentItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views reached only by resource id take slots 12 to 21 of the bindings array, after the
        // twelve tagged views in slots 0 to 11, which is why mapBindings is asked for 22 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.user_icon, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.user_name_container, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_badge_name, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.badge, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.time, 17);
        sViewsWithIds.put(com.ghyx.game.R.id.more, 18);
        sViewsWithIds.put(com.ghyx.game.R.id.content, 19);
        sViewsWithIds.put(com.ghyx.game.R.id.reply_content, 20);
        sViewsWithIds.put(com.ghyx.game.R.id.content_badge, 21);
    }
    // 0x1: ratingComment changed, 0x2: full rebind
    private long mDirtyFlags = -1L;
    public RatingCommentItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RatingCommentItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.gh.common.view.ExpandTextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.gh.common.view.EllipsizeTextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (com.gh.common.view.AvatarBorderView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[6]
            );
        // These twelve views are exactly the ones executeBindings writes to; their tags are
        // cleared once captured, while the id-mapped views are left alone.
        this.nameTextView.setTag(null);
        this.scoreTextView.setTag(null);
        this.rootLayout.setTag(null);
        this.likeTextView.setTag(null);
        this.contentGroup.setTag(null);
        this.divider.setTag(null);
        this.ratingBar.setTag(null);
        this.headerLayout.setTag(null);
        this.dateTextView.setTag(null);
        this.subTextView.setTag(null);
        this.footerTextView.setTag(null);
        this.checkedTextView.setTag(null);
        setRootTag(root);
        // Schedules the first full rebind, so the row fills even if setRatingComment is never
        // called, using the null-comment defaults.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setRatingComment(RatingComment ratingComment) {
        this.ratingComment = ratingComment;
        synchronized(this) {
            // OR-ing keeps a pending full rebind (0x2) if one was queued before this setter ran.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter that runs during this pass sets a fresh
        // bit for the next pass rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingComment ratingComment = this.ratingComment;
        boolean active;
        int vote;
        int reply;
        boolean hasReplyData;
        boolean inactive;
        boolean hasVotes;
        boolean hasMultipleReplies;
        boolean hasReplies;
        int activeVisibility;
        String device;
        String userName;
        int star;
        boolean voted;

        if ((dirtyFlags & 0x3L) != 0) {
                // replyData, user and me are needed only to derive other values, so they stay
                // local to this block.
                RatingComment.Reply replyData;
                UserEntity user;
                MeEntity me;

                // Each field is read once; with a null comment reply, vote and star are 0, active
                // is false and the rest are null, so the row binds as an inactive comment with
                // blank counts.
                if (ratingComment != null) {
                    // read ratingComment.replyData
                    replyData = ratingComment.getReplyData();
                    // read ratingComment.device
                    device = ratingComment.getDevice();
                    // read ratingComment.active
                    active = ratingComment.getActive();
                    // read ratingComment.user
                    user = ratingComment.getUser();
                    // read ratingComment.star
                    star = ratingComment.getStar();
                    // read ratingComment.vote
                    vote = ratingComment.getVote();
                    // read ratingComment.reply
                    reply = ratingComment.getReply();
                    // read ratingComment.me
                    me = ratingComment.getMe();
                } else {
                    reply = 0;
                    replyData = null;
                    device = null;
                    active = false;
                    user = null;
                    star = 0;
                    vote = 0;
                    me = null;
                }

                // The branch bits go only into the local copy: when active, 0x8 and 0x20000 enable
                // the game-version and device checks further down, so neither is evaluated for an
                // inactive comment.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(active) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // Worked example: vote 0 and reply 1 give hasVotes false, hasReplies true and
                    // hasMultipleReplies false.
                    hasReplyData = replyData != null;
                    inactive = !active;
                    activeVisibility = active ? View.VISIBLE : View.GONE;
                    hasVotes = vote > 0;
                    hasMultipleReplies = reply > 1;
                    hasReplies = reply > 0;

                if((dirtyFlags & 0x3L) != 0) {
                    if(hasReplyData) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(inactive) {
                            dirtyFlags |= 0x200000L;
                    } else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // 0x200 here and 0x2000 in the next block gate the formatCountWan calls, so a
                // count is formatted only when it is above zero.
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasVotes) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasReplies) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // A missing user leaves the name text null and a missing me leaves the vote
                    // box unchecked.
                    if (user != null) {
                        // read ratingComment.user.name
                        userName = user.getName();
                    } else {
                        userName = null;
                    }
                    if (me != null) {
                        // read ratingComment.me.isVoted()
                        voted = me.isVoted();
                    } else {
                        voted = false;
                    }
        } else {
            // These defaults only satisfy definite assignment: without bit 0x1 or 0x2 the final
            // block writes no view.
            hasReplyData = false;
            inactive = false;
            reply = 0;
            device = null;
            active = false;
            vote = 0;
            hasVotes = false;
            hasMultipleReplies = false;
            hasReplies = false;
            activeVisibility = 0;
            userName = null;
            star = 0;
            voted = false;
        }

        boolean showReplyData;
        int rootOffset;
        if ((dirtyFlags & 0x3L) != 0) {
                // Reply data shows only on an active comment, while the offset applies if reply
                // data exists or the comment is inactive; e.g. inactive with reply data gives
                // showReplyData false and rootOffset 16.
                showReplyData = hasReplyData ? active : false;
                boolean offsetRoot = hasReplyData || inactive;
                if((dirtyFlags & 0x3L) != 0) {
                    if(offsetRoot) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
                rootOffset = offsetRoot ? 16 : 0;
        } else {
                rootOffset = 0;
                showReplyData = false;
        }

        java.lang.String replyCount = null;
        if ((dirtyFlags & 0x2000L) != 0) {
                // read FormatUtils.formatCountWan(ratingComment.reply)
                replyCount = FormatUtils.formatCountWan(reply);
        }

        boolean hasGameVersion = false;
        if ((dirtyFlags & 0x8L) != 0) {
                // read !TextUtils.isEmpty(ratingComment.gameVersion)
                hasGameVersion = !TextUtils.isEmpty(ratingComment != null ? ratingComment.getGameVersion() : null);
        }

        java.lang.String voteCount = null;
        if ((dirtyFlags & 0x200L) != 0) {
                // read FormatUtils.formatCountWan(ratingComment.vote)
                voteCount = FormatUtils.formatCountWan(vote);
        }

        boolean hasDevice = false;
        if ((dirtyFlags & 0x20000L) != 0) {
                // read !TextUtils.isEmpty(ratingComment.device)
                hasDevice = !TextUtils.isEmpty(device);
        }

        int gameVersionVisibility;
        int deviceVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
                // These overrides keep inactive comments from showing version or device and turn
                // skipped counts into empty text: e.g. vote 0 skips formatting and leaves
                // voteCount null, and this sets it to "" so the text view receives an empty string
                // rather than null.
                if (!active) {
                    hasGameVersion = false;
                }
                if (!hasVotes) {
                    voteCount = "";
                }
                if (!hasReplies) {
                    replyCount = "";
                }
                if (!active) {
                    hasDevice = false;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasGameVersion) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasDevice) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                gameVersionVisibility = hasGameVersion ? View.VISIBLE : View.GONE;
                deviceVisibility = hasDevice ? View.VISIBLE : View.GONE;
        } else {
                deviceVisibility = 0;
                gameVersionVisibility = 0;
                replyCount = null;
                voteCount = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written in one pass from the derived values: likeTextView gets the
            // device text and its visibility, scoreTextView the reply count, subTextView the user
            // name, and checkedTextView both the voted state and the vote count.
            com.gh.common.binding.BindingAdapters.bindVisibility(this.nameTextView, inactive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTextView, replyCount);
            com.gh.common.binding.BindingAdapters.bindSpacing(this.rootLayout, rootOffset);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeTextView, device);
            this.likeTextView.setVisibility(deviceVisibility);
            // contentGroup takes the VISIBLE or GONE constant computed from active directly, not
            // through a binding adapter.
            this.contentGroup.setVisibility(activeVisibility);
            com.gh.common.binding.BindingAdapters.bindVisibility(this.divider, showReplyData);
            // star is an int widened to the float rating, so 4 stars become 4.0.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, star);
            com.gh.common.binding.BindingAdapters.bindVisibility(this.headerLayout, showReplyData);
            // The date view's visibility follows hasMultipleReplies, which is true only when reply
            // is 2 or more.
            com.gh.common.binding.BindingAdapters.bindVisibility(this.dateTextView, hasMultipleReplies);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTextView, userName);
            this.footerTextView.setVisibility(gameVersionVisibility);
            this.checkedTextView.setChecked(voted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedTextView, voteCount);
        }
    }
}
