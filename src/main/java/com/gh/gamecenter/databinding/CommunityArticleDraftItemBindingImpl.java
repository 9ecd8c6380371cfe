/*
 * Binds one ArticleDraftEntity to a draft list row that shows the community name, a title and an
 * action label. setArticle stores the draft and requests a rebind, and executeBindings later reads
 * the draft and fills the three text views. The action label depends on whether the draft has an
 * article id. A draft with an empty or missing title shows a fixed placeholder instead.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ghyx.game.R;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.entity.ArticleDraftEntity;

public class CommunityArticleDraftItemBindingImpl extends CommunityArticleDraftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The delete icon at slot 4 has an id but no bound value, so it is reachable as a field
        // only.
        sViewsWithIds.put(R.id.article_draft_delete, 4);
    }

    /**
     * Bit 0x1 marks a new draft and 0x2 a full invalidation. Bits 0x4 to 0x20 record the title and
     * id branches during a bind. The start value of -1 keeps hasPendingBindings true until the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public CommunityArticleDraftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CommunityArticleDraftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout at slot 0 is passed as the rootLayout field, so no separate
        // root-view field is kept here.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.communityNameText.setTag(null);
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending 0x1, which is harmless because either bit
            // recomputes every value.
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
    public void setArticle(@Nullable ArticleDraftEntity article) {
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
        // The flags are copied and zeroed under the lock, so a setter call during binding queues
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleDraftEntity article = this.mArticle;
        CommunityEntity community = null;
        String communityName = null;
        boolean articleIdIsEmpty = false;
        String articleId = null;
        String title = null;
        boolean titleIsEmpty = false;
        String action = null;

        // With a null draft, the title and id stay null and count as empty, so the row shows the
        // placeholder title, the id-less action label and a null community name.
        if ((dirtyFlags & 0x3L) != 0) {


            if (article != null) {
                // read article.title
                title = article.getTitle();
                // read article.community
                community = article.getCommunity();
                // read article.articleId
                articleId = article.getArticleId();
            }


            // read TextUtils.isEmpty(article.title)
            titleIsEmpty = TextUtils.isEmpty(title);
            // read TextUtils.isEmpty(article.articleId)
            articleIdIsEmpty = TextUtils.isEmpty(articleId);
            // These bits only record which branch the title and id checks took. The labels below
            // are chosen directly from the two booleans.
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (articleIdIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (community != null) {
                // read article.community.name
                communityName = community.getName();
            }
            // For example, a draft with articleId "" or null gets the first label, and any
            // non-empty id gets the second.
            if (articleIdIsEmpty) {
                action = "继续撰写";
            } else {
                action = "继续编辑";
            }
            // TextUtils.isEmpty treats both null and "" as empty, so either case replaces the
            // title with the placeholder.
            if (titleIsEmpty) {
                title = "（缺少标题）";
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.communityNameText, communityName);
            TextViewBindingAdapter.setText(this.actionText, action);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the article variable id is handled. Other ids return false and leave the binding
        // unchanged.
        if (com.gh.gamecenter.BR.article == variableId) {
            setArticle((ArticleDraftEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always reports no change.
        return false;
    }
}
