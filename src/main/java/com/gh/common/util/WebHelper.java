/*
 * Static dialog builders for the app's screens. Most start from getDialogContext so the window
 * belongs to an Activity, then inflate a layout or data-binding class. They wire each button to
 * run the caller's callback and dismiss the dialog, and call
 * requestWindowFeature(FEATURE_NO_TITLE) before setContentView and show. Several builders only
 * delegate to a shared one: showTwoButtonAlert, showConfirmDialog and
 * showDownloadNetworkErrorDialog lead to showAlertDialog, and the gravity and left-aligned
 * variants lead to showNewAlertDialog. checkNetworkForDownload combines the network checks, a
 * shared preference and showDownloadTrafficDialog into a single boolean result.
 * showDownloadTrafficDialog writes that same preference when the user picks its always-allow
 * option.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.AppExecutors;
import com.gh.common.dialog.EventDialog;
import com.gh.common.settings.SettingsManager;
import com.gh.common.view.CustomLinkMovementMethod;
import com.gh.common.view.DrawableView;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.LimitHeightLinearLayout;
import com.gh.common.view.MaxHeightNestedScrollView;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.adapter.viewholder.GridBindingViewHolder;
import com.gh.gamecenter.databinding.DialogBindPhoneBinding;
import com.gh.gamecenter.databinding.DialogEnergySignBinding;
import com.gh.gamecenter.databinding.DialogReceiveLibaoSuccessBinding;
import com.gh.gamecenter.databinding.DialogOverseaConfirmationBinding;
import com.gh.gamecenter.databinding.ImprintContentItemBinding;
import com.gh.gamecenter.databinding.PackageParseErrorBinding;
import com.gh.gamecenter.databinding.PrivacyItemBinding;
import com.gh.gamecenter.databinding.QuickLoginPermissionDialogBinding;
import com.gh.gamecenter.databinding.ReportReasonBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PrivacyPolicyEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.TrackableEntity;
import com.gh.gamecenter.setting.GameDownloadSettingFragment;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.AppManager;
import com.fenvifen.utils.Util_System_Keyboard;
import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every member is static, and each call builds a new Dialog.
 */
public class WebHelper {
    /**
     * Callback for the negative or cancel path. Most builders null-check it, but
     * showQuickLoginPermission and showDownloadTrafficDialog call it without a check, so those two
     * need a non-null listener.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Receives the selected entry. showComplaintDialog passes a JSON string; showSelectionDialog
     * passes the plain label text.
     */
    public interface TextCallback {
        void onSelect(String text);
    }

    /**
     * Receives the boolean that checkNetworkForDownload reports; see that method for which path
     * yields true or false.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Receives a report reason plus free-text description; for the four fixed reasons in
     * showReportDialog the description is the empty string.
     */
    public interface ReportCallback {
        void onSubmit(String reason, String description);
    }

    /**
     * Callback for the positive path; whether it runs before or after dismiss differs by builder.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /***
     * 用户隐私政策弹窗
     */
    public static void showPrivacyPolicy(Context context, PrivacyPolicyEntity policyEntity, Callback<Boolean> callback) {
        // The dialog and inflater use the Activity from getDialogContext, while the adapter, link
        // clicks and width below still use the caller's original context.
        Context dialogContext = getDialogContext(context);
        // Set to false once a back key is released (see the key listener below); it is read only
        // inside the cancel listener.
        final AtomicBoolean isCancelable = new AtomicBoolean(true);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_privacy_policy, null);

        // requestWindowFeature must come before setContentView, because the framework rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout supply its own shape and
            // color.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.horizontalMargin = 0;
            // The width is the screen width minus 40dp. For example, a 1080px screen at density 3
            // gives 1080 - 120 = 960px.
            lp.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(40);
            window.setAttributes(lp);
        }

        final TextView title = view.findViewById(R.id.title);
        final TextView bottomContent = view.findViewById(R.id.bottom_content);
        final TextView topContent = view.findViewById(R.id.top_content);
        final TextView allowBtn = view.findViewById(R.id.allow_button);
        final TextView disallowBtn = view.findViewById(R.id.disallow_button);
        final TextView linkContent = view.findViewById(R.id.link_content);
        final RecyclerView permissionsContent = view.findViewById(R.id.permissions_content);
        permissionsContent.setLayoutManager(new FixLinearLayoutManager(context));
        // Both getItemCount and onBindViewHolder read policyEntity.getPermissions() on every call,
        // so the list must be non-null and must not change size while the dialog is open.
        permissionsContent.setAdapter(new BaseRecyclerAdapter(context) {
            @Override
            public int getItemCount() {
                return policyEntity.getPermissions().size();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // onCreateViewHolder below always returns a GridBindingViewHolder, so this check
                // passes for every row this adapter creates.
                if (holder instanceof GridBindingViewHolder) {
                    PrivacyItemBinding binding = ((GridBindingViewHolder) holder).getBinding();

                    binding.setPermission(policyEntity.getPermissions().get(position));
                    GenericDraweeHierarchy hierarchy = binding.icon.getHierarchy();
                    if (hierarchy != null) {
                        // Only the first two rows get a placeholder icon (storage, then phone
                        // state); any later row keeps the hierarchy's default placeholder.
                        if (position == 0) {
                            hierarchy.setPlaceholderImage(R.drawable.permission_storage);
                        } else if (position == 1) {
                            hierarchy.setPlaceholderImage(R.drawable.permission_phone_state);
                        }
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = mLayoutInflater.inflate(R.layout.privacy_item, parent, false);
                return new GridBindingViewHolder(PrivacyItemBinding.bind(inflate));
            }
        });
        // The fixed 15-character text gets two clickable ranges counted from the end. Length 15
        // minus 9 gives 6 and minus 5 gives 10, so the first link covers indices 6 to 9. Minus 4
        // gives 11 and the full length gives 15, so the second covers indices 11 to 14. Index 10
        // stays plain.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("查看完整版的隐私政策和用户协议");
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme font color with no underline, overriding
                // ClickableSpan's default link styling.
                ds.setColor(ContextCompat.getColor(dialogContext, R.color.theme_font));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the privacy policy URL from string resources with the caller's original
                // context.
                AppRouter.openExternalUrl(context, context.getString(R.string.privacy_policy_url));
            }
        }, stringBuilder.length() - 9, stringBuilder.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Second range, indices 11 to 14, styled the same way as the first; a click opens the
        // disclaimer URL.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(dialogContext, R.color.theme_font));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                AppRouter.openExternalUrl(context, context.getString(R.string.disclaimer_url));
            }
        }, stringBuilder.length() - 4, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        title.setText(policyEntity.getTitle());
        linkContent.setText(stringBuilder);
        // LinkMovementMethod is what routes touches on linkContent to the two ClickableSpans;
        // without it the text would show but not respond to taps.
        linkContent.setMovementMethod(LinkMovementMethod.getInstance());
        topContent.setText(policyEntity.getTopContent());
        // The server-supplied bottom content is parsed as HTML, so any anchors in it become
        // URLSpans.
        bottomContent.setText(CommonUtilsKt.fromHtml(policyEntity.getBottomContent()));
        bottomContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // The cast relies on the order of the two lines above: setting a movement method makes
        // TextView re-store its text as a Spannable, so getText now returns one. Moving this cast
        // above setMovementMethod would break it.
        Spannable s = (Spannable) bottomContent.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        // For each URLSpan, a span covering the same range is added whose draw step turns the
        // underline off. The links stay clickable but show without underline.
        for (URLSpan span : spans) {
            s.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, s.getSpanStart(span), s.getSpanEnd(span), 0);
        }

        // Dismisses first, then reports true; disallowBtn does the same with false. These two
        // buttons are the only places the callback fires.
        allowBtn.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCallback(true);
        });

        disallowBtn.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCallback(false);
        });

        // With setCancelable(false) below, back presses and outside taps do not cancel this
        // dialog, so closing it goes through the two buttons.
        dialog.setOnCancelListener(dialog1 -> isCancelable.get());

        // Returning false lets the back key continue to the dialog's default handling after the
        // flag is cleared.
        dialog.setOnKeyListener((dialog12, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                isCancelable.set(false);
            }
            return false;
        });

        // Any exception thrown while showing is swallowed, for example when the Activity's window
        // is no longer valid; in that case no callback ever fires.
        try {
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /***
     * 不同意用户隐私政策弹窗
     */
    public static void showDisallowPrivacyPolicy(Context context,
                                                 PrivacyPolicyEntity policyEntity,
                                                 SimpleCallback reviewPrivacyPolicy) {
        // Non-cancelable, so the user must choose between going back, which exits the app, and
        // reviewing the policy again.
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_disallow_privacy_policy, null);

        final View backButton = view.findViewById(R.id.back_button);
        final View reviewButton = view.findViewById(R.id.review_button);

        backButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Going back exits the whole app through AppManager, not just this dialog.
            AppManager.getInstance().exitApp(dialogContext);
        });
        // The review callback runs before dismiss, so the caller can open the policy dialog again
        // while this one is still on screen.
        reviewButton.setOnClickListener(v -> {
            reviewPrivacyPolicy.onCallback();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // An exception from show is ignored, as in showPrivacyPolicy.
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * 弹出下载提醒
     */
    public static void showDownloadAddressWarning(Context context) {
        // The support QQ number defaults to the empty string when settings or their support
        // section are absent; the warning text and the chat link then use that empty value.
        String qq = "";
        if (SettingsManager.getSettings() != null
                && SettingsManager.getSettings().getSupport() != null) {
            qq = SettingsManager.getSettings().getSupport().getQq();
        }
        // The lambda needs an effectively final copy, because qq is reassigned above.
        String finalQq = qq;
        // The argument order is title, message, negative label, positive label. Only the positive
        // button has an action: it opens a QQ chat with the support number.
        showTwoButtonAlert(context,
                "警告",
                "您当前网络环境异常，下载地址可能被运营商恶意替换（网络劫持），"
                        + "如多次下载失败，请联系客服获取正确的下载地址（客服QQ："
                        + qq + "）",
                "取消", "前往QQ", () -> AppRouter.openQqChat(context, finalQq), null);
    }

    /**
     * 显示一键登录条款
     */
    public static void showQuickLoginPermission(Context context, ConfirmCallback confirm, CancelListener cancel) {
        // Both callbacks are called without a null check, so callers must pass non-null listeners.
        Context dialogContext = getDialogContext(context);
        Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);

        QuickLoginPermissionDialogBinding binding = QuickLoginPermissionDialogBinding.inflate(LayoutInflater.from(dialogContext));
        // Dismisses before confirming, so the confirm callback runs with the dialog already
        // closing.
        binding.confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            confirm.onConfirm();
        });

        binding.cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            cancel.onCancel();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * 解锁勋章弹窗
     */
    public static void showReceiveBadge(Context context, BadgeEntity badge, ConfirmCallback confirm) {
        // Unlike showViewBadgeDialog, this variant also sets the button label from the badge's
        // receive type.
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_receive_badge, null);

        final TextView title = view.findViewById(R.id.dialog_title);
        final TextView content = view.findViewById(R.id.dialog_content);
        final SimpleDraweeView badgeImg = view.findViewById(R.id.dialog_badge);
        final ImageView badgeLight = view.findViewById(R.id.dialog_badge_light_bg);
        final TextView btnOk = view.findViewById(R.id.dialog_ok);

        ImageUtils.loadImage(badgeImg, badge.getIcon());
        title.setText(badge.getName());

        // The one-line action text is shown only when the badge has exactly one action. A null,
        // empty or multi-action list leaves the view INVISIBLE, so it keeps its space in the
        // layout.
        if (badge.getActions() == null || badge.getActions().isEmpty() || badge.getActions().size() > 1) {
            content.setVisibility(View.INVISIBLE);
        } else {
            content.setText(badge.getActions().get(0).getText());
            // Line count is known only after layout, so the check is posted. If the single
            // action's text wraps to two or more lines, it is hidden again.
            content.post(() -> {
                if (content.getLineCount() > 1) {
                    content.setVisibility(View.INVISIBLE);
                }
            });
        }
        // getReceive() must be non-null. The type "self" selects the receive label; any other
        // value, including null, selects the apply label.
        boolean isSelf = "self".equals(badge.getReceive().getType());
        if (isSelf) {
            btnOk.setText(R.string.receive_badge);
        } else {
            btnOk.setText(R.string.apply_badge);
        }
        // The light background rotates or pulses from a view animation until the OK click clears
        // it.
        Animation animation = AnimationUtils.loadAnimation(dialogContext, R.anim.anim_badge_light_bg);
        badgeLight.startAnimation(animation);
        // Confirm runs first, then the animation is cleared and the dialog dismissed. A back press
        // dismisses without calling confirm.
        view.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            confirm.onConfirm();
            badgeLight.clearAnimation();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 领取礼包成功弹窗
     */
    public static void showReceiveLibaoSuccess(Context context, String title, String des,
                                        String code, ConfirmCallback confirm) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        DialogReceiveLibaoSuccessBinding binding = DialogReceiveLibaoSuccessBinding.inflate(LayoutInflater.from(dialogContext));

        binding.titleView.setText(title);
        binding.codeView.setText(code);
        binding.descriptionView.setText(des);

        // Confirm dismisses and then calls back; cancel only dismisses.
        binding.confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            confirm.onConfirm();
        });
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // Window attributes are changed after show, when the window has been created with its
        // final parameters. The width is the screen width minus 60dp, e.g. 1080 - 180 = 900px at
        // density 3.
        Window window = dialog.getWindow();
        if (window != null) {
            // Alpha 0 makes the window background fully transparent, so only the layout's own
            // background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(60);
            window.setAttributes(params);
        }
    }

    @SuppressLint("SetTextI18n")
    public static void showReportDialog(Context context, ReportCallback reportCallback) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        ReportReasonBinding binding = ReportReasonBinding.inflate(LayoutInflater.from(dialogContext));
        // The four fixed reasons each dismiss and submit their own button label as the reason,
        // with an empty description.
        binding.reasonOne.setOnClickListener(v -> {
            dialog.dismiss();
            reportCallback.onSubmit(binding.reasonOne.getText().toString(), "");
        });
        binding.reasonThree.setOnClickListener(v -> {
            dialog.dismiss();
            reportCallback.onSubmit(binding.reasonThree.getText().toString(), "");
        });
        binding.reasonTwo.setOnClickListener(v -> {
            dialog.dismiss();
            reportCallback.onSubmit(binding.reasonTwo.getText().toString(), "");
        });
        binding.reasonFour.setOnClickListener(v -> {
            dialog.dismiss();
            reportCallback.onSubmit(binding.reasonFour.getText().toString(), "");
        });
        // The "other" option swaps the reason list for the free-text panel and changes the title;
        // it does not dismiss.
        binding.reasonOther.setOnClickListener(v -> {
            binding.reasonTitle.setText(R.string.report_reason_other_title);
            binding.normalReasonContainer.setVisibility(View.GONE);
            binding.otherReasonContainer.setVisibility(View.VISIBLE);

        });
        // The negative button on the free-text panel restores the list view and the original
        // title; nothing is submitted.
        binding.negativeBtn.setOnClickListener(v -> {
            binding.reasonTitle.setText(R.string.report_reason_title);
            binding.normalReasonContainer.setVisibility(View.VISIBLE);
            binding.otherReasonContainer.setVisibility(View.GONE);
        });
        // Blank or whitespace-only text shows a toast and keeps the dialog open. Otherwise the
        // fixed other-reason label is submitted with the text exactly as typed, untrimmed.
        binding.positiveBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.otherReasonEt.getText().toString().trim())) {
                ToastUtils.showShortToast("请填写举报原因");
            } else {
                dialog.dismiss();
                reportCallback.onSubmit("其它", binding.otherReasonEt.getText().toString());
            }
        });

        // Runs on every text change. The counter shows the current length against 500, e.g.
        // "120/500", and once the length reaches 500 its color switches to the warning color.
        CommonUtilsKt.setTextChangedListener(binding.otherReasonEt, (charSequence, start, before, count) -> {
            int length = charSequence.length();
            if (length >= 500) {
                binding.tvCount.setTextColor(ContextCompat.getColor(dialogContext, R.color.text_FF4147));
            }
            binding.tvCount.setText(length + "/" + 500);
            return null;
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * 显示快捷方式权限弹窗
     */
    public static void showShortcutPermissionDialog(Context context) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_shortcut_permission, null);

        // Opens the system app-details screen for this package through a package: URI, where the
        // user can change the permission by hand.
        view.findViewById(R.id.dialog_positive).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + dialogContext.getPackageName()));
            dialogContext.startActivity(intent);
        });
        view.findViewById(R.id.dialog_negative).setOnClickListener(v -> dialog.dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 显示签到确认弹窗
     */
    public static void showSignDialog(
            Context context,
            String warningText,
            CharSequence content,
            CharSequence content2,
            String cancel,
            ConfirmCallback confirm) {
        Context dialogContext = getDialogContext(context);
        // Uses the default dialog theme, not one of the app's styles.
        final Dialog dialog = new Dialog(dialogContext);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_sign, null);

        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView warningTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);
        TextView contentTv2 = view.findViewById(R.id.dialog_content2);

        // Both content values are flattened with toString and parsed as HTML, so any spans already
        // on the CharSequence arguments are dropped.
        contentTv.setText(Html.fromHtml(content.toString()));
        contentTv2.setText(Html.fromHtml(content2.toString()));
        warningTv.setText(warningText);
        // The string passed as cancel is the label of the positive button; the negative button
        // keeps its layout text.
        confirmBtn.setText(cancel);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        // confirm may be null; the dialog is dismissed either way.
        confirmBtn.setOnClickListener(v -> {
            if (confirm != null) {
                confirm.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 签到成功弹窗
     */
    public static void showSignSuccessDialog(Context context, ConfirmCallback callback) {
        // The dialog closes by itself on a timed sequence, and the callback is tied to dismissal
        // rather than to a button.
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_sign_success, null);
        ImageView signBgIv = view.findViewById(R.id.signBg);
        RelativeLayout signContainer = view.findViewById(R.id.signContainer);
        Animation signAnim = AnimationUtils.loadAnimation(dialogContext, R.anim.anim_badge_light_bg);
        signBgIv.startAnimation(signAnim);
        Animation signDismissAnim = AnimationUtils.loadAnimation(dialogContext, R.anim.anim_sign_dialog_dismiss);
        // 2000ms after this call the dismiss animation starts, and at 3000ms the dialog is
        // dismissed. The 1000ms gap gives the animation time to play.
        signContainer.postDelayed(() -> signContainer.startAnimation(signDismissAnim), 2000);
        signContainer.postDelayed(dialog::dismiss, 3000);
        // The dismiss listener runs on any dismissal, including a back press before the timers
        // fire. A later timed dismiss on a dialog that is no longer showing does nothing, so the
        // callback runs once. callback must be non-null.
        dialog.setOnDismissListener(dialog12 -> {
            callback.onConfirm();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * 安装包解析提示对话框
     */
    public static void showPackageParseErrorDialog(Context context, String gameId, String gameName, ConfirmCallback confirm) {
        Context dialogContext = getDialogContext(context);
        Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);

        PackageParseErrorBinding binding = PackageParseErrorBinding.inflate(LayoutInflater.from(dialogContext), null, false);
        // The click span covers indices 6 to 9 of the fixed text, the four characters that follow
        // the first six.
        SpanTextBuilder builder = new SpanTextBuilder("您也可以点击提交反馈跟我们联系");
        // The click opens the feedback screen prefilled with this game and a fixed question
        // category, then dismisses. The lambda returns null because the builder expects a function
        // with no result value.
        builder.addClickSpan(6, 10, R.color.theme_font, true, () -> {
            SimpleGameEntity gameEntity = new SimpleGameEntity(gameId, gameName, "");
            SuggestionActivity.startWithGameHint(dialogContext, SuggestType.gameQuestion, "notfound", "模拟器安装包解析错误", gameEntity, "-");
            dialog.dismiss();
            return null;
        });
        SpannableStringBuilder spanned = builder.build();
        binding.feedbackTv.setText(spanned);
        // A movement method is required for the click span to receive taps.
        binding.feedbackTv.setMovementMethod(new LinkMovementMethod());

        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm runs before dismiss; cancel only dismisses.
        binding.confirm.setOnClickListener(v -> {
            confirm.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Width is screen width minus 60dp, applied after show as in showReceiveLibaoSuccess.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(60);
            window.setAttributes(params);
        }
    }

    public static void showCommentExplanationDialog(Context context, String message, String source) {
        Context dialogContext = getDialogContext(context);
        // An EventDialog carries the tracking event name and source. The two nulls and true are
        // passed to its own logging parameters.
        Dialog dialog = new EventDialog(dialogContext, R.style.GhAlertDialog, "评论说明弹窗", "弹窗", source, null, null, true);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_stop_service_explanation, null);
        TextView contentTv = view.findViewById(R.id.contentTv);
        MaxHeightNestedScrollView scrollView = view.findViewById(R.id.scrollView);

        // A null or empty message falls back to the default rating-protection text from resources.
        if (TextUtils.isEmpty(message)) {
            contentTv.setText(dialogContext.getString(R.string.rating_protection));
        } else {
            contentTv.setText(message);
        }

        TextView ok = view.findViewById(R.id.dialog_ok);
        // Logs an event on every scroll change, so a single drag can send many events.
        scrollView.setScrollChangedListener((l, t, oldl, oldt) -> {
            TrackUtils2.trackEvent("评论说明弹窗", "滑动内容", source);
        });
        // Logs two events, one with a fixed value and one keyed by source, before dismissing.
        ok.setOnClickListener(v -> {
            TrackUtils2.trackEvent("评论说明弹窗", "弹窗", "点击我知道了");
            TrackUtils2.trackEvent("评论说明弹窗", "点击我知道了", source);
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        // Sized after show: screen width minus 60dp, with a transparent background.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(60);
            window.setAttributes(params);
        }
    }

    /**
     * Same as showTrackableAlertDialog with square corners.
     */
    public static Dialog showTrackableDialog(Context context, String title, CharSequence message,
                                             String positive, String negative,
                                             ConfirmCallback onPositive, CancelListener onNegative, @NonNull TrackableEntity trackableEntity) {
        return showTrackableAlertDialog(context, false, title, message, positive, negative, onPositive, onNegative, trackableEntity);
    }

    public static Dialog showTrackableAlertDialog(Context context, boolean roundedCorner,
                                                  String title, CharSequence message, String positive,
                                                  String negative, ConfirmCallback onPositive,
                                                  CancelListener onNegative, @NonNull TrackableEntity trackableEntity) {
        Context dialogContext = getDialogContext(context);
        // Every tracking value comes from trackableEntity, which must be non-null because its
        // getters are called directly.
        EventDialog dialog = new EventDialog(dialogContext, R.style.GhAlertDialog,
                trackableEntity.getEvent(), trackableEntity.getKey(), trackableEntity.getValue(), trackableEntity.getCancelValue(), trackableEntity.getKeyBackValue(), trackableEntity.getLogShowEvent());
        final View view;
        // The rounded layout needs a transparent window background so its corners are not drawn
        // over the default rectangle.
        if (roundedCorner) {
            view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert_with_rounded_corner, null);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        } else {
            view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);
        }

        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        // When the message contains the marker text, only the part before its first occurrence is
        // kept and the marker is appended in red. For a message A + marker + B, the result is A
        // followed by the red marker, and B is dropped. A is parsed as HTML along with the markup.
        if (message.toString().contains("红包奖励")) {
            String substring = message.toString().substring(0, message.toString().indexOf("红包奖励"));
            contentTv.setText(Html.fromHtml(substring + "<font color='#FF0000'>红包奖励</font>"));
        } else {
            contentTv.setText(message);
        }

        titleTv.setText(title);
        cancelBtn.setText(negative);
        confirmBtn.setText(positive);
        // Each button runs its optional callback first and then dismisses; null callbacks just
        // dismiss.
        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        // Returned so the caller can dismiss the dialog or inspect it later.
        return dialog;
    }

    public static void showUnzipFailureDialog(Context context, DownloadEntity downloadEntity) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        // getWindow is available right after construction, so the background can be set before
        // show.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_unzip_failure, null);
        final View cancel = view.findViewById(R.id.cancel);
        final View ok = view.findViewById(R.id.confirm);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Dismisses and opens the feedback screen with text naming the download, e.g. the name
        // wrapped in book-title marks followed by a fixed failure phrase.
        ok.setOnClickListener(view1 -> {
            dialog.dismiss();
            String content = "《" + downloadEntity.getName() + "》游戏安装包解压失败，问题反馈：";
            SuggestionActivity.startWithContent(dialogContext, SuggestType.normal, null, content);
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

    }

    public static Dialog showVideoUploadDraftDialog(Context context, CancelListener negativeCancel, ConfirmCallback positiveConfirm) {
        Context dialogContext = getDialogContext(context);
        Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_video_upload_draft, null);
        TextView negativeTv = view.findViewById(R.id.negative);
        TextView positiveTv = view.findViewById(R.id.positive);
        TextView contentTv = view.findViewById(R.id.content);
        // Both buttons get their background from the same helper with radius 999F, positive in a
        // light gray and negative in the theme color.
        positiveTv.setBackground(DrawableView.getOvalDrawable(R.color.text_f5f5f5, 999F));
        negativeTv.setBackground(DrawableView.getOvalDrawable(R.color.theme, 999F));
        // The content string from resources is parsed as HTML.
        contentTv.setText(Html.fromHtml(dialogContext.getString(R.string.video_upload_draft_dialog_content)));
        // Both callbacks are optional; each button dismisses after calling its own.
        negativeTv.setOnClickListener(v -> {
            if (negativeCancel != null) {
                negativeCancel.onCancel();
            }
            dialog.dismiss();
        });

        positiveTv.setOnClickListener(v -> {
            if (positiveConfirm != null) {
                positiveConfirm.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        // Returned so callers can close it on their own.
        return dialog;

    }

    /**
     * 请求使用统计权限弹窗
     */
    public static Dialog showUsageStatsDialog(Context context, ConfirmCallback confirm, CancelListener cancel) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_usage_stats, null);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);
        // Background is set before show so the layout's own shape is visible.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        // The buttons close the dialog with dismiss, so the cancel listener below does not fire a
        // second time for the negative button.
        cancelBtn.setOnClickListener(v -> {
            if (cancel != null) {
                cancel.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (confirm != null) {
                confirm.onConfirm();
            }
            dialog.dismiss();
        });

        // A back press or an outside tap cancels the dialog and reports cancel.onCancel(). The
        // buttons call dismiss(), which does not fire this listener.
        dialog.setOnCancelListener(dialog1 -> {
            if (cancel != null) {
                cancel.onCancel();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 版本号提示
     */
    public static void showVersionNumberDialog(Context context, GameEntity game, ConfirmCallback confirm) {
        // The context is resolved before the early return, so a null context throws even when no
        // dialog would be shown.
        Context dialogContext = getDialogContext(context);
        // When the game does not ask for a version prompt, confirm runs at once and synchronously,
        // and no dialog is created.
        if (!game.isShowVersionNumber()) {
            confirm.onConfirm();
            return;
        }
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_version_number, null);

        TextView contentTv = view.findViewById(R.id.contentTv);
        TextView cancelTv = view.findViewById(R.id.cancelTv);
        TextView continueTv = view.findViewById(R.id.continueTv);

        contentTv.setText(game.getVersionNumberString());

        cancelTv.setOnClickListener(v -> dialog.dismiss());
        // Only continue calls confirm; cancel and a back press close without any callback.
        continueTv.setOnClickListener(v -> {
            confirm.onConfirm();
            dialog.dismiss();
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /* 视频举报 */
    public static void showComplaintDialog(Context context, List<String> textList,
                                           List<String> disableStringList,
                                           TextCallback callback) {
        Context dialogContext = getDialogContext(context);
        // Uses the default dialog theme; width and background are set after show below.
        final Dialog dialog = new Dialog(dialogContext);
        final LayoutInflater inflater = LayoutInflater.from(dialogContext);
        final View contentView = inflater.inflate(R.layout.dialog_video_complaint, null, false);
        LinearLayout complaintContainer = contentView.findViewById(R.id.complaintContainer);
        ConstraintLayout otherComplaintContainer = contentView.findViewById(R.id.otherComplaintContainer);
        EditText commentEt = contentView.findViewById(R.id.complaintCommentEt);
        TextView backTv = contentView.findViewById(R.id.backTv);
        TextView commitTv = contentView.findViewById(R.id.commitTv);

        commentEt.setShadowLayer(commentEt.getExtendedPaddingBottom(), 0, 0, 0);
        // The commit label turns gray while the text is blank or whitespace-only and switches to
        // the theme color as soon as it has other content. This changes only the color, not
        // whether it can be clicked.
        CommonUtilsKt.setTextChangedListener(commentEt,
                (charSequence, start, before, count) -> {
                    if (charSequence.toString().trim().isEmpty()) {
                        commitTv.setTextColor(ContextCompat.getColor(dialogContext, R.color.text_999999));
                    } else {
                        commitTv.setTextColor(ContextCompat.getColor(dialogContext, R.color.theme_font));
                    }
                    return null;
                });

        // Builds one full-width row per entry, in list order, inside complaintContainer.
        for (String text : textList) {
            TextView tv = new TextView(dialogContext);
            tv.setText(text);
            tv.setTextSize(16);

            // Entries listed in disableStringList get the gray color and no ripple background. The
            // click listener below is still attached to every row.
            if (disableStringList != null && disableStringList.contains(text)) {
                tv.setTextColor(ContextCompat.getColor(dialogContext, R.color.btn_gray)); //禁用的
            } else {
                tv.setTextColor(ContextCompat.getColor(dialogContext, R.color.title));
                tv.setBackgroundResource(R.drawable.textview_white_style);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);

            // Rows are padded 20dp horizontally and 17dp vertically, converted with the dialog's
            // display density.
            tv.setPadding(DensityUtils.dip2px(dialogContext, 20), DensityUtils.dip2px(dialogContext, 17),
                    DensityUtils.dip2px(dialogContext, 20), DensityUtils.dip2px(dialogContext, 17));


            //其他
            if (text.equals("其它")) {
                // setCompoundDrawables draws with the drawable's bounds, so the arrow is given an
                // explicit 6dp by 10dp size here.
                Drawable arrow = ContextCompat.getDrawable(dialogContext, R.drawable.ic_complaint_arrow_right);
                arrow.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(10));
                tv.setCompoundDrawables(null, null, arrow, null);
            }

            complaintContainer.addView(tv);
            tv.setOnClickListener(v -> {
                // The other-reason row switches to the free-text panel and raises the soft
                // keyboard on the input. Any other row closes the dialog and reports {"reason":
                // label} as a JSON string.
                if (text.equals("其它")) {
                    complaintContainer.setVisibility(View.GONE);
                    otherComplaintContainer.setVisibility(View.VISIBLE);
                    commentEt.requestFocus();
                    Util_System_Keyboard.showSoftInput2(dialogContext, commentEt);
                } else {
                    dialog.cancel();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("reason", tv.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onSelect(jsonObject.toString());
                }
            });
        }

        // Hides the keyboard and returns to the reason list; typed text is kept in the input.
        backTv.setOnClickListener(v -> {

            Util_System_Keyboard.hideSoftInput(dialogContext, commentEt);
            complaintContainer.setVisibility(View.VISIBLE);
            otherComplaintContainer.setVisibility(View.GONE);
        });

        // An empty input shows a toast. Otherwise the dialog is cancelled and the callback gets
        // {"reason": the other-reason label, "description": typed text}.
        commitTv.setOnClickListener(v -> {
            if (commentEt.getText().toString().isEmpty()) {
                ToastUtils.showShortToast("请先输入说明~");
            } else {
                dialog.cancel();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("reason", "其它");
                    jsonObject.put("description", commentEt.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onSelect(jsonObject.toString()); // do callback
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.show();

        // The width is set after show: screen width minus 40dp, e.g. 1080 - 120 = 960px at density
        // 3.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogContext.getResources().getDisplayMetrics().widthPixels
                    - DensityUtils.dp2px(40);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 显示解锁勋章弹窗
     */
    public static void showViewBadgeDialog(Context context, Badge badge, ConfirmCallback confirm) {
        // Same layout logic as showReceiveBadge without the receive-type button label; confirm
        // runs on the OK click only.
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_view_badge, null);

        final TextView title = view.findViewById(R.id.dialog_title);
        final TextView content = view.findViewById(R.id.dialog_content);
        final SimpleDraweeView badgeImg = view.findViewById(R.id.dialog_badge);
        final ImageView badgeLight = view.findViewById(R.id.dialog_badge_light_bg);

        ImageUtils.loadImage(badgeImg, badge.getIcon());
        title.setText(badge.getName());
        // The action text is shown only for exactly one action and only if it fits on one line
        // once laid out (checked in the posted block).
        if (badge.getActions() == null || badge.getActions().isEmpty() || badge.getActions().size() > 1) {
            content.setVisibility(View.INVISIBLE);
        } else {
            content.setText(badge.getActions().get(0).getText());
            content.post(() -> {
                if (content.getLineCount() > 1) {
                    content.setVisibility(View.INVISIBLE);
                }
            });
        }

        Animation animation = AnimationUtils.loadAnimation(dialogContext, R.anim.anim_badge_light_bg);
        badgeLight.startAnimation(animation);
        view.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            confirm.onConfirm();
            badgeLight.clearAnimation();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    // 显示漂亮的等待提示框
    public static Dialog showWaitDialog(Context context, String message) {
        Context dialogContext = getDialogContext(context);
        // Default dialog theme; the caller owns the returned dialog and must dismiss it.
        final Dialog dialog = new Dialog(dialogContext);
        @SuppressLint("InflateParams") final View view = View.inflate(dialogContext, R.layout.set_wait_dialog,
                null);
        TextView tv = view.findViewById(R.id.set_wait_message);
        tv.setText(message);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Outside taps do not close it, but cancelable stays at its default, so a back press can
        // still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void showConfirmDialog(Context context, String title, CharSequence content,
                                         ConfirmCallback onPositive) {
        // Non-Activity contexts show nothing here; the call returns silently instead of falling
        // back to the top Activity.
        if (context instanceof Activity) {
            WebHelper.showTwoButtonAlert(context, title, content, "取消", "确定", onPositive, null);
        }
    }

    public static void showTwoButtonAlert(Context context, String title, CharSequence message,
                                          String negative, String positive,
                                          ConfirmCallback onPositive, CancelListener onNegative) {
        // The labels are passed to showAlertDialog as positive and then negative, reversing this
        // method's own negative-then-positive order.
        showAlertDialog(context, title, message, positive, negative, onPositive, onNegative);
    }

    public static Dialog showSpannedAlertDialog(Context context, String title, Spanned message, String positive, String negative, ConfirmCallback onPositive, CancelListener onNegative) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        // The Spanned message is set as is, with no marker handling.
        contentTv.setText(message);

        titleTv.setText(title);
        cancelBtn.setText(negative);
        confirmBtn.setText(positive);
        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static Dialog showAlertDialog(Context context, String title, CharSequence message,
                                         String positive, String negative,
                                         ConfirmCallback onPositive, CancelListener onNegative) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);

        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        // Same marker rule as showTrackableAlertDialog: text after the first marker is dropped,
        // and the prefix is parsed as HTML with the red marker appended.
        if (message.toString().contains("红包奖励")) {
            String substring = message.toString().substring(0, message.toString().indexOf("红包奖励"));
            contentTv.setText(Html.fromHtml(substring + "<font color='#FF0000'>红包奖励</font>"));
        } else {
            contentTv.setText(message);
        }

        titleTv.setText(title);
        cancelBtn.setText(negative);
        confirmBtn.setText(positive);
        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static void showBindPhoneDialog(Context context, ConfirmCallback confirm) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        DialogBindPhoneBinding binding = DialogBindPhoneBinding.inflate(LayoutInflater.from(dialogContext));

        // Dismisses, then confirms; the close icon only dismisses. confirm must be non-null.
        binding.positiveTv.setOnClickListener(v -> {
            dialog.dismiss();
            confirm.onConfirm();
        });
        binding.closeIv.setOnClickListener(v -> dialog.dismiss());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * Dialogs need an Activity window, so any other context is replaced by the Activity on top of
     * AppManager. A null context throws NullPointerException right away.
     */
    public static Context getDialogContext(Context context) {
        if (context == null) {
            throw new NullPointerException("dialog context is null");
        }
        if (context instanceof Activity) {
            return context;
        } else {
            return AppManager.getInstance().getTopActivity();
        }
    }

    public static void showColoredCancelDialog(Context context, String title, CharSequence message,
                                               String positive, String negative,
                                               ConfirmCallback onPositive, CancelListener onNegative) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        contentTv.setText(message);
        titleTv.setText(title);
        cancelBtn.setText(negative);
        // Only this variant recolors the negative label, using the hint color.
        cancelBtn.setTextColor(ContextCompat.getColor(dialogContext, R.color.hint));
        confirmBtn.setText(positive);
        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void checkNetworkForDownload(
            Context context, String mFileSize, BooleanCallback callBack) {

        // Reads the default shared preferences through the application instance; the
        // getApplication call's result is not used.
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        final SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        // Three outcomes. With no network, the error dialog shows and only its positive button
        // reports true; its negative has no callback. On Wi-Fi, or for a small file on mobile
        // data, the result is false at once. Otherwise the traffic-hint preference chooses between
        // a toast and the traffic dialog.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            // network not available
            showDownloadNetworkErrorDialog(context, null, () -> callBack.onResult(true));

        } else if (NetworkUtils2.isWifiConnected(context) || isSmallFileOnMobile(context, mFileSize)) {
            // wifi connected or small file
            callBack.onResult(false);

        } else {
            // The preference defaults to true, meaning ask. showDownloadTrafficDialog's
            // always-allow option stores false, after which this branch shows only the toast and
            // reports false.
            final boolean isContinueOnMobile = preferences.getBoolean(
                    GameDownloadSettingFragment.getTrafficHintKey(), true);
            if (!isContinueOnMobile) {
                // wifi not connected, but allow continue on mobile
                AppExecutors.getMainExecutor().postDelayed(() ->
                        Utils.showToast(context, "当前使用移动网络下载，请注意流量消耗"), 500);
                callBack.onResult(false);
            } else {
                // allow_once and allow_always report false through onPositive, and the wifi_auto
                // option reports true through onNegative.
                showDownloadTrafficDialog(context, () -> callBack.onResult(false), () -> callBack.onResult(true));
            }
        }
    }


    public static void showCancelConcernDialog(Context context,
                                               ConfirmCallback onPositive,
                                               CancelListener onNegative) {
        // The message is an HTML string resource parsed into spans. Back or outside taps also
        // reach onNegative, through showCancelableAlertDialog's cancel listener.
        showCancelableAlertDialog(context, "取消关注", Html.fromHtml(context.getString(R.string.cancel_concern_dialog)), "确定取消", "暂不取消", onPositive, onNegative);
    }

    /**
     * Returns true only on a mobile connection when the parsed size is at most 50. For example,
     * "35.5mb" becomes 35.5 and returns true, while "120MB" becomes 120 and returns false.
     */
    private static boolean isSmallFileOnMobile(Context mContext, String fileSize) {
        try {
            // Null or empty sizes count as not small, so the caller goes on to the traffic checks.
            if (TextUtils.isEmpty(fileSize)) {
                return false;
            }
            // Uppercasing first makes the unit strip case-insensitive. Any other unit, like
            // "1.2GB", fails to parse, which lands in the catch and returns false.
            Float sizeMb = Float.valueOf(fileSize.toUpperCase().replaceAll("MB", "").trim());
            if (NetworkUtils2.isMobileConnected(mContext) && sizeMb <= 50) {
                // The traffic toast is posted from here, so callers need not show one on this
                // path.
                AppExecutors.getMainExecutor().postDelayed(() ->
                        Utils.showToast(mContext, "当前使用移动网络下载，请注意流量消耗"), 500);

                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showCancelableAlertDialog(Context context,
                                                 String title,
                                                 CharSequence message,
                                                 String positive,
                                                 String negative,
                                                 ConfirmCallback onPositive,
                                                 CancelListener onNegative) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);
        contentTv.setText(message);
        titleTv.setText(title);
        cancelBtn.setText(negative);
        confirmBtn.setText(positive);

        // The button calls onNegative and then dismiss. Because dismiss does not fire the cancel
        // listener, onNegative runs once per close on this path.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegative != null) {
                    onNegative.onCancel();
                }

                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }

            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Back presses and outside taps cancel the dialog and also reach onNegative, so every
        // close except the positive button reports the negative path.
        dialog.setOnCancelListener(dialog1 -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
        });
        dialog.show();
    }

    /**
     * Builds a transparent dialog that, after 500 ms, is shown and dismissed at once unless the activity is finishing
     */
    public static Dialog createTransparentDialog(Activity activity) {
        // The view fills the dialog, so a tap anywhere in it dismisses the dialog.
        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        final View view = new View(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        // After the delay the dialog is shown and immediately dismissed if the Activity is still
        // alive. A finishing Activity skips both steps, so no window is added to it.
        view.postDelayed(() -> {
            if (!activity.isFinishing()) {
                dialog.show();
                dialog.dismiss();
            }
        }, 500);
        // The feature request stays ahead of setContentView, as elsewhere; the caller gets the
        // built dialog back.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    public static Dialog showCancelReservationDialog(Context context, String title, String message,
                                                     String positive, String negative,
                                                     ConfirmCallback onPositive, CancelListener onNegative) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_cancel_reservation, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        contentTv.setText(message);

        titleTv.setText(title);
        cancelBtn.setText(negative);
        confirmBtn.setText(positive);
        // Optional callbacks; each button dismisses after its own.
        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        // After show, the width is set to the screen width minus 60dp and the background made
        // transparent.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(60);
            window.setAttributes(params);
        }
        return dialog;
    }

    public static Dialog showCommunityDialog(Context context, String title, String contentTitle, String content, String negative, String positive,
                                             CancelListener onNegative, ConfirmCallback onPositive) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_community, null);

        View contentContainer = view.findViewById(R.id.content_container);
        TextView titleTv = view.findViewById(R.id.title);
        TextView contentTitleTv = view.findViewById(R.id.content_title);
        TextView contentDesTv = view.findViewById(R.id.content_des);
        TextView negativeBtn = view.findViewById(R.id.negative);
        TextView positiveBtn = view.findViewById(R.id.positive);

        titleTv.setText(title);
        contentTitleTv.setText(contentTitle);
        contentDesTv.setText(content);
        // An empty or null label hides its button; the positive button is hidden the same way.
        if (TextUtils.isEmpty(negative)) {
            negativeBtn.setVisibility(View.GONE);
        } else {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(negative);
        }
        if (TextUtils.isEmpty(positive)) {
            positiveBtn.setVisibility(View.GONE);
        } else {
            positiveBtn.setText(positive);
            positiveBtn.setVisibility(View.VISIBLE);
        }
        negativeBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        positiveBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        // A tap on the content block acts like the positive button: it runs onPositive and then
        // dismisses.
        contentContainer.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    public static Dialog showHtmlAlertDialog(Context context, String title, String message, String positiveText, String negativeText, ConfirmCallback onPositive, CancelListener onNegative) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);

        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        // The message is parsed as HTML, so tags in it become styled spans rather than visible
        // text.
        contentTv.setText(Html.fromHtml(message));

        titleTv.setText(title);
        cancelBtn.setText(negativeText);
        confirmBtn.setText(positiveText);
        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static void showMobileNetworkWarning(
            Context context, ConfirmCallback onPositive) {

        // Goes through showConfirmDialog, so nothing shows unless context is an Activity.
        showConfirmDialog(context, "下载提示", "您当前使用的网络为2G/3G/4G，开始下载将会消耗移动流量，确定下载？", onPositive);
    }

    public static void showDownloadTrafficDialog(Context context, ConfirmCallback onPositive, CancelListener onNegative) {
        // onPositive and onNegative are called without null checks, so both must be supplied.
        final Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_download_traffic, null);

        final View positive = view.findViewById(R.id.allow_once);
        final View neutral = view.findViewById(R.id.allow_always);
        final View negative = view.findViewById(R.id.wifi_auto);

        // The toast is posted 500ms after the click, so it appears after the dialog has closed and
        // the confirm work has begun.
        positive.setOnClickListener(v -> {
            AppExecutors.getMainExecutor().postDelayed(() ->
                    Utils.showToast(dialogContext, "已使用移动网络下载，请注意流量消耗"), 500);
            onPositive.onConfirm();
            dialog.dismiss();
        });

        // Reports the negative path; checkNetworkForDownload maps it to a true result.
        negative.setOnClickListener(v -> {
            onNegative.onCancel();
            dialog.dismiss();
        });

        // Stores false under the traffic-hint key. Later checkNetworkForDownload calls on mobile
        // data then skip this dialog and only toast. After that it behaves like allow-once.
        neutral.setOnClickListener(v -> {
            final SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(dialogContext);
            preferences.edit().putBoolean(GameDownloadSettingFragment.getTrafficHintKey(), false).apply();

            AppExecutors.getMainExecutor().postDelayed(() ->
                    Utils.showToast(dialogContext, "已使用移动网络下载，请注意流量消耗"), 500);
            onPositive.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showDownloadMutexDialog(Context context) {
        final Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_downlaod_mutex, null);
        TextView positive = view.findViewById(R.id.dialog_positive);
        // Counts down from 6000ms in 1000ms steps. Each tick shows whole seconds left by integer
        // division, e.g. 4987ms shows 4, and onFinish dismisses. The timer is not stopped when the
        // user closes the dialog first, and a dismiss on a closed dialog does nothing.
        new CountDownTimer(6000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                positive.setText("我知道了（" + millisUntilFinished / 1000L + "）");
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }.start();
        positive.setOnClickListener(v -> {
            dialog.dismiss();
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showEnergyDialog(Context context, String userName, long energy) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_energy, null);

        final TextView userNameTv = view.findViewById(R.id.userName);
        final TextView energyTv = view.findViewById(R.id.energy);
        // The user name is wrapped in literal double quotes; the energy number is converted to
        // text by string concatenation.
        userNameTv.setText("\"" + userName + "\"");
        energyTv.setText(energy + "");
        view.findViewById(R.id.dialog_positive).setOnClickListener(v -> dialog.dismiss());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showSignProgressDialog(Context context, int signDays) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        DialogEnergySignBinding binding = DialogEnergySignBinding.inflate(LayoutInflater.from(dialogContext));

        // Caps the count at the seven day slots in the layout; zero or a negative count marks
        // nothing.
        if (signDays > 7) {
            signDays = 7;
        }
        for (int i = 1; i <= signDays; i++) {
            // Children alternate as day item, line, day item, and so on, so day i sits at index
            // (i-1)*2 with its following line at (i-1)*2+1. For signDays = 3, children 0, 2 and 4
            // are marked signed.
            LinearLayout signDayItemContainer = (LinearLayout) binding.signDaysContainer.getChildAt((i - 1) * 2);
            ImageView signDayItem = (ImageView) signDayItemContainer.getChildAt(1);
            signDayItem.setImageResource(R.drawable.ic_energy_center_signed);
            if (i != 7) {
                LinearLayout signLineContainer = (LinearLayout) binding.signDaysContainer.getChildAt((i - 1) * 2 + 1);
                View signMarginLine = signLineContainer.getChildAt(0);
                View signRedLine = signLineContainer.getChildAt(1);
                if (i != signDays) {
                    signMarginLine.setVisibility(View.VISIBLE);
                } else {
                    signRedLine.setVisibility(View.VISIBLE);
                }
            }
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    public static void showNoticeDialog(Context context, String title, String message) {
        Context dialogContext = getDialogContext(context);
        Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_notice, null);

        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        TextView dialogOk = view.findViewById(R.id.dialog_ok);

        // Only null hides the title; an empty string keeps an empty title visible.
        if (title == null) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }
        dialogContent.setText(message);
        dialogOk.setTextColor(ContextCompat.getColor(dialogContext, R.color.theme_font));
        dialogOk.setOnClickListener(v ->
                dialog.dismiss());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }


    public static void showAlertDialogNotCancelable(Context context, String title, CharSequence message, String positive, String negative, ConfirmCallback onPositive, CancelListener onNegative) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView cancelBtn = view.findViewById(R.id.dialog_negative);
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        contentTv.setText(message);
        titleTv.setText(title);
        cancelBtn.setText(negative);
        confirmBtn.setText(positive);
        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Not cancelable, so back presses and outside taps do nothing and only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    // 显示漂亮的提示框
    public static void showHintDialog(Context context, String title, CharSequence message,
                                      String sure) {

        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext);
        @SuppressLint("InflateParams") final View view = View.inflate(dialogContext,
                R.layout.common_hintdialog, null);
        TextView dialogTitle = view.findViewById(R.id.tv_dialog_hint_title); // 标题
        dialogTitle.setText(title);
        TextView dialogContent = view.findViewById(R.id.tv_dialog_hint_content); // 内容
        dialogContent.setText(message);
        TextView dialog_sure = view.findViewById(R.id.tv_dialog_hint_confirm); // 确定
        dialog_sure.setText(sure);

        // Closes through cancel rather than dismiss, with no callback.
        dialog_sure.setOnClickListener(v -> dialog.cancel());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showImprintDialog(Context context,
                                         GameEntity gameEntity,
                                         String path) {

        Context dialogContext = getDialogContext(context);

        // Uses a full-screen style with no feature request, and shows before the window is sized.
        final Dialog dialog = new Dialog(dialogContext,
                R.style.full_dialog);
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(dialogContext).inflate(R.layout.imprint_dialog, null);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams layoutParams = null;
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
            // After show, the window is 90% of the screen width, e.g. 0.9 * 1080 = 972px, with the
            // dialog background drawable.
            layoutParams.width = (int) (dialogContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.drawable.full_dialog_background);
        }
        View close = view.findViewById(R.id.imprint_close);
        close.setOnClickListener(v -> dialog.dismiss());

        // item 内容
        final LinearLayout linearLayout = view.findViewById(R.id.imprint_content);
        TextView title = view.findViewById(R.id.imprint_title);
        // The title shows the path argument as given.
        title.setText(path);

        // The first row uses the item layout unbound at 30dp high, ahead of the 40dp rows for each
        // APK.
        View contentView = LayoutInflater.from(dialogContext).inflate(R.layout.imprint_content_item, null);

        linearLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(30));

        LimitHeightLinearLayout limitHeightLinearLayout = view.findViewById(R.id.imprint_container);
        // The container is capped at 80% of the screen height, e.g. 0.8 * 2340 = 1872px.
        limitHeightLinearLayout.setLimitHeight((int) (dialogContext.getResources().getDisplayMetrics().heightPixels * 0.8));

        // Add apk info
        ArrayList<ApkEntity> apkList = gameEntity.getApk();
        // Settings may be null; then no blacklist applies and every APK gets a row.
        SettingsEntity settingsEntity = SettingsManager.getSettings();
        for (int i = 0; i < apkList.size(); i++) {

            ApkEntity apkEntity = gameEntity.getApk().get(i);
            // Rows are skipped for APKs whose package name is on the download blacklist from
            // settings.
            if (settingsEntity == null ||
                    !settingsEntity.getGameDownloadBlackList().contains(apkEntity.getPackageName())) {

                View item = LayoutInflater.from(dialogContext).inflate(R.layout.imprint_content_item, null);
                ImprintContentItemBinding apkItemBinding = DataBindingUtil.bind(item);
                apkItemBinding.setApkEntity(apkEntity);
                // Each row binds the APK and a display name for its platform.
                apkItemBinding.setPlatformName(PlatformManager.getInstance(dialogContext).getPlatformDisplayName(apkEntity.getPlatform()));
                linearLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40));

            }
        }

        // A 1dp divider is added after all rows.
        View divider = new View(dialogContext);
        divider.setBackgroundColor(dialogContext.getResources().getColor(R.color.text_5d5d5d));
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(1)));
        linearLayout.addView(divider);
    }

    public static void showOpeningNoticeDialog(Context context, String message, String source) {
        Context dialogContext = getDialogContext(context);
        // Tracked like showCommentExplanationDialog under its own event name; the message is
        // parsed as HTML.
        Dialog dialog = new EventDialog(dialogContext, R.style.GhAlertDialog, "开服说明弹窗", "弹窗", source, null, null, true);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_kaifu_remind, null);
        TextView contentTv = view.findViewById(R.id.contentTv);
        MaxHeightNestedScrollView scrollView = view.findViewById(R.id.scrollView);
        contentTv.setText(Html.fromHtml(message));

        TextView ok = view.findViewById(R.id.dialog_ok);
        // Every scroll change logs an event with the source.
        scrollView.setScrollChangedListener((l, t, oldl, oldt) -> {
            TrackUtils2.trackEvent("开服说明弹窗", "滑动内容", source);
        });
        ok.setOnClickListener(v -> {
            TrackUtils2.trackEvent("开服说明弹窗", "弹窗", "点击我知道了");
            TrackUtils2.trackEvent("开服说明弹窗", "点击我知道了", source);
            dialog.dismiss();
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

    }

    /* 部分会用到选择弹窗 */
    public static void showSelectionDialog(Context context, List<String> textList,
                                           List<String> disableStringList,
                                           TextCallback callback) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext);
        // The rows go straight into a white vertical LinearLayout with 12dp top and bottom
        // padding; no layout file is used.
        LinearLayout layout = new LinearLayout(dialogContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        layout.setPadding(0, DensityUtils.dip2px(dialogContext, 12), 0,
                DensityUtils.dip2px(dialogContext, 12));

        for (String text : textList) {
            TextView tv = new TextView(dialogContext);
            tv.setText(text);
            tv.setTextSize(17);

           // Listed entries get the disabled color and no background, but every row, disabled or
           // not, gets the click listener below.
           if (disableStringList != null && disableStringList.contains(text)) {
                tv.setTextColor(ContextCompat.getColor(dialogContext,R.color.btn_gray)); //禁用的
            }else{
               tv.setTextColor(ContextCompat.getColor(dialogContext,R.color.title));
               tv.setBackgroundResource(R.drawable.textview_white_style);
           }

            // Each row is 90% of the screen width, e.g. 1080 * 9 / 10 = 972px, and wraps its
            // height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((dialogContext.getResources().getDisplayMetrics().widthPixels*9)/10, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);

            tv.setPadding(DensityUtils.dip2px(dialogContext, 20), DensityUtils.dip2px(dialogContext, 12), 0, DensityUtils.dip2px(dialogContext, 12));
            layout.addView(tv);
            // Cancels the dialog and reports the row's text as is.
            tv.setOnClickListener(v -> {
                dialog.cancel();
                callback.onSelect(tv.getText().toString());
            });
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
    }


    public static void showVideoNotSupportedDialog(Context context) {
        Context dialogContext = getDialogContext(context);
        Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_alert, null);

        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        // Only the positive button is wired; its tap just dismisses.
        TextView confirmBtn = view.findViewById(R.id.dialog_positive);

        titleTv.setText("提示");
        contentTv.setText("抱歉，您当前系统版本过低，暂不支持视频功能");
        confirmBtn.setText("我知道了");

        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Passes no tracking entity; the argument order here is positive then negative, with
     * onNegative before onPositive.
     */
    public static Dialog showDialogWithGravity(Context context, String title, CharSequence message, String positive, String negative, int gravity, boolean showClose, CancelListener onNegative, ConfirmCallback onPositive) {
        return showNewAlertDialog(context, title, message, positive, negative, null, gravity, showClose, onNegative, onPositive);
    }

    /**
     * 居左展示的弹窗,区别在于 title 和 message 居左展示
     */
    public static Dialog showLeftAlignedDialog(Context context, String title, CharSequence message, String positive, String negative, CancelListener onNegative, ConfirmCallback onPositive) {
        // Same as showDialogWithGravity with Gravity.LEFT and no close button.
        return showNewAlertDialog(context, title, message, positive, negative, null, Gravity.LEFT, false, onNegative, onPositive);
    }

    /***
     * 新的 dialog 带有关闭按钮
     * @param title message title
     * @param message  message content
     * @param positive positive button Text
     * @param negative  negative button Text  if  empty, single button is displayed
     * @param onPositive onPositive Listener，
     * @param onNegative onNegative Listener ，if negative button is empty，than can be null
     */
    public static Dialog showNewAlertDialog(Context context,
                                            String title,
                                            CharSequence message,
                                            String positive,
                                            String negative,
                                            TrackableEntity trackableEntity,
                                            int titleMessageGravity,
                                            boolean showCloseBtn,
                                            CancelListener onNegative,
                                            ConfirmCallback onPositive) {

        Context dialogContext = getDialogContext(context);
        Dialog dialog;
        // A non-null tracking entity turns the dialog into an EventDialog carrying its values.
        if (trackableEntity != null) {
            dialog = new EventDialog(dialogContext, R.style.GhAlertDialog,
                    trackableEntity.getEvent(), trackableEntity.getKey(), trackableEntity.getValue(), trackableEntity.getCancelValue(), trackableEntity.getKeyBackValue(), trackableEntity.getLogShowEvent());
        } else {
            dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        }
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_new_alert, null);
        TextView titleTv = view.findViewById(R.id.title);
        TextView contentTv = view.findViewById(R.id.content);
        TextView cancelBtn = view.findViewById(R.id.cancel);
        TextView confirmBtn = view.findViewById(R.id.confirm);
        View middleLine = view.findViewById(R.id.middle_line);
        View closeIv = view.findViewById(R.id.closeIv);

        // The same gravity applies to title and message; callers choose, for example, left or
        // center.
        titleTv.setGravity(titleMessageGravity);
        contentTv.setGravity(titleMessageGravity);

        titleTv.setText(title);
        contentTv.setText(message);
        cancelBtn.setText(negative);
        confirmBtn.setText(positive);

        // negative and positive must be non-null because isEmpty is called on them. An empty
        // negative hides the cancel button and the divider and recolors the remaining button.
        if (negative.isEmpty()) {
            cancelBtn.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
            confirmBtn.setTextColor(ContextCompat.getColor(dialogContext, R.color.text_333333));
        }

        // An empty positive hides the confirm button and the divider; the cancel button keeps its
        // color.
        if (positive.isEmpty()) {
            confirmBtn.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);

        }

        closeIv.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
        // The close icon dismisses without calling either callback.
        closeIv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            if (onNegative != null) {
                onNegative.onCancel();
            }
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v -> {
            if (onPositive != null) {
                onPositive.onConfirm();
            }
            dialog.dismiss();
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static void showDownloadNetworkErrorDialog(Context context, WebHelper.ConfirmCallback
            onPositive, WebHelper.CancelListener onNegative) {


        // Labels go in negative-then-positive order: the Wi-Fi auto-download option is the
        // negative slot and becomes the positive button in showAlertDialog, and close becomes the
        // negative one.
        WebHelper.showTwoButtonAlert(context, "下载提示", "网络异常，请检查手机网络状态", "连上WiFi后自动下载", "关闭", onPositive, onNegative);
    }

    public static void showNoticeWithConfirm(Context context, String title, String message, ConfirmCallback onPositive) {
        final Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_notice, null);

        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        TextView dialogOk = view.findViewById(R.id.dialog_ok);

        if (title == null) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }
        dialogContent.setText(message);

        // onPositive must be non-null; it runs before dismiss, and a back press closes without it.
        dialogOk.setOnClickListener(v -> {
            onPositive.onConfirm();
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 国内/国外下载线路提示
     */
    public static void showOverseasConfirmDialog(Context context, GameEntity gameEntity, ConfirmCallback onPositive) {
        Context dialogContext = getDialogContext(context);
        // With no overseas config, no APKs, or the config disabled, onPositive runs right away and
        // no dialog is shown.
        if (gameEntity.getOverseasAddressDialog() == null ||
                gameEntity.getApk().size() == 0 || !gameEntity.getOverseasAddressDialog().isEnable()) {
             onPositive.onConfirm();
             return;
        }
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        DialogOverseaConfirmationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(dialogContext), R.layout.dialog_oversea_confirmation, null, false);
        final View view = binding.getRoot();
        binding.setGameEntity(gameEntity);

        binding.descriptionView.setText(gameEntity.getOverseasAddressDialog().getLink());

        binding.iconView.setOnClickListener(v -> dialog.dismiss());

        // The title shows the first APK's size and acts as the download button.
        binding.titleView.setText("下载（" + gameEntity.getApk().get(0).getSize() + "）");

        // Tapping the title confirms and then dismisses; the icon only dismisses.
        binding.titleView.setOnClickListener(v -> {
            onPositive.onConfirm();
            dialog.dismiss();
        });


        //如果检测到域名，默认使用海外域名
        if ("show&download".equals(gameEntity.getOverseasAddressDialog().getStatus())) {
            gameEntity.getApk().get(0).setUrl(gameEntity.getOverseasAddressDialog().getLink());
        }

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showPassRegulationDialog(Context context, String imgPath) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.DialogWindowTransparent);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_pass_regulation, null);

        final SimpleDraweeView dialogIcon = view.findViewById(R.id.dialog_icon);
        final TextView dialogOk = view.findViewById(R.id.dialog_ok);

        // The image is loaded from the given path; only the OK button closes the dialog.
        ImageUtils.loadImage(dialogIcon, imgPath);
        dialogOk.setOnClickListener(v ->
                dialog.dismiss());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void showPluggableNeverRemindDialog(Context context, String appName, ConfirmCallback onPositive) {
        Context dialogContext = getDialogContext(context);
        final Dialog dialog = new Dialog(dialogContext, R.style.GhAlertDialog);
        final View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_pluggable_never_remind, null);
        View cancel = view.findViewById(R.id.cancel);
        View confirm = view.findViewById(R.id.confirm);
        TextView content = view.findViewById(R.id.content);
        // The app name is inserted into the fixed confirmation text between book-title marks.
        content.setText("助手首页将不再提示《" + appName + "》的所有插件化消息，确定吗？");
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // onPositive must be non-null; it runs before dismiss, and cancel only dismisses.
        confirm.setOnClickListener(v -> {
            onPositive.onConfirm();
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    // Names other screens use.

    public static void showBadgeDialog(Context context, Badge badge, ConfirmCallback confirm) {
        // Same behavior as showViewBadgeDialog.
        showViewBadgeDialog(context, badge, confirm);
    }

    public static Dialog showWaitingDialog(Context context, String message) {
        // Returns the same dialog as showWaitDialog, so the caller must dismiss it.
        return showWaitDialog(context, message);
    }
}
