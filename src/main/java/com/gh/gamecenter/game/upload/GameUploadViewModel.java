/*
 * Backs the game upload screen with two independent requests whose results reach LiveData on the
 * main thread. requestPolicyText fetches the upload tip and publishes its "text" field only when
 * it is non-empty. submitGame posts the request body with the current user id, then publishes true
 * on success and false on an API failure. The nested factory passes the Application into the
 * constructor.
 */
package com.gh.gamecenter.game.upload;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.ApiResponse;
import com.gh.gamecenter.user.UserManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GameUploadViewModel extends AndroidViewModel {
    /**
     * Null until a submission finishes. It becomes true after a success and false after an API
     * failure.
     */
    private final MutableLiveData<Boolean> mSubmitResultLiveData = new MutableLiveData<>();
    /**
     * Receives only non-empty policy text and keeps its previous value otherwise.
     */
    private final MutableLiveData<String> mPolicyTextLiveData = new MutableLiveData<>();

    public GameUploadViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final MutableLiveData<Boolean> getSubmitResult() {
        return this.mSubmitResultLiveData;
    }

    public final MutableLiveData<String> getPolicyText() {
        return this.mPolicyTextLiveData;
    }

    @SuppressLint({"CheckResult"})
    public final void requestPolicyText() {
        HaloApp haloApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
        haloApp.asApplication();
        RetrofitManager retrofit = RetrofitManager.getInstance(haloApp);
        Intrinsics.checkNotNullExpressionValue(retrofit, "RetrofitManager.getInsta…etInstance().application)");
        // Runs on the io scheduler and observes on the main thread, so setValue is legal. Only the
        // success callback is overridden.
        retrofit.getApi().getUploadGamesTip().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((new BiResponse<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // If "text" is absent, Gson returns null and the not-null check throws.
                JsonElement textElement = data.get("text");
                Intrinsics.checkNotNullExpressionValue(textElement, "data.get(\"text\")");
                String text = textElement.getAsString();
                boolean isEmpty;
                // For example, an empty "" string sets isEmpty to true, so nothing is published
                // and observers keep the old text.
                if (text != null && text.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (!isEmpty) {
                    GameUploadViewModel.this.getPolicyText().setValue(text);
                }

            }
        }));
    }

    public final void submitGame(RequestBody body) {
        Intrinsics.checkNotNullParameter(body, "body");
        HaloApp haloApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
        haloApp.asApplication();
        RetrofitManager retrofit = RetrofitManager.getInstance(haloApp);
        Intrinsics.checkNotNullExpressionValue(retrofit, "RetrofitManager.getInsta…etInstance().application)");
        GameCenterApi api = retrofit.getApi();
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // The user id is read at call time and sent with the body.
        String uid = userManager.getUserId();
        api.postUploadGames(uid, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((new Response<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody data) {
                super.onResponse(data);
                // Any successful response counts as success, whatever its body contains.
                GameUploadViewModel.this.getSubmitResult().setValue(true);
            }

            @Override
            public void onApiFailure(ApiResponse<ResponseBody> error) {
                super.onApiFailure(error);
                // An API-level failure publishes false so observers can react.
                GameUploadViewModel.this.getSubmitResult().setValue(false);
            }
        }));
    }

    public static final class GameUploadViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Ignores modelClass and always returns a GameUploadViewModel built with the stored
            // Application.
            return (T) (new GameUploadViewModel(mApplication));
        }

        public GameUploadViewModelFactory(Application mApplication) {
            super();
            Intrinsics.checkNotNullParameter(mApplication, "mApplication");
            this.mApplication = mApplication;
        }
    }
}
