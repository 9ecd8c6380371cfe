/*
 * Shows the game upload policy as a centered dialog that loads a web page and asks the user to
 * agree or refuse. Touching outside does not close it, and PolicyKeyListener consumes the back
 * key, so the user closes it through the two buttons. Agree only dismisses the dialog, while
 * refuse dismisses it and finishes the host activity. onCreateView inflates the layout into
 * mRootView, onViewCreated sets up the WebView and buttons from it, and the page title is copied
 * into the title view when loading finishes. onStart sets the window width from the display.
 */
package com.gh.gamecenter.game.upload;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.DefaultJsApi;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.EventTracker;
import com.gh.common.view.dsbridge.DWebView;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class GamePolicyDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Together with the key listener below, this keeps the dialog from closing by an outside
        // touch or by back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new PolicyKeyListener());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        return dialog;
    }

    /**
     * Set in onCreateView. It is read by onViewCreated, getRootView and the page-finished
     * callback, and is null before inflation.
     */
    private View mRootView;
    private HashMap mViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater layoutInflater = LayoutInflater.from(this.requireContext());
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied. The window size is set in onStart instead.
        this.mRootView = layoutInflater.inflate(R.layout.dialog_game_resource_policy, (ViewGroup) null, false);
        View rootView = this.mRootView;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View rootView = this.mRootView;
        DWebView webView;
        // Each later step checks for a missing root, WebView or settings, so an absent view skips
        // that step instead of crashing.
        if (rootView != null) {
            webView = (DWebView) rootView.findViewById(R.id.webView);
        } else {
            webView = null;
        }

        WebSettings webViewSettings;
        if (webView != null) {
            webViewSettings = webView.getSettings();
        } else {
            webViewSettings = null;
        }

        if (webViewSettings != null) {
            // JavaScript must be on for the page to reach the object registered with
            // addJavascriptObject below.
            webViewSettings.setJavaScriptEnabled(true);
        }

        // MIXED_CONTENT_NEVER_ALLOW keeps HTTP resources from loading inside an HTTPS
        // page.
        if (Build.VERSION.SDK_INT >= 21 && webViewSettings != null) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= 26 && webViewSettings != null) {
            webViewSettings.setSafeBrowsingEnabled(false);
        }

        // The two literals differ, so this passes false and WebView content debugging stays off.
        DWebView.setWebContentsDebuggingEnabled(Intrinsics.areEqual("internal", "publish"));
        if (webViewSettings != null) {
            // A wide viewport with overview mode lays the page out at its declared width and zooms
            // it out to fit the dialog.
            webViewSettings.setUseWideViewPort(true);
        }

        if (webViewSettings != null) {
            webViewSettings.setLoadWithOverviewMode(true);
        }

        if (webViewSettings != null) {
            webViewSettings.setDomStorageEnabled(true);
        }

        // TEXT_AUTOSIZING is only available from API 19.
        if (Build.VERSION.SDK_INT >= 19 && webViewSettings != null) {
            webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // A null title is passed to setText, which leaves the title view empty.
                    CharSequence title = webView != null ? webView.getTitle() : null;
                    View rootView = getRootView();
                    if (rootView != null) {
                        TextView titleTv = (TextView) rootView.findViewById(R.id.titleTv);
                        if (titleTv != null) {
                            titleTv.setText(title);
                        }
                    }

                }
            });
        }

        if (webView != null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Registered without a namespace name, with the dialog's context.
            webView.addJavascriptObject((Object) (new DefaultJsApi(context)), (String) null);
        }

        if (webView != null) {
            // The policy page address comes from a string resource.
            webView.loadUrl(this.requireContext().getString(R.string.upload_game_policy_url));
        }

        View root = this.mRootView;
        View button;
        if (root != null) {
            button = root.findViewById(R.id.refuseTv);
            if (button != null) {
                button.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        EventTracker.onEvent("游戏上传", "开发者弹窗", "不同意");
                        // dismissAllowingStateLoss avoids an exception if state is already saved.
                        // Finishing the activity means refusing also leaves the upload screen.
                        GamePolicyDialogFragment.this.dismissAllowingStateLoss();
                        GamePolicyDialogFragment.this.requireActivity().finish();
                    }
                }));
            }
        }

        root = this.mRootView;
        if (root != null) {
            button = root.findViewById(R.id.agreeTv);
            if (button != null) {
                button.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        EventTracker.onEvent("游戏上传", "开发者弹窗", "同意");
                        // Agreeing only records the event and dismisses the dialog, and nothing is
                        // stored here.
                        GamePolicyDialogFragment.this.dismissAllowingStateLoss();
                    }
                }));
            }
        }
    }

    public final View getRootView() {
        return mRootView;
    }

    public void _$_clearFindViewByIdCache() {
        // Emptied whenever the view is destroyed.
        if (this.mViewCache != null) {
            this.mViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "requireContext().resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The dialog is the screen width minus 60dp, so 30dp margin on each side; the height
        // wraps its content.
        int width = displayMetrics.widthPixels - CommonUtilsKt.dpToPxFromApp((float) 60);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart because the dialog window exists by then. For example, on a
                // 1080px-wide screen at 3x density, 60dp is 180px, so the width is 900px.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

    }

}
