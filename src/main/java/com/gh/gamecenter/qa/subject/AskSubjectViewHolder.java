/*
 * Holds the data binding for a top subject item so its views can be reached; the root view and
 * click listener go to the base holder.
 */
package com.gh.gamecenter.qa.subject;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.gamecenter.databinding.AskSubjectTopItemBinding;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

public class AskSubjectViewHolder extends BaseRecyclerViewHolder<AskSubjectEntity> {

    /**
     * Kept so bind code can reach the item's views without lookups.
     */
    AskSubjectTopItemBinding binding;

    public AskSubjectViewHolder(AskSubjectTopItemBinding binding, OnListClickListener listener) {
        super(binding.getRoot(), listener);
        this.binding = binding;
    }

}
