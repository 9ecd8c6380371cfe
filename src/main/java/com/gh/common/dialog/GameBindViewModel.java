/*
 * A ViewModel that reads the current user's bound mobile and submits a reservation request for a
 * game. Construction starts loadBindInfo, which sets boundAccount on the main thread to the first
 * element of the returned JSON array, or to null. queryWechatBind sends the request, records the
 * game in ReservationRepository on success, and posts a BindState saying whether a mobile was sent
 * and whether the server reports a WeChat binding. Both results are exposed as LiveData for the
 * screen to observe.
 */
package com.gh.common.dialog;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.gh.common.repository.ReservationRepository;
import com.gh.common.util.DimensUtils;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import com.fenvifen.utils.Utils;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameBindViewModel extends androidx.lifecycle.AndroidViewModel {
    private final MutableLiveData<BindState> bindState;
    private final MutableLiveData<String> boundAccount;

    /**
     * The result posted by queryWechatBind; the no-argument form has all three flags false.
     */
    public static final class BindState {
        private boolean success;
        private boolean mobileProvided;
        private boolean wechatBound;

        public BindState(boolean success, boolean mobileProvided, boolean wechatBound) {
            this.success = success;
            this.mobileProvided = mobileProvided;
            this.wechatBound = wechatBound;
        }

        public final boolean getWechatBound() {
            return wechatBound;
        }

        public final boolean getSuccess() {
            return success;
        }

        public final boolean getMobileProvided() {
            return mobileProvided;
        }

        /**
         * Mask bits 1, 2 and 4 replace success, mobileProvided and wechatBound with false. The
         * no-argument constructor passes 7, so all three end false.
         */
        public BindState(boolean success, boolean mobileProvided, boolean wechatBound, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) { this((mask & 1) != 0 ? false : success, (mask & 2) != 0 ? false : mobileProvided, (mask & 4) != 0 ? false : wechatBound); }

        public BindState() { this(false, false, false, 7, null); }
    }

    public GameBindViewModel(Application application) {
        super(application);
        bindState = new MutableLiveData<>();
        boundAccount = new MutableLiveData<>();

        // Called from the constructor, so the request starts as soon as the ViewModel exists, and
        // boundAccount may still be unset when the first observer attaches.
        loadBindInfo();
    }

    @SuppressLint("CheckResult")
    private final void loadBindInfo() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        GameCenterApi api = instance.getApi();
        UserManager userManager = UserManager.getInstance();
        // observeOn the main thread is what lets both callbacks use setValue, which LiveData
        // accepts only on the main thread.
        api.bindAppointmentMobile(userManager.getUserId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onFailure(Exception exception) {
                // A failed request sets the account to null rather than leaving an earlier value
                // in place.
                getBoundAccount().setValue(null);
            }

            @Override
            public void onSuccess(ResponseBody data) {
                String mobile = null;
                try {
                    // The body is read once and parsed as a JSON array. For example, ["x","y"]
                    // yields "x", while [] or any parse error leaves mobile null.
                    JSONArray array = new JSONArray(data.string());
                    if (array.length() > 0) {
                        mobile = array.get(0).toString();
                    }
                } catch (Throwable ignored) {
                }

                getBoundAccount().setValue(mobile);
            }
        });
    }

    public final MutableLiveData<BindState> getBindState() {
        return bindState;
    }

    public final MutableLiveData<String> getBoundAccount() {
        return boundAccount;
    }

    @SuppressLint("CheckResult")
    public final void queryWechatBind(String gameId, String gameName, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        if (mobile.length() > 0 ? true : false) {
            params.put("mobile", mobile);
        }
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        // There is no observeOn here, so the callbacks run on the io scheduler; that is why the
        // state is sent with postValue rather than setValue.
        instance.getApi().applyAppointment(DimensUtils.createRequestBody(params)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onFailure(Exception exception) {
                Utils.showToast(getApplication(), exception.getMessage());
            }

            @Override
            public void onSuccess(ResponseBody data) {
                boolean wechatBound = false;
                try {
                    JSONObject object = new JSONObject(data.string());
                    // getBoolean throws if the key is missing or not a boolean. The catch then
                    // keeps wechatBound false, so a success with an unreadable body still posts
                    // success as true.
                    wechatBound = object.getBoolean("wechat_bind");
                } catch (Throwable ignored) {
                }

                // Kept before the state is posted, so the screens redrawn on success see the
                // game as reserved.
                ReservationRepository.INSTANCE.addReservation(gameId);

                getBindState().postValue(
                        new BindState(true, mobile.length() > 0, wechatBound)
                );
            }
        });
    }

    public static /* synthetic */ void queryWechatBindDefaults(GameBindViewModel viewModel, String gameId, String gameName, String mobile, int mask, Object marker) {
        // Bit 4 of mask substitutes an empty mobile; for example, mask 4 sends only game_id and
        // yields mobileProvided false. marker is ignored.
        viewModel.queryWechatBind(gameId, gameName, (mask & 4) != 0 ? "" : mobile);
    }
}
