/*
 * Feeds a RecyclerView with the signed-in user's followed articles, one page at a time, followed
 * by one footer row that shows loading, failure or end of list. loadNextPage guards with the
 * loading flag and appends each non-empty page to concerns, advancing loadedCount and page. It
 * then starts three follow-up requests for that page only: gift-pack statuses, view counts and
 * comment counts. Each follow-up writes into the shared entities or libaoStatuses and refreshes
 * the list. Binding reads that shared state: gift-pack rows look up their status in libaoStatuses,
 * and other rows show images and counts. A failure on page 1 goes to the LoadCallback, while later
 * failures turn the footer into a tap target that retries the same page.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.base.LoadCallback;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.GameImageGrid;
import com.gh.common.util.GameUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsDigestViewHolder;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.entity.ViewsEntity;
import com.gh.gamecenter.manager.CommentManager;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.user.VisitTracker;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.ObservableUtil;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Positions 0 to concerns.size()-1 are articles and position concerns.size() is the footer; no
 * rows at all are reported until at least one article has loaded.
 */
class ConcernAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Set when a page after the first fails; the footer reads it and retryLoad clears it.
     */
    public boolean loadFailed;
    public boolean noMore;
    public boolean loading;
    /**
     * Count of articles appended so far; it grows by the same amounts as concerns, so getItemCount
     * and the footer position in getItemViewType agree.
     */
    public int loadedCount;
    /**
     * Next page to request, starting at 1; it is incremented only after a successful response, so
     * a failed page is requested again.
     */
    public int page;
    public LoadCallback stateView;
    public List<ConcernEntity> concerns;
    /**
     * Statuses of gift-pack entries from every loaded page, appended by loadLibaoStatuses and
     * updated in place while rows are bound.
     */
    public List<LibaoStatusEntity> libaoStatuses;
    /**
     * -1 means nothing is selected; otherwise it is an index into concerns read by
     * getSelectedItem.
     */
    private int selectedPosition;
    private ListClickListener itemListener;

    ConcernAdapter(Context context, LoadCallback stateCallback, ListClickListener listener) {
        super(context);

        this.stateView = stateCallback;
        this.itemListener = listener;
        concerns = new ArrayList<>();
        libaoStatuses = new ArrayList<>();
        loadedCount = 0;
        selectedPosition = -1;
        page = 1;
        loadFailed = false;
        noMore = false;
        loading = false;

        // Runs last so the lists and flags above are set before the first request reads them.
        loadNextPage();
    }

    public void loadNextPage() {
        // Drops calls while a request is in flight, so repeated scroll triggers do not fetch the
        // same page twice.
        if (loading) {
            return;
        }

        // Without an access token no request is made; loading stays true, so later calls return at
        // the guard above while the empty state is shown.
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
            loading = true;
            stateView.loadEmpty();
            return;
        }

        loading = true;
        // Rebinds the footer so it shows the loading state before the request starts.
        notifyItemChanged(getItemCount() - 1);
        // Requests the current page for this user; results are observed on the main thread, where
        // all adapter state is changed.
        RetrofitManager.getInstance(mContext).getApi().getUserFollowedArticles(UserManager.getInstance().getUserId(), page).map(new ConcernListMapper(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<ConcernEntity>>() {
            @Override
            public void onResponse(List<ConcernEntity> response) {
                // A non-empty page is appended after the existing rows. For example, 10 items on
                // page 1 insert positions 0 to 9 and move the footer to 10. The three follow-up
                // loads then fill in statuses and counts for just these items.
                if (response.size() != 0) {
                    concerns.addAll(response);
                    loadedCount += response.size();
                    notifyItemRangeInserted(concerns.size() - response.size(), response.size());
                    loadLibaoStatuses(response);
                    loadViewCounts(response);
                    loadCommentNums(response);
                } else {
                    // An empty page means the end: the footer is redrawn to show no more, or with
                    // no rows at all the whole list is refreshed.
                    noMore = true;
                    if (getItemCount() > 0) {
                        notifyItemChanged(getItemCount() - 1);
                    } else {
                        // 如果没有一个items
                        notifyDataSetChanged();
                    }
                }
                // Only the first page switches the surrounding view between empty and content
                // states; later pages affect only the footer.
                if (page == 1 && stateView != null) {
                    if (concerns.isEmpty()) {
                        stateView.loadEmpty();
                    } else {
                        stateView.loadDone();
                    }
                }
                loading = false;
                ++page;
            }

            @Override
            public void onFailure(HttpException e) {
                loading = false;
                // A first-page failure shows the full error state; later failures show a toast and
                // mark the footer as failed, while page stays unchanged for the retry.
                if (page == 1) {
                    if (stateView != null) {
                        stateView.loadError();
                    }
                } else {
                    Utils.showToast(mContext, R.string.loading_failed_hint);
                    loadFailed = true;
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Joins the ids of gift-pack entries with '-', so ids 12 and 15 give "12-15", and asks
     * GameUtils for their statuses; a page with no gift packs makes no request.
     */
    public void loadLibaoStatuses(List<ConcernEntity> entities) {
        StringBuilder sb = new StringBuilder();
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            if ("libao".equals(entities.get(i).getType())) {
                sb.append(entities.get(i).getId());
                sb.append("-");
            }
        }

        if (sb.length() == 0) {
            return;
        }
        // Removes the trailing '-' left by the loop; the length check above keeps this from
        // running on an empty builder.
        sb.deleteCharAt(sb.length() - 1);

        String gameIdList = sb.toString();

        GameUtils.loadLibaoStatus(mContext, gameIdList, new GameUtils.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Appends rather than replaces, so earlier pages keep their statuses; the full
                // refresh lets bound gift-pack rows pick up the new hint text. On error the list
                // stays as it was.
                libaoStatuses.addAll((List<LibaoStatusEntity>) data);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // No rows, not even the footer, until something has loaded; after that there is one extra
        // row for the footer.
        if (loadedCount == 0) {
            return 0;
        } else {
            return loadedCount + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the article count is the footer; every lower position is an article.
        if (position == concerns.size()) {
            // footer
            return 14;
        } else {
            // news digest item
            return 11;
        }
    }

    public List<LibaoStatusEntity> getLibaoStatuses() {
        return libaoStatuses;
    }

    /**
     * Fetches comment counts for one page of articles and stores them on those same entity
     * objects, which are also held in concerns.
     */
    public void loadCommentNums(List<ConcernEntity> newItems) {
        // The non-empty check guarantees that the builder below ends with a '-' to delete.
        if (newItems == null || newItems.isEmpty()) {
            return;
        }

        ObservableUtil.computation(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // Builds the id list, such as "a-b-c", and registers it with CommentManager before
                // passing it on to the count request.
                StringBuilder builder = new StringBuilder();
                int size = newItems.size();
                for (int i = 0; i < size; i++) {
                    builder.append(newItems.get(i).getId()).append("-");
                }
                builder.deleteCharAt(builder.length() - 1);

                String articleIds = builder.toString();
                CommentManager.getInstance()
                        .addCommentUrl(articleIds);

                e.onNext(articleIds);
                e.onComplete();
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String articleIds) {
                RetrofitManager.getInstance(mContext).getApi()
                        .getArticleCommentCounts(articleIds, Utils.getServerTimeSeconds(mContext))
                        .map(new Function<List<CommentnumEntity>, String>() {
                            @Override
                            public String apply(List<CommentnumEntity> response) {
                                // Matches each returned count to the first entity with the same
                                // id; returned ids not in this page are skipped, and entities
                                // without a returned count keep their old value. The empty string
                                // only signals completion.
                                for (CommentnumEntity entity : response) {
                                    for (ConcernEntity newsEntity : newItems) {
                                        if (entity.getId().equals(newsEntity.getId())) {
                                            newsEntity.setCommentnum(entity.getNum());
                                            break;
                                        }
                                    }
                                }
                                return "";
                            }
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Response<String>() {
                            @Override
                            public void onResponse(String response) {
                                // A full refresh, because the counts may land on any of the page's
                                // rows.
                                notifyDataSetChanged();
                            }
                        });
            }
        });
    }

    /**
     * Same shape as loadCommentNums, but it records the id list with VisitTracker and fetches view
     * counts, sending the ids as an article_ids pair.
     */
    public void loadViewCounts(List<ConcernEntity> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }

        ObservableUtil.computation(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                StringBuilder builder = new StringBuilder();
                int size = newItems.size();
                for (int i = 0; i < size; i++) {
                    builder.append(newItems.get(i).getId()).append("-");
                }
                builder.deleteCharAt(builder.length() - 1);

                String articleIds = builder.toString();
                VisitTracker.getInstance().addVisit(articleIds);

                emitter.onNext(articleIds);
                emitter.onComplete();
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String articleIds) {
                RetrofitManager.getInstance(mContext).getApi().getArticleViews(MapUtils.joinPairs("article_ids", articleIds))
                        .map(list -> {
                            // Copies each returned view count onto the first entity with the same
                            // id.
                            for (ViewsEntity entity : list) {
                                for (ConcernEntity newsEntity : newItems) {
                                    if (entity.getId().equals(newsEntity.getId())) {
                                        newsEntity.setViews(entity.getViews());
                                        break;
                                    }
                                }
                            }
                            return "";
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Response<String>() {
            @Override
            public void onResponse(String response) {
                notifyDataSetChanged();
            }
        });
            }
        });
    }

    /**
     * Removes from list, in place, every entry whose id is already in concerns, and returns that
     * same list.
     */
    private List excludeLoaded(List list) {
        excludeExisting(concerns,list);
        return list;
    }

    /**
     * Removes entries of list whose id matches any entry of master; nothing happens if either list
     * is null or empty. After a removal, i steps back so the element shifted into slot i is
     * checked. With list [a,b,c] and b in master, b is removed at i=1, i goes back to 0 and then
     * 1, and c is checked next.
     */
    private static List<ConcernEntity> excludeExisting(List<ConcernEntity> master, List<ConcernEntity> list) {
        if (master != null && !master.isEmpty() && list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String id =  list.get(i).getId();
                for (ConcernEntity t : master) {
                    if (id.equals(t.getId())) {
                        list.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        return list;
    }

    public ConcernEntity getSelectedItem() {
        // Returns the article at the selected index, or null when none is selected.
        if (selectedPosition != -1) {
            return concerns.get(selectedPosition);
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMore() {
        return noMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, matching the two holder types that onCreateViewHolder
        // builds.
        if (holder instanceof NewsDigestViewHolder) {
            bindConcernItem((NewsDigestViewHolder)holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder)holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11 and 14 are the only types getItemViewType returns; any other value yields null.
        if (viewType == 11) {
            View view = mLayoutInflater.inflate(R.layout.news_digest_item, parent, false);
            return new NewsDigestViewHolder(view, itemListener);
        } else if (viewType == 14) {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent,
                    false);
            return new FooterViewHolder(view);
        } else {
            return null;
        }
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private void bindFooter(FooterViewHolder holder) {
        holder.initItemPadding();
        // Passes the current flags so the footer shows loading, failure or end of list, and hands
        // it retryLoad for taps.
        holder.initFooterViewHolder(loading, loadFailed, noMore, this::retryLoad);
    }

    private void bindConcernItem(NewsDigestViewHolder holder, int position) {
        // Shared parts come first: click data, then the icon from the embedded game when present
        // and otherwise the entry's own icon, then the name and time.
        ConcernEntity entity = concerns.get(position);
        holder.setClickData(entity);

        if (entity.getGame() != null) {
            holder.thumb.displayGameIcon(entity.getGame().getIcon(), entity.getGame().getIconSubscript());
        } else {
            holder.thumb.displayGameIcon(entity.getGameIcon(), null);
        }
        holder.title.setText(entity.getGameName());
        TimeUtils2.setUpdateTime(holder.time, entity.getTime());
        // Gift-pack entries show the pack name, an optional platform limit and the contents as
        // text, hide images and counts, and show a status hint.
        if ("libao".equals(entity.getType())) {
            String content;
            // Line-break tags in the contents become spaces, so the contents run on after the
            // label in the text built below.
            if (entity.getContent().contains("<br/>")) {
                content = entity.getContent().replaceAll("<br/>", " ");
            } else {
                content = entity.getContent();
            }
            holder.imgLayout.removeAllViews();
            if (TextUtils.isEmpty(entity.getPlatform())) {
                holder.content.setText(StringUtils.concat(entity.getName(), "\n礼包内容：", content));
            } else {
                holder.content.setText(StringUtils.concat(entity.getName(), "（限", PlatformManager.getInstance(mContext).getPlatformDisplayName(entity.getPlatform()), "版）\n礼包内容：", content));
            }
            holder.imgLayout.setVisibility(View.GONE);
            holder.iconHint.setImageResource(R.drawable.ic_libao);
            holder.countContainer.setVisibility(View.GONE);
            holder.mLibaoHint.setVisibility(View.VISIBLE);

            // Scans every stored status; any status with no earlier value gets its current one
            // copied there, and the status whose id matches this entry sets the hint text.
            for (LibaoStatusEntity libaoStatus : libaoStatuses) {
                if (TextUtils.isEmpty(libaoStatus.getBeforeStatus())) {
                    libaoStatus.setBeforeStatus(libaoStatus.getStatus());
                }

                if (libaoStatus.getId().equals(entity.getId())) {
                    if ("finish".equals(libaoStatus.getStatus())) {
                        holder.mLibaoHint.setText(R.string.libao_finish);
                    } else {
                        holder.mLibaoHint.setText("点击查看");
                    }

                    // Entries without user records keep the server's status; continue moves on to
                    // the next status.
                    MeEntity me = entity.getMe();
                    if (me == null || me.getUserDataLibaoList() == null || me.getUserDataLibaoList().size() <= 0) {
                        continue;
                    }

                    List<UserDataLibaoEntity> list = me.getUserDataLibaoList();
                    // The user's latest record wins. Type "ling" marks the pack "linged" and any
                    // other type marks it "taoed"; the previous status is saved first, and the
                    // record's code is stored on the status.
                    UserDataLibaoEntity data = list.get(list.size() - 1);
                    libaoStatus.setBeforeStatus(libaoStatus.getStatus());


                    if ("ling".equals(data.getType())) {
                        libaoStatus.setStatus("linged");
                        holder.mLibaoHint.setText(R.string.libao_linged);
                    } else {
                        libaoStatus.setStatus("taoed");
                        holder.mLibaoHint.setText(R.string.libao_taoed);
                    }

                    libaoStatus.setCode(data.getCode());
                }
            }
        } else {
            // Other entries show counts and an icon that distinguishes linked posts from plain
            // ones.
            holder.countContainer.setVisibility(View.VISIBLE);
            holder.mLibaoHint.setVisibility(View.GONE);
            if (entity.getLink() != null) {
                holder.iconHint.setImageResource(R.drawable.ic_link);
            } else {
                holder.iconHint.setImageResource(R.drawable.concern_message_icon);
            }
            // A brief is shown with up to 100 lines; otherwise the full content is limited to 5
            // lines.
            if (entity.getBrief() != null) {
                holder.content.setText(Html.fromHtml(entity.getBrief()));
                holder.content.setMaxLines(100);
            } else {
                holder.content.setText(Html.fromHtml(entity.getContent()));
                holder.content.setMaxLines(5);
            }


            // The layout is cleared in both branches because a recycled holder may still hold
            // another entry's images; the grid width is the screen width minus 34dp.
            if (entity.getImg().isEmpty()) {
                holder.imgLayout.setVisibility(View.GONE);
                holder.imgLayout.removeAllViews();
            } else {
                holder.imgLayout.setVisibility(View.VISIBLE);
                holder.imgLayout.removeAllViews();
                GameImageGrid.addImageGrid(mContext, holder.imgLayout, entity.getImg(),
                        "(资讯-关注)", mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(mContext, 34));
            }

            // Counts come from loadViewCounts and loadCommentNums and are formatted with
            // formatCountWan.
            int views = entity.getViews();
            holder.readIcon.setVisibility(View.VISIBLE);
            holder.readNum.setText(FormatUtils.formatCountWan(views));
            int commentnum = entity.getCommentnum();
            holder.commentnum.setVisibility(View.VISIBLE);
            holder.commentnum.setText(FormatUtils.formatCountWan(commentnum));
        }

    }

    private void retryLoad(View view) {
        // Acts only on a failed footer: it clears the flag, redraws the footer as loading and
        // requests the page that failed, since page was not advanced.
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            loadNextPage();
        }
    }

    /**
     * Reports one view of an article. When the server answers with status "success", it adds one
     * to the local count, redraws that row and tells VisitTracker. An empty reply changes nothing,
     * and a reply without a status field is caught as a JSONException.
     */
    public void recordView(ConcernEntity concern, int position) {
        RetrofitManager.getInstance(mContext).getApi().recordArticleVisit(concern.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.length() != 0) {
                            try {
                                if ("success".equals(response.getString("status"))) {
                                    concern.setViews((concern.getViews()) + 1);
                                    notifyItemChanged(position);
                                    // 记录访问
                                    VisitTracker.incrementViews(mContext, concern.getId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Public entry to excludeLoaded: removes already-loaded articles from list in place and
     * returns it.
     */
    public List filterNewItems(List list) {
        return excludeLoaded(list);
    }
}
