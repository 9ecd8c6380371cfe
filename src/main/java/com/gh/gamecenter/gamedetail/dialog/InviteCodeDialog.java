/*
 * A dialog fragment with two modes: a bind-phone prompt that opens the phone-binding screen, and
 * an invite-code form that posts the code to the server. Companion.show finds an existing instance
 * by class-name tag and reconfigures it, or otherwise creates and shows a new one, setting mode,
 * source and callback first. Mode and source are saved and restored across recreation, but the
 * callback is not, so a recreated dialog falls back to NoOpCallback. onViewCreated shows one
 * container and wires its buttons. Confirm goes through InviteSubmitListener to submitInviteCode,
 * whose InviteCodeResponse receives the callback.
 */
package com.gh.gamecenter.gamedetail.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gh.common.dialog.BaseDialog;
import com.gh.gamecenter.databinding.DialogInviteCodeBinding;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.security.BindPhoneActivity;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class InviteCodeDialog extends BaseDialog {
    /**
     * Singleton that gives callers a static-style entry point to show.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static forwarder to Companion.show, with the same argument checks.
     */
    public static void show(AppCompatActivity activity, boolean inviteMode, String from, Function0<Unit> callback) {
        Companion.show(activity, inviteMode, from, callback);
    }
    /**
     * Set in onCreateView; onViewCreated, getCloseIcon and getContentView each throw if it is
     * still null.
     */
    private DialogInviteCodeBinding binding;
    /**
     * Defaults to false, which means bind-phone mode; true shows the invite-code form.
     */
    private boolean inviteMode;
    /**
     * Starts as the shared no-op so getCallback is never null, even before setCallback or after
     * recreation.
     */
    private Function0<Unit> callback = NoOpCallback.INSTANCE;
    /**
     * Sent as the "from" field of the invite request; empty until set or restored.
     */
    private String from = "";

    /**
     * Bundle keys under which onSaveInstanceState stores mode and source and onCreate reads them
     * back.
     */
    private static final String KEY_INVITE_MODE = "invite_mode";
    private static final String KEY_FROM = "from";

    private HashMap viewCache;

    public InviteCodeDialog() {
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final String getFrom() {
        return this.from;
    }

    public final void setInviteMode(boolean inviteMode) {
        this.inviteMode = inviteMode;
    }

    public final void setCallback(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }

    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    /**
     * On recreation, restores the mode (false if absent) and keeps the empty default source when
     * no saved string exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.inviteMode = savedInstanceState.getBoolean(KEY_INVITE_MODE, false);
            String savedFrom = savedInstanceState.getString(KEY_FROM);
            if (savedFrom != null) {
                this.from = savedFrom;
            }
        }
    }

    /**
     * Only mode and source are written; the callback cannot be put in a Bundle and is lost on
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_INVITE_MODE, this.inviteMode);
        outState.putString(KEY_FROM, this.from);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, and stored before returning so onViewCreated can read it
        // right after.
        DialogInviteCodeBinding inviteCodeDialogBinding = DialogInviteCodeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inviteCodeDialogBinding, "this");
        this.binding = inviteCodeDialogBinding;
        Intrinsics.checkNotNullExpressionValue(inviteCodeDialogBinding, "DialogInviteCodeBinding.…apply { mBinding = this }");
        return inviteCodeDialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Reads the binding once into a final local so the click listeners below capture this
        // instance.
        final DialogInviteCodeBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        } else {
            // Exactly one container is visible.
            if (this.inviteMode) {
                RelativeLayout bindPhoneContainer = viewBinding.bindPhoneContainer;
                Intrinsics.checkNotNullExpressionValue(bindPhoneContainer, "bindPhoneContainer");
                bindPhoneContainer.setVisibility(View.GONE);
                RelativeLayout inviteCodeContainer = viewBinding.inviteCodeContainer;
                Intrinsics.checkNotNullExpressionValue(inviteCodeContainer, "inviteCodeContainer");
                inviteCodeContainer.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout bindPhoneContainer = viewBinding.bindPhoneContainer;
                Intrinsics.checkNotNullExpressionValue(bindPhoneContainer, "bindPhoneContainer");
                bindPhoneContainer.setVisibility(View.VISIBLE);
                RelativeLayout inviteCodeContainer = viewBinding.inviteCodeContainer;
                Intrinsics.checkNotNullExpressionValue(inviteCodeContainer, "inviteCodeContainer");
                inviteCodeContainer.setVisibility(View.GONE);
            }

            // Each close icon just dismisses; dismissAllowingStateLoss avoids the exception a
            // plain dismiss throws after the host's state is saved.
            viewBinding.bindCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    dismissAllowingStateLoss();
                }
            });

            // Opens the phone-binding screen via createChangePhoneIntent(…, false) and then
            // dismisses. The callback is not run on this path.
            viewBinding.bindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Activity activity = requireActivity();
                    BindPhoneActivity.Launcher launcher = BindPhoneActivity.launcher;
                    FragmentActivity fragmentActivity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                    activity.startActivity(launcher.createChangePhoneIntent(fragmentActivity, false));
                    dismissAllowingStateLoss();
                }
            });

            viewBinding.inviteCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    dismissAllowingStateLoss();
                }
            });

            // The listener gets the binding to read the EditText at click time and the dialog to
            // submit and dismiss.
            viewBinding.confirmButton.setOnClickListener(new InviteSubmitListener(viewBinding, this));
        }
    }

    /**
     * Returns the close icon of the container that onViewCreated made visible for the current
     * mode.
     */
    @Override
    public View getCloseIcon() {
        ImageView closeIcon;
        if (this.inviteMode) {
            DialogInviteCodeBinding inviteBinding = this.binding;
            if (inviteBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }

            closeIcon = inviteBinding.inviteCloseIv;
            Intrinsics.checkNotNullExpressionValue(closeIcon, "mBinding.inviteCloseIv");
        } else {
            DialogInviteCodeBinding bindBinding = this.binding;
            if (bindBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }

            closeIcon = bindBinding.bindCloseIv;
            Intrinsics.checkNotNullExpressionValue(closeIcon, "mBinding.bindCloseIv");
        }

        return (View) closeIcon;
    }

    /**
     * Returns the inflated root, the same view onCreateView handed to the framework.
     */
    @Override
    public View getContentView() {
        DialogInviteCodeBinding contentBinding = this.binding;
        if (contentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        } else {
            FrameLayout root = contentBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
            return (View) root;
        }
    }

    /**
     * Builds the JSON body {code, type "new", from} and posts it with the current user id on the
     * io scheduler. InviteCodeResponse handles the result on the main thread. The returned
     * Disposable is discarded, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public final void submitInviteCode(String code, String from, Function0<Unit> callback) {
        try {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(callback, "callback");
            JSONObject body = new JSONObject();
            body.put("code", code);
            body.put("type", "new");
            body.put("from", from);
            RequestBody inviteBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
            HaloApp app = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
            app.getApplication();
            RetrofitManager retrofitManager = RetrofitManager.getInstance(app);
            Intrinsics.checkNotNullExpressionValue(retrofitManager, "RetrofitManager.getInsta…etInstance().application)");
            GameCenterApi api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            api.inviteUser(userManager.getUserId(), inviteBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InviteCodeResponse(code, from, callback));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as-is; the
        // RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The class-name tag is the lookup key, so at most one instance is found per fragment
         * manager.
         */
        public final void show(AppCompatActivity activity, boolean inviteMode, String from, Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(callback, "callback");
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(InviteCodeDialog.class.getName());
            // A fragment under that tag that is not this class counts as not found, and a new
            // dialog is created.
            InviteCodeDialog inviteDialog = (InviteCodeDialog)(fragment instanceof InviteCodeDialog ? fragment : null);
            if (inviteDialog == null) {
                InviteCodeDialog newDialog = new InviteCodeDialog();
                newDialog.setInviteMode(inviteMode);
                newDialog.setFrom(from);
                newDialog.setCallback(callback);
                // Shown under the same tag that the lookup above uses, so the next call finds this
                // instance.
                newDialog.show(activity.getSupportFragmentManager(), InviteCodeDialog.class.getName());
            } else {
                inviteDialog.setInviteMode(inviteMode);
                inviteDialog.setFrom(from);
                inviteDialog.setCallback(callback);
                // An existing instance is configured first and then made visible with a
                // transaction rather than being re-added.
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                Intrinsics.checkNotNullExpressionValue(transaction, "activity.supportFragmentManager.beginTransaction()");
                transaction.show(inviteDialog);
                transaction.commit();
            }

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
