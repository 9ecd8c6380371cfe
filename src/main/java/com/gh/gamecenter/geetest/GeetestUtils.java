/*
 * Runs a captcha check. A shared instance shows a cancelable loading dialog, fetches captcha
 * parameters on an IO thread and handles the reply on the main thread. When the reply's success
 * value is 1, a GtDialog is built from it and told to load. That dialog's callbacks dismiss the
 * loading dialog, show the captcha, refetch on error and pass a successful result to the caller's
 * GeetestListener. The loading dialog, listener and retry count are fields of the one instance, so
 * each verify call replaces those of any earlier call.
 */
package com.gh.gamecenter.geetest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenvifen.utils.RuntimeUtils;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import retrofit2.HttpException;

public class GeetestUtils {

    /**
     * Monitor for the lazy creation in getInstance; a zero-length array is enough because only its
     * identity is used.
     */
    private final static byte[] lock = new byte[0];
    private ProgressDialog progressDialog;
    private GeetestListener listener;

    /**
     * Set true when a captcha request starts and false once its response or failure arrives.
     */
    private boolean loading;
    private final int maxRetryCount = 3;
    private int retryCount = 0;

    /**
     * Double-checked: the outer test skips locking once the instance exists, and the inner test
     * stops two threads that both saw null from each building one.
     */
    public static GeetestUtils getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GeetestUtils();
                }
            }
        }
        return instance;
    }

    public void verify(Context context, GeetestListener listener) {
        // The dialog is indeterminate and cancelable; if the user cancels it before the captcha is
        // ready, onReady finds it not showing and returns without showing the captcha.
        this.progressDialog = ProgressDialog.show(context, null, "Loading", true, true);
        this.listener = listener;
        // Each verification starts its own retry budget from zero; the dialogs its retries build
        // share it.
        retryCount = 0;
        requestCaptcha(context);
    }

    private void requestCaptcha(final Context context) {
        this.loading = true;
        RetrofitManager.getInstance(context).getApi().getCaptchaData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        super.onResponse(response);
                        loading = false;
                        try {
                            if (response.toString().length() > 0) {
                                Utils.log("验证模块返回" + "：" + response.toString());
                                // A reply with no success key makes getInt throw, so it lands in
                                // the catch below, which dismisses the loading dialog and shows a
                                // toast.
                                if (response.getInt("success") == 1) {
                                    showGtDialog(context, response);
                                } else {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    showToast(context, "从服务器不接受的验证");
                                }
                            }
                        } catch (Exception e) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            showToast(context, "从API接收到无效的JSON参数");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // Network or HTTP errors end the flow here with no retry; refetching
                        // happens only through onError of the captcha dialog.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showToast(context, "服务器返回错误/网络错误");
                        loading = false;
                    }
                });
    }

    private void showGtDialog(final Context context, JSONObject response) {
        final GtDialog gtDialog = new GtDialog(context, response);
        gtDialog.setDebug(false);
        gtDialog.setGtListener(new GtListener() {
            @Override
            public void onClose() {
                if (gtDialog != null && gtDialog.isShowing()) {
                    gtDialog.dismiss();
                }
            }

            @Override
            public void onReady(Boolean ready) {
                // A ready captcha clears the retry budget, so later errors may again trigger up to
                // three refetches.
                retryCount = 0;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                } else {
                    return;
                }

                if (ready) {
                    RuntimeUtils.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (gtDialog != null) {
                                gtDialog.show();
                            }
                        }
                    });
                } else {
                    showToast(context, "验证加载超时，请重新尝试");
                }
            }

            @Override
            public void onError() {
                // With maxRetryCount 3, the first three errors raise retryCount to 1, 2 and 3, and
                // each refetches and builds a fresh dialog; the fourth only dismisses the loading
                // dialog, with no toast.
                if (retryCount < maxRetryCount) {
                    retryCount++;
                    requestCaptcha(context);
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onResult(boolean success, String result) {
                // A failed check only logs; the dialog stays open and the caller's listener is not
                // called.
                if (success) {
                    if (gtDialog != null && gtDialog.isShowing()) {
                        gtDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onVerified(result);
                    }
                    Utils.log("client captcha succeed:" + result);
                } else {
                    Utils.log("client captcha failed:" + result);
                }
            }
        });

        gtDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // The callbacks are attached before loading starts, so the ones raised during the load
        // reach them.
        gtDialog.loadCaptcha();
    }

    private void showToast(Context context, String msg) {
        RuntimeUtils.getInstance().showToast(context, msg);
    }


    private static GeetestUtils instance;
}
