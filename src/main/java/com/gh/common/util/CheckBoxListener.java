/*
 * Shows a toast asking the user to tick the agreements first, naming the operator looked up from
 * the context given at construction, not the callback's context.
 */
package com.gh.common.util;

import android.content.Context;



import org.json.JSONObject;

final class CheckBoxListener implements com.cmic.sso.sdk.auth.CheckBoxListener {
    final Context context;

    @Override
    public final void onLoginClick(Context context, JSONObject jsonObject) {
        ToastUtils.showDefaultToast("请先勾选同意《" + OneClickLogin.INSTANCE.getOperatorName(this.context) + "认证服务协议》《用户协议》《隐私政策》");
    }

    CheckBoxListener(Context context) {
        this.context = context;
    }
}
