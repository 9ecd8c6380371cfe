/*
 * Renders one forum video's header from a single ForumVideoEntity set through setVideo: title,
 * description, activity tag, author name, fans with upload time, and the like, favorite, share and
 * follow controls. setVideo stores the entity, sets dirty bit 1 and requests a rebind;
 * invalidateAll sets bit 2. executeBindings takes a snapshot of the bits and clears them under the
 * lock. If either bit is set, it reads every field with null fallbacks and derives texts, colors
 * and drawables from the viewer's follow, vote and favorite state, then writes them all to the
 * views in one pass.
 */
package com.gh.gamecenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.CommentUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.Time;
import com.gh.gamecenter.qa.entity.Count;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

public class ForumVideoDetailBinding extends VideoDescTopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ForumVideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // There are 20 slots: 0 is the root, 1 to 11 are views driven by expressions and located
        // by their binding tags, and 12 to 19 are found by the ids below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    static {
        // Only the views without binding expressions need an id lookup here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userAvatar, 12);
        sViewsWithIds.put(R.id.contentContainer, 13);
        sViewsWithIds.put(R.id.originalTv, 14);
        sViewsWithIds.put(R.id.expandMoreIv, 15);
        sViewsWithIds.put(R.id.likeContainer, 16);
        sViewsWithIds.put(R.id.collectContainer, 17);
        sViewsWithIds.put(R.id.shareContainer, 18);
        sViewsWithIds.put(R.id.shareIv, 19);
    }

    private ForumVideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[10]
                , (ImageView) bindings[9]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[13]
                , (TextView) bindings[5]
                , (ImageView) bindings[15]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[18]
                , (ImageView) bindings[19]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (AvatarBorderView) bindings[12]
                , (TextView) bindings[1]
        );
        // Every bit is marked dirty until invalidateAll narrows the flag to 2 at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        // The binding tags were only needed to locate these views, so they are cleared once the
        // views are mapped.
        this.activityTagTv.setTag(null);
        this.favoriteCount.setTag(null);
        this.favoriteIv.setTag(null);
        this.followTv.setTag(null);
        this.desc.setTag(null);
        this.userFansCount.setTag(null);
        this.likeCount.setTag(null);
        this.likeIv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareCount.setTag(null);
        this.title.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied locally so the lock can be released before the heavy work; a
        // setVideo arriving during the pass sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The entity is read once so that this whole pass works from one video, even if setVideo
        // replaces it meanwhile.
        ForumVideoEntity video = this.mVideo;
        PersonalEntity.Count userCount = null;
        String tagActivityName = null;
        String desc;
        boolean descEmpty;
        int followColor;
        Drawable favoriteDrawable;
        String favoriteCountText;
        boolean isSelf;
        String shareCountText;
        String fansAndTimeText;
        boolean tagActivityNameEmpty;
        String userName;
        Drawable likeDrawable;
        String title;
        String followText;
        String voteCountText;
        int favoriteColor;
        Drawable followBackground;
        int likeColor;
        // Bit 1 from setVideo and bit 2 from invalidateAll both need the full recompute; for
        // example a flag of 2 gives 2 & 3 = 2, which is nonzero, so the block runs.
        if ((dirtyFlags & 3) != 0) {
            // This is compared with the author id below to hide the follow button on the viewer's
            // own video.
            String currentUserId = UserManager.getInstance().getUserId();
            Time time;
            PersonalEntity user;
            MeEntity me;
            Count count;
            int shareCountVideo;
            if (video != null) {
                // read video.des
                desc = video.getDes();
                // read video.time
                time = video.getTime();
                // read video.tagActivityName
                tagActivityName = video.getTagActivityName();
                // read video.user
                user = video.getUser();
                // read video.share
                shareCountVideo = video.getShare();
                // read video.me
                me = video.getMe();
                // read video.title
                title = video.getTitle();
                // read video.count
                count = video.getCount();
            } else {
                // With no video every text becomes null and every count 0, so the count views show
                // "0" and the other texts are empty.
                count = null;
                desc = null;
                time = null;
                tagActivityName = null;
                user = null;
                me = null;
                title = null;
                shareCountVideo = 0;
            }
            // Only an empty description hides the view; a null one gives false, so the view stays
            // shown with no text. The activity tag below follows the same rule.
            descEmpty = desc != null ? desc.isEmpty() : false;
            // A missing time falls back to 0, and 0 is still passed to formatCommentTime.
            long uploadTime = time != null ? time.getUpload() : 0L;
            tagActivityNameEmpty = tagActivityName != null ? tagActivityName.isEmpty() : false;
            String userId;
            if (user != null) {
                // read video.user.name
                userName = user.getName();
                // read video.user.count
                userCount = user.getCount();
                // read video.user.id
                userId = user.getId();
            } else {
                userName = null;
                userId = null;
            }
            // Concatenation turns the count into text; for example 7 shares gives "7".
            shareCountText = "" + shareCountVideo;
            boolean follower;
            boolean voted;
            boolean videoFavorite;
            // Without viewer state the video counts as not followed, not liked and not favorited,
            // so the unselected colors and drawables are used.
            if (me != null) {
                follower = me.isFollower();
                voted = me.isVoted();
                videoFavorite = me.isVideoFavorite();
            } else {
                follower = false;
                voted = false;
                videoFavorite = false;
            }
            // extra flag bits record which branch each conditional expression took
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= follower ? 0x80L | 0x2000L | 0x8000L : 0x40L | 0x1000L | 0x4000L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= voted ? 0x8L | 0x200L : 0x4L | 0x100L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= videoFavorite ? 0x20L | 0x800L : 0x10L | 0x400L;
            }
            int favoriteCountVideo;
            int voteCountVideo;
            if (count != null) {
                // read video.count.favorite
                favoriteCountVideo = count.getFavorite();
                // read video.count.vote
                voteCountVideo = count.getVote();
            } else {
                voteCountVideo = 0;
                favoriteCountVideo = 0;
            }
            String uploadTimeText = CommentUtils.formatCommentTime(uploadTime);
            followText = follower ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8";
            // When not following, the button uses theme_font on button_round_edf5fc; when
            // following, it switches to text_999999 on bg_shape_f5_radius_999, alongside the
            // matching followText constant.
            followColor = getColorFromResource(this.followTv, !follower ? R.color.theme_font : R.color.text_999999);
            followBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.followTv.getContext(),
                    follower ? R.drawable.bg_shape_f5_radius_999 : R.drawable.button_round_edf5fc);
            // A liked video colors the vote count theme_font and uses the liked icon; otherwise
            // the count is text_999999 and the plain like icon is used.
            if (voted) {
                likeColor = getColorFromResource(this.likeCount, R.color.theme_font);
            } else {
                likeColor = getColorFromResource(this.likeCount, R.color.text_999999);
            }
            likeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.likeIv.getContext(),
                    voted ? R.drawable.ic_forum_video_detail_liked : R.drawable.ic_forum_video_detail_like);
            favoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favoriteIv.getContext(),
                    videoFavorite ? R.drawable.ic_forum_video_detail_collected : R.drawable.ic_forum_video_detail_collect);
            // Favorites follow the same pattern as likes: theme_font and the collected icon when
            // favorited, text_999999 and the collect icon when not.
            if (videoFavorite) {
                favoriteColor = getColorFromResource(this.favoriteCount, R.color.theme_font);
            } else {
                favoriteColor = getColorFromResource(this.favoriteCount, R.color.text_999999);
            }
            favoriteCountText = "" + favoriteCountVideo;
            voteCountText = "" + voteCountVideo;
            int fans;
            // A user without a count object shows 0 fans.
            if (userCount != null) {
                fans = userCount.getFans();
            } else {
                fans = 0;
            }
            // A missing author id counts as not the viewer, so the follow button stays visible.
            isSelf = userId != null ? userId.equals(currentUserId) : false;
            // The fan count is followed by a constant suffix, and the formatted upload time is
            // appended next; for example 12 fans gives "12" plus the suffix, then the time text.
            String fansText = fans + "\u7c89\u4e1d \u00b7 ";
            fansAndTimeText = fansText + uploadTimeText;
        } else {
            // These placeholders only satisfy definite assignment; the write block below is
            // skipped under the same test, so the views keep their previous values.
            followBackground = null;
            favoriteDrawable = null;
            favoriteCountText = null;
            followText = null;
            fansAndTimeText = null;
            desc = null;
            voteCountText = null;
            likeDrawable = null;
            shareCountText = null;
            title = null;
            userName = null;
            favoriteColor = 0;
            likeColor = 0;
            followColor = 0;
            tagActivityNameEmpty = false;
            isSelf = false;
            descEmpty = false;
        }
        // Each view's visibility, text, color and drawable are set together, so a half-applied
        // state is never left between passes.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.goneIf(this.activityTagTv, tagActivityNameEmpty);
            TextViewBindingAdapter.setText(this.activityTagTv, tagActivityName);
            TextViewBindingAdapter.setText(this.favoriteCount, favoriteCountText);
            this.favoriteCount.setTextColor(favoriteColor);
            ImageViewBindingAdapter.setImageDrawable(this.favoriteIv, favoriteDrawable);
            // goneIf hides the follow button when isSelf is true.
            BindingAdapters.goneIf(this.followTv, isSelf);
            ViewBindingAdapter.setBackground(this.followTv, followBackground);
            TextViewBindingAdapter.setText(this.followTv, followText);
            this.followTv.setTextColor(followColor);
            BindingAdapters.goneIf(this.desc, descEmpty);
            TextViewBindingAdapter.setText(this.desc, desc);
            TextViewBindingAdapter.setText(this.userFansCount, fansAndTimeText);
            TextViewBindingAdapter.setText(this.likeCount, voteCountText);
            this.likeCount.setTextColor(likeColor);
            ImageViewBindingAdapter.setImageDrawable(this.likeIv, likeDrawable);
            TextViewBindingAdapter.setText(this.shareCount, shareCountText);
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.userName, userName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is assigned rather than OR-ed, so a pending bit 1 is replaced, but both values
            // pass the & 3 test and lead to the same full recompute.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.video is handled, and it goes through setVideo so that the dirty bit and the
        // rebind follow; the cast throws ClassCastException for a value of another type, and every
        // other id returns false.
        if (com.gh.gamecenter.BR.video == variableId) {
            setVideo((ForumVideoEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVideo(ForumVideoEntity video) {
        // The field is set before the dirty bit, so the pass triggered by requestRebind reads the
        // new entity.
        this.mVideo = video;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

}
