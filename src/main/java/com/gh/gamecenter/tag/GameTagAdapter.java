/*
 * Shows a tag's game list in a RecyclerView with a loading footer at the end, and keeps each game
 * row's download state in step with download events. submitData records each game's index under a
 * key built from its id, its apk package names and the index. notifyItemByDownload and
 * notifyItemAndRemoveDownload search those keys to find the rows to redraw. Binding a game row
 * builds an exposure event from the TagViewModel's sources plus a tag-and-sort source, stores it
 * by position for getEventByPosition, and passes it to the detail screen and the download button.
 */
package com.gh.gamecenter.tag;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.subject2.GameKaifuViewHolder;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GameTagAdapter extends BaseListAdapter<GameEntity> implements ExposureEventSource {
    /**
     * Passed to the game detail screen and used as the prefix of the download button's source
     * path.
     */
    public final String source;
    private final TagViewModel viewModel;
    /**
     * Filled only in onBindViewHolder, so a position has an event only after it has been bound at
     * least once.
     */
    private final SparseArray<ExposureEvent> exposureEvents;
    // key: game id + apk package names + position
    private final HashMap<String, Integer> positionMap;

    public GameTagAdapter(Context context, TagViewModel viewModel, String source) {
        super(context);
        this.viewModel = viewModel;
        this.source = source;
        exposureEvents = new SparseArray<>();
        positionMap = new HashMap<>();
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {
        return exposureEvents.get(position);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so 10 games give 11 items; a null or empty list shows
        // no rows and no footer either.
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // Only the last slot is the footer (type 101); every other position is a game row (type
        // 2), the value onCreateViewHolder checks for.
        int footer = itemCount - 1;
        if (position == footer) {
            return 101;
        } else {
            return 2;
        }
    }

    public final void notifyItemAndRemoveDownload(EBDownloadStatus status) {
        // A key matches when it contains both the package name and the game id as substrings, so
        // more than one key can match and each matched row is updated; the status's platform entry
        // is removed from that game's entry map.
        for (String key : positionMap.keySet()) {
            String packageName = status.getPackageName();
            if (key.contains(packageName)) {
                String gameId = status.getGameId();
                if (key.contains(gameId)) {
                    Integer position = positionMap.get(key);
                    // The stored index can outlast a shorter list, so it is checked against the
                    // current size before use.
                    if (position != null && dataList != null && position < dataList.size()) {
                        dataList.get(position).getEntryMap().remove(status.getPlatform());
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Same key search as notifyItemAndRemoveDownload, but it stores the download under its
     * platform so the row redraws with that download's state.
     */
    public final void notifyItemByDownload(DownloadEntity download) {
        for (String key : positionMap.keySet()) {
            String packageName = download.getPackageName();
            if (key.contains(packageName)) {
                String gameId = download.getGameId();
                if (key.contains(gameId)) {
                    Integer position = positionMap.get(key);
                    if (position != null && dataList != null && position < dataList.size()) {
                        dataList.get(position).getEntryMap().put(download.getPlatform(), download);
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Override
    protected void submitData(List<GameEntity> inputList) {
        if (inputList != null) {
            // Key is the id, then every apk package name, then the index: id "g1" with packages
            // "a.b" and "c.d" at index 3 gives "g1a.bc.d3". Entries are only added here, so keys
            // from earlier lists stay until clearPositions is called.
            for (int i = 0, size = inputList.size(); i < size; i++) {
                GameEntity gameEntity = inputList.get(i);
                String key = gameEntity.getId();
                for (ApkEntity apk : gameEntity.getApk()) {
                    key = key + apk.getPackageName();
                }
                key = key + i;
                positionMap.put(key, i);
            }
        }
        // Keys are recorded before the base class takes the list, so download events arriving
        // afterwards can already find these rows.
        super.submitData(inputList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameKaifuViewHolder) {
            GameEntity gameEntity = dataList.get(position);
            GameKaifuViewHolder gameHolder = (GameKaifuViewHolder) holder;
            gameHolder.getBinding().setGame(dataList.get(position));
            gameHolder.updateKaifuType(gameEntity);
            gameHolder.getBinding().executePendingBindings();
            int paddingTop;
            // The first row gets 16dp top padding and later rows 8dp; every row gets 16dp left and
            // right and 8dp bottom.
            if (position == 0) {
                paddingTop = CommonUtilsKt.dpToPxFromApp(16f);
            } else {
                paddingTop = CommonUtilsKt.dpToPxFromApp(8f);
            }
            int paddingLeft = CommonUtilsKt.dpToPxFromApp(16f);
            int paddingRight = CommonUtilsKt.dpToPxFromApp(16f);
            holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight,
                    CommonUtilsKt.dpToPxFromApp(8f));
            // The label joins the tag name and the current sort label, e.g. a tag named "RPG"
            // sorted by recommendation gives "RPG + 推荐".
            ExposureSource source = new ExposureSource("标签详情", viewModel.getSelectedTag().getName() + " + " + viewModel.getSortLabel());
            List<ExposureSource> mutableList = new ArrayList<>();
            // The event is created with this list, which is then filled with the view model's
            // sources followed by the tag source.
            ExposureEvent exposureEvent = ExposureEvent.createEvent(gameEntity, mutableList);
            mutableList.addAll(viewModel.getExposureSources());
            mutableList.add(source);
            gameEntity.setExposureEvent(exposureEvent);
            // A rebind of the same position stores the new event under that position.
            exposureEvents.append(position, exposureEvent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailActivity.startWithEntityEvent(GameTagAdapter.this.mContext, gameEntity, GameTagAdapter.this.source, exposureEvent);
                }
            });
            // The source path uses a 1-based list position, so position 0 appears as "列表[1]".
            GameDownloadUtils.setupDownloadButton(
                    mContext,
                    gameHolder.getBinding().downloadBtn,
                    gameEntity,
                    position,
                    GameTagAdapter.this,
                    StringUtils.buildString(this.source, "+(标签详情[", viewModel.getSelectedTag().getName(), "]:列表[", String.valueOf(position + 1), "])"),
                    StringUtils.buildString(viewModel.getSelectedTag().getName(), ":", gameEntity.getName()),
                    exposureEvent
            );
            // Refreshes the download button and status text from the game's current entry map.
            GameDownloadUtils.updateItem(
                    mContext,
                    gameEntity,
                    new GameItemViewHolder(gameHolder.getBinding()),
                    true
            );
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.initItemPadding();
            footerHolder.initFooterViewHolder(viewModel, loading, loadFailed, listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets the footer layout.
        if (viewType != 2) {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(view);
        } else {
            GameItemBinding game = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false));
            return new GameKaifuViewHolder(game);
        }
    }

    @Override
    protected boolean areContentsTheSame(GameEntity oldItem, GameEntity newItem) {
        // Two items count as the same content when their ids are equal; a null item compares as a
        // null id.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem == null ? null : oldItem.getId(), newItem == null ? null : newItem.getId());
    }

    /**
     * submitData never removes keys, so callers clear them here before a list whose indexes differ
     * is submitted.
     */
    public final void clearPositions() {
        positionMap.clear();
    }

    /**
     * Returns the live map, so changes made by callers affect the download lookups.
     */
    public final HashMap<String, Integer> getPositionMap() {
        return positionMap;
    }
}
