/*
 * Replaces unwanted games in a home-feed column with games taken from a locally cached pool of
 * subjects. The pool in subjects is read from preferences when the class loads. fetchSubjects
 * replaces the pool from the server and saves it. refreshExcludedIds fills excludedGameIds from
 * the server, with ids played by the logged-in user or downloaded by the app user. substituteGames
 * first collects the positions of games that are excluded or whose packages GamePackageFilter
 * filters. It then fills each position with the next suitable game from the subject matching
 * relatedCollectionId, removing that game from the pool. All state is static and shared across
 * calls.
 */
package com.gh.common.util;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.google.gson.reflect.TypeToken;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DataPreloader {

    public static final DataPreloader INSTANCE = new DataPreloader();

    /**
     * Replaced as a whole set by refreshExcludedIds or setExcludedGameIds, never edited in place;
     * it stays empty until one of them runs.
     */
    private static HashSet<String> excludedGameIds = new HashSet<>();

    private static GameCenterApi gameApi;
    /**
     * Both APIs come from the same RetrofitManager: sensitiveApi serves fetchSubjects, and gameApi
     * serves the played and downloaded id lists.
     */
    private static final GameCenterApi sensitiveApi;
    private static Application applicationContext;

    /**
     * Returns the first game of the matching subject that isSubstitutable accepts, removes it from
     * that subject's list and tags it with the subject's name. Returns null when the id is null,
     * no subject matches, the subject has no data or no game passes.
     */
    private final GameEntity findSubstitute(String relatedCollectionId, HashSet<String> alreadyDisplayedIdList) {
        if (relatedCollectionId == null) {
            return null;
        }

        Object foundSubject;

        // Linear search by id; if ids repeat, the first matching subject wins.
        Iterator<SubjectEntity> it = subjects.iterator();
        while (true) {
            if (!it.hasNext()) {
                foundSubject = null;
                break;
            }
            foundSubject = it.next();
            if (Intrinsics.areEqual(((SubjectEntity) foundSubject).getId(), relatedCollectionId)) {
                break;
            }
        }

        SubjectEntity subjectEntity = (SubjectEntity) foundSubject;
        if (subjectEntity == null) {
            return null;
        }
        Iterable layouts = subjectEntity.getData();
        if (layouts != null) {
            Object foundGame;
            Iterator gameIterator = layouts.iterator();
            while (true) {
                if (!gameIterator.hasNext()) {
                    foundGame = null;
                    break;
                }
                foundGame = gameIterator.next();
                if (INSTANCE.isSubstitutable((GameEntity) foundGame, alreadyDisplayedIdList)) {
                    break;
                }
            }

            GameEntity gameEntity = (GameEntity)foundGame;
            if (gameEntity != null) {
                List<GameEntity> gameList = subjectEntity.getData();
                if (gameList != null) {
                    // Removing the game from the shared pool stops a later call from handing it
                    // out again; the change stays in memory until loadSubjects or saveSubjects
                    // replaces the list.
                    gameList.remove(gameEntity);
                }

                List<GameEntity> leftGameList = subjectEntity.getData();
                if (leftGameList != null){
                    int leftSize = leftGameList.size();
                    // Reports only when the remaining size is a multiple of 10. For example, 40
                    // games left reports 50 - 40 = 10, and an emptied list reports 50.
                    if (leftSize % 10 == 0) {
                        SentryReporter.instance.captureEvent("game_substitute", "substituted_size", String.valueOf(50 - leftSize));
                    }
                }

                gameEntity.setSubjectName(subjectEntity.getName());
                return gameEntity;
            }
        }

        return null;
    }

    /**
     * Rejects a candidate when its id is excluded, any related id is already shown, any APK
     * package is filtered, or its own id is shown or empty. getRelatedGameIds must not be null, or
     * checkNotNull throws.
     */
    private final boolean isSubstitutable(GameEntity gameEntity, HashSet<String> alreadyDisplayedIdList) {
        if (excludedGameIds.contains(gameEntity.getId())) {
            return false;
        }

        // 关联游戏已在展示列表中时不可替换
        List<String> relatedGameIdList = gameEntity.getRelatedGameIds();
        Intrinsics.checkNotNull(relatedGameIdList);
        for(String relatedGameId : relatedGameIdList) {
            if(alreadyDisplayedIdList.contains(relatedGameId)) {
                return false;
            }
        }

        List<ApkEntity> apkList = gameEntity.getApk();
        for (ApkEntity apk : apkList) {
            if (GamePackageFilter.instance.getFilteredPackageNames().contains(apk.getPackageName())){
                return false;
            }
        }

        return !alreadyDisplayedIdList.contains(gameEntity.getId()) && !TextUtils.isEmpty(gameEntity.getId());
    }


    /**
     * gameEntities is changed in place: the first pass records indexes and the second pass fills
     * them. A position with no substitute keeps its original game.
     */
    public final void substituteGames(List<GameEntity> gameEntities, HashSet<String> alreadyDisplayedIdList, String relatedCollectionId, boolean hasLocalBanner) {
        Intrinsics.checkNotNullParameter(gameEntities, "gameList");
        Intrinsics.checkNotNullParameter(alreadyDisplayedIdList, "alreadyDisplayedGameIdSet");
        Intrinsics.checkNotNullParameter(relatedCollectionId, "relatedCollectionId");

        ArrayList substituteList = new ArrayList();
        int index = 0;
        Iterator it = gameEntities.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            GameEntity entity = (GameEntity)it.next();
            // 首个条目带图片时不参与替换
            if ((index == 0) && (gameEntities.get(0).getImage() != null && !gameEntities.get(0).getImage().isEmpty())){
            }
            else {
                boolean needSubstitute = false;
                // Three checks run in order, each only if the earlier ones did not flag the index,
                // so an index is added at most once: excluded id, then a filtered APK package,
                // then a filtered package from the local match list.
                if (excludedGameIds.contains(entity.getId())){
                    substituteList.add(index);
                    needSubstitute = true;
                }

                if (!needSubstitute){
                    Iterator<ApkEntity> apkIterator = entity.getApk().iterator();
                    while (apkIterator.hasNext()) {
                        if (GamePackageFilter.instance.getFilteredPackageNames().contains(apkIterator.next().getPackageName())) {
                            substituteList.add(index);
                            needSubstitute = true;
                            break;
                        }
                    }
                }

                if (!needSubstitute){
                    ArrayList<String> packageNamesFromLocalMatchList = new ArrayList();
                    // Only the first match-list entry with this game id is used; with no entry the
                    // list stays empty and nothing is flagged.
                    for (SettingsEntity.GameWithPackages gwp : GamePackageFilter.instance.getGamePackageMatchList()) {
                        if (Intrinsics.areEqual(gwp.getGameId(), entity.getId())) {
                            packageNamesFromLocalMatchList = new ArrayList<>(gwp.getPackages());
                            break;
                        }
                    }
                    Iterator<String> packageIterator = packageNamesFromLocalMatchList.iterator();
                    while (packageIterator.hasNext()) {
                        if (GamePackageFilter.instance.getFilteredPackageNames().contains(packageIterator.next())) {
                            substituteList.add(index);
                            break;
                        }
                    }
                }
            }
            index++;
        }

        if (substituteList.size() > 0) {
            if (hasLocalBanner) {
                TrackUtils2.trackEvent("首页_加载","启动光环","替换游戏");
            }
        }

        // Indexes are filled in ascending order. Each found game leaves the pool, so two positions
        // never get the same pool entry. alreadyDisplayedIdList is not updated here.
        for (Object element: substituteList) {
            GameEntity gameEntity = INSTANCE.findSubstitute(relatedCollectionId, alreadyDisplayedIdList);

            if (gameEntity != null) {
                gameEntities.set(((Integer) element).intValue(), gameEntity);
            }
        }
    }

    static {
        // Runs on first use of the class and needs the application instance ready. It sets up both
        // APIs and the context, then loads the cached pool from preferences.
        HaloApp apiApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(apiApp, "HaloApp.getInstance()");
        apiApp.asApplication();
        RetrofitManager apiManager = RetrofitManager.getInstance(apiApp);
        Intrinsics.checkNotNullExpressionValue(apiManager, "RetrofitManager.getInsta\u2026etInstance().application)");
        gameApi = apiManager.getApi();
        HaloApp sensitiveApiApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(sensitiveApiApp, "HaloApp.getInstance()");
        sensitiveApiApp.asApplication();
        RetrofitManager sensitiveApiManager = RetrofitManager.getInstance(sensitiveApiApp);
        Intrinsics.checkNotNullExpressionValue(sensitiveApiManager, "RetrofitManager.getInsta\u2026etInstance().application)");
        sensitiveApi = sensitiveApiManager.getSensitiveApi();
        HaloApp app = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
        app.asApplication();
        applicationContext = app;

        // subjects is declared below this block without an initializer, so this value and the one
        // set by loadSubjects are kept.
        subjects = new ArrayList<>();
        INSTANCE.loadSubjects();
    }

    private static List<SubjectEntity> subjects;

    private DataPreloader() {
    }

    private final void loadSubjects() {
        List<SubjectEntity> subjectEntityList;
        String json = PreferenceUtils.getString2("game_substitute_repository");
        try {
            // A parse failure or a null result leaves an empty list, so subjects is never null
            // after loading.
            subjectEntityList = (List)GsonUtils.getGson().fromJson(json, new TypeToken<List<? extends SubjectEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            subjectEntityList = null;
        }

        if (subjectEntityList == null) {
            subjectEntityList = new ArrayList<>();
        }


        DataPreloader.subjects = subjectEntityList;
    }

    public static final void reloadSubjects() {
        INSTANCE.loadSubjects();
    }


    /**
     * A null list is ignored and the old pool stays. Otherwise the list is saved as JSON under the
     * key loadSubjects reads and becomes the pool at once.
     */
    public final void saveSubjects(List<SubjectEntity> subjectList) {
        if (subjectList == null) {
            return;
        }
        PreferenceUtils.putParam("game_substitute_repository", GsonUtils.toJson(subjectList));
        subjects = subjectList;
    }

    public static final void fetchSubjects() {
        // There is no observeOn, so saveSubjects runs on an io thread and writes the static pool
        // from there.
        sensitiveApi.getReserveColumns().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Response<List<SubjectEntity>>() {
            @Override
            public void onResponse(List<SubjectEntity> list) {
                super.onResponse(list);
                INSTANCE.saveSubjects(list);
            }
        });
    }

    @SuppressLint({"CheckResult"})
    public static final void refreshExcludedIds() {
        Application application = applicationContext;
        Intrinsics.checkNotNullExpressionValue(application, "mApplicationContext");
        String currentProcessName = PackageUtils.getCurrentProcessName(application);
        // Runs only in the process named com.ghyx.game, or when the process name can't be read;
        // other processes keep their current set.
        if (currentProcessName == null || Intrinsics.areEqual("com.ghyx.game", currentProcessName)) {
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            // Logged-in users get ids from getPlayedGameIds by user id, others from
            // getDownloadedGameIds by app user id. Both pass the server time in seconds, and
            // either reply replaces the whole set with a HashSet copy.
            if (userManager.isLoggedIn()) {
                GameCenterApi gameCenterApi = gameApi;
                UserManager currentUserManager = UserManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(currentUserManager, "UserManager.getInstance()");
                String userId = currentUserManager.getUserId();
                gameCenterApi.getPlayedGameIds(userId, Utils.getServerTimeSeconds(applicationContext)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new BiResponse<List<String>>() {
                    public void onSuccess(List<String> data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        excludedGameIds = CollectionsKt.toHashSet(data);
                    }
                });
                return;
            }
            GameCenterApi gameCenterApi = gameApi;
            HaloApp haloApp = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
            String appUserId = haloApp.getAppUserId();
            gameCenterApi.getDownloadedGameIds(appUserId, Utils.getServerTimeSeconds(applicationContext)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new BiResponse<List<String>>() {

                @Override
                public void onSuccess(List<String> data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    excludedGameIds = CollectionsKt.toHashSet(data);
                }
            });
        }
    }

    public static final void setExcludedGameIds(DataPreloader preloader, HashSet<String> hashSet) {

        // Stores the given set as is; the preloader argument plays no part.
        excludedGameIds = hashSet;
    }

    /**
     * Refreshes the substitute-game pool and the excluded ids used by column substitution (what
     * the home feed does before loading).
     */
    public static void preload() {
        // Both requests start asynchronously and independently, so a substitution made right after
        // may still see the old pool and the old set.
        fetchSubjects();
        refreshExcludedIds();
    }

    /** The name some screens use for substituteGames. */
    public static void preloadRelated(List<GameEntity> gameEntities, HashSet<String> alreadyDisplayedIdList, String relatedCollectionId, boolean hasLocalBanner) {
        INSTANCE.substituteGames(gameEntities, alreadyDisplayedIdList, relatedCollectionId, hasLocalBanner);
    }
}
