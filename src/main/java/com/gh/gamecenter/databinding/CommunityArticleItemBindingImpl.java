/*
 * Concrete binding for the community article item that fills title, brief, community name, vote
 * and comment counts, cover image, video label and play icon from one article. Two dirty bits
 * drive it: 0x1 for a new article and 0x2 for a full invalidation. setArticle and invalidateAll
 * set a bit and request a rebind, and executeBindings reads the article chain null-safely when
 * either bit is set, builds the count strings, and writes all eight views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.ArticleEntity;

public class CommunityArticleItemBindingImpl extends CommunityArticleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found only by id: every view is marked in the layout
        // itself.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommunityArticleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root and the eight item views into nine slots, with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunityArticleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields; the slots map to comment count 7, community name 8, brief 2,
        // cover 3, title 1, vote count 6, video label 5 and play icon 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.commentCountTv.setTag(null);
        this.voteCountTv.setTag(null);
        this.briefTv.setTag(null);
        this.coverImage.setTag(null);
        this.titleTv.setTag(null);
        this.communityNameTv.setTag(null);
        this.videoLabel.setTag(null);
        this.playIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit, which the 0x3 mask includes, so every view is
            // rewritten.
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
        }
        return false;
    }

    @Override
    public void setArticle(ArticleEntity article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for any variable id other than the article.
        boolean variableSet = true;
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
        // With no observed fields there is nothing to track, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared under the lock, so a change during binding gets its own
            // pass.
            mDirtyFlags = 0;
        }
        int voteCountInt0 = 0;
        java.lang.String articleCommunityName = null;
        int commentCountInt = 0;
        java.util.List<com.gh.gamecenter.qa.entity.CommunityVideoEntity> articlePassVideos = null;
        com.gh.gamecenter.entity.CommunityEntity articleCommunity = null;
        com.gh.gamecenter.qa.entity.Count articleCount = null;
        java.lang.String articleCountVoteString = null;
        java.lang.String articleCountCommentString = null;
        java.lang.String articleTitle = null;
        java.util.List<java.lang.String> articleImages = null;
        boolean hasPassVideos = false;
        java.lang.String articleBrief = null;
        com.gh.gamecenter.qa.entity.ArticleEntity article = mArticle;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null article leaves every value at its default: null text, a zero video count
                // and zero counts.
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.images
                    articleImages = article.getImages();
                    // read article.passVideos
                    articlePassVideos = article.getPassVideos();
                    // read article.community
                    articleCommunity = article.getCommunity();
                    // read article.brief
                    articleBrief = article.getBrief();
                    // read article.count
                    articleCount = article.getCount();
                }


                // A null video list counts as zero videos, which hides the play icon.
                int articlePassVideosSize = 0;
                if(articlePassVideos != null) {
                    // read article.passVideos.size
                    articlePassVideosSize = articlePassVideos.size();
                }


                if (articleCommunity != null) {
                    // read article.community.name
                    articleCommunityName = articleCommunity.getName();
                }


                // A null count object keeps both numbers at 0, so the labels read "0 赞同" and "0
                // 评论".
                if (articleCount != null) {
                    // read article.count.vote
                    voteCountInt0 = articleCount.getVote();
                    // read article.count.comment
                    commentCountInt = articleCount.getComment();
                }


                // read article.passVideos.size > 0
                hasPassVideos = articlePassVideosSize > 0;
                // read article.count.vote + " 赞同"
                articleCountVoteString = ( voteCountInt0 ) + (" 赞同");
                // read article.count.comment + " 评论"
                articleCountCommentString = ( commentCountInt ) + (" 评论");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountTv, articleCountCommentString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityNameTv, articleCommunityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.briefTv, articleBrief);
            // The cover is chosen from both the image list and the video list.
            com.gh.common.databind.BindingAdapters.loadArticleCover(this.coverImage, articleImages, articlePassVideos);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voteCountTv, articleCountVoteString);
            com.gh.common.databind.BindingAdapters.setVideoLabel(this.videoLabel, articlePassVideos);
            com.gh.common.databind.BindingAdapters.visibleGone(this.playIcon, hasPassVideos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
