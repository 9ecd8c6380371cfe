/*
 * Shows the entries returned by getCunHaoXiang for the current user as a paged list with a
 * trailing status footer. loadLibaos clears the list when on page 1 and fetches a page on an IO
 * thread. Back on the main thread it wraps each entry's code, status and time into a MeEntity,
 * appends the page, prunes inactive rows and requests statuses for the new ids. Rows show the code
 * with a copy button. A long press can delete an entry on the server; the matching row is then
 * marked inactive and pruned through the same removeInactiveLibaos path. The loading, loadFailed
 * and reachedEnd flags are shared between the callbacks and the footer, whose click retries a
 * failed page.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

class Libao3FragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<LibaoEntity> libaos;
    /**
     * Next page to request, starting at 1; it advances only on success, and page 1 also means the
     * held list is cleared before the request.
     */
    private int page;
    private boolean loading;
    private boolean reachedEnd;
    private boolean loadFailed;

    private OnRequestCallBackListener requestListener;
    private String sourceTag;

    Libao3FragmentAdapter(Context context, OnRequestCallBackListener listener, String sourceTag) {
        super(context);
        requestListener = listener;
        this.sourceTag = sourceTag;
        libaos = new ArrayList<>();
        page = 1;
    }

    /**
     * The loading flag is set before the token check, so it is reset on the no-token path to keep
     * later calls from being ignored.
     */
    void loadLibaos() {
        if (loading) return;

        loading = true;
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessTokenValue())) {
            requestListener.loadDone(null);
            loading = false;
            return;
        }

        if (page == 1) {
            libaos.clear();
        }

        RetrofitManager.getInstance(mContext)
                .getApi()
                .getCunHaoXiang(UserManager.getInstance().getUserId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoEntity>>() {

                    @Override
                    public void onResponse(List<LibaoEntity> data) {
                        super.onResponse(data);
                        onLibaosLoaded(data);
                    }


                    public void onLibaosLoaded(List<LibaoEntity> data) {
                        // Each entry gets its own single-item user data list built from its code,
                        // status and time, stored through setMe.
                        for (LibaoEntity libaoEntity : data) {// 将兑换码信息包装为 MeEntity
                            MeEntity meEntity = new MeEntity();
                            ArrayList<UserDataLibaoEntity> libaoDataList = new ArrayList<>();
                            libaoDataList.add(new UserDataLibaoEntity(libaoEntity.getCode(), libaoEntity.getStatus(), libaoEntity.getTime()));
                            meEntity.setUserDataLibaoList(libaoDataList);

                            libaoEntity.setMe(meEntity);
                        }

                        libaos.addAll(data);
                        requestListener.loadDone();
                        // A page shorter than 20 entries is taken as the last one, so the footer
                        // stops offering more.
                        if(data.size() < 20) { // 少于20个说明到尽头了，不能再上拉更新
                            reachedEnd = true;
                        }
                        if (libaos.size() == 0) {
                            requestListener.loadEmpty();
                        } else {
                            requestListener.loadDone();
                        }
                        // Pruning also reports empty or done again and redraws the whole list,
                        // after counting the page before pruning.
                        removeInactiveLibaos();

                        if (data.size() > 0) {
                            loadLibaoDetails(data);
                        }
                        // page is advanced before loading is cleared, so a new request cannot
                        // start with the old page number.
                        page++;

                        loading = false;
                    }


                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // With nothing shown the failure becomes a screen-level error; otherwise
                        // the footer switches to its retry state and page stays unchanged for the
                        // retry.
                        if (libaos.isEmpty()) {
                            requestListener.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                        loading = false;
                    }
                });
    }

    /**
     * Walks the list by index and steps back after each removal, so the entry shifted into the
     * freed slot is also checked. For example, with A and B inactive and C active, A is removed at
     * index 0, i goes back so B is checked at index 0, and only C remains.
     */
    private void removeInactiveLibaos() {
        for (int i = 0; i < libaos.size(); ++i) {
            if (!libaos.get(i).isActive()) {
                libaos.remove(i);
                i--;
            }
        }
        if (libaos.size() == 0) {
            requestListener.loadEmpty();
        } else {
            requestListener.loadDone();
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the page's ids with dashes, for example "a-b-c", and asks LibaoUtils for their
     * statuses. The results are applied onto every held entry before redrawing, and a failed
     * lookup leaves the rows unchanged.
     */
    private void loadLibaoDetails(List<LibaoEntity> data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, count = data.size(); i < count; ++i) {
            sb.append(data.get(i).getId());
            sb.append("-");
        }

        if (sb.length() == 0) return;

        sb.deleteCharAt(sb.length() - 1);
        String oids = sb.toString();

        LibaoUtils.getLibaoStatus(mContext, oids, new LibaoUtils.PostLibaoListener() {
            @Override
            public void postSucceed(Object targetObject) {
                LibaoUtils.applyLibaoStatus((List<LibaoEntity>) targetObject, libaos);
                Libao3FragmentAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void postFailed(Throwable error) {
                // 礼包详情拉取失败，无需理会
            }
        });
    }

    /**
     * The last position is the footer (0) and every other position is an entry row (1).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View reloadView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(reloadView);
        }

        View contentView = mLayoutInflater.inflate(R.layout.libao_item, parent, false);
        return new LibaoNormalViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        if (holder2 instanceof LibaoNormalViewHolder) {
            LibaoNormalViewHolder holder = (LibaoNormalViewHolder) holder2;
            // No header here, so adapter positions map directly onto libaos.
            final LibaoEntity libao = libaos.get(position);

            holder.libaoName.setText(libao.getName());
            holder.libaoGameIcon.displayGameIcon(libao.getIcon(), libao.getIconSubscript());

            if (TextUtils.isEmpty(libao.getPlatform())) { // 礼包没有包含平台信息
                holder.libaoGameName.setText(libao.getGame().getName());
            } else {
                holder.libaoGameName.setText(libao.getGame().getName() + " - " + PlatformUtils.getInstance(mContext).getPlatformName(libao.getPlatform()));
            }

            Spanned detail;
            // Writes a normalised status back into the entity: "ling" or "linged" become "linged",
            // and anything else becomes "taoed". The description and the copy dialog both choose
            // their text from that status.
            if(libao.getCode() != null){
                if ("ling".equals(libao.getStatus()) || "linged".equals(libao.getStatus())) {
                    libao.setStatus("linged");
                    detail = Html.fromHtml(mContext.getString(R.string.linged_code, libao.getCode()));
                } else {
                    libao.setStatus("taoed");
                    detail = Html.fromHtml(mContext.getString(R.string.taoed_code, libao.getCode()));
                }
                holder.libaoDes.setText(detail);

                holder.libaoBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is always copied. The dialog only appears when a package name
                        // is set and LibaoUtils reports that app as installed.
                        LibaoUtils.copyCode(libao.getCode(), mContext);
                        if (!TextUtils.isEmpty(libao.getPackageName())) {
                            if (LibaoUtils.isAppInstalled(mContext, libao.getPackageName())) {
                                Spanned message;
                                if ("ling".equals(libao.getStatus()) || "linged".equals(libao.getStatus())) {
                                    message = Html.fromHtml(mContext.getString(R.string.linged_copy_dialog, libao.getCode()));
                                } else {
                                    message = Html.fromHtml(mContext.getString(R.string.taoed_copy_dialog, libao.getCode()));
                                }
                                LibaoUtils.showCopyDialog(mContext, message, libao);
                            }
                        }
                    }
                });
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(LibaoDetailActivity.getIntent(mContext, libao, sourceTag + "+(礼包中心:存号箱)"));
                }
            });

            // Returning true consumes the long press, so the row's normal click does not also open
            // the detail screen.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtils.showWarningDialog(mContext, "删除礼包", Html.fromHtml(mContext.getString(R.string.libao_delete_dialog)), "取消", "确定删除", null, new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            LibaoUtils.deleteLibaoCode(mContext, libao.getCode(), new LibaoUtils.PostLibaoListener() {
                                @Override
                                public void postSucceed(Object targetObject) {
                                    Utils.toast(mContext, "删除成功");
                                    for (LibaoEntity libao2 : libaos) {
                                        // Matches by id, marks only the first match inactive and
                                        // then prunes it, so the row disappears through the same
                                        // path as inactive entries from the server.
                                        if (libao.getId().equals(libao2.getId())) {
                                            libao2.setActive(false);
                                            removeInactiveLibaos();
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void postFailed(Throwable error) {
                                    if (error instanceof HttpException) {
                                        // An HTTP 400 is handled like a successful delete and
                                        // removes the row locally. Other HTTP codes only show a
                                        // failure toast, and errors that are not HTTP errors do
                                        // nothing.
                                        if (((HttpException) error).code() == 400) {
                                            Utils.toast(mContext, "删除成功code-null");
                                            for (LibaoEntity libao2 : libaos) {
                                                if (libao.getId().equals(libao2.getId())) {
                                                    libao2.setActive(false);
                                                    removeInactiveLibaos();
                                                    break;
                                                }
                                            }
                                        } else {
                                            Utils.toast(mContext, "删除失败，请检查网络状态");
                                        }
                                    }
                                }
                            });
                        }
                    });

                    return true;
                }
            });


            // Set on every entry row, whether or not a code was present, so every row shows the
            // same copy button style.
            holder.libaoBtnStatus.setText("复制");
            holder.libaoBtnStatus.setBackgroundResource(R.drawable.button_normal_round_style);
        } else if (holder2 instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder2);
        }
    }

    /**
     * Footer states are checked in order: a failed load (tap to retry) takes priority over
     * reaching the end, and otherwise the footer shows the loading spinner.
     */
    private void bindFooter(FooterViewHolder holder) {
        holder.initItemPadding();
        if (loadFailed) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_failed_retry);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the flag and redraws the footer before reloading, so it shows the
                    // loading state while the same page is requested again.
                    loadFailed = false;
                    notifyItemChanged(getItemCount() - 1);
                    loadLibaos();
                }
            });
        } else if(reachedEnd) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.ask_loadover_hint);
            holder.itemView.setClickable(false);
        } else {
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.loading);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer; otherwise the footer is added
        // after the entries.
        return libaos.isEmpty() ? 0 : libaos.size() + 1;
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
}
