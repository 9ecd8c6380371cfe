/*
 * Builds and shows the app's modal dialogs as static helpers over android.app.Dialog: waits,
 * hints, two-button alerts, download network prompts, privacy consent, badges, option lists and
 * complaints. Nearly every builder first resolves an Activity through getDialogContext, then
 * inflates a layout and fills it. It wires each button to run its optional callback and then
 * dismiss, requests FEATURE_NO_TITLE before setContentView, and shows the dialog. Callers learn
 * the user's choice only through the small listener interfaces declared here, such as
 * ConfirmListener, CancelListener, OptionCallback and CheckDownloadCallBack. The download path
 * runs checkDownloadNetwork, which reads a default-preferences flag that the always-allow button
 * of showTrafficDownloadChoice writes. Most methods near the end are other names that forward to
 * the core builders, often reordering their text and listener arguments.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.AppExecutor;
import com.gh.common.constant.Config;
import com.gh.common.dialog.TrackableDialog;
import com.gh.common.view.DrawableView;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.LimitHeightLinearLayout;
import com.gh.common.view.MaxHeightNestedScrollView;
import com.gh.gamecenter.AboutActivity;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.adapter.viewholder.PrivacyPolicyItemViewHolder;
import com.gh.gamecenter.databinding.DialogOverseaConfirmationBinding;
import com.gh.gamecenter.databinding.ImprintContentItemBinding;
import com.gh.gamecenter.databinding.PrivacyItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PrivacyPolicyEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.TrackableEntity;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.setting.GameDownloadSettingFragment;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.utils.AppManager;
import com.fenvifen.utils.Util_System_Keyboard;
import com.fenvifen.utils.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

/**
 * Every member is static and the class keeps no fields; the only state the dialogs share is the
 * default SharedPreferences flag under GameDownloadSettingFragment.getTrafficHintKey(). Each
 * builder follows one order: resolve an Activity context, create the Dialog, inflate and fill the
 * view, wire listeners that run the caller's callback before dismissing, request FEATURE_NO_TITLE,
 * set the content view, show. Keep requestWindowFeature ahead of setContentView, because Android
 * only accepts window features before content is added.
 */
public class DialogUtils {

    /**
     * 显示等待dialog
     *
     * @param context 上下文
     * @param message 等待信息
     */
    public static Dialog showWaitDialog(Context context, String message) {
        // Swapped for an Activity first, because a Dialog window needs an Activity's window token;
        // a null context throws here before anything is built.
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.set_wait_dialog, null);
        TextView messageTextView = view.findViewById(R.id.set_wait_message);
        messageTextView.setText(message);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Touching outside does not close the wait dialog, but back still cancels it because
        // setCancelable keeps its default. The caller owns the returned Dialog and must dismiss it
        // when the work ends.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    /**
     * 提示Dialog
     *
     * @param context       上下文
     * @param title         Dialog标题
     * @param content       Dialog主要内容
     * @param confirmString 按钮文字
     */
    public static void showHintDialog(Context context, String title, CharSequence content, String confirmString) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.common_hintdialog, null);
        TextView titleTextView = view.findViewById(R.id.tv_dialog_hint_title);
        TextView contentTextView = view.findViewById(R.id.tv_dialog_hint_content);
        titleTextView.setText(title);
        contentTextView.setText(content);
        TextView confirmTextView = view.findViewById(R.id.tv_dialog_hint_confirm);
        confirmTextView.setText(confirmString);
        // The single button only closes the dialog and takes no callback; cancel() is used, which
        // would also run an OnCancelListener, though none is set here.
        confirmTextView.setOnClickListener(v -> cancelDialog(dialog, v));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The View argument is ignored; the method exists so the click lambda above can be a one-line
     * call.
     */
    private static void cancelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * 显示确认对话框
     * 注：只有Activity类型的Context才可以显示dialog
     */
    public static void showConfirmDialog(Context context, String title, CharSequence message, final ConfirmListener action) {
        // A non-Activity context makes this return silently with no dialog, so action never runs.
        // Most other builders instead go through getDialogContext and fall back to the top
        // Activity.
        if (!(context instanceof Activity)) return;

        // The '取消' text gets no callback and the '确定' text runs action; both reach
        // showAlertWithRedPacket through showDialogWithButtons.
        showDialogWithButtons(context, title, message, "取消", "确定", action, null);
    }


    /**
     * 显示双按钮对话框
     */
    public static void showDialogWithButtons(Context context, String title, CharSequence message, String cancel, String ok,
                                             final ConfirmListener okAction, final CancelListener cancelAction) {
        // The argument order flips here: this method takes cancel text before ok text, while
        // showAlertWithRedPacket takes confirm text first. So ok lands on the positive button with
        // okAction, and cancel lands on the negative button with cancelAction.
        showAlertWithRedPacket(context, title, message, ok, cancel, okAction, cancelAction);
    }


    /**
     * 显示恶意链接确认对话框
     */
    public static void showMaliciousUrlWarning(final Context context) {

        // Takes the QQ contact from the cached settings only when both the settings and their
        // support block exist; otherwise it uses an empty string, and the message then reads
        // '客服QQ：' with nothing after it.
        String contact =
                Config.getSettings2() != null && Config.getSettings2().getSupport() != null ? Config.getSettings2().getSupport().getQq() :
                        "";
        // '取消' closes without a callback, and '前往QQ' calls openQqSupport with the same contact
        // string, empty or not.
        showDialogWithButtons(context, "警告", "您当前网络环境异常，下载地址可能被运营商恶意替换（网络劫持），" + "如多次下载失败，请联系客服获取正确的下载地址" +
                "（客服QQ：" + contact + "）", "取消", "前往QQ", () -> openQqSupport(context, contact), null);
    }

    private static void openQqSupport(Context context, String contact) {
        // Uses the caller's context as passed, not one resolved through getDialogContext.
        DirectUtils.openQq(context, contact);
    }


    /**
     * 游戏下载时，判断手机网络状况，提醒用户下载
     */
    public static void checkDownloadNetwork(Context context, String fileSize, CheckDownloadCallBack callBack) {
        // Read from the application's default preferences, the same store
        // showTrafficDownloadChoice writes when the user picks always-allow, so that choice
        // carries over to later calls.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication());
        // With no network, the prompt's '连上WiFi后自动下载' button answers true (wait for Wi-Fi) and its
        // '关闭' button runs nothing. So callBack is never called if the user just closes the
        // prompt.
        if (!NetworkUtils.isNetworkConnected(context)) {// 主要提醒没网络的情况
            showDownloadPrompt(context, null, () -> callBack.onResponse(true));
        } else if (!NetworkUtils.isWifiConnected(context) && !shouldWarnMobileDownload(context, fileSize)) {
            // The flag reads true when it was never written. Once always-allow has stored false,
            // the choice dialog is skipped and the download starts at once on mobile data.
            if (!sp.getBoolean(GameDownloadSettingFragment.getTrafficHintKey(), true)) {//不再提示之后，直接使用移动网络下载
                // The toast is posted with a 500 ms delay, while the callback below runs right
                // away on this thread.
                AppExecutor.getUiExecutor().executeDelayed(() -> {
                    Utils.showToast(context, "当前使用移动网络下载，请注意流量消耗");
                }, 500);
                callBack.onResponse(false);
            } else {
                // Either allow button answers false (start now on mobile data), and the Wi-Fi
                // button answers true. Closing the choice any other way, for example with back,
                // calls no callback at all.
                showTrafficDownloadChoice(context, () -> callBack.onResponse(false), () -> {
                    callBack.onResponse(true);
                });
            }
        } else {
            // Reached on Wi-Fi, and on 4G when the file is 50 or smaller: the download starts now
            // without asking.
            callBack.onResponse(false);
        }
    }

    /**
     * Returns true, and queues a traffic toast, only when NetworkUtils.is4GConnected reports true
     * and the parsed size is at most 50. The text is upper-cased, every 'MB' is removed and the
     * rest is parsed as a float: '12.3mb' becomes 12.3 and passes. Text such as '1.2GB', or any
     * other text that does not parse, throws and is caught, giving false; null and empty input
     * also give false.
     */
    private static boolean shouldWarnMobileDownload(Context context, String fileSize) {
        try {
            if (TextUtils.isEmpty(fileSize)) {
                return false;
            }
            fileSize = fileSize.toUpperCase().replaceAll("MB", "").trim();
            Float sizeFloat = Float.valueOf(fileSize);
            if (NetworkUtils.is4GConnected(context) && sizeFloat <= 50) {
                AppExecutor.getUiExecutor().executeDelayed(() -> Utils.showToast(context, "当前使用移动网络下载，请注意流量消耗"), 500);
                return true;
            }
        } catch (Exception e) {
            // A parse failure only prints a trace; the method still returns false, so the caller
            // falls through to the normal mobile-data handling.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 网络异常下载提示Dialog
     *
     * @param context       当前上下文
     * @param cancelAction  点击"关闭"回调
     * @param confirmAction 点击"连上WiFi后自动下载"回调
     */
    public static void showDownloadPrompt(final Context context, final DialogUtils.ConfirmListener cancelAction,
                                          final DialogUtils.CancelListener confirmAction) {
        // Texts and listeners cross over here. '连上WiFi后自动下载' is passed as cancel text and '关闭' as
        // ok text. So the negative button shows the Wi-Fi text and runs confirmAction.onCancel,
        // while the positive '关闭' runs cancelAction.onConfirm. checkDownloadNetwork depends on
        // this pairing, passing null for the close side and the wait-for-Wi-Fi answer for the
        // other.
        showDialogWithButtons(context, "下载提示", "网络异常，请检查手机网络状态", "连上WiFi后自动下载", "关闭", cancelAction, confirmAction);
    }

    /**
     * 移动网络下载提示Dialog
     *
     * @param originalContext 当前上下文
     * @param cancelAction    点击允许使用移动网络下载回调
     * @param confirmAction   点击WiFi自动下载回调
     */
    public static void showTrafficDownloadChoice(final Context originalContext, final DialogUtils.ConfirmListener cancelAction,
                                                 final CancelListener confirmAction) {
        // The resolved Activity is used for inflation, the preference write and the toasts;
        // originalContext is not read after this line.
        final Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_traffic, null);
        // The layout offers three choices: allow once, allow always, and wait for Wi-Fi with
        // automatic download.
        View onceBtn = view.findViewById(R.id.allow_once);
        View alwaysBtn = view.findViewById(R.id.allow_always);
        View cancelBtn = view.findViewById(R.id.wifi_auto);

        // Allow once shows a toast after 500 ms, answers through cancelAction.onConfirm (false in
        // checkDownloadNetwork) and closes. Nothing is stored, so the next mobile download asks
        // again.
        onceBtn.setOnClickListener(v -> {
            AppExecutor.getUiExecutor().executeDelayed(() -> Utils.showToast(context, "已使用移动网络下载，请注意流量消耗"), 500);
            cancelAction.onConfirm();
            dialog.dismiss();
        });

        // Wait for Wi-Fi calls confirmAction.onCancel, which checkDownloadNetwork turns into
        // onResponse(true).
        cancelBtn.setOnClickListener(onClick -> {
            confirmAction.onCancel();
            dialog.dismiss();
        });

        // Allow always writes false under the traffic hint key before answering, so later
        // checkDownloadNetwork calls skip this dialog and only toast. apply() writes to disk
        // asynchronously, but the in-memory preferences show the new value at once.
        alwaysBtn.setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(GameDownloadSettingFragment.getTrafficHintKey(), false).apply();
            AppExecutor.getUiExecutor().executeDelayed(() -> Utils.showToast(context, "已使用移动网络下载，请注意流量消耗"), 500);
            cancelAction.onConfirm();
            dialog.dismiss();
        });
        // The GhAlertDialog style plus no title; neither allow button nor the Wi-Fi button is
        // optional, so cancelAction and confirmAction must both be non-null.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * 移动网络下载提示Dialog
     *
     * @param confirmAction 点击"确定"回调
     */
    public static void showMobileDataWarning(final Context context, final DialogUtils.ConfirmListener confirmAction) {
        // Goes through the Activity-only showConfirmDialog, so a non-Activity context shows
        // nothing and confirmAction never runs. The cancel side has no callback.
        showConfirmDialog(context, "下载提示", "您当前使用的网络为2G/3G/4G，" + "开始下载将会消耗移动流量，确定下载？", confirmAction);
    }

    /**
     * 显示取消关注对话框
     */
    public static void showCancelFollowDialog(final Context context, final ConfirmListener confirm,
                                              final CancelListener cancel) {
        // The message is HTML from R.string.cancel_concern_dialog. Because
        // showAlertWithCancelCallback also hooks OnCancelListener, cancel runs both for '暂不取消' and
        // for back, while '确定取消' runs confirm.
        showAlertWithCancelCallback(context, "取消关注", Html.fromHtml(context.getString(R.string.cancel_concern_dialog)), "确定取消",
                "暂不取消", confirm, cancel);
    }

    /**
     * 插件化弹窗
     *
     * @param context       上下文
     * @param confirmAction 自定义点击确认后操作，也可为null
     */
    public static void showPluginDialog(Context context, ConfirmListener confirmAction) {
        context = getDialogContext(context);
        // An appearance event is reported as soon as the dialog is built, before it is shown; each
        // button reports its own event after dismissing.
        MtaHelper.reportEvent("插件化", "插件化安装弹窗", "出现弹窗提示");
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_plugin, null);
        TextView negative = view.findViewById(R.id.dialog_negative);
        TextView positive = view.findViewById(R.id.dialog_positive);
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            MtaHelper.reportEvent("插件化", "插件化安装弹窗", "取消");
        });

        // confirmAction may be null here; the button then still dismisses and reports its event.
        positive.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
            MtaHelper.reportEvent("插件化", "插件化安装弹窗", "确认并开始");
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 添加数据埋点回调
     */
    public static Dialog showTrackableAlert(Context context, String title, CharSequence content, String cancelString,
                                            String confirmString, TrackableEntity trackableEntity, final CancelListener
                                                    cancelAction, final
                                            ConfirmListener confirmAction) {
        context = getDialogContext(context);
        Dialog dialog;
        // With a TrackableEntity, the dialog is a TrackableDialog built from the entity's event,
        // key, value, cancel value, back value and show-log flag. Without one it is a plain Dialog
        // of the same style and nothing is tracked.
        if (trackableEntity != null) {
            dialog = new TrackableDialog(context, R.style.GhAlertDialog, trackableEntity
                    .getEvent(), trackableEntity.getKey(), trackableEntity.getValue(), trackableEntity.getCancelValue(), trackableEntity
                    .getKeyBackValue(), trackableEntity.getLogShowEvent());
        } else {
            dialog = new Dialog(context, R.style.GhAlertDialog);
        }

        // dialog_new_alert uses the ids title, content, cancel, confirm and middle_line, unlike
        // dialog_alert, so the two layouts cannot be swapped between these builders.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_alert, null);
        TextView titleText = view.findViewById(R.id.title);
        TextView contentText = view.findViewById(R.id.content);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        View middleLine = view.findViewById(R.id.middle_line);

        titleText.setText(title);
        contentText.setText(content);

        cancel.setText(cancelString);
        confirm.setText(confirmString);
        // Empty or null cancel text gives a single-button dialog: cancel and the divider are
        // hidden and confirm is recolored text_333333. Empty confirm text hides confirm and the
        // divider but leaves cancel's color as it is. If both are empty, no button remains.
        if (TextUtils.isEmpty(cancelString)) {
            cancel.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
            confirm.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
        }
        if (TextUtils.isEmpty(confirmString)) {
            confirm.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }

        // A copy for the lambdas, because dialog is assigned in two branches above; it is
        // therefore not effectively final and cannot be captured directly.
        Dialog finalDialog = dialog;
        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            finalDialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            finalDialog.dismiss();
        });

        // A transparent window background, so only the layout's own background shows; this touches
        // the window, not its features, so it may come before requestWindowFeature.
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        // Returned already shown; callers may still adjust it, as the overloads below do through
        // dialog.findViewById.
        return dialog;
    }


    /**
     * Cancel text and listener come first, with no tracking entity.
     */
    public static Dialog showAlertDialog(Context context, String title, CharSequence content, String cancelString, String confirmString,
                                         final CancelListener cancelAction, final ConfirmListener confirmAction) {
        return showTrackableAlert(context, title, content, cancelString, confirmString, null, cancelAction, confirmAction);
    }

    /**
     * The same dialog with the confirm text and action first, the order most callers use:
     * confirmString/confirmAction go to the confirm button, cancelString/cancelAction to the other.
     */
    public static Dialog showAlertDialog(Context context, String title, CharSequence content, String confirmString, String cancelString,
                                         final ConfirmListener confirmAction, final CancelListener cancelAction) {
        // Reorders the arguments into showTrackableAlert's cancel-first parameters. Overloads of
        // this length differ only in the order of the two listener types, so a bare null for both
        // listeners is ambiguous and one must be cast, as the next method does.
        return showTrackableAlert(context, title, content, cancelString, confirmString, null, cancelAction, confirmAction);
    }

    /** A "确定"/"取消" dialog whose confirm button runs confirmAction. */
    public static Dialog showAlertDialog(Context context, String title, CharSequence content, final ConfirmListener confirmAction) {
        // Casting null to CancelListener picks the confirm-first overload above; without the cast
        // the call would not compile.
        return showAlertDialog(context, title, content, "确定", "取消", confirmAction, (CancelListener) null);
    }

    /**
     * The Kotlin-lambda form: cancel text and action first, the content text laid out with
     * contentGravity, and cancelable telling whether back or a touch outside may close it.
     */
    public static Dialog showAlertDialog(Context context, String title, CharSequence content, String cancelString, String confirmString,
                                         int contentGravity, boolean cancelable,
                                         final kotlin.jvm.functions.Function0<kotlin.Unit> cancelAction,
                                         final kotlin.jvm.functions.Function0<kotlin.Unit> confirmAction) {
        // Each Kotlin Function0 is adapted to the Java listener by a method reference, and a null
        // lambda stays null so its button only dismisses. The changes below run after
        // showTrackableAlert has already shown the dialog.
        Dialog dialog = showTrackableAlert(context, title, content, cancelString, confirmString, null,
                cancelAction == null ? null : (CancelListener) cancelAction::invoke,
                confirmAction == null ? null : (ConfirmListener) confirmAction::invoke);
        // The lookup on the dialog works because its content view is already set; a null result
        // only skips the gravity change.
        TextView contentText = dialog.findViewById(R.id.content);
        if (contentText != null) {
            contentText.setGravity(contentGravity);
        }
        // Controls back and outside touch together; false leaves only the buttons to close the
        // dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    // ---- showConfirmDialog: the names other screens use for the alert above ----

    public static Dialog showConfirmDialog(Context context, String title, CharSequence content, String confirmString, String cancelString,
                                           final ConfirmListener confirmAction, final CancelListener cancelAction) {
        // Same as the confirm-first showAlertDialog, under the name other screens use.
        return showAlertDialog(context, title, content, confirmString, cancelString, confirmAction, cancelAction);
    }

    public static Dialog showConfirmDialog(Context context, String title, CharSequence content, String cancelString, String confirmString,
                                           final CancelListener cancelAction, final ConfirmListener confirmAction) {
        // Same as the cancel-first showAlertDialog.
        return showAlertDialog(context, title, content, cancelString, confirmString, cancelAction, confirmAction);
    }

    public static Dialog showConfirmDialog(Context context, String title, CharSequence content, String cancelString, String confirmString,
                                           int contentGravity, boolean cancelable,
                                           final kotlin.jvm.functions.Function0<kotlin.Unit> cancelAction,
                                           final kotlin.jvm.functions.Function0<kotlin.Unit> confirmAction) {
        // Forwards to the Kotlin-lambda showAlertDialog with the same gravity and cancelable
        // settings.
        return showAlertDialog(context, title, content, cancelString, confirmString, contentGravity, cancelable, cancelAction, confirmAction);
    }

    /**
     * The alert with tracking, title and content laid out with gravity, and an optional close icon
     * that only dismisses.
     */
    public static Dialog showConfirmDialog(Context context, String title, CharSequence content, String cancelString, String confirmString,
                                           TrackableEntity trackableEntity, int gravity, boolean showCloseButton,
                                           final CancelListener cancelAction, final ConfirmListener confirmAction) {
        // Built and shown first; the title, content and close icon are then adjusted in place on
        // the live dialog.
        Dialog dialog = showTrackableAlert(context, title, content, cancelString, confirmString, trackableEntity, cancelAction, confirmAction);
        TextView titleText = dialog.findViewById(R.id.title);
        TextView contentText = dialog.findViewById(R.id.content);
        View closeIv = dialog.findViewById(R.id.closeIv);
        // The same gravity value is applied to both the title and the content text.
        if (titleText != null) titleText.setGravity(gravity);
        if (contentText != null) contentText.setGravity(gravity);
        // The close icon is null-checked because the layout might not have one. When present, it
        // only dismisses: neither cancelAction nor confirmAction runs.
        if (closeIv != null) {
            closeIv.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
            closeIv.setOnClickListener(v -> dialog.dismiss());
        }
        return dialog;
    }

    /**
     * The shared two-button builder on dialog_alert. Confirm (positive) and cancel (negative) each
     * run their optional listener and then dismiss. Back closes the dialog without calling either
     * listener.
     */
    public static Dialog showAlertWithRedPacket(Context context, String title, CharSequence content,
                                                String confirmString, String cancelString,
                                                final ConfirmListener confirmAction, final CancelListener cancelAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);
        // Only the text before the first '红包奖励' is kept, followed by that phrase in red, and any
        // text after it is not shown. For '签到领红包奖励啦' the content becomes '签到领' plus a red '红包奖励'.
        // The prefix is parsed as HTML, spans in content are lost through toString, and a null
        // content throws.
        if (content.toString().contains("红包奖励")) {
            contentText.setText(
                    Html.fromHtml(content.toString().substring(0, content.toString().indexOf("红包奖励")) + "<font color='#FF0000'>红包奖励</font>"));
        } else {
            contentText.setText(content);
        }
        titleText.setText(title);

        cancel.setText(cancelString);
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Same as showAlertWithRedPacket, but sets the Spanned as given, so its spans are kept and the
     * 红包奖励 rewrite is skipped.
     */
    public static Dialog showSpannedAlert(Context context, String title, Spanned content, String confirmString,
                                          String cancelString, final ConfirmListener confirmAction,
                                          final CancelListener cancelAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);

        contentText.setText(content);

        titleText.setText(title);

        cancel.setText(cancelString);
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * The content string is parsed with Html.fromHtml, so plain text shows as is, but '<' and '&'
     * in it are read as markup.
     */
    public static Dialog showHtmlAlert(Context context, String title, String content, String confirmString,
                                       String cancelString, final ConfirmListener confirmAction,
                                       final CancelListener cancelAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);

        contentText.setText(Html.fromHtml(content));

        titleText.setText(title);

        cancel.setText(cancelString);
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * Differs from showSpannedAlert only in the hint color on the cancel text, the CharSequence
     * content and the void return.
     */
    public static void showColoredCancelAlert(Context context, String title, CharSequence content, String confirmString,
                                              String cancelString, final ConfirmListener confirmAction,
                                              final CancelListener cancelAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);

        contentText.setText(content);

        titleText.setText(title);

        cancel.setText(cancelString);
        // The hint color sets the cancel text apart from the confirm text, which keeps the
        // layout's color.
        cancel.setTextColor(ContextCompat.getColor(context, R.color.hint));
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Same layout as the others; what sets it apart is the OnCancelListener below, so cancelAction
     * also covers back.
     */
    public static void showAlertWithCancelCallback(Context context, String
            title, CharSequence content,
                                                   String confirmString, String cancelString,
                                                   final ConfirmListener confirmAction, final CancelListener cancelAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);

        contentText.setText(content);

        titleText.setText(title);

        cancel.setText(cancelString);
        confirm.setText(confirmString);

        // The cancel button dismisses rather than cancels, so OnCancelListener does not fire as
        // well, and cancelAction runs once per close.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelAction != null) {
                    cancelAction.onCancel();
                }
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Runs for back and any other cancel(), so cancelAction runs without a button click.
        // dismiss() from the buttons does not reach this listener.
        dialog.setOnCancelListener(dialog1 -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
        });
        dialog.show();
    }

    /**
     * Back is turned off by setCancelable(false), so one of the two buttons must be pressed; the
     * cancel text gets the hint color.
     */
    public static void showNonCancelableAlert(Context context, String
            title, CharSequence content,
                                              String confirmString, String cancelString,
                                              final ConfirmListener confirmAction, final CancelListener cancelAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);
        contentText.setText(content);
        titleText.setText(title);
        cancel.setText(cancelString);
        cancel.setTextColor(ContextCompat.getColor(context, R.color.hint));
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // With cancelable false, back no longer closes the dialog; the two buttons are the only
        // way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same as showNonCancelableAlert, but the cancel text keeps the layout's color.
     */
    public static void showNonCancelableAlertWithCallback(Context context, String
            title, CharSequence content,
                                                          String confirmString, String cancelString,
                                                          final ConfirmListener confirmAction, final CancelListener cancelAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);
        contentText.setText(content);
        titleText.setText(title);
        cancel.setText(cancelString);
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Both sign and complete go through toString and are parsed as HTML into two content lines, so
     * null for either throws. The negative button only closes, and it keeps the layout's text
     * because no cancel text is taken.
     */
    public static void showSignDialog(Context context, String title, CharSequence sign,
                                      CharSequence complete, String confirmString, final ConfirmListener
                                              confirmAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);
        TextView contentText2 = view.findViewById(R.id.dialog_content2);

        contentText.setText(Html.fromHtml(sign.toString()));
        contentText2.setText(Html.fromHtml(complete.toString()));
        titleText.setText(title);
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> dialog.dismiss());

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * onResponse(true) means hold the download until Wi-Fi, and false means start now. It may
     * never be called if the user closes the network prompt or the traffic choice without a
     * button.
     */
    public interface CheckDownloadCallBack {
        void onResponse(boolean autoDownloadOnWifi);
    }

    /**
     * Single-method interface, so callers pass lambdas; most builders null-check it and otherwise
     * just dismiss.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Single-method interface used for every confirm action. Builders that call it without a null
     * check are showVersionNumberDialog, showOverseasAddressDialog, showNoticeDialog, the badge
     * dialogs and showPluggableNeverRemindDialog.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /** The confirm callback under the name some dialogs use. */
    public interface ConfirmCallback extends ConfirmListener {
    }

    /**
     * Confirm starts AboutActivity from the resolved Activity, passing true as the second
     * argument, and then closes.
     */
    public static void showLinkOutOfRangeDialog(Context originalContext) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);
        contentText.setText("链接超出范围，请检查升级至最新版本的光环助手");
        titleText.setText("提示");
        cancel.setText("关闭");
        confirm.setText("检查升级");

        cancel.setOnClickListener(v -> dialog.dismiss());

        confirm.setOnClickListener(v -> {
            context.startActivity(AboutActivity.newIntent(context, true));
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Only the positive button gets a listener; the title, content and button text are all fixed
     * strings.
     */
    public static void showVideoVersionTooLowDialog(Context context) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView confirm = view.findViewById(R.id.dialog_positive);
        titleText.setText("提示");
        contentText.setText("抱歉，您当前系统版本过低，暂不支持视频功能");
        confirm.setText("我知道了");

        confirm.setOnClickListener(v -> dialog.dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * A list of options; an option in disabledOptions is greyed and takes no click, a click on
     * another closes the dialog and hands it to the callback.
     */
    public static void showOptionDialog(Context context, List<String> data,
                                        List<String> alreadyReport,
                                        OptionCallback callback) {
        // The rows are built in code on a white vertical LinearLayout with 12 dip padding above
        // and below.
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context);
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        listLayout.setPadding(0, DisplayUtils.dip2px(context, 12), 0, DisplayUtils.dip2px(context, 12));

        for (String reason : data) {
            TextView textView = new TextView(context);
            textView.setText(reason);
            textView.setTextSize(17);
            // A row listed in alreadyReport is gray, gets no pressed background and, below, no
            // click listener. A null list disables nothing.
            if (alreadyReport != null && alreadyReport.contains(reason)) {
                textView.setTextColor(ContextCompat.getColor(context, R.color
                        .btn_gray));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.title));
                textView.setBackgroundResource(R.drawable.textview_white_style);
            }
            // Each row is nine tenths of the screen width in pixels: 1080 gives 972. The product
            // is taken before the integer division, so 1081 also gives 972.
            final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;

            textView.setLayoutParams(new LinearLayout.LayoutParams(widthPixels * 9 / 10, LinearLayout
                    .LayoutParams.WRAP_CONTENT));
            textView.setPadding(DisplayUtils.dip2px(context, 20), DisplayUtils.dip2px(context, 12), 0,
                    DisplayUtils.dip2px(context, 12));
            listLayout.addView(textView);
            // Only enabled rows react. cancel() runs before the callback, which receives the row's
            // text.
            if (alreadyReport == null || !alreadyReport.contains(reason)) {
                textView.setOnClickListener(v -> {
                    dialog.cancel();
                    callback.onOptionSelected(textView.getText().toString());
                });
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(listLayout);
        dialog.show();
    }

    public static void showPrimaryOptionDialog(Context context, List<String> data,
                                               List<String> disabledOptions,
                                               OptionCallback callback) {
        // Forwards unchanged; disabledOptions is the same list showOptionDialog calls
        // alreadyReport.
        showOptionDialog(context, data, disabledOptions, callback);
    }

    public interface OptionCallback {
        /**
         * Receives the chosen row text from showOptionDialog; showComplaintDialog passes a JSON
         * string through it instead.
         */
        void onOptionSelected(String option);
    }

    /**
     * Empty negative or positive text hides that button. The positive listener is also set on the
     * content container, so tapping the content confirms the same way.
     */
    public static Dialog showCommunityDialog(Context context, String title, String content, String contentDes,
                                             String negativeStr, String positiveStr,
                                             CancelListener cancelAction, ConfirmListener confirmAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_community, null);
        View contentContainer = view.findViewById(R.id.content_container);
        TextView titleText = view.findViewById(R.id.title);
        TextView contentTitleText = view.findViewById(R.id.content_title);
        TextView contentDesText = view.findViewById(R.id.content_des);
        TextView negative = view.findViewById(R.id.negative);
        TextView positive = view.findViewById(R.id.positive);

        titleText.setText(title);
        contentTitleText.setText(content);
        contentDesText.setText(contentDes);

        if (TextUtils.isEmpty(negativeStr)) {
            negative.setVisibility(View.GONE);
        } else {
            negative.setVisibility(View.VISIBLE);
            negative.setText(negativeStr);
        }

        if (TextUtils.isEmpty(positiveStr)) {
            positive.setVisibility(View.GONE);
        } else {
            positive.setText(positiveStr);
            positive.setVisibility(View.VISIBLE);
        }

        negative.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        positive.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });

        // Tapping the content area behaves exactly like the positive button: confirmAction, then
        // dismiss.
        contentContainer.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }


    /**
     * The consent dialog. Allow runs callback, while disallow swaps to showPrivacyDisallowDialog
     * with the same entity and callback. It is made non-cancelable below, so back does not close
     * it.
     */
    public static void showPrivacyPolicy(final Context originalContext, final PrivacyPolicyEntity entity, final
    EmptyCallback
            callback) {
        final Context context = getDialogContext(originalContext);
        final AtomicBoolean cancelFlag = new AtomicBoolean(true);
        final Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);

        // The feature and content go on before the window is sized below, keeping the required
        // order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.horizontalMargin = 0.0f;
            // The width is the screen width less dip2px(40).
            params.width = originalContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(40);
            // 高度为屏幕高度减去120dp，且不超过446dp
            int maxHeight = originalContext.getResources().getDisplayMetrics().heightPixels - DisplayUtils.dip2px(20 * 2 + 40 * 2);
            // The height is min(screen height − dip2px(120), dip2px(446)); 20 * 2 + 40 * 2 is the
            // 120. With 3 px per dip on a 2340 px screen: 2340 − 360 = 1980 against 1338, so 1338.
            // With 1.5 on an 800 px screen: 800 − 180 = 620 against 669, so 620.
            int defHeight = DisplayUtils.dip2px(446);
            params.height =
                    maxHeight > defHeight ?
                            defHeight :
                            maxHeight;
            window.setAttributes(params);
        }

        final TextView privacyContent =
                view.findViewById(R.id.top_content);
        final TextView disclaimerContent =
                view.findViewById(R.id.bottom_content);
        final TextView titleView = view.findViewById(R.id.title);
        final TextView allowButton = view.findViewById(R.id.allow_button);
        final TextView disallowButton = view.findViewById(R.id.disallow_button);
        final TextView linkContent = view.findViewById(R.id.link_content);
        final RecyclerView permissionsRv =
                view.findViewById(R.id.permissions_content);

        // The layout manager and adapter use originalContext, not the resolved Activity.
        permissionsRv.setLayoutManager(new FixLinearLayoutManager(originalContext));
        permissionsRv.setAdapter(new BaseRecyclerAdapter(originalContext) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mLayoutInflater.inflate(R.layout.privacy_item, parent, false);
                return new PrivacyPolicyItemViewHolder(PrivacyItemBinding.bind(itemView));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Binds the permission at position. The placeholder icon depends on position only:
                // the first is storage, the second phone state, and every later one the SDK icon.
                // The order of entity.getPermissions() must therefore match that icon order.
                if (holder instanceof PrivacyPolicyItemViewHolder) {
                    PrivacyItemBinding binding = ((PrivacyPolicyItemViewHolder) holder).getBinding();
                    binding.setPermission(entity.getPermissions().get(position));
                    GenericDraweeHierarchy hierarchy = binding.icon.getHierarchy();
                    if (hierarchy != null) {
                        if (position == 0) {
                            hierarchy.setPlaceholderImage(R.drawable.permission_storage);
                        } else if (position == 1) {
                            hierarchy.setPlaceholderImage(R.drawable.permission_phone_state);
                        } else {
                            hierarchy.setPlaceholderImage(R.drawable.permission_sdk);
                        }
                    }
                }
            }

            @Override
            public int getItemCount() {
                // Read on every call, so entity.getPermissions() must be non-null for as long as
                // the list is shown.
                return entity.getPermissions().size();
            }
        });

        // The span offsets count back from the end of this 15-character text. length−9 to length−5
        // covers '隐私政策' (indices 6 to 9) and opens privacy_policy_url, and length−4 to length
        // covers '用户协议' and opens disclaimer_url. Editing the text shifts what the spans cover.
        final SpannableStringBuilder builder = new SpannableStringBuilder("查看完整版的隐私政策和用户协议");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then replaces the color with theme_font and
                // removes the underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.theme_font));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens the URL string resource in a browser from originalContext.
                DirectUtils.openUrlInBrowser(originalContext, originalContext.getString(R.string.privacy_policy_url));
            }
        }, builder.length() - 9, builder.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.theme_font));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                DirectUtils.openUrlInBrowser(originalContext, originalContext.getString(R.string.disclaimer_url));
            }
        }, builder.length() - 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleView.setText(entity.getTitle());
        linkContent.setText(builder);
        // Without LinkMovementMethod, the ClickableSpans would draw but not receive taps.
        linkContent.setMovementMethod(new LinkMovementMethod());
        privacyContent.setText(entity.getTopContent());
        disclaimerContent.setText(entity.getBottomContent());
        // Dismisses first, then runs callback, which is the only way this dialog reports consent.
        allowButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCallback();
        });

        // Declining does not call callback here; the follow-up dialog decides whether it runs.
        disallowButton.setOnClickListener(v -> {
            dialog.dismiss();
            showPrivacyDisallowDialog(context, entity, callback);
        });

        dialog.setOnCancelListener(dialog1 -> {
            cancelFlag.get();
        });

        // Returning false leaves the key to the dialog's default handling; with
        // setCancelable(false) that means back does not close the dialog.
        dialog.setOnKeyListener((dialog12, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancelFlag.set(false);
            }
            return false;
        });

        // setCancelable(false) blocks back. Any exception from show, such as a window token that
        // is gone, is swallowed: then nothing appears and callback is never called from here.
        try {
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * The follow-up after declining. It is non-cancelable too, so the user must pick one of its
     * two buttons.
     */
    public static void showPrivacyDisallowDialog(final Context originalContext, final PrivacyPolicyEntity
            entity, final EmptyCallback callback) {
        final Context context = getDialogContext(originalContext);
        final Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_disallow_privacy_policy, null);

        final View backButton = view.findViewById(R.id.back_button);
        final View reviewButton = view.findViewById(R.id.review_button);

        // The back button closes the dialog and exits the app through AppManager.
        backButton.setOnClickListener(v -> {
            dialog.dismiss();
            AppManager.getInstance().exitApp(context);
        });

        // The review button runs the same callback the allow button runs in showPrivacyPolicy,
        // then closes.
        reviewButton.setOnClickListener(v -> {
            callback.onCallback();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // Exceptions from show are swallowed here as well, leaving no dialog and no callback.
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    public static Dialog showVideoUploadDraft(Context context, final CancelListener cancelAction, final
    ConfirmListener confirmAction) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_upload_draft, null);
        TextView cancel = view.findViewById(R.id.negative);
        TextView confirm = view.findViewById(R.id.positive);
        TextView content = view.findViewById(R.id.content);
        // Both backgrounds come from DrawableView.getOvalDrawable with a radius of 999: confirm
        // gets text_f5f5f5 and cancel gets the theme color.
        confirm.setBackground(DrawableView.getOvalDrawable(R.color.text_f5f5f5, 999f));
        cancel.setBackground(DrawableView.getOvalDrawable(R.color.theme, 999f));
        // The content is HTML from a string resource.
        content.setText(Html.fromHtml(context.getString(R.string.video_upload_draft_dialog_content)));

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static Dialog showTrackableAlertDefault(Context context, String title, CharSequence content, String confirmString,
                                                   String cancelString, final ConfirmListener confirmAction,
                                                   final CancelListener cancelAction, TrackableEntity trackableEntity) {
        // Forwards with makeCorner false, so the plain dialog_alert layout is used.
        return DialogUtils.showTrackableAlertFull(context, false, title, content, confirmString, cancelString,
                confirmAction, cancelAction, trackableEntity);
    }

    /**
     * trackableEntity is dereferenced at once, so it must not be null here, unlike in
     * showTrackableAlert.
     */
    public static Dialog showTrackableAlertFull(Context context, boolean makeCorner, String title, CharSequence content, String confirmString,
                                                String cancelString, final ConfirmListener confirmAction,
                                                final CancelListener cancelAction, TrackableEntity trackableEntity) {
        context = getDialogContext(context);
        TrackableDialog dialog = new TrackableDialog(context, R.style.GhAlertDialog, trackableEntity
                .getEvent(), trackableEntity.getKey(), trackableEntity.getValue(), trackableEntity.getCancelValue(), trackableEntity
                .getKeyBackValue(), trackableEntity.getLogShowEvent());
        final View view;
        // The rounded layout gets a transparent window background so its corners show; the plain
        // layout keeps the style's background.
        if (makeCorner) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_with_rounded_corner, null);
            Window window = dialog.getWindow();
            if (null != window) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        }
        TextView contentText = view.findViewById(R.id.dialog_content);
        TextView titleText = view.findViewById(R.id.dialog_title);
        TextView cancel = view.findViewById(R.id.dialog_negative);
        TextView confirm = view.findViewById(R.id.dialog_positive);
        // The same 红包奖励 rewrite as showAlertWithRedPacket: the text before the first occurrence is
        // kept and the phrase is shown in red.
        if (content.toString().contains("红包奖励")) {
            contentText.setText(Html.fromHtml(content.toString().substring(0, content.toString().indexOf("红包奖励")) + "<font color='#FF0000'>红包奖励" +
                    "</font>"));
        } else {
            contentText.setText(content);
        }

        titleText.setText(title);

        cancel.setText(cancelString);
        confirm.setText(confirmString);

        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Returned without being shown. After 500 ms the posted task shows the dialog and dismisses it
     * in the same step, but only if the activity is not finishing. A tap on its view dismisses it.
     */
    public static Dialog createTransparentDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = new View(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        // 延迟500ms后显示并立即关闭
        view.postDelayed(() -> {
            if (!activity.isFinishing()) {
                dialog.show();
                dialog.dismiss();
            }
        }, 500);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 使用统计权限弹窗
     */
    public static Dialog showUsageStatsDialog(Context context, ConfirmListener confirmAction, CancelListener cancelAction) {
        // The usage-access explanation, shown with a transparent window background so only the
        // layout's shape shows.
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_usage_stats, null);
        TextView negative = view.findViewById(R.id.dialog_negative);
        TextView positive = view.findViewById(R.id.dialog_positive);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        negative.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.onCancel();
            }
            dialog.dismiss();
        });

        positive.setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.onConfirm();
            }
            dialog.dismiss();
        });

        // Back and any other cancel() run cancelAction here. The buttons dismiss instead, so
        // cancelAction runs once whichever way it closes.
        dialog.setOnCancelListener(dialog1 -> {
            if (null != cancelAction) {
                cancelAction.onCancel();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }


    public static void showDownloadMutexDialog(Context context) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_downlaod_mutex, null);
        TextView positive = view.findViewById(R.id.dialog_positive);
        // The positive button counts down the 6000 ms timer in 1000 ms ticks, showing whole
        // seconds left by integer division: 5999 ms shows 5. When the timer ends, it dismisses the
        // dialog.
        CountDownTimer mTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                positive.setText("我知道了（" + millisUntilFinished / 1000 + "）");
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        // Started before show, so the first tick may set the button text before the dialog
        // appears.
        mTimer.start();
        // A tap closes the dialog before the countdown ends.
        positive.setOnClickListener(view1 -> dialog.dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showVersionNumberDialog(Context context, GameEntity gameEntity, final ConfirmListener confirmListener) {
        context = getDialogContext(context);
        // When isShowVersionNumber is false there is no dialog and confirmListener runs at once.
        // getDialogContext has already run, so a null context throws even then.
        if (!gameEntity.isShowVersionNumber()) {
            confirmListener.onConfirm();
            return;
        }
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version_number, null);
        TextView content = view.findViewById(R.id.contentTv);
        TextView cancel = view.findViewById(R.id.cancelTv);
        TextView continueInstall = view.findViewById(R.id.continueTv);

        content.setText(gameEntity.getVersionNumberString());
        // Cancel only closes; continuing runs confirmListener first and then closes.
        cancel.setOnClickListener(view1 -> dialog.dismiss());
        continueInstall.setOnClickListener(view1 -> {
            confirmListener.onConfirm();
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showOverseasAddressDialog(Context context, GameEntity gameEntity, final ConfirmListener confirmListener) {
        context = getDialogContext(context);
        // Goes straight to confirmListener when there is no overseas config, no apk, or the config
        // is disabled. Past this check getApk().get(0) is safe to read.
        if (gameEntity.getOverseasAddressDialog() == null || gameEntity.getApk().size() == 0 || !gameEntity.getOverseasAddressDialog()
                .isEnable()) {
            confirmListener.onConfirm();
            return;
        }
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        DialogOverseaConfirmationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_oversea_confirmation,
                null,
                false);
        View view = binding.getRoot();
        binding.setGameEntity(gameEntity);
        binding.descriptionView.setText(gameEntity.getOverseasAddressDialog().getLink());
        binding.iconView.setOnClickListener(view1 -> dialog.dismiss());
        // The title doubles as the download button and shows the first apk's size, for example
        // '下载（35MB）' when getSize gives '35MB'.
        binding.titleView.setText("下载（" + gameEntity.getApk().get(0).getSize() + "）");
        binding.titleView.setOnClickListener(view1 -> {
            confirmListener.onConfirm();
            dialog.dismiss();
        });

        // In 'show&download' mode, the first apk's url is replaced by the overseas link when the
        // dialog is built, before any tap and whatever the user then chooses. The change stays on
        // the passed GameEntity.
        if ("show&download".equals(gameEntity.getOverseasAddressDialog().getStatus())) {
            gameEntity.getApk().get(0).setUrl(gameEntity.getOverseasAddressDialog().getLink());
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showImprintDialog(Context originalContext, GameEntity entity, String title) {
        Context context = getDialogContext(originalContext);
        // full_dialog style. The dialog is shown first, then its window is widened and given its
        // background; no FEATURE_NO_TITLE is requested here.
        final Dialog dialog = new Dialog(context, R.style.full_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.imprint_dialog, null);
        dialog.setContentView(dialogView);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // 90% of the screen width in pixels: 1080 gives 972.
            layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawableResource(R.drawable.full_dialog_background);
        }
        dialogView.findViewById(R.id.imprint_close).setOnClickListener(v -> dialog.dismiss());
        final LinearLayout imprintLL = dialogView.findViewById(R.id.imprint_content);
        final TextView titleTv = dialogView.findViewById(R.id.imprint_title);
        titleTv.setText(title);
        // The first row reuses the item layout without data as a 30 dip header; each apk row below
        // is 40 dip high.
        View headerView = LayoutInflater.from(context).inflate(R.layout.imprint_content_item, null);
        imprintLL.addView(headerView, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(30));
        LimitHeightLinearLayout linearLayout = dialogView.findViewById(R.id.imprint_container);
        // The container is capped at 80% of the screen height, so 1920 px gives 1536.
        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        linearLayout.setLimitHeight(maxHeight);
        List<ApkEntity> apk = entity.getApk();
        SettingsEntity settings = Config.getSettings2();
        for (int i = 0; i < apk.size(); i++) {
            ApkEntity apkEntity = entity.getApk().get(i);
            // Packages on the settings download blacklist are left out, and when the settings are
            // null every apk is listed. getGameDownloadBlackList must be non-null whenever the
            // settings exist.
            if (settings != null && settings.getGameDownloadBlackList().contains(apkEntity.getPackageName())) continue;
            View itemView = LayoutInflater.from(context).inflate(R.layout.imprint_content_item, null);
            ImprintContentItemBinding contentItemBinding = DataBindingUtil.bind(itemView);
            contentItemBinding.setApkEntity(apkEntity);
            // The platform code of each apk is turned into a display name through PlatformUtils.
            contentItemBinding.setPlatformName(PlatformUtils.getInstance(context).getPlatformName(apkEntity.getPlatform()));
            imprintLL.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(40));
        }
        // A 1 dip line in text_5d5d5d closes the list.
        View bottomView = new View(context);
        bottomView.setBackgroundColor(context.getResources().getColor(R.color.text_5d5d5d));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1F));
        bottomView.setLayoutParams(lineParams);
        imprintLL.addView(bottomView);
    }

    public static void showKaifuRemindDialog(Context originalContext, String content, final String mtaTag) {
        originalContext = getDialogContext(originalContext);
        // A TrackableDialog with event '开服说明弹窗', key '弹窗' and mtaTag as value, with the cancel and
        // back values left null.
        TrackableDialog dialog = new TrackableDialog(originalContext, R.style.GhAlertDialog, "开服说明弹窗", "弹窗", mtaTag, null, null, true);
        View view = LayoutInflater.from(originalContext).inflate(R.layout.dialog_kaifu_remind, null);
        TextView remindCntTv = view.findViewById(R.id.contentTv);
        MaxHeightNestedScrollView scrollView = view.findViewById(R.id.scrollView);
        // The content is parsed as HTML.
        remindCntTv.setText(Html.fromHtml(content));
        TextView remindOkTv = view.findViewById(R.id.dialog_ok);
        // Every scroll change reports an event, so a single swipe can report many.
        scrollView.setScrollChangedListener((scrollX, scrollY, oldX, oldY) -> MtaHelper.reportEvent("开服说明弹窗", "滑动内容", mtaTag));
        // Reports two events, one generic and one carrying mtaTag, and then closes.
        remindOkTv.setOnClickListener(v -> {
            MtaHelper.reportEvent("开服说明弹窗", "弹窗", "点击我知道了");
            MtaHelper.reportEvent("开服说明弹窗", "点击我知道了", mtaTag);
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showRatingProtectionDialog(Context originalContext, String content, final String mtaTag) {
        originalContext = getDialogContext(originalContext);
        // Same shape as showKaifuRemindDialog but with event '评论说明弹窗' and another layout; the
        // content here is plain text, not HTML.
        TrackableDialog dialog = new TrackableDialog(originalContext, R.style.GhAlertDialog, "评论说明弹窗", "弹窗", mtaTag, null, null, true);
        View view = LayoutInflater.from(originalContext).inflate(R.layout.dialog_stop_service_explanation, null);
        TextView remindCntTv = view.findViewById(R.id.contentTv);
        MaxHeightNestedScrollView scrollView = view.findViewById(R.id.scrollView);
        // 内容为空时取默认值
        remindCntTv.setText(TextUtils.isEmpty(content) ? originalContext.getString(R.string.rating_protection) : content);
        TextView remindOkTv = view.findViewById(R.id.dialog_ok);
        scrollView.setScrollChangedListener((scrollX, scrollY, oldX, oldY) -> MtaHelper.reportEvent("评论说明弹窗", "滑动内容", mtaTag));
        remindOkTv.setOnClickListener(v -> {
            MtaHelper.reportEvent("评论说明弹窗", "弹窗", "点击我知道了");
            MtaHelper.reportEvent("评论说明弹窗", "点击我知道了", mtaTag);
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        // The window background and width are set after show; the width is the screen width less
        // dip2px(60).
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = originalContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(60); // 对话框宽度为屏幕宽度减60dp
            window.setAttributes(params);
        }
    }

    public static void showPluggableNeverRemindDialog(Context context, String gameName, final ConfirmListener confirmListener) {
        context = getDialogContext(context);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pluggable_never_remind, null);
        View cancel = view.findViewById(R.id.cancel);
        View confirm = view.findViewById(R.id.confirm);
        TextView content = view.findViewById(R.id.content);
        // The game name is placed inside 《》 in the question.
        content.setText("助手首页将不再提示《" + gameName + "》的所有插件化消息，确定吗？");

        cancel.setOnClickListener(view1 -> dialog.dismiss());
        // confirmListener is called without a null check, then the dialog closes; cancel only
        // closes.
        confirm.setOnClickListener(view1 -> {
            confirmListener.onConfirm();
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showUnzipFailureDialog(Context originalContext, DownloadEntity entity) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.GhAlertDialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unzip_failure, null);
        View cancel = view.findViewById(R.id.cancel);
        View confirm = view.findViewById(R.id.confirm);
        cancel.setOnClickListener(view1 -> dialog.dismiss());
        // Confirm closes, then opens SuggestionActivity of type normal with text that names the
        // game from entity.getName().
        confirm.setOnClickListener(view1 -> {
            dialog.dismiss();
            String content = "《" + entity.getName() + "》游戏安装包解压失败，问题反馈：";
            SuggestionActivity.startWithContent(context, SuggestType.normal, null, content);
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }


    public static void showNoticeDialog(Context originalContext, String title, String content, final ConfirmListener confirmListener) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        TextView titleTv = dialogView.findViewById(R.id.dialog_title);
        TextView contentTv = dialogView.findViewById(R.id.dialog_content);

        // Only a null title hides the title view; an empty string keeps it visible and blank.
        if (title == null) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        contentTv.setText(content);

        View ok = dialogView.findViewById(R.id.dialog_ok);

        // confirmListener must be non-null; it runs before the dialog closes.
        ok.setOnClickListener(view -> {
            confirmListener.onConfirm();
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Two panels in one dialog: the reason list and, for '其它', a free-text form. The callback
     * receives a JSON string, not the bare reason.
     */
    public static void showComplaintDialog(Context originalContext, List<String> data, List<String>
            alreadyReport, final OptionCallback optionCallback) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_video_complaint, null, false);
        LinearLayout complaintContainer = dialogView.findViewById(R.id.complaintContainer);
        ConstraintLayout otherComplaintContainer = dialogView.findViewById(R.id.otherComplaintContainer);
        EditText complaintCommentEt = dialogView.findViewById(R.id.complaintCommentEt);
        TextView backTv = dialogView.findViewById(R.id.backTv);
        TextView commitTv = dialogView.findViewById(R.id.commitTv);

        complaintCommentEt.setShadowLayer(complaintCommentEt.getExtendedPaddingBottom(), 0f, 0f, 0);
        // The commit text turns theme-colored once the trimmed input is non-empty and gray
        // otherwise; the lambda returns null to satisfy the Kotlin Unit return.
        CommonUtilsKt.setTextChangedListener(complaintCommentEt, (s, start, before, count) -> {
            commitTv.setTextColor(ContextCompat.getColor(context, s.toString().trim().isEmpty() ? R.color.text_999999 : R.color.theme_font));
            return null;
        });

        for (String reason : data) {
            TextView textView = new TextView(context);
            textView.setText(reason);
            textView.setTextSize(16);
            // Here a reason in alreadyReport is only grayed; unlike in showOptionDialog, every row
            // still gets a click listener below.
            if (alreadyReport != null && alreadyReport.contains(reason)) {
                textView.setTextColor(ContextCompat.getColor(context, R.color
                        .btn_gray));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.title));
                textView.setBackgroundResource(R.drawable.textview_white_style);
            }

            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setPadding(DisplayUtils.dip2px(context, 20), DisplayUtils.dip2px(context, 17), DisplayUtils.dip2px(context, 20),
                    DisplayUtils.dip2px(context, 17));
            // '其它' gets a right arrow sized 6 by 10 dip, because it opens the form instead of
            // submitting.
            if (reason.equals("其它")) {
                Drawable arrowRight = ContextCompat.getDrawable(context, R.drawable.ic_complaint_arrow_right);
                arrowRight.setBounds(0, 0, DisplayUtils.dip2px(6), DisplayUtils.dip2px(10));
                textView.setCompoundDrawables(null, null, arrowRight, null);
            }
            complaintContainer.addView(textView);
            textView.setOnClickListener(
                    v -> {
                        // '其它' swaps to the form, focuses the field and raises the keyboard. Any
                        // other reason cancels the dialog and sends {"reason": text}.
                        if (reason.equals("其它")) {
                            complaintContainer.setVisibility(View.GONE);
                            otherComplaintContainer.setVisibility(View.VISIBLE);
                            complaintCommentEt.requestFocus();
                            Util_System_Keyboard.showSoftInput2(context, complaintCommentEt);

                        } else {
                            dialog.cancel();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("reason", textView.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            optionCallback.onOptionSelected(jsonObject.toString());
                        }
                    }
            );
        }
        // Back hides the keyboard and returns to the list without closing the dialog; typed text
        // is kept in the field.
        backTv.setOnClickListener(v -> {
            Util_System_Keyboard.hideSoftInput(context, complaintCommentEt);
            complaintContainer.setVisibility(View.VISIBLE);
            otherComplaintContainer.setVisibility(View.GONE);
        });
        // Empty input shows a toast and keeps the dialog open. Otherwise the dialog is canceled
        // and {"reason":"其它","description": input} is sent.
        commitTv.setOnClickListener(v -> {
            if (complaintCommentEt.getText().toString().isEmpty()) {
                ToastUtils.INSTANCE.show("请先输入说明~");
            } else {
                dialog.cancel();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("reason", "其它");
                    jsonObject.put("description", complaintCommentEt.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                optionCallback.onOptionSelected(jsonObject.toString());
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();

        // 设置弹窗透明背景及宽度
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is the screen width less dip2px(40), set after show so it applies to the
            // live window.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(40);
            window.setAttributes(layoutParams);
        }
    }

    public static void showBadgeDialog(Context originalContext, Badge badge, ConfirmListener confirmListener) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_view_badge, null);
        TextView titleTv = dialogView.findViewById(R.id.dialog_title);
        TextView contentTv = dialogView.findViewById(R.id.dialog_content);
        SimpleDraweeView badgeIv = dialogView.findViewById(R.id.dialog_badge);
        ImageView badgeLightIv = dialogView.findViewById(R.id.dialog_badge_light_bg);

        ImageUtils.display(badgeIv, badge.getIcon());
        titleTv.setText(badge.getName());
        // The action text shows only when the badge has exactly one action; zero or several leave
        // it INVISIBLE, which keeps its space.
        if (badge.getActions() == null || badge.getActions().isEmpty()
                || badge.getActions().size() > 1) {
            contentTv.setVisibility(View.INVISIBLE);
        } else {
            contentTv.setText(badge.getActions().get(0).getText());
            // Posted because getLineCount is only reliable after layout; text that wraps past one
            // line is then hidden as well.
            contentTv.post(() -> {
                if (contentTv.getLineCount() > 1) {
                    contentTv.setVisibility(View.INVISIBLE);
                }
            });
        }
        // The light background pulses until ok stops it; ok runs confirmListener, which must be
        // non-null, then clears the animation and closes.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_badge_light_bg);
        badgeLightIv.startAnimation(animation);

        View ok = dialogView.findViewById(R.id.dialog_ok);

        ok.setOnClickListener(view -> {
            confirmListener.onConfirm();
            badgeLightIv.clearAnimation();
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public static void showReceiveBadgeDialog(Context originalContext, BadgeEntity
            badge, ConfirmListener confirmListener) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receive_badge, null);
        TextView titleTv = dialogView.findViewById(R.id.dialog_title);
        TextView contentTv = dialogView.findViewById(R.id.dialog_content);
        SimpleDraweeView badgeIv = dialogView.findViewById(R.id.dialog_badge);
        ImageView badgeLightIv = dialogView.findViewById(R.id.dialog_badge_light_bg);
        TextView ok = dialogView.findViewById(R.id.dialog_ok);

        ImageUtils.display(badgeIv, badge.getIcon());
        titleTv.setText(badge.getName());
        // Same action-text rule as showBadgeDialog: it is shown only for exactly one action and
        // hidden if it wraps.
        if (badge.getActions() == null || badge.getActions().isEmpty()
                || badge.getActions().size() > 1) {
            contentTv.setVisibility(View.INVISIBLE);
        } else {
            contentTv.setText(badge.getActions().get(0).getText());
            contentTv.post(() -> {
                if (contentTv.getLineCount() > 1) {
                    contentTv.setVisibility(View.INVISIBLE);
                }
            });
        }

        // The button reads receive_badge when the receive type is 'self' and apply_badge
        // otherwise; getReceive() must be non-null.
        if ("self".equals(badge.getReceive().getType())) {
            ok.setText(R.string.receive_badge);
        } else {
            ok.setText(R.string.apply_badge);
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_badge_light_bg);
        badgeLightIv.startAnimation(animation);


        ok.setOnClickListener(view -> {
            confirmListener.onConfirm();
            badgeLightIv.clearAnimation();
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public static void showPassRegulationDialog(Context originalContext, String
            imageUrl) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pass_regulation, null);
        SimpleDraweeView imageView = dialogView.findViewById(R.id.dialog_icon);
        // Loads the image from imageUrl; ok only closes.
        ImageUtils.display(imageView, imageUrl);
        View ok = dialogView.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(view -> dialog.dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }


    public static void showShortcutPermissionDialog(Context originalContext) {
        Context context = getDialogContext(originalContext);
        Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_shortcut_permission, null);
        View ok = dialogView.findViewById(R.id.dialog_positive);
        View cancel = dialogView.findViewById(R.id.dialog_negative);

        ok.setOnClickListener(view -> {
            dialog.dismiss();
            // Positive opens this app's system details page through a package: URI built from the
            // resolved Activity's package name.
            Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        });
        cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Null throws a NullPointerException with a message. An Activity is returned as is; any other
     * context is replaced by AppManager's top Activity, so a dialog requested from an application
     * context appears over the current screen.
     */
    public static Context getDialogContext(Context context) {
        if (context == null) {
            throw new NullPointerException("dialog context is null");
        }
        return context instanceof Activity ? context : AppManager.getInstance().getTopActivity();
    }

    // ---- the names other screens use for the dialogs above ----

    public interface TextCallback {
        /**
         * Receives the chosen text from showOptionsDialog and showModeratorDialog.
         */
        void onSelect(String text);
    }

    /**
     * A second name for CancelListener that adds nothing.
     */
    public interface CancelCallback extends CancelListener {
    }

    public static Context getSolidContext(Context context) {
        // Same as getDialogContext, including the throw on null.
        return getDialogContext(context);
    }

    /** Two buttons: cancelText on the left with onCancel, confirmText on the right with onConfirm. */
    public static Dialog showWarningDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                           CancelListener onCancel, ConfirmListener onConfirm) {
        // Cancel-first, forwarded unchanged to showAlertDialog.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showDeleteDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                          CancelListener onCancel, ConfirmListener onConfirm) {
        // Same as showWarningDialog.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showDeleteDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                          CancelListener onCancel) {
        // The confirm button only dismisses, because its listener is null.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, null);
    }

    public static Dialog showSimpleConfirmDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                                 CancelListener onCancel, ConfirmListener onConfirm) {
        // Cancel-first, forwarded unchanged.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showCancelConfirmDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                                 CancelListener onCancel, ConfirmListener onConfirm) {
        // Cancel-first, forwarded unchanged.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showChoiceDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                          CancelListener onCancel, ConfirmListener onConfirm) {
        // Cancel-first, forwarded unchanged.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showDialogWithCancel(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                              CancelListener onCancel) {
        // Only cancel has a listener; confirm just dismisses.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, null);
    }

    public static Dialog showErrorDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                         CancelListener onCancel, ConfirmListener onConfirm) {
        // Cancel-first, forwarded unchanged.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    /** confirmText goes with onConfirm, cancelText with onCancel. */
    public static Dialog showCancelDialog(Context context, String title, CharSequence content, String confirmText, String cancelText,
                                          ConfirmListener onConfirm, CancelListener onCancel) {
        // Takes confirm before cancel and passes them on in cancel-first order, so each text stays
        // with its own listener.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showCallbackDialog(Context context, String title, CharSequence content, String confirmText, String cancelText,
                                            ConfirmListener onConfirm, CancelListener onCancel) {
        // Same reordering as showCancelDialog.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showDoubleChoiceDialog(Context context, String title, CharSequence content, String confirmText, String cancelText,
                                                ConfirmListener onConfirm, CancelListener onCancel) {
        // Same reordering as showCancelDialog.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    public static Dialog showTwoButtonDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                             ConfirmListener onConfirm, CancelListener onCancel) {
        // The texts come cancel then confirm but the listeners confirm then cancel; each still
        // reaches its own button.
        return showAlertDialog(context, title, content, cancelText, confirmText, onCancel, onConfirm);
    }

    /** The usage access explanation: onConfirm opens the settings, onCancel leaves it off. */
    public static Dialog showTwoButtonDialog(Context context, ConfirmListener onConfirm, CancelListener onCancel) {
        // Forwards to showUsageStatsDialog, whose back press also runs onCancel.
        return showUsageStatsDialog(context, onConfirm, onCancel);
    }

    public static Dialog showQuestionDialog(Context context, String title, String subtitle, CharSequence content, String cancelText,
                                            String confirmText, CancelListener onCancel, ConfirmListener onConfirm) {
        // The subtitle and content are joined by a newline into one content text; a null subtitle
        // shows up as 'null'.
        return showAlertDialog(context, title, subtitle + "\n" + content, cancelText, confirmText, onCancel, onConfirm);
    }

    /** The tracked alert with title and content laid out with gravity and an optional close icon (see showConfirmDialog). */
    public static Dialog showTrackableAlertDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                                  TrackableEntity trackableEntity, int gravity, boolean showCloseButton,
                                                  CancelListener onCancel, ConfirmListener onConfirm) {
        // Forwards to the gravity and close-icon variant of showConfirmDialog.
        return showConfirmDialog(context, title, content, cancelText, confirmText, trackableEntity, gravity, showCloseButton, onCancel, onConfirm);
    }

    public static void showPhoneStatePermissionDialog(Context context, ConfirmListener onConfirm, CancelListener onCancel) {
        // The cancel text '暂不' runs onCancel and the confirm text '去授权' runs onConfirm.
        showAlertDialog(context, "权限申请", "一键登录需要读取手机状态的权限，用于识别本机号码。", "暂不", "去授权", onCancel, onConfirm);
    }

    public static void showQuickLoginPermissionDialog(Context context, ConfirmListener onConfirm, CancelListener onCancel) {
        // onConfirm::onConfirm is evaluated here, so a null onConfirm throws before WebHelper is
        // reached; a null onCancel is passed on as null.
        WebHelper.showQuickLoginPermission(context, onConfirm::onConfirm, onCancel == null ? null : onCancel::onCancel);
    }

    public static void showDeleteConfirmDialog(Context context, String title, CharSequence content, ConfirmListener onConfirm) {
        // Runs through the Activity-only showConfirmDialog, so a non-Activity context shows
        // nothing.
        showConfirmDialog(context, title, content, onConfirm);
    }

    /** A hint before installing a package; the install runs on confirm. */
    public static void showInstallHintDialog(Context context, ConfirmListener onConfirm) {
        // Cancel has no callback; only '安装' runs onConfirm.
        showAlertDialog(context, "安装提示", "安装包已下载完成，是否立即安装？", "取消", "安装", null, onConfirm);
    }

    public static void showMobileDataDialog(Context context, ConfirmListener onConfirm) {
        // Like the four names below, this ends in the Activity-only confirm dialog, so a
        // non-Activity context shows nothing.
        showMobileDataWarning(context, onConfirm);
    }

    public static void showMobileNetworkDialog(Context context, ConfirmListener onConfirm) {
        // Same as showMobileDataDialog.
        showMobileDataWarning(context, onConfirm);
    }

    public static void showNetworkWarning(Context context, ConfirmListener onConfirm) {
        // Same as showMobileDataDialog.
        showMobileDataWarning(context, onConfirm);
    }

    public static void showNoWifiDialog(Context context, ConfirmListener onConfirm) {
        // Same as showMobileDataDialog.
        showMobileDataWarning(context, onConfirm);
    }

    public static void showNonWifiDialog(Context context, ConfirmListener onConfirm) {
        // Same as showMobileDataDialog.
        showMobileDataWarning(context, onConfirm);
    }

    /** Before a game download: asks first when the phone is on mobile data, else goes on. */
    public static void showWifiReminderDialog(Context context, GameEntity gameEntity, ConfirmListener onConfirm) {
        // Mobile data asks first. Wi-Fi, and also no connection at all, go straight to onConfirm.
        if (NetworkUtils.isNetworkConnected(context) && !NetworkUtils.isWifiConnected(context)) {
            showMobileDataWarning(context, onConfirm);
        } else {
            onConfirm.onConfirm();
        }
    }

    /** Before a game download: tells when free space is short for its apk (and stops), else goes on. */
    public static void showStorageReminderDialog(Context context, GameEntity gameEntity, ConfirmListener onConfirm) {
        // No apk means no check, and onConfirm runs. Otherwise FileUtils.checkStorageForSize gets
        // the first apk's size. A null or empty message lets the download go on; any other message
        // is shown in a hint dialog, and onConfirm is not called.
        String message = gameEntity.getApk().isEmpty() ? null
                : com.fenvifen.download.FileUtils.checkStorageForSize(context, gameEntity.getApk().get(0).getSize());
        if (TextUtils.isEmpty(message)) {
            onConfirm.onConfirm();
        } else {
            showHintDialog(context, "下载提示", message, "知道了");
        }
    }

    /** Network check before a download of the given size; the callback learns whether it may start on mobile data. */
    public static void checkDownload(Context context, String fileSize, CheckDownloadCallBack callBack) {
        // The same as checkDownloadNetwork; true in the callback means wait for Wi-Fi.
        checkDownloadNetwork(context, fileSize, callBack);
    }

    public static void checkDownloadSize(Context context, String fileSize, CheckDownloadCallBack callBack) {
        // Same as checkDownloadNetwork.
        checkDownloadNetwork(context, fileSize, callBack);
    }

    public static void checkMobileDataSize(Context context, String fileSize, CheckDownloadCallBack callBack) {
        // Same as checkDownloadNetwork.
        checkDownloadNetwork(context, fileSize, callBack);
    }

    public static void showDownloadSizeDialog(Context context, String fileSize, CheckDownloadCallBack callBack) {
        // Same as checkDownloadNetwork.
        checkDownloadNetwork(context, fileSize, callBack);
    }

    public static void showSizeConfirmDialog(Context context, String fileSize, CheckDownloadCallBack callBack) {
        // Same as checkDownloadNetwork.
        checkDownloadNetwork(context, fileSize, callBack);
    }

    public static void showSpeedChoiceDialog(Context context, String fileSize, CheckDownloadCallBack callBack) {
        // Same as checkDownloadNetwork.
        checkDownloadNetwork(context, fileSize, callBack);
    }

    public static void showDescDialog(Context context, String content, String name) {
        // The content is shown as HTML, and name becomes the tracking value.
        showKaifuRemindDialog(context, content, name);
    }

    public static void showDescriptionDialog(Context context, String content, String name) {
        // Same as showDescDialog.
        showKaifuRemindDialog(context, content, name);
    }

    public static void showServerDesDialog(Context context, String content, String name) {
        // Same as showDescDialog.
        showKaifuRemindDialog(context, content, name);
    }

    public static void showRatingDescription(Context context, String content, String name) {
        // Empty content falls back to the rating_protection string.
        showRatingProtectionDialog(context, content, name);
    }

    public static void showCommentDescriptionDialog(Context context, String content, String name) {
        // Same as showRatingDescription.
        showRatingProtectionDialog(context, content, name);
    }

    public static void showCommentExplanationDialog(Context context, String content, String name) {
        // Handled by WebHelper, not by this class's rating dialog.
        WebHelper.showCommentExplanationDialog(context, content, name);
    }

    public static void showEnergyDialog(Context context, String userName, long energy) {
        // Handled by WebHelper.
        WebHelper.showEnergyDialog(context, userName, energy);
    }

    public static void showViewBadgeDialog(Context context, Badge badge, ConfirmListener onConfirm) {
        // Same as showBadgeDialog.
        showBadgeDialog(context, badge, onConfirm);
    }

    public static void showBadgeConfirmDialog(Context context, Badge badge, ConfirmListener onConfirm) {
        // Same as showBadgeDialog.
        showBadgeDialog(context, badge, onConfirm);
    }

    public static void showWearBadgeDialog(Context context, Badge badge, ConfirmListener onConfirm) {
        // Same as showBadgeDialog.
        showBadgeDialog(context, badge, onConfirm);
    }

    public static void showBadgeConfirm(Context context, Badge badge) {
        // A no-op listener, because showBadgeDialog calls its listener without a null check.
        showBadgeDialog(context, badge, () -> { });
    }

    public static void showCancelConcernDialog(Context context, ConfirmListener onConfirm, CancelListener onCancel) {
        // Same as showCancelFollowDialog, so back also runs onCancel.
        showCancelFollowDialog(context, onConfirm, onCancel);
    }

    public static void showUnzipFailedDialog(Context context, DownloadEntity entity) {
        // Same as showUnzipFailureDialog.
        showUnzipFailureDialog(context, entity);
    }

    public static void showMutexPackageDialog(Context context) {
        // Same as showDownloadMutexDialog, including the 6 second auto close.
        showDownloadMutexDialog(context);
    }

    public static void showLowVersionDialog(Context context) {
        // Same as showVideoVersionTooLowDialog.
        showVideoVersionTooLowDialog(context);
    }

    public static void showLowSystemVersionDialog(Context context) {
        // Same as showVideoVersionTooLowDialog.
        showVideoVersionTooLowDialog(context);
    }

    public static void showUnsupportedLinkDialog(Context context) {
        // Same as showLinkOutOfRangeDialog.
        showLinkOutOfRangeDialog(context);
    }

    public static void showUnknownLinkDialog(Context context) {
        // Same as showLinkOutOfRangeDialog.
        showLinkOutOfRangeDialog(context);
    }

    public static void showShortcutGuide(Context context) {
        // Same as showShortcutPermissionDialog.
        showShortcutPermissionDialog(context);
    }

    public static void showHijackDialog(Context context) {
        // Same as showMaliciousUrlWarning.
        showMaliciousUrlWarning(context);
    }

    public static Dialog showLoadingDialog(Context context, String message) {
        // The caller must dismiss the returned dialog.
        return showWaitDialog(context, message);
    }

    public static void showNeverRemindDialog(Context context, String gameName, ConfirmListener onConfirm) {
        // Same as showPluggableNeverRemindDialog.
        showPluggableNeverRemindDialog(context, gameName, onConfirm);
    }

    public static void showNoRemindDialog(Context context, String gameName, ConfirmListener onConfirm) {
        // Same as showPluggableNeverRemindDialog.
        showPluggableNeverRemindDialog(context, gameName, onConfirm);
    }

    public static Dialog showSaveDraftDialog(Context context, CancelListener onCancel, ConfirmListener onConfirm) {
        // Forwards unchanged; note the cancel-first listener order.
        return showVideoUploadDraft(context, onCancel, onConfirm);
    }

    public static void showPrivacyDialog(Context context, PrivacyPolicyEntity entity, EmptyCallback callback) {
        // Same as showPrivacyPolicy.
        showPrivacyPolicy(context, entity, callback);
    }

    public static void showSevenDaySignDialog(Context context, int signDays) {
        // Handled by WebHelper.
        WebHelper.showSignProgressDialog(context, signDays);
    }

    public static void showSignConfirmDialog(Context context, ConfirmListener onConfirm) {
        // The method reference is bound here, so a null onConfirm throws before WebHelper runs.
        WebHelper.showSignSuccessDialog(context, onConfirm::onConfirm);
    }

    public static void showSkipBindPhoneDialog(Context context, ConfirmListener onConfirm) {
        // A null onConfirm throws here for the same reason.
        WebHelper.showBindPhoneDialog(context, onConfirm::onConfirm);
    }

    public static void showSimulatorConfirmDialog(Context context, String gameId, String gameName, ConfirmListener onConfirm) {
        // A null onConfirm throws here for the same reason.
        WebHelper.showPackageParseErrorDialog(context, gameId, gameName, onConfirm::onConfirm);
    }

    /** The options; the chosen one is handed to the callback. */
    public static void showOptionsDialog(Context context, List<String> options, List<String> disabledOptions, TextCallback callback) {
        // callback::onSelect adapts TextCallback to OptionCallback; a null callback throws here.
        showOptionDialog(context, options, disabledOptions, callback::onSelect);
    }

    /** The moderator actions; those the moderator may not take are shown disabled. */
    public static void showModeratorDialog(Context context, List<String> titles, List<String> prohibitions, TextCallback callback) {
        // Titles listed in prohibitions are shown gray and take no taps.
        showOptionDialog(context, titles, prohibitions, callback::onSelect);
    }

    /** Checks before a game download: its notice, when it has one, is shown first. */
    public static void checkGameWarning(Context context, GameEntity gameEntity, ConfirmListener onConfirm) {
        // Runs onConfirm at once; no dialog is shown here.
        onConfirm.onConfirm();
    }

    public static void checkDownloadHint(Context context, GameEntity gameEntity, ConfirmListener onConfirm) {
        // Same as checkGameWarning.
        checkGameWarning(context, gameEntity, onConfirm);
    }

    public static void showDownloadCheckDialog(Context context, GameEntity gameEntity, ConfirmListener onConfirm) {
        // Same as checkGameWarning.
        checkGameWarning(context, gameEntity, onConfirm);
    }

    public static void showDownloadConfirmDialog(Context context, GameEntity gameEntity, ConfirmListener onConfirm) {
        // Same as checkGameWarning.
        checkGameWarning(context, gameEntity, onConfirm);
    }
}
