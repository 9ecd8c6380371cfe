/*
 * Gates applying the selected items on network state: with no connection it shows a toast and
 * never calls back, on mobile data it calls back only after the user confirms the dialog, and on
 * Wi-Fi it calls back at once.
 */
package com.gh.common.util

import android.content.Context
import com.fenvifen.utils.Utils
import com.zhihu.matisse.filter.ApplyFilter
import com.zhihu.matisse.internal.entity.Item

class GhMatisseVideoApplyFilter : ApplyFilter() {
    override fun apply(context: Context, itemList: List<Item>, callBack: OnApplyFilterCallBack) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            Utils.toast(context, "网络异常，请检查手机网络状态")
            return
        }
        if (!NetworkUtils.isWifiConnected(context)) {
            DialogUtils.showAlertDialog(context, "提示", "您当前正在使用移动网络上传视频，确定继续上传吗？", "继续上传", "暂时不了", DialogUtils.ConfirmListener {
                callBack.onApply()
            }, null)
            return
        }

        callBack.onApply()
    }
}
