/*
 * Builds and shows alert dialogs from one shared layout binding: title, content, optional hint,
 * optional close icon, and one or two buttons. Every public entry point ends in showCustomDialog,
 * either directly or through showDialogWithDefaults, which replaces arguments flagged in a bit
 * mask with defaults. The preset methods wrap caller callbacks in local Lambda classes and supply
 * fixed texts. Some also add a DialogConfig carrying a hint and a shared style callback that runs
 * after the standard setup. When tracking is on, the dialog is an EventDialog and both buttons
 * report their clicks.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.common.dialog.EventDialog;
import com.gh.gamecenter.AboutActivity;
import com.gh.gamecenter.databinding.DialogAlertDefaultBinding;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 显示提示对话框的工具类
 */
public final class DialogHelper {

    /**
     * Created in the static block; every static entry point routes through this one helper.
     */
    public final static DialogHelper instance;


    private DialogHelper() {
    }

    // 使用 SimpleCallback 作为回调的对话框入口
    public static final void showDialog(Context context, String title, CharSequence content, String positiveText, String negativeText,
                                        SimpleCallback positiveClickCallback, SimpleCallback negativeClickCallback, final boolean trackMtaEvent, String mtaEvent,
                                        String mtaKey) {
        // Adapts each SimpleCallback to the Function0 the builder expects, calling onCallback when
        // the matching button is clicked.
        final class PositiveClickCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                positiveClickCallback.onCallback();
                return Unit.INSTANCE;
            }

            PositiveClickCallback() {
                super(0);
            }
        }
        final class NegativeClickCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                negativeClickCallback.onCallback();
                return Unit.INSTANCE;
            }

            NegativeClickCallback() {
                super(0);
            }
        }
        // Mask 384 sets bits 128 and 256, so config and extraConfig become null, while both
        // callbacks and the three tracking arguments pass through unchanged.
        showDialogWithDefaults(instance, context, title, content, positiveText, negativeText, new PositiveClickCallback(), new NegativeClickCallback(),
                null, null, trackMtaEvent, mtaEvent, mtaKey, 384, null);
    }

    /**
     * Kotlin form: title, content and two buttons; a callback runs when its button is clicked
     * (null just closes), and trackable reports each click with mtaEvent and mtaKey.
     */
    public static void showDialog(Context context, String title, CharSequence content, String positiveText, String negativeText,
                                  Function0<Unit> positiveClickCallback, Function0<Unit> negativeClickCallback,
                                  boolean trackable, String mtaEvent, String mtaKey) {
        // The Kotlin form passes no config and no extra styling, so the dialog shows only the
        // title, content and buttons.
        instance.showCustomDialog(context, title, content, positiveText, negativeText, positiveClickCallback,
                negativeClickCallback, null, null, trackable, mtaEvent, mtaKey);
    }

    public static void showDialog(Context context, String title, CharSequence content, String positiveText, String negativeText,
                                  Function0<Unit> positiveClickCallback, Function0<Unit> negativeClickCallback) {
        // Tracking is off here, and the event and key are empty strings.
        showDialog(context, title, content, positiveText, negativeText, positiveClickCallback, negativeClickCallback, false, "", "");
    }

    public static void showDialog(Context context, String title, CharSequence content, String positiveText, String negativeText,
                                  Function0<Unit> positiveClickCallback) {
        // Only a confirm callback is given; the cancel button just closes the dialog.
        showDialog(context, title, content, positiveText, negativeText, positiveClickCallback, null, false, "", "");
    }

    /** The name some screens use for the SimpleCallback form of showDialog. */
    public static void showDialogWithCallbacks(Context context, String title, CharSequence content, String positiveText, String negativeText,
                                               SimpleCallback positiveClickCallback, SimpleCallback negativeClickCallback,
                                               boolean trackMtaEvent, String mtaEvent, String mtaKey) {
        showDialog(context, title, content, positiveText, negativeText, positiveClickCallback, negativeClickCallback,
                trackMtaEvent, mtaEvent, mtaKey);
    }

    // 按 mask 的位为未传入的参数填充默认值
    public static void showDialogWithDefaults(DialogHelper helper, Context context, String title, CharSequence content, String confirmText,
                                               String cancelText, Function0 confirmCallback, Function0 cancelCallback, DialogHelper.DialogConfig config,
                                               Function1 extraConfig, boolean trackMtaEvent, String mtaEvent, String mtaKey, int mask, Object marker) {
        // Bits 32, 64, 128 and 256 null out the confirm callback, cancel callback, config and
        // extraConfig. Bit 512 forces tracking off, and bits 1024 and 2048 replace the event and
        // key with empty strings. Title, content and both button texts always pass through. helper
        // receives the call, and marker is ignored.
        helper.showCustomDialog(context, title, content, confirmText, cancelText, (mask & 32) != 0 ? null : confirmCallback, (mask & 64) != 0 ? null
                : cancelCallback, (mask & 128) != 0 ? null : config, (mask & 256) != 0 ? null : extraConfig,
                (mask & 512) != 0 ? false : trackMtaEvent, (mask & 1024) != 0 ? "" : mtaEvent, (mask & 2048) != 0 ? "" : mtaKey);
    }

    public static final void showVersionWarningDialog(Context context, Function0<Unit> callback) {
        final class VersionWarningCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }

            VersionWarningCallback() {
                super(0);
            }
        }

        // The empty cancel text hides the cancel button and its divider, leaving one button. Mask
        // 4032 is 64+128+256+512+1024+2048, so everything except the confirm callback is
        // defaulted.
        showDialogWithDefaults(instance, context, "温馨提示", "您已安装较高版本，若要安装历史版本需先卸载再安装\n", "我知道了",
                "", new VersionWarningCallback(), null, null, null, false,
                null, null, 4032, (Object)null);
    }


    /**
     * 插件化安装
     */
    public static final void showPluginInstallDialog(Context context, Function0<Unit> callback) {
        // This event is recorded when the method is called, before showCustomDialog decides
        // whether the activity can still show a dialog.
        TrackUtils2.trackEvent("插件化", "插件化安装弹窗", "出现弹窗提示");
        final class PluginInstallCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                if (callback != null) {
                    callback.invoke();
                }
                TrackUtils2.trackEvent("插件化", "插件化安装弹窗", "确认并开始");
                return Unit.INSTANCE;
            }

            PluginInstallCallback() {
                super(0);
            }
        }

        // Mask 3584 (512+1024+2048) only forces tracking off and blanks the event and key; both
        // callbacks, the config and the colorizer are kept. The DialogConfig mask 14 (2+4+8) keeps
        // the hint and defaults the three flags to false. CancelLogAction logs cancel clicks, and
        // the confirm wrapper runs the caller's callback before logging.
        showDialogWithDefaults(instance, context, "插件化安装",
                "您将进行插件化安装以实现插件功能，此过程将卸载当前使用的版本并安装插件版本",
                "确认，开始插件化", "取消", new PluginInstallCallback(), CancelLogAction.instance,
                new DialogHelper.DialogConfig("注意：卸载前请妥善保存游戏账号与密码", false, false, false, 14, null),
                HintRedColorizer.instance, false, null, null, 3584, null);
    }

    /**
     * 安装包与已安装应用的签名不一致时，提示卸载
     *
     * @param context dialog context
     */
    public static final void showSignatureMismatchDialog(Context context, Function0<Unit> callback) {
        final class SignatureUninstallCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }

            SignatureUninstallCallback() {
                super(0);
            }
        }

            // Uses the same mask 3584 as the plugin dialog, so the config and style callback are
            // kept. The cancel callback is null, so cancel only closes. ThemeHintColorizer colors
            // the hint after the config has made it visible.
            showDialogWithDefaults(instance, context, "温馨提示",
                    "检测到安装包与已安装应用的签名不一致，需要卸载后才能安装，是否立即卸载", "卸载", "取消",
                    new SignatureUninstallCallback(), null, new DialogHelper.DialogConfig("注意：卸载会让游戏数据丢失，请提前做好备份", false, false,
                            false, 14, null),
                    ThemeHintColorizer.instance, false, null, null, 3584, null);
    }


    /**
     * 当前版本不支持该功能时，提示用户检查升级
     */
    public static final void showUpgradeDialog(Context context) {
        final class UpgradeCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Starts the activity with the context passed to showUpgradeDialog, not the
                // context DialogUtils resolves for the dialog.
                context.startActivity(AboutActivity.newIntent(context, true));
                return Unit.INSTANCE;
            }

            UpgradeCallback() {
                super(0);
            }
        }


        // Mask 3776 is 64+128+512+1024+2048, so the cancel callback and config are dropped and
        // tracking is off. The confirm callback and CenterTextLayout are kept, and they center the
        // title and content.
        showDialogWithDefaults(instance, context, "提示", "当前版本暂不支持该功能，\n建议您升级到最新版本体验哦",
                "检查升级", "取消", new UpgradeCallback(), null,
                null, CenterTextLayout.instance, false, null, null, 3776, null);
    }


    /**
     * Resolves a dialog context, returns early for a finishing Activity, picks the dialog class
     * and fills the shared binding. It then applies the config, hides the cancel button when its
     * text is empty, and wires both buttons. extraConfig runs last, then the window is set up and
     * the dialog shown. cancelText must not be null, and neither may the hint of any given config,
     * because their lengths are read.
     */
    public final void showCustomDialog(Context context, String title, CharSequence content, String confirmText, String cancelText, Function0<Unit> confirmCallback, Function0<Unit> cancelCallback, final DialogConfig config, Function1<? super DialogAlertDefaultBinding, Unit> extraConfig, final boolean trackMtaEvent, final String mtaEvent, final String mtaKey) {

        Context dialogContext;
        final Dialog dialog;
        dialogContext = DialogUtils.getDialogContext(context);
        Context solidContext = dialogContext;
        // Nothing is shown and no callback runs when the resolved context is an Activity that is
        // already finishing.
        if (dialogContext instanceof Activity && ((Activity) dialogContext).isFinishing()) {
            return;
        }
        if (trackMtaEvent) {
            // With tracking on, the dialog is an EventDialog given the same event and key the
            // button listeners report; otherwise it is a plain Dialog in the same style.
            dialog = new EventDialog(dialogContext, R.style.GhAlertDialog, mtaEvent, mtaKey, null, null, null, false, 240, null);
        } else {
            dialog = new Dialog(solidContext, R.style.GhAlertDialog);
        }


        final DialogAlertDefaultBinding binding = DialogAlertDefaultBinding.inflate(LayoutInflater.from(dialogContext));

        FrameLayout contentView = binding.getRoot();

        TextView textView = binding.contentTv;

        textView.setText(content);
        textView = binding.titleTv;
        textView.setText(title);
        if (config != null) {
            String hint = config.getHint();
            // An empty hint leaves hintTv with whatever visibility the layout gives it; only a
            // non-empty hint is made visible and filled.
            boolean hasHint = hint.length() > 0;
            if (hasHint) {
                binding.hintTv.setVisibility(View.VISIBLE);
                textView = binding.hintTv;
                textView.setText(config.getHint());
            }

            if (config.isCenterTitle()) {
                textView = binding.titleTv;
                textView.setGravity(Gravity.CENTER);
            }

            if (config.isCenterContent()) {
                textView = binding.contentTv;
                textView.setGravity(Gravity.CENTER);
            }

            if (config.isShowCloseIcon()) {
                RelativeLayout closeContainer = binding.closeContainer;
                closeContainer.setVisibility(View.VISIBLE);
                binding.closeContainer.setOnClickListener(new DismissClickListener(binding, dialog));
            }
        }

        int cancelHidden;
        // An empty cancel label, such as the version-warning dialog's "", hides the cancel button
        // and the center divider. Its text and click listener are still set below on the hidden
        // view.
        if (cancelText.length() == 0) {
            cancelHidden = 1;
        } else {
            cancelHidden = 0;
        }

        if (cancelHidden != 0) {
            textView = binding.cancelTv;
            textView.setVisibility(View.GONE);
            View centerDivider = binding.centerDivider;
            centerDivider.setVisibility(View.GONE);
        }

        textView = binding.cancelTv;

        textView.setText(cancelText);
        textView = binding.confirmTv;
        textView.setText(confirmText);
        binding.cancelTv.setOnClickListener(new CancelClickListener(trackMtaEvent, mtaEvent, mtaKey, cancelText, cancelCallback, dialog));
        binding.confirmTv.setOnClickListener(new ConfirmClickListener(trackMtaEvent, mtaEvent, mtaKey, confirmText, confirmCallback, dialog));
        // Runs after every standard setting, so the style callbacks can override gravity or hint
        // color chosen above.
        if (extraConfig != null) {
            extraConfig.invoke(binding);
        }

        // It has to be requested before setContentView, or Android rejects the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
            // background is visible around the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        dialog.show();
    }

    static {
        instance = new DialogHelper();
    }

    /**
     * Immutable value holding the hint text and three display flags. equals, hashCode and toString
     * cover all four fields.
     */
    public static final class DialogConfig {
        private final String hint;
        private final boolean showCloseIcon;
        private final boolean centerTitle;
        private final boolean centerContent;

        public boolean isCenterContent() {
            return this.centerContent;
        }

        public boolean isCenterTitle() {
            return this.centerTitle;
        }

        public String getHint() {
            return this.hint;
        }

        public boolean isShowCloseIcon() {
            return this.showCloseIcon;
        }

        public DialogConfig(String hint, boolean showCloseIcon, boolean centerTitle, boolean centerContent) {
            super();
            this.hint = hint;
            this.showCloseIcon = showCloseIcon;
            this.centerTitle = centerTitle;
            this.centerContent = centerContent;
        }

        /**
         * Bit 1 defaults the hint to "", and bits 2, 4 and 8 default showCloseIcon, centerTitle
         * and centerContent to false; the marker is ignored. For example, mask 14 keeps the given
         * hint and clears all three flags.
         */
        public DialogConfig(String hint, boolean showCloseIcon, boolean centerTitle, boolean centerContent, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : hint, (mask & 2) != 0 ? false : showCloseIcon, (mask & 4) != 0 ? false : centerTitle,
                    (mask & 8) != 0 ? false : centerContent);
        }

        public DialogConfig() {
            // Mask 15 defaults every field, giving an empty hint and false flags, so getHint
            // returns "" rather than null.
            this(null, false, false, false, 15, null);
        }

        @Override
        public String toString() {
            return "Config(hint=" + this.hint + ", showCloseIcon=" + this.showCloseIcon + ", centerTitle=" + this.centerTitle + ", centerContent=" + this.centerContent + ")";
        }

        @Override
        public int hashCode() {
            String hintValue = this.hint;
            // Combines the fields with factor 31, and a null hint counts as 0. With a null hint
            // and only showCloseIcon true: 0, then (0+1)*31 = 31, then 31*31 = 961, plus 0 gives
            // 961.
            int result = (hintValue != null ? hintValue.hashCode() : 0) * 31;
            result = (result + (this.showCloseIcon ? 1 : 0)) * 31;
            result = (result + (this.centerTitle ? 1 : 0)) * 31;
            return result + (this.centerContent ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DialogConfig) {
                    DialogConfig config = (DialogConfig)other;
                    // Intrinsics.areEqual compares the hints with equals and also handles a null
                    // hint on either side.
                    if (Intrinsics.areEqual(this.hint, config.hint) && this.showCloseIcon == config.showCloseIcon && this.centerTitle == config.centerTitle && this.centerContent == config.centerContent) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
