/*
 * Lists the phone's installed non-system apps and hands the one the user taps to a LoadCallback.
 * Loading starts in either constructor. collectInstalledGames runs on an RxJava io thread and
 * builds a fresh list, then publishes it through the volatile loadedGames field before completing.
 * The main-thread onComplete copies that list into installedGames, refreshes the rows and hides
 * the progress bar. installedGames is read and changed only on the main thread, so adapter reads
 * never race the background scan.
 */
package com.gh.gamecenter.suggest;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.gh.base.LoadCallback;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.ImageFileUtils;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于显示手机中已安装的游戏
 */
public class SelectGameAdapter extends BaseRecyclerAdapter<SelectGameViewHolder> {
    /**
     * Receives the chosen game through loadDone. It is the activity or fragment passed to the
     * constructor.
     */
    private LoadCallback listener;

    /**
     * 已安装的游戏信息
     */
    private List<InstallGameEntity> installedGames;

    /**
     * 子线程读取完成、尚未交给主线程的游戏信息
     */
    private volatile List<InstallGameEntity> loadedGames = new ArrayList<>();

    /**
     * 获取已安装游戏信息时的进度条
     */
    public ProgressBar progressBar;

    /**
     * The activity serves both as the context and as the LoadCallback, so SuggestionActivity must
     * implement that interface.
     */
    public SelectGameAdapter(SuggestionActivity activity, ProgressBar progressBar) {
        super(activity);
        listener = activity;
        this.progressBar = progressBar;
        installedGames = new ArrayList<>();
        loadInstalledGames();
    }

    public SelectGameAdapter(BaseFragment baseFragment, ProgressBar progressBar) {
        // getContext() is null if the fragment is not attached, so this constructor expects an
        // attached fragment.
        super(baseFragment.getContext());
        listener = baseFragment;
        this.progressBar = progressBar;
        installedGames = new ArrayList<>();
        loadInstalledGames();
    }

    /**
     * Nothing is emitted through onNext. The stream only signals completion, and the data travels
     * through loadedGames.
     */
    private void loadInstalledGames() {
        // 在子线程中读取手机游戏信息
        Observable.create((ObservableOnSubscribe<Object>) emitter -> collectInstalledGames(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<Object>() {

                    @Override
                    public void onComplete() {
                        // super.onComplete is called first, before the list is copied. What
                        // Response does there is not shown.
                        super.onComplete();
                        // 读取游戏信息完成后，更新UI
                        installedGames.addAll(loadedGames);
                        notifyDataSetChanged();
                        SelectGameAdapter.this.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 获取手机中已安装的游戏信息
     *
     * @param emitter
     */
    private void collectInstalledGames(ObservableEmitter emitter) {
        // Runs off the main thread and fills a local list, which the main thread moves into
        // installedGames once loading completes.
        List<InstallGameEntity> games = new ArrayList<>();
        // This runs on the io thread. mContext is used only to read package data here, not to
        // touch views.
        PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> packageList = PackageUtils.getInstalledPackages(mContext, 0);

        //循环想要获取的游戏集合
        for (PackageInfo packageInfo : packageList) {
            //排除系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                //不是系统应用，向集合中添加游戏
                InstallGameEntity game = new InstallGameEntity();
                game.setGamePath(packageInfo.applicationInfo.sourceDir);
                try {
                    // Any exception while loading the icon, label or size drops just this package,
                    // since games.add is the last step in the try block.
                    game.setGameBm(ImageFileUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(packageManager), true));
                    game.setGameVersion(packageInfo.versionName);
                    game.setGameName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    game.setPackageName(packageInfo.packageName);
                    // File.length gives the APK size in bytes, or 0 if the file cannot be read.
                    game.setGameSize(new File(packageInfo.applicationInfo.sourceDir).length());
                    games.add(game);
                } catch (Exception ignored) {
                }
            }
        }
        // Published before onComplete so the main thread, which reads it after completion, sees
        // the full list. The volatile field makes the new reference visible across threads.
        loadedGames = games;
        emitter.onComplete();
    }

    @Override
    public int getItemCount() {
        return installedGames.size();
    }

    private void onGameSelected(InstallGameEntity game, View v) {
        // The view argument is not used. Only the entity bound to the row is passed on.
        listener.loadDone(game);
    }

    @Override
    public void onBindViewHolder(SelectGameViewHolder holder, int position) {
        // The lambda captures this entity rather than the position, so a tap reports the game this
        // row showed when it was last bound.
        InstallGameEntity game = installedGames.get(position);
        holder.gameIcon.getIconIv().setImageBitmap(game.getGameBm());
        // Hidden on every bind, because these rows never show the icon's decoration layer.
        holder.gameIcon.getIconDecoratorIv().setVisibility(View.GONE);
        holder.gameName.setText(game.getGameName());
        holder.itemView.setOnClickListener(v -> onGameSelected(game, v));
    }

    @Override
    public SelectGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.dialog_select_game_item, parent, false);
        return new SelectGameViewHolder(view);
    }
}
