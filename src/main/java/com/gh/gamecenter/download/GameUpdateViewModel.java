/*
 * Publishes copies of PackagesManager's game-update and installed-game lists as LiveData, and
 * edits those lists when a package is installed or removed. Both LiveData objects are static, so
 * every instance and every observer shares them. Each constructor hooks the update source at most
 * once and posts the current lists. The package callbacks first reread the system's package names,
 * then prune matching entries from PackagesManager's own lists while holding its monitor, and
 * finally call refresh. Observers always receive new ArrayList copies, so changing a received list
 * leaves PackagesManager's lists untouched.
 */
package com.gh.gamecenter.download;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenrovio.assistant.HaloApp;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.manager.PackagesManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Game updates and installed games, as kept by PackagesManager, for the download badge, the
 * update list and the installed list. The live data are shared by every instance, so a change
 * made through one (a package installed or removed) reaches all screens.
 */
public class GameUpdateViewModel extends AndroidViewModel {

    private static final MediatorLiveData<List<GameUpdateEntity>> gameUpdateLiveData = new MediatorLiveData<>();
    private static final MutableLiveData<List<GameInstall>> installedGamesLiveData = new MutableLiveData<>();
    /**
     * Keeps the source from being added twice, because MediatorLiveData.addSource throws when the
     * same source is added again with a different observer. It is read and written only on the
     * main thread.
     */
    private static boolean followsPackagesManager;

    public GameUpdateViewModel(@NonNull Application application) {
        super(application);
        // The source is hooked before refresh posts the current lists.
        followPackagesManager();
        refresh();
    }

    /**
     * PackagesManager posts its updates when the start-up scan of the installed packages ends
     * (and whenever a screen changes them): both lists are published again then. Sources can only
     * be added on the main thread, so a model made elsewhere leaves this to the next one.
     */
    private static void followPackagesManager() {
        if (followsPackagesManager || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        followsPackagesManager = true;
        gameUpdateLiveData.addSource(PackagesManager.INSTANCE.getUpdateLiveData(), updates -> {
            // A null update list is published as an empty list. Both values use setValue because
            // source callbacks run on the main thread.
            gameUpdateLiveData.setValue(updates == null ? new ArrayList<>() : new ArrayList<>(updates));
            installedGamesLiveData.setValue(new ArrayList<>(PackagesManager.getInstalledGames()));
        });
    }

    public LiveData<List<GameUpdateEntity>> getGameUpdateLiveData() {
        return gameUpdateLiveData;
    }

    /**
     * Returns the same LiveData as getGameUpdateLiveData.
     */
    public LiveData<List<GameUpdateEntity>> getUpdateList() {
        return gameUpdateLiveData;
    }

    public LiveData<List<GameInstall>> getInstalledGames() {
        return installedGamesLiveData;
    }

    /**
     * Publishes the current updates and installed games of PackagesManager.
     */
    public void refresh() {
        // postValue lets refresh run on any thread. Values are delivered later on the main thread,
        // and when two posts happen before delivery, only the last one is kept.
        gameUpdateLiveData.postValue(new ArrayList<>(PackagesManager.INSTANCE.getGameUpdates()));
        installedGamesLiveData.postValue(new ArrayList<>(PackagesManager.getInstalledGames()));
    }

    /**
     * An update whose package has just been installed in its new version is done.
     */
    public void onPackageInstalled(String packageName) {
        refreshPackageNames();
        // The removal holds the PackagesManager.INSTANCE monitor, so only code that locks the same
        // object is kept out while the list is walked.
        synchronized (PackagesManager.INSTANCE) {
            Iterator<GameUpdateEntity> iterator = PackagesManager.INSTANCE.getGameUpdates().iterator();
            while (iterator.hasNext()) {
                GameUpdateEntity update = iterator.next();
                // For example, an update to version "2.0" of a package is removed only if the
                // installed version name now reads "2.0". If the installed version is still "1.0",
                // the update is kept. A null packageName removes nothing.
                if (packageName != null && packageName.equals(update.getPackageName())
                        && update.getVersion() != null
                        && update.getVersion().equals(PackageUtils.getInstalledVersionName(packageName))) {
                    iterator.remove();
                }
            }
        }
        refresh();
    }

    /**
     * A removed package is neither installed nor updatable any more.
     */
    public void onPackageRemoved(String packageName) {
        refreshPackageNames();
        synchronized (PackagesManager.INSTANCE) {
            Iterator<GameInstall> installs = PackagesManager.getInstalledGames().iterator();
            while (installs.hasNext()) {
                if (installs.next().getPackageName().equals(packageName)) {
                    installs.remove();
                }
            }
            Iterator<GameUpdateEntity> updates = PackagesManager.INSTANCE.getGameUpdates().iterator();
            while (updates.hasNext()) {
                if (updates.next().getPackageName().equals(packageName)) {
                    updates.remove();
                }
            }
        }
        refresh();
    }

    /**
     * PackagesManager.isPackageInstalled reads its package-name list: it is read again from the
     * system after a package was added or removed.
     */
    private void refreshPackageNames() {
        // Reads the packages through getApplication(), the Application given to the constructor.
        PackagesManager.INSTANCE.setPackageNames(PackageUtils.getUserPackageNames(getApplication()));
    }

    /**
     * Ignores modelClass: whatever class is requested, a GameUpdateViewModel built on HaloApp's
     * application is returned.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new GameUpdateViewModel(HaloApp.getInstance().getApplication());
        }
    }
}
