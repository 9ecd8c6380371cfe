/*
 * Shows a catalog's game list in a RecyclerView, with one game row per entry and a trailing footer
 * row for load status. submitData records each game's position in positionMap under a key built
 * from its id, its APK package names and the position, so that download callbacks can find and
 * refresh the matching rows by substring match. Each bind reads the view model's keyword,
 * sub-catalog, sort and size filter to build exposure sources and a tracking label. The bind also
 * stores an exposure event per position for getEventByPosition and wires the click, download
 * button and game status.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.exposure.EventType;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TagViewUtils;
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
import java.util.Objects;

public final class CatalogAdapter extends BaseListAdapter<GameEntity> implements ExposureEventSource {

    private final CatalogGameListViewModel viewModel;
    private final ExposureSource exposureSource;
    /**
     * Holds one exposure event per adapter position; each bind of a game row replaces the entry
     * for that position.
     */
    private final SparseArray<ExposureEvent> exposureEvents = new SparseArray<>();
    /**
     * Maps each key built in submitData to its list position; entries build up across submits
     * until clearPositions empties the map.
     */
    private final HashMap<String, Integer> positionMap = new HashMap<>();

    public final String entrance;

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        // Only single events per position are exposed; the list form always yields null here.
        return null;
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {

        return exposureEvents.get(position);
    }

    public CatalogAdapter(Context context, final ExposureSource mBaseExposureSource, CatalogGameListViewModel viewModel, String entrance) {
        super(context);
        this.exposureSource = mBaseExposureSource;
        this.viewModel = viewModel;
        this.entrance = entrance;
    }

    @Override
    public int getItemCount() {
        // An empty or null list reports zero items, so the footer is not shown on its own.
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        return dataList.size() + 1;
    }

    /**
     * The last slot is always the footer: with 3 games the count is 4, so position 3 gets type 101
     * and positions 0 to 2 get type 2.
     */
    @Override
    public int getItemViewType(int position) {
        // 101 为底部加载项，2 为游戏项
        return position == getItemCount() - 1 ? 101 : 2;
    }

    /**
     * Matches keys containing both the package name and the game id, drops that platform's
     * download entry from the game and rebinds the row.
     */
    public void notifyItemAndRemoveDownload(EBDownloadStatus downloadStatus) {
        for (String key : positionMap.keySet()) {
            if (key.contains(downloadStatus.getPackageName()) && key.contains(downloadStatus.getGameId())) {
                Integer position = positionMap.get(key);
                if (position != null && dataList != null && position < dataList.size()) {
                    dataList.get(position).getEntryMap().remove(downloadStatus.getPlatform());
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * The null checks come first because String.contains throws on a null argument; a match stores
     * the download under its platform and rebinds the row.
     */
    public void notifyItemByDownload(DownloadEntity downloadEntity) {
        for (String key : positionMap.keySet()) {
            if (downloadEntity.getPackageName() != null &&
                    downloadEntity.getGameId() != null &&
                    key.contains(downloadEntity.getPackageName()) &&
                    key.contains(downloadEntity.getGameId())) {

                Integer position = positionMap.get(key);

                if (position != null && dataList != null && position < dataList.size()) {

                    dataList.get(position).getEntryMap().put(downloadEntity.getPlatform(), downloadEntity);
                    notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    protected void submitData(List<GameEntity> data) {

        if (data != null) {
            // Keys are registered before the list is handed to the superclass.
            for (int position = 0, size = data.size(); position < size; position++) {
                GameEntity game = data.get(position);
                // Example: a game with id "g1" and APKs "a.b" and "c.d" at position 3 gets the key
                // "g1a.bc.d3".
                String packageName = game.getId();
                for (ApkEntity apk : game.getApk()) {
                    packageName += apk.getPackageName();
                }
                // Appending the position keeps keys distinct when the same game appears at two
                // positions.
                positionMap.put(packageName + position, position);
            }
        }

        super.submitData(data);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameKaifuViewHolder) {
            // The first row gets 16dp of top padding and every other row 8dp, while the sides stay
            // at 16dp and the bottom at 8dp.
            int top = position == 0 ? CommonUtilsKt.dpToPxFromApp(16) : CommonUtilsKt.dpToPxFromApp(8);
            holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16), top, CommonUtilsKt.dpToPxFromApp(16), CommonUtilsKt.dpToPxFromApp(8));

            final GameEntity gameEntity = dataList.get(position);
            ((GameKaifuViewHolder) holder).getBinding().setGame(gameEntity);

            ((GameKaifuViewHolder) holder).updateKaifuType(gameEntity);
            ((GameKaifuViewHolder) holder).getBinding().setShowDivider(true);
            ((GameKaifuViewHolder) holder).getBinding().executePendingBindings();
            TagViewUtils.fillTagsDefaultMargin(mContext, ((GameKaifuViewHolder) holder).getBinding().tagContainerView, gameEntity.getTagStyle());

            // The filter values are read at bind time, so the click and download labels reflect
            // the filters that were active when the row was bound.
            final String sortType = viewModel.getSortType().getValue();
            final String sizeText = viewModel.getSizeFilter().getText();

            final String keyword = viewModel.getKeyword();
            final String subCatalogName = viewModel.getSubCatalog().getName();

            List<ExposureSource> exposureSources = new ArrayList<>();
            exposureSources.add(exposureSource);
            exposureSources.add(new ExposureSource(keyword, ""));
            // The third source combines sub-catalog, sort type and size text, joined by "+".
            exposureSources.add(new ExposureSource("二级分类详情", subCatalogName + "+" + sortType + "+" + sizeText));

            final ExposureEvent exposureEvent = ExposureEvent.createEvent(gameEntity, exposureSources, null, EventType.EXPOSURE);
            // The event is kept so the scroll listener can fetch it by position through
            // getEventByPosition.
            exposureEvents.put(position, exposureEvent);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label uses a 1-based index. Example: entrance "E", keyword "K",
                    // sub-catalog "S", sort "hot" at position 0 give "E+(K:列表[S=hot=1])".
                    GameDetailActivity.startWithEntityEvent(mContext, gameEntity, StringUtils.concat(entrance,
                            "+(", keyword, ":列表[", subCatalogName, "=", sortType, "=", String.valueOf(position + 1), "])"), exposureEvent);
                }
            });

            GameDownloadUtils.bindDownloadButton(mContext, ((GameKaifuViewHolder) holder).getBinding().downloadBtn, gameEntity, position, this,
                    StringUtils.concat(StringUtils.concat(entrance, "+(", keyword, ":列表[", subCatalogName, "=", sortType, "=", String.valueOf(position + 1), "])")),
                    StringUtils.concat(subCatalogName, ":", gameEntity.getName()), exposureEvent);

            // Wraps the same binding in a GameItemViewHolder so the shared status helper can fill
            // it.
            GameDownloadUtils.bindGameStatus(mContext, gameEntity, new GameItemViewHolder(((GameKaifuViewHolder) holder).getBinding()), true, "star&brief");

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewholder = (FooterViewHolder) holder;
            footerViewholder.initItemPadding();
            // The footer shows loading, failure or end-of-list from the adapter's state flags.
            footerViewholder.initFooterViewHolder(viewModel, loading, loadFailed, listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only type 2 produces a game row; any other type inflates the footer.
        if (type == 2) {
            GameItemBinding itemBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.game_item, parent, false);
            return new GameKaifuViewHolder(itemBinding);

        } else {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    @Override
    protected boolean areItemsTheSame(GameEntity oldItem, GameEntity newItem) {
        // Rows count as the same item when their ids match; a null item counts as having a null
        // id.
        return Objects.equals(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    /**
     * Empties the key-to-position map so keys from an earlier list stop matching download events.
     */
    public void clearPositions() {
        positionMap.clear();
    }

    public HashMap<String, Integer> getPositionMap() {
        return positionMap;
    }
}
