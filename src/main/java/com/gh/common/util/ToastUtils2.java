/*
 * Turns server error bodies into user feedback. showError and showErrorCustomized parse the JSON
 * into an ErrorEntity with Gson. When its toast text is present they show it; otherwise they pass
 * the numeric code to handleErrorCode. That method maps each known code to a fixed toast, a ban
 * dialog or a confirm dialog. Ban dialogs carry a confirm listener that opens the matching rules
 * page. handleLoginError does its own parse of a Retrofit HttpException body with a login-specific
 * fallback. The remaining public methods are other names that forward to these entry points or to
 * ToastUtils.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.common.settings.SettingsManager;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenvifen.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Toast util class 2
 * <p>
 * Toast 工具类2
 * <p>
 */
public final class ToastUtils2 {

    /**
     * The static entry points reach the private instance methods handleErrorCode and the two ban
     * notices through this single object.
     */
    public static final ToastUtils2 INSTANCE = new ToastUtils2();

    private ToastUtils2() {

    }

    /**
     * Order of choice: a null or unparseable body shows the generic post failure hint; a non-empty
     * toast field shows that text; otherwise the code decides. ignoreNull matters only for code
     * 403020.
     */
    public static void showError(Context context, String string, boolean ignoreNull) {
        // The anonymous TypeToken subclass supplies the ErrorEntity Type that Gson needs.
        Type type = new TypeToken<ErrorEntity>() {
        }.getType();

        ErrorEntity errorEntity = null;

        try {
            // A null string skips parsing, and malformed JSON is caught here; both leave
            // errorEntity null.
            if (string != null) {
                errorEntity = GsonUtils.getGson().fromJson(string, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (errorEntity == null) {
            Utils.showToast(context, R.string.post_failure_hint);
            return;
        }

        // Checked as a CharSequence so that both null and zero-length count as no server text.
        CharSequence toast = errorEntity.getToast();
        if (toast == null || toast.length() == 0) {
            INSTANCE.handleErrorCode(context, ignoreNull, errorEntity);
        } else {
            Utils.showToast(context, errorEntity.getToast());
        }
    }

    /**
     * Bit 4 of mask marks ignoreNull as not supplied and forces it to false; other bits and extras
     * are ignored. For example, mask 4 with ignoreNull true still calls showError with false.
     */
    public static /* synthetic */ void showError$default(Context context, String string, boolean ignoreNull, int mask, Object extras) {
        if ((mask & 4) != 0) {
            ignoreNull = false;
        }
        showError(context, string, ignoreNull);
    }

    private final void handleErrorCode(Context context, boolean ignoreNull, ErrorEntity errorEntity) {
        // A missing code becomes 0, which matches no branch and ends in the generic failure hint.
        Integer codeValue = errorEntity.getCode();
        int code = codeValue != null ? codeValue : 0;

        /**
         * -----------------------------------错误码-------------------------------------------------------
         */
        if (code == 403050
                || code == 403051
                || code == 403055
                || code == 403048
                || code == 403053
                || code == 403049
                || code == 403046
                || code == 403045
                || code == 403054
                || code == 403069
                || code == 403071
                || code == 403047
                || code == 403112
                || code == 403113
                || code == 403114) {

            // Each of these fifteen codes shows the answer-ban dialog instead of a toast.
            showAnswerBanNotice(context, errorEntity);

        } else if (code == 403057 || code == 403068) {

            // 403057 and 403068 show the community-ban dialog, which also shows the support number
            // from settings.
            showCommunityBanNotice(context, errorEntity);

        } else if (code == 403001) {

            // From here on each code maps to one fixed text or string resource. The codes are
            // distinct, so the order of the branches does not change the result.
            Utils.showToast(context, "标签名称太长了");

        } else if (code == 403002) {

            Utils.showToast(context, "已经被邀请了");

        } else if (code == 403003) {

            Utils.showToast(context, "每天最多可以邀请10次");

        } else if (code == 403004) {

            Utils.showToast(context, "客户端提供的ID无效（空/无效ID）");

        } else if (code == 403005) {

            Utils.showToast(context, "已经回答过了（限制频率）");

        } else if (code == 403006) {

            Utils.showToast(context, "图片数量达到限制点");

        } else if (code == 403007) {

            Utils.showToast(context, "不合法的用户");

        } else if (code == 403008) {

            Utils.showToast(context, "已投票");

        } else if (code == 403009) {

            Utils.showToast(context, "已经收藏过了");

        } else if (code == 403010) {

            Utils.showToast(context, "无效的标签栏");

        } else if (code == 403011) {

            Utils.showToast(context, "标题内容过长");

        } else if (code == 403012) {

            Utils.showToast(context, "描述内容过长");

        } else if (code == 403013) {

            Utils.showToast(context, "无效的标签");

        } else if (code == 403014) {

            Utils.showToast(context, "标签数量太多了");

        } else if (code == 403015) {

            Utils.showToast(context, "已经关注过了");

        } else if (code == 404001) {

            Utils.showToast(context, "请求的资源不存在");

        } else if (code == 403016) {

            Utils.showToast(context, "标签内容可能包含敏感信息，请修改后再提交");

        } else if (code == 403018) {

            Utils.showToast(context, R.string.comment_failed_unable);

        } else if (code == 403070) {

            Utils.showToast(context, "请勿重复提交~");

        } else if (code == 403073) {

            Utils.showToast(context, "标题违规，请重新编辑");

        } else if (code == 403074) {

            String nickName;
            // The nickname of the already bound account comes from the data block when it is
            // present.
            ErrorEntity.Data data = errorEntity.getData();
            if (data != null) {
                nickName = data.getNickname();
            } else {
                nickName = null;
            }
            Utils.showToast(context, "该微信号（" + nickName + "）已绑定");

        } else if (code == 403078) {

            Utils.showToast(context, "已点赞");

        } else if (code == 403072) {

            Utils.showToast(context, R.string.comment_failed_userblocked);

        } else if (code == 403082) {

            Utils.showToast(context, "作者已关闭评论");

        } else if (code == 403022) {

            Utils.showToast(context, "不能回复自己");

        } else if (code == 403056) {

            Utils.showToast(context, "发布失败，字数已达上限");

        } else if (code == 403111) {

            Utils.showToast(context, "提交失败，评论违规");

        } else if (code == 403020) {

            // true turns this rate-limit case into a one-button confirm dialog with no listeners;
            // false gives a toast. No other branch reads ignoreNull.
            if (ignoreNull) {
                DialogUtils.showConfirmDialog(
                        context,
                        "提醒",
                        "提问过于频繁，请先休息一下哦",
                        "知道了",
                        null,
                        (DialogUtils.ConfirmListener) null, (DialogUtils.CancelListener) null);
            } else {
                Utils.showToast(context, R.string.comment_failed_toofrequent);
            }

        } else if (code == 403021) {

            Utils.showToast(context, R.string.comment_failed_illegal);

        } else if (code == 403059) {

            Utils.showToast(context, "权限错误，请刷新后重试");

        } else if (code != 400802) {
            // 400802 不提示
            Utils.showToast(context, R.string.post_failure_hint);
        }
    }

    /**
     * Only alwaysBlock equal to TRUE drops the temporary marker; null data, null alwaysBlock or
     * FALSE all count as a temporary ban. The contact number is read from the settings' support
     * block.
     */
    private final void showCommunityBanNotice(Context context, ErrorEntity errorEntity) {
        String alwaysBlockNumStr;
        String alwaysBlockQQStr;
        ErrorEntity.Data data = null;

        if (errorEntity != null) {
            data = errorEntity.getData();
        }

        Boolean alwaysBlock;

        if (data != null) {
            alwaysBlock = data.getAlwaysBlock();
        } else {
            alwaysBlock = null;
        }


        // areEqual compares with Boolean.TRUE without unboxing, so a null alwaysBlock is handled.
        if (Intrinsics.areEqual(alwaysBlock, Boolean.TRUE)) {
            alwaysBlockNumStr = "";
            alwaysBlockQQStr = "，如有疑问，请联系客服（QQ：";
        } else {
            alwaysBlockNumStr = "（非永久）";
            alwaysBlockQQStr = "，如有疑问，请联系客服（QQ：";
        }

        // The number is reached through three nullable levels, settings, then support, then qq,
        // and stays null if any level is missing.
        SettingsEntity settingsEntity = SettingsManager.getSettings();
        String qq = null;
        if (settingsEntity != null) {
            SettingsEntity.Support support = settingsEntity.getSupport();
            if (support != null) {
                qq = support.getQq();
            }
        }

        // The same dialog context goes to the dialog and to its listener, so "去看看" starts the
        // rules page from the context the dialog runs in.
        Context dialogContext = DialogUtils.getDialogContext(context);
        DialogUtils.showConfirmDialog(dialogContext,
                "提示",
                "你因违反《星河应用评论规则》，已被禁言" + alwaysBlockNumStr + alwaysBlockQQStr + qq + "）",
                "去看看",
                "关闭",
                new CommunityBanConfirmListener(dialogContext), null);
    }

    /**
     * errorEntity is non-null here, because the only caller, handleErrorCode, has already read its
     * code. Only the permanence marker depends on alwaysBlock; the contact text is a literal.
     */
    private final void showAnswerBanNotice(Context context, ErrorEntity errorEntity) {
        ErrorEntity.Data data = errorEntity.getData();
        boolean isAlwaysBlock = Intrinsics.areEqual(data != null ? data.getAlwaysBlock() : null, Boolean.TRUE);

        String alwaysBlockNumStr = isAlwaysBlock ? "" : "（非永久）";
        String alwaysBlockQQStr = isAlwaysBlock ? "，如有疑问，请联系客服（QQ：123456789" : "，如有疑问，请联系客服（QQ：123456789";
        Context dialogContext = DialogUtils.getDialogContext(context);

        DialogUtils.showConfirmDialog(dialogContext,
                "提示",
                "你因违反《问答版块规则》，已被禁言" + alwaysBlockNumStr + alwaysBlockQQStr + "）",
                "去看看",
                "关闭",
                new AnswerBanConfirmListener(dialogContext), null);
    }

    /**
     * Parses first, then always calls customizedHandler with the code, so it must not be null. A
     * true return means the caller handled the error and nothing is shown; false falls through to
     * the same steps as showError.
     */
    public static final void showErrorCustomized(Context context, String string, boolean ignoreNull, Function1<? super Integer, Boolean> customizedHandler) {
        Type type = new TypeToken<ErrorEntity>() {
        }.getType();

        ErrorEntity errorEntity = null;
        try {
            if (string != null) {
                errorEntity = GsonUtils.getGson().fromJson(string, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Integer code = errorEntity != null ? errorEntity.getCode() : null;
        // A body without a code, or one that failed to parse, passes 0 to the handler.
        int intValue = ((Number) code != null ? code : Integer.valueOf(0)).intValue();

        if (customizedHandler.invoke(Integer.valueOf(intValue)).booleanValue()) {
            return;
        }

        if (errorEntity == null) {
            Utils.showToast(context, R.string.post_failure_hint);
            return;
        }

        CharSequence toast = errorEntity.getToast();
        if (toast == null || toast.length() == 0) {
            INSTANCE.handleErrorCode(context, ignoreNull, errorEntity);
        } else {
            Utils.showToast(context, errorEntity.getToast());
        }
    }

    /**
     * As with showError$default, bit 4 of mask forces ignoreNull to false before forwarding.
     */
    public static /* synthetic */ void showErrorCustomized$default(Context context, String string, boolean ignoreNull, Function1 customizedHandler, int mask, Object extras) {
        if ((mask & 4) != 0) {
            ignoreNull = false;
        }
        showErrorCustomized(context, string, ignoreNull, customizedHandler);
    }

    /**
     * 403099 wins over any toast field, then a non-empty server toast is shown, and the login
     * failure string covers every other case.
     */
    public static final void handleLoginError(Context context, HttpException httpException) {
        try {
            String string;
            ErrorEntity errorEntity;
            Type type = new TypeToken<ErrorEntity>() {
            }.getType();

            if (httpException != null && httpException.response() != null) {
                ResponseBody errorResponseBody = httpException.response().errorBody();
                if (errorResponseBody != null) {
                    // errorBody().string() reads the OkHttp body once and may throw IOException,
                    // which the outer catch turns into the login failure toast.
                    string = errorResponseBody.string();
                } else {
                    string = null;
                }
            } else {
                string = null;
            }

            if (string != null) {
                try {
                    errorEntity = GsonUtils.getGson().fromJson(string, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorEntity = null;
                }
            } else {
                errorEntity = null;
            }

            Integer code = errorEntity != null ? errorEntity.getCode() : null;
            // The null check comes first, so the comparison never unboxes a missing code.
            if (code != null && code == 403099) {
                Utils.showToast(context, "当前账号正在注销，禁止登录");
            } else if (errorEntity != null && errorEntity.getToast() != null && errorEntity.getToast().length() > 0) {
                Utils.showToast(context, errorEntity.getToast());
            } else {
                Utils.showToast(context, R.string.login_failure);
            }
            // 再次捕获异常
        } catch (Exception exception) {
            // Any failure outside the inner parse, such as reading the body, still ends in the
            // login failure toast.
            exception.printStackTrace();
            Utils.showToast(context, R.string.login_failure);
        }
    }

    // ---- the names other screens use for the error toasts above ----

    public static void show(Context context, String string, boolean ignoreNull, int mask, Object extras) {
        // The five-argument aliases all go through showError$default and keep its mask rule.
        showError$default(context, string, ignoreNull, mask, extras);
    }

    public static void showToast(Context context, String string, boolean ignoreNull, int mask, Object extras) {
        showError$default(context, string, ignoreNull, mask, extras);
    }

    /**
     * The two-argument aliases pass ignoreNull as false directly.
     */
    public static void showToast(Context context, String string) {
        showError(context, string, false);
    }

    public static void showErrorMessage(Context context, String string, boolean ignoreNull, int mask, Object extras) {
        showError$default(context, string, ignoreNull, mask, extras);
    }

    public static void showErrorMessage(Context context, String string) {
        showError(context, string, false);
    }

    public static void showErrorToast(Context context, String string, boolean ignoreNull, int mask, Object extras) {
        showError$default(context, string, ignoreNull, mask, extras);
    }

    public static void showErrorToast(Context context, String string, boolean ignoreNull) {
        showError(context, string, ignoreNull);
    }

    /**
     * Same contract as showErrorCustomized: a true return from the handler suppresses all
     * feedback.
     */
    public static void handleErrorResponse(Context context, String string, boolean ignoreNull, Function1<? super Integer, Boolean> customizedHandler) {
        showErrorCustomized(context, string, ignoreNull, customizedHandler);
    }

    /**
     * Plain-text toasts pass straight to ToastUtils with no JSON parsing.
     */
    public static void showShortToast(String message) {
        ToastUtils.showShortToast(message);
    }

    public static void showDefaultToast(String message) {
        ToastUtils.showDefaultToast(message);
    }

    /** The message in a dialog with one button. */
    public static void showErrorDialog(Context context, String message) {
        // Title and button text are fixed and only the message varies; every listener argument is
        // null, so no callback runs when the button is tapped.
        DialogHelper.instance.showCustomDialog(context, "提示", message, "我知道了", "", null, null, null, null, false, "", "");
    }
}
