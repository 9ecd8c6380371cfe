/*
 * Shows a category's games in a RecyclerView with a loading footer after them, and keeps each
 * row's download state in step with download events. submitData files every game under a key made
 * of its id, its apk package names and its list position. notifyItemByDownload and
 * notifyItemAndRemoveDownload search those keys by package name and game id to find the rows to
 * patch and redraw. Binding a game row reads the sort key, exposure title, exposure source and
 * selected category from the shared CategoryViewModel2. From these it builds an exposure event,
 * stored by position for getEventByPosition, and the trace strings passed to the detail page and
 * the download button.
 */
package com.gh.gamecenter.category;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.exposure.EventType;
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
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryGameAdapter extends BaseListAdapter<GameEntity> implements ExposureEventSource {
    /**
     * Exposure events by adapter position, filled in as rows are bound; a position not yet bound
     * gives null from the SparseArray.
     */
    private final SparseArray<ExposureEvent> exposureEvents;
    /**
     * Maps each key built in submitData to that game's list position. Entries are added on every
     * submitData and removed only by clearPositionMap, so keys from earlier lists stay until it is
     * called.
     */
    private final HashMap<String, Integer> positionMap;
    public final String pageTitle;
    private final CategoryViewModel2 viewModel;

    public CategoryGameAdapter(Context context, CategoryViewModel2 mViewModel, String pageTitle) {
        super(context);
        this.viewModel = mViewModel;
        this.pageTitle = pageTitle;
        this.exposureEvents = new SparseArray<>();
        this.positionMap = new HashMap<>();
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {
        return this.exposureEvents.get(position);
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        List<GameEntity> list = this.dataList;
        // One extra slot holds the footer: 5 games give 6 items. A null or empty list shows
        // nothing, not even the footer.
        return list == null || list.isEmpty() ? 0 : 1 + this.dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer (type 101) and every other slot is a game row (type 2); with
        // 6 items, position 5 is the footer.
        return position == getItemCount() + -1 ? 101 : 2;
    }

    /**
     * Undoes notifyItemByDownload: it drops the status's platform entry from the matching game's
     * entry map and redraws that row. A key matches when it contains both the package name and the
     * game id, so one event can refresh several rows.
     */
    public final void notifyItemAndRemoveDownload(EBDownloadStatus status) {
        Iterator<String> it = this.positionMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String packageName = status.getPackageName();
            if (key.contains(packageName)) {
                String gameId = status.getGameId();
                if (key.contains(gameId)) {
                    Integer position = this.positionMap.get(key);
                    if (position != null) {
                        // Keys can outlive the list they came from, so positions past the end of
                        // the current list are skipped.
                        if (this.dataList != null && position.intValue() < this.dataList.size()) {
                            this.dataList.get(position.intValue()).getEntryMap().remove(status.getPlatform());
                            notifyItemChanged(position.intValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the download under its platform in each matching game's entry map and redraws the
     * row, so the next bind of that row sees it through GameDownloadUtils.updateItem.
     */
    public final void notifyItemByDownload(DownloadEntity download) {
        Iterator<String> it = this.positionMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String packageName = download.getPackageName();
            if (key.contains(packageName)) {
                String gameId = download.getGameId();
                if (key.contains(gameId)) {
                    Integer position = this.positionMap.get(key);
                    if (position != null) {
                        if (this.dataList != null && position.intValue() < this.dataList.size()) {
                            this.dataList.get(position.intValue()).getEntryMap().put(download.getPlatform(), download);
                            notifyItemChanged(position.intValue());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean areContentsTheSame(GameEntity oldItem, GameEntity newItem) {
        // Games count as having the same content when their ids are equal, or when both ids are
        // null.
        return Intrinsics.areEqual(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    public final void clearPositionMap() {
        this.positionMap.clear();
    }

    public final HashMap<String, Integer> getPositionMap() {
        return this.positionMap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameKaifuViewHolder) {
            GameEntity gameEntity = this.dataList.get(position);
            GameKaifuViewHolder kaifuHolder = (GameKaifuViewHolder) holder;
            kaifuHolder.getBinding().setGame(gameEntity);
            kaifuHolder.updateKaifuType(gameEntity);
            kaifuHolder.getBinding().executePendingBindings();
            // The first row gets 16dp of top padding and every later row gets 8dp.
            int topPadding = position == 0 ? CommonUtilsKt.dpToPxFromApp(16.0f) : CommonUtilsKt.dpToPxFromApp(8.0f);
            holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16.0f), topPadding, CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(8.0f));
            // Picks one of two sort labels: the first when getSortKey returns the download key,
            // the second otherwise.
            String sortName = Intrinsics.areEqual("download:-1", this.viewModel.getSortKey()) ? "最热" : "最新";
            String exposureTitle = this.viewModel.getExposureTitle();
            String exposureSource = this.viewModel.getExposureSource();
            String categoryName = this.viewModel.getSelectedCategory().getName();
            // A category with no name adds an empty string to the exposure sources and the trace
            // strings.
            String categoryName2 = categoryName != null ? categoryName : "";
            ArrayList datas = new ArrayList();
            datas.add(new ExposureSource(exposureSource, categoryName2));
            datas.add(new ExposureSource("二级分类", categoryName2 + '+' + sortName));
            ExposureEvent exposureEvent = ExposureEvent.Companion.createEvent(gameEntity, datas, null, EventType.EXPOSURE);
            // Stored so that getEventByPosition returns the same event that the click handler and
            // the download button carry.
            this.exposureEvents.put(position, exposureEvent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CategoryGameAdapter adapter = CategoryGameAdapter.this;
                    // The trace string shows the position counting from 1, so the third row reads
                    // 3.
                    GameDetailActivity.startWithEntityEvent(adapter.mContext, gameEntity,
                            StringUtils.buildString(adapter.pageTitle, "+(", exposureTitle, ":列表[", categoryName2, "=", sortName, "=", String.valueOf(position + 1), "])"), exposureEvent);
                }
            });
            GameDownloadUtils.bindDownloadButton(this.mContext, kaifuHolder.getBinding().downloadBtn, gameEntity, position, this, StringUtils.buildString(StringUtils.buildString(this.pageTitle, "+(", exposureTitle, ":列表[", categoryName2, "=", sortName, "=", String.valueOf(position + 1), "])")), StringUtils.buildString(categoryName2, ":", gameEntity.getName()), exposureEvent);
            // Updates the row's download button from the game's entry map, which the notify
            // methods keep current.
            GameDownloadUtils.updateItem(this.mContext, gameEntity, new GameItemViewHolder(kaifuHolder.getBinding()), true);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.initItemPadding();
            // The footer's look follows the adapter's loading, load-failed and list-over flags.
            footerHolder.initFooterViewHolder(this.viewModel, this.loading, this.loadFailed, this.listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Any type other than 2 gets the footer layout, which matches getItemViewType.
        if (viewType != 2) {
            View view = this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            GameItemBinding bind = GameItemBinding.bind(this.mLayoutInflater.inflate(R.layout.game_item, parent, false));
            viewHolder = new GameKaifuViewHolder(bind);
        }
        return viewHolder;
    }

    @Override
    protected void submitData(List<GameEntity> list) {
        // A null list adds no keys but is still handed to the parent.
        if (list != null) {
            int size = list.size();
            for (int position = 0; position < size; position++) {
                GameEntity game = list.get(position);
                // key: game id followed by all apk package names and the list position
                String id = game.getId();
                for (ApkEntity apk : game.getApk()) {
                    id = id + apk.getPackageName();
                }
                // The position is added to the key so the same game at two positions gets two
                // keys; game id g1 with packages a and b at position 3 gives the key g1ab3.
                this.positionMap.put(id + position, Integer.valueOf(position));
            }
        }
        super.submitData(list);
    }
}
