/*
 * Builds the rows of a dialog where the user picks which apk of one game to download. The
 * constructor first caches installed package names, then either posts the game's pluggable
 * collection or builds the list at once with loadApkList. loadApkList groups apks into collection
 * entries, inserts download links at their sort positions, and ranks every entry through
 * updateApkOrder and getApkOrder. It then splits the entries into installed and other lists, sorts
 * both by descending rank, and posts one flat row list with section headers. The UI reads the
 * results through the LiveData getters and otherTitlePosition.
 */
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

public final class SelectDownloadViewModel extends AndroidViewModel {
    private final MutableLiveData<List<DownloadDialogItemData>> listLiveData;
    private final MutableLiveData<GameCollectionEntity> pluggableCollectionLiveData;
    private final MutableLiveData<Object> eventLiveData;
    /**
     * Top-level entries: plain apks, collection wrappers and standalone links, rebuilt by each
     * loadApkList.
     */
    private List<ApkEntity> apkList;
    /**
     * installedList and otherList together partition apkList; every entry lands in exactly one of
     * them.
     */
    private List<ApkEntity> installedList;
    private List<ApkEntity> otherList;
    /**
     * Snapshot of installed package names. isInstalledForGame falls back to it when
     * PackagesManager reports a package as missing, and it is null-checked there.
     */
    private ArrayList<String> installedPackages;
    private final GameEntity gameEntity;
    /**
     * Index of the OTHER header row in the posted list. It stays -1 until a load produces a
     * non-empty other list, and later loads do not reset it.
     */
    private int otherTitlePosition = -1;

    /**
     * Supplies the GameEntity constructor argument, which the plain NewInstanceFactory cannot pass
     * because it only calls no-argument constructors.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final GameEntity gameEntity;

        public Factory(Application application, GameEntity gameEntity) {
            this.application = application;
            this.gameEntity = gameEntity;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a SelectDownloadViewModel, so it must only be
            // requested for that class.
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
        // Runs before loadApkList, because isInstalledForGame reads the cached package names.
        loadInstalledPackages();
        // When the game has a pluggable collection, no apk list is built here and listLiveData
        // stays unset until loadApkList is called.
        if (gameEntity.getPluggableCollection() != null) {
            this.pluggableCollectionLiveData.postValue(gameEntity.getPluggableCollection());
        } else {
            loadApkList();
        }
    }

    // Higher values are listed first.
    private final int getApkOrder(ApkEntity apkEntity) {
        // Ranks: recommended 12; finished pluggable download 10; running pluggable download 9;
        // finished update 7; running update 6; other finished download 4; other running download
        // 3. Without a download record, an installed package scores 8 if it is an unofficial GH
        // apk, 5 if a GH update is available, 2 if its GH id matches this game, and everything
        // else scores 1. For example, a finished update download (7) outranks an installed copy of
        // this game (2).
        String packageName = apkEntity.getPackageName();
        if (apkEntity.getRecommend() != null) {
            return 12;
        }
        // The download record is looked up by the apk's url. Installed state is only consulted
        // when no record exists.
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
     * True only when the package is installed (either check passes), its GH id is absent or equals
     * this game's id, and it is not on the settings' download blacklist. Missing settings or a
     * missing blacklist count as not blacklisted. For example, an installed package tagged with
     * another game's id yields false.
     */
    private final boolean isInstalledForGame(String packageName) {
        Object gameId = PackageUtils.getGhId(packageName);
        boolean installed = PackagesManager.isPackageInstalled(packageName);
        if (!installed) {
            ArrayList<String> cachedPackages = this.installedPackages;
            if (cachedPackages == null || !cachedPackages.contains(packageName)) {
                return false;
            }
        }
        if (gameId == null || Intrinsics.areEqual(gameId, this.gameEntity.getId())) {
            SettingsEntity settings = SettingsManager.getSettings();
            if (settings == null) {
                return true;
            }
            List<String> gameDownloadBlackList = settings.getGameDownloadBlackList();
            return gameDownloadBlackList == null || !gameDownloadBlackList.contains(packageName);
        }
        return false;
    }

    // Apks that belong to a collection are merged into a single entry holding that collection.
    private final void groupApkByCollection() {
        ArrayList<ApkEntity> groupedApks = new ArrayList<>();
        // Maps a collection name to its wrapper's index in groupedApks, so later members of the
        // same collection are appended to the existing wrapper instead of creating a new one.
        ConcurrentHashMap collectionIndexes = new ConcurrentHashMap();
        for (ApkEntity apkEntity : this.gameEntity.getApk()) {
            boolean grouped = false;
            // An apk named by several collections joins each of them. Setting grouped keeps it
            // from also appearing as a plain entry.
            for (GameCollectionEntity gameCollectionEntity : this.gameEntity.getCollection()) {
                for (String packageName : gameCollectionEntity.getPackages()) {
                    if (Intrinsics.areEqual(packageName, apkEntity.getPackageName())) {
                        Integer index = (Integer) collectionIndexes.get(gameCollectionEntity.getName());
                        if (index != null) {
                            GameCollectionEntity apkCollection = groupedApks.get(index.intValue()).getApkCollection();
                            if (apkCollection != null) {
                                List<ApkEntity> saveApkEntity = apkCollection.getSaveApkEntity();
                                if (saveApkEntity != null) {
                                    saveApkEntity.add(apkEntity);
                                }
                            }
                        } else {
                            // The wrapper has no package of its own and only carries the
                            // collection.
                            ApkEntity collectionApkEntity = new ApkEntity();
                            ArrayList<ApkEntity> collectionApks = new ArrayList<>();
                            collectionApks.add(apkEntity);
                            // Replaces the collection's member list on the shared
                            // GameCollectionEntity, so a repeated load does not keep members from
                            // the previous one.
                            gameCollectionEntity.setSaveApkEntity(collectionApks);
                            collectionApkEntity.setApkCollection(gameCollectionEntity);
                            groupedApks.add(collectionApkEntity);
                            collectionIndexes.put(gameCollectionEntity.getName(), Integer.valueOf(groupedApks.size() - 1));
                        }
                        grouped = true;
                    }
                }
            }
            if (!grouped) {
                groupedApks.add(apkEntity);
            }
        }
        this.apkList = groupedApks;
    }

    /**
     * Links run in list order, so an earlier insertion shifts the indexes seen by later ones.
     * Because this runs after grouping, sort indexes refer to the grouped list or to a
     * collection's member list.
     */
    private final void insertApkLinks() {
        List<ApkLink> apkLinks = this.gameEntity.getApkLink();
        if (apkLinks != null) {
            for (ApkLink apkLink : apkLinks) {
                String collection = apkLink.getCollection();
                // A link with a non-empty collection id goes into every wrapper whose collection
                // id matches. Matching is by id, while grouping is keyed by name.
                if (collection.length() > 0) {
                    for (ApkEntity collectionEntry : this.apkList) {
                        GameCollectionEntity apkCollection = collectionEntry.getApkCollection();
                        if (apkCollection != null) {
                            List<ApkEntity> saveApkEntity = apkCollection.getSaveApkEntity();
                            if (saveApkEntity != null && Intrinsics.areEqual(collection, apkCollection.getId())) {
                                ApkEntity linkEntity = new ApkEntity();
                                linkEntity.setApkLink(apkLink);
                                // With 5 entries, sort 2 inserts at index 2, while sort 5 or 7
                                // appends at the end.
                                if (saveApkEntity.size() > apkLink.getSort()) {
                                    saveApkEntity.add(apkLink.getSort(), linkEntity);
                                } else {
                                    saveApkEntity.add(linkEntity);
                                }
                            }
                        }
                    }
                } else {
                    // Each match gets its own link entity, so no entity object is shared between
                    // lists.
                    ApkEntity linkEntity = new ApkEntity();
                    linkEntity.setApkLink(apkLink);
                    if (this.apkList.size() > apkLink.getSort()) {
                        this.apkList.add(apkLink.getSort(), linkEntity);
                    } else {
                        this.apkList.add(linkEntity);
                    }
                }
            }
        }
    }

    /**
     * Can be called again to refresh the snapshot before calling loadApkList.
     */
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

    /**
     * Used together with the posted list; it is -1 if no OTHER header has been placed yet.
     */
    public final int getOtherTitlePosition() {
        return this.otherTitlePosition;
    }

    public final MutableLiveData<List<DownloadDialogItemData>> getListLiveData() {
        return this.listLiveData;
    }

    public final void loadApkList() {
        // All three lists are recreated, so a reload never mixes entries from a previous run.
        this.apkList = new ArrayList();
        this.installedList = new ArrayList();
        this.otherList = new ArrayList();
        groupApkByCollection();
        insertApkLinks();
        for (ApkEntity apkEntity : this.apkList) {
            boolean installed = false;
            // Ranks are set before the split, because both sorts below depend on them.
            updateApkOrder(apkEntity);
            // A collection counts as installed as soon as any one of its members is installed for
            // this game.
            if (apkEntity.getApkCollection() != null) {
                GameCollectionEntity apkCollection = apkEntity.getApkCollection();
                if (apkCollection != null) {
                    List<ApkEntity> saveApkEntity = apkCollection.getSaveApkEntity();
                    if (saveApkEntity != null) {
                        for (ApkEntity member : saveApkEntity) {
                            if (isInstalledForGame(member.getPackageName())) {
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
        // For installed collections, showPluggableHint becomes true when some member is an
        // unofficial GH apk and no other member carries this game's GH id. The flag is written
        // when the loop reaches the last member, by which point both checks cover the whole list.
        for (ApkEntity installedEntry : this.installedList) {
            if (installedEntry.getApkCollection() != null) {
                GameCollectionEntity installedCollection = installedEntry.getApkCollection();
                if (installedCollection != null) {
                    Iterable<ApkEntity> iterable = installedCollection.getSaveApkEntity();
                    if (iterable != null) {
                        boolean hasPluggable = false;
                        boolean hasOwned = false;
                        for (ApkEntity member : iterable) {
                            if (PackageUtils.isUnofficialGhApk(member)) {
                                hasPluggable = true;
                            } else if (Intrinsics.areEqual(PackageUtils.getGhId(member.getPackageName()), this.gameEntity.getId())) {
                                hasOwned = true;
                            }
                            GameCollectionEntity currentCollection = installedEntry.getApkCollection();
                            List<ApkEntity> currentApks;
                            ApkEntity lastApk;
                            if (currentCollection != null && (currentApks = currentCollection.getSaveApkEntity()) != null) {
                                lastApk = CollectionsKt.lastOrNull(currentApks);
                            } else {
                                lastApk = null;
                            }
                            if (Intrinsics.areEqual(lastApk, member)) {
                                GameCollectionEntity hintCollection = installedEntry.getApkCollection();
                                if (hintCollection != null) {
                                    hintCollection.setShowPluggableHint(hasPluggable && !hasOwned);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The sort is stable, so entries with equal ranks keep their apkList order.
        CollectionsKt.sortWith(this.installedList, InstalledOrderComparator.INSTANCE);
        List<ApkEntity> list = this.otherList;
        // Counts recommended entries among the non-installed ones; installed recommended entries
        // are not counted.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            int recommendCount = 0;
            for (ApkEntity otherApk : list) {
                if ((otherApk.getRecommend() != null ? 1 : 0) != 0) {
                    recommendCount++;
                    if (recommendCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // Pads the recommended entries to an even count.
            if (recommendCount % 2 != 0) {
                // The padding entry has an empty Recommend and rank 11, so it sorts after the real
                // recommended entries (12) and before pluggable downloads (10). For example, 3
                // recommended entries become 4 with the padding.
                ApkEntity paddingApk = new ApkEntity();
                paddingApk.setOrder(11);
                paddingApk.setRecommend(new Recommend());
                this.otherList.add(paddingApk);
            }
        }
        CollectionsKt.sortWith(this.otherList, OtherOrderComparator.INSTANCE);
        // Row order: an optional plugin-link row, the INSTALLED header and its entries, the OTHER
        // header and its entries, then a footer row.
        ArrayList items = new ArrayList();
        List<GameEntity.PluginLink> pluginLink = this.gameEntity.getPluginLink();
        if (!pluginLink.isEmpty()) {
            items.add(new DownloadDialogItemData(pluginLink, null, null, null, null, null));
        }
        if (!this.installedList.isEmpty()) {
            items.add(new DownloadDialogItemData(null, DownloadSection.INSTALLED, null, null, null, null));
        }
        for (ApkEntity installedApk : this.installedList) {
            items.add(new DownloadDialogItemData(null, null, installedApk, null, null, null));
        }
        if (!this.otherList.isEmpty()) {
            // The index is taken before the header is added, so it points at the header row
            // itself.
            this.otherTitlePosition = items.size();
            items.add(new DownloadDialogItemData(null, DownloadSection.OTHER, null, null, null, null));
        }
        for (ApkEntity otherApk : this.otherList) {
            items.add(new DownloadDialogItemData(null, null, null, otherApk, null, null));
        }
        // The footer is always added, so the posted list is never empty.
        items.add(new DownloadDialogItemData(null, null, null, null, null, new Object()));
        // postValue allows this method to run off the main thread; observers receive only the
        // latest list.
        this.listLiveData.postValue(items);
    }

    /**
     * A collection with its own recommend passes it to the wrapper and ranks 12. Otherwise the
     * wrapper takes the highest member rank and that member's recommend, which is also written
     * back to the collection. For example, members ranked 1, 7 and 3 give the wrapper 7. The
     * strict comparison keeps the first member among ties.
     */
    public final void updateApkOrder(ApkEntity apkEntity) {
        if ((apkEntity.getApkCollection() != null ? apkEntity.getApkCollection().getRecommend() : null) != null) {
            apkEntity.setRecommend(apkEntity.getApkCollection() != null ? apkEntity.getApkCollection().getRecommend() : null);
            apkEntity.setOrder(getApkOrder(apkEntity));
        } else if (apkEntity.getApkCollection() != null) {
            Iterable<ApkEntity> iterable = apkEntity.getApkCollection().getSaveApkEntity();
            if (iterable != null) {
                for (ApkEntity member : iterable) {
                    int order = getApkOrder(member);
                    if (apkEntity.getOrder() < order) {
                        apkEntity.setOrder(order);
                        apkEntity.setRecommend(member.getRecommend());
                        if (apkEntity.getApkCollection() != null) {
                            apkEntity.getApkCollection().setRecommend(member.getRecommend());
                        }
                    }
                }
            }
        }
        // Only a rank of 0 is computed here, so plain entries and collections with no members get
        // their own rank, while a rank already set is kept.
        if (apkEntity.getOrder() == 0) {
            apkEntity.setOrder(getApkOrder(apkEntity));
        }
    }
}
