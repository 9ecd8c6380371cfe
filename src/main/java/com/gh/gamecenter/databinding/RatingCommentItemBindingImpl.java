/*
 * Binds one rating comment to a list item's views: stars, author name, device, vote and reply
 * counts, reply visibility and spacing. setEntity stores the comment, marks it dirty and requests
 * a rebind, and the framework later calls executeBindings to push the values. executeBindings
 * reads the entity once, derives booleans such as active, hasReply and hasVotes, and records which
 * branch each took as extra bits in a local copy of the dirty flags. Those bits decide which
 * derived strings are computed before the views are updated together. Setters and executeBindings
 * share mDirtyFlags, and each access to it is guarded by synchronizing on this binding.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NumberUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.EllipsizeTextView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.UserEntity;

public class RatingCommentItemBindingImpl extends RatingCommentItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of views that have no bound expressions to their slots 12 to 21 in the bindings
     * array, so mapBindings can place them; slots 0 to 11 are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // 0x1: entity changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.user_icon, 12);
        viewIdMap.put(R.id.user_name_container, 13);
        viewIdMap.put(com.ghyx.game.R.id.sdv_user_badge, 14);
        viewIdMap.put(com.ghyx.game.R.id.tv_badge_name, 15);
        viewIdMap.put(R.id.badge, 16);
        viewIdMap.put(R.id.time, 17);
        viewIdMap.put(R.id.more, 18);
        viewIdMap.put(R.id.content, 19);
        viewIdMap.put(R.id.reply_content, 20);
        viewIdMap.put(R.id.content_badge, 21);
    }

    public RatingCommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the size of the bindings array, covering slots 0 to 21 from both the tagged views
        // and viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }

    private RatingCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ExpandTextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[3]
            , (Group) bindings[7]
            , (View) bindings[9]
            , (ImageView) bindings[18]
            , (MaterialRatingBar) bindings[2]
            , (ConstraintLayout) bindings[10]
            , (EllipsizeTextView) bindings[20]
            , (TextView) bindings[11]
            , (SimpleDraweeView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (AvatarBorderView) bindings[12]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[4]
            , (CheckedTextView) bindings[6]
            );
        // Clears the layout tags that mapBindings used to locate these views, once each view is
        // held in its field.
        this.animTv.setTag(null);
        this.scoreTextView.setTag(null);
        this.container.setTag(null);
        this.device.setTag(null);
        this.group.setTag(null);
        this.line.setTag(null);
        this.rating.setTag(null);
        this.ratingCommentItem.setTag(null);
        this.replyMore.setTag(null);
        this.subTextView.setTag(null);
        this.usernameBottom.setTag(null);
        this.vote.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so views are filled even if setEntity is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x2 alone passes every 0x3 mask check
                // in executeBindings, which makes any pending entity bit redundant.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setEntity(RatingComment Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full rebind requested earlier is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Views are not touched here; requestRebind defers the work to executeBindings, so several
        // setEntity calls before the next pass bind only once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding marks a
            // fresh pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingComment entity = mEntity;
        long entityDirty = dirtyFlags & 0x3L;
        boolean active;
        int voteCount;
        int replyCount;
        boolean hasReply;
        boolean inactive;
        boolean hasVotes;
        boolean moreThanOneReply;
        boolean hasReplies;
        int groupVisibility;
        String name;
        int star;
        String deviceName;
        boolean voted;
        if (entityDirty != 0) {
            RatingComment.Reply replyData;
            UserEntity user;
            MeEntity me;
            // A null entity falls back to star 0, zero counts, a null name and no reply, so the
            // item binds as inactive with empty texts.
            if (entity != null) {
                replyData = entity.getReplyData();
                deviceName = entity.getDevice();
                active = entity.getActive();
                user = entity.getUser();
                star = entity.getStar();
                voteCount = entity.getVote();
                replyCount = entity.getReply();
                me = entity.getMe();
            } else {
                replyCount = 0;
                replyData = null;
                active = false;
                user = null;
                star = 0;
                voteCount = 0;
                deviceName = null;
                me = null;
            }
            if (entityDirty != 0) {
                if (active) {
                    // These bits only gate the lazy work below: 0x8 allows the game version check
                    // and 0x20000 the device check, and both are skipped for inactive comments.
                    dirtyFlags = dirtyFlags | 0x8L | 0x800L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x400L | 0x10000L;
                }
            }
            hasReply = replyData != null;
            inactive = !active;
            // 0 and 8 are View.VISIBLE and View.GONE, so the group shows only for active comments.
            groupVisibility = active ? 0 : 8;
            hasVotes = voteCount > 0;
            moreThanOneReply = replyCount > 1;
            hasReplies = replyCount > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasReply ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= inactive ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasVotes) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasReplies) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (user != null) {
                name = user.getName();
            } else {
                name = null;
            }
            if (me != null) {
                voted = me.isVoted();
            } else {
                voted = false;
            }
        } else {
            hasReply = false;
            inactive = false;
            replyCount = 0;
            deviceName = null;
            active = false;
            voteCount = 0;
            hasVotes = false;
            moreThanOneReply = false;
            hasReplies = false;
            star = 0;
            name = null;
            groupVisibility = 0;
            voted = false;
        }
        long spacingDirty = dirtyFlags & 0x3L;
        boolean replyVisible;
        int rootSpacing;
        if (spacingDirty != 0) {
            if (hasReply) {
                // replyVisible is hasReply AND active; a reply on an inactive comment still hides
                // the line and reply item.
                replyVisible = active;
            } else {
                replyVisible = false;
            }
            // spacing is applied when there is a reply or the comment is inactive
            boolean useSpacing = hasReply;
            if (inactive) {
                useSpacing = true;
            }
            if (spacingDirty != 0) {
                dirtyFlags |= useSpacing ? 0x80L : 0x40L;
            }
            // Spacing is 16 when there is a reply or the comment is inactive, else 0; for example,
            // active with no reply gives 0, while inactive with no reply gives 16.
            rootSpacing = useSpacing ? 16 : 0;
        } else {
            rootSpacing = 0;
            replyVisible = false;
        }
        // formatCount runs only when 0x2000 (replyCount > 0) was set; for zero replies the text
        // stays null and becomes "" below.
        String replyText = (dirtyFlags & 0x2000L) != 0 ? NumberUtils.formatCount(replyCount) : null;
        boolean hasGameVersion;
        if ((dirtyFlags & 0x8L) != 0) {
            // Checked only for active comments (bit 0x8); an empty or null game version counts as
            // absent.
            hasGameVersion = !TextUtils.isEmpty(entity != null ? entity.getGameVersion() : null);
        } else {
            hasGameVersion = false;
        }
        // Same rule for votes: formatted only when voteCount > 0 set bit 0x200.
        String voteText = (dirtyFlags & 0x200L) != 0 ? NumberUtils.formatCount(voteCount) : null;
        boolean hasDevice;
        if ((dirtyFlags & 0x20000L) != 0) {
            hasDevice = !TextUtils.isEmpty(deviceName);
        } else {
            hasDevice = false;
        }
        long visibilityDirty = dirtyFlags & 0x3L;
        int versionVisibility;
        int deviceVisibility;
        if (visibilityDirty != 0) {
            if (!active) {
                // Inactive comments hide both the version-driven and device views even when the
                // entity has text for them.
                hasGameVersion = false;
            }
            if (!hasVotes) {
                // For example, voteCount 0 shows an empty vote label, while voteCount 12 shows
                // formatCount(12); replies follow the same rule.
                voteText = "";
            }
            if (!hasReplies) {
                replyText = "";
            }
            if (!active) {
                hasDevice = false;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= hasGameVersion ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasDevice ? 0x8000L : 0x4000L;
            }
            versionVisibility = hasGameVersion ? 0 : 8;
            // Device is GONE when the device name is empty or the comment is inactive.
            deviceVisibility = !hasDevice ? 8 : 0;
        } else {
            deviceVisibility = 0;
            versionVisibility = 0;
            replyText = null;
            voteText = null;
        }
        // Every view update runs together under one mask, so any entity change or invalidation
        // rewrites all twelve bound views.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindVisibility(this.animTv, Boolean.valueOf(inactive));
            TextViewBindingAdapter.setText(this.scoreTextView, replyText);
            BindingAdapters.bindSpacing(this.container, rootSpacing);
            TextViewBindingAdapter.setText(this.device, deviceName);
            this.device.setVisibility(deviceVisibility);
            this.group.setVisibility(groupVisibility);
            BindingAdapters.bindVisibility(this.line, Boolean.valueOf(replyVisible));
            RatingBarBindingAdapter.setRating(this.rating, star);
            BindingAdapters.bindVisibility(this.ratingCommentItem, Boolean.valueOf(replyVisible));
            BindingAdapters.bindVisibility(this.replyMore, Boolean.valueOf(moreThanOneReply));
            TextViewBindingAdapter.setText(this.subTextView, name);
            this.usernameBottom.setVisibility(versionVisibility);
            // The checked state reflects whether the current user voted and is false when the
            // comment has no me data.
            this.vote.setChecked(voted);
            TextViewBindingAdapter.setText(this.vote, voteText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the entity variable is accepted; any other id returns false.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((RatingComment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field change callbacks never mark this binding dirty.
        return false;
    }
}
