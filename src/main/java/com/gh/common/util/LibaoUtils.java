/*
 * Drives the ling and tao button for a pack and the requests behind it. applyStatusStyle maps a
 * status string to a label and style. bindButton attaches a click handler that dispatches on the
 * button's displayed label, and claimGift and requestTao turn each success or error detail into
 * toasts, dialogs, entity status changes and EventBus posts. requestLing, requestTao, deleteCode
 * and fetchStatus each go through RetrofitManager, subscribe on the io scheduler and call their
 * PostLibaoListener on the main thread, so the callbacks can touch views directly. mergeStatusList
 * and mergeStatusEntity copy server status, counts and the user's latest code type into
 * LibaoEntity objects, and excludeExisting drops already-held entries from a new list; the methods
 * after them only forward to these under other names.
 */
package com.gh.common.util;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.gamecenter.adapter.LibaoDetailAdapter;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.NotificationUgc;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.geetest.GeetestUtils;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LibaoUtils {

    /**
     * Removes from newData, in place, every entry whose id matches any id in mData, and returns
     * that same list object; if either list is null or empty, newData comes back untouched.
     * Example: mData ids [a, b] and newData ids [b, c, a]: b at index 0 is removed and i steps
     * back to 0, c is kept there, then a at index 1 is removed, giving [c]. The cost is
     * size(newData) × size(mData) comparisons.
     */
    public static List<LibaoEntity> excludeExisting(List<LibaoEntity> mData, List<LibaoEntity> newData) {
        if (mData != null && !mData.isEmpty() && newData != null && !newData.isEmpty()) {
            for (int i = 0; i < newData.size(); i++) {
                String id = newData.get(i).getId();
                for (LibaoEntity entity : mData) {
                    if (id.equals(entity.getId())) {
                        // Removal shifts later items down by one, so i is decremented to revisit
                        // the same index; without that, the element right after each removed one
                        // would be skipped.
                        newData.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        return newData;
    }

    /**
     * A non-empty geetest token selects the token-carrying postLibaoLing overload, otherwise the
     * id-only one is used; claimGift passes null on the first try and passes the verification
     * result when it retries after a 412.
     */
    private static void requestLing(Context context, String id, final PostLibaoListener listener, String geetest) {
        (!TextUtils.isEmpty(geetest)
                ? RetrofitManager.getInstance(context).getApi().postLibaoLing(geetest, id)
                : RetrofitManager.getInstance(context).getApi().postLibaoLing(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        listener.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 410 gets its own toast here and is still passed to onError, where
                        // claimGift does not match it and adds its generic toast as well.
                        if (e != null && e.code() == 410) {
                            Utils.showToast(context, "领取失败，请安装最新版本的晨星游戏盒");
                        }
                        listener.onError(e);
                    }
                });
    }

    /**
     * Same pattern as requestLing without a token or any status-specific handling; every error
     * goes straight to listener.onError.
     */
    private static void requestTao(Context context, String id, final PostLibaoListener listener) {
        RetrofitManager
                .getInstance(context)
                .getApi()
                .postLibaoTao(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        listener.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        listener.onError(e);
                    }
                });
    }

    /**
     * Sends the current user's id from UserManager together with the given id; success hands over
     * the raw ResponseBody without reading it.
     */
    public static void deleteCode(Context context, String id, final PostLibaoListener listener) {
        RetrofitManager.getInstance(context)
                .getApi()
                .deleteLibaoCode(UserManager.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {

                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        listener.onSuccess(responseBody);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        listener.onError(e);
                    }
                });
    }

    /**
     * The gameIds string is sent under the key libao_ids through UrlFilterUtils.joinKeyValuePairs;
     * the parsed list is the input that applyLibaoStatus and mergeStatusList expect.
     */
    public static void fetchStatus(Context context, String gameIds, final PostLibaoListener listener) {
        RetrofitManager
                .getInstance(context)
                .getApi()
                .getLibaoStatus(UrlFilterUtils.joinKeyValuePairs("libao_ids", gameIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoStatusEntity>>() {

                    @Override
                    public void onResponse(List<LibaoStatusEntity> entity) {
                        listener.onSuccess(entity);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        listener.onError(e);
                    }
                });
    }

    /**
     * White text is set first so that every case which sets no color of its own ends white, even
     * on a reused TextView that was grey or theme-colored before. A null or empty status returns
     * after that, leaving text and background as they were.
     */
    public static void applyStatusStyle(TextView tvLing, String status, Context context) {
        tvLing.setTextColor(Color.WHITE);
        if (TextUtils.isEmpty(status)) {
            return;
        }

        // The cases give three looks: solid round style with white text for ling, tao,
        // repeatLinged, repeatTaoed, copy and check; bordered with theme-colored text for coming,
        // used_up, linged, taoed, repeatTao and repeatLing; grey border and grey text for finish,
        // unshelve and any unknown status.
        switch (status) {
            case "ling":
                tvLing.setText(R.string.libao_ling);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "tao":
                tvLing.setText(R.string.libao_tao);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "coming":
                tvLing.setText(R.string.libao_coming);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_border);
                tvLing.setTextColor(context.getResources().getColor(R.color.theme_font));
                break;
            case "used_up":
                tvLing.setText(R.string.libao_used_up);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_border);
                tvLing.setTextColor(context.getResources().getColor(R.color.theme_font));
                break;
            case "finish":
                tvLing.setText(R.string.libao_finish);
                tvLing.setBackgroundResource(R.drawable.button_border_round_gray);
                tvLing.setTextColor(context.getResources().getColor(R.color.button_gray));
                break;
            case "linged":
                tvLing.setText(R.string.libao_linged);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_border);
                tvLing.setTextColor(context.getResources().getColor(R.color.theme_font));
                break;
            case "taoed":
                tvLing.setText(R.string.libao_taoed);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_border);
                tvLing.setTextColor(context.getResources().getColor(R.color.theme_font));
                break;
            case "repeatTao":
                tvLing.setText(R.string.libao_repeat_tao);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_border);
                tvLing.setTextColor(context.getResources().getColor(R.color.theme_font));
                break;
            case "repeatLing":
                tvLing.setText(R.string.libao_repeat_ling);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_border);
                tvLing.setTextColor(context.getResources().getColor(R.color.theme_font));
                break;
            // repeatLinged shows the same label as repeatLing but with the solid style and white
            // text, and repeatTaoed mirrors repeatTao the same way, so only the style tells the
            // waiting and ready states apart.
            case "repeatLinged":
                tvLing.setText(R.string.libao_repeat_ling);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "repeatTaoed":
                tvLing.setText(R.string.libao_repeat_tao);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "copy":
                tvLing.setText(R.string.libao_copy);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            case "unshelve":
                tvLing.setBackgroundResource(R.drawable.button_border_round_gray);
                tvLing.setText(R.string.libao_unshelve);
                tvLing.setTextColor(context.getResources().getColor(R.color.button_gray));
                break;
            case "check":
                tvLing.setText(R.string.libao_check);
                tvLing.setBackgroundResource(R.drawable.button_normal_round_style);
                break;
            // An unrecognised status gets the grey look and a hard-coded label instead of a string
            // resource.
            default:
                tvLing.setBackgroundResource(R.drawable.button_border_round_gray);
                tvLing.setText("异常");
                tvLing.setTextColor(context.getResources().getColor(R.color.button_gray));
                break;
        }

    }

    /**
     * Styles btn from the entity's status, then sets a click listener. The listener reads the
     * button's text at click time, not the status, so the case labels below must equal what the
     * string resources render, and any later direct setText (as in both fetched branches) changes
     * what the next click does. adapter is dereferenced on the install check and on every success
     * path.
     */
    public static void bindButton(final Context context, final TextView btn, final LibaoEntity entity, boolean isNeedCheckPlatform, LibaoDetailAdapter adapter, String source) {
        String status = entity.getStatus();
        applyStatusStyle(btn, status, context);
        //按钮点击事件监听
        btn.setOnClickListener(view -> {
            String text = btn.getText().toString();
            // The action runs only inside the callback given to CheckLoginUtils.checkLogin, and
            // then inside the one given to PermissionHelper.checkPermissionBeforeAction; the label
            // text is folded into the string passed to the login check.
            CheckLoginUtils.checkLogin(context, "礼包详情-[" + text + "]", () -> PermissionHelper.checkPermissionBeforeAction(context, () -> {
                // 领取或淘号前需要先安装对应的游戏
                if (("领取".equals(text) || "淘号".equals(text))
                        && isNeedCheckPlatform && !isPackageInstalled(context, entity.getPackageName())) {
                    // With no platform on the entity, the dialog text is built with an empty
                    // platform name.
                    String platformName = TextUtils.isEmpty(entity.getPlatform()) ? "" : PlatformUtils.getInstance(context).getPlatformName(entity.getPlatform());

                    // Scans the game's apk entries for one with the pack's platform; when the
                    // entity has no platform the loop is skipped and containsPlatform stays false.
                    Iterator<ApkEntity> iterator = adapter.getGame().getApk().iterator();
                    boolean containsPlatform = false;
                    if (!TextUtils.isEmpty(entity.getPlatform())) {
                        while (iterator.hasNext()) {
                            if (entity.getPlatform().equals(iterator.next().getPlatform())) {
                                containsPlatform = true;
                                break;
                            }
                        }
                    }

                    // Copied into a final local so the dialog's lambda can read it.
                    final boolean finalContains = containsPlatform;
                    // With a matching apk two button labels are passed and the confirm callback
                    // calls adapter.clickDownloadBar for that platform; without one the first
                    // label is null, the second is the close label, and the callback does nothing
                    // because finalContains is false.
                    DialogUtils.showDialogWithButtons(context,
                            "条件不符",
                            Html.fromHtml(context.getString(R.string.ling_rules_dialog,
                                    entity.getGame().getName(),
                                    platformName)),
                            containsPlatform ? "关闭" : null,
                            containsPlatform ? "立即安装" : "关闭",
                            () -> {
                                if (finalContains) {
                                    adapter.clickDownloadBar(entity.getPlatform());
                                }
                            }, null);
                    // Returning here means no request is sent while the required game is not
                    // installed.
                    return;
                }

                // Any label not matched by a case below makes the click a no-op.
                switch (text) {
                    case "未开始":
                        Utils.showToast(context, "还没到开始领取时间");
                        break;
                    case "查看":
                        // An empty description makes this click silent.
                        if (!TextUtils.isEmpty(entity.getDes())) {
                            DialogUtils.showDialogWithButtons(view.getContext(),
                                    "使用说明",
                                    Html.fromHtml(entity.getDes()),
                                    "关闭",
                                    null,
                                    null, null);
                        }
                        break;
                    case "领取":
                    case "再领一个":
                        // The status, not the label, separates a pack that cannot be claimed again
                        // yet (repeatLing) from one that can; only the latter reaches claimGift.
                        if ("repeatLing".equals(status)) {
                            DialogUtils.showDialogWithButtons(context,
                                    "礼包刷新提醒",
                                    "礼包每天0点刷新，换新区或者换新角色需要继续领取礼包的童鞋，请于明天0点之后回来即可[再领一个]",
                                    null,
                                    "知道了",
                                    null, null);
                            break;
                        }
                        // The first attempt passes a null token, so requestLing uses the id-only
                        // call.
                        claimGift(context, btn, entity, adapter, isNeedCheckPlatform, null, source);
                        break;
                    case "淘号":
                    case "再淘一个":
                        // Likewise a repeatTao status only toasts, while tao and repeatTaoed go on
                        // to the request.
                        if ("repeatTao".equals(status)) {
                            Utils.showToast(context, "没到重复淘号时间, 礼包每天0点刷新");
                            break;
                        }
                        // The wait dialog is dismissed at the start of both callbacks below.
                        final Dialog dialog = DialogUtils.showWaitDialog(context, "淘号中...");
                        requestTao(context, entity.getId(), new PostLibaoListener() {
                            @Override
                            public void onSuccess(Object response) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // A success body without a code key leaves code null, because
                                // getString throws and the exception is only printed.
                                JSONObject jsonObject = (JSONObject) response;
                                String code = null;
                                try {
                                    code = jsonObject.getString("code");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // With no code, the body's detail value picks the toast; if detail
                                // is missing too, getString throws again, the exception is only
                                // printed, and no message is shown.
                                if (TextUtils.isEmpty(code)) {
                                    try {
                                        String detail = jsonObject.getString("detail");
                                        switch (detail) {
                                            case "maintaining":
                                                Utils.showToast(context, "网络状态异常，请稍后再试");
                                                break;
                                            case "fail to compete":
                                                Utils.showToast(context, "淘号失败，稍后重试");
                                                break;
                                            default:
                                                Utils.showToast(context, "淘号异常");
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Utils.showToast(context, "淘号成功");
                                    // Only the entity status and the event are updated here;
                                    // unlike claimGift there is no notifyDataSetChanged and
                                    // available is not decremented.
                                    entity.setStatus("taoed");
                                    EventBus.getDefault().post(new EBReuse("libaoChanged"));

                                    final String libaoCode = code;
                                    // Records the code in the adapter tagged tao, with the server
                                    // time in seconds.
                                    adapter.addCode(new UserDataLibaoEntity(code, "tao", Utils.getServerTimeSeconds(context)));
                                    DialogUtils.showDialogWithButtons(context,
                                            "淘号成功",
                                            Html.fromHtml(context.getString(R.string.taoed_dialog, code)),
                                            "关闭",
                                            " 复制礼包码",
                                            () -> {
                                                copyToClipboard(libaoCode, context);
                                                // The launch-game dialog is shown only when platform
                                                // checks are on, posted on the button 300 ms after
                                                // the copy.
                                                if (isNeedCheckPlatform) {
                                                    btn.postDelayed(() -> showCopySuccess(context, Html.fromHtml(context.getString(R.string.taoed_copy_dialog, libaoCode)), entity), 300);
                                                }
                                            }, null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Utils.logInfo("---" + e.toString());
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Only HTTP errors are decoded; any other throwable, and any HTTP
                                // code other than 403 and 401, ends in the generic toast at the
                                // bottom.
                                if (e instanceof HttpException) {
                                    HttpException ex = (HttpException) e;
                                    if (ex.code() == 403) {
                                        try {
                                            // The 403 reason is the detail field of the error
                                            // body; a missing body or field throws into the catch,
                                            // which toasts the exception text.
                                            String string = ex.response().errorBody().string();
                                            JSONObject jsonObject = new JSONObject(string);
                                            String detail = jsonObject.getString("detail");
                                            switch (detail) {
                                                case "coming":
                                                    Utils.showToast(context, "礼包领取时间未开始");
                                                    break;
                                                case "finish":
                                                    Utils.showToast(context, "礼包领取时间已结束");
                                                    break;
                                                case "fetched":
                                                    Utils.showToast(context, "你今天已领过这个礼包了, 不能再淘号");
                                                    // Styles the button directly with the taoed drawable
                                                    // and selector color instead of applyStatusStyle;
                                                    // since the click handler reads the text, the next
                                                    // click follows this new label.
                                                    btn.setText("已淘号");
                                                    btn.setBackgroundResource(R.drawable.libao_taoed_style);
                                                    btn.setTextColor(ContextCompat.getColor(context, R.color.libao_taoed_selector));
                                                    entity.setStatus("taoed");
                                                    break;
                                                // try tao and used up share the sold-out hint; this
                                                // tao path leaves the status unchanged, while
                                                // claimGift's marks it used_up.
                                                case "try tao":
                                                case "used up":
                                                    DialogUtils.showHintDialog(context, "礼包已领光", "手速不够快，礼包已经被抢光了，十分抱歉", "知道了");
                                                    break;
                                                case "maintaining":
                                                    Utils.showToast(context, "网络状态异常，请稍后再试");
                                                    break;
                                                case "fail to compete":
                                                    Utils.showToast(context, "淘号失败，稍后重试");
                                                    break;
                                                default:
                                                    Utils.showToast(context, "操作失败");
                                                    break;
                                            }
                                        } catch (Exception ignored) {
                                            ignored.printStackTrace();
                                            Utils.showToast(context, "礼包处理异常" + ignored.toString());
                                        }
                                        // Returning keeps the generic toast from following a
                                        // handled 403.
                                        return;
                                    }
                                    // A 401 ends with no message at all.
                                    if (ex.code() == 401) {
                                        return;
                                    }
                                }
                                Utils.showToast(context, "发生异常");
                            }
                        });
                        break;
                }
            }));
        });
    }

    /**
     * Sends the ling request, carrying geeTest when it is set. On success it lowers available by
     * one, marks the entity linged, posts libaoChanged, records the code and refreshes the
     * adapter. source is only passed back to bindButton.
     */
    private static void claimGift(Context context, TextView ling, LibaoEntity entity, LibaoDetailAdapter adapter, boolean isNeedCheckPlatform, String geeTest, String source) {
        //领取礼包
        final Dialog dialog = DialogUtils.showWaitDialog(context, "领取中...");
        requestLing(context, entity.getId(), new PostLibaoListener() {
            @Override
            public void onSuccess(Object response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                JSONObject jsonObject = (JSONObject) response;
                String code = null;
                try {
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body without a code gets a generic toast and leaves the entity unchanged.
                if (TextUtils.isEmpty(code)) {
                    Utils.showToast(context, "领取异常");
                } else {
                    //领取成功, 改变状态
                    entity.setAvailable(entity.getAvailable() - 1);
                    // available was just lowered by one locally; the next mergeStatusList run
                    // replaces it with the server count.
                    entity.setStatus("linged");
                    EventBus.getDefault().post(new EBReuse("libaoChanged"));

                    final String libaoCode = code;
                    // Records the code in the adapter tagged ling, with the server time in
                    // seconds, before the list is refreshed.
                    adapter.addCode(new UserDataLibaoEntity(code, "ling", Utils.getServerTimeSeconds(context)));
                    adapter.notifyDataSetChanged();

                    // 显示领取成功的 Dialog
                    NotificationHelper.showNotificationHintIfNeeded(NotificationUgc.GIFT, hasNotificationPermission -> {
                        // 如果当前设备关闭了通知类型，则显示领取成功的窗口
                        if (!hasNotificationPermission) {
                            // The success dialog with the copy button appears only when the
                            // notification check reports no permission; with permission granted,
                            // nothing is shown here.
                            DialogUtils.showDialogWithButtons(context,
                                    "领取成功",
                                    Html.fromHtml(context.getString(R.string.linged_dialog, libaoCode)),
                                    "关闭",
                                    " 复制礼包码",
                                    () -> {
                                        copyToClipboard(libaoCode, context);
                                        if (isNeedCheckPlatform) {
                                            ling.postDelayed(() -> showCopySuccess(context, Html.fromHtml(context.getString(R.string.linged_copy_dialog, libaoCode)), entity), 300);
                                        }
                                    }, null);
                        }

                        // The callback must return a value, so null is returned after the optional
                        // dialog.
                        return null;
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Mirrors the tao error handling, adding the countdown read for fetched and the
                // verification retry for 412.
                if (e instanceof HttpException) {
                    HttpException ex = (HttpException) e;
                    if (ex.code() == 403) {
                        try {
                            String string = ex.response().errorBody().string();
                            JSONObject jsonObject = new JSONObject(string);
                            String detail = jsonObject.getString("detail");
                            switch (detail) {
                                case "coming":
                                    Utils.showToast(context, "礼包领取时间未开始");
                                    break;
                                case "finish":
                                    Utils.showToast(context, "礼包领取时间已结束");
                                    break;
                                case "fetched":
                                    Utils.showToast(context, "你已领过这个礼包了");
                                    // The whole body is turned into a string and searched for
                                    // "countdown" before data.countdown is read, so a body without
                                    // that word skips the lookup; if the word appears but data or
                                    // countdown is missing, the lookup throws and the catch toasts
                                    // a failure. Example: countdown 300 posts refreshLiBaoTime
                                    // with 300, while 0 or 600 posts nothing.
                                    String countdownTime = jsonObject.toString();
                                    String mid = "countdown";
                                    if (countdownTime.contains(mid)) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        int countdown = data.getInt("countdown");
                                        if (countdown > 0 && countdown < 600) {
                                            EventBus.getDefault().post(new EBUISwitch("refreshLiBaoTime", countdown));
                                        }
                                    }
                                    // Same direct styling as in the tao path, with the linged
                                    // drawable and selector color.
                                    ling.setText(R.string.libao_linged);
                                    ling.setBackgroundResource(R.drawable.libao_linged_style);
                                    ling.setTextColor(ContextCompat.getColor(context, R.color.libao_linged_selector));
                                    entity.setStatus("linged");
                                    break;
                                case "try tao":
                                case "used up":
                                    DialogUtils.showHintDialog(context, "礼包已领光", "手速不够快，礼包已经被抢光了，十分抱歉", "知道了");
                                    // Marks the entity used_up and rebinds, so applyStatusStyle
                                    // restyles the button and a fresh listener replaces the old
                                    // one.
                                    entity.setStatus("used_up");
                                    bindButton(context, ling, entity, isNeedCheckPlatform, adapter, source);
                                    break;
                                case "maintaining":
                                    Utils.showToast(context, "网络状态异常，请稍后再试");
                                    break;
                                default:
                                    Utils.showToast(context, "操作失败");
                                    break;
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            Utils.showToast(context, "礼包处理异常");
                        }
                        return;
                    }
                    // On 412, GeetestUtils.verify runs and its result string is passed to a fresh
                    // claimGift call, which opens a new wait dialog and uses the token-carrying
                    // postLibaoLing; another 412 repeats the cycle.
                    if (ex.code() == 412) {
                        GeetestUtils.getInstance().verify(context, s -> claimGift(context, ling, entity, adapter, isNeedCheckPlatform, s, source));
                        return;
                    }
                    if (ex.code() == 401) {
                        return;
                    }
                }
                // Reached by non-HTTP errors and unhandled codes, including 410 after
                // requestLing's own toast.
                Utils.showToast(context, "发生异常");
            }
        }, geeTest);
    }

    /**
     * Linear scan of getInstalledPackages(0), comparing each packageName; a null paramString never
     * matches, so it returns false.
     */
    public static boolean isPackageInstalled(Context context, String paramString) {
        boolean installed = false;
        List<PackageInfo> localList = context.getPackageManager().getInstalledPackages(0);
        if (localList != null) {
            for (int i = 0; i < localList.size(); i++)
                if ((localList.get(i)).packageName.equals(paramString)) {
                    installed = true;
                    break;
                }
        }
        return installed;
    }

    /**
     * Installation is checked again when the confirm button is pressed: if installed, the game
     * launches through PackageUtils; otherwise a toast names the game and its platform.
     */
    public static void showCopySuccess(Context context, Spanned codeWithInfo, LibaoEntity entity) {
        //复制成功弹出提示(是否启动)游戏
        DialogUtils.showDialogWithButtons(context,
                "复制成功",
                codeWithInfo,
                "关闭",
                "启动游戏",
                () -> {
                    if (isPackageInstalled(context, entity.getPackageName())) {
                        PackageUtils.launchApplicationByPackageName(context, entity.getPackageName());
                    } else {
                        Utils.showToast(context, "请安装游戏：" + entity.getGame().getName() + PlatformUtils.getInstance(context).getPlatformName(entity.getPlatform()) + "版");
                    }
                }, null);
    }

    /**
     * setText on the plain-text ClipboardManager replaces whatever clip was there, then a toast
     * echoes the code.
     */
    public static void copyToClipboard(String code, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(code);
        Utils.showToast(context, code + "  复制成功");
    }

    /**
     * For each entity, every status with an equal id is applied, so with duplicate ids the last
     * one wins; entities with no match are left as they were. Example: server status ling with the
     * user's last code typed tao gives the entity status taoed, while counts still come from the
     * server.
     */
    public static void mergeStatusList(List<LibaoStatusEntity> dataList, List<LibaoEntity> entities) {

        for (LibaoEntity entity : entities) {

            for (LibaoStatusEntity cache : dataList) {
                if (entity.getId().equals(cache.getId())) {
                    // beforeStatus on both objects takes the raw server status, before the
                    // entity's own status may be replaced below.
                    entity.setBeforeStatus(cache.getStatus());
                    cache.setBeforeStatus(cache.getStatus());
                    MeEntity meEntity = entity.getMe();
                    // A non-empty list of the user's own codes takes priority: the last entry's
                    // type gives linged for ling and taoed for any other type, whatever the server
                    // said.
                    if (meEntity != null && meEntity.getUserDataLibaoList() != null && meEntity.getUserDataLibaoList().size() > 0) {
                        List<UserDataLibaoEntity> list = meEntity.getUserDataLibaoList();
                        UserDataLibaoEntity e = list.get(list.size() - 1);
                        if ("ling".equals(e.getType())) {
                            entity.setStatus("linged");
                        } else {
                            entity.setStatus("taoed");
                        }
                    } else {
                        entity.setStatus(cache.getStatus());
                    }
                    // available and total always come from the server entry, which replaces any
                    // local decrement made by claimGift.
                    entity.setAvailable(cache.getAvailable());
                    entity.setTotal(cache.getTotal());
                }
            }
        }
    }

    /**
     * Single-pair form of mergeStatusList with the same rules; if the ids differ, nothing is
     * changed.
     */
    public static void mergeStatusEntity(LibaoStatusEntity result, LibaoEntity cache) {
        if (cache.getId().equals(result.getId())) {
            cache.setBeforeStatus(result.getStatus());
            result.setBeforeStatus(result.getStatus());
            MeEntity meEntity = cache.getMe();
            if (meEntity != null && meEntity.getUserDataLibaoList() != null && meEntity.getUserDataLibaoList().size() > 0) {
                List<UserDataLibaoEntity> list = meEntity.getUserDataLibaoList();
                UserDataLibaoEntity e = list.get(list.size() - 1);
                if ("ling".equals(e.getType())) {
                    cache.setStatus("linged");
                } else {
                    cache.setStatus("taoed");
                }
            } else {
                cache.setStatus(result.getStatus());
            }
            cache.setAvailable(result.getAvailable());
            cache.setTotal(result.getTotal());
        }
    }

    // Names other callers use for the members above.

    public static void getLibaoStatus(Context context, String libaoIds, PostLibaoListener listener) {
        // libaoIds is passed as fetchStatus's gameIds, and both are sent under libao_ids.
        fetchStatus(context, libaoIds, listener);
    }

    public static void deleteLibaoCode(Context context, String code, PostLibaoListener listener) {
        // The code argument is sent as deleteCode's id, alongside the current user id.
        deleteCode(context, code, listener);
    }

    /**
     * Merges a status response (the list fetchStatus delivers, whatever element type the caller
     * casts it to) into the entities; see mergeStatusList.
     */
    @SuppressWarnings("unchecked")
    public static void applyLibaoStatus(List<?> statusList, List<LibaoEntity> entities) {
        // The cast checks nothing at run time; elements of another type fail with
        // ClassCastException inside mergeStatusList's loop instead.
        if (statusList == null || entities == null) return;
        mergeStatusList((List<LibaoStatusEntity>) statusList, entities);
    }

    /**
     * initLibaoStatus and updateLibaoStatus perform the same merge; neither resets entities that
     * have no matching status.
     */
    public static void initLibaoStatus(List<?> statusList, List<LibaoEntity> entities) {
        applyLibaoStatus(statusList, entities);
    }

    public static void updateLibaoStatus(List<?> statusList, List<LibaoEntity> entities) {
        applyLibaoStatus(statusList, entities);
    }

    public static List<LibaoEntity> removeDuplicateData(List<LibaoEntity> existing, List<LibaoEntity> newData) {
        // Mutates newData in place, as excludeExisting does.
        return excludeExisting(existing, newData);
    }

    public static void initLibaoBtn(Context context, TextView btn, LibaoEntity entity, boolean isNeedCheckPlatform,
                                    LibaoDetailAdapter adapter, String source) {
        // Same as setLibaoBtn: both style the button and replace its click listener.
        bindButton(context, btn, entity, isNeedCheckPlatform, adapter, source);
    }

    public static void setLibaoBtn(Context context, TextView btn, LibaoEntity entity, boolean isNeedCheckPlatform,
                                   LibaoDetailAdapter adapter, String source) {
        bindButton(context, btn, entity, isNeedCheckPlatform, adapter, source);
    }

    public static void setLibaoButtonStatus(TextView btn, String status, Context context) {
        // Takes the status string directly, unlike the overload below that reads it from the
        // entity.
        applyStatusStyle(btn, status, context);
    }

    /**
     * Styles the button for the pack's status. round asks for the rounded button style, the only
     * style these buttons have, so both values give the same look.
     */
    public static void setLibaoButtonStatus(TextView btn, LibaoEntity entity, boolean round, Context context) {
        applyStatusStyle(btn, entity.getStatus(), context);
    }

    public static void copyCode(String code, Context context) {
        // Copies and toasts through copyToClipboard.
        copyToClipboard(code, context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Same scan as isPackageInstalled.
        return isPackageInstalled(context, packageName);
    }

    public static void showCopyDialog(Context context, Spanned message, LibaoEntity entity) {
        // Forwards to showCopySuccess unchanged.
        showCopySuccess(context, message, entity);
    }

    /**
     * Callbacks from these requests run on the main thread. The type of response depends on the
     * call: JSONObject for claim and tao, ResponseBody for delete, and a List of LibaoStatusEntity
     * for status. Callers override either onSuccess/onError or postSucceed/postFailed.
     */
    public interface PostLibaoListener {
        /**
         * Overriding onSuccess bypasses postSucceed entirely, so each listener should use only one
         * of the two naming pairs.
         */
        default void onSuccess(Object response) {
            postSucceed(response);
        }

        /**
         * Same forwarding for errors: overriding onError means postFailed is never called.
         */
        default void onError(Throwable e) {
            postFailed(e);
        }

        /**
         * Both fallbacks are empty, so a listener that overrides neither pair silently drops
         * results and errors.
         */
        default void postSucceed(Object response) {
        }

        default void postFailed(Throwable e) {
        }
    }

}
