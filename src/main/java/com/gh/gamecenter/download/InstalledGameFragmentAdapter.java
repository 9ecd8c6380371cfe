/*
 * Builds the installed-games list. It turns the installed packages, plus finished simulator
 * downloads, into game IDs. It then fetches one game digest per unique ID and adds one row for
 * each install whose ID came back. ID resolution runs on the caller's thread, and sorting and
 * de-duplication run on the IO executor. The digest requests are merged with RxJava and delivered
 * on the main thread, where the rows are built and the view is notified. The installs, games and
 * packagePositions fields are shared by these stages. games and packagePositions are rebuilt
 * together after each load, so positions map package names onto rows. Each bound row gets an
 * exposure event, which the click handlers and getEventByPosition reuse.
 */
package com.gh.gamecenter.download;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.AppExecutor;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.ExposureType;
import com.gh.common.exposure.IExposable;
import com.gh.common.filter.RegionSettingHelper;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DownloadItemUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.GameUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.ThirdPartyPackageHelper;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameViewHolder;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.game.GameItemViewHolder;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

public class InstalledGameFragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements IExposable {

    /**
     * View types returned by getItemViewType; any position outside games is treated as the footer.
     */
    private static final int TYPE_GAME = 2;
    private static final int TYPE_FOOTER = 14;

    private InstalledGameFragment fragment;

    /**
     * Installs from the latest load, sorted newest first by collectInstallIds; several entries may
     * share one game ID.
     */
    private ArrayList<GameInstall> installs;
    /**
     * Rows shown, in install order: one per install whose ID matched a fetched digest.
     */
    private ArrayList<GameEntity> games;
    /**
     * Package name to the positions in games whose APK list holds that package; it is rebuilt
     * after every merge.
     */
    private ArrayMap<String, ArrayList<Integer>> packagePositions;

    /**
     * Set only when a merge produced at least one game, and never reset here; it makes
     * getItemCount drop the loading footer.
     */
    private boolean dataLoaded;

    /**
     * The two fixed sources attached to every exposure event this adapter creates.
     */
    private ArrayList<ExposureSource> mExposureSources;

    public InstalledGameFragmentAdapter(InstalledGameFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        games = new ArrayList<>();
        installs = new ArrayList<>();
        packagePositions = new ArrayMap<>();
        dataLoaded = false;
        mExposureSources = new ArrayList<>();

        mExposureSources.add(new ExposureSource("下载管理", ""));
        mExposureSources.add(new ExposureSource("已安装", ""));
    }

    /**
     * Finished simulator-game downloads are appended to the caller's list, which is changed in
     * place, as GameInstall entries with only an ID and no package name, so they get no meta-data
     * or third-party lookup by package.
     */
    public void loadInstalledGames(List<GameInstall> installs) {
        for (DownloadEntity entity : DownloadManager.getInstance(mContext).getCompletedDownloads()) {
            GameInstall install = new GameInstall();
            install.setId(entity.getGameId());
            installs.add(install);
        }

        // An ID from the package's own gh_id meta-data wins when it differs; otherwise a non-empty
        // third-party mapping for the package name replaces the ID. For example, an install with
        // ID A whose meta-data says B becomes B, while one whose meta-data also says A is still
        // checked against the third-party mapping.
        for (GameInstall install : installs) {
            // 优先使用安装包 meta-data 中的 gh_id
            Object object = PackageUtils.getMetaData(mContext, install.getPackageName(), "gh_id");
            if (object != null && !object.equals(install.getId())) {
                install.setId(object.toString());
            } else { // 否则查找第三方包对应的游戏 ID
                String id = ThirdPartyPackageHelper.getGameId(install.getPackageName());
                if (!TextUtils.isEmpty(id)) {
                    install.setId(id);
                }
            }
        }
        // The adapter keeps its own copy of the list; games is emptied now and refilled only in
        // mergeGameEntities.
        this.installs.clear();
        this.games.clear();
        this.installs.addAll(installs);

        // With nothing to resolve, the fragment is told at once and no request is made; otherwise
        // the rest runs on the IO executor.
        if (this.installs.isEmpty()) {
            fragment.loadEmpty();
        } else {
            AppExecutor.getIoExecutor().execute(this::collectInstallIds);
        }
    }

    /**
     * Sorts installs in place, newest first, then collects each game ID once in that order. IDs
     * that the region setting filters are skipped, so they never get a digest and never get a row.
     */
    private void collectInstallIds() {
        List<String> collectedIds = new ArrayList<>();
        Collections.sort(installs, InstalledGameFragmentAdapter::compareInstallTime);

        for (GameInstall install : installs) {
            // 跳过重复的游戏和需要按地区过滤的游戏
            if (collectedIds.contains(install.getId()) || RegionSettingHelper.shouldFilterGame(install.getId())) {continue;}

            collectedIds.add(install.getId());
        }

        fetchGameDigests(collectedIds);
    }

    /**
     * Orders by install time, descending: lhs at 100 and rhs at 200 returns 1, so rhs, the newer
     * install, sorts first.
     */
    private static int compareInstallTime(GameInstall lhs, GameInstall rhs) {
        if (rhs.getInstallTime() > lhs.getInstallTime()) {
            return 1;
        } else if (rhs.getInstallTime() < lhs.getInstallTime()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Sends one digest request per ID, merged with mergeDelayError so a failing request does not
     * cut off the others. Each arriving entity has its inactive APKs removed and is added to a
     * list local to this call. That list is merged both on completion and in onFailure, so a
     * partial result still fills the list.
     */
    private void fetchGameDigests(List<String> collectedIds) {
        List<GameEntity> entities = new ArrayList<>();
        List<Observable<GameEntity>> observables = new ArrayList<>();
        for (String id : collectedIds) {
            observables.add(RetrofitManager.getInstance(mContext).getSensitiveApi().getGameDigest(id));
        }

        Observable.mergeDelayError(observables)
                .map(ApkActiveUtils.activeEntityFunction)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onNext(GameEntity entity) {
                        addEntity(entity);
                    }

                    @Override
                    public void onComplete() {
                        mergeGameEntities(entities);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        mergeGameEntities(entities);
                    }

                    public void addEntity(GameEntity entity) {
                        ApkActiveUtils.removeInactiveApk(entity);
                        entities.add(entity);
                    }
                });
    }

    /**
     * Walks installs in sorted order and takes the first fetched entity with the same ID, so rows
     * follow install time. An ID installed under two packages gives two rows. The entity is cloned
     * so that setApk below replaces the list only on the copy, and the LibaoExists flag is copied
     * explicitly.
     */
    private void mergeGameEntities(List<GameEntity> entities) {
        if (entities.size() != 0) {
            int count = installs.size();
            for (int i = 0; i < count; i++) {
                String id = installs.get(i).getId();
                for (GameEntity entity : entities) {
                    if (entity.getId().equals(id)) {
                        GameEntity newEntity = entity.clone();
                        newEntity.setLibaoExists(entity.isLibaoExists());
                        // 多 APK 的游戏只保留与已安装包名一致的 APK
                        if (newEntity.getApk().size() > 1) {
                            for (ApkEntity apk : newEntity.getApk()) {
                                if (installs.get(i).getPackageName().equals(apk.getPackageName())) {
                                    ArrayList<ApkEntity> placeholder = new ArrayList<>();
                                    placeholder.add(apk);
                                    newEntity.setApk(placeholder);

                                    // For an unofficial build, the pluggable collection for this
                                    // package is looked up on the fetched entity and attached to
                                    // the copy.
                                    if (PackageUtils.isUnofficialGhApk(apk)) {
                                        GameCollectionEntity collectionEntity = GameUtils.getPluggableCollection(entity, installs.get(i).getPackageName());
                                        if (collectionEntity != null) {
                                            newEntity.setPluggableCollection(collectionEntity);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        games.add(newEntity);
                        break;
                    }
                }
            }
            // Attaches the current download group, keyed by game name, so download state can show
            // on the row.
            for (GameEntity game : games) {
                game.setEntryMap(DownloadManager.getInstance(mContext).getDownloadGroup(game.getName()));
            }
        }
        // Both branches notify and rebuild the package index; they differ only in the fragment
        // callback, and dataLoaded flips only when some game matched.
        if (games.size() != 0) {
            dataLoaded = true;
            notifyDataSetChanged();
            buildPackageIndex();
            fragment.loadDone();
        } else {
            notifyDataSetChanged();
            buildPackageIndex();
            fragment.loadEmpty();
        }
    }

    /**
     * Example: games [X with p1 and p2, Y with p1] gives p1 -> [0, 1] and p2 -> [0]; games with a
     * null or empty APK list add nothing.
     */
    private void buildPackageIndex() {
        packagePositions.clear();
        // 包名 -> 该包所属游戏在列表中的位置
        for (int gamePosition = 0; gamePosition < this.games.size(); gamePosition++) {
            GameEntity game = this.games.get(gamePosition);
            if (game.getApk() == null || game.getApk().size() == 0) {
                continue;
            }
            for (ApkEntity apk : game.getApk()) {
                ArrayList<Integer> positions = packagePositions.get(apk.getPackageName());
                if (positions == null) {
                    positions = new ArrayList<Integer>();
                    packagePositions.put(apk.getPackageName(), positions);
                }
                positions.add(gamePosition);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later reloads.
     */
    public ArrayList<GameEntity> getGames() {
        return games;
    }

    public ArrayMap<String, ArrayList<Integer>> getPackagePositions() {
        return packagePositions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for an unknown type; getItemViewType only yields these two types.
        switch (viewType) {
            case TYPE_GAME:
                return new GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)));

            case TYPE_FOOTER:
                View footer = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(footer);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are bound to nothing and show their inflated layout as is.
        if (holder instanceof GameItemViewHolder) {
            GameItemViewHolder gameHolder = (GameItemViewHolder) holder;
            bindGameItem(gameHolder, games.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the games, such as the single item shown before loading, is a footer.
        if (games.size() != 0 && position >= 0 && position < games.size()) {
            return TYPE_GAME;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public int getItemCount() {
        // Before any load with games: 1, the footer alone. After such a load: exactly
        // games.size(), with no footer, so a later empty load shows 0 rows. The last branch adds a
        // trailing footer only while games is non-empty and dataLoaded is false.
        if (this.games.isEmpty() && !dataLoaded) {
            return 1;
        } else if (dataLoaded) {
            return games.size();
        }

        return games.size() + 1;
    }

    /**
     * Every field is set on each bind because holders are recycled; the entity's collection list
     * is cleared first.
     */
    private void bindGameItem(final GameItemViewHolder holder, final GameEntity gameEntity) {
        gameEntity.setCollection(new ArrayList<>());
        holder.bindGame(gameEntity);
        GameItemBinding binding = holder.getBinding();

        binding.setGame(gameEntity);
        binding.setShowRemark(true);
        binding.a();

        String platform;
        // With an APK, the row shows the installed app's icon and its installed version name, but
        // a simulator game shows the version stored on the APK entity. Without an APK, the remote
        // icon, the subscript badge and the brief are shown instead.
        if (gameEntity.getApk().size() > 0) {
            platform = String.format("%s - %s",
                    gameEntity.getName(),
                    PlatformUtils.getInstance(mContext).getPlatformName(gameEntity.getApk().get(0).getPlatform()));
            binding.avatarView.setImageDrawable(PackageUtils.getIconByPackageName(mContext, gameEntity.getApk().get(0).getPackageName()));
            binding.iconView.setVisibility(View.GONE);
            if (SimulatorGameManager.isSimulatorGame(gameEntity)) {
                binding.tagView.setText(String.format("V%s", gameEntity.getApk().get(0).getVersion()));
            } else {
                binding.tagView.setText(String.format("V%s", PackageUtils.getVersionNameByPackageName(gameEntity.getApk().get(0).getPackageName())));
            }
        } else {
            platform = gameEntity.getName();
            ImageUtils.display(binding.avatarView, gameEntity.getRawIconInAdvanced());
            ImageUtils.display(binding.iconView, gameEntity.getIconSubscript());
            ExtensionsKt.goneIf(binding.iconView, TextUtils.isEmpty(gameEntity.getIconSubscript()));
            binding.tagView.setText(gameEntity.getBrief());
        }

        // Simulator games always use the remote icon, replacing any package icon set above.
        if (SimulatorGameManager.isSimulatorGame(gameEntity)) {
            ImageUtils.display(binding.avatarView, gameEntity.getIcon());
        }

        binding.ratingView.setText(platform);

        // The event is created before the listeners are set, so the download click and the item
        // click both carry this bind's event.
        createExposureEvent(gameEntity);
        DownloadItemUtils.setOnClickListener(mContext, binding.titleView, gameEntity, 1, this, "(我的光环-已安装)", "我的光环-已安装:" + gameEntity.getName(), gameEntity.getExposureEvent());
        DownloadItemUtils.updateItem(mContext, gameEntity, new GameViewHolder(binding), !gameEntity.isPluggable());

        holder.itemView.setOnClickListener(view -> {
            onItemClick(gameEntity, view);
        });

        ArrayList<ApkEntity> apkList = gameEntity.getApk();
        // Runs after updateItem has set the button text. If that text contains the given character
        // and one APK remains, the button becomes a launch button when any installed package in
        // the pluggable collection maps back to this game's ID.
        if (holder.getBinding().titleView.getText().toString().contains("化") && apkList.size() == 1) {
            ApkEntity one = apkList.get(0);
            GameCollectionEntity collectionEntity = gameEntity.getPluggableCollection();
            if (collectionEntity != null && collectionEntity.getPackages().contains(one.getPackageName())) {
                for (String pkgName : collectionEntity.getPackages()) {
                    Object obj = PackageUtils.getGameIdByPackage(pkgName);
                    if (PackagesManager.isPackageInstalled(pkgName) && obj != null && gameEntity.getId().equals(obj.toString())) {
                        holder.getBinding().titleView.setText(R.string.launch);
                        holder.getBinding().titleView.setBackgroundResource(R.drawable.download_button_normal_style);
                    }
                }
            }
        }
    }

    /**
     * Reports the click, then opens the game detail page with the row's exposure event.
     */
    private void onItemClick(GameEntity entity, View view) {
        DataCollectionUtils.reportClickItem(mContext, "列表", "我的光环-我的游戏", entity.getName());
        GameDetailActivity.startGameDetailActivity(mContext, entity.getId(), "(我的光环:我的游戏)", entity.getExposureEvent());
    }

    private void createExposureEvent(GameEntity gameEntity) {
        gameEntity.setExposureEvent(ExposureEvent.createEvent(gameEntity, mExposureSources, null, ExposureType.EXPOSURE));
    }

    /**
     * The position indexes games directly, so it is valid only for game rows, not for the footer.
     */
    @Override
    public ExposureEvent getEventByPosition(int position) {
        return games.get(position).getExposureEvent();
    }

    /**
     * Lists of events per position are not provided; single events come from getEventByPosition.
     */
    @Override
    public List<ExposureEvent> getExposureEvents(int position) {
        return null;
    }
}
