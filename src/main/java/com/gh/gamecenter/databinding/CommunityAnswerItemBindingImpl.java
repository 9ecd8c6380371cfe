/*
 * Binds one AnswerEntity to a community answer row: it shows the question title, brief, community
 * name, author name and badge, time, a video summary and up to three images. setAnswer stores the
 * entity, sets a dirty bit and requests a rebind. executeBindings then takes a snapshot of the
 * flags, reads the entity's nested objects with null checks, and works out which image slots to
 * fill and show. The extra image thumbnails and the image-count text appear only when the answer
 * has enough images and no passed videos. The first image view always goes through loadCoverImage,
 * which is given both the images and the videos.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NewsUtils;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Questions;

import java.util.List;

public class CommunityAnswerItemBindingImpl extends CommunityAnswerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 15 to 20 of the 21-slot bindings array hold views that have an id but no bound
        // value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_vote_and_comment, 15);
        sViewsWithIds.put(R.id.content_container, 16);
        sViewsWithIds.put(R.id.top_line, 17);
        sViewsWithIds.put(R.id.unread_hint, 18);
        sViewsWithIds.put(R.id.user_icon, 19);
        sViewsWithIds.put(R.id.forumNameLl, 20);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * Bit 0x1 marks a new answer and 0x2 a full invalidation. Bits 0x4 to 0x20 are set only inside
     * executeBindings to record image-count branches. The start value of -1 keeps
     * hasPendingBindings true until the first bind.
     */
    private long mDirtyFlags = -1L;

    public CommunityAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private CommunityAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match the superclass constructor. For example, slot 19 is the
        // AvatarBorderView and slot 11 the video icon.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[16]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[14]
                , (SimpleDraweeView) bindings[7]
                , (SimpleDraweeView) bindings[8]
                , (SimpleDraweeView) bindings[9]
                , (TextView) bindings[10]
                , (View) bindings[15]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[17]
                , (View) bindings[18]
                , (SimpleDraweeView) bindings[2]
                , (TextView) bindings[3]
                , (AvatarBorderView) bindings[19]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (ImageView) bindings[11]
        );
        this.briefText.setTag(null);
        this.communityNameText.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.answerCountText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The LinearLayout at slot 13 is kept and its tag cleared, but no value is bound to it.
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.timeText.setTag(null);
        this.questionTitleText.setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeNameText.setTag(null);
        this.userNameText.setTag(null);
        this.videoCountText.setTag(null);
        this.videoIcon.setTag(null);
        setRootTag(root);
        // The first bind is queued only after every view field is assigned and the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2, which replaces any pending 0x1. That is harmless because both bits
            // lead to the same full recompute.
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
    public void setAnswer(@Nullable AnswerEntity answer) {
        // The field is written before the dirty bit, so a bind that sees the bit also reads the
        // new answer.
        this.answer = answer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told the property with id 54 changed before the rebind is queued.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed atomically, so a setter call during binding schedules a
        // new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CommunityVideoEntity> videoEntityList = null;
        Questions questions = null;
        Long timeCreate = null;
        String brief = null;
        String communityName = null;
        AnswerEntity answer = this.answer;
        List<String> imageList = null;
        String imagesSize = null;
        long timeCreateValue = 0L;
        String time = null;
        String questionsTitle = null;
        String badgeIconUrl = null;
        UserEntity user = null;
        int imageListSize = 0;
        boolean userBadgeNotNull = false;
        String userName = null;
        int videoEntityListSize = 0;
        boolean videoEntityListEmpty = false;
        String image2 = null;
        String image3 = null;
        boolean imagesSizeGt1 = false;
        boolean imagesSizeGt2 = false;
        boolean showImage2 = false;
        boolean showImage3 = false;
        Badge badge = null;
        String badgeName = null;
        boolean videoEntityListSizeGt0 = false;

        // Either bit 0x1 or bit 0x2 recomputes everything. A null answer leaves null strings, zero
        // sizes, and true for the "no videos" check, because the video size stays 0.
        if ((dirtyFlags & 0x3L) != 0) {


            if (answer != null) {
                // read answer.time
                timeCreate = answer.getTime();
                // read answer.questions
                questions = answer.getQuestions();
                // read answer.brief
                brief = answer.getBrief();
                // read answer.communityName
                communityName = answer.getCommunityName();
                // read answer.user
                user = answer.getUser();
                // read answer.passVideos
                videoEntityList = answer.getPassVideos();
                // read answer.images
                imageList = answer.getImages();
            }


            // The answer's time is a boxed Long. safeUnbox turns a null into 0, so formatTime
            // always gets a primitive.
            timeCreateValue = ViewDataBinding.safeUnbox(timeCreate);
            if (questions != null) {
                // read answer.questions.title
                questionsTitle = questions.getTitle();
            }
            if (user != null) {
                // read answer.user.name
                userName = user.getName();
                // read answer.user.badge
                badge = user.getBadge();
            }
            if (videoEntityList != null) {
                // read answer.passVideos.size()
                videoEntityListSize = videoEntityList.size();
            }
            if (imageList != null) {
                // read answer.images.size()
                imageListSize = imageList.size();
            }


            time = NewsUtils.formatTime(timeCreateValue);


            // read (answer.user.badge) != (null)
            userBadgeNotNull = (badge) != (null);


            // read (answer.passVideos.size()) > (0)
            videoEntityListSizeGt0 = (videoEntityListSize) > (0);
            // read (answer.passVideos.size()) == (0)
            videoEntityListEmpty = (videoEntityListSize) == (0);
            // The count string is built even with no images. For example, an empty or null list
            // gives "0".
            imagesSize = "" + imageListSize;
            // read (answer.images.size()) > (1)
            imagesSizeGt1 = (imageListSize) > (1);
            // read (answer.images.size()) > (2)
            imagesSizeGt2 = (imageListSize) > (2);
            // The high bits record whether there are more than one and more than two images. Only
            // 0x20 and 0x8 are checked below, and they guard the reads at index 1 and 2 so get()
            // is called only when the list is long enough.
            if ((dirtyFlags & 0x3L) != 0) {
                if (imagesSizeGt1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (imagesSizeGt2) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (badge != null) {
                // read answer.user.badge.icon
                badgeIconUrl = badge.getIcon();
                // read answer.user.badge.name
                badgeName = badge.getName();
            }
            // For example, three images and no videos set both flags, so images 2 and 3 show. Two
            // images show only image 2. Any passed video hides both extra images, even though
            // their URLs are still loaded.
            showImage3 = imagesSizeGt2 & videoEntityListEmpty;
            showImage2 = imagesSizeGt1 & videoEntityListEmpty;
        }
        // Index 1 is read only when the size is over 1, so a list of one image never reaches
        // get(1).
        if ((dirtyFlags & 0x20L) != 0) {
            if (imageList != null) {
                // read answer.images.get(1)
                image2 = imageList.get(1);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            if (imageList != null) {
                // read answer.images.get(2)
                image3 = imageList.get(2);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A slot with no image gets an empty string instead of null before it is loaded.
            image2 = imagesSizeGt1 ? image2 : "";
            image3 = imagesSizeGt2 ? image3 : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each value is passed to TextViewBindingAdapter.a together with its target view.
            TextViewBindingAdapter.a(this.briefText, brief);
            TextViewBindingAdapter.a(this.communityNameText, communityName);
            BindingAdapters.loadCoverImage(this.imageView1, imageList, videoEntityList);
            BindingAdapters.loadImage(this.imageView2, image2);
            BindingAdapters.setVisible(this.imageView2, Boolean.valueOf(showImage2));
            BindingAdapters.loadImage(this.imageView3, image3);
            BindingAdapters.setVisible(this.imageView3, Boolean.valueOf(showImage3));
            // The image-count text follows the third thumbnail's visibility. For example, five
            // images and no videos show it with "5".
            BindingAdapters.setVisible(this.answerCountText, Boolean.valueOf(showImage3));
            TextViewBindingAdapter.a(this.answerCountText, imagesSize);
            TextViewBindingAdapter.a(this.timeText, time);
            TextViewBindingAdapter.a(this.questionTitleText, questionsTitle);
            BindingAdapters.loadIcon(this.badgeIcon, badgeIconUrl);
            // The badge icon and badge name are both shown only when the user has a badge. Their
            // values are null otherwise.
            BindingAdapters.setVisible(this.badgeIcon, Boolean.valueOf(userBadgeNotNull));
            BindingAdapters.setVisible(this.badgeNameText, Boolean.valueOf(userBadgeNotNull));
            TextViewBindingAdapter.a(this.badgeNameText, badgeName);
            TextViewBindingAdapter.a(this.userNameText, userName);
            BindingAdapters.setVideoInfo(this.videoCountText, videoEntityList);
            // A video count above zero shows the video icon. A null list counts as zero.
            BindingAdapters.setVisible(this.videoIcon, Boolean.valueOf(videoEntityListSizeGt0));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }
}
