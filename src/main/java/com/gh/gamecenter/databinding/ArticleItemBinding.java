/*
 * Binds one article list item. The constructor maps the layout's views into a 14-slot array, hands
 * them to the superclass and calls invalidateAll. setArticle stores an ArticleEntity, marks it
 * dirty and requests a rebind. executeBindings then reads the title, brief, images, videos, user,
 * community, counts and creation time, checking each level for null, and pushes the results
 * through text, image and visibility adapters. The setter, invalidateAll and executeBindings share
 * one dirty-flag word guarded by synchronized(this).
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.Count;
import com.gh.gamecenter.qa.entity.TimeEntity;
import com.ghyx.game.R;

import java.util.List;

public class ArticleItemBinding extends CollectionArticleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four IDs put their views at slots 10 to 13 of the bindings array. They are only
        // forwarded to the superclass, and executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unread_hint, 10);
        sViewsWithIds.put(R.id.user_icon_container, 11);
        sViewsWithIds.put(R.id.sdv_user_badge, 12);
        sViewsWithIds.put(R.id.tv_badge_name, 13);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ArticleItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots, indexes 0 to 13, from the root's view tree. sIncludes is
        // null because this layout includes no other binding layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass parameter order; each cast picks
        // the slot for that view. The local field count of 0 matches onFieldChange, which never
        // tracks an observable.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags mapBindings used to locate the bound views, so these views keep no
        // leftover binding tags.
        this.communityNameView.setTag(null);
        this.contentView.setTag(null);
        this.coverView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.userIconView.setTag(null);
        this.userNameView.setTag(null);
        this.videoIcon.setTag(null);
        this.countView.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then replaces the all-ones
        // starting flags with 0x2 and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag the mapping below labels null. It is assigned rather than OR-ed
                // and lies inside the 0x3 mask, so the next executeBindings rewrites every bound
                // view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    public void setArticle(@Nullable ArticleEntity article) {
        this.article = article;
        synchronized(this) {
            // OR keeps any flags already pending. The lock pairs with the swap in executeBindings,
            // so a flag set during a pass survives for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, and the rest of the pass works
            // only from the local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleEntity article = this.article;
        String articleTitle = null;
        TimeEntity time = null;
        String userName = null;
        List<String> articleImages = null;
        String brief = null;
        String popularText = null;
        boolean hasAuth = false;
        boolean hasVideos = false;
        int commentCount = 0;
        UserEntity user = null;
        String userIconUrl = null;
        List<CommunityVideoEntity> articleVideos = null;
        CommunityEntity community = null;
        int voteCount = 0;
        String authIconUrl = null;
        long createTime = 0L;
        String communityName = null;
        int videoCount = 0;
        Count count = null;
        Auth auth = null;

        // Mask 0x3 covers a new article (0x1) and a full invalidation (0x2); either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null article leaves every local at its default: null texts, images and videos,
                // zero counts, createTime 0, and false for both visibility flags.
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.images
                    articleImages = article.getImages();
                    // read article.user
                    user = article.getUser();
                    // read article.time
                    time = article.getTime();
                    // read article.passVideos
                    articleVideos = article.getPassVideos();
                    // read article.community
                    community = article.getCommunity();
                    // read article.brief
                    brief = article.getBrief();
                    // read article.count
                    count = article.getCount();
                }
                // Each nested object is read only when its parent is non-null. A missing user,
                // time, video list, community, count or auth leaves the values that depend on it
                // at their defaults instead of throwing.
                if (user != null) {
                    // read article.user.auth
                    auth = user.getAuth();
                    // read article.user.icon
                    userIconUrl = user.getIcon();
                    // read article.user.name
                    userName = user.getName();
                }
                if (time != null) {
                    // read article.time.create
                    createTime = time.getCreate();
                }
                if (articleVideos != null) {
                    // read article.passVideos.size()
                    videoCount = articleVideos.size();
                }
                if (community != null) {
                    // read article.community.name
                    communityName = community.getName();
                }
                if (count != null) {
                    // read article.count.vote
                    voteCount = count.getVote();
                    // read article.count.comment
                    commentCount = count.getComment();
                }
                if (auth != null) {
                    // read article.user.auth.icon
                    authIconUrl = auth.getIcon();
                }
            // The auth icon view is shown whenever the user has an auth object, even if that
            // object's icon is null.
            hasAuth = (auth != null);
            // formatTime is still called, with 0, when the article or its time is missing.
            String createTimeText = com.gh.common.util.TimeUtils2.formatTime(createTime);
            // A null or empty passVideos list gives a count of 0 and hides the video icon.
            hasVideos = (videoCount) > (0);
            // Example: 3 comments and 12 votes give "3评论 · 12点赞 · " followed by the formatted
            // creation time. A null article gives "0评论 · 0点赞 · " plus formatTime(0).
            popularText = commentCount + "评论 · " + voteCount + "点赞 · " + createTimeText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityNameView, communityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, brief);
            com.gh.common.binding.BindingAdapters.setImages(this.coverView, articleImages, articleVideos);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleTitle);
            com.gh.common.binding.BindingAdapters.setImageUrl(this.iconView, authIconUrl);
            // Both the URL and the visibility are applied on every pass, so an article whose user
            // lost auth hides the icon again.
            com.gh.common.binding.BindingAdapters.setVisible(this.iconView, hasAuth);
            com.gh.common.binding.BindingAdapters.setImageUrl(this.userIconView, userIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, userName);
            com.gh.common.binding.BindingAdapters.setVisible(this.videoIcon, hasVideos);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, popularText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
