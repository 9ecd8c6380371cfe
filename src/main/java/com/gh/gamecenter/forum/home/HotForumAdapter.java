/*
 * Binds a list of ForumEntity rows, each showing forum details through data binding, an icon
 * chosen by forum type, and a follow button whose style and text reflect the entity's follow flag.
 * Row taps go to HotForumClickListener and follow-button taps to HotForumFollowListener; both read
 * this adapter's context and entrance, and the follow listener also uses the nullable
 * followManager. The follow listener restyles the button the same way this adapter does on bind,
 * so the two must stay in step.
 */
package com.gh.gamecenter.forum.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.HotForumItemBinding;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HotForumAdapter extends BaseRecyclerAdapter<HotForumAdapter.HotForumViewHolder> {
    /**
     * Held by reference and exposed through getForumList, so outside code sees and can change the
     * same list that binding reads.
     */
    private List<ForumEntity> forumList;
    @NotNull public final String entrance;
    @Nullable public final ForumHomeViewModel followManager;

    public HotForumAdapter(@NotNull final Context context, @NotNull final String entrance,
                           @Nullable final ForumHomeViewModel followManager, @NotNull final List<ForumEntity> list) {
        super(context);
        this.entrance = entrance;
        this.followManager = followManager;
        this.forumList = list;
    }

    @Override
    public int getItemCount() {
        return forumList.size();
    }

    @NotNull
    @Override
    public HotForumViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.hot_forum_item,
                parent, false);
        // The cast holds only while hot_forum_item's binding class is HotForumItemBinding; changing
        // the layout root or name throws ClassCastException here.
        return new HotForumViewHolder((HotForumItemBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NotNull final HotForumViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        final HotForumItemBinding binding = holder.getBinding();
        final ForumEntity entity = forumList.get(position);
        binding.setForum(entity);
        // Applies the newly set forum to the views now, within this bind, instead of on the next
        // frame, so a recycled row does not briefly show the previous forum.
        binding.executePendingBindings();
        // Official forums use the forum's own icon with no subscript; every other type reads icon
        // and subscript from getGame, which must then be non-null.
        if (Intrinsics.areEqual(entity.getType(), "official_bbs")) {
            binding.iconView.displayGameIcon(entity.getIcon(), null);
        } else {
            binding.iconView.displayGameIcon(entity.getGame().getIcon(), entity.getGame().getIconSubscript());
        }

        final TextView followTv = binding.followTv;
        final String text;

        // Both branches set background, color and text because holders are recycled; dropping any
        // of them would leave a row styled for the previous forum.
        if (entity.getMe().isFollowForum()) {
            followTv.setBackgroundResource(R.drawable.button_round_fafafa);
            followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_C0C6CC));
            text = "已关注";
        } else {
            followTv.setBackgroundResource(R.drawable.button_round_f0f8fa);
            followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
            text = "关注";
        }
        followTv.setText(text);

        // New listeners are created on every bind so each captures the entity currently shown in
        // this row.
        binding.followTv.setOnClickListener(new HotForumFollowListener(binding, entity, this, position));
        binding.getRoot().setOnClickListener(new HotForumClickListener(entity, this, position));
    }

    @NotNull
    public final List<ForumEntity> getForumList() {
        return forumList;
    }

    public static final class HotForumViewHolder extends BaseViewHolder<Object> {

        @NotNull
        private final HotForumItemBinding binding;

        public HotForumViewHolder(@NotNull final HotForumItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final HotForumItemBinding getBinding() {
            return binding;
        }
    }
}
