package com.gh.download.apk;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.settings.SettingsManager;
import com.gh.common.util.PackageUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ApkLink;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.Recommend;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.manager.PackagesManager;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the rows of the download selector: an optional plugin-link row, an "installed" title and
 * its apks, an "other" title and its apks, and always a trailing footer row.
 */
public final class SelectDownloadViewModel extends AndroidViewModel {
    private final MutableLiveData<List<DownloadDialogItemData>> listLiveData;
    private final MutableLiveData<GameCollectionEntity> pluggableCollectionLiveData;
    private final MutableLiveData<Object> eventLiveData;
    private List<ApkEntity> apkList;
    private List<ApkEntity> installedList;
    private List<ApkEntity> otherList;
    private ArrayList<String> installedPackages;
    private final GameEntity gameEntity;
    /**
     * Index of the OTHER title row in the published list; stays -1 until a load produces a
     * non-empty other list, and keeps its old value if a later load has none.
     */
    private int otherTitlePosition = -1;

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final GameEntity gameEntity;

        public Factory(Application mApplication, GameEntity gameEntity) {
            this.application = mApplication;
            this.gameEntity = gameEntity;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Unchecked cast: whatever class is requested, the result is always a
            // SelectDownloadViewModel.
            return (T) new SelectDownloadViewModel(this.application, this.gameEntity);
        }
    }

    public SelectDownloadViewModel(Application application, GameEntity gameEntity) {
        super(application);
        this.listLiveData = new MutableLiveData<>();
        this.pluggableCollectionLiveData = new MutableLiveData<>();
        this.eventLiveData = new MutableLiveData<>();
        this.apkList = new ArrayList();
        this.installedList = new ArrayList();
        this.otherList = new ArrayList();
        this.gameEntity = gameEntity;
        // Runs before the list is built, so isInstalledForGame can match packages against this
        // snapshot as well as PackagesManager.
        loadInstalledPackages();
        // With a pluggable collection only that collection is published, and the apk list is not
        // built until loadApkList is called.
        if (gameEntity.getPluggableCollection() != null) {
            this.pluggableCollectionLiveData.postValue(gameEntity.getPluggableCollection());
        } else {
            loadApkList();
        }
    }

    // Higher values are listed first.
    private final int getApkOrder(ApkEntity apkEntity) {
        String packageName = apkEntity.getPackageName();
        if (apkEntity.getRecommend() != null) {
            return 12;
        }
        DownloadEntity downloadEntity = DownloadManager.getInstance(getApplication()).getDownload(apkEntity.getUrl());
        if (downloadEntity == null) {
            if (PackagesManager.isPackageInstalled(packageName)) {
                if (PackageUtils.isUnofficialGhApk(apkEntity)) {
                    return 8;
                }
                if (PackageUtils.isGhUpdateAvailable(apkEntity, this.gameEntity.getId())) {
                    return 5;
                }
                if (Intrinsics.areEqual(PackageUtils.getGhId(packageName), this.gameEntity.getId())) {
                    return 2;
                }
            }
            return 1;
        } else if (downloadEntity.getStatus() == DownloadStatus.done) {
            if (downloadEntity.isPluggable()) {
                return 10;
            }
            return downloadEntity.isUpdate() ? 7 : 4;
        } else {
            if (downloadEntity.isPluggable()) {
                return 9;
            }
            return downloadEntity.isUpdate() ? 6 : 3;
        }
    }

    /**
     * True when the package is installed, either per PackagesManager or in the cached package
     * list. It must also be unowned or owned by this game, and absent from the settings download
     * blacklist. Null settings count as not blacklisted.
     */
    private final boolean isInstalledForGame(String str) {
        Object gameId = PackageUtils.getGhId(str);
        boolean installed = PackagesManager.isPackageInstalled(str);
        if (!installed) {
            ArrayList<String> arrayList = this.installedPackages;
            if (arrayList == null || !arrayList.contains(str)) {
                return false;
            }
        }
        // An installed package tied to a different game id is never treated as installed here.
        if (gameId == null || Intrinsics.areEqual(gameId, this.gameEntity.getId())) {
            SettingsEntity settings = SettingsManager.getSettings();
            if (settings == null) {
                return true;
            }
            List<String> gameDownloadBlackList = settings.getGameDownloadBlackList();
            return gameDownloadBlackList == null || !gameDownloadBlackList.contains(str);
        }
        return false;
    }

    // Apks that belong to a collection are merged into a single entry holding that collection.
    private final void groupApkByCollection() {
        ArrayList<ApkEntity> arrayList = new ArrayList<>();
        // Maps a collection name to the index of its placeholder in the new list. Collections with
        // the same name therefore share one entry.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        for (ApkEntity apkEntity : this.gameEntity.getApk()) {
            boolean grouped = false;
            for (GameCollectionEntity gameCollectionEntity : this.gameEntity.getCollection()) {
                // The scan does not stop at the first match. An apk listed in several collections
                // is added to each of them, and is only left out of the top level when at least
                // one collection matches.
                for (String str : gameCollectionEntity.getPackages()) {
                    if (Intrinsics.areEqual(str, apkEntity.getPackageName())) {
                        Integer num = (Integer) concurrentHashMap.get(gameCollectionEntity.getName());
                        if (num != null) {
                            GameCollectionEntity apkCollection = arrayList.get(num.intValue()).getApkCollection();
                            if (apkCollection != null) {
                                List<ApkEntity> saveApkEntity = apkCollection.getSaveApkEntity();
                                if (saveApkEntity != null) {
                                    saveApkEntity.add(apkEntity);
                                }
                            }
                        } else {
                            // Empty placeholder whose only job is to carry the collection. Each
                            // apk in the collection is stored on the collection itself through
                            // setSaveApkEntity.
                            ApkEntity collectionApkEntity = new ApkEntity();
                            ArrayList<ApkEntity> collectionApks = new ArrayList<>();
                            collectionApks.add(apkEntity);
                            // Mutates the GameCollectionEntity owned by gameEntity, so its apk
                            // list is replaced on every call.
                            gameCollectionEntity.setSaveApkEntity(collectionApks);
                            collectionApkEntity.setApkCollection(gameCollectionEntity);
                            arrayList.add(collectionApkEntity);
                            concurrentHashMap.put(gameCollectionEntity.getName(), Integer.valueOf(arrayList.size() - 1));
                        }
                        grouped = true;
                    }
                }
            }
            if (!grouped) {
                arrayList.add(apkEntity);
            }
        }
        this.apkList = arrayList;
    }

    /**
     * Adds link entries at their sort index, or appends them when the index is at or beyond the
     * current size. A link with a non-empty collection id goes inside every matching collection's
     * apk list, and otherwise goes into the top-level list.
     */
    private final void insertApkLinks() {
        List<ApkLink> apkLink = this.gameEntity.getApkLink();
        if (apkLink != null) {
            for (ApkLink apkLink2 : apkLink) {
                String collection = apkLink2.getCollection();
                if (collection.length() > 0) {
                    for (ApkEntity apkEntity2 : this.apkList) {
                        GameCollectionEntity apkCollection = apkEntity2.getApkCollection();
                        if (apkCollection != null) {
                            List<ApkEntity> saveApkEntity = apkCollection.getSaveApkEntity();
                            if (saveApkEntity != null && Intrinsics.areEqual(collection, apkCollection.getId())) {
                                ApkEntity apkEntity3 = new ApkEntity();
                                apkEntity3.setApkLink(apkLink2);
                                // A sort index equal to the size appends. A negative sort value
                                // fails in List.add.
                                if (saveApkEntity.size() > apkLink2.getSort()) {
                                    saveApkEntity.add(apkLink2.getSort(), apkEntity3);
                                } else {
                                    saveApkEntity.add(apkEntity3);
                                }
                            }
                        }
                    }
                } else {
                    ApkEntity apkEntity4 = new ApkEntity();
                    apkEntity4.setApkLink(apkLink2);
                    if (this.apkList.size() > apkLink2.getSort()) {
                        this.apkList.add(apkLink2.getSort(), apkEntity4);
                    } else {
                        this.apkList.add(apkEntity4);
                    }
                }
            }
        }
    }

    public final void loadInstalledPackages() {
        this.installedPackages = PackageUtils.getPackageNamesExcludingSelf(HaloApp.getInstance());
    }

    public final MutableLiveData<GameCollectionEntity> getPluggableCollectionLiveData() {
        return this.pluggableCollectionLiveData;
    }

    public final MutableLiveData<Object> getEventLiveData() {
        return this.eventLiveData;
    }

    public final GameEntity getGameEntity() {
        return this.gameEntity;
    }

    public final int getOtherTitlePosition() {
        return this.otherTitlePosition;
    }

    public final MutableLiveData<List<DownloadDialogItemData>> getListLiveData() {
        return this.listLiveData;
    }

    /**
     * Rebuilds everything from gameEntity: grouping first, then links, so that link indexes refer
     * to the grouped list. It then splits entries into installed and other, sorts both by order,
     * and publishes the result.
     */
    public final void loadApkList() {
        this.apkList = new ArrayList();
        this.installedList = new ArrayList();
        this.otherList = new ArrayList();
        groupApkByCollection();
        insertApkLinks();
        for (ApkEntity apkEntity : this.apkList) {
            boolean installed = false;
            // Order must be set before sorting. A collection takes the order of its best member.
            updateApkOrder(apkEntity);
            if (apkEntity.getApkCollection() != null) {
                GameCollectionEntity apkCollection = apkEntity.getApkCollection();
                if (apkCollection != null) {
                    List<ApkEntity> saveApkEntity = apkCollection.getSaveApkEntity();
                    if (saveApkEntity != null) {
                        for (ApkEntity apkEntity2 : saveApkEntity) {
                            // A collection counts as installed when any one of its member packages
                            // is installed.
                            if (isInstalledForGame(apkEntity2.getPackageName())) {
                                installed = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                installed = isInstalledForGame(apkEntity.getPackageName());
            }
            if (installed) {
                this.installedList.add(apkEntity);
            } else {
                this.otherList.add(apkEntity);
            }
        }
        for (ApkEntity apkEntity3 : this.installedList) {
            if (apkEntity3.getApkCollection() != null) {
                GameCollectionEntity apkCollection2 = apkEntity3.getApkCollection();
                if (apkCollection2 != null) {
                    Iterable<ApkEntity> iterable = (Iterable) apkCollection2.getSaveApkEntity();
                    if (iterable != null) {
                        boolean hasPluggable = false;
                        boolean hasOwned = false;
                        // After the last member is scanned, the hint flag is stored as "some
                        // member is pluggable and no non-pluggable member belongs to this game".
                        // The check against the last element lets the flag be written once with
                        // the complete result.
                        for (ApkEntity apkEntity4 : iterable) {
                            if (PackageUtils.isUnofficialGhApk(apkEntity4)) {
                                hasPluggable = true;
                            } else if (Intrinsics.areEqual(PackageUtils.getGhId(apkEntity4.getPackageName()), this.gameEntity.getId())) {
                                hasOwned = true;
                            }
                            GameCollectionEntity currentCollection = apkEntity3.getApkCollection();
                            List<ApkEntity> currentApks;
                            ApkEntity lastApk;
                            if (currentCollection != null && (currentApks = currentCollection.getSaveApkEntity()) != null) {
                                lastApk = CollectionsKt.lastOrNull(currentApks);
                            } else {
                                lastApk = null;
                            }
                            if (Intrinsics.areEqual(lastApk, apkEntity4)) {
                                GameCollectionEntity apkCollection3 = apkEntity3.getApkCollection();
                                if (apkCollection3 != null) {
                                    apkCollection3.setShowPluggableHint(hasPluggable && !hasOwned);
                                }
                            }
                        }
                    }
                }
            }
        }
        CollectionsKt.sortWith(this.installedList, InstalledOrderComparator.INSTANCE);
        List<ApkEntity> list = this.otherList;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            int recommendCount = 0;
            for (ApkEntity apkEntity5 : list) {
                if ((apkEntity5.getRecommend() != null ? 1 : 0) != 0) {
                    recommendCount++;
                    // Guards against int overflow of the count.
                    if (recommendCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // Pads the recommended entries to an even count.
            if (recommendCount % 2 != 0) {
                ApkEntity paddingApk = new ApkEntity();
                paddingApk.setOrder(11);
                paddingApk.setRecommend(new Recommend());
                this.otherList.add(paddingApk);
            }
        }
        CollectionsKt.sortWith(this.otherList, OtherOrderComparator.INSTANCE);
        ArrayList arrayList = new ArrayList();
        List<GameEntity.PluginLink> pluginLink = this.gameEntity.getPluginLink();
        if (!pluginLink.isEmpty()) {
            arrayList.add(new DownloadDialogItemData(pluginLink, null, null, null, null, null));
        }
        if (!this.installedList.isEmpty()) {
            arrayList.add(new DownloadDialogItemData(null, DownloadSection.INSTALLED, null, null, null, null));
        }
        for (ApkEntity installedApk : this.installedList) {
            arrayList.add(new DownloadDialogItemData(null, null, installedApk, null, null, null));
        }
        if (!this.otherList.isEmpty()) {
            // Recorded before the title is added, so it is the title's index.
            this.otherTitlePosition = arrayList.size();
            arrayList.add(new DownloadDialogItemData(null, DownloadSection.OTHER, null, null, null, null));
        }
        for (ApkEntity otherApk : this.otherList) {
            arrayList.add(new DownloadDialogItemData(null, null, null, otherApk, null, null));
        }
        // Footer row, always present, even when both lists are empty.
        arrayList.add(new DownloadDialogItemData(null, null, null, null, null, new Object()));
        this.listLiveData.postValue(arrayList);
    }

    /**
     * Sets order and recommend for an entry. When a collection has its own recommend, the entry
     * takes it and is ranked at 12. Otherwise the entry takes the highest order among the members,
     * together with the recommend of that member, and writes that recommend back onto the
     * collection. Any entry still at 0 is then ranked on its own fields.
     */
    public final void updateApkOrder(ApkEntity apkEntity) {
        if ((apkEntity.getApkCollection() != null ? apkEntity.getApkCollection().getRecommend() : null) != null) {
            apkEntity.setRecommend(apkEntity.getApkCollection() != null ? apkEntity.getApkCollection().getRecommend() : null);
            apkEntity.setOrder(getApkOrder(apkEntity));
        } else if (apkEntity.getApkCollection() != null) {
            Iterable<ApkEntity> iterable = (Iterable) apkEntity.getApkCollection().getSaveApkEntity();
            if (iterable != null) {
                for (ApkEntity apkEntity2 : iterable) {
                    int order = getApkOrder(apkEntity2);
                    // Strict comparison: on a tie, the earlier member's recommend is kept.
                    if (apkEntity.getOrder() < order) {
                        apkEntity.setOrder(order);
                        apkEntity.setRecommend(apkEntity2.getRecommend());
                        if (apkEntity.getApkCollection() != null) {
                            apkEntity.getApkCollection().setRecommend(apkEntity2.getRecommend());
                        }
                    }
                }
            }
        }
        // Zero means unset. A collection with no members, and a plain apk, fall through to here.
        if (apkEntity.getOrder() == 0) {
            apkEntity.setOrder(getApkOrder(apkEntity));
        }
    }
}
