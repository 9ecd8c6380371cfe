/*
 * Feeds a RecyclerView with a paged list of game server or test openings, with time header rows
 * between them and a footer row at the end. loadData requests page mPage, filtered by day, hour,
 * type and tag, and numbers each game. It then inserts header entries into the returned list
 * wherever the opening time changes and appends the result to mEntities. getItemViewType reads
 * those entries to choose a header (0), game (1) or footer (2) row. onBindViewHolder stores an
 * exposure event for each position before bindGameItem reads it for clicks and downloads.
 * mPackagePositions maps package names to row positions and is rebuilt after every insertion.
 */
package com.gh.gamecenter.servers;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.LoadCallback;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.exposure.EventType;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.filter.RegionFilter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.ResponseMapper;
import com.gh.common.util.StringUtils;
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
import com.fenvifen.download.DownloadEntity;

import androidx.collection.ArrayMap;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

public class GameServerAdapter extends BaseRecyclerAdapter implements ExposureEventSource {

    private final String mDayType;

    /**
     * Rows in display order: games plus the inserted header entries. The footer is not stored
     * here; getItemCount adds it.
     */
    public List<GameEntity> mEntities;

    public String mEntrance;
    private final List<ExposureSource> mExposureSources;
    private final String mHour;

    public LoadCallback mLoadCallback;

    /**
     * Set when a later page fails while rows already exist, so the footer offers a retry instead
     * of the whole list showing an error.
     */
    public boolean mLoadFailed;

    /**
     * False while a request is in flight; the footer shows loading while this is false.
     */
    public boolean mLoadFinished;

    /**
     * Set once a page returns fewer than 20 items, so the footer switches to its end-of-list text.
     */
    public boolean mNoMoreData;

    /**
     * Next page to request. It starts at 1 and only advances after a successful response, so a
     * retry asks for the same page again.
     */
    public int mPage;

    /**
     * Maps each package name to every mEntities index whose game lists an APK with that package.
     * It goes stale after any insertion until rebuildPackageIndex runs.
     */
    private ArrayMap<String, ArrayList<Integer>> mPackagePositions;

    private OnRetryListener mRetryListener;

    /**
     * Running counter shared by every page in loadData; onFailure sets it back to 0.
     */
    public int mSequence = 0;
    private final String mServerType;
    private final String mTag;
    /**
     * Exposure events keyed by adapter position, written in onBindViewHolder and read by the click
     * and download handlers in bindGameItem.
     */
    private SparseArray<ExposureEvent> mExposureEvents = new SparseArray<>();

    interface OnRetryListener {
        void onRetry();
    }

    public GameServerAdapter(Context context, LoadCallback loadCallback, OnRetryListener onRetryListener, List<ExposureSource> list, String entrance, String serverType, String dayType, String hour, String tag) {
        super(context);
        this.mDayType = dayType;
        this.mHour = hour;
        this.mServerType = serverType;
        this.mTag = tag;
        this.mPage = 1;
        this.mEntrance = entrance;
        this.mLoadCallback = loadCallback;
        this.mPackagePositions = new ArrayMap<>();
        this.mEntities = new ArrayList();
        this.mRetryListener = onRetryListener;
        this.mExposureSources = list;
        // Runs only after every field is assigned, because the response handler reads mEntities,
        // mContext and mEntrance.
        loadData();
    }

    /**
     * Builds the exposure title from day, type, hour and tag. For example, type "开服", day "today",
     * hour "10" and tag "a-b" give "今日开服10时+a+b". Any other type with day "after" gives "后续开测+"
     * followed by the type, or by "全部" when the type is "开测".
     */
    private String buildTitle() {
        StringBuilder title = new StringBuilder();
        if ("开服".equals(this.mServerType)) {
            if ("today".equals(this.mDayType)) {
                title.append("今日");
                title.append(this.mServerType);
            } else if ("after".equals(this.mDayType)) {
                title.append("后续");
                title.append(this.mServerType);
            } else if ("tomorrow".equals(this.mDayType)) {
                title.append("明日");
                title.append(this.mServerType);
            } else {
                title.append("全部");
                title.append(this.mServerType);
            }
            if (this.mHour != null) {
                title.append(this.mHour);
                title.append("时");
            }
            if (this.mTag != null) {
                title.append("+");
                // Each hyphen in the tag becomes a plus, so "a-b" is appended as "+a+b".
                title.append(this.mTag.replace("-", "+"));
            }
        } else {
            if ("today".equals(this.mDayType)) {
                title.append("今日开测");
            } else if ("after".equals(this.mDayType)) {
                title.append("后续开测");
            } else if ("tomorrow".equals(this.mDayType)) {
                title.append("明日开测");
            } else {
                title.append("全部开测");
            }
            title.append("+");
            if ("开测".equals(this.mServerType)) {
                title.append("全部");
            } else {
                title.append(this.mServerType);
            }
        }
        return title.toString();
    }

    private void onExtendClick(GameEntity gameEntity, int position, View view) {
        // The holder may already be detached when the click arrives; NO_POSITION means there is no
        // row to expand.
        if (position == RecyclerView.NO_POSITION) return;
        expandServerRemaining(gameEntity, position);
        // Rebinds the parent row, whose server remaining list is now null, so its expand control
        // is hidden.
        notifyItemChanged(position);
    }

    private void onFixedTopClick(GameEntity gameEntity, GameTestViewHolder gameTestViewHolder, View view) {
        // The entrance records the clicked row's current position, for example "+(开服表[3])", and
        // passes along the event stored for that position.
        GameDetailActivity.startWithEntityEvent(this.mContext, gameEntity, StringUtils.buildString(this.mEntrance, "+(开服表[", String.valueOf(gameTestViewHolder.getAdapterPosition()), "])"), this.mExposureEvents.get(gameTestViewHolder.getAdapterPosition()));
    }

    private void onItemClick(GameEntity gameEntity, GameTestViewHolder gameTestViewHolder, View view) {
        GameDetailActivity.startWithEntityEvent(this.mContext, gameEntity, StringUtils.buildString(this.mEntrance, "+(开服表[", String.valueOf(gameTestViewHolder.getAdapterPosition()), "])"), this.mExposureEvents.get(gameTestViewHolder.getAdapterPosition()));
    }

    private void onRetryClick(View view) {
        // A failed page load is retried here with the same mPage. Otherwise the list was never
        // loaded, so the owner handles the retry.
        if (this.mLoadFailed) {
            this.mLoadFailed = false;
            // Redraws the footer so it leaves the failed state before the request starts.
            notifyItemChanged(getItemCount() - 1);
            loadData();
        } else {
            this.mRetryListener.onRetry();
        }
    }

    private void bindFooter(FooterViewHolder footerViewHolder) {
        // The first argument is true while loading; the footer also gets the failure flag, the
        // end-of-data flag and this retry handler.
        footerViewHolder.initFooterViewHolder(!this.mLoadFinished, this.mLoadFailed, this.mNoMoreData, R.string.load_over_with_click_hint, view -> onRetryClick(view));
    }

    /**
     * Fills one game row: name and icon, a remark line, a type tag, a size-and-brief line, the
     * download button and the click target.
     */
    void bindGameItem(GameEntity gameEntity, GameTestViewHolder gameTestViewHolder) {
        gameTestViewHolder.titleView.setText(gameEntity.getName());
        BindingAdapters.setGameIcon(gameTestViewHolder.iconView, gameEntity);
        // Hides the remark line when there is no server entity or its remark is empty.
        if (gameEntity.getServerEntity() == null || TextUtils.isEmpty(gameEntity.getServerEntity().getRemark())) {
            gameTestViewHolder.gameTestTime.setVisibility(View.GONE);
        } else {
            gameTestViewHolder.gameTestTime.setVisibility(View.VISIBLE);
            gameTestViewHolder.gameTestTime.setText(gameEntity.getServerEntity().getRemark());
            gameTestViewHolder.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_orange));
        }
        // Pinned games always get a fixed tag text and ignore the server type and note.
        if (gameEntity.getFixedTop()) {
            gameTestViewHolder.gameTestType.setVisibility(View.VISIBLE);
            gameTestViewHolder.gameTestType.setText("今日开服");
            gameTestViewHolder.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_yellow));
        } else {
            // Non-pinned items may lack a server entity here.
            String type = gameEntity.getServerEntity() == null ? null : gameEntity.getServerEntity().getType();
            if (TextUtils.isEmpty(type)) {
                gameTestViewHolder.gameTestType.setVisibility(View.GONE);
            } else if (!"不删档内测".equals(type) && !"删档内测".equals(type) && !"公测".equals(type) && !TextUtils.isEmpty(gameEntity.getServerEntity().getNote())) {
                gameTestViewHolder.gameTestType.setText(gameEntity.getServerEntity().getNote());
                gameTestViewHolder.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_yellow));
                gameTestViewHolder.gameTestType.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(gameEntity.getServerEntity().getNote())) {
                String string = "公测".equals(type) ? gameEntity.getServerEntity().getType() + "：" + gameEntity.getServerEntity().getNote() : gameEntity.getServerEntity().getNote();
                gameTestViewHolder.gameTestType.setText(string);
                gameTestViewHolder.gameTestType.setBackground(DrawableView.getServerDrawableBySource(R.color.tag_yellow));
                gameTestViewHolder.gameTestType.setVisibility(View.VISIBLE);
            } else {
                gameTestViewHolder.gameTestType.setVisibility(View.GONE);
            }
        }
        gameEntity.getApk();
        if (gameEntity.getApk().isEmpty()) {
            gameTestViewHolder.tagView.setText(gameEntity.getBrief());
        } else {
            // The size comes only from the first APK, followed by two spaces and the brief.
            gameTestViewHolder.tagView.setText(String.format("%s  %s", gameEntity.getApk().get(0).getSize(), gameEntity.getBrief()));
        }
        // The position-based entrance and exposure event match those used by the click handlers,
        // so downloads and detail views share the same source path.
        GameDownloadUtils.bindDownloadButton(this.mContext, gameTestViewHolder.subtitleView, gameEntity, gameTestViewHolder.getAdapterPosition(), this, StringUtils.buildString(this.mEntrance, "+(开服表[", String.valueOf(gameTestViewHolder.getAdapterPosition()), "])"), StringUtils.buildString("开服表:", gameEntity.getName()), this.mExposureEvents.get(gameTestViewHolder.getAdapterPosition()));
        GameDownloadUtils.updateItem(this.mContext, gameEntity, gameTestViewHolder, true);
        if (gameEntity.getFixedTop()) {
            gameTestViewHolder.itemView.setOnClickListener(view -> onFixedTopClick(gameEntity, gameTestViewHolder, view));
        } else {
            gameTestViewHolder.itemView.setOnClickListener(view -> onItemClick(gameEntity, gameTestViewHolder, view));
        }
    }

    /**
     * Inserts a game's remaining server entries directly below it. For a parent at row 4 with 3
     * remaining entries, rows 5 to 7 are new and the old row 5 moves to 8.
     */
    private void expandServerRemaining(GameEntity gameEntity, int position) {
        List<GameEntity> serverRemaining = gameEntity.getServerRemaining();
        if (serverRemaining == null) {
            return;
        }
        ArrayMap<String, DownloadEntity> entryMap = gameEntity.getEntryMap();
        // Remaining entries receive the parent's download entry map only when it is non-empty, so
        // their download state matches the parent's.
        if (entryMap.size() > 0) {
            Iterator<GameEntity> iterator = serverRemaining.iterator();
            while (iterator.hasNext()) {
                iterator.next().setEntryMap(entryMap);
            }
        }
        this.mEntities.addAll(position + 1, serverRemaining);
        // Clearing the list lets the next bind hide the expand control, and a second call returns
        // early without inserting twice.
        gameEntity.setServerRemaining(null);
        // Every row after the insertion point has shifted, so all package positions must be
        // recomputed.
        rebuildPackageIndex();
        notifyItemRangeInserted(position + 1, serverRemaining.size());
    }

    /**
     * Requests page mPage with the current filters and processes the result on the main thread.
     * Every response and failure updates mLoadFinished and the footer.
     */
    public void loadData() {
        this.mLoadFinished = false;
        // Marks loading before the request, and redraws the footer so it shows progress.
        notifyItemChanged(getItemCount() - 1);
        RetrofitManager.getInstance(this.mContext).getSensitiveApi().getGameServers(MapUtils.buildFilter("day", this.mDayType, "hour", this.mHour, "type", this.mServerType, "tag", this.mTag), this.mPage).map(RegionFilter.gameListMapper).map(ResponseMapper.listMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<GameEntity>>() {
            @Override
            public void onResponse(List<GameEntity> list) {
                GameEntity fixedTopHint;
                // The loop bound is re-read each pass because headers are inserted into this list.
                // After each insertion at or after the current game, i is advanced so the header
                // is not processed as a game.
                for (int i = 0; i < list.size(); i++) {
                    GameEntity game = list.get(i);
                    if (game.getServerRemaining() != null) {
                        Iterator<GameEntity> iterator = game.getServerRemaining().iterator();
                        while (iterator.hasNext()) {
                            GameEntity next = iterator.next();
                            // Remaining entries are numbered before their parent. For example, the
                            // first game with 2 remaining entries gives those entries 0 and 1 and
                            // the game 2.
                            int sequence = GameServerAdapter.this.mSequence;
                            GameServerAdapter.this.mSequence = sequence + 1;
                            next.setSequence(sequence);
                        }
                    }
                    int sequence = GameServerAdapter.this.mSequence;
                    GameServerAdapter.this.mSequence = sequence + 1;
                    game.setSequence(sequence);
                    game.setEntryMap(DownloadManager.getInstance(GameServerAdapter.this.mContext).getDownloadGroup(game.getName()));
                    ResponseMapper.processGame(game);
                    // The welcome-dialog info is applied only when the entrance contains that
                    // marker and has at most one "+".
                    if (GameServerAdapter.this.mEntrance.contains("(启动弹窗)") && CommonUtilsKt.countOccurrences(GameServerAdapter.this.mEntrance, "+") <= 1) {
                        game.setWelcomeDialogInfoIfAvailable();
                    }
                    // Only the very first page can start with the pinned-section header. After
                    // list.add(0, …) and i++, i again points at the same game.
                    if (i == 0 && GameServerAdapter.this.mEntities.size() == 0 && game.getFixedTop()) {
                        fixedTopHint = new GameEntity();
                        fixedTopHint.setFixedTopHint(Boolean.TRUE);
                        fixedTopHint.setFixedTop(Boolean.TRUE);
                        list.add(i, fixedTopHint);
                        i++;
                    } else {
                        fixedTopHint = null;
                    }
                    if (game.getFixedTop()) {
                        if (game.getServerEntity() == null) {
                            ServerCalendarEntity serverCalendarEntity = new ServerCalendarEntity();
                            serverCalendarEntity.setTime(0L);
                            game.setServerEntity(serverCalendarEntity);
                        }
                        // Pinned games get time 0, which keeps them out of the dated groups.
                        // onBindViewHolder also uses this to pick the pinned exposure title.
                        game.getServerEntity().setTime(0L);
                    }
                    // The first item of each page gets a time header when the list is empty and
                    // it has a server entity, or when its time differs from the last loaded item's.
                    if (i == 0) {
                        if (GameServerAdapter.this.mEntities.size() == 0) {
                            if (game.getServerEntity() != null) {
                                GameEntity timeHint = new GameEntity();
                                timeHint.setKaifuTimeHint(game.getServerEntity().getTime());
                                list.add(i, timeHint);
                                i++;
                            }
                        } else {
                            List<GameEntity> entities = GameServerAdapter.this.mEntities;
                            ServerCalendarEntity lastServerEntity = entities.get(entities.size() - 1).getServerEntity();
                            ServerCalendarEntity serverEntity = game.getServerEntity();
                            // Without both server entries this item gets no time hints at all
                            if (lastServerEntity == null || serverEntity == null) {
                                continue;
                            }
                            long lastTime = lastServerEntity.getTime();
                            long time = serverEntity.getTime();
                            if (lastTime != time) {
                                GameEntity timeHint = new GameEntity();
                                timeHint.setKaifuTimeHint(time);
                                list.add(i, timeHint);
                                i++;
                            }
                        }
                    }
                    // Compares this game with the next entry in the list. If their times differ, a
                    // header carrying the next time is placed between them, and i moves onto it so
                    // the loop's own step goes to the following game.
                    if (i < list.size() - 1) {
                        if (fixedTopHint != null && fixedTopHint.getKaifuTimeHint() == null) {
                            // Gives the pinned-section header this first game's time, which is 0
                            // because of the step above.
                            fixedTopHint.setKaifuTimeHint(game.getServerEntity().getTime());
                        }
                        ServerCalendarEntity serverEntity = game.getServerEntity();
                        ServerCalendarEntity nextServerEntity = list.get(i + 1).getServerEntity();
                        if (serverEntity != null && nextServerEntity != null) {
                            long time = serverEntity.getTime();
                            long nextTime = nextServerEntity.getTime();
                            if (time != nextTime) {
                                GameEntity timeHint = new GameEntity();
                                timeHint.setKaifuTimeHint(nextTime);
                                list.add(i + 1, timeHint);
                                i++;
                            }
                        }
                    }
                }
                // The list now holds both games and headers, so the inserted range covers both.
                GameServerAdapter.this.mEntities.addAll(list);
                GameServerAdapter gameServerAdapter = GameServerAdapter.this;
                gameServerAdapter.notifyItemRangeInserted(gameServerAdapter.mEntities.size() - list.size(), list.size());
                // A page shorter than 20 entries, counting inserted headers, ends paging.
                if (list.size() < 20) {
                    GameServerAdapter.this.mLoadCallback.loadDone(null);
                    GameServerAdapter gameServerAdapter2 = GameServerAdapter.this;
                    gameServerAdapter2.mNoMoreData = true;
                    gameServerAdapter2.notifyItemChanged(gameServerAdapter2.getItemCount() - 1);
                }
                // Rebuilding clears the index first, so only current positions are kept.
                GameServerAdapter.this.rebuildPackageIndex();
                // Reports empty only when nothing at all has been loaded, including earlier pages.
                if (GameServerAdapter.this.mEntities.size() == 0) {
                    GameServerAdapter.this.mLoadCallback.loadEmpty();
                } else {
                    GameServerAdapter.this.mLoadCallback.loadDone();
                }
                GameServerAdapter gameServerAdapter3 = GameServerAdapter.this;
                gameServerAdapter3.mPage++;
                gameServerAdapter3.mLoadFinished = true;
            }

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                GameServerAdapter.this.mLoadFinished = true;
                // Restarts numbering from 0 for the next response.
                GameServerAdapter.this.mSequence = 0;
                // With nothing loaded yet, the whole list shows an error. Otherwise only the
                // footer switches to its retry state.
                if (GameServerAdapter.this.mEntities.size() == 0) {
                    GameServerAdapter.this.mLoadCallback.loadError();
                } else {
                    GameServerAdapter gameServerAdapter = GameServerAdapter.this;
                    gameServerAdapter.mLoadFailed = true;
                    gameServerAdapter.notifyItemChanged(gameServerAdapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer either. Once rows exist, the extra slot at index
        // mEntities.size() is the footer.
        if (this.mEntities.size() == 0) {
            return 0;
        }
        return this.mEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot after the last entry is the footer, type 2.
        if (this.mEntities.size() == position) {
            return 2;
        }
        GameEntity gameEntity = this.mEntities.get(position);
        // A header is an entry with a non-zero time hint or the pinned-section flag, giving type
        // 0. Everything else, including an entry whose time hint is 0, is a game row, type 1.
        return ((gameEntity.getKaifuTimeHint() == null || gameEntity.getKaifuTimeHint().longValue() == 0) && !gameEntity.getFixedTopHint()) ? 1 : 0;
    }

    public ArrayMap<String, ArrayList<Integer>> getPackagePositions() {
        return this.mPackagePositions;
    }

    /**
     * Clears the map, then walks every row. For example, a row at index 3 with two APKs adds 3
     * under both package names, and a package found at rows 3 and 7 maps to [3, 7]. Rows without
     * APKs, such as headers, add nothing.
     */
    public void rebuildPackageIndex() {
        this.mPackagePositions.clear();
        int size = this.mEntities.size();
        for (int position = 0; position < size; position++) {
            GameEntity gameEntity = this.mEntities.get(position);
            if (gameEntity.getApk().size() != 0) {
                Iterator<ApkEntity> iterator = gameEntity.getApk().iterator();
                while (iterator.hasNext()) {
                    String packageName = iterator.next().getPackageName();
                    ArrayList<Integer> positions = this.mPackagePositions.get(packageName);
                    if (positions == null) {
                        positions = new ArrayList<>();
                        this.mPackagePositions.put(packageName, positions);
                    }
                    positions.add(Integer.valueOf(position));
                }
            }
        }
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {
        return this.mExposureEvents.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Game rows build their exposure event first, because bindGameItem reads it from
        // mExposureEvents by the same position.
        if (holder instanceof GameTestViewHolder) {
            GameEntity gameEntity = this.mEntities.get(position);
            GameTestViewHolder gameTestViewHolder = (GameTestViewHolder) holder;
            // A server entity with time 0 marks a pinned game. Those get the "热门开服" source title;
            // all other games get buildTitle under "开服" or "开测".
            String fixedTopTitle = (gameEntity.getServerEntity() == null || gameEntity.getServerEntity().getTime() != 0) ? "" : "热门开服";
            ArrayList<ExposureSource> arrayList = new ArrayList<>();
            // Copies the caller's sources into a new list so that adding this row's source leaves
            // the shared list unchanged.
            arrayList.addAll(this.mExposureSources);
            if (!TextUtils.isEmpty(fixedTopTitle)) {
                arrayList.add(new ExposureSource(this.mServerType, fixedTopTitle));
            } else {
                arrayList.add(new ExposureSource(!"开服".equals(this.mServerType) ? "开测" : "开服", buildTitle()));
            }
            this.mExposureEvents.put(position, ExposureEvent.Companion.createEvent(gameEntity, arrayList, null, EventType.EXPOSURE));
            List<GameEntity> serverRemaining = gameEntity.getServerRemaining();
            if (serverRemaining != null) {
                gameTestViewHolder.extendContainer.setVisibility(View.VISIBLE);
                gameTestViewHolder.extendContent.setText("展开剩余" + serverRemaining.size() + "条开服信息");
                // Reads the holder's current position at click time, so rows inserted above are
                // accounted for.
                gameTestViewHolder.extendContent.setOnClickListener(view -> onExtendClick(gameEntity, gameTestViewHolder.getAdapterPosition(), view));
            } else {
                gameTestViewHolder.extendContainer.setVisibility(View.GONE);
            }
            // A row whose previous row is not a header gets top padding 8dp, and bottom padding
            // 16dp when a header follows, 8dp otherwise. A row directly under a header gets 4dp
            // top and 8dp bottom. Checking position + 1 at the last game returns the footer type,
            // not a header.
            if (position == 0 || getItemViewType(position - 1) != 0) {
                if (getItemViewType(position + 1) == 0) {
                    gameTestViewHolder.contentContainer.setPadding(DensityUtils.dip2px(16.0f), DensityUtils.dip2px(8.0f), DensityUtils.dip2px(18.0f), DensityUtils.dip2px(16.0f));
                } else {
                    gameTestViewHolder.contentContainer.setPadding(DensityUtils.dip2px(16.0f), DensityUtils.dip2px(8.0f), DensityUtils.dip2px(18.0f), DensityUtils.dip2px(8.0f));
                }
            } else {
                gameTestViewHolder.contentContainer.setPadding(DensityUtils.dip2px(16.0f), DensityUtils.dip2px(4.0f), DensityUtils.dip2px(18.0f), DensityUtils.dip2px(8.0f));
            }
            bindGameItem(gameEntity, gameTestViewHolder);
            return;
        }
        if (!(holder instanceof GameServerTimeViewHolder)) {
            if (holder instanceof FooterViewHolder) {
                bindFooter((FooterViewHolder) holder);
                return;
            }
            return;
        }
        GameEntity gameEntity = this.mEntities.get(position);
        // The pinned-section header shows a fixed icon and text instead of a date.
        if (gameEntity.getFixedTopHint()) {
            GameServerTimeViewHolder gameServerTimeViewHolder = (GameServerTimeViewHolder) holder;
            gameServerTimeViewHolder.header.setImageResource(R.drawable.ic_kaifu_hot);
            gameServerTimeViewHolder.time.setText("热门开服");
            return;
        }
        // Time hints are in seconds, so they are multiplied by 1000 before formatting. The weekday
        // name and pattern follow Locale.CHINA.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd (EEEE) HH:mm", Locale.CHINA);
        GameServerTimeViewHolder gameServerTimeViewHolder = (GameServerTimeViewHolder) holder;
        gameServerTimeViewHolder.header.setImageResource(R.drawable.kaifu_time_icon);
        gameServerTimeViewHolder.time.setText(simpleDateFormat.format(Long.valueOf(gameEntity.getKaifuTimeHint().longValue() * 1000)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the footer and type 0 a time header; every other type is inflated as a game
        // row.
        if (viewType == 2) {
            return new FooterViewHolder(this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        }
        if (viewType == 0) {
            return new GameServerTimeViewHolder(this.mLayoutInflater.inflate(R.layout.kaifu_item_time, parent, false));
        }
        return new GameTestViewHolder(this.mLayoutInflater.inflate(R.layout.game_test_item, parent, false));
    }

    public boolean isLoadFinished() {
        return this.mLoadFinished;
    }

    public boolean isNoMoreData() {
        return this.mNoMoreData;
    }

    public List<GameEntity> getEntities() {
        return this.mEntities;
    }
}
