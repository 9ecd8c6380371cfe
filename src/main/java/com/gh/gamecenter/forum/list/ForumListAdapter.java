/*
 * Binds forum entities to RecyclerView rows and appends one loading footer after them. Each forum
 * row shows an icon, a top divider on every row but the first, and either a more icon (on the
 * followed list) or a follow button styled from the entity's follow flag. Row taps and follow taps
 * go to ForumClickListener and FollowClickListener, which call back through getViewModel and
 * getEntrance. The footer reflects the base adapter's loading, failure and end-of-list flags.
 */
package com.gh.gamecenter.forum.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.ForumMyFollowBinding;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

import kotlin.jvm.internal.Intrinsics;

public final class ForumListAdapter extends BaseListAdapter<ForumEntity> {
    /**
     * Passed on to the login prompt and to the forum detail intent.
     */
    private final String entrance;
    private final ForumListViewModel viewModel;

    public final class ForumViewHolder extends BaseViewHolder<Object> {
        private final ForumMyFollowBinding binding;

        public ForumViewHolder(ForumMyFollowBinding forumMyFollowBinding) {
            super(forumMyFollowBinding.getRoot());
            this.binding = forumMyFollowBinding;
        }

        public final ForumMyFollowBinding getBinding() {
            return this.binding;
        }
    }

    public ForumListAdapter(Context context, String entrance, ForumListViewModel forumListViewModel) {
        super(context);
        this.entrance = entrance;
        this.viewModel = forumListViewModel;
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final ForumListViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing at all, not even the footer. Otherwise one extra slot
        // is added for the footer: for example, 3 forums give 4 items, with the footer at position
        // 3.
        if (this.dataList == null || this.dataList.isEmpty()) {
            return 0;
        }
        return this.dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ForumViewHolder) {
            ForumMyFollowBinding binding = ((ForumViewHolder) holder).getBinding();
            // A forum row's position is always below dataList.size(), because the last position is
            // given to the footer type.
            ForumEntity forumEntity = this.dataList.get(position);
            binding.setForum(forumEntity);
            // Pending bindings are applied at once, so the row shows this forum before the views
            // are adjusted by hand below.
            binding.executePendingBindings();
            // Official forums use their own icon with no subscript. All other forums use their
            // game's icon and that icon's subscript.
            if (Intrinsics.areEqual(forumEntity != null ? forumEntity.getType() : null, "official_bbs")) {
                binding.icon.displayGameIcon(forumEntity.getIcon(), null);
            } else {
                binding.icon.displayGameIcon(forumEntity.getGame().getIcon(), forumEntity.getGame().getIconSubscript());
            }
            // The first row hides its top divider.
            binding.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            ForumListViewModel forumListViewModel = this.viewModel;
            // On the followed list, the more icon replaces the follow button and no
            // FollowClickListener is attached.
            if (Intrinsics.areEqual(forumListViewModel != null ? forumListViewModel.getType() : null, "follow")) {
                binding.moreIv.setVisibility(View.VISIBLE);
                binding.followTv.setVisibility(View.GONE);
            } else {
                binding.moreIv.setVisibility(View.GONE);
                binding.followTv.setVisibility(View.VISIBLE);
                TextView followTv = binding.followTv;
                String label = "关注";
                if (forumEntity.getMe().isFollowForum()) {
                    followTv.setBackgroundResource(R.drawable.button_round_fafafa);
                    followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_C0C6CC));
                    label = "已关注";
                } else {
                    followTv.setBackgroundResource(R.drawable.button_round_f0f8fa);
                    followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                }
                followTv.setText(label);
                // A new listener is attached on every bind, so a recycled row acts on the entity
                // it now shows, not the one it showed before.
                binding.followTv.setOnClickListener(new FollowClickListener(binding, forumEntity, this, position));
            }
            // The row listener is also replaced on every bind, for the same recycling reason.
            binding.getRoot().setOnClickListener(new ForumClickListener(forumEntity, this, position));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(this.viewModel, this.loading, this.loadFailed, this.listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder baseViewHolder;
        // Any view type other than 101 builds a forum row; this matches the 100 that
        // getItemViewType returns.
        if (viewType != 101) {
            ViewDataBinding binding = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.forum_my_follow, viewGroup, false);
            baseViewHolder = new ForumViewHolder((ForumMyFollowBinding) binding);
        } else {
            View view = this.mLayoutInflater.inflate(R.layout.refresh_footerview, viewGroup, false);
            baseViewHolder = new FooterViewHolder(view);
        }
        return baseViewHolder;
    }
}
