/*
 * Shows the server-supplied hot searches as a ranked grid of at most eight items, using the list
 * and DAO handed in by the caller. Tapping an item saves its keyword as history for the current
 * community, posts an invoke_search event on the default EventBus, hides the soft keyboard and
 * logs an analytics event. That event is labelled with the community name and keyword joined by a
 * hyphen.
 */
package com.gh.gamecenter.qa.search.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.CommunitySearchHotItemBinding;
import com.gh.gamecenter.db.AskSearchHistoryDao;
import com.gh.gamecenter.eventbus.EBSearch;
import com.gh.gamecenter.qa.entity.CommunityHotSearch;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Util_System_Keyboard;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class HotSearchAdapter extends BaseRecyclerAdapter<HotSearchAdapter.HotSearchViewHolder> {
    private final List<CommunityHotSearch> hotSearches;
    public final AskSearchHistoryDao dao;

    @Override
    public HotSearchAdapter.HotSearchViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CommunitySearchHotItemBinding binding = CommunitySearchHotItemBinding.bind(this.mLayoutInflater.inflate(R.layout.community_search_hot_item, parent, false));
        return new HotSearchAdapter.HotSearchViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Example: 12 hot searches give 8 rows and 5 give 5; items past the eighth are never
        // bound.
        if (this.hotSearches.size() > 8) {
            return 8;
        } else {
            return this.hotSearches.size();
        }

    }

    public HotSearchAdapter(Context context, List<CommunityHotSearch> mListEntity, AskSearchHistoryDao mDao) {
        super(context);
        this.hotSearches = mListEntity;
        this.dao = mDao;
    }

    @Override
    public void onBindViewHolder(final HotSearchAdapter.HotSearchViewHolder holder, int position) {
        final CommunityHotSearch hotSearch = hotSearches.get(position);
        // The displayed rank is one-based: position 0 is bound as 1 and position 7 as 8.
        holder.getBinding().setPosition(position + 1);
        holder.getBinding().setHotSearch(hotSearch);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The keyword is saved under the community that is current at click time, before
                // the posted event starts the search.
                dao.saveHistory(hotSearch.getKeyword(), UserManager.getInstance().getCommunity().getId());
                EventBus.getDefault().post(new EBSearch("invoke_search", hotSearch.getKeyword()));
                Util_System_Keyboard.hideKeyboard(mContext, v.getWindowToken());
                TrackUtils2.logEvent("社区搜索", new String[]{"热门搜索", UserManager.getInstance().getCommunity().getName() + "-" + hotSearch.getKeyword()});

            }
        });
    }

    /**
     * Keeps the item's data binding so onBindViewHolder can set the rank and hot search on it.
     */
    public static final class HotSearchViewHolder extends BaseViewHolder<Object> {
        private final CommunitySearchHotItemBinding binding;

        public final CommunitySearchHotItemBinding getBinding() {
            return this.binding;
        }

        public HotSearchViewHolder(CommunitySearchHotItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
