/*
 * Lists the user's stored gift packs in a RecyclerView with a footer row. From each row the user
 * can copy the code, open a detail screen, or delete the item by long press or popup menu.
 * loadData fetches one page per call for the user and filter, wraps each item's code, status and
 * time in a MeEntity, appends the page, prunes inactive items and then asks refreshStatus for
 * fresh statuses of that page. Deletion goes through confirmDelete and then doDelete; a matched
 * item is marked inactive, and removeInactive rebuilds the list and reports empty or done to the
 * LoadCallback.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.LoadCallback;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.GameUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.TimeUtils;
import com.gh.common.view.BugFixedPopupWindow;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

class LibaoListAdapter2 extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * The constructor always replaces this default; binding compares against the same literal to
     * decide whether expiry dates show.
     */
    private String filter = "expires:false";
    public List<LibaoEntity> libaos;
    public boolean loading;
    public boolean over;
    /**
     * Next page to request, starting at 1. Loading page 1 clears the list first, and the counter
     * moves only after a successful response.
     */
    public int page;
    public boolean loadFailed;
    public LoadCallback loadCallback;
    private String pathTag;

    LibaoListAdapter2(Context context, LoadCallback loadCallback, String filter, String pathTag) {
        super(context);
        this.loadCallback = loadCallback;
        this.pathTag = pathTag;
        this.libaos = new ArrayList<>();
        this.page = 1;
        this.filter = filter;
    }

    /**
     * The footer states are checked in order: failed shows a clickable retry hint, over shows the
     * end hint, and anything else shows the spinner. The failed state wins even when over is also
     * set.
     */
    private void bindFooter(FooterViewHolder footerViewHolder) {
        footerViewHolder.initItemPadding();

        if (loadFailed) {
            footerViewHolder.loading.setVisibility(View.GONE);
            footerViewHolder.hint.setText(R.string.loading_failed_retry);
            footerViewHolder.itemView.setClickable(true);
            footerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry clears the flag, redraws the footer as a spinner and asks for the
                    // failed page again.
                    loadFailed = false;
                    notifyItemChanged(getItemCount() - 1);
                    loadData();
                }
            });

        } else if (over) {
            footerViewHolder.loading.setVisibility(View.GONE);
            footerViewHolder.hint.setText(R.string.load_over_hint);
            footerViewHolder.itemView.setClickable(false);

        } else {
            footerViewHolder.loading.setVisibility(View.VISIBLE);
            footerViewHolder.hint.setText(R.string.loading);
            footerViewHolder.itemView.setClickable(false);
        }
    }

    private void onMoreClicked(LibaoEntity libaoEntity, View view) {
        showPopupMenu(view, libaoEntity);
    }

    /**
     * The code is copied in every case. The dialog appears only when the item names a package that
     * is installed, and its wording depends on whether the status is "ling" or "linged" or
     * anything else.
     */
    private void copyCode(LibaoEntity libaoEntity, View view) {
        GameUtils.copyToClipboard(libaoEntity.getCode(), mContext);
        if (!TextUtils.isEmpty(libaoEntity.getPackageName()) && GameUtils.isInstalled(mContext, libaoEntity.getPackageName())) {
            Spanned hint;
            if ("ling".equals(libaoEntity.getStatus()) || "linged".equals(libaoEntity.getStatus())) {
                hint = Html.fromHtml(mContext.getString(R.string.linged_copy_dialog, libaoEntity.getCode()));
            } else {
                hint = Html.fromHtml(mContext.getString(R.string.taoed_copy_dialog, libaoEntity.getCode()));
            }
            GameUtils.showCopyDialog(mContext, hint, libaoEntity);
        }
    }


    private void openDetail(LibaoEntity libaoEntity, View view) {
        // Taps do nothing unless both the pack and its game are active; the detail screen receives
        // pathTag with a fixed suffix appended.
        if (libaoEntity.getLibaoActive() && libaoEntity.getGame().getActive()) {
            mContext.startActivity(LibaoDetailActivity.getIntent(mContext, libaoEntity, pathTag + "+(礼包中心:存号箱)"
            ));
        }
    }

    private boolean onItemLongClicked(LibaoEntity libaoEntity, View view) {
        confirmDelete(libaoEntity);
        // Returning true consumes the long press, so the item's click listener does not also fire.
        return true;
    }

    private void doDelete(LibaoEntity libaoEntity) {
        // Both outcomes look up the item by id in libaos, mark it inactive and call
        // removeInactive. The loop breaks at the first match because removeInactive changes the
        // list being iterated.
        GameUtils.deleteLibao(mContext, libaoEntity.getCode(), new GameUtils.ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                // Errors that are not an HttpException produce no toast and no change.
                if (error instanceof HttpException) {
                    int code = ((HttpException) error).code();
                    // 400 时按删除成功处理
                    if (code == 400) {
                        Utils.showToast(mContext, "删除成功code-null");
                        for (LibaoEntity libao : libaos) {
                            if (libaoEntity.getId().equals(libao.getId())) {
                                libao.setActive(false);
                                removeInactive();
                                break;
                            }
                        }
                    } else {
                        Utils.showToast(mContext, "删除失败，请检查网络状态");
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                Utils.showToast(mContext, "删除成功");
                for (LibaoEntity libao : libaos) {
                    if (libaoEntity.getId().equals(libao.getId())) {
                        libao.setActive(false);
                        removeInactive();
                        break;
                    }
                }
            }
        });
    }

    private void onDeleteOptionClicked(LibaoEntity libaoEntity, BugFixedPopupWindow bugFixedPopupWindow, View v) {
        confirmDelete(libaoEntity);
        bugFixedPopupWindow.dismiss();
    }

    private void confirmDelete(LibaoEntity libaoEntity) {
        // Cancel passes a null listener, and only the confirm action calls doDelete.
        DialogUtils.showConfirmDialog(mContext, "删除礼包", Html.fromHtml(mContext.getString(R.string.libao_delete_dialog)),
                "取消", "确定删除",
                (DialogUtils.CancelListener) null,
                () -> doDelete(libaoEntity));
    }

    private void showPopupMenu(View view, LibaoEntity libaoEntity) {
        // Builds a popup holding a single delete option 50dp high; the option runs confirmDelete
        // and dismisses the popup.
        View popupContainerView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_container, null);
        BugFixedPopupWindow popupWindow = new
                BugFixedPopupWindow(popupContainerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout container = (LinearLayout) popupContainerView.findViewById(R.id.container);
        View option = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_option_icon_item, container, false);
        container.addView(option, ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtilsKt.dpToPxFromApp(50));

        ImageView icon = (ImageView) option.findViewById(R.id.icon);
        TextView text = (TextView) option.findViewById(R.id.hint_text);
        text.setText("删除");
        icon.setImageDrawable(CommonUtilsKt.getAppDrawable(R.drawable.ic_libao_delete));

        option.setOnClickListener(v -> onDeleteOptionClicked(libaoEntity, popupWindow, v));

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        CommonUtilsKt.showAutoOrientation(popupWindow, view, 0, 0);
    }

    public void refreshStatus(List<LibaoEntity> libaoPage) {
        // Joins the page's ids with "-", so ids a, b and c become "a-b-c", and asks GameUtils for
        // all their statuses in one call. An empty page builds nothing and returns before any
        // request.
        StringBuilder builder = new StringBuilder();
        int length = libaoPage.size();

        for (int i = 0; i < length; i++) {
            builder.append(libaoPage.get(i).getId()).append("-");
        }

        if (builder.length() == 0) return;

        // Drops the trailing separator that the loop leaves after the last id.
        builder.deleteCharAt(builder.length() - 1);

        GameUtils.getLibaoStatus(mContext, builder.toString(), new GameUtils.ResultCallback() {
            // A failure leaves the current statuses as they are.
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(Object data) {
                List<LibaoEntity> libaoEntityList = (List<LibaoEntity>) data;
                // Statuses from the server are applied across the whole held list, and then every
                // row is rebound.
                GameUtils.updateLibaoStatus(libaoEntityList, libaos);
                notifyDataSetChanged();
            }
        });

    }

    public void removeInactive() {
        // Stepping i back after a removal re-checks the element that shifted into slot i. With [A
        // inactive, B inactive], removing A moves B to 0, and i-- makes the next pass test it.
        for (int i = 0; i < libaos.size(); i++) {
            if (!libaos.get(i).isActive()) {
                libaos.remove(i);
                i--;
            }
        }
        // Reports loadEmpty or loadDone from the count after removal, so deleting the last item
        // switches the screen to its empty state.
        if (libaos.size() == 0) {
            loadCallback.loadEmpty();
        } else {
            loadCallback.loadDone();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // An empty list has no footer at all, so nothing is shown until at least one item exists.
        if (libaos.size() == 0) return 0;

        return libaos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer (type 0) and every other row is an item (type 1), matching
        // onCreateViewHolder.
        if (position == getItemCount() - 1) {
            return 0; //最后一行
        } else return 1; //普通
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isOver() {
        return over;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ViewHolder, int position) {
        if (ViewHolder instanceof LibaoNormalViewHolder) {
            LibaoNormalViewHolder holder = (LibaoNormalViewHolder) ViewHolder;
            final LibaoEntity libaoEntity = libaos.get(position);
            holder.libaoName.setText(libaoEntity.getName());
            holder.libaoGameIcon.displayGameIcon(libaoEntity.getIcon(), libaoEntity.getIconSubscript());

            // 过期时间
            if (filter.equals("expires:false") && libaoEntity.getExpires() > 0) {
                holder.expiresTime.setVisibility(View.VISIBLE);
                holder.expiresTime.setText(String.format(Locale.CHINA, "%s过期",
                        TimeUtils.formatTime(libaoEntity.getExpires(), "MM.dd")));
            } else {
                holder.expiresTime.setVisibility(View.GONE);
            }

            // 显示更多
            holder.moreIv.setVisibility(View.VISIBLE);
            holder.moreIv.setOnClickListener(v -> onMoreClicked(libaoEntity, v));

            // The platform name is added after the game name only when the item has a platform.
            if (TextUtils.isEmpty(libaoEntity.getPlatform())) {
                holder.libaoGameName.setText(libaoEntity.getGame().getName());
            } else {
                holder.libaoGameName.setText(libaoEntity.getGame().getName()
                        + " - " + PlatformManager.getInstance(mContext).getPlatformDisplayName(libaoEntity.getPlatform()));
            }

            Spanned text2;

            // When a code exists, the status is normalized: "ling" becomes "linged", and any other
            // value, including null, becomes "taoed". The copy listener is set only in this
            // branch.
            if (libaoEntity.getCode() != null) {
                if ("ling".equals(libaoEntity.getStatus()) || "linged".equals(libaoEntity.getStatus())) {
                    text2 = Html.fromHtml(mContext.getString(R.string.linged_code, libaoEntity.getCode()));
                    libaoEntity.setStatus("linged");
                } else {
                    text2 = Html.fromHtml(mContext.getString(R.string.taoed_code, libaoEntity.getCode()));
                    libaoEntity.setStatus("taoed");
                }
                holder.libaoDes.setText(text2);
                holder.libaoBtnStatus.setOnClickListener(v -> copyCode(libaoEntity, v));
            }

            holder.itemView.setOnClickListener(v -> openDetail(libaoEntity, v));
            holder.itemView.setOnLongClickListener(v -> onItemLongClicked(libaoEntity, v));

            // The button always reads as a copy button, whatever the status.
            holder.libaoBtnStatus.setText("复制");
            holder.libaoBtnStatus.setBackgroundResource(R.drawable.button_normal_round_style);

        } else if (ViewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) ViewHolder;
            bindFooter(footerViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        } else {
            View libaoItem = mLayoutInflater.inflate(R.layout.libao_item, parent, false);
            return new LibaoNormalViewHolder(libaoItem);
        }
    }

    void loadData() {
        // A request already in flight makes later calls return at once.
        if (loading) return;

        loading = true;

        // Without an access token, no request is made and loadDone is called with null.
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
            loadCallback.loadDone(null);
            return;
        }

        // Page 1 replaces the list, so a reload from the first page starts empty.
        if (page == 1) {
            libaos.clear();
        }

        RetrofitManager.getInstance(mContext)
                .getApi()
                .getUserLibaos(UserManager.getInstance().getUserId(), page, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoEntity>>() {
                    @Override
                    public void onResponse(List<LibaoEntity> response) {
                        super.onResponse(response);

                        for (LibaoEntity libao : response) {
                            // Each item gets a MeEntity holding one UserDataLibaoEntity built from
                            // its own code, status and time.
                            MeEntity me = new MeEntity();
                            ArrayList<UserDataLibaoEntity> userDataLibaoEntities = new ArrayList<>();
                            userDataLibaoEntities.add(new UserDataLibaoEntity(libao.getCode(), libao.getStatus(), Long.valueOf(libao.getTime())));
                            me.setUserDataLibaoList(userDataLibaoEntities);
                            libao.setMe(me);
                        }

                        libaos.addAll(response);
                        loadCallback.loadDone();

                        // A page of fewer than 20 items marks the end of the data.
                        if (response.size() < 20) {
                            over = true;
                        }

                        if (libaos.size() == 0) {
                            loadCallback.loadEmpty();
                        } else {
                            loadCallback.loadDone();
                        }

                        // removeInactive drops inactive items, reports empty or done again from
                        // the pruned count and rebinds all rows, which also draws the items
                        // appended here.
                        removeInactive();
                        if (response.size() > 0) {
                            refreshStatus(response);
                        }

                        // The page counter advances only here, so after a failure the footer retry
                        // requests the same page.
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);

                        // With nothing shown yet, the whole screen reports an error; otherwise
                        // only the footer switches to its retry state.
                        if (libaos.isEmpty()) {
                            loadCallback.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }

                        loading = false;
                    }
                });
    }
}
