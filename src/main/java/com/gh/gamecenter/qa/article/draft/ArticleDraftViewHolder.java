/*
 * Holds the data binding for one draft row, so the adapter can set the article and reach the
 * community label and delete button without looking the views up again.
 */
package com.gh.gamecenter.qa.article.draft;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleDraftViewHolder extends BaseViewHolder<Object> {

    private final CommunityArticleDraftItemBinding binding;

    public ArticleDraftViewHolder(CommunityArticleDraftItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final CommunityArticleDraftItemBinding getBinding() {
        return binding;
    }
}
