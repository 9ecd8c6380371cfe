/*
 * Shows a paged list of LibaoEntity rows fetched by getConcernLibao for the current user, with a
 * fixed first row and a load-more footer. loadConcernLibaos requests one page on an IO thread and
 * passes it through LibaoUtils.removeDuplicateData against the rows already held. Back on the main
 * thread it appends the result, advances page and updates the footer flags, then loadLibaoDetails
 * fetches statuses for the new ids and redraws. The loading, loadFailed and reachedEnd flags are
 * shared between the request callbacks and the footer, and a footer click retries a failed page.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.newsdetail.NewsDetailCommentViewHolder;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

class Libao2FragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private OnRequestCallBackListener requestListener;
    private OnListClickListener clickListener;
    private String sourceTag;

    private List<LibaoEntity> libaos;
    /**
     * Next page to request, starting at 1; it only advances after a successful response, so a
     * failed page is requested again on retry.
     */
    private int page;
    /**
     * Raw size of the last page before merging, so the end-of-list check is not skewed by entries
     * dropped as duplicates.
     */
    private int lastPageSize;
    /**
     * Guards against overlapping requests and drives the footer spinner; it is cleared in both the
     * success and failure callbacks.
     */
    private boolean loading;
    private boolean loadFailed;
    private boolean reachedEnd;
    private int selectedIndex;

    Libao2FragmentAdapter(Context context, OnRequestCallBackListener listener, OnListClickListener clickListener, String sourceTag) {
        super(context);
        requestListener = listener;
        this.clickListener = clickListener;
        this.sourceTag = sourceTag;
        libaos = new ArrayList<>();
        selectedIndex = -1;
        page = 1;
        loading = false;
        loadFailed = false;
        reachedEnd = false;
    }

    /**
     * Without an access token no request is made and loadDone(null) is reported, leaving the list
     * as it is.
     */
    public void loadConcernLibaos() {
        if(TextUtils.isEmpty(UserManager.getInstance().getAccessTokenValue())) {
            requestListener.loadDone(null);
            return;
        }

        if(loading) {
            return;
        }
        loading = true;
        // Redraws the footer, which is the last adapter position, so it shows the loading state
        // before the request starts.
        notifyItemChanged(getItemCount() - 1);

        RetrofitManager.getInstance(mContext)
                .getApi()
                .getConcernLibao(UserManager.getInstance().getUserId(), page)
                .map(new Function<List<LibaoEntity>, List<LibaoEntity>>() {
                    @Override
                    public List<LibaoEntity> apply(List<LibaoEntity> data) throws Exception {
                        return mergeLibaos(data);
                    }


                    // Runs on the IO thread and records the page size first. For example, a page
                    // of 20 where 5 are already held gives lastPageSize 20, so the list is not
                    // marked ended, and 15 entries are appended.
                    public List<LibaoEntity> mergeLibaos(List<LibaoEntity> data) {
                        lastPageSize = data.size();
                        return LibaoUtils.removeDuplicateData(libaos, data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoEntity>>() {
                    @Override
                    public void onResponse(List<LibaoEntity> data) {
                        onLibaosLoaded(data);
                    }

                    // Runs on the main thread, so libaos is only mutated where the adapter reads
                    // it.
                    public void onLibaosLoaded(List<LibaoEntity> data) {
                        libaos.addAll(data);
                        requestListener.loadDone();
                        if(lastPageSize < 20) { // 少于20个说明到尽头了，不能再上拉更新
                            reachedEnd = true;
                        }

                        if(libaos.size() == 0) {
                            requestListener.loadEmpty();
                        } else {
                            requestListener.loadDone();
                        }
                        Libao2FragmentAdapter.this.notifyDataSetChanged();
                        loading = false;
                        page++;

                        // Status lookup is only worth a request for entries that were actually
                        // appended by this page.
                        if (data.size() != 0) {
                            loadLibaoDetails(data);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // page is left unchanged, so the footer retry asks for the same page
                        // again.
                        loading = false;
                        // With nothing shown yet, the failure goes to the screen-level error
                        // state; otherwise only the footer switches to its retry state.
                        if(libaos.size() == 0) {
                            requestListener.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    /**
     * Builds a dash-joined id list, for example ids a, b and c become "a-b-c", and asks LibaoUtils
     * for their statuses. The returned entities are applied onto the whole list before it is
     * redrawn, and a failed lookup is ignored, so the rows keep whatever status they already had.
     */
    private void loadLibaoDetails(List<LibaoEntity> data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, count = data.size(); i < count; ++i) {
            sb.append(data.get(i).getId());
            sb.append("-");
        }

        if (sb.length() == 0) return;

        // Drops the trailing dash left by the loop.
        sb.deleteCharAt(sb.length() - 1);
        String oids = sb.toString();

        LibaoUtils.getLibaoStatus(mContext, oids, new LibaoUtils.PostLibaoListener() {
            @Override
            public void postSucceed(Object targetObject) {
                LibaoUtils.applyLibaoStatus((List<LibaoEntity>) targetObject, libaos);
                Libao2FragmentAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void postFailed(Throwable error) {
                // 礼包详情拉取失败，不做处理
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 16:
                View contentView = mLayoutInflater.inflate(R.layout.newsdetail_item_comment, parent, false);
                return new NewsDetailCommentViewHolder(contentView, clickListener);

            case 14:
                View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(footerView);

            case 15:
            default:
                View bodyView = mLayoutInflater.inflate(R.layout.libao_item, parent, false);
                return new LibaoNormalViewHolder(bodyView, clickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LibaoNormalViewHolder) {
            bindLibaoItem((LibaoNormalViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    /**
     * Position 0 is always the header (16) and the last position is the footer (14). With an empty
     * list the count is 1, so that single row is the header and no footer is shown.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 16;
        } else if (position == getItemCount() - 1) {
            return 14;
        } else {
            return 15;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 entries give 5 positions: header at 0, entries at 1 to 3, and the footer
        // at 4.
        return libaos.size() == 0 ? 1 : libaos.size() + 2; // 头部 + 礼包 + 底部
    }

    private void bindLibaoItem(LibaoNormalViewHolder holder, int position) {
        // Shifted by one because the header occupies position 0.
        final LibaoEntity libaoItem = libaos.get(position - 1);
        holder.setClickData(libaoItem);
        holder.libaoName.setText(libaoItem.getName());

        holder.libaoGameIcon.displayGameIcon(libaoItem.getIcon(), libaoItem.getIconSubscript());

        if (TextUtils.isEmpty(libaoItem.getPlatform())) { // 礼包没有包含平台信息
            holder.libaoGameName.setText(libaoItem.getGame().getName());
        } else {
            holder.libaoGameName.setText(libaoItem.getGame().getName() + " - " + PlatformUtils.getInstance(mContext).getPlatformName(libaoItem.getPlatform()));
        }

        // Any "<br/>" markup in the content is flattened to spaces for the single-line
        // description.
        String libaoDes = libaoItem.getContent().contains("<br/>") ? libaoItem.getContent().replaceAll("<br/>", " ") : libaoItem.getContent();
        holder.libaoDes.setText(libaoDes);

        // The button is only set up once a status is known, which normally arrives through
        // loadLibaoDetails.
        if(libaoItem.getStatus() != null){
            LibaoUtils.initLibaoBtn(mContext, holder.libaoBtnStatus, libaoItem, false, null, sourceTag + "+(礼包中心:关注)");
        }
        // Clickability is turned off after initLibaoBtn, so whatever clickability that call set on
        // the button does not remain.
        holder.libaoBtnStatus.setClickable(false);
    }

    private void bindFooter(FooterViewHolder holder) {
        holder.initItemPadding();
        holder.initFooterViewHolder(loading, loadFailed, reachedEnd, R.string.ask_loadover_hint);
        holder.itemView.setOnClickListener(this::onFooterClick);
    }

    /**
     * Only acts in the failed state. It clears the flag and redraws the footer before reloading,
     * so the footer switches from retry to loading.
     */
    private void onFooterClick(View view) {
        if(loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            loadConcernLibaos();
        }
    }

    public boolean isLoadFailed() {
        return this.loadFailed;
    }

    public boolean isReachedEnd() {
        return this.reachedEnd;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
