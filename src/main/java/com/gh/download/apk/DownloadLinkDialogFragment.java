/*
 * Shows a plugin link in a dialog. Companion.show finds a FragmentActivity, creates a fragment
 * that holds the link in both a field and its arguments, and shows it. onCreateView fills the
 * title and the WebView's HTML from that link and makes the confirm button dismiss the dialog.
 * onStart then sizes the window to the screen width less 60dp and keeps its current height.
 */
package com.gh.download.apk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.DialogDownloadLinkBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.AppManager;

import java.util.HashMap;

/**
 * Dialog showing a plugin link's title and HTML content. mLinkEntity must be set before the view
 * is created, otherwise onCreateView throws; show() also keeps it in the arguments, from which a
 * recreated dialog reads it back.
 */
public final class DownloadLinkDialogFragment extends BaseDialogFragment {
    /**
     * A single instance, so Java callers can write DownloadLinkDialogFragment.Companion.show(...).
     */
    public static final Companion Companion = new Companion();
    public GameEntity.PluginLink mLinkEntity;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field set by show comes first. The arguments are read only when the field is null,
        // as in a fragment the system rebuilt without going through show.
        if (mLinkEntity == null && getArguments() != null) {
            mLinkEntity = getArguments().getParcelable("linkEntity");
        }
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_download_link,
                container, false);
        DialogDownloadLinkBinding binding = (DialogDownloadLinkBinding) viewDataBinding;
        TextView textView = binding.title;
        textView.setText(mLinkEntity.getTitle());
        WebView webView = binding.webView;
        {
            GameEntity.PluginLink pluginLink = this.mLinkEntity;
            // With a null base URL, WebView loads the content as about:blank. The content is read
            // as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, pluginLink.getContent(),
                    "text/html", "utf-8", null);
            // Tapping the confirm button closes the dialog, allowing state loss so it also works after
            // state is saved.
            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    DownloadLinkDialogFragment.this.dismissAllowingStateLoss();
                }
            });
            return binding.getRoot();
        }
    }

    @Override
    public void onStart() {
        int height;
        super.onStart();
        // The width comes from the application's display metrics, not from the dialog's own
        // window.
        int width = HaloApp.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        Window window;
        WindowManager.LayoutParams attributes;
        // The height is kept from the window's current attributes, so only the width changes.
        if (dialog != null && (window = dialog.getWindow()) != null && (attributes = window.getAttributes()) != null) {
            height = attributes.height;
        } else {
            // 没有窗口属性时高度自适应
            height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // For example, if dpToPxFromApp(60) returns 180 on a 1080-pixel-wide screen, the
                // window is 900 pixels wide.
                window2.setLayout(width - CommonUtilsKt.dpToPxFromApp(60.0f), height);
            }
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /** Static form of Companion.show for Kotlin and Java callers. */
    public static void show(Context context, GameEntity.PluginLink linkEntity) {
        Companion.show(context, linkEntity);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(Context context, GameEntity.PluginLink linkEntity) {
            final FragmentActivity fragmentActivity;
            // The given context is used when it is a FragmentActivity. Otherwise AppManager's
            // current activity is used, and if that is not a FragmentActivity the call throws
            // IllegalStateException.
            if (context instanceof FragmentActivity) {
                fragmentActivity = ((FragmentActivity) context);
            } else {
                Activity activity = AppManager.getInstance().currentActivity();
                if ((activity instanceof FragmentActivity)) {
                    fragmentActivity = ((FragmentActivity) activity);
                } else {
                    throw new IllegalStateException("current activity context must be FragmentActivity");
                }
            }

            // Each call creates a new fragment.
            DownloadLinkDialogFragment fragment = new DownloadLinkDialogFragment();
            {
                fragment.mLinkEntity = linkEntity;
                Bundle args = new Bundle();
                args.putParcelable("linkEntity", linkEntity);
                fragment.setArguments(args);
                // The fragment is added under its fully qualified class name as the tag.
                fragment.show(fragmentActivity.getSupportFragmentManager(),
                        DownloadLinkDialogFragment.class.getName());
            }
        }
    }
}
