/*
 * Hosts a web page inside a lazily inflated fragment. On first visibility it reads its launch
 * arguments, configures the WebView and installs clients that track load success, titles,
 * progress, file choosing and link routing, then loads either a URL or raw HTML. JavaScript
 * bridges (DefaultJsApi and the share object) let the page call native code, while callHandler
 * sends events to the page: back presses, video pause and play, and volume changes. Activity
 * results feed the page's waiting file-chooser callback and the comment counter. The share and
 * favourite menu items are driven by the tool entity or by share data the page supplies. Fields
 * filled in onFragmentFirstVisible are read by every later callback.
 */
package com.fenrovio.assistant.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gh.base.BaseActivity;
import com.gh.base.fragment.BaseFragment3;
import com.gh.common.AppExecutors;
import com.gh.common.DeepLinkRouter;
import com.gh.common.DefaultJsApi;
import com.gh.common.ElapsedTimeHelper;
import com.gh.base.ListClickListener;
import com.gh.common.util.CollectionHelper;
import com.gh.common.util.GlideImageEngine;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.ShareUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.NestedScrollWebView2;
import com.gh.common.view.dsbridge.DWebView;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.entity.WebShareEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends BaseFragment3 implements ListClickListener, com.gh.common.iinterface.IScrollable {

    @BindView(R.id.news_webview)
    NestedScrollWebView2 mWebView;
    @BindView(R.id.web_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.web_comment)
    TextView webComment;
    @BindView(R.id.news_bottom)
    RelativeLayout newsBottom;
    @BindView(R.id.closeBtn)
    RelativeLayout closeBtn;
    @BindView(R.id.do_not_delete_this_empty_layout)
    CoordinatorLayout emptyLayout;
    /**
     * Set by the WebChromeClient when the page opens a file chooser, and answered in
     * onActivityResult for request 101.
     */
    public ValueCallback<Uri> singleFileCallback;
    public ValueCallback<Uri[]> multiFileCallback;

    public boolean completionTitle;
    /**
     * Last positive comment count from loadCommentCount, passed to MessageDetailActivity when the
     * comment bar is tapped.
     */
    public int commentNum;
    public String newsId;
    public ToolBoxEntity toolBoxEntity;
    public boolean isTools;
    public String gameName;
    /**
     * -1 marks a page that is not Q&A. Any value >= 0 shares with the qaDetail entrance, and 0 or
     * 1 choose which share event is logged.
     */
    private int qaType = -1;
    /**
     * Cleared by onReceivedError. Set again in onPageFinished unless the title is the WebView's
     * "Webpage not available" page. onBackPressed only forwards back presses to the page while
     * this is true.
     */
    public boolean pageLoadOk = true;
    /**
     * Set by loadInitialUrl so that the next onPageFinished clears history, leaving the reloaded
     * start page at the bottom of the back stack.
     */
    public boolean pendingLoad = false;

    MenuItem shareMenuItem;
    MenuItem collectMenuItem;
    public WebShareEntity webShare;
    /**
     * When true, login and logout events reload the page instead of resolving jsApi's pending
     * handler.
     */
    private boolean bindWechat;
    private ElapsedTimeHelper pageTracker;
    /**
     * From the game_name argument. When it is non-empty, back presses go to the activity, the
     * close button may replace the menu, and dwell time is logged on destroy.
     */
    private String gameNameExtra;
    private String closeButtonText;
    private DefaultJsApi jsApi;

    /**
     * When true, onBackPressed always returns false. Combined with a close_button argument of
     * "open", closeBtn is shown instead of the menu.
     */
    private boolean requireBackConfirmation;
    /**
     * When true, and the last load succeeded, back presses go to the page's onBackPressed JS
     * handler instead of WebView history.
     */
    private boolean leavePageToHandleBack;
    /**
     * When true, links that DeepLinkRouter does not handle open in a new WebActivity instead of
     * this WebView.
     */
    public boolean openNativePage;
    private boolean horizontalScrollDispatch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    /**
     * BaseFragment3 inflates this into its stub; it is the same layout getLayoutId returns.
     */
    @Override
    protected int getStubLayoutId() {
        return R.layout.fragment_web;
    }

    /**
     * The view given here is BaseFragment3's shell; the web page's views are bound once the content
     * is inflated into its stub (bindViews, on first visibility).
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void bindViews(View inflatedView) {
        ButterKnife.bind(this, inflatedView);
    }

    /**
     * Shows a bare close button only when game_name is set, back confirmation is required and
     * close_button is "open". In every other case setupMenu builds the title and the share and
     * favourite items.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.isEmpty(gameNameExtra)) {
            setupMenu();
        } else {
            if (requireBackConfirmation && closeButtonText.equals("open")) {
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(v -> onCloseClick(v));
            } else {
                setupMenu();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 is the comment screen started by onWebClick. It returns the updated count in
        // the commentNum extra.
        if (requestCode == 9 && data != null && data.getExtras() != null) {
            webComment.setText(getString(R.string.web_newscomment_count, data.getExtras().getInt("commentNum")));
        } else if (requestCode == 101) {
            // No file is awaited, for example when the callback was already answered.
            if (singleFileCallback == null && multiFileCallback == null) return;
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> list = com.zhihu.matisse.Matisse.obtainResult(data);
                if (list.size() == 0) return;
                // The multi-file callback takes priority when both are set. The used callback is
                // cleared so it is answered only once.
                if (multiFileCallback != null) {
                    multiFileCallback.onReceiveValue(list.toArray(new Uri[0]));
                    multiFileCallback = null;
                } else if (singleFileCallback != null) {
                    singleFileCallback.onReceiveValue(list.get(0));
                    singleFileCallback = null;
                }
            } else {
                // On cancel, the waiting callback gets null, as WebView expects when nothing was
                // chosen.
                if (singleFileCallback != null) {
                    singleFileCallback.onReceiveValue(null);
                } else if (multiFileCallback != null) {
                    multiFileCallback.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Returns true when the fragment consumed the press. Checks run in this order: no bound
     * WebView, back confirmation or a game_name page defer to the activity; a page that handles
     * its own back gets an onBackPressed JS event; then WebView history; then the help page is
     * asked via onCancelCount and continues in handleCancelResult.
     */
    @Override
    public boolean onBackPressed() {
        if (mWebView == null) return false;

        if (requireBackConfirmation) {
            return false;
        }

        if (!TextUtils.isEmpty(gameNameExtra)) {
            return false;
        }
        // After a load error, pageLoadOk is false and the press falls through to history
        // navigation.
        if (mWebView != null && leavePageToHandleBack && pageLoadOk) {
            mWebView.callHandler("onBackPressed", data -> {
            });
            return true;
        }
        /**
         * 处理返回按钮事件
         */
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // The reply arrives asynchronously, so the press is consumed now and handled later in
        // handleCancelResult.
        if (isHelpPage()) {
            mWebView.callHandler("onCancelCount", data -> handleCancelResult(data));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageTracker is created in onFragmentFirstVisible. Dwell time is logged only for pages
        // opened with game_name.
        if (!TextUtils.isEmpty(gameNameExtra)) {
            TrackUtils2.logDurationEvent("H5页面", pageTracker.getElapsed(), "停留", gameNameExtra);
        }
    }

    @Override
    public void scrollToTop() {
        if (mWebView != null) {
            mWebView.scrollTo(0, 0);
        }
    }

    /**
     * Registered under the name "share", so the page calls share.showShareWindow and
     * share.setNativeShareContent. JavascriptInterface calls arrive off the main thread, so each
     * method posts its work to the main executor before touching menu items. Errors such as an
     * unset menu item or unparsable data are swallowed.
     */
    class ShareBridge {

        @JavascriptInterface
        public void showShareWindow() {
            AppExecutors.getMainExecutor().execute(() -> {
                try {
                    onMenuItemClick(shareMenuItem);
                } catch (Exception e) {
                }
            });
        }

        @JavascriptInterface
        public void setNativeShareContent(Object shareInfo) {
            AppExecutors.getMainExecutor().execute(() -> {
                try {
                    // shareInfo is parsed as JSON into WebShareEntity. The share item becomes
                    // visible only after parsing succeeds.
                    webShare = GsonUtils.fromJson(shareInfo.toString(), WebShareEntity.class);
                    shareMenuItem.setVisible(true);
                } catch (Exception e) {
                }
            });
        }
    }

    /**
     * A "feedbackRefresh" event is sent to the page as setUselessTrue. On WeChat-binding pages,
     * only login or logout events reload the page. Any other event on other pages resolves jsApi's
     * pending handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBusEvent) {
        /* 判断此条通知消息是否是本次绑定微信返回 */
        if (eventBusEvent.getType().equals("feedbackRefresh")) {
            mWebView.callHandler("setUselessTrue", data -> {
            });
        } else if (bindWechat) {
            if (eventBusEvent.getType().equals("login_tag") || eventBusEvent.getType().equals("quit_login")) {
                mWebView.reload();
            }
        } else {
            jsApi.resolvePendingHandler();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onFragmentFirstVisible() {
        final int currentSdk = Build.VERSION.SDK_INT;
        super.onFragmentFirstVisible();
        setHasOptionsMenu(true);
        // Inside WebActivity the placeholder layout is hidden.
        if (getActivity() != null && getActivity() instanceof WebActivity) {
            emptyLayout.setVisibility(View.GONE);
        }

        String url = null;
        Bundle bundle = getArguments();
        boolean security = false;
        boolean isWxTitle = false;
        if (bundle != null) {
            url = bundle.getString("url");
            bundle.getBoolean("webShare", false);
            bindWechat = bundle.getBoolean("is_bind_wechat", false);
            isTools = bundle.getBoolean("isTools", false);
            qaType = bundle.getInt("qa_type", -1);
            completionTitle = bundle.getBoolean("completion_title", true);
            gameName = bundle.getString("gameName");
            newsId = bundle.getString("newsId");
            requireBackConfirmation = bundle.getBoolean("require_back_confirmation");
            leavePageToHandleBack = bundle.getBoolean("leave_web_page_to_handel_back_pressed");
            bundle.getString("back_confirmation_content");
            openNativePage = bundle.getBoolean("open_native_page", false);
            gameNameExtra = bundle.getString("game_name");
            closeButtonText = bundle.getString("close_button");
            horizontalScrollDispatch = bundle.getBoolean("enable_horizontal_scroll_dispatch");
        }
        // Only http(s) URLs get the "from" parameter. Anything else is later loaded as HTML
        // markup.
        if (url != null && url.startsWith("http")) {
            url = appendFromParam(url);
        }
        jsApi = new DefaultJsApi(requireContext());
        if (bundle != null) {
            isWxTitle = bundle.getBoolean("leave_web_page_to_handle_title", false);
        }
        // Copied into an effectively final local so the anonymous WebViewClient can read it.
        final boolean isWebpageTitle = isWxTitle;
        WebSettings webSettings = mWebView.getSettings();
        // 是否支持js脚本执行
        webSettings.setJavaScriptEnabled(true);
        if (currentSdk >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The AbstractMethodError is caught so that setup continues on WebView builds that lack
        // this method.
        if (currentSdk >= Build.VERSION_CODES.O) {
            try {
                mWebView.getSettings().setSafeBrowsingEnabled(false);
            } catch (AbstractMethodError e) {
                e.printStackTrace();
            }
        }
        // Created here and read in onDestroy for the dwell-time event.
        pageTracker = new ElapsedTimeHelper(this);
        DWebView.setWebContentsDebuggingEnabled(false);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setLoadWithOverviewMode(true);
        // 开启DOM
        webSettings.setDomStorageEnabled(true);
        if (currentSdk >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (currentSdk >= Build.VERSION_CODES.KITKAT) {
            try {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Throwable t) {
                // 设置失败时忽略
            }
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing after loadInitialUrl's page has finished drops older entries, so
                // canGoBack is false on the reloaded start page.
                if (pendingLoad) {
                    mWebView.clearHistory();
                    pendingLoad = false;
                }
                if (isWebpageTitle) {
                    // The title is read 100 ms after loading finishes. updateTitleFromView skips
                    // the update if the fragment is no longer resumed.
                    postDelayedRunnable(() -> updateTitleFromView(view), 100L);
                }
                if (!"Webpage not available".equals(mWebView.getTitle())) {
                    pageLoadOk = true;
                }
            }

            private void updateTitleFromView(WebView view) {
                if (isResumed()) {
                    setNavigationTitle(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                pageLoadOk = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false when the fragment is detached lets the WebView load the URL
                // itself.
                if (!isAdded()) return false;
                // True means DeepLinkRouter handled the URL natively and the WebView must not load
                // it. The entrance string carries a fixed suffix.
                boolean handled = DeepLinkRouter.handleUrl(requireContext(), url,
                        mEntrance + "+" + "(示例浏览器)");
                // Example: an unhandled link with openNativePage set opens a new WebActivity with
                // gameName, and this WebView stays on its current page.
                if (openNativePage && !handled) {
                    startActivity(WebActivity.createGameWebIntent(requireContext(), url, gameName, true, true));
                    return true;
                }
                return handled;
            }

        });
        // Downloads are handed to any app that can view the URL. The other download details are
        // ignored.
        mWebView.setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadRequested(url1, userAgent, contentDisposition, mimetype, contentLength));
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // The comment bar appears once a page completes, and only on news pages
                    // (newsId set).
                    if (newsBottom.getVisibility() == View.GONE && newsId != null) {
                        newsBottom.setVisibility(View.VISIBLE);
                    }
                } else if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title becomes the toolbar title only on non-news, non-tool pages with
                // completion_title true, when gameName is empty or contains "http". The title is
                // also stored in gameName. Example: the first title "Help" is taken, but a later
                // "Detail" is ignored, because "Help" no longer contains http.
                if (TextUtils.isEmpty(newsId) && (TextUtils.isEmpty(gameName) || gameName.contains("http")) && !isTools && completionTitle) {
                    gameName = title;
                    setNavigationTitle(gameName);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits the fragment to answering the callback, which happens in
                // onActivityResult.
                multiFileCallback = filePathCallback;
                requestFilePicker();
                return true;
            }

            // Carries no @Override; it matches the single-file chooser signature that older
            // WebView versions call.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                singleFileCallback = filePathCallback;
                requestFilePicker();
            }
        });
        // Certification pages send a Referer header with the URL load. Non-http content is loaded
        // as HTML either way, with a null base URL.
        security = bundle != null && bundle.getBoolean("is_security_certification", false);
        if (security) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://www.sampleapp.example");
            if (url == null || !url.startsWith("http")) {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            } else {
                mWebView.loadUrl(url, extraHeaders);
            }
        } else {
            if (url == null || !url.startsWith("http")) {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            } else {
                mWebView.loadUrl(url);
            }
        }
        if (horizontalScrollDispatch) {
            mWebView.enableHorizontalScrollDispatch();
        }
        // jsApi goes into the default namespace (null); ShareBridge goes under "share".
        mWebView.addJavascriptObject(jsApi, null);
        mWebView.addJavascriptObject(new ShareBridge(), "share");
        // Any vertical scroll posts EB_SCROLLING over EventBus for other screens to react to.
        mWebView.setOnScrollChangedListener((dx, dy) -> {
            if (Math.abs(dy) > 0) {
                EventBus.getDefault().post(new EBTypeChange("EB_SCROLLING", 0));
            }
        });

        if (newsId != null) {
            loadCommentCount();
        }
    }

    /**
     * Storage permission is ensured first. openImagePicker then starts the picker for request 101,
     * whose result lands in onActivityResult.
     */
    public void requestFilePicker() {
        PermissionUtils.ensureStoragePermission(requireContext(), this::openImagePicker);
    }

    /**
     * Reloads the raw url argument, without the "from" parameter or headers. pendingLoad makes the
     * next onPageFinished clear history.
     */
    public void loadInitialUrl() {
        if (getArguments() != null) {
            pendingLoad = true;
            String url = getArguments().getString("url");
            mWebView.loadUrl(url);
        }
    }

    private void onCloseClick(View v) {
        requireActivity().finish();
    }

    /**
     * onCancelCount replies with a Boolean. true logs out through jsApi; false goes back in
     * history or finishes the activity. Replies that are not Boolean are ignored.
     */
    private void handleCancelResult(Object data) {
        if (data instanceof Boolean) {
            boolean isCancel = (boolean) data;
            if (isCancel) {
                jsApi.logoutExitWebViewAndRedirectToLogin();
            } else {
                handleBackNavigation();
            }
        }
    }

    private void handleBackNavigation() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            requireActivity().finish();
        }
    }

    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (!isAdded()) return;
        Uri imgUri2 = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, imgUri2);
        startActivity(intent);
    }

    /**
     * Compares the current URL exactly against two fixed help-page URLs. Any extra query or
     * fragment makes this return false.
     */
    private boolean isHelpPage() {
        return ("https://static-web.sampleapp.example/sampleapp_help_dev/help.html?content=5f6b1f02786564003944a693&from=sampleapp".equals(mWebView.getUrl())
                || "https://static-web.sampleapp.example/sampleapp_help/help.html?content=5f534111b1f72909fc225672&from=sampleapp".equals(mWebView.getUrl()));
    }

    private String appendFromParam(String url) {
        return url == null || url.contains("from=sampleapp") ? url : Uri.parse(url).buildUpon().appendQueryParameter("from", "sampleapp").build().toString();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // videoPause and videoPlay are page-side JS handlers, called when the fragment is hidden
        // or shown. Their replies are ignored.
        mWebView.callHandler("videoPause", data -> {
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        mWebView.callHandler("videoPlay", data -> {
        });
    }

    /**
     * Share and favourite start visible only on tool pages; other pages reveal share later via
     * setNativeShareContent. The favourite icon reflects the ToolBoxEntity argument's flag. If
     * either item is missing from menu_web, visibility is left untouched.
     */
    private void setupMenu() {
        setNavigationTitle(gameName);
        initMenu(R.menu.menu_web);
        shareMenuItem = getItemMenu(R.id.menu_share);
        collectMenuItem = getItemMenu(R.id.menu_collect);
        if (shareMenuItem != null && collectMenuItem != null) {
            shareMenuItem.setVisible(isTools);
            collectMenuItem.setVisible(isTools);
            if (isTools) {
                toolBoxEntity = getArguments().getParcelable("ToolBoxEntity");
                if (toolBoxEntity != null && toolBoxEntity.getMe() != null && toolBoxEntity.getMe().isToolkitFavorite()) {
                    collectMenuItem.setIcon(R.drawable.community_content_detail_collect_select);
                } else {
                    collectMenuItem.setIcon(R.drawable.community_content_detail_collect_unselect);
                }
            }
        }

    }

    @Override
    public void onMenuItemClick(@NonNull MenuItem clickedView) {
        switch (clickedView.getItemId()) {
            case R.id.menu_share:
                if (shareMenuItem == null) {
                    return;
                }
                if (getActivity() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    // A tool entity takes priority. Otherwise the page's share data is used,
                    // falling back to the url argument when its URL is empty.
                    if (toolBoxEntity != null) {
                        activity.showShare(toolBoxEntity.getUrl(), toolBoxEntity.getIcon(), toolBoxEntity.getName(), toolBoxEntity.getDes(), ShareUtils.ShareEntrance.tools, toolBoxEntity.getId());
                    } else {
                        if (webShare == null) {
                            toast("分享实体为空");
                            return;
                        }
                        activity.showShare(!TextUtils.isEmpty(webShare.getUrl()) ? webShare.getUrl() : getArguments().getString("url"), webShare.getIcon(), webShare.getTitle(),
                                webShare.getDescription(), qaType >= 0 ? ShareUtils.ShareEntrance.qaDetail : ShareUtils.ShareEntrance.web, "");
                        if (qaType == 0) {
                            TrackUtils2.logEvent("QA", "QA内容详情", "点击分享+" + webShare.getTitle());
                        } else if (qaType == 1) {
                            TrackUtils2.logEvent("意见反馈", "使用帮助内容详情", "点击分享+" + webShare.getTitle());
                        }
                    }
                }
                break;
            case R.id.menu_collect:
                // The favourite is toggled only after login is ensured.
                LoginUtils.requireLoginAndNavigate(getActivity(), "工具详情-收藏", () -> {
                    toggleCollect();
                });
                break;
        }
    }

    /**
     * The item is disabled while a request runs and re-enabled by either callback, so taps cannot
     * overlap. The add or cancel path is chosen from the stored favourite flag.
     */
    private void toggleCollect() {
        if (toolBoxEntity == null) {
            return;
        }
        collectMenuItem.setEnabled(false);
        if (toolBoxEntity.getMe() == null || !toolBoxEntity.getMe().isToolkitFavorite()) {
            CollectionHelper.instance.addCollection(getContext(), toolBoxEntity.getId(), CollectionHelper.CollectionType.toolkit, new CollectionHelper.CollectionListener() {
                @Override
                public void onFailure() {
                    collectMenuItem.setEnabled(true);
                    toast(R.string.collection_failure);
                }

                @Override
                public void onSuccess() {
                    // A missing MeEntity is created so that the new favourite flag has somewhere
                    // to live.
                    MeEntity me = toolBoxEntity.getMe();
                    if (me == null) {
                        me = new MeEntity();
                        toolBoxEntity.setMe(me);
                    }
                    me.setToolkitFavorite(true);
                    collectMenuItem.setEnabled(true);
                    collectMenuItem.setIcon(R.drawable.community_content_detail_collect_select);
                    toast(R.string.collection_success);
                }
            });
        } else {
            CollectionHelper.instance.cancelCollection(getContext(), toolBoxEntity.getId(), CollectionHelper.CollectionType.toolkit, new CollectionHelper.CollectionListener() {
                @Override
                public void onFailure() {
                    collectMenuItem.setEnabled(true);
                    toast(R.string.collection_cancel_failure);
                }

                @Override
                public void onSuccess() {
                    // Only reached when getMe was non-null and marked favourite, so it is not null
                    // here.
                    toolBoxEntity.getMe().setToolkitFavorite(false);
                    collectMenuItem.setEnabled(true);
                    collectMenuItem.setIcon(R.drawable.community_content_detail_collect_unselect);
                    toast(R.string.collection_cancel);
                }
            });
        }
    }

    /**
     * At most one image can be chosen, so request 101's result list holds at most one Uri. The
     * request code must match onActivityResult.
     */
    private void openImagePicker() {
        com.zhihu.matisse.Matisse.from(getActivity())
                .choose(com.zhihu.matisse.MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .addFilter(new GlideImageEngine())
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.PicassoEngine())
                .forResult(101);
    }

    @OnClick({R.id.web_comment})
    public void onWebClick(View view) {
        switch (view.getId()) {
            case R.id.web_comment:
                // Request 9 returns the updated count to onActivityResult.
                startActivityForResult(MessageDetailActivity.createIntent(getContext(), newsId, commentNum, null,
                        mEntrance + "+" + "(示例浏览器)"), 9);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches counts for newsId on the io scheduler and delivers them on the main thread. Only the
     * first entry is used, and only a positive count updates commentNum and the label, so zero
     * keeps the layout's text.
     */
    public void loadCommentCount() {
        RetrofitManager.getInstance(getContext()).getApi().getArticleCommentCounts(newsId, Utils.getServerTimeSeconds(getContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentnumEntity>>() {
                    @Override
                    public void onNext(List<CommentnumEntity> commentEntity) {
                        super.onNext(commentEntity);
                        if (commentEntity.size() > 0 && commentEntity.get(0).getNum() > 0) {
                            commentNum = commentEntity.get(0).getNum();
                            webComment.setText("查看评论（" + commentEntity.get(0).getNum() + "）");
                        }
                    }
                });
    }

    /**
     * Steps STREAM_MUSIC by one, clamped to 0..max, then sends the direction, max and new volume
     * to the page's onHaloVolume. Returns true only for the volume keys. Example: with max 15 and
     * current 15, an up press keeps 15 but still shows the system bar and notifies the page.
     */
    public boolean handleVolumeKey(int keyCode, KeyEvent event) {
        AudioManager am = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
        // 获取媒体最大音量
        final int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            // 媒体音量增加
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 获取当前媒体音量
                int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume < maxVolume) {
                    currentVolume++;
                }
                am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                        AudioManager.FLAG_PLAY_SOUND | // 音量调整时播放音频样本
                                AudioManager.FLAG_SHOW_UI); // 音量调整时展示系统音量条
                mWebView.callHandler("onHaloVolume", new Object[]{"+", maxVolume, currentVolume}, null);
                return true;
            // 媒体音量降低
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume > 0) {
                    currentVolume--;
                }
                am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                        AudioManager.FLAG_PLAY_SOUND | // 音量调整时播放音频样本
                                AudioManager.FLAG_SHOW_UI); // 音量调整时展示系统音量条
                mWebView.callHandler("onHaloVolume", new Object[]{"-", maxVolume, currentVolume}, null);
                return true;
            // 其它按钮不做处理
            default:
                return false;
        }
    }

}
