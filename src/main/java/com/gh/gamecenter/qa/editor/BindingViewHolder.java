/*
 * Holds an EditorInsertDefaultItemBinding for a list row, passing the binding's root view to
 * BaseViewHolder and keeping the binding so callers can reach its child views.
 */
package com.gh.gamecenter.qa.editor;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBinding;

public final class BindingViewHolder extends BaseViewHolder<Object> {
    private final EditorInsertDefaultItemBinding binding;

    public BindingViewHolder(EditorInsertDefaultItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final EditorInsertDefaultItemBinding getBinding() {
        return this.binding;
    }
}
