/*
 * Drives a gift package detail screen that has three rows once data is loaded: a top summary row,
 * a content row and a footer that opens the suggestion form. loadDetail fetches the detail for the
 * package id off the main thread, stores it and reports progress through the callback. Until
 * detail and libao are both set, no rows are shown. The top row shows the remaining share and
 * either the user's codes or the action button, and it may fetch the status and rebind itself.
 * addCode appends a received code.
 */
package com.gh.gamecenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.view.DownloadProgressBar;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoDetailContentViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoDetailTopViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LibaoDetailEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

public class LibaoDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LibaoEntity libao;
    private LibaoDetailEntity detail;
    private OnRequestCallBackListener callback;
    private GameEntity game;
    /**
     * View type for the last row. It lies outside the 0 and 1 that getItemViewType returns for the
     * other positions.
     */
    private final int footerType = 100;
    /**
     * Asked to stop outer scrolling while a finger is down on the code list.
     */
    private OnCodeScrollListener scrollListener;
    private DownloadProgressBar downloadBar;
    private String sourcePath;

    public interface OnCodeScrollListener {
        void setScrollEnabled(boolean enabled);
    }

    public LibaoDetailAdapter(Context context, OnRequestCallBackListener callBackListener, OnCodeScrollListener scrollListener, LibaoEntity libao, DownloadProgressBar downloadBar, String sourcePath) {
        super(context);
        this.callback = callBackListener;
        this.scrollListener = scrollListener;
        this.libao = libao;
        this.downloadBar = downloadBar;
        this.sourcePath = sourcePath;
    }

    public void setGame(GameEntity gameEntity) {
        this.game = gameEntity;
    }

    public GameEntity getGame() {
        return game;
    }

    /**
     * fresh chooses the path. True copies the user data, signals onRequestStart and rebinds all
     * rows. False only stores detail and signals onRequestFinish without refreshing.
     */
    public void loadDetail(final Context context, final boolean fresh) {
        RetrofitManager.getInstance(context).getApi().getLibaoDetail(libao.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<LibaoDetailEntity>() {
                    @Override
                    public void onResponse(LibaoDetailEntity response) {
                        handleDetail(response);
                    }

                    public void handleDetail(LibaoDetailEntity detail) {
                        LibaoDetailAdapter.this.detail = detail;
                        if (fresh) {
                            MeEntity me = detail.getMe();
                            // User data from the response is copied onto libao only while the
                            // package is active; otherwise libao keeps its own me.
                            if (libao.isActive()) {
                                libao.setMe(me);
                            }
                            callback.onRequestStart();
                            notifyDataSetChanged();
                        } else {
                            callback.onRequestFinish();
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // A 404 ends the request as finished rather than failed. Any other error,
                        // or a null exception, reports onRequestFail.
                        if (exception != null && exception.code() == 404) {
                            callback.onRequestFinish();
                            return;
                        }
                        callback.onRequestFail();
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the top row and footerType is the last row. Every other type, which in
        // practice is position 1, gets the content row.
        switch (viewType){
            case 0:
                View mTopView = mLayoutInflater.inflate(R.layout.libaodetail_item_top, parent, false);
                return new LibaoDetailTopViewHolder(mTopView);
            case footerType:
                View mFooterView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                FooterViewHolder footerView = new FooterViewHolder(mFooterView);
                return footerView;
            default:
                View mConentView = mLayoutInflater.inflate(R.layout.libaodetail_item_content, parent, false);
                LibaoDetailContentViewHolder mContentViewHolder = new LibaoDetailContentViewHolder(mConentView);
                return mContentViewHolder;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LibaoDetailTopViewHolder) {
            bindTopView((LibaoDetailTopViewHolder)holder);
        } else if (holder instanceof LibaoDetailContentViewHolder) {
            bindContentView((LibaoDetailContentViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer serves as a static link: its loading spinner is hidden and its text
            // replaced by the suggestion hint.
            footerViewHolder.initItemPadding();
            footerViewHolder.loading.setVisibility(View.GONE);
            footerViewHolder.hint.setText(R.string.libao_suggestion_hint);
            footerViewHolder.itemView.setOnClickListener(v -> onSuggestionClick(v));
        }

    }

    private void onSuggestionClick(View v) {
        SuggestionActivity.startWithContent(mContext, SuggestType.normal, "libao", StringUtils.concat(libao.getGame().getName(), "，", libao.getName(), "有问题："));
    }

    @Override
    public int getItemViewType(int position) {
        // With three rows, position 2 maps to footerType and positions 0 and 1 return themselves.
        if (position == getItemCount() - 1){
            return footerType;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        if(null != detail && null != libao){
            // Fixed at three rows, so positions 0 to 2 are the top, content and footer rows.
            return 3;
        }
        return 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTopView(LibaoDetailTopViewHolder holder) {
        // 礼包没有描述时用详情的描述来覆盖
        if (TextUtils.isEmpty(libao.getDes())) {
            libao.setDes(detail.getDes());
        }

        holder.itemView.setOnClickListener(v -> onGameClick(v));

        if (libao.getGame() != null) {
            holder.libaoGameIcon.displayGameIcon(libao.getGame().getIcon(), libao.getGame().getIconSubscript());
        } else {
            holder.libaoGameIcon.displayGameIcon(libao.getIcon(), null);
        }

        holder.libaoName.setText(libao.getName());

        // When a platform is set, its name is appended after the game name with " - " between
        // them.
        String gameName = libao.getGame() != null ? libao.getGame().getName() : "";
        if (TextUtils.isEmpty(libao.getPlatform())) {
            holder.libaoGameName.setText(gameName);
        } else {
            holder.libaoGameName.setText(gameName + " - "
                    + PlatformUtils.getInstance(mContext).getPlatformName(libao.getPlatform()));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end means that, when there are more codes than visible rows, the last
        // codes are shown first, including ones appended by addCode.
        layoutManager.setStackFromEnd(true);
        holder.libaoCodeRv.setLayoutManager(layoutManager);

        // The percentage is rounded down, but any non-zero share below 1% shows as 1. For example,
        // 150 of 200 gives 75, 1 of 200 gives 0.5 and shows 1, and 0 gives 0.
        float f = (float) libao.getAvailable() / libao.getTotal() * 100;
        int percent = f >= 1 ? (int) f : f == 0 ? 0 : 1;
        // beforeStatus picks the remaining text. Coming, finish or empty show dashes; ling or
        // linged show the percent in blue; tao or taoed show it plain; used_up shows 0%. Any other
        // value leaves des null.
        String status = libao.getBeforeStatus();
        Spanned des = null;
        if ("coming".equals(status)
                || "finish".equals(status)
                || TextUtils.isEmpty(status)) {
            des = Html.fromHtml("剩余：--");
        } else if ("ling".equals(status) || "linged".equals(status)) {
            des = Html.fromHtml(StringUtils.concat("剩余：","<font color=\"#1383EB\">", percent + "%", "</font>"));
        }  else if ("tao".equals(status) || "taoed".equals(status)) {
            des = Html.fromHtml(StringUtils.concat("剩余：", String.valueOf(percent), "%"));
        }  else if ("used_up".equals(status)) {
            des = Html.fromHtml("剩余：0%  ");
        }

        // This branch is taken once the user holds at least one code, and it shows the code list
        // beneath the button.
        if (libao.getMe() != null && libao.getMe().getUserDataLibaoList() != null && libao.getMe().getUserDataLibaoList().size() > 0) {
            List<UserDataLibaoEntity> codeList = libao.getMe().getUserDataLibaoList();
            LibaoUtils.bindButton(mContext, holder.libaoCopyBtn, libao, detail.getInstallRequired(), this,
                    StringUtils.concat(sourcePath, "+(礼包详情[", libao.getName(), "])"));

            // 已兑换
            holder.libaoDes.setText(des);
            holder.libaoCodeRv.setVisibility(View.VISIBLE);
            LiBaoCodeAdapter adapter = new LiBaoCodeAdapter(mContext, codeList);
            holder.libaoCodeRv.setAdapter(adapter);
            ViewGroup.LayoutParams params = holder.libaoCodeRv.getLayoutParams();
            // Each code row gets 40dp and the list is capped at three rows. For example, 2 codes
            // give 80dp, and 5 codes give 120dp and scroll inside the list.
            if (codeList.size() <= 3) {
                params.height = codeList.size() * DisplayUtils.dip2px(mContext, 40);
            } else {
                params.height = DisplayUtils.dip2px(mContext, 40) * 3;
            }

            holder.libaoCodeRv.setLayoutParams(params);
            holder.libaoCodeRv.setOnTouchListener((v, event) -> onTouchCodeList(v, event));

        } else {
            holder.libaoDes.setText(des);
            // The button is bound only once a status is known. Otherwise it is left untouched
            // until the status fetch below rebinds the row.
            if (libao.getStatus() != null && detail != null) {
                LibaoUtils.bindButton(mContext, holder.libaoCopyBtn, libao, detail.getInstallRequired(), this,
                        StringUtils.concat(sourcePath, "+(礼包详情[", libao.getName(), "])"));
            }

            // The status is fetched only when neither the earlier status nor the current status is
            // known, and errors are ignored. On success, the first entry's status, available and
            // total go into libao and row 0 rebinds.
            if (TextUtils.isEmpty(status) && TextUtils.isEmpty(libao.getStatus())) {
                LibaoUtils.fetchStatus(mContext, libao.getId(), new LibaoUtils.PostLibaoListener() {
                    @Override
                    public void onError(Throwable error) { }

                    @Override
                    public void onSuccess(Object data) {
                        List<LibaoStatusEntity> libaoStatus = (List<LibaoStatusEntity>) data;
                        if (libaoStatus.size() != 0) {
                            libao.setStatus(libaoStatus.get(0).getStatus());
                            libao.setAvailable(libaoStatus.get(0).getAvailable());
                            libao.setTotal(libaoStatus.get(0).getTotal());
                            notifyItemChanged(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Tapping the top row opens the game detail only after setGame has supplied a game; before
     * that, the tap does nothing.
     */
    private void onGameClick(View v) {
        if (game != null) {
            GameDetailActivity.startWithEntity(mContext, game, sourcePath);
        }
    }

    /**
     * DOWN disables outer scrolling and UP re-enables it. Returning false leaves the event
     * unconsumed, so the code list still scrolls normally.
     */
    private boolean onTouchCodeList(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            scrollListener.setScrollEnabled(false);
        } else if(event.getAction() == MotionEvent.ACTION_UP){
            scrollListener.setScrollEnabled(true);
        }
        return false;
    }

    private void bindContentView(LibaoDetailContentViewHolder holder, final int position) {
        if(libao.getContent() != null){
            holder.mLibaodetailContentLl.setVisibility(View.VISIBLE);
            holder.mLibaodetailContent.setText(Html.fromHtml(libao.getContent()));
        }

        if(detail != null){
            holder.mLibaodetailTimeLl.setVisibility(View.VISIBLE);
            // The condition row appears only when installing the game is required. It names the
            // game and, when set, the platform.
            if (detail.getInstallRequired()) {
                Spanned condition;
                if (TextUtils.isEmpty(libao.getPlatform())) {
                    condition = Html.fromHtml(mContext.getString(R.string.libao_install_hint, libao.getGame().getName()));
                } else {
                    condition = Html.fromHtml(mContext.getString(R.string.libao_install_hint_platform,
                            libao.getGame().getName(), PlatformUtils.getInstance(mContext).getPlatformName(libao.getPlatform())));
                }
                holder.mLibaodetailCondition.setVisibility(View.VISIBLE);
                holder.mLibaodetailCondition.setText(condition);
            }
            if (detail.getTime() != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
                // Start and end are given in seconds and are scaled to milliseconds before being
                // formatted in the China locale.
                String startTime = format.format((detail.getTime().getStart() * DateUtils.SECOND_IN_MILLIS));
                String endTime = format.format((detail.getTime().getEnd() * DateUtils.SECOND_IN_MILLIS));

                holder.mLibaodetailTimeStart.setText(StringUtils.concat("开始时间：", startTime));
                holder.mLibaodetailTimeEnd.setText(StringUtils.concat("截止时间：", endTime));
            }
        }
        // With three rows, getItemCount() - 2 is 1, the content row, so the description shows only
        // there.
        if (detail.getDes() != null && position == getItemCount() - 2){
            holder.mLibaodetailDesLl.setVisibility(View.VISIBLE);
            holder.mLibaodetailDes.setText(Html.fromHtml(detail.getDes()));
        }
    }

    public LibaoEntity getLibao() {
        return libao;
    }

    public void setLibao(LibaoEntity libao) {
        this.libao = libao;
    }

    public LibaoDetailEntity getDetail() {
        return detail;
    }

    /**
     * Creates a missing me and code list on libao as needed, so the first received code goes into
     * a real list. Row 0 then rebinds into the code list branch, and the callback receives the
     * entity.
     */
    public void addCode(UserDataLibaoEntity codeEntity) {
        MeEntity me = libao.getMe();
        if (me == null) {
            me = new MeEntity();
            libao.setMe(me);
        }
        List<UserDataLibaoEntity> userDataLibaoList = me.getUserDataLibaoList();
        if (userDataLibaoList == null) {
            userDataLibaoList = new ArrayList<>();
            me.setUserDataLibaoList(userDataLibaoList);
        }
        userDataLibaoList.add(codeEntity);

        notifyItemChanged(0);
        callback.onRequestSuccess(codeEntity);
    }

    public void clickDownloadBar(String packageName) {
        // The package name is set as the bar's tag before the click is triggered in code, so the
        // bar's click handler runs with that tag already set.
        downloadBar.setTag(packageName);
        downloadBar.performClick();
    }
}
