/*
 * Feeds a RecyclerView with the signed-in user's gift-pack list, fetched one page at a time. Row 0
 * is a header, the entries of libaoList follow shifted by one, and a last footer row shows the
 * loading, failed or no-more state. loadNextPage prepares each page off the main thread, appends
 * it on the main thread and reports to loadCallback, then loadDetails fetches statuses for the new
 * ids and redraws. The flag loading blocks overlapping requests, page advances only after a
 * successful response, and the footer's retry clears loadFailed before fetching again.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.base.LoadCallback;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.GameUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.newsdetail.NewsDetailCommentViewHolder;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

class LibaoListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    public List<LibaoEntity> libaoList;
    /**
     * Index of the row the user opened; -1 means no row is selected.
     */
    private int selectedPosition;
    /**
     * 1-based page number sent with the next request.
     */
    public int page;
    /**
     * True while a request is in flight; loadNextPage returns early while it is set.
     */
    public boolean loading;
    public boolean loadFailed;
    /**
     * Set once a page comes back shorter than 20 entries.
     */
    public boolean noMore;
    private ListClickListener itemListener;
    public LoadCallback loadCallback;

    LibaoListAdapter(Context mContext, LoadCallback loadCallback, ListClickListener itemListener, String modulesName) {
        super(mContext);
        this.loadCallback = loadCallback;
        this.itemListener = itemListener;
        this.libaoList = new ArrayList<>();
        selectedPosition = -1;
        page = 1;
        loading = false;
        loadFailed = false;
        noMore = false;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    // 16: header, 14: footer, 15: libao item
    @Override
    public int getItemViewType(int position) {
        // With 3 entries getItemCount is 5, so position 0 is the header, 1 to 3 are entries and 4
        // is the footer.
        if (position == 0) {
            return 16;
        } else {
            if (position == getItemCount() - 1)
                return 14;
            else
                return 15;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the layout and holder; every type other than 16 and 14 gets an entry
        // row.
        switch (viewType) {
            case 16:
                View header = mLayoutInflater.inflate(R.layout.newsdetail_item_comment, parent, false);
                return new NewsDetailCommentViewHolder(header, itemListener);
            case 14:
                View footer = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(footer);
            default:
                View itemView = mLayoutInflater.inflate(R.layout.libao_item, parent, false);
                return new LibaoNormalViewHolder(itemView, itemListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only entry and footer rows are bound; the header holder is left as created.
        if (holder instanceof LibaoNormalViewHolder) {
            bindLibaoItem((LibaoNormalViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // With no entries only a single row is reported, which getItemViewType treats as the
        // header.
        if (libaoList.size() == 0)
            return 1;
        // One header row plus the entries plus one footer row.
        return libaoList.size() + 1 + 1;
    }

    private void bindFooter(FooterViewHolder holder) {
        holder.initItemPadding();
        // The footer draws itself from the three state flags, and its retry click goes to
        // onRetryClick.
        holder.initFooterViewHolder(loading, loadFailed, noMore, view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        // Acts only after a failed page; clearing the flag and redrawing the footer first stops it
        // showing the failed state while the retry runs.
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            loadNextPage();
        }
    }

    private void bindLibaoItem(LibaoNormalViewHolder viewHolder, int position) {
        // Position 1 is the first entry because the header takes position 0.
        final LibaoEntity libaoEntity = libaoList.get(position - 1);
        viewHolder.setClickData(libaoEntity);
        viewHolder.libaoName.setText(libaoEntity.getName());
        viewHolder.libaoGameIcon.displayGameIcon(libaoEntity.getIcon(),libaoEntity.getIconSubscript());
        // The game name gets a " - " suffix with the platform's display name only when the entry
        // has a platform.
        if (TextUtils.isEmpty(libaoEntity.getPlatform())) {
            viewHolder.libaoGameName.setText(libaoEntity.getGame().getName());
        } else {
            viewHolder.libaoGameName.setText(libaoEntity.getGame().getName() + " - " + PlatformManager.getInstance(mContext).getPlatformDisplayName(libaoEntity.getPlatform()));
        }

        String des;
        // HTML line breaks become spaces, so "a<br/>b" shows as "a b".
        if (libaoEntity.getContent().contains("<br/>")) {
            des = libaoEntity.getContent().replaceAll("<br/>", " ");
        } else {
            des = libaoEntity.getContent();
        }
        viewHolder.libaoDes.setText(des);
        // 这里要用正则表达式
        // TODO: 这里描述要不要用SpannableString?

        if (libaoEntity.getStatus() != null) {
            GameUtils.setLibaoButtonStatus(viewHolder.libaoBtnStatus, libaoEntity, true, mContext);
        }
    }

    public void loadNextPage() {

        // Without an access token no request is made, and the callback is told loading is done.
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
            loadCallback.loadDone(null);
            return;
        }
        // Stops a second request, for example from a repeated scroll event, while one is already
        // running.
        if (loading)
            return;

        // Marks the request as running and redraws the footer so it shows the loading state before
        // the call starts.
        loading = true;
        notifyItemChanged(getItemCount() - 1);
        RetrofitManager.getInstance(mContext).getApi()
                .getUserLibaoList(UserManager.getInstance().getUserId(), page)
                .map(new Function<List<LibaoEntity>, List<LibaoEntity>>() {
                    @Override
                    public List<LibaoEntity> apply(List<LibaoEntity> libaos) throws Exception {
                        // Runs before observeOn, so the new page is prepared against the current
                        // list off the main thread.
                        GameUtils.prepareLibaoList(libaoList,libaos);
                        return libaos;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Response<List<LibaoEntity>>() {
                            @Override
                            public void onResponse(List<LibaoEntity> response) {
                                libaoList.addAll(response);
                                loadCallback.loadDone();
                                // A short page is taken as the last one: 13 entries sets noMore,
                                // so the footer reports there is no more.
                                if (response.size() < 20)
                                    noMore = true;
                                // An empty list even after appending means the user has no
                                // entries, so the empty state is reported.
                                if (libaoList.size() == 0) {
                                    loadCallback.loadEmpty();
                                } else {
                                    loadCallback.loadDone();
                                }
                                loading = false;
                                notifyDataSetChanged();
                                // The page number only advances here, so a failed request retries
                                // the same page.
                                page = page + 1;

                                // Statuses are requested only for the entries of the page just
                                // received.
                                if (response.size() != 0) {
                                    loadDetails(response);
                                }
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                loading = false;
                                // A failure with nothing loaded yet shows the full-screen error; a
                                // failure on a later page only marks the footer so it can be
                                // retried.
                                if (libaoList.size() == 0) {
                                    loadCallback.loadError();
                                } else {
                                    loadFailed = true;
                                    notifyItemChanged(getItemCount() - 1);
                                }
                            }
                        });
    }

    /**
     * Joins the entry ids with "-", so ids a, b and c become "a-b-c", requests their statuses and
     * applies them to the whole list.
     */
    public void loadDetails(List<LibaoEntity> libaoData) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0, size = libaoData.size(); i < size; i++) {
            builder.append(libaoData.get(i).getId()).append("-");
        }
        // An empty page makes no request.
        if (builder.length() == 0) return;

        // Drops the trailing "-" left by the loop.
        builder.deleteCharAt(builder.length() - 1);
        final String libao = builder.toString();
        GameUtils.loadLibaoStatus(mContext, libao, new GameUtils.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Statuses are matched against the whole list, then every row is redrawn.
                GameUtils.applyLibaoStatus((List) data, libaoList);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
