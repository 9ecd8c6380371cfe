/*
 * Shows a paged history list of gift packs in a RecyclerView, with one footer row that reflects
 * the loading, failed and end-of-data states. The constructor starts loading page 1. Each loadPage
 * call fetches one page with the history filter, passes it through GameUtils.removeDuplicates
 * against the held list, appends the result and advances page. The fields loading, loadFailed and
 * over are shared between the request callbacks and the footer binding, and the footer's retry
 * path calls loadPage again only after a failure. After each non-empty page, updateStatus derives
 * item statuses from user data before binding sets each button.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.LoadCallback;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.GameUtils;
import com.gh.common.util.MapUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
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

public class LibaoHistoryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public List<LibaoEntity> historyLibaos;
    public boolean loading;
    /**
     * Next page to request, starting at 1; it advances only after a successful response, so a
     * failed page is requested again on retry.
     */
    public int page;
    public boolean over;
    public boolean loadFailed;
    public LoadCallback loadCallback;

    public LibaoHistoryAdapter(Context context, LoadCallback loadCallback) {
        super(context);

        this.loadCallback = loadCallback;
        this.historyLibaos = new ArrayList<>();
        this.page = 1;

        // 加载从第一页开始
        loadPage();
    }

    /**
     * Acts only in the failed state: it clears the flag and redraws the footer before loadPage
     * sets loading, so the footer shows its spinner.
     */
    private void onFooterRetry(View v) {
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            loadPage();
        }
    }

    public void updateStatus(List<LibaoEntity> libaoEntityList) {
        // Only the last entry of an item's user data list decides its status: a last type of
        // "ling" gives "linged", any other type gives "taoed", and items without user data keep
        // their status.
        for (LibaoEntity libao : libaoEntityList) {
            MeEntity meEntity = libao.getMe();
            if (meEntity != null && meEntity.getUserDataLibaoList() != null && meEntity.getUserDataLibaoList().size() > 0) {
                List<UserDataLibaoEntity> userDataLibaoEntities = meEntity.getUserDataLibaoList();
                if ("ling".equals(userDataLibaoEntities.get(userDataLibaoEntities.size() - 1).getType())) {
                    libao.setStatus("linged");
                } else {
                    libao.setStatus("taoed");
                }
            }
        }
        // The count getItemCount() - 1 equals the number of items, so the range starts at 0 and
        // covers every item row but not the footer.
        notifyItemRangeChanged(0, getItemCount() - 1);
    }


    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getItemCount() {
        // One extra row is kept for the footer, so an empty list still has a count of 1 and shows
        // only the footer.
        return historyLibaos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; type 14 selects the footer layout in
        // onCreateViewHolder and 15 the item layout.
        if (position == getItemCount() - 1) {
            return 14; //最后一行
        }
        return 15; //普通
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isOver() {
        return over;
    }

    public void loadPage() {
        if (loading) return;

        loading = true;

        // Redraws the footer with loading now true, so it shows the spinner before the request
        // starts.
        notifyItemChanged(getItemCount() - 1);
        // A one-element array lets the anonymous map function record the page size before
        // duplicates are removed, because a plain local int could not be assigned from inside it.
        final int[] rawSize = new int[1];

        RetrofitManager.getInstance(mContext)
                .getApi()
                .getLibaos(MapUtils.buildFilter("history", "true"), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        // map comes after observeOn, so it runs on the main thread, the same
                        // thread that reads and writes historyLibaos. The size is captured before
                        // removeDuplicates works on the response.
                        List<LibaoEntity> list = (List) o;
                        rawSize[0] = list.size();
                        return filterResponse(list);
                    }

                    private List<LibaoEntity> filterResponse(List<LibaoEntity> response) {
                        GameUtils.removeDuplicates(historyLibaos, response);
                        return response;
                    }
                })
                .subscribe(new Response<List<LibaoEntity>>() {
                    @Override
                    public void onResponse(List<LibaoEntity> response) {
                        super.onResponse(response);
                        historyLibaos.addAll(response);
                        // The inserted range begins at the old size; with 20 held and 5 new items,
                        // the start is 20 and the count is 5.
                        notifyItemRangeInserted(historyLibaos.size() - response.size(), response.size());
                        // The page size is 20. A page short of 20 before filtering marks the end of
                        // the data and reports "TAG". An empty overall list also reports "NULL".
                        if (rawSize[0] < 20) {
                            over = true;
                            loadCallback.loadDone("TAG");
                        }

                        if (historyLibaos.size() == 0) {
                            loadCallback.loadDone("NULL");
                        }

                        page++;
                        loading = false;
                        loadFailed = false;
                        // Redraws the footer so it leaves the spinner for the over or idle state.
                        notifyItemChanged(getItemCount() - 1);
                        if (response.size() != 0) {
                            updateStatus(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);

                        // Redraws the footer so it shows the retry state in place of the spinner.
                        loadFailed = true;
                        loading = false;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ViewHolder, int position) {
        if (ViewHolder instanceof LibaoNormalViewHolder) {
            LibaoNormalViewHolder holder = (LibaoNormalViewHolder) ViewHolder;
            // Position indexes the list directly because item rows occupy 0 to size - 1 and the
            // footer is the only other row.
            LibaoEntity libaoEntity = historyLibaos.get(position);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 最后一个礼包的位置是 getItemCount() - 2（最后一行为底部加载栏）
            if (position != 0 && position != getItemCount() - 2) {
                // Only the first item gets a 5dp top margin and only the last item a 5dp bottom
                // margin. A one-item list has position 0 equal to getItemCount() - 2, so it gets
                // just the top margin.
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                if (position == 0) {
                    layoutParams.setMargins(0, DensityUtils.dpToPx(mContext, 5), 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(mContext, 5));
                }
            }

            holder.itemView.setLayoutParams(layoutParams);

            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.libao_history_bg));

            holder.libaoName.setText(libaoEntity.getName());
            holder.libaoDes.setText(libaoEntity.getContent());
            holder.libaoGameName.setText(libaoEntity.getGame().getName());
            holder.libaoGameIcon.displayGameIcon(libaoEntity.getIcon(), libaoEntity.getIconSubscript());

            // Items that still have no status after updateStatus are bound as "unshelve" before
            // GameUtils sets the button.
            if (TextUtils.isEmpty(libaoEntity.getStatus())) libaoEntity.setStatus("unshelve");
            GameUtils.setLibaoButtonStatus(holder.libaoBtnStatus, libaoEntity, true, mContext);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) ViewHolder;
            footerViewHolder.initFooterViewHolder(loading, loadFailed, over, v -> onFooterRetry(v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 15) {
            View libaoItem = mLayoutInflater.inflate(R.layout.libao_item, parent, false);
            return new LibaoNormalViewHolder(libaoItem);
        } else {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        }
    }
}
