/*
 * Shows a list of icon-and-label entries in a RecyclerView, each entry a Pair of a drawable
 * resource id and a label. Each bound row gets a ForumWelfareClickListener that picks its
 * destination from the label alone, so the label text is both what the user sees and the routing
 * key.
 */
package com.gh.gamecenter.forum.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.IconLabelBinding;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class ForumWelfareAdapter extends BaseRecyclerAdapter<ForumWelfareAdapter.ForumWelfareViewHolder> {
    /**
     * Kept by reference from the constructor, not copied; getItemCount and binding read it
     * directly, so the adapter must be notified after the caller changes it.
     */
    private List<Pair<Integer, String>> welfareItems;

    public ForumWelfareAdapter(@NotNull final Context context, @NotNull final List<Pair<Integer, String>> mList) {
        super(context);
        this.welfareItems = mList;
    }

    @Override
    public int getItemCount() {
        return welfareItems.size();
    }

    @NotNull
    @Override
    public ForumWelfareViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.forum_welfare_item,
                parent, false);
        // The cast requires forum_welfare_item to generate IconLabelBinding; any other binding
        // class throws ClassCastException.
        return new ForumWelfareViewHolder((IconLabelBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NotNull final ForumWelfareViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        final IconLabelBinding binding = holder.getBinding();
        final Pair<Integer, String> welfareItem = welfareItems.get(position);
        // getFirst is unboxed to an int resource id here, so a null first element throws
        // NullPointerException.
        binding.iconImage.setImageResource(welfareItem.getFirst());
        binding.welfareName.setText(welfareItem.getSecond());
        binding.getRoot().setOnClickListener(new ForumWelfareClickListener(welfareItem, this, position));
    }

    public static final class ForumWelfareViewHolder extends BaseViewHolder<Object> {

        @NotNull
        private final IconLabelBinding binding;

        public ForumWelfareViewHolder(@NotNull final IconLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final IconLabelBinding getBinding() {
            return binding;
        }
    }
}
