/*
 * Lists the device's non-system apps as a grid of pickable games for a voting dialog and tracks
 * which ones the user ticks. Apps that PackagesManager recognises go to installedGames and come
 * first, and the rest go to otherGames and follow. A position below installedGames.size()
 * therefore indexes the first list, and any higher position indexes the second after subtracting
 * that size. Construction starts a scan on an IO thread; once it ends, recognised games get
 * community names from the server, and then resetSelection clears every flag, hides the progress
 * bar and shows the grid. Selection is kept per adapter position in selectedStates and read back
 * by the two getSelected methods.
 */
package com.gh.gamecenter.qa.select;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.ImageFileUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class VotingGameSelectAdapter extends BaseRecyclerAdapter<VotingSelectGameViewHolder> {

    /**
     * 缓存选择状态
     */
    private Map<Integer, Boolean> selectedStates;
    /**
     * Holds the games the install registry recognises; index i here is adapter position i.
     */
    public List<GameInstall> installedGames;

    /**
     * Holds the other user-installed apps; index i here is adapter position installedGames.size()
     * + i.
     */
    private List<InstallGameEntity> otherGames;
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;

    public VotingGameSelectAdapter(Context context, ProgressBar progressBar, RecyclerView recyclerView) {
        super(context);
        loadingBar = progressBar;
        this.recyclerView = recyclerView;
        selectedStates = new HashMap<>();
        installedGames = new ArrayList<>();
        otherGames = new ArrayList<>();
        loadInstalledGames();
    }

    private void loadInstalledGames() {
        // scanInstalledPackages fills both lists on an IO thread and then completes. The
        // completion handler runs on the main thread, and only there is the grid revealed.
        Observable.create(this::scanInstalledPackages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Tags are fetched only when at least one recognised game exists;
                        // otherwise the grid is revealed directly.
                        if (installedGames.size() > 0) {
                            // 获取标签
                            fetchCommunityTags();
                        } else {
                            // 页面数据初始化完成加载提示
                            resetSelection();
                        }
                    }
        });
    }

    private void scanInstalledPackages(io.reactivex.ObservableEmitter<Object> emitter) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packages = PackageUtils.getInstalledPackages(mContext, 0);
        for (PackageInfo packageInfo : packages) {
            // Packages flagged FLAG_SYSTEM are skipped, so only user-installed apps reach either
            // list.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // 不存储系统应用
                continue;
            }
            InstallGameEntity entity = new InstallGameEntity();
            entity.setGamePath(packageInfo.applicationInfo.sourceDir);
            // An exception while loading the icon, label or size drops that one package, and the
            // scan goes on with the next.
            try {
                entity.setGameBm(ImageFileUtils.getBitmapFromDrawable(packageInfo.applicationInfo.loadIcon(pm), true));
                entity.setGameVersion(packageInfo.versionName);
                entity.setGameName(packageInfo.applicationInfo.loadLabel(pm).toString());
                entity.setPackageName(packageInfo.packageName);
                // The size is the byte length of the APK file at sourceDir.
                entity.setGameSize(new File(packageInfo.applicationInfo.sourceDir).length());
                GameInstall gameInstall = PackagesManager.findInstalledByPackage(packageInfo.packageName);
                if (gameInstall != null) {
                    installedGames.add(gameInstall);
                } else {
                    otherGames.add(entity);
                }
            } catch (Exception ignored) {
            }
        }
        // No items are emitted, only completion, so subscribers learn only that the scan has
        // ended.
        emitter.onComplete();
    }

    @Override
    public VotingSelectGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mLayoutInflater.inflate(R.layout.dialog_voting_select_game_item, parent, false);
        return new VotingSelectGameViewHolder(item);
    }

    @Override
    public void onBindViewHolder(VotingSelectGameViewHolder votingSelectGameViewHolder, int position) {
        // Example: with 3 recognised games, position 1 shows installedGames[1] and position 4
        // shows otherGames[1].
        boolean installed = installedGames.size() > position;
        if (installed) {
            GameInstall game = installedGames.get(position);
            votingSelectGameViewHolder.gameIcon.displayGameIcon(game.getIcon(), game.getIconSubScript());
            votingSelectGameViewHolder.gameName.setText(game.getName());
        } else {
            InstallGameEntity entity = otherGames.get(position - installedGames.size());
            // A raw app icon has no subscript, so the decorator view is hidden.
            votingSelectGameViewHolder.gameIcon.getIconIv().setImageBitmap(entity.getGameBm());
            votingSelectGameViewHolder.gameIcon.getIconDecoratorIv().setVisibility(View.GONE);
            votingSelectGameViewHolder.gameName.setText(entity.getGameName());
        }

        // Only an explicit false hides the marker. True or a missing entry shows it, and a missing
        // entry is stored as false so later clicks and counts can read it.
        Boolean selected = selectedStates.get(position);
        if (selected != null && !selected) {
            votingSelectGameViewHolder.select.setVisibility(View.GONE);
        } else {
            if (selected == null) {
                selectedStates.put(position, false);
            }
            votingSelectGameViewHolder.select.setVisibility(View.VISIBLE);
        }
        // The installed flag and the position are captured at bind time, so a click acts on the
        // layout as it was when the cell was bound.
        votingSelectGameViewHolder.itemView.setOnClickListener(view -> onItemClick(installed, position, view));
    }

    private void onItemClick(boolean isInstalled, int position, View view) {
        // A recognised game that already carries a tag already has a community, so the click shows
        // a toast and leaves the selection unchanged.
        if (isInstalled && installedGames.get(position).getTag() != null) {
            Utils.showToast(mContext, installedGames.get(position).getTag() + "问答专区已经开通了哦");
        } else {
            int selected = 0;
            // Counts the true entries across all positions to enforce the limit of ten.
            for (boolean aBoolean : selectedStates.values()) {
                if (aBoolean) {
                    selected++;
                }
            }
            // 已选中的游戏始终可以取消选择
            if (selected >= 10 && !Boolean.TRUE.equals(selectedStates.get(position))) {
                Utils.showToast(mContext, "最多只能选择10个游戏");
                return;
            }
            // Flips the stored flag and rebinds only this cell so its marker updates.
            selectedStates.put(position, !selectedStates.get(position));
            notifyItemChanged(position);
        }
    }

    public void fetchCommunityTags() {
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getCommunities(HaloApp.getInstance().getChannel(), MapUtils.getFilter("status", "opened"), 1, 2000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommunitySelectEntity>>() {
                    @Override
                    public void onResponse(List<CommunitySelectEntity> data) {
                        if (data == null) {
                            resetSelection();
                            return;
                        }
                        // Each opened community whose game id equals a recognised game's id writes
                        // its name onto that game as the tag. Games with an empty id are never
                        // matched.
                        for (CommunitySelectEntity communitySelectEntity : data) {
                            for (GameInstall gameInstall : installedGames) {
                                if (!TextUtils.isEmpty(gameInstall.getId()) &&
                                        gameInstall.getId().equals(communitySelectEntity.getGame().getId())) {
                                    gameInstall.setTag(communitySelectEntity.getName());
                                }
                            }
                        }
                        // The tag text decides the order, and the "" + prefix turns a null tag
                        // into the text "null". resetSelection must follow because the sort moves
                        // games to new positions, and any stored flag would then point at another
                        // game.
                        Collections.sort(installedGames, (o1, o2) -> ("" + o1.getTag()).compareTo("" + o2.getTag()));
                        resetSelection();
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // 页面数据初始化完成加载提示
                        resetSelection();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return otherGames.size() + installedGames.size();
    }

    List<GameInstall> getSelectedInstalledGames() {
        List<GameInstall> selected = new ArrayList<>();
        for (Integer withTag : selectedStates.keySet()) {
            // Keys below installedGames.size() belong to recognised games; higher keys belong to
            // otherGames and are skipped here.
            if (withTag < installedGames.size() && selectedStates.get(withTag)) {
                selected.add(installedGames.get(withTag));
            }
        }
        return selected;
    }

    List<InstallGameEntity> getSelectedOtherGames() {
        List<InstallGameEntity> selected = new ArrayList<>();
        for (Integer withTag : selectedStates.keySet()) {
            // Example: with 3 recognised games, key 5 selects otherGames[2].
            if (withTag >= installedGames.size() && selectedStates.get(withTag)) {
                selected.add(otherGames.get(withTag - installedGames.size()));
            }
        }
        return selected;
    }

    public void resetSelection() {
        // Writes false for every position in both lists, replacing any earlier flags, then redraws
        // the grid and swaps the progress bar for it.
        for (int i = 0; i < installedGames.size() + otherGames.size(); i++) {
            selectedStates.put(i, false);
        }
        notifyDataSetChanged();
        loadingBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

}
