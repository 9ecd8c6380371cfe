/*
 * Shows game search results as a list of game rows followed by one footer row, and keeps each
 * row's download button and exposure tracking in step with the data. submitData resets the
 * per-list state: it rebuilds positionMap (a text key per game mapped to its index) and a fresh
 * exposure event store, then hands the list to the base adapter. Each bound game row records an
 * exposure event under its position, and row and download clicks report through EventBus and
 * TrackUtils. Download status changes come in through notifyItemByDownload and
 * notifyItemAndRemoveDownload, which use positionMap to find the affected rows and redraw them.
 */
package com.gh.gamecenter.search;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.SearchType;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder;
import com.gh.gamecenter.adapter.viewholder.ItemBindingViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.databinding.SearchGameFooterBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBSearch;
import com.gh.gamecenter.subject2.GameKaifuViewHolder;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.utils.Util_System_Keyboard;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SearchGameAdapter extends BaseListAdapter<GameEntity> implements ExposureEventSource {
    private final SearchGameResultFragment searchFragment;
    private final DelegatingListViewModel<GameEntity> listViewModel;
    private final String entrance;
    private final String type;
    /**
     * Maps game id to name for every game that has already had a "search" event posted. submitData
     * does not clear it, so each id posts "search" at most once for the life of the adapter.
     */
    public ArrayMap<String, String> searchedGameNames;
    /**
     * Starts empty and changes only through setSearchKeyword. A row's exposure source and download
     * entrance take the keyword at bind time, while row clicks read it again when clicked, so the
     * two can differ if the keyword changes in between.
     */
    private String searchKeyword;
    private final int loadMoreViewType = 109;
    /**
     * Filled only by submitData, where each key is the game id plus all its apk package names plus
     * the list index, and each value is that index.
     */
    private final HashMap<String, Integer> positionMap;
    /**
     * Maps adapter position to the exposure event made when that row was bound. It is null until
     * the first submitData call and is replaced by an empty array on every later submit.
     */
    private SparseArray<ExposureEvent> exposureEvents;

    public SearchGameAdapter(Context context,
                             SearchGameResultFragment fragment,
                             DelegatingListViewModel<GameEntity> listViewModel,
                             String entrance, String type) {
        super(context);
        this.searchFragment = fragment;
        this.listViewModel = listViewModel;
        this.entrance = entrance;
        this.type = type;
        this.searchedGameNames = new ArrayMap<>();
        this.searchKeyword = "";
        this.positionMap = new HashMap<>();
    }

    // The last position holds a footer: the search footer once the list is over, the loading footer otherwise
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? (listOver ? loadMoreViewType : 101)
                : 100;
    }

    /**
     * An empty list shows nothing, not even a footer. For example, 3 games give 4 items, with the
     * footer at position 3.
     */
    @Override
    public int getItemCount() {
        return !dataList.isEmpty() ? dataList.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 100 is a game row and 101 is the loading footer; every other type, including
        // loadMoreViewType 109, gets the search feedback footer.
        switch (viewType) {
            case 100: {
                GameItemBinding binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, viewGroup, false));
                return new GameKaifuViewHolder(binding);
            }
            case 101: {
                View view = mLayoutInflater.inflate(R.layout.refresh_footerview, viewGroup, false);
                return new FooterViewHolder(view);
            }
            default: {
                SearchGameFooterBinding binding = SearchGameFooterBinding.bind(
                        mLayoutInflater.inflate(R.layout.search_game_footer, viewGroup, false));
                return new ItemBindingViewHolder(binding);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameKaifuViewHolder) {
            // The first row gets 16dp of top padding and every later row gets 12dp, so the list
            // starts with a slightly larger gap.
            int paddingTop = position == 0 ? CommonUtilsKt.dpToPxFromApp(16f) : CommonUtilsKt.dpToPxFromApp(12f);
            holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16f), paddingTop, CommonUtilsKt.dpToPxFromApp(16f), CommonUtilsKt.dpToPxFromApp(12f));
            bindGameItem((GameKaifuViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(listViewModel, loading, loadFailed, listOver);
        } else if (holder instanceof ItemBindingViewHolder) {
            bindFooterClicks((ItemBindingViewHolder) holder);
        }
    }

    /**
     * Wires the feedback footer's two buttons. Each button logs the current keyword and the search
     * type label, then opens the suggestion screen with its own suggestion type and prefilled
     * text.
     */
    private void bindFooterClicks(ItemBindingViewHolder holder) {
        holder.getBinding().skipFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtils.logSearchFeedbackClick("ask_more_func", " 搜索页", searchKeyword, SearchType.Companion.findByTypeString(type).toChinese());
                SuggestionActivity.startWithType(mContext, SuggestType.functionSuggest, "求功能：");
            }
        });
        holder.getBinding().skipGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtils.logSearchFeedbackClick("ask_more_games", " 搜索页", searchKeyword, SearchType.Companion.findByTypeString(type).toChinese());
                SuggestionActivity.startWithType(mContext, SuggestType.gameCollect, "求游戏：");
            }
        });
        // The fragment fills the footer's hint text every time the footer is bound.
        searchFragment.showEmptyHint(holder.getBinding().hintText, true);
    }

    /**
     * Binds one game row: it sets the entity on the binding, builds and stores the row's exposure
     * event, and attaches the click and download handlers. All of these share the same entity and
     * exposure event.
     */
    private void bindGameItem(GameKaifuViewHolder holder) {
        // Reads the entity by adapter position, which lines up with dataList because game rows
        // occupy positions 0 to size-1.
        final GameEntity gameEntity = dataList.get(holder.getAdapterPosition());
        holder.getBinding().setGame(gameEntity);
        holder.updateKaifuType(gameEntity);
        GameItemBinding binding = holder.getBinding();
        binding.executePendingBindings();
        // The exposure path has two parts: a fixed home-search source, then the search type label
        // paired with the keyword as it is at bind time.
        ArrayList<ExposureSource> sourceList = new ArrayList<>();
        sourceList.add(new ExposureSource("首页搜索", ""));
        sourceList.add(new ExposureSource(SearchType.Companion.findByTypeString(type).toChinese(), searchKeyword));
        final ExposureEvent exposureEvent = ExposureEvent.createEvent(gameEntity, sourceList, null, EventType.EXPOSURE);
        // This needs exposureEvents to exist, so rows must not be bound before submitData has run
        // at least once.
        exposureEvents.put(holder.getAdapterPosition(), exposureEvent);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on a game posts a "search" event and records the game id. Every
                // later tap on any row with that id posts "click" instead.
                if (searchedGameNames.get(gameEntity.getId()) == null) {
                    EventBus.getDefault().post(new EBSearch("search", gameEntity.getId(), gameEntity.getName()));
                    searchedGameNames.put(gameEntity.getId(), gameEntity.getName());
                } else {
                    EventBus.getDefault().post(new EBSearch("click", gameEntity.getId(), gameEntity.getName()));
                }
                // Builds the entrance text from the position counted from 1. For example, entrance
                // "E", keyword "abc", type "game" and position 0 give "E+(搜索-列表[abc=game=1])".
                String gh = StringUtils.buildString(getEntrance(), "+(搜索-列表[", getSearchKeyword(), "=", getType(), "=",
                        String.valueOf(holder.getAdapterPosition() + 1), "])");
                GameDetailActivity.startWithEntityEvent(mContext, gameEntity, gh, exposureEvent);

                TrackUtils.logSearchResultClick("search_click", "搜索页", getSearchKeyword(),
                        SearchType.Companion.findByTypeString(getType()).toChinese(), gameEntity.getId(), gameEntity.getName(),
                        gameEntity.shouldUseMirrorInfo());
                SearchType.Companion.findByTypeString(getType());
                SearchType searchType = SearchType.AUTO;
            }
        });
        // This is the same entrance format, built at bind time from the fields, for the download
        // button.
        String entrance = StringUtils.buildString(this.entrance, "+(搜索-列表[",
                this.searchKeyword, "=", this.type, "=",
                String.valueOf(holder.getAdapterPosition() + 1), "])");
        String name = gameEntity.getName();
        // If the game has no name, this throws a NullPointerException and the row is not bound.
        Intrinsics.checkNotNull(name);
        // The callback runs when the download button is used. It hides the keyboard and posts the
        // "search" event only the first time for a game id; unlike a row tap, it never posts
        // "click".
        GameDownloadUtils.bindDownloadButton(mContext, binding.downloadBtn, gameEntity, holder.getAdapterPosition(),
                this, entrance, "搜索-列表:" + name, exposureEvent, null, null, new SimpleCallback() {
            @Override
            public void onCallback() {
                Util_System_Keyboard.hideSoftInputFromToken(mContext, binding.downloadBtn.getWindowToken());
                if (searchedGameNames.get(gameEntity.getId()) == null) {
                    EventBus.getDefault().post(new EBSearch("search", gameEntity.getId(), gameEntity.getName()));
                    searchedGameNames.put(gameEntity.getId(), gameEntity.getName());
                }
                TrackUtils.logSearchResultClick("search_click", "搜索页", getSearchKeyword(),
                        SearchType.Companion.findByTypeString(getType()).toChinese(), gameEntity.getId(), gameEntity.getName(),
                        gameEntity.shouldUseMirrorInfo());
                SearchType.Companion.findByTypeString(getType());
                SearchType searchType = SearchType.AUTO;
            }
        });
        GameDownloadUtils.updateItem(mContext, gameEntity, new GameItemViewHolder(binding), true);
    }

    @Override
    protected void submitData(List<GameEntity> data) {
        exposureEvents = new SparseArray<>(data != null ? data.size() : 0);
        positionMap.clear();
        if (data != null) {
            for (int i = 0, size = data.size(); i < size; i++) {
                GameEntity item = data.get(i);
                // key: game id, all apk package names and the position
                String gamePkg = item.getId();
                // Each game must return a non-null apk list here, or the loop throws. For example,
                // id "g1" with packages "com.a" and "com.b" at index 3 gives the key
                // "g1com.acom.b3" mapped to 3.
                for (ApkEntity entity : item.getApk()) {
                    gamePkg = gamePkg + entity.getPackageName();
                }
                // Stores each game's index in the list on the entity itself.
                item.setSequence(i);
                positionMap.put(gamePkg + i, i);

                String category = item.getCategory() != null ? item.getCategory() : "";
                // Games whose category RegionFilter filters are marked to use mirror info. This
                // only ever sets the flag to true and never clears it.
                if (RegionFilter.instance.isFilteredCategory(category)) {
                    item.setUseMirrorInfo(true);
                }
            }
        }
        // The base adapter is called last, so positionMap and exposureEvents already match the new
        // list when rows are bound.
        super.submitData(data);
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {
        return exposureEvents.get(position);
    }

    public final String getEntrance() {
        return entrance;
    }

    public final String getSearchKeyword() {
        return searchKeyword;
    }

    public final HashMap<String, Integer> getPositionMap() {
        return positionMap;
    }

    public final String getType() {
        return type;
    }

    public final boolean hasMore() {
        return listOver;
    }

    /**
     * Scans every key and updates each row whose key contains both the download's package name and
     * its game id. The download is stored in the game's entry map under its platform, and the row
     * is redrawn.
     */
    public final void notifyItemByDownload(DownloadEntity download) {
        Iterator<String> iterator = positionMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String keyPkg = download.getPackageName();
            // The match is by substring, not equality, so one download can update several rows,
            // such as the same game listed twice.
            if (key.contains(keyPkg)) {
                String keyId = download.getGameId();
                if (key.contains(keyId)) {
                    Integer position = positionMap.get(key);
                    // Positions outside the current dataList are skipped, which guards against
                    // keys that no longer match the list size.
                    if (position != null && dataList != null && position < dataList.size()) {
                        dataList.get(position).getEntryMap().put(download.getPlatform(), download);
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * This uses the same substring match as notifyItemByDownload, but it removes the platform's
     * entry from each matching game and redraws the row.
     */
    public final void notifyItemAndRemoveDownload(EBDownloadStatus status) {
        Iterator<String> iterator = positionMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String keyPkg = status.getPackageName();
            if (key.contains(keyPkg)) {
                String keyid = status.getGameId();
                if (key.contains(keyid)) {
                    Integer position = positionMap.get(key);
                    if (position != null && dataList != null && position < dataList.size()) {
                        dataList.get(position).getEntryMap().remove(status.getPlatform());
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Nothing is redrawn here; the new keyword only reaches rows bound or clicked after this call.
     */
    public final void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
