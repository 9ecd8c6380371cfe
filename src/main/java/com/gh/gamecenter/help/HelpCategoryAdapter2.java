/*
 * Lays out a vertical list of help categories, and each row holds its own two-column grid of
 * questions. The fragment passes in the collection id at construction and pushes each loaded
 * category list through updateData. onCreateViewHolder inflates one row binding, and
 * onBindViewHolder fills it, builds a fresh HelpCategoryAdapter for the inner grid and wires the
 * row's more button to open the full category. The collection id is shared with every inner
 * adapter and decides which tracking event a more click sends.
 */
package com.gh.gamecenter.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DimensUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.GridSpacingItemColorDecoration;
import com.gh.gamecenter.QaActivity;
import com.gh.gamecenter.databinding.HelpQaCategoryItemBinding;
import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public final class HelpCategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<HelpCategoryEntity> mEntityList = new ArrayList<>();
    private final String collectionId;

    public HelpCategoryAdapter2(Context context, String collectionId) {
        this.context = context;
        this.collectionId = collectionId;
    }

    public final String getCollectionId() {
        return this.collectionId;
    }

    /**
     * Clears the list and then copies every entry, so duplicates show twice and an empty list
     * empties the screen; a null list makes addAll throw. notifyDataSetChanged redraws all rows
     * because no finer diff is computed.
     */
    public final void updateData(List<HelpCategoryEntity> list) {
        mEntityList.clear();
        mEntityList.addAll(list);
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            View view = ((CategoryViewHolder) holder).getBinding().divider;
            // Passing position != 0 ties the divider's visibility to whether this is the first
            // row, and it is reset on every bind so recycled rows don't keep a stale state.
            DimensUtils.setGoneIf(view, position != 0);
            HelpCategoryEntity category = this.mEntityList.get(position);
            ((CategoryViewHolder)holder).getBinding().setCategory(category);
            RecyclerView listView = ((CategoryViewHolder) holder).getBinding().qaList;
            Context context = listView.getContext();
            // A new layout manager and inner adapter are set on every bind, so a recycled row
            // never keeps the previous category's questions.
            listView.setLayoutManager(new GridLayoutManager(context, 2));
            // Rebinding a recycled holder must not stack another decoration
            if (listView.getItemDecorationCount() == 0) {
                listView.addItemDecoration(new GridSpacingItemColorDecoration(listView.getContext(), 28, 0, R.color.transparent));
            }
            listView.setAdapter(new HelpCategoryAdapter(listView.getContext(), category, this.collectionId));
            ((CategoryViewHolder)holder).getBinding().moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getContext().startActivity(QaActivity.navigator.newIntent(getContext(), category.getName(), category.getId(), ""));
                    // A null or empty collection id means the plain help screen, which is tracked
                    // under the feedback category; otherwise the click counts as a QA collection
                    // click. Both labels append the category name.
                    if (getCollectionId() == null || getCollectionId().length() == 0) {
                        TrackUtils2.trackEvent("意见反馈", "使用帮助点击", "点击更多+" + category.getName());
                    } else {
                        TrackUtils2.trackEvent("QA", "QA合集点击", "点击更多+" + category.getName());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HelpQaCategoryItemBinding helpQaCategoryItemBinding = HelpQaCategoryItemBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.help_qa_category_item, parent, false));
        return new CategoryViewHolder(helpQaCategoryItemBinding);
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final HelpQaCategoryItemBinding binding;

        public CategoryViewHolder(HelpQaCategoryItemBinding helpQaCategoryItemBinding) {
            super(helpQaCategoryItemBinding.getRoot());
            this.binding = helpQaCategoryItemBinding;
        }

        public final HelpQaCategoryItemBinding getBinding() {
            return this.binding;
        }
    }


}
