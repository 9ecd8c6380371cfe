/*
 * Maintains a local table of package names, each with a time value, and answers whether a given
 * package is in it. The table can be seeded from a bundled package.txt asset and is kept current
 * by paging through a server list of changes since the newest stored time, adding or removing rows
 * as each entry says. A shared-preferences flag records that a sync has reached its final page,
 * which isFilterInitOver reports.
 */
package com.gh.gamecenter.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.db.FilterDao;
import com.gh.gamecenter.db.info.PackageInfo;
import com.gh.gamecenter.entity.PackageEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterManager {
    private Context context;
    private SharedPreferences preferences;
    private FilterDao dao;

    public FilterManager(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        dao = new FilterDao(context);
    }

    /**
     * False until syncPackages receives a page shorter than 5000 entries; loadFilterFromAssets
     * does not set this flag.
     */
    public Boolean isFilterInitOver() {
        if (preferences.getBoolean("filterInitOver", false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the given packages from the table; syncPackages calls it with the entries marked
     * delete.
     */
    public void updatePackages(List<PackageInfo> packageInfos) {
        dao.deletePackages(packageInfos);
    }

    /**
     * Loads every row just to count them; a null result counts as 0, which makes syncPackages
     * start from its fixed initial time.
     */
    public int getFilterCount() {
        List<PackageInfo> packages = dao.getAll();
        if (packages == null) {
            return 0;
        } else {
            return packages.size();
        }
    }

    public boolean isPackageFiltered(String packageName) {
        return dao.exists(packageName);
    }

    /**
     * Each line of package.txt must read name=number, with the number parsed as a long time value.
     * A line without '=' or with a non-numeric value throws an unchecked exception that the
     * IOException catch does not handle, and then nothing is saved.
     */
    public void loadFilterFromAssets() {
        try {
            List<PackageInfo> packageInfos = new ArrayList<>();
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(context.getAssets().open("package.txt")));
            String line;

            while ((line = bufReader.readLine()) != null) {
                String[] vals = line.split("=");
                packageInfos.add(new PackageInfo(vals[0], Long.parseLong(vals[1])));
            }

            bufReader.close();

            savePackages(packageInfos);

            // Set only after the rows are saved, so a read failure leaves this flag unset.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("isLoadFilterV2d4", true)
                    .apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void savePackages(List<PackageInfo> packageInfos) {
        dao.insertAll(packageInfos);
    }

    public void syncPackages(final int page) {
        // With an empty table the sync starts from a fixed constant; otherwise only changes after
        // the newest stored time are requested.
        long since = getFilterCount() == 0 ? 1426608000L :
                dao.getLatestTime();

        syncPackages(page, since);
    }

    private void syncPackages(final int page, final long since) {
        RetrofitManager.getInstance(context)
                .getApi()
                .getPackageUsed(UrlFilterUtils.joinKeyValuePairs("since", String.valueOf(since)), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<PackageEntity>>() {
                               @Override
                               public void onResponse(List<PackageEntity> response) {
                                   // Keyed by package name, so if one response adds the same
                                   // package twice only the last entry is saved; add entries
                                   // without a name are skipped.
                                   Map<String, PackageInfo> addedPackages = new HashMap<>();
                                   List<PackageInfo> removedPackages = new ArrayList<>();

                                   for (PackageEntity packageEntity : response) {
                                       // A missing or empty action counts as an add; actions other
                                       // than add and delete are ignored.
                                       if (TextUtils.isEmpty(packageEntity.getAction())
                                               || "add".equals(packageEntity.getAction())) {
                                           String packageName = packageEntity.getPackageName();
                                           if (packageName != null) {
                                               addedPackages.put(packageName, new PackageInfo(packageName, packageEntity.getTime()));
                                           }
                                       } else if ("delete".equals(packageEntity.getAction())) {
                                           removedPackages.add(new PackageInfo(packageEntity.getPackageName(), packageEntity.getTime()));
                                       }
                                   }

                                   if (addedPackages.size() != 0) {
                                       Collection<PackageInfo> values = addedPackages.values();
                                       List<PackageInfo> addedPackageList = new ArrayList<>(values);
                                       savePackages(addedPackageList);
                                   }
                                   if (removedPackages.size() != 0) updatePackages(removedPackages);

                                   // request more
                                   if (response.size() == 5000) {
                                       // A full page of 5000 means more may follow, so the next
                                       // request moves page on by 5000 with the same since.
                                       // Example: page 0 returns 5000, page 5000 returns 1200, and
                                       // only then is the flag set.
                                       syncPackages(page + 5000, since);
                                   } else {
                                       if (!isFilterInitOver()) {
                                           preferences.edit()
                                                   .putBoolean("filterInitOver", true)
                                                   .apply();
                                       }
                                   }
                               }
                           }

                );
    }
}
