/*
 * Shows toasts for the result of a user-report request. Success shows a fixed message. An HTTP
 * error shows a message chosen from the numeric code in its JSON error body.
 */
package com.gh.gamecenter.personalhome;

import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.retrofit.BiResponse;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public final class ReportCallback extends BiResponse<ResponseBody> {

    ReportCallback() {}

    public void onSuccess(ResponseBody data) {
        ToastUtils.showShortToast("举报成功");
    }

    /**
     * Failures that are not HTTP errors get only the base handling and no toast here.
     */
    public void onFailure(Exception exception) {
        super.onFailure(exception);
        if (exception instanceof HttpException) {
            try {
                String string = Objects.requireNonNull(((HttpException) exception).response().errorBody()).string();
                int code = new JSONObject(string).getInt("code");
                // Codes 400001 and 403102 have their own messages; any other code is shown as its
                // raw number.
                if (code == 400001) {
                    ToastUtils.showShortToast("字数超过500或者未填写原因");
                } else if (code != 403102) {
                    ToastUtils.showShortToast(String.valueOf(code));
                } else {
                    ToastUtils.showShortToast("你已经举报过该用户了哦");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
