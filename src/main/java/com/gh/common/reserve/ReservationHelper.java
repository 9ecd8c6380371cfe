package com.gh.common.reserve;

import android.annotation.SuppressLint;

import com.gh.common.util.LoginUtils;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.Api;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.fenvifen.utils.Utils;
/**
 * Keeps the appointment game ids for the logged-in user. Any successful fetch replaces local
 * edits.
 */
public final class ReservationHelper {
    public static final ReservationHelper INSTANCE;
    private static HashSet<String> gameIds = new HashSet<>();

    public final void addGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        // The local set changes first, so containsGameId reflects the change before the refresh
        // returns.
        gameIds.add(gameId);
        fetchGameIds();
    }

    /**
     * The helper argument is unused. The set is replaced as a whole, not merged.
     */
    public static final void setGameIds(ReservationHelper helper, HashSet<String> gameIds) {
        ReservationHelper.gameIds = gameIds;
    }

    public static final void clearGameIds() {
        gameIds.clear();
    }

    @SuppressLint({"CheckResult"})
    public static final void fetchGameIds() {
        // When logged out nothing is fetched, and the set keeps whatever it held.
        if (LoginUtils.isLoggedIn()) {
            HaloApp app = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
            app.asApplication();
            RetrofitManager retrofitManager = RetrofitManager.getInstance(app);
            Intrinsics.checkNotNullExpressionValue(retrofitManager, "RetrofitManager.getInsta\u2026etInstance().application)");
            Api api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            String userId = userManager.getUserId();
            HaloApp app1 = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(app1, "HaloApp.getInstance()");
            app1.asApplication();
            api.getUserAppointmentIds(userId, Utils.getServerTime(app1)).s(Schedulers.io()).o(AndroidSchedulers.mainThread()).p(new BiResponse() {
                public void onSuccess(List<String> data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // A successful response replaces the whole set with the server's ids.
                    setGameIds(INSTANCE, new HashSet<>(data));
                }

                @Override
                public void onSuccess(Object o) {
                    onSuccess((List) o);
                }
            });
        }
    }

    public static final void fetchIfEmpty() {
        // A user with no appointments also leaves the set empty, so every call then requests
        // again.
        if (gameIds.isEmpty()) {
            fetchGameIds();
        }
    }

    public static final void removeGameId(String gamedId) {
        Intrinsics.checkNotNullParameter(gamedId, "gamedId");
        // Removed locally first, so containsGameId returns false right away; the fetch then
        // replaces the set.
        gameIds.remove(gamedId);
        fetchGameIds();
    }

    public static final boolean containsGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        // Always false when logged out, even if ids remain from an earlier session.
        return LoginUtils.isLoggedIn() && !gameIds.isEmpty() && gameIds.contains(gameId);
    }

    private ReservationHelper() {
    }

    static {
        INSTANCE = new ReservationHelper();
    }
}
