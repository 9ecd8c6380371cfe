/*
 * Supplies the simulator list to the list screen. When the device is online the list comes from
 * the server API; when it is offline it is built by scanning installed packages.
 * mergeResultLiveData republishes only the entries whose getActive() is true, so inactive server
 * entries never reach the screen. The local scan runs inside a Single and emits its whole list at
 * once.
 */
package com.gh.gamecenter.simulatorgame;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.lifecycle.Observer;

import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class SimulatorViewModel extends ListViewModel2<SimulatorEntity, SimulatorEntity> {

    private final GameCenterApi mApi;

    // Collects the installed "com.gh" packages that contain a RequestPermissionActivity
    static final class SimulatorLoader implements SingleOnSubscribe<List<SimulatorEntity>> {
        public static final SimulatorLoader INSTANCE = new SimulatorLoader();

        SimulatorLoader() {
        }

        @Override
        public final void subscribe(SingleEmitter<List<SimulatorEntity>> emitter) {
            ArrayList<SimulatorEntity> simulatorEntityList = new ArrayList<>();
            HaloApp app = HaloApp.getInstance();
            Application application = app.getApplication();
            Iterable<PackageInfo> allInstalledPackages = PackageUtils.getAllInstalledPackages(application, 1);
            for (PackageInfo packageInfo : allInstalledPackages) {
                String packageName = packageInfo.packageName;
                ActivityInfo permissionActivity = null;
                // Only packages whose name passes this check against "com.gh" have their
                // activities inspected.
                if (StringsKt.p(packageName, "com.gh", false, 2, null)) {
                    ActivityInfo[] activities = packageInfo.activities;
                    // Stops at the first activity whose name passes the check, so a package is
                    // added at most once however many activities match.
                    for (ActivityInfo activity : activities) {
                        String name = activity.name;
                        if (StringsKt.p(name, "RequestPermissionActivity", false, 2, null)) {
                            permissionActivity = activity;
                            break;
                        }
                    }
                    if (permissionActivity != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        Application labelApplication = HaloApp.getInstance().getApplication();
                        String label = applicationInfo.loadLabel(labelApplication.getPackageManager()).toString();
                        String simulatorPackageName = packageInfo.packageName;
                        String versionName = packageInfo.versionName;
                        // Only the package name and version name are filled in; every other
                        // ApkEntity field is left empty, zero or false.
                        ApkEntity apkEntity = new ApkEntity(simulatorPackageName, null, null, null, versionName, null, null, null, 0,
                                false, false, null, null, null, null, null, null, null, null, 0L, null, null, null, 8388590,
                                null);
                        // The display label comes from the application's label as resolved by the
                        // package manager.
                        simulatorEntityList.add(new SimulatorEntity(null, true, label, null, null, null, apkEntity, 57, null));
                    }
                }
            }
            emitter.onSuccess(simulatorEntityList);
        }
    }

    public SimulatorViewModel(Application application) {
        super(application);
        // Fetched once per view model and reused for every online page request.
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        this.mApi = api;
    }

    @SuppressLint({"CheckResult"})
    public final Single<List<SimulatorEntity>> loadInstalledSimulators() {
        // Single.create runs the loader again for each subscriber, so every subscription rescans
        // the installed packages. The loader holds no state, which is why one shared INSTANCE is
        // enough.
        Single<List<SimulatorEntity>> single = Single.create(SimulatorLoader.INSTANCE);
        return single;
    }

    @Override
    protected void mergeResultLiveData() {
        // Each new list replaces the result with a fresh filtered copy; for example, a list of
        // three entries where one is inactive publishes two.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<SimulatorEntity>>() {
            @Override
            public final void onChanged(List<SimulatorEntity> list) {
                ArrayList arrayList = new ArrayList();
                Iterator<SimulatorEntity> it2 = list.iterator();
                while (it2.hasNext()) {
                    SimulatorEntity next = it2.next();
                    if (next.getActive()) {
                        arrayList.add(next);
                    }
                }
                SimulatorViewModel.this.mResultLiveData.setValue(arrayList);
            }
        });
    }

    @Override
    public Observable<List<SimulatorEntity>> provideDataObservable(int page) {
        return null;
    }

    @Override
    public Single<List<SimulatorEntity>> provideDataSingle(int page) {
        Single<List<SimulatorEntity>> simulators;
        // Connectivity is checked on every request, so the source can change between refreshes.
        if (NetworkUtils2.isConnected(HaloApp.getInstance())) {
            GameCenterApi gameCenterApi = this.mApi;
            simulators = gameCenterApi.getSimulators();
        } else {
            simulators = loadInstalledSimulators();
        }
        return simulators;
    }
}
