/*
 * Holds the data binding of the subject header row; the adapter sets the subject directly on
 * binding, and the click listener goes to BaseViewHolder.
 */
package com.gh.gamecenter.qa.subject;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.gamecenter.databinding.AskSubjectTopItemBinding;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

public class AskSubjectTopViewHolder extends BaseViewHolder<AskSubjectEntity> {
    AskSubjectTopItemBinding binding;

    public AskSubjectTopViewHolder(AskSubjectTopItemBinding binding, ListClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;
    }
}
