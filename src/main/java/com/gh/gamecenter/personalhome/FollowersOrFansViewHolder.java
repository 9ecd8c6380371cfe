/*
 * Holds the data binding for one follower or following row, so the adapter reaches the row's views
 * through getBinding when it binds data and listeners.
 */
package com.gh.gamecenter.personalhome;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FollowersOrFansViewHolder extends BaseViewHolder<Object> {
    private final FollowersOrFansItemBinding binding;

    public FollowersOrFansViewHolder(FollowersOrFansItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final FollowersOrFansItemBinding getBinding() {
        return this.binding;
    }
}
