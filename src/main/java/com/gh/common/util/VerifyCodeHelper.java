/*
 * Requests SMS verification codes and logs out on the server, turning server error codes into
 * toast messages. Both network calls run on the io scheduler and deliver results on the main
 * thread, so callbacks and toasts happen there. sendVerifyCode reports the service_id through
 * ServiceIdCallback, or null on failure, then sends error code 403202 to showBusinessError and
 * every other code to showErrorByCode. logoutRemote reports completion the same way whatever the
 * outcome.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import com.fenvifen.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * 短信验证码获取及错误提示
 */
public class VerifyCodeHelper {
    /**
     * Receives the service_id from a successful request, or null as the first step of a failed
     * one.
     */
    public interface ServiceIdCallback {
        void onServiceIdReceived(String serviceId);
    }

    /**
     * Signals that the logout request finished, whether it succeeded or not.
     */
    public interface CompleteCallback {
        void onDone();
    }

    /**
     * Sends mobile and device info as a JSON body to getLoginCode. If adding a field throws, the
     * error is only printed and the body goes out with the fields added so far. The method returns
     * before any result arrives.
     */
    public static void sendVerifyCode(Context context, String mobile,
                                      ServiceIdCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobile);
            params.put("device", NetworkUtils3.getDeviceInfo(context.getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        RetrofitManager.getInstance(context)
                .getApi()
                .getLoginCode(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        // The callback gets null before any message is shown, so the caller is
                        // told on every failure path, including a null exception.
                        callback.onServiceIdReceived(null);
                        if (exception == null) {
                            Utils.toast(context, "无法获取验证码，请检查你的网络状态");
                            return;
                        }

                        try {
                            // The error body is expected to be JSON with an integer code; a
                            // missing response, body or code lands in the catch below and shows
                            // the network message instead.
                            String errStr = exception.response().errorBody().string();
                            JSONObject error = new JSONObject(errStr);
                            int code = error.getInt("code");
                            // This code carries a detail object that showBusinessError reads, so
                            // it is kept out of the fixed-message table.
                            if (code == 403202) {
                                showBusinessError(context, error);
                            } else {
                                showErrorByCode(context, code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.toast(context, "无法获取验证码，请检查你的网络状态");
                        }
                    }

                    @Override
                    public void onResponse(JSONObject obj) {
                        super.onResponse(obj);
                        try {
                            // If service_id is missing, getString throws before the toast, so
                            // neither the callback nor the success message happens and the
                            // exception is only printed.
                            callback.onServiceIdReceived(obj.getString("service_id"));
                            Utils.toast(context, "验证码短信已发送，请注意查收");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Calls the logout endpoint; callback.onDone runs once on either success or failure, so
     * callers cannot tell the two apart.
     */
    public static void logoutRemote(Context context, CompleteCallback callback) {
        RetrofitManager.getInstance(context)
                .getApi()
                .logout()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        callback.onDone();
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        callback.onDone();
                    }
                });
    }

    /**
     * Reads detail.sub_code: the business-limit code gets a fixed try-later message, and any other
     * shows the server's sub_msg text as is. A missing detail or field shows nothing and only
     * prints the exception.
     */
    public static void showBusinessError(Context context, JSONObject error) {
        try {
            JSONObject detail = error.getJSONObject("detail");
            if ("isv.BUSINESS_LIMIT_CONTROL".equals(detail.getString("sub_code"))) {
                Utils.toast(context, "获取验证码太频繁，请稍后再试");
            } else {
                Utils.toast(context, detail.getString("sub_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an error code to a toast; several codes share one text, such as 400213 and 403016 for
     * rejected content, and 403204 and 403801 for too-frequent code requests. Codes not listed
     * show their own decimal text, so 500123 shows "500123".
     */
    public static void showErrorByCode(Context context, int code) {
        switch (code) {
            case 40000:
                Utils.toast(context, "参数不全");
                break;
            case 42000:
                Utils.toast(context, "无效的app_id");
                break;
            case 42001:
                Utils.toast(context, "无效的app_secret");
                break;
            case 42002:
                Utils.toast(context, "无效的Union_id");
                break;
            case 42003:
                Utils.toast(context, "无效的设备信息");
                break;
            case 42004:
                Utils.toast(context, "无效的请求");
                break;
            case 400001:
                // 400001 and 400801 are also rate limits but keep their own wording.
                Utils.toast(context, "验证码获取过快，请稍后重试");
                break;
            case 400002:
                Utils.toast(context, "请求第三方开放平台时发生错误");
                break;
            case 400003:
                Utils.toast(context, "上传用户头像时发生错误");
                break;
            case 400010:
                Utils.toast(context, "身份证无效，请重新输入");
                break;
            case 400011:
                Utils.toast(context, "请输入正确的身份信息");
                break;
            case 400101:
                Utils.toast(context, "缺少参数 app_id");
                break;
            case 400102:
                Utils.toast(context, "缺少签名验证的头信息");
                break;
            case 400104:
                Utils.toast(context, "缺少token");
                break;
            case 400105:
                Utils.toast(context, "缺少手机号码");
                break;
            case 400106:
                Utils.toast(context, "缺少用户名");
                break;
            case 400107:
                Utils.toast(context, "缺少密码参数");
                break;
            case 400202:
                Utils.toast(context, "无效的手机号码");
                break;
            case 400203:
                Utils.toast(context, "无效的用户名");
                break;
            case 400204:
                Utils.toast(context, "无效的头像地址");
                break;
            case 400205:
                Utils.toast(context, "无效的性别参数");
                break;
            case 400206:
                Utils.toast(context, "无效的地区参数");
                break;
            case 400208:
                Utils.toast(context, "无效的密码");
                break;
            case 400209:
                Utils.toast(context, "无效的URL 地址");
                break;
            case 400212:
                Utils.toast(context, "请输入正确的手机号");
                break;
            case 400301:
                Utils.toast(context, "签名验证失败");
                break;
            case 400302:
                Utils.toast(context, "验证码错误");
                break;
            case 400303:
                Utils.toast(context, "密码错误");
                break;
            case 400304:
                Utils.toast(context, "不支持该种方式登录");
                break;
            case 400305:
                Utils.toast(context, "错误的状态值(应用只有两种状态: working / stop)");
                break;
            case 400306:
                Utils.toast(context, "传递了无法识别的参数");
                break;
            case 400401:
                Utils.toast(context, "token过期");
                break;
            case 400402:
                Utils.toast(context, "Service_id过期,主要原因是:收到手机短信验证码后长时间没有进行登录操作");
                break;
            case 400403:
                Utils.toast(context, "验证码已过期");
                break;
            case 400501:
                Utils.toast(context, "同名应用已经存在");
                break;
            case 400502:
                Utils.toast(context, "昵称已存在");
                break;
            case 400503:
                Utils.toast(context, "名称已经存在");
                break;
            case 400601:
                Utils.toast(context, "应用不存在");
                break;
            case 400602:
                Utils.toast(context, "用户不存在");
                break;
            case 400603:
                Utils.toast(context, "用户系统不存在");
                break;
            case 400604:
                Utils.toast(context, "用户已被冻结");
                break;
            case 400605:
                Utils.toast(context, "用户没有冻结");
                break;
            case 400606:
                Utils.toast(context, "该应用被停止运行了");
                break;
            case 400213:
            case 403016:
                Utils.toast(context, "内容违规，请修改后再保存");
                break;
            case 400801:
                Utils.toast(context, "访问过于频繁");
                break;
            case 403007:
                Utils.toast(context, "设备异常，获取验证码失败，请更换登陆方式或明天再试");
                break;
            case 403021:
                Utils.toast(context, "内容可能包含敏感信息，请修改后再提交");
                break;
            case 403204:
                Utils.toast(context, "获取验证码太频繁，请稍后再试");
                break;
            // sendVerifyCode never routes 403202 here; a direct call with it shows the bare
            // number, the same result the default branch gives.
            case 403202:
                Utils.toast(context, "403202");
                break;
            case 403801:
                Utils.toast(context, "获取验证码太频繁，请稍后再试");
                break;
            default:
                Utils.toast(context, code + "");
                break;
        }
    }
}
