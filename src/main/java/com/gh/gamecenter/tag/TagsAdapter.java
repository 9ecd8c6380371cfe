/*
 * Renders the horizontal strip of tag chips. Each bind compares the row's tag name with the view
 * model's selected tag and chooses the highlighted or the plain style. A click selects that tag in
 * TagViewModel, rebinds every row so the highlight moves, and passes the clicked position to
 * smoothScrollAction, which the fragment uses to scroll the strip.
 */
package com.gh.gamecenter.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.gh.gamecenter.entity.TagEntity;
import com.ghyx.game.R;

import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TagsAdapter extends BaseRecyclerAdapter<TagsViewHolder> {
    /**
     * Stored as passed in, so getItemCount reflects that list's current size.
     */
    private final List<TagEntity> tagList;
    public final TagViewModel viewModel;
    /**
     * Receives the clicked adapter position. TagsListFragment passes a SmoothScrollAction that
     * scrolls the strip to it.
     */
    public final Function1<Integer, Unit> smoothScrollAction;

    public TagsAdapter(Context context, TagViewModel mViewModel, List<TagEntity> mTagList, Function1<? super Integer, Unit> mSmoothScrollAction) {
        super(context);
        viewModel = mViewModel;
        tagList = mTagList;
        smoothScrollAction = (Function1<Integer, Unit>) mSmoothScrollAction;
    }

    @Override
    public void onBindViewHolder(TagsViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TagEntity tagEntity = tagList.get(i);
        // Matching is by name, so every tag that shares the selected name gets highlighted.
        if (Intrinsics.areEqual(viewModel.getSelectedTag().getName(), tagEntity.getName())) {
            holder.getTagTv().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_tag_text));
            // -1 is the ARGB int 0xFFFFFFFF, which gives white text on the selected background.
            holder.getTagTv().setTextColor(-1);
        } else {
            // Both branches set background and color because recycled holders may still carry the
            // selected style from another row.
            holder.getTagTv().setBackground(null);
            holder.getTagTv().setTextColor(ContextCompat.getColor(mContext, R.color.text_757575));
        }
        holder.getTagTv().setText(tagEntity.getName());
        holder.getTagTv().setOnClickListener(view -> {
            viewModel.selectTag(tagEntity);
            // Rebinds the whole strip because the previously selected row's position is not
            // tracked here.
            notifyDataSetChanged();
            // i is the position captured when this row was bound.
            smoothScrollAction.invoke(Integer.valueOf(i));
        });
    }

    @Override
    public TagsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = mLayoutInflater.inflate(R.layout.item_tag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(….item_tag, parent, false)");
        return new TagsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }
}
