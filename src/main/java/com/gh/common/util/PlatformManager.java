/*
 * Keeps three lookups keyed by platform code (display name, tag and colour) in a lazily created
 * singleton. loadPlatforms rebuilds them from a string set in the gh_platform preferences, seeding
 * that set from the platform.properties asset on first run. It layers stored colours over built-in
 * ones. refreshPlatforms fetches the list from the server, stores each entity's string form,
 * reloads, posts an EBReuse "PlatformChanged" event and saves the date. Looking up an unknown
 * display name starts such a refresh.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.gh.gamecenter.entity.PlatformEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;


import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class PlatformManager {

    private static PlatformManager instance = null;

    private ArrayMap<String, String> displayNames;

    private ArrayMap<String, String> platformTags;

    private ArrayMap<String, String> platformColors;

    public Context context;

    /**
     * Set while a server refresh is in flight so overlapping calls return early; cleared on both
     * success and failure.
     */
    public boolean refreshing = false;

    private PlatformManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        loadPlatforms();
    }

    /**
     * The first caller's context builds the instance and loads the maps; later contexts are
     * ignored.
     */
    public static PlatformManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlatformManager(context);
        }
        return instance;
    }

    private void setPlatformMaps(ArrayMap<String, String> displayNames, ArrayMap<String, String> platformTags, ArrayMap<String, String> colors) {
        this.displayNames = displayNames;
        this.platformTags = platformTags;
        this.platformColors = colors;
    }

    /**
     * The platform's colour as "#RRGGBB"; a grey for a platform with no colour.
     */
    public String getPlatformColor(String platform) {
        String color = platformColors == null ? null : platformColors.get(platform);
        return TextUtils.isEmpty(color) ? "#9A9A9A" : color;
    }

    public void refreshPlatforms() {
        if (refreshing) return;

        refreshing = true;

        RetrofitManager.getInstance(context).getApi()
                .getPlatforms()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<List<PlatformEntity>>() {
                    @Override
                    public void onResponse(List<PlatformEntity> platformEntities) {
                        Set<String> set = new HashSet<>();
                        for (PlatformEntity platformEntity : platformEntities) {
                            // Each entity's toString becomes one stored record, which
                            // loadPlatforms parses later.
                            set.add(platformEntity.toString());
                        }
                        SharedPreferences sharedPreferences = context.getSharedPreferences("gh_platform", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putStringSet("platform", set).apply();
                        // Reloads before the event so that listeners read the new maps. The
                        // refresh date, in default-locale yyyy-MM-dd form, is stored afterwards.
                        loadPlatforms();
                        EventBus.getDefault().post(new EBReuse("PlatformChanged"));
                        String currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        sharedPreferences.edit().putString("refresh_time", currentTime).apply();
                        refreshing = false;
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        refreshing = false;
                    }
                });
    }

    public String getPlatformDisplayName(String platform) {
        // An empty code or 官方版 is answered directly without a lookup.
        if ("".equals(platform) || "官方版".equals(platform)) {
            return "官方版";
        }

        // An unknown code starts a background refresh and meanwhile returns the code itself, so
        // "xyz" returns "xyz"; a later call shows the refreshed name.
        String displayName = displayNames.get(platform);
        if(TextUtils.isEmpty(displayName)) {
            refreshPlatforms();
        }

        if(TextUtils.isEmpty(displayName)) {
            return  platform;
        } else {
            return displayName;
        }
    }

    /**
     * Null for a platform whose stored record has no tag.
     */
    public String getPlatformTag(String platform) {
        return platformTags.get(platform);
    }

    public void loadPlatforms() {
        // Built-in colours; a stored record with a colour field overrides the entry for its code.
        ArrayMap<String, String> colorMap = new ArrayMap<>();
        colorMap.put("360", "#218FA4"); //青
        colorMap.put("37wan", "#F5BD20"); //橙
        colorMap.put("91", "#6A63CB"); //紫
        colorMap.put("9u", "#E17237"); //橙
        colorMap.put("anzhi", "#58BB3D"); //绿
        colorMap.put("baidu", "#537CB3"); //蓝
        colorMap.put("dangle", "#E1842B"); //橙
        colorMap.put("ewan", "#36A3DC"); //青
        colorMap.put("gf", "#BB3D42"); //红
        colorMap.put("gf-w", "#BB3D42"); //红
        colorMap.put("huawei", "#EB2526"); //红
        colorMap.put("mi", "#DC552B"); //橙
        colorMap.put("oppo", "#2A8A64"); //绿
        colorMap.put("ouwan", "#E6D66D"); //黄
        colorMap.put("pps", "#FF8C27"); //橙
        colorMap.put("vivo", "#3FA5E3"); //青
        colorMap.put("wdj", "#5ABA3F"); //绿

        ArrayMap<String, String> platformMap = new ArrayMap<>();
        ArrayMap<String, String> platformTagMap = new ArrayMap<>();

        SharedPreferences sharedPreferences = context.getSharedPreferences("gh_platform", Context.MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("platform", null);
        // First run: each property key=value becomes a name entry and is stored as "key=value==",
        // so later loads go through the record parser. No tags or colours come from here, and a
        // read error leaves names empty.
        if (set == null) { // load platform.properties if no pref is set
            Properties p = new Properties();
            try {
                p.load(context.getAssets().open("platform.properties"));
                Set<String> list = new HashSet<>();
                for (Object key : p.keySet()) {
                    platformMap.put(key.toString(), (String) p.get(key));
                    list.add(key.toString() + "=" + p.get(key) + "==");
                }

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet("platform", list);
                editor.apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String record : set) {
                // Records are code=name=tag=colour, and each must contain at least one '='. Java's
                // split drops trailing empty fields, so "abc=Name==" yields two parts and sets
                // only the name, while "abc=Name=t=#123456" yields four.
                String[] plat = record.split("=");
                platformMap.put(plat[0], plat[1]);
                String platform = plat[0];
                // Tag and colour are taken only when there are exactly four parts and that field
                // is non-empty.
                if (plat.length == 4 && !TextUtils.isEmpty(plat[2])) {
                    platformTagMap.put(platform, plat[2]); //cache tag
                    arrayList.add(plat[2]);
                }
                if (plat.length == 4 && !TextUtils.isEmpty(plat[3])) {
                    colorMap.put(platform, plat[3]); //cache color
                }
            }
            arrayList.size();
        }
        // The maps are replaced as a whole, so after construction none of the three is null.
        setPlatformMaps(platformMap, platformTagMap, colorMap);
    }
}
