/*
 * Lists the non-system apps installed on the device so the user can pick one, which is then passed
 * back to the owning screen. The constructor starts a package scan on an io thread. The results
 * reach the main thread through a volatile field and are appended to the list there, which
 * refreshes the rows and hides the progress bar. A tap on a row sends that app's entry to the host
 * activity or fragment.
 */
package com.gh.gamecenter.suggest;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.BitmapUtils;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SuggestSelectGameAdapter extends BaseRecyclerAdapter {

    private List<InstallGameEntity> games;
    private OnRequestCallBackListener callback;
    private ProgressBar progressBar;
    /**
     * Written once by the background scan and read on the main thread at completion; volatile
     * makes the finished list visible across the two threads.
     */
    private volatile List<InstallGameEntity> scannedGames;

    public SuggestSelectGameAdapter(SuggestionActivity activity, ProgressBar progressBar) {
        super(activity);
        // The activity must implement the callback, because a tap on any row reports the chosen
        // game to it.
        this.callback = activity;
        this.progressBar = progressBar;
        games = new ArrayList<>();
        loadInstalledGames();
    }

    public SuggestSelectGameAdapter(BaseFragment fragment, ProgressBar progressBar) {
        super(fragment.getContext());
        this.callback = fragment;
        this.progressBar = progressBar;
        games = new ArrayList<>();
        loadInstalledGames();
    }

    private void loadInstalledGames() {
        // The scan runs on the io scheduler and completion is observed on the main thread, so the
        // list, adapter notification and progress bar are touched only from the UI thread.
        Observable.create((e) -> scanInstalledGames(e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The list starts empty, so until this runs getItemCount is zero and no
                        // rows are bound.
                        games.addAll(scannedGames);
                        notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void scanInstalledGames(ObservableEmitter e) throws Exception {

        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<InstallGameEntity> found = new ArrayList<>();

        for (PackageInfo packageInfo : installedPackages) {

            // Keeps only packages without the system flag, so user-installed apps pass and
            // preinstalled system apps are skipped.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                InstallGameEntity game = new InstallGameEntity();
                game.setGamePath(packageInfo.applicationInfo.sourceDir);
                // If loading any field fails, such as the icon or label, that app gets no entry
                // and the scan moves on to the next package.
                try {
                    game.setGameBm(BitmapUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(pm), true));
                    game.setGameVersion(packageInfo.versionName);
                    game.setGameName(packageInfo.applicationInfo.loadLabel(pm).toString());
                    game.setPackageName(packageInfo.packageName);
                    game.setGameSize(new File(packageInfo.applicationInfo.sourceDir).length());
                    // Collects into a local list on the background thread; the adapter's list is
                    // filled on the main thread at completion, so views do not read it partway through.
                    found.add(game);
                } catch (Exception ex) {
                }
            }
        }
        // Set before onComplete so the main-thread observer sees the whole list when it runs.
        scannedGames = found;
        e.onComplete();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectGameViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the holder type built below, so this cast matches what onCreateViewHolder
        // returns.
        bindSelectGameViewHolder((SelectGameViewHolder) holder, position);

    }

    public SelectGameViewHolder createSelectGameViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.dialog_select_game_item, parent, false);
        return new SelectGameViewHolder(view);
    }

    public void bindSelectGameViewHolder(SelectGameViewHolder holder, int position) {
        InstallGameEntity game = games.get(position);

        holder.gameIcon.getIconIv().setImageBitmap(game.getGameBm());
        holder.gameIcon.getIconDecoratorIv().setVisibility(View.GONE);
        holder.gameName.setText(game.getGameName());

        // Each bind replaces the listener with one that holds the entry at the current position,
        // so a reused holder reports its newest game.
        holder.itemView.setOnClickListener((v)-> onGameClick(game,v));

    }

    private void onGameClick(InstallGameEntity game,View v) {
        callback.onRequestCallBack(game);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

}
