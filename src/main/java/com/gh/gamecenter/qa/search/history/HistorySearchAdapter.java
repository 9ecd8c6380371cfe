/*
 * Lists the current community's stored search keywords as a grid of at most ten items. The
 * keywords are loaded once from the DAO in the constructor, and an empty result invokes the
 * caller's callback at once. Tapping a keyword saves it again as history for the current
 * community, posts an invoke_search event on the default EventBus, hides the soft keyboard and
 * logs an analytics event.
 */
package com.gh.gamecenter.qa.search.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.CommunitySearchHistoryItemBinding;
import com.gh.gamecenter.db.AskSearchHistoryDao;
import com.gh.gamecenter.eventbus.EBSearch;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Util_System_Keyboard;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistorySearchAdapter extends BaseRecyclerAdapter<HistorySearchAdapter.HistoryViewHolder> {
    private final List<String> keywords;
    public final AskSearchHistoryDao dao;

    @Override
    public HistorySearchAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CommunitySearchHistoryItemBinding binding = CommunitySearchHistoryItemBinding.bind(this.mLayoutInflater.inflate(R.layout.community_search_history_item, parent, false));
        return new HistorySearchAdapter.HistoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Example: 15 stored keywords give 10 rows, bound at positions 0 to 9; 3 keywords give 3
        // rows.
        if (this.keywords.size() > 10) {
            return 10;
        } else {
            return this.keywords.size();
        }

    }

    public HistorySearchAdapter(Context context, AskSearchHistoryDao dao, Function0<Unit> historyEmptyCallback) {
        super(context);
        this.dao = dao;
        UserManager userManager = UserManager.getInstance();
        // Keys are read by community id, so the list belongs to whichever community UserManager
        // holds when the adapter is built.
        List<String> keywords = dao.getKeys(userManager.getCommunity().getId());
        this.keywords = keywords;
        // The empty check runs only here; after clear() the caller hides the section itself.
        if (this.keywords.isEmpty()) {
            historyEmptyCallback.invoke();
        }
    }

    /**
     * Empties only the in-memory list; the fragment clears the DAO separately before calling this.
     */
    public final void clear() {
        this.keywords.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final HistorySearchAdapter.HistoryViewHolder holder, int position) {
        final String keyword = keywords.get(position);
        holder.getBinding().setKeyword(keyword);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The community is read at click time for both the save and the log label, which
                // joins the community name and keyword with a hyphen.
                dao.saveHistory(keyword, UserManager.getInstance().getCommunity().getId());
                EventBus.getDefault().post(new EBSearch("invoke_search", keyword));
                Util_System_Keyboard.hideKeyboard(mContext, v.getWindowToken());
                TrackUtils2.logEvent("社区搜索", new String[]{"历史搜索", UserManager.getInstance().getCommunity().getName() + "-" + keyword});
            }
        });
    }

    /**
     * Holds the data binding for one keyword item so onBindViewHolder can set the keyword on it.
     */
    public static final class HistoryViewHolder extends BaseViewHolder<Object> {
        private final CommunitySearchHistoryItemBinding binding;

        public final CommunitySearchHistoryItemBinding getBinding() {
            return this.binding;
        }

        public HistoryViewHolder(CommunitySearchHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
