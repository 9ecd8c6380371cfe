/*
 * Loads game server listings page by page and shows them in a RecyclerView grouped under time
 * header rows, with a loading/retry footer as the last row. requestData fetches a page off the
 * main thread and delivers it on the main thread. The response is rewritten in place by inserting
 * synthetic header entities, appended to gameList, and followed by a rebuild of the
 * package-to-position index; then the page number advances. Footer state comes from the
 * loadFinished, loadFailed and noMoreData flags, which requestData and the footer tap update. Each
 * bound game row stores an exposure event under its position, and clicks and download buttons look
 * it up by adapter position. Expanding a row splices its remaining server entries in after it and
 * rebuilds the index.
 */
package com.gh.gamecenter.servers;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.EventType;
import com.gh.common.exposure.IExposable;
import com.gh.common.filter.RegionSettingHelper;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.DownloadItemUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.StringUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.common.view.DrawableView;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameTestViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

public class GameServersContentAdapter extends BaseRecyclerAdapter implements IExposable {

    /**
     * Called when the footer is tapped while the adapter is not in the failed state; it must be
     * non-null in that case.
     */
    interface FooterCallback {
        void onClick();
    }

    /**
     * Keyed by adapter position; onBindViewHolder overwrites the entry each time a game row is
     * bound at that position.
     */
    private SparseArray<ExposureEvent> exposureEvents = new SparseArray<>();

    /**
     * Package name to gameList indices; replaced wholesale by buildPackageIndex after every page
     * load and every expansion.
     */
    private ArrayMap<String, ArrayList<Integer>> packageIndexMap;
    /**
     * Holds real games and synthetic header entities together, so an adapter position is the list
     * index and the footer sits at index gameList.size().
     */
    private List<GameEntity> gameList;
    /**
     * Set once a processed page, header rows included, has fewer than 20 entries.
     */
    private boolean noMoreData;
    /**
     * Set only when a request fails after at least one row is already shown; cleared by the footer
     * tap that retries.
     */
    private boolean loadFailed;
    /**
     * False while a request is in flight; the footer shows its loading state from the negation of
     * this flag.
     */
    private boolean loadFinished;
    private OnRequestCallBackListener requestCallback;
    private String day, tabType, hour, tag;
    /**
     * Starts at 1 and advances only after a successful response, so a failed page is requested
     * again with the same number.
     */
    private int page;
    private String exposureSource;
    private FooterCallback footerCallback;

    public GameServersContentAdapter(Context context,
                              OnRequestCallBackListener requestCallback,
                              FooterCallback footerCallback,
                              String exposureSource,
                              String tabType,
                              String day,
                              String hour,
                              String tag) {
        super(context);
        this.day = day;
        this.hour = hour;
        this.tabType = tabType;
        this.tag = tag;
        this.page = 1;
        this.exposureSource = exposureSource;

        this.requestCallback = requestCallback;
        this.packageIndexMap = new ArrayMap<>();
        this.gameList = new ArrayList<>();
        this.footerCallback = footerCallback;

        // Loading starts as soon as the adapter is built, so requestCallback must already be
        // usable here.
        requestData();
    }

    public void requestData() {
        loadFinished = false;
        // Refreshes the last row, the footer, so it switches to its loading state before the
        // request goes out.
        notifyItemChanged(getItemCount() - 1);

        // The four filters become one query value that is sent together with the page number.
        final String serverEntrance = UrlFilterUtils.joinKeyValuePairs("day", day, "hour", hour, "type", tabType, "tag", tag);
        RetrofitManager.getInstance(mContext)
                .getSensitiveApi()
                .getGameServers(serverEntrance, page)
                .map(RegionSettingHelper.filterGameFunction)
                .map(ApkActiveUtils.activeListFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> list) {
                        processServerList(list);
                    }

                    // An error on the very first load goes to the screen-level callback; later
                    // errors only turn the footer into a retry row.
                    @Override
                    public void onFailure(HttpException error) {
                        super.onFailure(error);
                        loadFinished = true;
                        if (gameList.size() == 0) {
                            requestCallback.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }

                    // Walks the page and inserts header entities into it in place; every insertion
                    // bumps i so the loop resumes on the same game rather than the new header.
                    // Example on a first page [A fixed-top, B t=100, C t=100, D t=200]: the hot
                    // hint goes in before A, and A's time becomes 0. Because A's time differs from
                    // B's, header 100 goes in before B. Because C differs from D, header 200 goes
                    // in before D, giving [hint, A, 100, B, C, 200, D].
                    public void processServerList(List<GameEntity> list) {
                        for (int i = 0; i < list.size(); i++) {
                            GameEntity entity = list.get(i);
                            // Download entries are looked up by game name and attached before
                            // inactive apks are removed.
                            entity.setEntryMap(DownloadManager.getInstance(mContext).getDownloadGroup(entity.getName()));
                            ApkActiveUtils.removeInactiveApk(entity);

                            // 适配配置启动弹窗信息
                            if (exposureSource.contains("(启动弹窗)")
                                    && CommonUtilsKt.countOccurrences(exposureSource, "+") <= 1) {
                                entity.setWelcomeDialogInfoIfAvailable();
                            }

                            GameEntity hotHintEntity = null;
                            // 第一条固定在首页（热门开服）测试类型
                            if (i == 0 && gameList.size() == 0 && entity.getFixedTop()) {
                                hotHintEntity = new GameEntity();
                                hotHintEntity.setFixedTopHint(true);
                                hotHintEntity.setFixedTop(true);
                                list.add(i, hotHintEntity);
                                i++;
                            }
                            // Fixed-top games are forced to time 0 so they group together; binding
                            // later treats time 0 as the hot-server source.
                            if (entity.getFixedTop()) {
                                // 第二条固定在首页（热门开服）条目
                                if (entity.getServerEntity() == null) {
                                    ServerCalendarEntity serverEntity = new ServerCalendarEntity();
                                    serverEntity.setTime(0);
                                    entity.setServerEntity(serverEntity);
                                }
                                entity.getServerEntity().setTime(0);
                            }
                            // The first game of a page needs a header unless it continues the
                            // group that ended the previous page. On the first page a header is
                            // added whenever the game has a server entity. On later pages one is
                            // added only when the time differs from the last loaded row's.
                            if (i == 0) {
                                if (gameList.size() == 0) {
                                    if (entity.getServerEntity() != null) {
                                        GameEntity temp = new GameEntity();
                                        temp.setKaifuTimeHint(entity.getServerEntity().getTime());
                                        list.add(i, temp);
                                        i++;
                                    }
                                } else {
                                    ServerCalendarEntity lastEntity = gameList.get(gameList.size() - 1).getServerEntity();
                                    ServerCalendarEntity item = entity.getServerEntity();
                                    // This continue also skips the neighbour check further down
                                    // for this row, so nothing is inserted between it and the next
                                    // row in this pass.
                                    if (lastEntity == null || item == null) {
                                        continue;
                                    }
                                    long lastTime = lastEntity.getTime();
                                    long nextTime = item.getTime();
                                    // Example: the previous page ended at time 200. A first game
                                    // at 200 continues that group with no header, while one at 300
                                    // gets header 300 inserted before it.
                                    if (lastTime != nextTime) {
                                        GameEntity insert = new GameEntity();
                                        insert.setKaifuTimeHint(nextTime);
                                        list.add(i, insert);
                                        i++;
                                    }
                                }
                            }

                            // Compares each row with the next one on the same page and inserts a
                            // header between them when their times differ. The page's last row has
                            // no next row here; the next page's i == 0 check handles that
                            // boundary.
                            if (i < list.size() - 1) {
                                // The hot hint takes the time of the fixed-top game that follows
                                // it, which is 0 after the reset above.
                                if (hotHintEntity != null && hotHintEntity.getKaifuTimeHint() == null) {
                                    hotHintEntity.setKaifuTimeHint(entity.getServerEntity().getTime());
                                }
                                ServerCalendarEntity entityTime = entity.getServerEntity();
                                ServerCalendarEntity nextEntityTime = list.get(i + 1).getServerEntity();
                                if (entityTime != null && nextEntityTime != null) {
                                    long entityTimeStamp = entityTime.getTime();
                                    long nextEntityTimeStamp = nextEntityTime.getTime();
                                    if (entityTimeStamp != nextEntityTimeStamp) {
                                        GameEntity temp = new GameEntity();
                                        temp.setKaifuTimeHint(nextEntityTimeStamp);
                                        list.add(i + 1, temp);
                                        i++;
                                    }
                                }
                            }
                        }

                        gameList.addAll(list);
                        // The inserted range starts at the old size: with 25 rows already shown
                        // and 22 added, positions 25 to 46 are announced.
                        notifyItemRangeInserted(gameList.size() - list.size(), list.size());
                        // The count includes inserted headers, so a page of 18 games plus 3
                        // headers (21 rows) does not end paging.
                        if (list.size() < 20) {
                            requestCallback.loadOver(null);
                            noMoreData = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                        // The index covers the whole list, not just the new page, because header
                        // insertion and expansions shift positions.
                        buildPackageIndex();

                        // loadEmpty fires only if nothing at all has been loaded, e.g. an empty
                        // first page.
                        if (gameList.size() == 0) {
                            requestCallback.loadEmpty();
                        } else {
                            requestCallback.loadDone();
                        }
                        page++;
                        loadFinished = true;
                    }
                });
    }

    /**
     * Maps each package name to the gameList positions of the games that ship it, so download
     * progress can refresh the right rows. Each call clears the map and rebuilds it from the whole
     * list.
     */
    private void buildPackageIndex() {
        packageIndexMap.clear();
        for (int j = 0, size = gameList.size(); j < size; j++) {
            GameEntity entity = gameList.get(j);
            // getApk() is called on every row, synthetic headers included, so it must never return
            // null; rows with no apk are not indexed.
            if (entity.getApk().size() == 0) {
                continue;
            }
            // 一个游戏下可能会有1个以上的apk
            for (ApkEntity apk : entity.getApk()) {
                ArrayList<Integer> indexList = packageIndexMap.get(apk.getPackageName());
                if (indexList == null) {
                    indexList = new ArrayList<>();
                    packageIndexMap.put(apk.getPackageName(), indexList);
                }
                // A package shipped by several games maps to several positions, e.g. rows 3 and 9
                // both give the list [3, 9].
                indexList.add(j);
            }
        }
    }

    /**
     * The footer is type 2, at position gameList.size(). A row with a non-zero time hint, or a row
     * that is the hot hint, is a header (type 0). Everything else is a game row (type 1),
     * including a header entity whose time hint is 0 without the hot flag.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后加个一个加载更多的footer view
        if (gameList.size() == position) {
            return 2;
        }
        GameEntity entity = gameList.get(position);
        if ((entity.getKaifuTimeHint() != null && entity.getKaifuTimeHint() != 0) || entity.getFixedTopHint()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates the footer, type 0 the time header, and anything else the game row.
        if (viewType == 2) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        } else {
            if (viewType == 0) {
                return new GameServerTimeViewHolder(mLayoutInflater.inflate(R.layout.kaifu_item_time, parent, false));
            } else {
                return new GameTestViewHolder(mLayoutInflater.inflate(R.layout.game_test_item, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameTestViewHolder) {
            final GameEntity entity = gameList.get(position);
            // Only a server time of 0, which processServerList gives to fixed-top games, marks the
            // exposure source as the hot list.
            String source = (entity.getServerEntity() != null) && (entity.getServerEntity().getTime() == 0)
                    ? "热门开服" : "";
            ArrayList<ExposureSource> sourceList = new ArrayList<>();
            sourceList.add(new ExposureSource("开服表", ""));
            sourceList.add(new ExposureSource(tabType, source));
            ExposureEvent exposureEvent = ExposureEvent.Companion.createEvent(entity, sourceList, null, EventType.EXPOSURE);
            exposureEvents.put(position, exposureEvent);

            final GameTestViewHolder vh = (GameTestViewHolder) holder;
            List<GameEntity> serverRemaining = entity.getServerRemaining();
            if (serverRemaining != null) {
                vh.extendContainer.setVisibility(View.VISIBLE);
                vh.extendContent.setText("展开剩余" + serverRemaining.size() + "条开服信息");
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after rows are inserted above.
                vh.extendContent.setOnClickListener(v -> onExtendClick(entity, vh.getAdapterPosition(), v));
            } else {
                vh.extendContainer.setVisibility(View.GONE);
            }

            // Padding depends on the neighbours: a row right under a header gets a smaller top,
            // and a row right above one gets a larger bottom. For the last game row, position + 1
            // is the footer (type 2), so the middle padding applies.
            if (position != 0 && getItemViewType(position - 1) == 0) {
                // Time上一项
                vh.contentContainer.setPadding(DisplayUtils.dip2px(11), DisplayUtils.dip2px(4), DisplayUtils.dip2px(18), DisplayUtils.dip2px(8));
            } else if (getItemViewType(position + 1) == 0) {
                // Time下一项
                vh.contentContainer.setPadding(DisplayUtils.dip2px(11), DisplayUtils.dip2px(8), DisplayUtils.dip2px(18), DisplayUtils.dip2px(16));
            } else {
                // Time中间
                vh.contentContainer.setPadding(DisplayUtils.dip2px(11), DisplayUtils.dip2px(8), DisplayUtils.dip2px(18), DisplayUtils.dip2px(8));
            }

            bindGameTest(entity, vh);
        } else if (holder instanceof GameServerTimeViewHolder) {
            GameEntity entity = gameList.get(position);
            if (entity.getFixedTopHint()) {
                ((GameServerTimeViewHolder) holder).header.setImageResource(R.drawable.ic_kaifu_hot);
                ((GameServerTimeViewHolder) holder).time.setText("热门开服");
            } else {
                // Time hints are in seconds and are multiplied by 1000 for the formatter; the
                // CHINA locale gives localized weekday names.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd (EEEE) HH:mm", Locale.CHINA);
                ((GameServerTimeViewHolder) holder).header.setImageResource(R.drawable.kaifu_time_icon);
                ((GameServerTimeViewHolder) holder).time.setText(format.format(entity.getKaifuTimeHint() * 1000));
            }
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    private void onExtendClick(@NonNull GameEntity entity, int position, View v) {
        // NO_POSITION comes back when the holder is no longer tied to an adapter position;
        // expanding then would insert at a wrong index.
        if (position == RecyclerView.NO_POSITION) return;
        expandRemaining(entity, position);
        // Rebinding the row hides its expand bar, because expandRemaining has cleared
        // serverRemaining.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer either, so the screen-level callbacks handle the empty and
        // error states.
        if (gameList.size() == 0) {
            return 0;
        } else {
            return gameList.size() + 1;
        }
    }

    void bindGameTest(@NonNull final GameEntity entity, @NonNull final GameTestViewHolder vh) {
        vh.titleView.setText(entity.getName());

        BindingAdapters.setGameIcon(vh.iconView, entity);
        if (entity.getServerEntity() == null) {
            vh.gameTestTime.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(entity.getServerEntity().getRemark())) {
            vh.gameTestTime.setVisibility(View.VISIBLE);
            vh.gameTestTime.setText(entity.getServerEntity().getRemark());
            vh.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_orange));
        } else {
            vh.gameTestTime.setVisibility(View.GONE);
        }

        // 固定在热门开服条目
        if ((entity.getFixedTop())) {
            vh.gameTestType.setVisibility(View.VISIBLE);
            vh.gameTestType.setText("今日开服");
            vh.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_yellow));
        } else {
            // Non-fixed-top games may lack a server entity here.
            String serverType = entity.getServerEntity() == null ? null : entity.getServerEntity().getType();
            if (TextUtils.isEmpty(serverType)) {
                vh.gameTestType.setVisibility(View.GONE);
            } else if (!"不删档内测".equals(serverType) && !"删档内测".equals(serverType) && !"公测".equals(serverType)
                    && !TextUtils.isEmpty(entity.getServerEntity().getNote())) {
                vh.gameTestType.setText(entity.getServerEntity().getNote());
                vh.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_yellow));
                vh.gameTestType.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entity.getServerEntity().getNote())) {
                String noteText = "公测".equals(serverType) ?
                        (entity.getServerEntity().getType() + "：" + entity.getServerEntity().getNote()) : entity.getServerEntity().getNote();
                vh.gameTestType.setText(noteText);
                vh.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_yellow));
                vh.gameTestType.setVisibility(View.VISIBLE);
            } else {
                vh.gameTestType.setVisibility(View.GONE);
            }
        }

        if (entity.getApk().isEmpty()) {
            vh.tagView.setText(entity.getBrief());
        } else {
            // The first apk's size and the brief are joined with two spaces.
            final String text = String.format("%s  %s", entity.getApk().get(0).getSize(),
                    entity.getBrief());
            vh.tagView.setText(text);
        }

        // The download source appends the row position to the screen source, e.g. position 3 adds
        // "+(开服表[3])". The exposure event is the one stored for that position during binding.
        DownloadItemUtils.setOnClickListener(mContext,
                vh.subtitleView,
                entity,
                vh.getAdapterPosition(),
                this,
                StringUtils.combineString(exposureSource, "+(开服表[", String.valueOf(vh.getAdapterPosition()), "])"),
                StringUtils.combineString("开服表:", entity.getName()),
                exposureEvents.get(vh.getAdapterPosition()));

        // Refreshes the download button and progress from the entity's current download entries.
        DownloadItemUtils.updateItem(mContext, entity, vh, true);

        // Both listeners open the detail page with the same position-based source and exposure
        // event.
        if (entity.getFixedTop()) {
            vh.itemView.setOnClickListener(v -> onFixedTopClick(entity, vh, v));
        } else {
            vh.itemView.setOnClickListener(v -> onItemClick(entity, vh, v));
        }
    }

    private void onFixedTopClick(@NonNull GameEntity entity, GameTestViewHolder vh, View v) {
        // 热门开服条目，跳转详情
        GameDetailActivity.startGameDetailActivity(mContext, entity,
                StringUtils.combineString(exposureSource, "+(开服表[", String.valueOf(vh.getAdapterPosition()), "])"),
                exposureEvents.get(vh.getAdapterPosition()));
    }

    private void onItemClick(@NonNull GameEntity entity, GameTestViewHolder vh, View v) {
        // 其他条目，跳转详情
        GameDetailActivity.startGameDetailActivity(mContext, entity,
                StringUtils.combineString(exposureSource, "+(开服表[", String.valueOf(vh.getAdapterPosition()), "])"),
                exposureEvents.get(vh.getAdapterPosition()));
    }

    /**
     * Moves a game's remaining server entries into the list right after it. Example: parent at 5
     * with 3 entries inserts them at 6 to 8 and shifts later rows by 3.
     */
    private void expandRemaining(@NonNull GameEntity entity, int position) {
        final List<GameEntity> serverRemaining = entity.getServerRemaining();
        if (serverRemaining == null) return;
        ArrayMap<String, DownloadEntity> entryMap = entity.getEntryMap();
        // Children share the parent's download entries only when the parent has some; entryMap
        // must be non-null here.
        if (entryMap.size() > 0) {
            for (GameEntity childEntity : serverRemaining) {
                childEntity.setEntryMap(entryMap);
            }
        }
        gameList.addAll(position + 1, serverRemaining);
        // Clearing the remaining list means a second expand of the same game does nothing.
        entity.setServerRemaining(null);
        // Rebuilt because every row after the insertion point moved.
        buildPackageIndex();
        notifyItemRangeInserted(position + 1, serverRemaining.size());
    }

    private void bindFooter(@NonNull FooterViewHolder holder) {
        // While a request is running, loadFinished is false, so the footer shows loading.
        holder.initFooterViewHolder(!loadFinished, loadFailed, noMoreData, R.string.ask_recommend_loadover_hint);
        holder.itemView.setOnClickListener(this::onFooterClick);
    }

    private void onFooterClick(View v) {
        // A failed state retries the same page; any other state hands the tap to footerCallback.
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            requestData();
        } else {
            this.footerCallback.onClick();
        }
    }

    public boolean getLoadFinished() {
        return loadFinished;
    }

    public boolean getNoMoreData() {
        return noMoreData;
    }

    public List<GameEntity> getGameList() {
        // Returns the live list with its header rows, not a copy; changes made through it bypass
        // adapter notifications.
        return gameList;
    }

    public ArrayMap<String, ArrayList<Integer>> getPackageIndexMap() {
        return packageIndexMap;
    }

    @Override
    public ExposureEvent getExposureEvent2(int index) {
        // Positions never bound as a game row, such as headers and the footer, yield null.
        return exposureEvents.get(index);
    }

    @Nullable
    @Override
    public List<ExposureEvent> getExposureEvents(int index) {
        // This adapter exposes one event per position through getExposureEvent2 only.
        return null;
    }
}
