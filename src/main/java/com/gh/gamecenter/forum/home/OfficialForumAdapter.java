/*
 * Lists official forums as ForumEntity rows, filling each row through data binding plus the
 * forum's own icon, and gives each row an OfficialForumClickListener that opens the forum's detail
 * screen with this adapter's entrance.
 */
package com.gh.gamecenter.forum.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.ForumItemBinding3;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class OfficialForumAdapter extends BaseRecyclerAdapter<OfficialForumAdapter.OfficialForumViewHolder> {
    @NotNull public final String entrance;
    /**
     * Held by reference from the constructor; getItemCount and binding read it directly, so any
     * change must be followed by a notify call.
     */
    private List<ForumEntity> forumList;

    public OfficialForumAdapter(@NotNull final Context context, @NotNull final String entrance,
                                @NotNull final List<ForumEntity> mList) {
        super(context);
        this.entrance = entrance;
        this.forumList = mList;
    }

    @Override
    public int getItemCount() {
        return forumList.size();
    }

    @NotNull
    @Override
    public OfficialForumViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.official_forum_item,
                parent, false);
        // The cast needs official_forum_item to generate ForumItemBinding3, otherwise
        // ClassCastException is thrown.
        return new OfficialForumViewHolder((ForumItemBinding3) binding);
    }

    @Override
    public void onBindViewHolder(@NotNull final OfficialForumViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        final ForumItemBinding3 binding = holder.getBinding();
        final ForumEntity entity = forumList.get(position);
        binding.setForum(entity);
        // Flushes the binding now so the recycled row shows this forum before the icon is set
        // below.
        binding.executePendingBindings();
        // Unlike HotForumAdapter, the icon never depends on forum type: it is always the forum's
        // own icon with no subscript, whatever getType returns.
        binding.gameIcon.displayGameIcon(entity.getIcon(), null);

        binding.getRoot().setOnClickListener(new OfficialForumClickListener(entity, this, position));
    }

    public static final class OfficialForumViewHolder extends BaseViewHolder<Object> {

        @NotNull
        private final ForumItemBinding3 binding;

        public OfficialForumViewHolder(@NotNull final ForumItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final ForumItemBinding3 getBinding() {
            return binding;
        }
    }
}
