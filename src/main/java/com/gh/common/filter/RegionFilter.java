/*
 * Keeps a region setting fetched from the server in static fields and applies it to game data: it
 * removes games whose ids are in the filter set, reports mirror games by id, and hides one
 * category for users who first used the app within the last day while the channel control is in
 * effect. A successful fetch applies the setting and caches it as JSON in preferences; a failed
 * one reapplies the cached copy if it parses. Until a setting is applied the filter and mirror
 * sets are empty and the control is null, so nothing is filtered.
 */
package com.gh.common.filter;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.ghyx.game.R;
import com.google.gson.reflect.TypeToken;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionFilter {
    private static RegionSetting.ChannelControl channelControl;
    public static final RegionFilter instance = new RegionFilter();
    /**
     * Replaced wholesale by applySetting and may then be null; every reader checks for null and
     * treats it as filtering nothing.
     */
    private static HashSet<String> filterGameIds = new HashSet<>();
    private static HashSet<String> mirrorGameIds = new HashSet<>();
    /**
     * Filters a list for an Rx map step and returns the same list object.
     */
    public static Function<List<GameEntity>, List<GameEntity>> gameListMapper = GameListMapper.instance;

    private RegionFilter() {
    }

    /**
     * Null input gives a new empty list. The input comes back untouched only when the filter set
     * is empty and the list is an ArrayList; otherwise an ArrayList is filtered in place and
     * returned, and any other list is copied and the copy filtered. Example: with ids {"a"}, an
     * ArrayList [a, b] becomes [b] and is the same object.
     */
    public static final ArrayList<GameEntity> filterGames(List<GameEntity> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        HashSet<String> hashSet = filterGameIds;
        if (hashSet == null || !hashSet.isEmpty() || !(list instanceof ArrayList)) {
            if (list instanceof ArrayList) {
                ArrayList<GameEntity> arrayList = (ArrayList) list;
                CollectionsKt.removeAll(arrayList, FilterPredicate.instance);
                return arrayList;
            }
            ArrayList<GameEntity> filteredCopy = new ArrayList<>(list);
            CollectionsKt.removeAll(filteredCopy, FilterPredicate.instance);
            return filteredCopy;
        }
        return (ArrayList) list;
    }

    @SuppressLint("CheckResult")
    public static final void fetchRegionSetting() {
        // Passes the fetcher to runIfNotDebounced with the app-name resource and 3000; the request
        // starts only when that helper invokes it.
        CommonUtilsKt.runIfNotDebounced(R.string.app_name, 3000, RegionSettingFetcher.instance);
    }

    // True within one day of the recorded first use.
    private final boolean isRecentlyInstalled() {
        long initialUsageTime = PreferenceUtils.getLongWithDefault("initial_usage_time", 0);
        // A missing timestamp (0) counts as not recent.
        return initialUsageTime != 0 && System.currentTimeMillis() - initialUsageTime <= DateUtils.DAY_IN_MILLIS;
    }

    public static final boolean isFilteredGame(String gameId) {
        HashSet<String> hashSet = filterGameIds;
        if (hashSet != null) {
            return CollectionsKt.contains(hashSet, gameId);
        }
        return false;
    }

    public final boolean isFilteredCategory(String category) {
        RegionSetting.ChannelControl control = channelControl;
        // True only when a control exists, its effect flag is set, the app was first used within a
        // day, and the category equals the control's game category; areEqual is null-safe, so a
        // null category matches a null game category.
        if (control != null && (control == null || control.getEffect()) && instance.isRecentlyInstalled()) {
            RegionSetting.ChannelControl currentControl = channelControl;
            if (Intrinsics.areEqual(currentControl != null ? currentControl.getGameCategory() : null, category)) {
                return true;
            }
        }
        return false;
    }

    static final class FilterPredicate extends Lambda implements Function1 {
        public static final FilterPredicate instance = new FilterPredicate();

        FilterPredicate() {
            super(1);
        }

        /**
         * Reads the current filter set on every call, so a setting applied later affects the next
         * filtering.
         */
        public final boolean isFiltered(GameEntity gameEntity) {
            RegionFilter regionFilter = RegionFilter.instance;
            HashSet filterGameIds = RegionFilter.access$getFilterGameIds$p(regionFilter);
            if (filterGameIds != null) {
                return filterGameIds.contains(gameEntity.getId());
            }
            return false;
        }

        @Override
        public Object invoke(Object obj) {
            return Boolean.valueOf(isFiltered((GameEntity) obj));
        }
    }

    public final boolean isMirrorGame(String gameId) {
        HashSet<String> hashSet = mirrorGameIds;
        return hashSet != null && hashSet.contains(gameId);
    }

    static final class GameListMapper<T, R> implements Function {
        public static final GameListMapper instance = new GameListMapper<>();

        /**
         * The result of filterGames is not used, so the returned list is filtered only where
         * filterGames removes items in place, which it does for ArrayList input.
         */
        public final List<GameEntity> applyFilter(List<GameEntity> list) {
            filterGames(list);
            return list;
        }

        @Override
        public Object apply(Object obj) {
            List list = (List) obj;
            applyFilter(list);
            return list;
        }
    }

    /**
     * Replaces all three fields from one setting; onSuccess and onFailure both call it on the main
     * thread.
     */
    public final void applySetting(RegionSetting regionSetting) {
        filterGameIds = regionSetting.getFilterGameIdSet();
        mirrorGameIds = regionSetting.getMirrorGameIdSet();
        channelControl = regionSetting.getChannelControl();
    }

    static final class RegionSettingFetcher extends Lambda<Unit> implements Function0<Unit> {
        public static final RegionSettingFetcher instance = new RegionSettingFetcher();

        RegionSettingFetcher() {
            super(0);
        }

        public final void fetch() {
            HaloApp haloApp = HaloApp.getInstance();
            haloApp.getApplication();
            RetrofitManager retrofitManager = RetrofitManager.getInstance(haloApp);
            GameCenterApi sensitiveApi = retrofitManager.getSensitiveApi();
            HaloApp currentApp = HaloApp.getInstance();
            // The request runs on the io scheduler with the app's channel, and its result is
            // handled on the main thread.
            sensitiveApi.getRegionSetting(currentApp.getChannel()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<RegionSetting>() {
                @Override
                public void onSuccess(RegionSetting regionSetting) {
                    RegionFilter.instance.applySetting(regionSetting);
                    // The cached JSON is what onFailure reads back.
                    PreferenceUtils.putString2("region_setting", GsonUtils.toJson(regionSetting));
                }

                // Falls back to the last cached setting.
                @Override
                public void onFailure(Exception exc) {
                    RegionSetting regionSetting;
                    String cachedJson = PreferenceUtils.getString2("region_setting");
                    // With no cached copy, or one that fails to parse or yields null, the settings
                    // already in memory stay as they are.
                    if (cachedJson != null) {
                        try {
                            regionSetting = (RegionSetting) GsonUtils.getGson().fromJson(cachedJson, new TypeToken<RegionSetting>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            regionSetting = null;
                        }
                        if (regionSetting != null) {
                            RegionFilter.instance.applySetting(regionSetting);
                        }
                    }
                }
            });
        }

        @Override
        public final Unit invoke() {
            fetch();
            return Unit.INSTANCE;
        }
    }

    /**
     * Gives FilterPredicate the current filterGameIds field.
     */
    public static final HashSet access$getFilterGameIds$p(RegionFilter regionFilter) {
        return filterGameIds;
    }
}
