/*
 * Shows search results in a list: the first three rows are game cards with download buttons, and
 * every later row is a plain name row. submitData indexes each game by a key built from its id and
 * package names, so that download events can later find and refresh the matching rows. Each bind
 * builds an exposure event that the click and download handlers reuse. Clicks post EBSearch
 * events, record the keyword in search history, log a tracking event and open the game detail
 * screen.
 */
package com.gh.gamecenter.search;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.utils.Util_System_Keyboard;
import com.gh.common.exposure.EventType;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.filter.RegionFilter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.SimpleCallback;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.SearchType;
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder;
import com.gh.gamecenter.adapter.viewholder.SearchHistoryViewHolder;
import com.gh.gamecenter.db.SearchHistoryDao;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.SearchGameIndexItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ColorEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBSearch;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter also answers exposure lookups by adapter position, using events built during
 * binding.
 */
public final class SearchResultAdapter extends BaseListAdapter<GameEntity> implements ExposureEventSource {

    public SearchHistoryDao searchHistoryManager;
    /**
     * Maps game id to name for games already opened from this adapter: the first tap on a game
     * posts a "search" EBSearch and later taps post "click".
     */
    public ArrayMap<String, String> clickedGames;
    /**
     * Keyed by adapter position and replaced on every submitData, so it holds only events for rows
     * bound since the last submission.
     */
    private SparseArray<ExposureEvent> exposureEvents;
    private String keyword;
    private final String entrance;
    /**
     * Key is id plus package names plus index, and the value is the row index; the download notify
     * methods match against these keys.
     */
    private final HashMap<String, Integer> positionMap;
    private final String type;

    public SearchResultAdapter(Context context, SearchGameIndexFragment fragment, String entrance, String type) {
        super(context);
        this.entrance = entrance;
        this.type = type;
        searchHistoryManager = new SearchHistoryDao(mContext);
        clickedGames = new ArrayMap<>();
        keyword = "";
        positionMap = new HashMap<>();
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {
        return exposureEvents.get(position);
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Fixed by position, not by data: with 5 results, positions 0 to 2 get type 2 (game card) and
     * positions 3 and 4 get type 12 (name row). onCreateViewHolder relies on these two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 1 || position == 2) {
            return 2;
        }
        return 12;
    }

    /**
     * Updates every key that contains both the package name and the game id, so a game listed
     * twice has both rows refreshed. The index check skips keys left over from a longer earlier
     * list.
     */
    public void notifyItemAndRemoveDownload(EBDownloadStatus status) {
        for (String key : positionMap.keySet()) {
            if (key.contains(status.getPackageName()) && key.contains(status.getGameId())) {
                Integer index = positionMap.get(key);
                if (index != null && dataList != null && index < dataList.size()) {
                    // Drops the download for this platform from the game's entry map, so the
                    // rebind no longer shows it.
                    dataList.get(index).getEntryMap().remove(status.getPlatform());
                    notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Mirror of notifyItemAndRemoveDownload: stores the download under its platform in the entry
     * map, then rebinds the row so the button shows its state.
     */
    public void notifyItemByDownload(DownloadEntity download) {
        for (String key : positionMap.keySet()) {
            if (key.contains(download.getPackageName()) && key.contains(download.getGameId())) {
                Integer index = positionMap.get(key);
                if (index != null && dataList != null && index < dataList.size()) {
                    dataList.get(index).getEntryMap().put(download.getPlatform(), download);
                    notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    protected void submitData(List<GameEntity> data) {
        // Allocated here only, so onBindViewHolder needs submitData to run first; for null data it
        // is empty with capacity 0.
        exposureEvents = new SparseArray<>(data != null ? data.size() : 0);

        if (data != null) {
            // Cleared only when new data exists, so a null submission leaves the old keys in
            // place.
            positionMap.clear();
            for (int i = 0, l = data.size(); i < l; i++) {
                GameEntity gameEntity = data.get(i);
                // key = game id + all package names + position
                String key = gameEntity.getId();
                for (ApkEntity apkEntity : gameEntity.getApk()) {
                    key += apkEntity.getPackageName();
                }
                // Records each game's list index on the entity itself.
                gameEntity.setSequence(i);
                // The index is added so equal games at different rows get different keys: id "g1"
                // with packages "a.b" and "c.d" at row 3 gives "g1a.bc.d3" mapped to 3.
                positionMap.put(key + i, i);

                // A null category is checked as "". Filtered games are marked to use mirror info,
                // which the click tracking later reports.
                boolean isFiltered = RegionFilter.instance.isFilteredCategory(gameEntity.getCategory() == null ? "" : gameEntity.getCategory());
                if (isFiltered) {
                    gameEntity.setUseMirrorInfo(true);
                }
            }
        }

        super.submitData(data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One event per bind is stored under this position, replacing any older one; the handlers
        // below capture it.
        GameEntity gameEntity = dataList.get(position);

        // 预创建 event
        ArrayList<ExposureSource> exposureSourceList = new ArrayList<>();
        exposureSourceList.add(new ExposureSource("首页搜索", ""));
        // The second source pairs the search type's display name with the keyword as it is at bind
        // time.
        exposureSourceList.add(new ExposureSource(SearchType.Companion.findByTypeString(type).toChinese(), keyword));
        final ExposureEvent exposureEvent = ExposureEvent.Companion.createEvent(gameEntity, exposureSourceList, null, EventType.EXPOSURE);
        exposureEvents.put(position, exposureEvent);

        if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            SearchGameIndexItemBinding binding = gameViewHolder.getBinding();
            binding.gameItemIncluded.setGame(gameEntity);
            // The first row shows no divider; every other card row does.
            CommonUtilsKt.setGoneIf(binding.divider, position == 0);
            binding.gameItemIncluded.getRoot().setPadding(CommonUtilsKt.dpToPxFromApp(16.0F), CommonUtilsKt.dpToPxFromApp(16.0F), CommonUtilsKt.dpToPxFromApp(16.0F), CommonUtilsKt.dpToPxFromApp(16.0F));
            gameViewHolder.bindServerLabel(gameEntity);
            binding.executePendingBindings();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads and updates the shared clickedGames map at click time, so a download
                    // earlier through the button already counts as the first visit.
                    if (clickedGames.get(gameEntity.getId()) == null) {
                        EventBus.getDefault().post(new EBSearch("search", gameEntity.getId(), gameEntity.getName()));
                        clickedGames.put(gameEntity.getId(), gameEntity.getName());
                    } else {
                        EventBus.getDefault().post(new EBSearch("click", gameEntity.getId(), gameEntity.getName()));
                    }
                    SearchType searchType = SearchType.Companion.findByTypeString(type);
                    if (searchType == SearchType.AUTO) {
                    }

                    // getAdapterPosition is read at click time and made one-based, so the third
                    // row reports 3 even if rows moved after binding.
                    GameDetailActivity.startWithEntityEvent(mContext, gameEntity,
                            StringUtils.buildString(entrance, "+(搜索-列表[", keyword, "=", type + "=", String.valueOf(holder.getAdapterPosition() + 1), "])"),
                            exposureEvent);

                    // A tap on a card always saves the keyword, whatever the search type.
                    searchHistoryManager.addItem(keyword);

                    TrackUtils.logEvent("search_click", "搜索页", keyword, SearchType.Companion.findByTypeString(type).toChinese(), gameEntity.getId(), gameEntity.getName(), gameEntity.shouldUseMirrorInfo());
                }
            });

            // The download button gets the same entrance text and exposure event as the row click.
            // The callback runs the search side effects when the button is used.
            GameDownloadUtils.bindDownloadButton(mContext, binding.gameItemIncluded.downloadBtn, gameEntity, gameViewHolder.getAdapterPosition(), this,
                    StringUtils.buildString(entrance, "+(搜索-列表[", keyword, "=", type, "=", String.valueOf(holder.getAdapterPosition() + 1), "])"), "搜索-列表:" + gameEntity.getName(), exposureEvent,
                    null, null, new SimpleCallback() {
                        @Override
                        public void onCallback() {
                            // Hides the soft keyboard through the button's window token before
                            // recording the action.
                            Util_System_Keyboard.hideKeyboard(mContext, binding.gameItemIncluded.downloadBtn.getWindowToken());

                            // Only the first use posts "search". Unlike a row tap, repeat uses
                            // post nothing.
                            if (clickedGames.get(gameEntity.getId()) == null) {
                                EventBus.getDefault().post(new EBSearch("search", gameEntity.getId(), gameEntity.getName()));
                                clickedGames.put(gameEntity.getId(), gameEntity.getName());
                            }

                            SearchType searchType = SearchType.Companion.findByTypeString(type);
                            // Downloads save the keyword only for AUTO searches, while row taps
                            // save it for every type.
                            if (searchType == SearchType.AUTO) {
                                searchHistoryManager.addItem(keyword);
                            }
                            TrackUtils.logEvent("search_click", "搜索页", keyword, SearchType.Companion.findByTypeString(type).toChinese(), gameEntity.getId(), gameEntity.getName(), gameEntity.shouldUseMirrorInfo());
                        }
                    });

            // Wraps the included item binding in a GameItemViewHolder so the shared
            // download-button update can refresh its state.
            GameDownloadUtils.updateDownloadButton(mContext, gameEntity, new GameItemViewHolder(binding.gameItemIncluded), true);

        } else if (holder instanceof SearchHistoryViewHolder) {
            ((SearchHistoryViewHolder) holder).searchHistoryName.setText(gameEntity.getName()); //历史记录关键词
            // Name rows repeat the card-click flow (EBSearch, detail screen, history, tracking)
            // but have no download button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickedGames.get(gameEntity.getId()) == null) {
                        EventBus.getDefault().post(new EBSearch("search", gameEntity.getId(), gameEntity.getName()));
                        clickedGames.put(gameEntity.getId(), gameEntity.getName());
                    } else {
                        EventBus.getDefault().post(new EBSearch("click", gameEntity.getId(), gameEntity.getName()));
                    }

                    GameDetailActivity.startWithEntityEvent(mContext, gameEntity,
                            StringUtils.buildString(entrance, "+(搜索-列表[", keyword, "=", type, "=", String.valueOf(holder.getAdapterPosition() + 1), "])"),
                            exposureEvent);

                    searchHistoryManager.addItem(keyword);

                    TrackUtils.logEvent("search_click", "搜索页", keyword, SearchType.Companion.findByTypeString(type).toChinese(), gameEntity.getId(), gameEntity.getName(), gameEntity.shouldUseMirrorInfo());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 2 inflates the game card. Every other value, in practice 12, inflates the name row
        // layout.
        if (viewType == 2) {
            SearchGameIndexItemBinding binding = SearchGameIndexItemBinding.bind(LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.search_game_index_item, viewGroup, false));
            viewHolder = new GameViewHolder(binding);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fm_search_history_item, viewGroup, false);
            viewHolder = new SearchHistoryViewHolder(view);
        }

        return viewHolder;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getKeyword() {
        return keyword;
    }

    public HashMap<String, Integer> getPositionMap() {
        return positionMap;
    }

    public String getType() {
        return type;
    }

    /**
     * Affects events built by later binds and taps. Rows already bound keep exposure events that
     * carry the previous keyword until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds the data binding of one game card so onBindViewHolder can set the game and reach the
     * included views.
     */
    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        private SearchGameIndexItemBinding binding;

        public GameViewHolder(SearchGameIndexItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SearchGameIndexItemBinding getBinding() {
            return binding;
        }

        /**
         * A game with test info always hides the label even if it has a server label. Otherwise
         * the label is shown with its text and a background from its color, or hidden when the
         * game has none.
         */
        public void bindServerLabel(GameEntity gameEntity) {
            ColorEntity serverLabelEntity = gameEntity.getServerLabel();//获取标签

            if (gameEntity.getTest() != null) {
                binding.gameItemIncluded.gameKaifuType.setVisibility(View.GONE); //默认不显示标签
                binding.gameItemIncluded.gameKaifuType.setText("");

            } else if (serverLabelEntity != null) {
                binding.gameItemIncluded.gameKaifuType.setVisibility(View.VISIBLE);
                binding.gameItemIncluded.gameKaifuType.setText(serverLabelEntity.getValue());
                binding.gameItemIncluded.gameKaifuType.setBackground(DrawableView.getServerDrawable(serverLabelEntity.getColor()));
            } else {
                binding.gameItemIncluded.gameKaifuType.setVisibility(View.GONE);
            }

            // Lays the name view out again after the label's visibility may have changed, since
            // the two share the row.
            binding.gameItemIncluded.gameNameView.requestLayout();
        }
    }
}
