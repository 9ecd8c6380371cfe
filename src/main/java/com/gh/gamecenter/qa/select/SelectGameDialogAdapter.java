/*
 * Builds a grid of the non-system apps on the device so the user can pick up to ten of them to
 * vote for or suggest. Constructing the adapter starts a background package scan. Each app goes
 * into installedGames when PackagesManager finds a GameInstall for its package, and into
 * localGames otherwise. When the scan completes, installed games are tagged with the names of
 * already-opened Q&A communities and sorted, then refreshList shows the grid. Adapter positions
 * cover installedGames first and localGames after them, and selectedMap, keyed by that position,
 * holds the flags that the two getSelected methods read back.
 */
package com.gh.gamecenter.qa.select;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.BitmapUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class SelectGameDialogAdapter extends BaseRecyclerAdapter {

    /**
     * Apps with no GameInstall match; the fragment sends these as suggestions, not votes.
     */
    private List<InstallGameEntity> localGames;
    /**
     * Filled off the main thread by scanPackages, then tagged and sorted on the main thread by
     * loadAskGames.
     */
    private List<GameInstall> installedGames;
    /**
     * Keyed by adapter position; true means selected. refreshList resets every key to false once
     * loading ends.
     */
    private Map<Integer, Boolean> selectedMap;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    public SelectGameDialogAdapter(Context context, ProgressBar progressBar, RecyclerView recyclerView) {
        super(context);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        selectedMap = new HashMap<>();
        installedGames = new ArrayList<>();
        localGames = new ArrayList<>();
        // Loading starts immediately, and refreshList runs at the end of every path, whether or
        // not any app was found.
        loadLocalGames();
    }

    /**
     * Fetches communities with status "opened" so installed games that already have one can be
     * marked and blocked from selection.
     */
    private void loadAskGames() {
        // 加载问答已开通游戏
        RetrofitManager.getInstance(mContext).getApi()
                .getAskGameSelect(HaloApp.getInstance().getChannel(), UrlFilterUtils.joinKeyValuePairs("status", "opened"), 1, 2000)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(new Response<List<CommunitySelectEntity>>() {
                    @Override
                    public void onResponse(List<CommunitySelectEntity> response) {
                        // With no response the list is still shown, without tags.
                        if (response == null) {
                            refreshList();
                            return;
                        }
                        // Every installed game whose non-empty id equals a community's game id
                        // takes that community's name as its tag.
                        for (CommunitySelectEntity communitySelectEntity : response) {
                            for (GameInstall gameInstall : installedGames) {
                                if (!TextUtils.isEmpty(gameInstall.getId())) {
                                    if (gameInstall.getId().equals(communitySelectEntity.getGame().getId())) {
                                        gameInstall.setTag(communitySelectEntity.getName());
                                    }
                                }
                            }
                        }

                        // A null tag becomes the text "null" through concatenation, so "Alpha"
                        // sorts before untagged games and "zeta" after them, because uppercase
                        // sorts before lowercase.
                        Collections.sort(installedGames, (o1, o2) -> ("" + o1.getTag()).compareTo("" + o2.getTag()));
                        refreshList();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A failed request still shows the list, only without tags.
                        refreshList();
                    }
                });
    }

    private void loadLocalGames() {
        Observable.create(emitter -> scanPackages(emitter))
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(new Response<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The community request is made only when there are installed games to
                        // tag.
                        if (installedGames.size() > 0) {
                            loadAskGames();
                        } else {
                            refreshList();
                        }
                    }
                });
    }

    /**
     * Runs off the main thread and appends directly to the adapter's lists before the observer's
     * completion handler reads them.
     */
    private void scanPackages(ObservableEmitter emitter) throws Exception {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Only apps without the system flag are considered.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                InstallGameEntity entity = new InstallGameEntity();
                entity.setGamePath(info.applicationInfo.sourceDir);
                // If loading any app's icon, label or size throws, that app is left out of both
                // lists.
                try {
                    entity.setGameBm(BitmapUtils.drawableToBitmap(info.applicationInfo.loadIcon(pm), true));
                    entity.setGameVersion(info.versionName);
                    entity.setGameName(info.applicationInfo.loadLabel(pm).toString());
                    entity.setPackageName(info.packageName);
                    entity.setGameSize(new File(info.applicationInfo.sourceDir).length());

                    // On a match the known GameInstall is kept and the built entity is dropped;
                    // only unmatched apps keep the bitmap, version and size.
                    GameInstall gameInstall = PackagesManager.findInstalledByPackage(info.packageName);
                    if (gameInstall != null) {
                        // 先看这个手机是否装了光环游戏
                        installedGames.add(gameInstall);
                    } else {
                        localGames.add(entity);
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        emitter.a();
    }

    /**
     * Marks every position unselected; for example, 3 installed and 5 local games give keys 0 to
     * 7, all false. It then swaps the progress bar for the list.
     */
    private void refreshList() {
        for (int i = 0; i < installedGames.size() + localGames.size(); i++) {
            selectedMap.put(i, false);
        }
        notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGameViewHolder(parent, viewType);
    }

    /**
     * Every item uses the same layout, and viewType is not used.
     */
    public VotingSelectGameViewHolder createGameViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.dialog_voting_select_game_item, parent, false);
        return new VotingSelectGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGameViewHolder((VotingSelectGameViewHolder) holder, position);
    }

    public void bindGameViewHolder(final VotingSelectGameViewHolder holder, final int position) {
        // Positions below installedGames.size() are installed games; with 3 installed, position 4
        // shows localGames[1].
        boolean installed = installedGames.size() > position;
        if (installed) {
            final GameInstall gameInstall = installedGames.get(position);
            holder.gameIcon.displayGameIcon(gameInstall.getIcon(), gameInstall.getIconSubScript());
            holder.gameName.setText(gameInstall.getName());
        } else {
            InstallGameEntity entity = localGames.get(position - installedGames.size());
            holder.gameIcon.getIconIv().setImageBitmap(entity.getGameBm());
            // Local apps show their raw icon bitmap with no decorator.
            holder.gameIcon.getIconDecoratorIv().setVisibility(View.GONE);
            holder.gameName.setText(entity.getGameName());
        }

        Boolean isSelected = selectedMap.get(position);
        // The check mark is hidden only when the entry is explicitly false.
        if (isSelected != null && !isSelected) {
            holder.select.setVisibility(View.GONE);
        } else {
            if (isSelected == null) {
                selectedMap.put(position, false);
            }
            holder.select.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            // Games already tagged with an opened community cannot be selected; the toast names
            // that community.
            if (installed && installedGames.get(position).getTag() != null) {
                Utils.toast(mContext, installedGames.get(position).getTag() + "问答专区已经开通了哦");
                return;
            }
            // 超过10个
            int count = 0;
            // Counts true entries across both lists, so the limit of ten covers installed and
            // local games together.
            for (Boolean isSelected1 : selectedMap.values()) {
                if (isSelected1) {
                    count++;
                }
            }
            // Selecting an eleventh game is refused, but deselecting always goes through; a toggle
            // rebinds only this item.
            if (!selectedMap.get(position) && count >= 10) {
                Utils.toast(mContext, "最多只能选择10个游戏");
            } else {
                selectedMap.put(position, !selectedMap.get(position));
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return localGames.size() + installedGames.size();
    }

    /**
     * Maps each selected position at or past installedGames.size() to a localGames index; with 3
     * installed, position 5 gives localGames[2]. Order follows HashMap key iteration.
     */
    List<InstallGameEntity> getSelectedLocalGames() {
        List<InstallGameEntity> iConfigs = new ArrayList<>();
        for (Integer position : selectedMap.keySet()) {
            if (position >= installedGames.size() && selectedMap.get(position)) {
                int index = position - installedGames.size();
                iConfigs.add(localGames.get(index));
            }
        }
        return iConfigs;
    }

    /**
     * Selected positions below installedGames.size() index installedGames directly.
     */
    List<GameInstall> getSelectedInstalledGames() {
        List<GameInstall> iConfigs = new ArrayList<>();
        for (Integer position : selectedMap.keySet()) {
            if (position < installedGames.size() && selectedMap.get(position)) {
                iConfigs.add(installedGames.get(position));
            }
        }
        return iConfigs;
    }
}
