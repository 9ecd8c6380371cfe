/*
 * Sends a device activation report once and remembers success across launches. When the class
 * loads, it reads a static flag from preferences, defaulting to false if nothing was stored.
 * sendActivatedInfo posts on the IO scheduler only while that flag is false. A successful response
 * sets the flag in memory and in preferences, so later calls skip the request.
 */
package com.gh.common.util;

import okhttp3.ResponseBody;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;


public final class ActivatedInfoManager {

    public final static ActivatedInfoManager instance;

    /**
     * 是否已发送过设备激活信息
     */
    private static boolean hasSentActivatedInfo;

    private ActivatedInfoManager(){
    }

    static {
        instance = new ActivatedInfoManager();
        hasSentActivatedInfo = PreferenceUtils.getBooleanWithDefault("has_sent_activated_info", false);
    }

    public static final void sendActivatedInfo() {
        // Calls made before a response arrives still see false, because the flag changes only
        // inside onResponse.
        if (!hasSentActivatedInfo) {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            RetrofitManager.getInstance(app).getApi().postActivatedInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Response<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody responseBody) {
                            super.onResponse(responseBody);
                            // Both are set: the in-memory flag stops repeat posts in this process,
                            // and the stored preference stops them in later launches.
                            ActivatedInfoManager.instance.setHasSentActivatedInfo(true);
                            PreferenceUtils.putBoolean2("has_sent_activated_info", true);
                        }
                    });
        }
    }

    public final void setHasSentActivatedInfo(boolean hasSent) {
        hasSentActivatedInfo = hasSent;
    }

    /** The name the main screen uses for sendActivatedInfo. */
    public static void reportActivation() {
        sendActivatedInfo();
    }
}
