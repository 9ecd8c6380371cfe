/*
 * Feeds a RecyclerView with a subject's game list: an optional header image row, one row per game,
 * and a trailing footer row that shows the loading state. Each game row gets a rank label when the
 * subject is ordered, a download button and a click that opens game details. The click and the
 * download button share a path string built from the page prefix and subject data, and an exposure
 * event that is also cached by adapter position for getEventByPosition. submitData rebuilds
 * positionById before passing the list to the base class, and the two notify methods use that map
 * to update a game's entry map from download events and redraw only that row. isRanking switches
 * layout, rank styling and exposure sources between ranking and ordinary subject styles.
 */
package com.gh.gamecenter.subject;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.ActivityDataCache;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.DimensUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameImageViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.GameImageItemBinding;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.SubjectData;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.subject2.GameKaifuViewHolder;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.a0.i_2;
import kotlin.o.x;

/**
 * 专题游戏列表适配器，支持普通专题与排行榜两种样式。
 */
public final class SubjectGameAdapter extends BaseListAdapter<GameEntity> implements ExposureEventSource {
    /**
     * Supplies the subject data, filters, size filter, base exposure source and the footer's load
     * callbacks.
     */
    private final SubjectListViewModel viewModel;
    /**
     * May be null; when it or its current setting value is missing, rows fall back to an empty
     * layout type and no filter.
     */
    private final SubjectViewModel settingViewModel;
    /**
     * Leads every path string passed to game detail, download buttons and header links.
     */
    public final String pagePrefix;
    /**
     * Selects medal badges, the inset header image and the ranking exposure sources instead of the
     * ordinary subject style.
     */
    private final boolean isRanking;
    /**
     * Maps adapter position to exposure event and is written during binding, so an entry reflects
     * the last item bound at that position.
     */
    public final SparseArray<ExposureEvent> eventCache;
    /**
     * Read once in the constructor; the adapter keeps that reference for its lifetime.
     */
    public final SubjectData subjectData;
    /**
     * Maps a key built from game id, all APK package names and list index to that index; cleared
     * and rebuilt on every submitData.
     */
    private final HashMap<String, Integer> positionById;

    /**
     * The viewModel must be non-null, because its subject data is read here.
     */
    public SubjectGameAdapter(Context context, SubjectListViewModel viewModel,
                              SubjectViewModel settingViewModel, String pagePrefix, boolean isRanking) {
        super(context);
        this.viewModel = viewModel;
        this.settingViewModel = settingViewModel;
        this.pagePrefix = pagePrefix;
        this.isRanking = isRanking;
        this.eventCache = new SparseArray();
        this.subjectData = viewModel.getSubjectData();
        this.positionById = new HashMap<>();
    }

    /**
     * Returns null for positions never bound, and for header rows whose item type is not "game".
     */
    @Override
    public ExposureEvent getEventByPosition(int position) {
        return eventCache.get(position);
    }

    /**
     * Events are served one per position through getEventByPosition; this list form always returns
     * null.
     */
    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    /**
     * An empty or absent list yields no rows at all, not even a footer; otherwise one extra row is
     * the footer, so 5 games give 6 rows.
     */
    @Override
    public int getItemCount() {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        } else {
            return dataList.size() + 1;
        }
    }

    /**
     * The footer check comes first, so with 5 games position 5 is the footer. The header image is
     * the first list entry itself, so position 0 is the image type only when that entry has a
     * non-empty image; otherwise it is an ordinary game row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 101;
        }
        if (position == 0) {
            if (dataList != null && dataList.size() > 0) {
                String summary = dataList.get(0).getImage();
                if (!TextUtils.isEmpty(summary)) {
                    return 4;
                }
            }
        }
        return 2;
    }

    /**
     * Walks every key in positionById, and for each key that passes both i_2.p checks, one against
     * the status's package name and one against its game id, removes that platform's download
     * entry from the game and redraws the row. The size check skips indexes the current list no
     * longer holds.
     */
    public final void notifyItemAndRemoveDownload(EBDownloadStatus status) {
        Set<String> keys = this.positionById.keySet();
        for (String key : keys) {
            String packageName = status.getPackageName();
            if (i_2.p(key, packageName, false, 2, null)) {
                String gameId = status.getGameId();
                if (i_2.p(key, gameId, false, 2, null)) {
                    Integer position = this.positionById.get(key);
                    if (position != null && dataList != null && position < dataList.size()) {
                        GameEntity gameEntity = dataList.get(position);
                        gameEntity.getEntryMap().remove(status.getPlatform());
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Same key walk as notifyItemAndRemoveDownload, but this one stores the download under its
     * platform in the game's entry map.
     */
    public final void notifyItemByDownload(DownloadEntity download) {
        Set<String> keys = this.positionById.keySet();
        for (String key : keys) {
            String packageName = download.getPackageName();
            if (i_2.p(key, packageName, false, 2, null)) {
                String gameId = download.getGameId();
                if (i_2.p(key, gameId, false, 2, null)) {
                    Integer position = this.positionById.get(key);
                    if (position != null && dataList != null && position < dataList.size()) {
                        GameEntity gameEntity = dataList.get(position);
                        gameEntity.getEntryMap().put(download.getPlatform(), download);
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Compares by game id, so two null entries or two null ids count as the same item.
     */
    @Override
    protected boolean areItemsTheSame(GameEntity oldItem, GameEntity newItem) {
        return Objects.equals(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    /**
     * Example key: id "g1" with APKs "a.b" and "c.d" at index 3 gives "g1a.bc.d3"; appending the
     * index keeps the keys distinct when one game appears twice. The map is rebuilt before the
     * base class receives the list, so notify lookups use the new indexes.
     */
    @Override
    protected void submitData(List<GameEntity> list) {
        positionById.clear();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                GameEntity gameEntity = list.get(i);
                String key = gameEntity.getId();
                for (ApkEntity apkEntity : gameEntity.getApk()) {
                    key += apkEntity.getPackageName();
                }
                positionById.put(key + i, i);
            }
        }
        super.submitData(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Branches on the holder's view type rather than on position, so each holder is bound with
        // the layout it was created with.
        int viewType = holder.getItemViewType();
        int position = pos;

        if (viewType == 2) {
            int topPadding;
            int padding;

            // A game row at pos 0 exists only when there is no header image, and it gets the
            // larger top space.
            if (pos == 0) {
                topPadding = (int) DimensUtils.dpToPx(16f);
            } else {
                topPadding = (int) DimensUtils.dpToPx(12f);
            }
            int bottomPadding = (int) DimensUtils.dpToPx(12f);
            // isOrder is unboxed here, so it must not be null.
            final Boolean isOrder = subjectData.isOrder();
            if (isOrder.booleanValue()) {
                padding = 0;
            } else {
                padding = (int) DimensUtils.dpToPx(20f);
            }

            holder.itemView.setPadding(padding, topPadding, (int) DimensUtils.dpToPx(20f), bottomPadding);

            // The data index equals the adapter position, because the header image, when present,
            // is the first list entry.
            final GameEntity gameEntity = dataList.get(position);
            GameKaifuViewHolder gameItemViewHolder = (GameKaifuViewHolder) holder;
            gameItemViewHolder.getBinding().setGame(gameEntity);
            gameItemViewHolder.getBinding().setBriefStyle(subjectData.getBriefStyle());
            gameItemViewHolder.getBinding().setShowDetail(Boolean.TRUE);
            gameItemViewHolder.bindGame(gameEntity);
            // Flushes the bindings now, so the view already shows the new game before the rank
            // label and download views are adjusted below.
            gameItemViewHolder.getBinding().executePendingBindings();

            Boolean isOrder1 = subjectData.isOrder();
            if (isOrder1.booleanValue()) {
                // 首项没有头图时，排名从当前位置加一开始
                boolean noHeaderImage = TextUtils.isEmpty(dataList.get(0).getImage());
                gameItemViewHolder.getBinding().gameOrder.setVisibility(View.VISIBLE);
                // Example: with a header image, the row at position 1 reads 1; without one,
                // position 0 reads 1.
                gameItemViewHolder.getBinding().gameOrder.setText(String.valueOf(noHeaderImage ? position + 1 : position));
                // Padding and the 24dp size with 4dp margins are reset on every bind because
                // holders are recycled; the ranking medals below shrink them again.
                gameItemViewHolder.getBinding().gameOrder.setPadding(0, 0, 0, 0);

                ViewGroup.LayoutParams params = gameItemViewHolder.getBinding().gameOrder.getLayoutParams();
                if (params != null) {
                    params.height = (int) DimensUtils.dpToPx(24f);
                    params.width = (int) DimensUtils.dpToPx(24f);
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).leftMargin = (int) DimensUtils.dpToPx(4f);
                        ((LinearLayout.LayoutParams) params).rightMargin = (int) DimensUtils.dpToPx(4f);
                    } else {
                        DimensUtils.reportUnexpected(null, false, 3, null);
                    }
                }

                // Switches on the displayed rank. The top three get distinct colours; in ranking
                // style they instead get a medal drawable with white 9sp text, 2dp top padding and
                // a 16dp box with 8dp margins.
                switch (noHeaderImage ? position + 1 : position) {
                    case 1:
                        if (isRanking) {
                            gameItemViewHolder.getBinding().gameOrder.setTextColor(DimensUtils.toColor(R.color.white));
                            gameItemViewHolder.getBinding().gameOrder.setBackgroundResource(R.drawable.subject_top_first);
                            gameItemViewHolder.getBinding().gameOrder.setTextSize(9f);

                            gameItemViewHolder.getBinding().gameOrder.setPadding(0, (int) DimensUtils.dpToPx(2f), 0, 0);
                            ViewGroup.LayoutParams params2 = gameItemViewHolder.getBinding().gameOrder.getLayoutParams();
                            if (params2 != null) {
                                params2.height = (int) DimensUtils.dpToPx(16f);
                                params2.width = (int) DimensUtils.dpToPx(16f);
                                if (params2 instanceof LinearLayout.LayoutParams) {
                                    ((LinearLayout.LayoutParams) params2).leftMargin = (int) DimensUtils.dpToPx(8f);
                                    ((LinearLayout.LayoutParams) params2).rightMargin = (int) DimensUtils.dpToPx(8f);
                                }
                            }
                        } else {
                            //非排行榜样式的第一名
                            gameItemViewHolder.getBinding().gameOrder.setTextColor(DimensUtils.toColor(R.color.text_ff5151));
                        }
                        break;
                    case 2:
                        if (isRanking) {
                            gameItemViewHolder.getBinding().gameOrder.setTextColor(DimensUtils.toColor(R.color.white));
                            gameItemViewHolder.getBinding().gameOrder.setBackgroundResource(R.drawable.subject_top_second);
                            gameItemViewHolder.getBinding().gameOrder.setTextSize(9f);
                            gameItemViewHolder.getBinding().gameOrder.setPadding(0, (int) DimensUtils.dpToPx(2f), 0, 0);
                            ViewGroup.LayoutParams params2 = gameItemViewHolder.getBinding().gameOrder.getLayoutParams();
                            if (params2 != null) {
                                params2.height = (int) DimensUtils.dpToPx(16f);
                                params2.width = (int) DimensUtils.dpToPx(16f);
                                if (params2 instanceof LinearLayout.LayoutParams) {
                                    ((LinearLayout.LayoutParams) params2).leftMargin = (int) DimensUtils.dpToPx(8f);
                                    ((LinearLayout.LayoutParams) params2).rightMargin = (int) DimensUtils.dpToPx(8f);
                                }
                            }
                        } else {
                            gameItemViewHolder.getBinding().gameOrder.setTextColor(DimensUtils.toColor(R.color.text_f67722));
                        }
                        break;
                    case 3:
                        if (isRanking) {
                            gameItemViewHolder.getBinding().gameOrder.setTextColor(DimensUtils.toColor(R.color.white));
                            gameItemViewHolder.getBinding().gameOrder.setBackgroundResource(R.drawable.subject_top_third);
                            gameItemViewHolder.getBinding().gameOrder.setTextSize(9f);
                            gameItemViewHolder.getBinding().gameOrder.setPadding(0, (int) DimensUtils.dpToPx(2f), 0, 0);
                            ViewGroup.LayoutParams params2 = gameItemViewHolder.getBinding().gameOrder.getLayoutParams();
                            if (params2 != null) {
                                params2.height = (int) DimensUtils.dpToPx(16f);
                                params2.width = (int) DimensUtils.dpToPx(16f);
                                if (params2 instanceof LinearLayout.LayoutParams) {
                                    ((LinearLayout.LayoutParams) params2).leftMargin = (int) DimensUtils.dpToPx(8f);
                                    ((LinearLayout.LayoutParams) params2).rightMargin = (int) DimensUtils.dpToPx(8f);
                                }
                            }
                        } else {
                            gameItemViewHolder.getBinding().gameOrder.setTextColor(DimensUtils.toColor(R.color.text_ffbf00));
                        }
                        break;
                    default:
                        // Ranking rows past third clear the background and restore 12sp text,
                        // since a recycled holder may still carry a medal.
                        if (isRanking) {
                            gameItemViewHolder.getBinding().gameOrder.setTextSize(12f);
                            gameItemViewHolder.getBinding().gameOrder.setBackground(null);
                        }
                        gameItemViewHolder.getBinding().gameOrder.setTextColor(DimensUtils.toColor(R.color.text_989898));
                        break;
                }
            } else {
                gameItemViewHolder.getBinding().gameOrder.setVisibility(View.GONE);
            }

            // These defaults are used when no setting is available: an empty layout type matches
            // neither branch in createExposureEvent, which then falls back to the filter-derived
            // source.
            String linkType = "";
            Boolean isFilter = false;
            final SubjectSettingEntity settingEntity;

            LiveData<SubjectSettingEntity> settingLiveData = null;
            if (settingViewModel != null) {
                settingLiveData = settingViewModel.getSettingLiveData();
            }
            if (settingLiveData != null && (settingEntity = settingLiveData.getValue()) != null) {
                linkType = settingEntity.getTypeEntity().getLayout();
                // isFilter is true only when the filter setting equals "on" exactly.
                isFilter = Objects.equals(settingEntity.getFilter(), "on");
            }
            final ExposureEvent event = createExposureEvent(gameEntity, linkType, isFilter);
            // One-based position for the path string: pos 0 shows "=1", and with a header image
            // the first game row, at pos 1, shows "=2".
            position = pos + 1;
            final int finalPosition = position;
            // Keyed by the zero-based adapter position, which is the index getEventByPosition
            // reads.
            eventCache.put(pos, event);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadTracker.track(mContext, "列表", subjectData.getSubjectName(),
                            gameEntity.getName());
                    // The sort label in the path is "最新" when i_2.p on the sort and "publish"
                    // passes, otherwise "最热".
                    GameDetailActivity.startWithEntityEvent(mContext,
                            gameEntity,
                            StringUtils.combine(pagePrefix, "+(", subjectData.getSubjectName(), ":列表[", subjectData.getFilter(),
                                    "=", i_2.p(subjectData.getSort(), "publish", false, 2, null) ? "最新" : "最热",
                                    "=", String.valueOf(finalPosition), "])"),
                            event);
                }
            });

            String nameSpace = gameEntity.getName();
            // Takes the same path string and event as the click handler, plus the subject name and
            // game name joined by ":".
            GameDownloadUtils.initDownloadButton(mContext, gameItemViewHolder.getBinding().downloadBtn, gameEntity, pos,
                    this, StringUtils.combine(pagePrefix, "+(", subjectData.getSubjectName(), ":列表[",
                            subjectData.getFilter(), "=", i_2.p(subjectData.getSort(), "publish", false, 2, null) ? "最新" : "最热",
                            "=", String.valueOf(finalPosition), "])"),
                    StringUtils.combine(subjectData.getSubjectName(), ":", nameSpace),
                    event);

            // Wraps the binding in a GameItemViewHolder so the shared game-item binder can fill
            // it, passing the subject's brief style.
            GameDownloadUtils.bindGameItem(this.mContext, gameEntity, new GameItemViewHolder(gameItemViewHolder.getBinding()), true
            , subjectData.getBriefStyle());
        } else if (viewType == 4) {
            //这是图片布局
            int padding = (int) DimensUtils.dpToPx(0f);
            int width = 0;
            final GameEntity gameEntity = dataList.get(pos);
            // A ranking header is inset 20dp on each side, so the image width is the screen width
            // minus 40dp: 1080px at density 3 gives 960px. Otherwise the image spans the full
            // width with no padding.
            if (isRanking) {
                String des = gameEntity.getDes();
                int bottomPaddingfinal;
                // With no description the row ends with 16dp bottom padding; with one, the
                // description gets 13dp above and below and the row's bottom padding shrinks to
                // 2dp.
                if (des == null || des.length() == 0) {
                    bottomPaddingfinal = (int) DimensUtils.dpToPx(16f);
                } else {
                    ((GameImageViewHolder) holder).getBinding().gameDes.setPadding(0, (int) DimensUtils.dpToPx(13f), 0, (int) DimensUtils.dpToPx(13f));
                    bottomPaddingfinal = (int) DimensUtils.dpToPx(2f);
                }
                holder.itemView.setPadding((int) DimensUtils.dpToPx(20f), (int) DimensUtils.dpToPx(12f), (int) DimensUtils.dpToPx(20f), bottomPaddingfinal);
                width = mContext.getResources().getDisplayMetrics().widthPixels
                        - (int) DimensUtils.dpToPx(40f);
            }else {
                holder.itemView.setPadding(padding, padding, padding, padding);
                width = mContext.getResources().getDisplayMetrics().widthPixels;
            }

            GameImageViewHolder gameImageViewHolder = (GameImageViewHolder) holder;
            ImageUtils.display(gameImageViewHolder.getBinding().gameImage, gameEntity.getImage(), width);

            // Only "game"-type headers create an exposure event; other types leave whatever
            // eventCache already holds at this position.
            if ("game".equals(gameEntity.getType())) {
                List<ExposureSource> source = new ArrayList<>();
                source.add(new ExposureSource("专题", String.valueOf(subjectData.getSubjectName())));
                source.add(new ExposureSource("专题详情", "头图"));

                String id = gameEntity.getLink();
                if (id == null) {
                    id = "";
                }
                // Overwrites the entity's id with its link, or with "" when the link is null, so
                // the event and later areItemsTheSame comparisons see the link as the id.
                gameEntity.setId(id);
                final ExposureEvent event = ExposureEvent.Companion.createEvent$default(
                        ExposureEvent.Companion, gameEntity, source, null, null, 12, null);
                eventCache.put(pos, event);
            }

            if (!TextUtils.isEmpty(gameEntity.getDes())) {
                gameImageViewHolder.getBinding().gameDes.setVisibility(View.VISIBLE);
                gameImageViewHolder.getBinding().gameDes.setText(DimensUtils.toSpanned(gameEntity.getDes()));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadTracker.track(mContext, "头图", subjectData.getSubjectName());
                    TrackUtils2.logEvent("游戏专题", "头图", subjectData.getSubjectName() + ":" + gameEntity.getName());

                    // Copies the link fields from the header entity so that BrowserLauncher
                    // receives them as one LinkEntity.
                    LinkEntity linkEntity = new LinkEntity();
                    linkEntity.setLink(gameEntity.getLink());
                    linkEntity.setType(gameEntity != null ? gameEntity.getType() : null);
                    linkEntity.setText(gameEntity.getText());
                    linkEntity.setName(gameEntity.getName());
                    linkEntity.setDisplay(gameEntity.getDisplay());
                    linkEntity.setCommunity(gameEntity.getCommunity());
                    // Page business type and name go through x.e into ActivityDataCache before the
                    // link opens; a null subject name becomes "".
                    ActivityDataCache dataCache = ActivityDataCache.INSTANCE;
                    String subjectName = subjectData.getSubjectName();
                    Pair[] pairs = {
                            new Pair("page_business_type", "游戏专题-头图"),
                            new Pair("page_business_name", subjectName == null ? "" : subjectName)
                    };
                    dataCache.cacheData(x.e(pairs));
                    // The event is read from eventCache at click time, so it is null unless a
                    // "game"-type header, or an earlier row bound at this position, stored one.
                    BrowserLauncher.instance.openLink(mContext, linkEntity, pagePrefix + "(" + subjectData.getSubjectName() + ":头图)", "游戏专题",
                            eventCache.get(pos));

                }
            });
        } else if (viewType == 101) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Passes the base class's loading, failure and list-end flags to the footer, together
            // with the viewModel.
            footerViewHolder.initFooterViewHolder(viewModel, loading, loadFailed, listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 2 and 4, including the footer type 101, gets the footer layout.
        switch (viewType) {
            case 2: {
                GameItemBinding binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false));
                return new GameKaifuViewHolder(binding);
            }
            case 4: {
                //该布局是图片，可以用于专题头图等
                GameImageItemBinding binding = GameImageItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_item, parent, false));
                return new GameImageViewHolder(binding);
            }
            default:
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        }
    }

    /**
     * 生成曝光事件，排行榜与普通专题两种情况分别处理。
     */
    private ExposureEvent createExposureEvent(GameEntity gameEntity, String linkType, boolean isFilter) {
        // Sources come in this order: the viewModel's base source when present, then either the
        // ranking pair, or the subject name followed by at most one subject-detail source.
        ArrayList<ExposureSource> source = new ArrayList<>();
        ExposureSource base = viewModel.getExposureSource();
        if (base != null) {
            source.add(base);
        }
        if (isRanking) {
            source.add(new ExposureSource("排行榜", null, 2, null));
            source.add(new ExposureSource("专题", String.valueOf(subjectData.getSubjectName())));
        } else {
            source.add(new ExposureSource("专题", String.valueOf(subjectData.getSubjectName())));
            //根据布局类型生成专题详情的曝光来源
            ExposureSource exposureSource = null;
            String endPoint = "";
            // The switch matches on hashCode and then checks equals, so a different string with
            // the same hash falls through to the fallback.
            switch (linkType.hashCode()) {
                case 3506649: //rows
                    if (linkType.equals("rows")) {
                        // Example: filters "A" and "B" with isFilter on, a sort label of "最新" and
                        // size text "S" give "A+B+最新+S". With no filters and the filter off, the
                        // subtitle stays empty but the source is still added.
                        String subtitle = "";
                        List<String> filters = viewModel.getFilters();
                        for (String f : filters) {
                            if (subtitle.length() == 0) {
                                subtitle = f;
                            } else {
                                subtitle = subtitle + "+" + f;
                            }
                        }
                        if (isFilter) {
                            // The sort label is "最新" when i_2.p on the sort and "publish" passes,
                            // else "评分" when the check with "star" passes, else "推荐".
                            String filterExpose = i_2.p(subjectData.getSort(), "publish", false, 2, null) ? "最新" : (!i_2.p(subjectData.getSort(), "star", false, 2, null) ? "推荐" : "评分");
                            String filterText = viewModel.getSizeFilter().getText();
                            if (subtitle.length() == 0) {
                                subtitle = filterExpose + "+" + filterText;
                            } else {
                                subtitle = subtitle + "+" + filterExpose + "+" + filterText;
                            }
                        }
                        exposureSource = new ExposureSource("专题详情", subtitle);
                    }
                    break;
                case 3560110: // tile
                    if (linkType.equals("tile")) {
                        // Starts from i_2.l applied to the subject filter with "type:" and "". The
                        // sort label here uses "最热" where the rows branch uses "推荐".
                        endPoint = i_2.l(subjectData.getFilter(), "type:", "", false, 4, null);
                        if (isFilter) {
                            String filterExpose = i_2.p(subjectData.getSort(), "publish", false, 2, null) ? "最新" : (!i_2.p(subjectData.getSort(), "star", false, 2, null) ? "最热" : "评分");
                            String filterText = viewModel.getSizeFilter().getText();
                            if (endPoint.length() == 0) {
                                endPoint = filterExpose + "+" + filterText;
                            } else {
                                endPoint = endPoint + "+" + filterExpose + "+" + filterText;
                            }
                        }
                        exposureSource = new ExposureSource("专题详情", endPoint);
                    }
                    break;
            }
            // Reached for layout types other than rows and tile, including the empty default; the
            // detail source is added only when i_2.l gives a non-empty result.
            if (exposureSource == null) {
                endPoint = i_2.l(subjectData.getFilter(), "type:", "", false, 4, null);
                if (endPoint.length() > 0) {
                    exposureSource = new ExposureSource("专题详情", endPoint);
                }
            }
            if (exposureSource != null) {
                source.add(exposureSource);
            }
        }
        return ExposureEvent.Companion.createEvent$default(
                ExposureEvent.Companion, gameEntity, source, null, null, 12, null);
    }

    /**
     * Returns the live map, so a caller's changes affect the notify methods until the next
     * submitData.
     */
    public final HashMap<String, Integer> getPositionMap() {
        return positionById;
    }
}
