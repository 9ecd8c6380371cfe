/*
 * Binds the header of an article body from one ArticleDetailEntity, setting the title and the
 * author name. Twenty-seven other views, such as the editor, tags, like, dislike, star, share and
 * forum parts, are only located by id and handed to the base class. Setting the article raises
 * dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads both bits under the lock and
 * then writes the two texts.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ItemArticleDetailContentBindingImpl extends ItemArticleDetailContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 3 to 29. Slots 1 and 2 are the title and user name, which carry expressions
     * and are found by tag, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.userIconIv, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.badgeContainer, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.badgeIv, 5);
        sViewsWithIds.put(com.ghyx.game.R.id.badgeTv, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.releaseTimeTv, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.followBtn, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.richEditor, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.tagsContainer, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.tagsFlexbox, 11);
        sViewsWithIds.put(R.id.likeContainer, 12);
        sViewsWithIds.put(R.id.likeIv, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.likeTv, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.dislikeContainer, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.dislikeIv, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.dislikeTv, 17);
        sViewsWithIds.put(com.ghyx.game.R.id.starContainer, 18);
        sViewsWithIds.put(com.ghyx.game.R.id.starIv, 19);
        sViewsWithIds.put(com.ghyx.game.R.id.starTv, 20);
        sViewsWithIds.put(R.id.shareContainer, 21);
        sViewsWithIds.put(R.id.shareIv, 22);
        sViewsWithIds.put(R.id.originalTv, 23);
        sViewsWithIds.put(R.id.approvalStatusTv, 24);
        sViewsWithIds.put(R.id.statusContainer, 25);
        sViewsWithIds.put(R.id.forum_container, 26);
        sViewsWithIds.put(R.id.forum_icon_view, 27);
        sViewsWithIds.put(R.id.game_name, 28);
        sViewsWithIds.put(R.id.activityNameTv, 29);
    }
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemArticleDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots cover the root plus the 29 views, and slot 29 is the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ItemArticleDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; swapping two slots of the
        // same view type compiles but wires the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.gh.common.view.RichEditor) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.gh.common.view.AvatarBorderView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (com.gh.common.view.GameIconView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the title and user name carry expressions, so they and the root are the only views
        // with mapping tags to clear.
        this.titleTv.setTag(null);
        this.userNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask tested by executeBindings, so a full
                // invalidation recomputes both texts without needing bit 0x1.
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
    public void setArticle(@Nullable com.gh.gamecenter.qa.entity.ArticleDetailEntity Article) {
        // Null is accepted, and the next pass then sets both texts to null.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the article id is taken; any other id returns false, and a value of another type
        // fails the cast.
        if (com.gh.gamecenter.BR.article == variableId) {
            setArticle((com.gh.gamecenter.qa.entity.ArticleDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The article is not observed, so editing its title in place shows nothing until
        // setArticle is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so a setArticle during the pass raises a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTitle = null;
        com.gh.gamecenter.entity.UserEntity articleUser = null;
        java.lang.String articleUserName = null;
        com.gh.gamecenter.qa.entity.ArticleDetailEntity article = mArticle;

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: an article whose user is null still shows its title, while the user
                // name text is set to null.
                if(article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.user
                    articleUser = article.getUser();
                }


                if (articleUser != null) {
                    // read article.user.name
                    articleUserName = articleUser.getName();
                }
        }
        // The texts are written in a second check of the same mask, after every read is done.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, articleUserName);
        }
    }
}
