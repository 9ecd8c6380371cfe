/*
 * Shows the user's installed games in a dialog and, on confirm, uploads them as played games for
 * the current user. onCreate builds a four-column grid with InstalledGameAdapter and wires two
 * buttons. Both buttons record a tracking event and set a preference flag chosen by the event
 * name, marking the prompt as handled. Cancel then closes the dialog at once. Confirm is debounced
 * for two seconds and calls reportInstalledGames, which runs confirmCallback and closes the dialog
 * only after the server accepts the upload. Nothing in this class closes the dialog when an upload
 * fails.
 */
package com.gh.gamecenter.personalhome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.dialog.EventDialog;
import com.gh.common.constant.Constants;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.SpacingItemDecoration;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InstalledGameDialog extends EventDialog {

    /**
     * An optional hook that runs after a successful upload, just before the dialog closes. When it
     * is null, nothing extra runs.
     */
    private Function0<Unit> confirmCallback;
    private final Context context;
    private final ArrayList<GameInstall> games;

    /**
     * event2 and key2 keep the tracking event and key for the button clicks. event2 also selects
     * which preference flag is set.
     */
    public final String event2;
    public final String key2;

    public InstalledGameDialog(Context mContext, ArrayList<GameInstall> games, String event, String key) {
        super(mContext, R.style.DialogWindowTransparent, event, key, null, null, null, false, 240, null);
        this.context = mContext;
        this.games = games;
        this.event2 = event;
        this.key2 = key;
    }

    public final Function0<Unit> getConfirmCallback() {
        return this.confirmCallback;
    }

    /**
     * Each game becomes an object holding its id and package name. The array is sent as a JSON
     * body under the current user id taken from UserManager, not from a dialog field. For example,
     * two games give [{"game_id":…,"package":…},{"game_id":…,"package":…}].
     */
    @SuppressLint({"CheckResult"})
    public final void reportInstalledGames() {
        try {
            JSONArray jArray = new JSONArray();
            for (GameInstall gameInstall : this.games) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("game_id", gameInstall.getId());
                jSONObject.put("package", gameInstall.getPackageName());
                jArray.put(jSONObject);
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jArray.toString());
            RetrofitManager retrofitManager = RetrofitManager.getInstance(this.context);
            GameCenterApi api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            String userId = userManager.getUserId();
            // The subscription is not kept, hence the CheckResult suppression. Callbacks arrive on
            // the main thread, where dismiss may be called.
            api.batchCreatePlayedGames(userId, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody data) {
                    Function0<Unit> callback = InstalledGameDialog.this.getConfirmCallback();
                    if (callback != null) {
                        callback.invoke();
                    }
                    InstalledGameDialog.this.dismiss();
                }
            });
        } catch (Throwable thrown) {
            // A failure while building the body reaches the click handler unchanged, and in that
            // case no request is sent.
            throw sneakyThrow(thrown);
        }
    }

    public final void setConfirmCallback(Function0<Unit> callback) {
        this.confirmCallback = callback;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this.context, R.layout.dialog_installed_game, null);
        setContentView(view);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_installed_game_rv);
        // Four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), (int) 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(false, false, false, false,
                0, 0, 0, CommonUtilsKt.dpToPxFromApp(24.0f), 127, null));
        recyclerView.setAdapter(new InstalledGameAdapter(this.context, this.games));
        ((TextView) view.findViewById(R.id.dialog_cancel)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TrackUtils2.track(InstalledGameDialog.this.event2, InstalledGameDialog.this.key2, "点击取消");
                // Comparing the event name with the personal-home literal decides which prompt
                // flag is set. Any other event, including null, sets the my-games flag.
                if ("个人主页详情".equals(InstalledGameDialog.this.event2)) {
                    PreferenceUtils.putBoolean2(Constants.SP_MARK_INSTALLED_GAME_USER_HOME, true);
                } else {
                    PreferenceUtils.putBoolean2(Constants.SP_MARK_INSTALLED_GAME_MY_GAME, true);
                }
                InstalledGameDialog.this.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.dialog_ok)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Taps on the same view id within 2000 ms are dropped, which keeps repeated taps
                // from starting duplicate uploads.
                CommonUtilsKt.runIfNotDebounced(view.getId(), 2000L, new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        TrackUtils2.track(InstalledGameDialog.this.event2, InstalledGameDialog.this.key2, "点击确定");
                        if ("个人主页详情".equals(InstalledGameDialog.this.event2)) {
                            PreferenceUtils.putBoolean2(Constants.SP_MARK_INSTALLED_GAME_USER_HOME, true);
                        } else {
                            PreferenceUtils.putBoolean2(Constants.SP_MARK_INSTALLED_GAME_MY_GAME, true);
                        }
                        // The preference flag is written before the upload starts, so it stays set
                        // even if the upload fails.
                        InstalledGameDialog.this.reportInstalledGames();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    // Rethrows checked exceptions (such as JSONException) unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
