/*
 * Concrete binding for the article detail layout that shows the article title and the author's
 * name, avatar and certification icon. Three dirty bits drive it: 0x1 for a change in the included
 * bottom piece, 0x2 for a new article, and 0x4 for a full invalidation. setArticle and
 * invalidateAll set bits and request a rebind; executeBindings then snapshots and clears the bits,
 * reads the article chain null-safely when bit 0x2 or 0x4 is set, writes the views, and always
 * executes the nested bottom binding last.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding {

    /**
     * Describes the included bottom piece and the views reached only by id, for mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty binding slots; the layout included under the root at slot 0 lands at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"piece_article_bottom"}, new int[]{5}, new int[]{R.layout.piece_article_bottom});
        // Slots 6 to 19 belong to views found only by id; slots 1 to 4 are the views whose values
        // come from the article.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_detail_content, 6);
        sViewsWithIds.put(R.id.article_detail_line, 7);
        sViewsWithIds.put(R.id.article_detail_line2, 8);
        sViewsWithIds.put(R.id.article_detail_usericon_container, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_badge_name, 11);
        sViewsWithIds.put(R.id.tv_follow_hint, 12);
        sViewsWithIds.put(R.id.article_detail_follow, 13);
        sViewsWithIds.put(R.id.article_detail_Rd, 14);
        sViewsWithIds.put(R.id.article_detail_time, 15);
        sViewsWithIds.put(R.id.article_detail_gh_des, 16);
        sViewsWithIds.put(R.id.article_detail_tags, 17);
        sViewsWithIds.put(R.id.article_detail_line3, 18);
        sViewsWithIds.put(R.id.line_divider, 19);
    }
    // views
    private final RelativeLayout mboundView0;

    public ActivityArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the root view once and collects the twenty views into an array in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included bottom binding; slot 3 is the certification icon,
        // 1 the title, 2 the avatar and 4 the user name.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[18]
            , (com.gh.common.view.RichEditor) bindings[14]
            , (com.google.android.flexbox.FlexboxLayout) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.gh.gamecenter.databinding.PieceArticleBottomBinding) bindings[5]
            , (android.view.View) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that the layout used to mark bound views, leaving them free for other
        // uses.
        this.articleDetailAuthicon.setTag(null);
        this.articleDetailTitle.setTag(null);
        this.articleDetailUsericon.setTag(null);
        this.articleDetailUsername.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit, which the 0x6 mask in executeBindings includes,
            // so every article expression is recomputed; the nested binding is invalidated too.
            mDirtyFlags = 0x4L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts both this binding's bits and the nested binding's.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setArticle(ArticleDetailEntity article) {
        this.mArticle = article;
        synchronized(this) {
            // Sets the article bit so the next executeBindings recomputes title, name and icons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than the article, so callers can tell the id was
        // not handled.
        if (com.gh.gamecenter.BR.article == variableId) {
            setArticle((ArticleDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPieceChanged((com.gh.gamecenter.databinding.PieceArticleBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPieceChanged(PieceArticleBottomBinding PieceArticleBottom, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bottom bit, and that bit is outside the 0x6 mask, so it
            // causes no article reads.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives during binding sets
        // fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTitle = null;
        java.lang.String articleUserUserCertificationIcon = null;
        java.lang.String articleUserName = null;
        java.lang.String articleUserIcon = null;
        boolean articleUserUserAuthHasUserCertification = false;
        com.gh.gamecenter.qa.entity.ArticleDetailEntity article = mArticle;
        com.gh.gamecenter.entity.UserEntity articleUser = null;
        com.gh.gamecenter.entity.Auth articleUserUserCertification = null;

        // Mask 0x6 covers a new article or a full invalidation; a change only in the bottom piece
        // skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                // Each step of the chain is read only if the previous one is non-null; a null
                // article leaves every value null and the certification flag false.
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.user
                    articleUser = article.getUser();
                }


                if (articleUser != null) {
                    // read article.user.auth
                    articleUserUserCertification = articleUser.getAuth();
                    // read article.user.name
                    articleUserName = articleUser.getName();
                    // read article.user.icon
                    articleUserIcon = articleUser.getIcon();
                }


                if (articleUserUserCertification != null) {
                    // read article.user.auth.icon
                    articleUserUserCertificationIcon = articleUserUserCertification.getIcon();
                }


                // The certification icon is visible whenever the auth object exists, even if its
                // icon is null; for example, a user with no auth hides it.
                if (articleUserUserCertification != null) {
                    // read article.user.auth != null
                    articleUserUserAuthHasUserCertification = true;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.gh.common.databind.BindingAdapters.loadIcon(this.articleDetailAuthicon, articleUserUserCertificationIcon);
            com.gh.common.databind.BindingAdapters.visibleGone(this.articleDetailAuthicon, articleUserUserAuthHasUserCertification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleDetailTitle, articleTitle);
            com.gh.common.databind.BindingAdapters.loadIcon(this.articleDetailUsericon, articleUserIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleDetailUsername, articleUserName);
        }

        // The nested binding runs on every pass, whatever bits were set.
        executeBindingsOn(this.bottomLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomLayout
        flag 1 (0x2L): article
        flag 2 (0x4L): null
    flag mapping end*/
}
