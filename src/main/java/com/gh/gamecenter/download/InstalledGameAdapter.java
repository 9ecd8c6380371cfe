/*
 * Shows installed games and finished downloads as game rows followed by a loading footer.
 * loadInstalledGames corrects each install's game id, sorts installs newest first, drops repeated
 * and region-filtered ids, and then loadGameDetails fetches one digest per id in parallel.
 * onGamesLoaded puts the results back into install order and narrows multi-apk games to the
 * installed package. It then replaces gameList, rebuilds packageIndexMap and tells the fragment
 * whether anything loaded. bindItem fills each row and wires its download button and exposure
 * event, and tapping a row opens the game detail page.
 */
package com.gh.gamecenter.download;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.exposure.EventType;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.filter.RegionFilter;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DownloadButtonUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PackageIdUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.ResponseMapper;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.subject2.GameKaifuViewHolder;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

public class InstalledGameAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements ExposureEventSource {
    /**
     * Installs in newest-first order. onGamesLoaded walks this list to decide row order, so
     * loadInstalledGames must fill it before the details arrive.
     */
    private List<GameInstall> installs;
    private InstalledGameFragment installedFragment;
    /**
     * Maps a package name to every gameList index whose apk list contains it, so one package can
     * point at several rows. Rebuilt after every load.
     */
    private ArrayMap<String, ArrayList<Integer>> packageIndexMap; // 包名到 gameList 索引的 map
    /**
     * Rows the adapter shows. getGames hands out this same list object.
     */
    private ArrayList<GameEntity> gameList;
    /**
     * Set true only when a load yields at least one game, and never reset here. getItemCount reads
     * it to decide whether the footer row is added.
     */
    private boolean hasLoaded;
    /**
     * A fixed two-level source path attached to every exposure event built in bindExposureEvent.
     */
    private ArrayList<ExposureSource> exposureSources;

    public InstalledGameAdapter(InstalledGameFragment fragment) {
        super(fragment.requireContext());
        this.installedFragment = fragment;
        this.gameList = new ArrayList<>();
        this.installs = new ArrayList<>();
        this.packageIndexMap = new ArrayMap<>();
        this.hasLoaded = false;

        this.exposureSources = new ArrayList<>();
        exposureSources.add(new ExposureSource("下载管理", ""));
        exposureSources.add(new ExposureSource("已安装", ""));
    }

    /**
     * Replaces the entity's exposure event on each bind. The download button, the row click and
     * getEventByPosition all read this same event afterwards.
     */
    private void bindExposureEvent(GameEntity gameEntity) {
        gameEntity.setExposureEvent(
                ExposureEvent.createEvent(gameEntity, exposureSources, null, EventType.EXPOSURE)
        );
    }

    /**
     * Sends one request per id and merges them, so games arrive in completion order rather than id
     * order; onGamesLoaded restores install order. Each game passes through prepareGame on the
     * main thread before it is collected.
     */
    private void loadGameDetails(List<String> ids) {
        List<GameEntity> tempGameList = new ArrayList<>();
        List<Observable<GameEntity>> observables = new ArrayList<>();
        for (String id : ids) {
            observables.add(RetrofitManager.getInstance(mContext).getSensitiveApi().getGameDigestById(id));
        }

        Observable
                .merge(observables)
                .map(ResponseMapper.gameMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onNext(GameEntity data) {
                        ResponseMapper.prepareGame(data);
                        tempGameList.add(data);
                    }

                    @Override
                    public void onComplete() {
                        onGamesLoaded(tempGameList);
                    }

                    // merge stops at the first error, so the games received up to that point are
                    // still shown and the result is a partial list rather than none.
                    @Override
                    public void onFailure(HttpException exception) {
                        onGamesLoaded(tempGameList);
                    }
                });
    }

    /**
     * Fills one row from entity. The pluggable check runs last because it overrides the button
     * text that updateDownloadState has just set.
     */
    private void bindItem(GameKaifuViewHolder holder, GameEntity entity) {
        entity.setCollection(new ArrayList<>());
        holder.updateKaifuType(entity);

        GameItemBinding binding = holder.getBinding();
        binding.setGame(entity);
        binding.setShowTag(true);
        binding.executePendingBindings();

        String showingName;
        // With an apk the row reads as "name - platform" and uses the installed package's icon.
        // Without one it falls back to the remote icon, the corner subscript and the brief.
        if (entity.getApk().size() > 0) {
            ApkEntity currentApk = entity.getApk().get(0);
            showingName = String.format("%s - %s", entity.getName(), PlatformManager.getInstance(mContext).getPlatformDisplayName(currentApk.getPlatform()));
            binding.avatarView.setImageDrawable(PackageUtils.getAppIcon(mContext, currentApk.getPackageName()));
            binding.iconView.setVisibility(View.GONE);
            // Simulator games show the version from the apk entry; other games show the installed
            // package's version name, so an installed version name of 1.2.0 shows as V1.2.0.
            if (SimulatorGameManager.isSimulatorGame(entity)) {
                binding.tagView.setText(String.format("V%s", currentApk.getVersion()));
            } else {
                binding.tagView.setText(String.format("V%s", PackageUtils.getInstalledVersionName(currentApk.getPackageName())));
            }
        } else {
            showingName = entity.getName();
            ImageUtils.loadImage(binding.avatarView, entity.getRawIconInAdvanced());
            ImageUtils.loadImage(binding.iconView, entity.getIconSubscript());
            CommonUtilsKt.setGoneIf(binding.iconView, TextUtils.isEmpty(entity.getIconSubscript()));
            binding.tagView.setText(entity.getBrief());
        }
        // Runs after both branches, so a simulator game ends up with its remote icon even when the
        // installed package icon was set just above.
        if (SimulatorGameManager.isSimulatorGame(entity)) {
            ImageUtils.loadImage(binding.avatarView, entity.getIcon());
        }
        binding.gameNameView.setText(showingName);
        bindExposureEvent(entity);
        GameDownloadUtils.bindDownloadButton(mContext, binding.downloadBtn, entity, 1, this, "(我的光环-已安装)", "我的光环-已安装:" + entity.getName(), entity.getExposureEvent());
        GameDownloadUtils.updateDownloadState(mContext, entity, new GameItemViewHolder(binding), !entity.isPluggable());
        holder.itemView.setOnClickListener(
                (View v) -> onItemClick(entity, v)
        );


        // 插件化游戏：合集中已安装同 id 的包时，按钮显示为启动
        ArrayList<ApkEntity> apkList = entity.getApk();
        // Needs the button text to contain 化, exactly one apk, and that apk's package to be in the
        // pluggable collection. Several matching packages only set the same launch state again.
        if (holder.getBinding().downloadBtn.getText().toString().contains("化") && apkList.size() == 1) {
            ApkEntity apkEntity = apkList.get(0);

            GameCollectionEntity collection = entity.getPluggableCollection();
            if (collection != null && collection.getPackages().contains(apkEntity.getPackageName())) {
                for (String packageName : collection.getPackages()) {
                    Object id = PackageUtils.getGhId(packageName);
                    if (PackagesManager.isPackageInstalled(packageName) && id != null && entity.getId().equals(id.toString())) {
                        holder.getBinding().downloadBtn.setText(R.string.launch);
                        holder.getBinding().downloadBtn.setBackgroundResource(R.drawable.download_button_normal_style);
                    }
                }
            }
        }
    }

    /**
     * Clears the map first so indices from the previous list never remain. Example: A (apks p1,
     * p2) at index 0 and B (p1) at index 1 give p1 -> [0, 1] and p2 -> [0]. Games with a null or
     * empty apk list get no entry.
     */
    private void buildPackageIndex() {
        packageIndexMap.clear();
        for (int i = 0; i < gameList.size(); i++) {
            GameEntity entity = gameList.get(i);
            if (entity.getApk() == null || entity.getApk().size() == 0) continue;
            for (ApkEntity apk : entity.getApk()) {
                String pkg = apk.getPackageName();
                ArrayList<Integer> indices = packageIndexMap.get(pkg);
                if (indices == null) {
                    indices = new ArrayList<>();
                    packageIndexMap.put(pkg, indices);
                }
                indices.add(i);
            }
        }
    }

    /**
     * Logs the tap, then opens the detail page with the row's exposure event, so the visit is tied
     * to this list's sources.
     */
    private void onItemClick(GameEntity gameEntity, View view) {
        DownloadTracker.logEvent(mContext, "列表", "我的光环-我的游戏", gameEntity.getName());
        GameDetailActivity.startGameDetailActivity(mContext, gameEntity.getId(), "(我的光环:我的游戏)", gameEntity.getExposureEvent());
    }

    public ArrayList<GameEntity> getGames() {
        return gameList;
    }

    /**
     * Only valid for positions below gameList.size(), because the footer position has no game.
     */
    @Override
    public ExposureEvent getEventByPosition(int position) {
        return gameList.get(position).getExposureEvent();
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    /**
     * Before the first load the count is 1, which is just the footer. Three games not yet marked
     * loaded give 4 rows, and the same three after hasLoaded give 3. An empty load leaves
     * hasLoaded false, so the count stays 1.
     */
    @Override
    public int getItemCount() {
        if (this.gameList.isEmpty() && !hasLoaded) return 1; //仅在初始页面存在加载更多
        if (hasLoaded) return gameList.size();
        return gameList.size() + 1;
    }

    /**
     * Positions inside gameList get type 2 (game row) and anything else gets 14 (footer). With 3
     * games, position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int itemCount = gameList.size();
        if (itemCount != 0 && position >= 0 && position < itemCount) return 2;
        return 14;
    }

    /**
     * 返回包名索引关系 map
     */
    public ArrayMap<String, ArrayList<Integer>> getPackageIndexMap() {
        return packageIndexMap;
    }

    /**
     * Appends each completed download to the passed list itself as an install carrying only a game
     * id. It then fixes the ids, stores the list and starts the detail fetch.
     */
    public void loadInstalledGames(List<GameInstall> installGames) {
        for (DownloadEntity entity : DownloadManager.getInstance(mContext).getCompletedDownloads()) {
            GameInstall gameInstall = new GameInstall();
            gameInstall.setId(entity.getGameId());
            installGames.add(gameInstall);
        }

        // 检测已安装游戏包的合法性
        for (GameInstall gameInstall : installGames) {
            // Package meta-data gh_id wins when present and different; e.g. install id a with
            // meta-data b becomes b. If it is absent or equal, a non-empty id from PackageIdUtils
            // replaces it.
            Object id = PackageUtils.getMetaData(mContext, gameInstall.getPackageName(), "gh_id");
            if (id != null && !id.equals(gameInstall.getId())) {
                gameInstall.setId(id.toString());
            } else {
                String legalId = PackageIdUtils.getIdByPackageName(gameInstall.getPackageName());
                if (!TextUtils.isEmpty(legalId)) {
                    gameInstall.setId(legalId);
                }
            }
        }

        installs.clear();
        installs.addAll(installGames);

        // With nothing to fetch, the fragment shows its empty state, no request is sent, and
        // gameList keeps its previous rows.
        if (installs.isEmpty()) {
            installedFragment.loadEmpty();
            return;
        }

        final List<String> gameIds = new ArrayList<>();

        // Orders by descending install time: times 100, 300, 200 sort as 300, 200, 100. A null
        // element compares equal to anything.
        Collections.sort(installs, (install, t1) -> {
            int result = 0;
            if (t1 != null && install != null) {
                if (t1.getInstallTime() > install.getInstallTime()) {
                    result = 1;
                } else if (t1.getInstallTime() < install.getInstallTime()) {
                    result = -1;
                }
                return result;
            }
            return 0;
        });

        // Keeps the first occurrence of each id, so a game installed from two packages is fetched
        // once but still gets two rows in onGamesLoaded.
        for (GameInstall install : installs) {
            if (!gameIds.contains(install.getId()) && !RegionFilter.isFilteredGame(install.getId())) {
                gameIds.add(install.getId());
            }
        }
        loadGameDetails(gameIds);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are not bound, and a null game for the position skips binding.
        if (holder instanceof GameKaifuViewHolder) {
            GameEntity gameEntity = CommonUtilsKt.safelyGetInRelease(gameList, position);
            if (gameEntity != null) {
                bindItem((GameKaifuViewHolder) holder, gameEntity);
            }
        }
    }

    /**
     * Returns null for any type other than 2 or 14, but getItemViewType only produces those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new GameKaifuViewHolder(GameItemBinding.bind(this.mLayoutInflater.inflate(R.layout.game_item, parent, false)));
            case 14:
                return new FooterViewHolder(this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        }
        return null;
    }

    /**
     * Builds one row per install, in install order, from the fetched games; a fetched game that
     * matches no install is dropped.
     */
    public void onGamesLoaded(List<GameEntity> gameList) {
        List<GameEntity> tempList = new ArrayList<>();

        if (gameList.size() != 0) {
            // 把gameList变成按安装时间排序的游戏列表
            int installSize = installs.size();
            for (int i = 0; i < installSize; i++) {
                GameInstall install = installs.get(i);
                String gameId = install.getId();
                for (GameEntity entity : gameList) {
                    if (entity.getId().equals(gameId)) {
                        // Works on a clone so that narrowing the apk list for one install leaves
                        // the fetched entity intact for another install with the same id.
                        GameEntity gameEntity = entity.clone();
                        gameEntity.setLibaoExists(entity.isLibaoExists());
                        // Games that should use mirror info get no row at all.
                        boolean isVisible = !entity.shouldUseMirrorInfo();
                        if (isVisible) {
                            checkVisible:
                            if (gameEntity.getApk().size() > 1) {
                                for (ApkEntity apkEntity : gameEntity.getApk()) {
                                    String packageName = installs.get(i).getPackageName();
                                    if (packageName.equals(apkEntity.getPackageName())) {
                                        ArrayList<ApkEntity> apk = new ArrayList<>();
                                        apk.add(apkEntity);
                                        gameEntity.setApk(apk);
                                        if (PackageUtils.isPluggableApk(apkEntity)) {
                                            GameCollectionEntity collection = DownloadButtonUtils.findPluggableCollection(entity, packageName);
                                            if (collection != null) {
                                                gameEntity.setPluggableCollection(collection);
                                            }
                                        }
                                        break checkVisible;
                                    }
                                }
                            }
                            tempList.add(gameEntity);
                            // Stops at the first fetched game with this id, so each install yields
                            // at most one row.
                            break;
                        }
                    }
                }
            }

            // Attaches each game's download group, looked up by game name.
            for (GameEntity gameEntity : tempList) {
                gameEntity.setEntryMap(DownloadManager.getInstance(mContext).getDownloadGroup(gameEntity.getName()));
            }
        }
        this.gameList.clear();
        this.gameList.addAll(tempList);

        // A non-empty result sets hasLoaded, which drops the footer; an empty result leaves
        // hasLoaded unchanged.
        if (this.gameList.size() != 0) {
            hasLoaded = true;
            notifyDataSetChanged();

            // The index is rebuilt only after gameList holds the new rows, because it stores
            // positions into that list.
            buildPackageIndex();
            installedFragment.loadDone();
        } else {
            notifyDataSetChanged();

            buildPackageIndex();
            installedFragment.loadEmpty();
        }
    }
}
