/*
 * Binds one ArticleEntity to a list row for a collected community article: setArticle stores the
 * entity, marks it dirty and requests a rebind, and executeBindings later reads the entity and
 * pushes text, images and visibility into the row's views. The entity's nested user, auth, time,
 * count and video objects are read with null checks, so missing parts fall back to null text, zero
 * counts or hidden views. The dirty-flag field is shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings, and is read and written under the binding's own lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ghyx.game.R;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Count;
import com.gh.gamecenter.qa.entity.TimeEntity;

import java.util.List;

public class CollectionComunityArticleItemBindingImpl extends CollectionComunityArticleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no bound value go to slots 12 to 15 of the bindings array, so
        // the superclass can still reach them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unread_hint, 12);
        sViewsWithIds.put(R.id.user_icon_container, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_badge_name, 15);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a new article and bit 0x2 marks a full invalidation. The start value of -1
     * sets every bit, so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public CollectionComunityArticleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots: the root layout at 0, the eleven bound views at 1 to 11, and the
        // id-only views at 12 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CollectionComunityArticleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor's field order, because each
        // array index is tied to one view field here.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (SimpleDraweeView) bindings[6]
                , (SimpleDraweeView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[15]
                , (View) bindings[12]
                , (SimpleDraweeView) bindings[3]
                , (SimpleDraweeView) bindings[2]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[9]
        );
        // Clears the layout tags that mapBindings used to find each bound view, so those views
        // start with no tag.
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        this.profileImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryText.setTag(null);
        this.videoImage.setTag(null);
        this.videoMark.setTag(null);
        this.voteText.setTag(null);
        this.commentText.setTag(null);
        this.videoIcon.setTag(null);
        this.statusText.setTag(null);
        // The root is linked to this binding before invalidateAll schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Either bit already makes executeBindings redo every
            // value, so a pending 0x1 is not lost.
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
    public void setArticle(@Nullable ArticleEntity article) {
        // The field is written before the flag is set, so any bind that sees the flag also sees
        // the new article.
        this.mArticle = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told the property with id 2 changed before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during binding then
        // sets a fresh bit and queues another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CommunityVideoEntity> videoEntityList = null;
        ArticleEntity article = mArticle;
        List<String> imageList = null;
        String title = null;
        Count count = null;
        int voteValue = 0;
        long createTime = 0L;
        String timeCreate = null;
        UserEntity user = null;
        int videoEntityListSize = 0;
        TimeEntity time = null;
        Auth auth = null;
        int countCommentCount = 0;
        String brief = null;
        String userName = null;
        boolean userAuthNotNull = false;
        String userIcon = null;
        String voteCount = null;
        String commentCount = null;
        String authIcon = null;
        boolean videoEntityListSizeGt0 = false;

        // Either flag bit recomputes all derived values. With a null article every value keeps its
        // default: null strings, zero counts and false visibility flags.
        if ((dirtyFlags & 0x3L) != 0) {


            if (article != null) {
                // read article.title
                title = article.getTitle();
                // read article.images
                imageList = article.getImages();
                // read article.user
                user = article.getUser();
                // read article.time
                time = article.getTime();
                // read article.passVideos
                videoEntityList = article.getPassVideos();
                // read article.brief
                brief = article.getBrief();
                // read article.count
                count = article.getCount();
            }


            // The user is only non-null when the article had one, so auth, icon and name stay null
            // for an article with no user.
            if (user != null) {
                // read article.user.auth
                auth = user.getAuth();
                // read article.user.icon
                userIcon = user.getIcon();
                // read article.user.name
                userName = user.getName();
            }


            if (time != null) {
                // read article.time.create
                createTime = time.getCreate();
            }
            if (videoEntityList != null) {
                // read article.passVideos.size()
                videoEntityListSize = videoEntityList.size();
            }
            if (count != null) {
                // read article.count.vote
                voteValue = count.getVote();
                // read article.count.comment
                countCommentCount = count.getComment();
            }
            if (auth != null) {
                // read article.user.auth.icon
                authIcon = auth.getIcon();
            }


            // read (article.user.auth) != (null)
            userAuthNotNull = (auth) != (null);
            // createTime stays 0 when the article or its time object is missing, and that zero is
            // still passed to NewsUtils.formatTime.
            timeCreate = NewsUtils.formatTime(createTime);
            // read (article.passVideos.size()) > (0)
            videoEntityListSizeGt0 = (videoEntityListSize) > (0);
            // The numbers get a fixed label after a space. For example, vote 12 and comment 3 give
            // "12 " and "3 " followed by each label. A missing count gives "0 " plus the label.
            voteCount = voteValue + " 赞同";
            commentCount = countCommentCount + " 评论";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view gets the value shown here, whatever its field name. For example, titleText
            // shows the comment line, summaryText the title, voteText the user name and statusText
            // the vote line.
            TextViewBindingAdapter.setText(this.titleText, commentCount);
            TextViewBindingAdapter.setText(this.timeText, timeCreate);
            TextViewBindingAdapter.setText(this.nameText, brief);
            BindingAdapters.loadCoverImage(this.profileImage, imageList, videoEntityList);
            TextViewBindingAdapter.setText(this.summaryText, title);
            BindingAdapters.loadIcon(this.videoImage, authIcon);
            // The auth icon view shows only when the user has an auth object. It is still passed a
            // null icon when the auth is missing.
            BindingAdapters.setVisible(this.videoImage, Boolean.valueOf(userAuthNotNull));
            BindingAdapters.loadIcon(this.videoMark, userIcon);
            TextViewBindingAdapter.setText(this.voteText, userName);
            BindingAdapters.setVideoInfo(this.commentText, videoEntityList);
            // For example, two passed videos make the size 2, which is greater than 0, so the
            // video marker shows. A null or empty list hides it.
            BindingAdapters.setVisible(this.videoIcon, Boolean.valueOf(videoEntityListSizeGt0));
            TextViewBindingAdapter.setText(this.statusText, voteCount);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the article variable id is accepted. Any other id returns false so the caller knows
        // nothing was set.
        if (com.gh.gamecenter.BR.article == variableId) {
            setArticle((ArticleEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
}
