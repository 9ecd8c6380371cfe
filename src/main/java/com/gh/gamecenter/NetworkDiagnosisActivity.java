/*
 * Runs a step-by-step network diagnosis on a background thread and shows a growing text report
 * with a percentage. The observable built in onCreate appends the network type, IP, MAC, operator
 * name, ping output for five hosts and HTTP GET results for five URLs to the shared builder. After
 * each step it emits a snapshot and a percentage, and the main-thread subscriber displays them
 * through updateProgress. On completion, loadWebPage loads a test page, saves a screenshot with
 * saveBitmap, appends its path and a clickable copy hint, and sets progress to 100. Until that
 * point, handleBackPressed asks before leaving.
 */
package com.gh.gamecenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.NetworkUtils3;
import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.retrofit.Response;
import com.ghyx.game.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotterknife.ButterKnifeKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络诊断工具。
 *
 * 功能：
 * <li>查看当前手机的联网方式</li>
 * <li>当前手机的IP地址</li>
 * <li>网络连通性检测，Ping指定地址是否通畅</li>
 * <li>网络质量检测，获取指定网络地址的HTTP响应结果</li>
 */
public final class NetworkDiagnosisActivity extends BaseToolbarActivity {
    /**
     * Property metadata handed to each view delegate's getValue; the index of each entry must
     * match the getter that reads it (0 result, 1 progress, 2 web view, 3 scroll view, 4 suggest
     * button).
     */
    static final KProperty[] $$delegatedProperties;

    static {
        // Fills the five slots in the same order as the bindView fields below, so reordering one
        // side without the other passes the wrong property to a delegate.
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl resultProperty = new PropertyReference1Impl(NetworkDiagnosisActivity.class, "mResult", "getMResult()Landroid/widget/TextView;", 0);
        Reflection.property1(resultProperty);
        properties[0] = resultProperty;
        PropertyReference1Impl progressProperty = new PropertyReference1Impl(NetworkDiagnosisActivity.class, "mProgress", "getMProgress()Landroid/widget/TextView;", 0);
        Reflection.property1(progressProperty);
        properties[1] = progressProperty;
        PropertyReference1Impl webViewProperty = new PropertyReference1Impl(NetworkDiagnosisActivity.class, "mWebView", "getMWebView()Landroid/webkit/WebView;", 0);
        Reflection.property1(webViewProperty);
        properties[2] = webViewProperty;
        PropertyReference1Impl scrollViewProperty = new PropertyReference1Impl(NetworkDiagnosisActivity.class, "mScrollView", "getMScrollView()Landroid/widget/ScrollView;", 0);
        Reflection.property1(scrollViewProperty);
        properties[3] = scrollViewProperty;
        PropertyReference1Impl suggestProperty = new PropertyReference1Impl(NetworkDiagnosisActivity.class, "mSuggestBtn", "getMSuggestBtn()Landroid/widget/TextView;", 0);
        Reflection.property1(suggestProperty);
        properties[4] = suggestProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Last percentage shown; handleBackPressed compares it with 100 to decide whether a diagnosis
     * is still running.
     */
    private int progress;

    /**
     * Each view is looked up lazily by id through its delegate when its getter is first called, so
     * the getters only work once the layout from getLayoutId is in place.
     */
    private final ReadOnlyProperty resultView = ButterKnifeKt.bindView(this, R.id.network_diagnosis_result);

    private final ReadOnlyProperty progressView = ButterKnifeKt.bindView(this, R.id.network_diagnosis_progress);

    private final ReadOnlyProperty webView = ButterKnifeKt.bindView(this, R.id.network_diagnosis_web);

    private final ReadOnlyProperty scrollView = ButterKnifeKt.bindView(this, R.id.network_diagnosis_scrollview);

    private final ReadOnlyProperty suggestView = ButterKnifeKt.bindView(this, R.id.network_diagnosis_suggest);

    /**
     * The single report buffer: the background steps append to it, loadWebPage adds the screenshot
     * path and hint, and the copy and suggestion actions read it back.
     */
    public final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Appended last and made clickable; copy and suggestion strip it back out so the shared text
     * holds only diagnosis data.
     */
    public final String copyHint = "诊断完毕。（ 点击复制 ）\n";

    /**
     * 保存Bitmap到本地，失败时返回空字符串
     */
    public final String saveBitmap(final Bitmap bitmap) {
        // Only IOException is caught here, so it yields an empty string; any other exception
        // reaches the caller, where loadWebPage's catch-all absorbs it.
        try {
            // The name is a random UUID with its dashes removed, so each capture gets a new file
            // under Pictures/gamebox on external storage instead of overwriting an earlier one.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Pictures/gamebox/" + new Regex("-").replace(UUID.randomUUID().toString(), "") + ".jpg");
            // Creates the missing folder tree before the file itself, because creating the file
            // fails when its parent directory does not exist.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90 of 100 keeps a full-page capture much smaller than a lossless
            // image would be.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An empty result still ends up in the report, as a blank line after the path label.
        return "";
    }

    /**
     * 通过WebView访问网页获取信息，并保存网页截图
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadWebPage() {
        getWebView().loadUrl("https://cdn.dns-detect.alicdn.com/https/doc.html");

        getWebView().getSettings().setJavaScriptEnabled(true);
        getWebView().getSettings().setDomStorageEnabled(true);
        // The client's onPageFinished drives the rest of the flow: capture, report update,
        // enabling the buttons and the final 100%.
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);

                // Waits 1000 ms after the page reports finished, so that content rendered after
                // loading has time to appear before it is captured.
                view.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // Measuring with UNSPECIFIED in both directions lets the WebView
                            // report its whole content size rather than the on-screen size, and
                            // the layout call then sizes it to that.
                            getWebView().measure(View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED));
                            getWebView().layout(0, 0, getWebView().getMeasuredWidth(), getWebView().getMeasuredHeight());
                            getWebView().setDrawingCacheEnabled(true);
                            getWebView().buildDrawingCache();

                            // The bitmap is as large as the measured page, so a long page yields a
                            // tall image; ARGB_8888 uses 4 bytes per pixel, so a 1080×5000 page
                            // needs about 21.6 MB.
                            final Bitmap bitmap = Bitmap.createBitmap(getWebView().getMeasuredWidth(),
                                    getWebView().getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint();
                            canvas.drawBitmap(bitmap, 0, getWebView().getMeasuredHeight(), paint);
                            // Draws the laid-out WebView into the bitmap through the canvas; this
                            // is the step that puts the page's pixels into the saved image.
                            getWebView().draw(canvas);

                            // Writes the image to storage and gets its absolute path, or an empty
                            // string on I/O failure, for the report.
                            String file = saveBitmap(bitmap);

                            builder.append("WebView Long Image Path:\n");
                            builder.append(file);
                            builder.append("\n");
                            builder.append("\n");

                            // Must be the last text appended, because the span below is placed by
                            // counting back copyHint.length() characters from the end.
                            builder.append(copyHint);

                            TextView suggest = getSuggestView();
                            suggest.setVisibility(View.VISIBLE);
                            // The suggestion button sends the report without the hint to
                            // SuggestionActivity; it only becomes visible once the capture step
                            // has got this far.
                            suggest.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    startActivity(SuggestionActivity.intentForDiagnosis(NetworkDiagnosisActivity.this,
                                            StringsKt.replace(builder.toString(), copyHint,
                                                    "", false)));
                                }
                            });

                            // The span covers just the trailing hint: for a 500-character builder
                            // and the 14-character hint it runs from 486 to 500, so only that hint
                            // is tappable and tapping copies everything else.
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    CommentUtils.copyWithToast(StringsKt.replace(builder.toString(), copyHint,
                                            "",
                                            false), getApplicationContext());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(R.color.theme_font));
                                    //将文字颜色改变
                                    ds.setUnderlineText(false);
                                    //是否需要下滑线
                                }
                            }, builder.length() - copyHint.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // LinkMovementMethod is needed for the ClickableSpan to receive taps;
                            // without it the hint would only show in colour.
                            getResultView().setText(builder);
                            getResultView().setMovementMethod(LinkMovementMethod.getInstance());

                            // Reached only if every capture step succeeded; when the catch below
                            // absorbs a failure, progress stays at 82 and back still asks for
                            // confirmation.
                            updateProgress(100);
                        } catch (Throwable t) {
                            // 截图失败时忽略
                        }
                    }
                }, 1000);
            }
        });

    }

    /**
     * 更新进度
     */
    public final void updateProgress(int progress) {
        // Shows the same percentage that handleBackPressed later checks.
        getProgressView().setText("正在进行网络诊断 " + progress + '%');

        // Scrolling is posted rather than done at once, so it runs after the new text has been
        // laid out and reaches the real bottom.
        mBaseHandler.post(new Runnable() {
            @Override
            public final void run() {
                getScrollView().fullScroll(View.FOCUS_DOWN);
            }
        });

        this.progress = progress;
    }

    @Override
    protected boolean handleBackPressed() {
        // Below 100 the diagnosis is treated as unfinished; the confirm callback finishes the
        // activity, and cancelling keeps it open.
        if (this.progress < 100) {
            DialogUtils.showAlertDialog(this, "确认退出", "网络诊断还未完成，退出会终止所有诊断进程，确定退出吗？", "确定", "取消", new DialogUtils.ConfirmCallback() {
                @Override
                public final void onConfirm() {
                    finish();
                }
            }, null);

            // True marks the press as handled here, so leaving happens only through the dialog's
            // confirm button.
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("网络诊断");

        // Lets WebView.draw render the whole document instead of only the visible part, which the
        // long capture in loadWebPage relies on; the method exists from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }

        // The emitter runs on an io thread because ping and the blocking HTTP calls cannot run on
        // the main thread; results are observed on the main thread, where views are updated.
        Observable.create(new ObservableOnSubscribe<ProgressAndDetail>() {

            @Override
            public final void subscribe(ObservableEmitter<ProgressAndDetail> it) {
                builder
                        .append("Network:")
                        .append(NetworkUtils3.getNetworkType(getApplicationContext()))
                        .append("\n");

                // Each emission carries the full text so far, not only the new line, so the
                // subscriber replaces the shown text instead of appending to it.
                String detail1 = builder.toString();
                it.onNext(new ProgressAndDetail(3, detail1));

                builder
                        .append("IP:")
                        .append(NetworkUtils3.getLocalIpAddress(getApplicationContext()))
                        .append("\n");

                String detail2 = builder.toString();
                it.onNext(new ProgressAndDetail(6, detail2));

                builder
                        .append("MAC:")
                        .append(NetworkUtils3.getMacAddress(getApplicationContext()))
                        .append("\n");

                String detail3 = builder.toString();
                it.onNext(new ProgressAndDetail(9, detail3));

                builder
                        .append("SIM:")
                        .append(NetworkUtils3.getOperatorName(getApplicationContext()))
                        .append("\n");

                String detail4 = builder.toString();
                it.onNext(new ProgressAndDetail(12, detail4));

                builder.append("-----------------------------------------------------------------------\n");

                String[] pingArray = new String[]{
                        "api.service-one.example",
                        "download.service-one.example",
                        "apk.service-two.example",
                        "image.service-two.example",
                        "image.service-three.example"};

                // Progress starts at 12 after the four device lines (3, 6, 9, 12) and gains 7 per
                // step: five pings bring it to 47 and five URLs to 82, with loadWebPage setting
                // the final 100.
                final int[] progress = {12};

                int i = 0;

                for (; i < pingArray.length; ++i) {
                    String ping = pingArray[i];

                    // The result of NetworkUtils3.ping goes into the report as-is, and a separator
                    // line follows each host's block.
                    builder.append(NetworkUtils3.ping(ping));
                    builder.append("-----------------------------------------------------------------------\n");

                    progress[0] += 7;
                    String detail = builder.toString();
                    it.onNext(new ProgressAndDetail(progress[0], detail));
                }


                String[] urls = new String[]{
                        "https://api.service-one.example/v3d3/index/columns",
                        "https://download.service-one.example/game?id=55097638fc1a6fa45f8b4568&platform=9u",
                        "https://apk.service-two.example/packed/5af00abc02b30f7c038b456c.apk",
                        "http://image.service-two.example/pic/5b29b3c92924bcaf5d438d38.jpg",
                        "http://image.service-three.example/pic/586cad378ab49e0f1b91b3e8.png"};

                for (String url : urls) {
                    builder
                            .append("Url:")
                            .append(url)
                            .append("\n");

                    // A new client is built for each URL, so no connection or cache state carries
                    // over from one URL to the next.
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request.Builder builder3 = new Request.Builder();
                    builder3.get();
                    builder3.url(url);
                    Request call = builder3.build();

                    try {
                        // execute blocks this io thread until the response headers arrive; only
                        // the status line and headers are recorded, never the body.
                        okhttp3.Response response = okHttpClient.newCall(call).execute();

                        builder.append("Success:\n");
                        builder.append("Response:\n");
                        builder.append(response.toString());
                        builder.append("\n");

                        builder.append("Response Header:\n");
                        builder.append(response.headers().toString());
                        builder.append("\n");
                    } catch (IOException e) {
                        // An IOException is recorded as its full stack trace, so a failed URL
                        // still counts as a finished step and progress keeps advancing.
                        builder.append("Error:\n");
                        builder.append(Log.getStackTraceString(e));
                    }

                    builder.append("-----------------------------------------------------------------------\n");

                    // Both branches reach this point, so each URL adds exactly 7 whether it
                    // succeeded or failed.
                    progress[0] += 7;
                    String detail = builder.toString();
                    it.onNext(new ProgressAndDetail(progress[0], detail));
                }

                it.onComplete();
            }
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ProgressAndDetail>() {
            @Override
            public void onNext(final ProgressAndDetail response) {

                // Runs on the main thread because of observeOn, replacing the report text with the
                // newest snapshot.
                getResultView().setText(response.getDetail());
                updateProgress(response.getProgress());
            }

            @Override
            public void onComplete() {
                // Called only after every ping and URL step has emitted, which keeps the
                // screenshot path and copy hint after all other report text.
                loadWebPage();
            }
        });
    }

    public final TextView getResultView() {
        // Reads through the delegate at index 0; the same lookup pattern with indexes 1 to 4 is
        // used by the getters below.
        return (TextView) this.resultView.getValue(this, $$delegatedProperties[0]);
    }

    private TextView getProgressView() {
        return (TextView) this.progressView.getValue(this, $$delegatedProperties[1]);
    }

    public final WebView getWebView() {
        return (WebView) this.webView.getValue(this, $$delegatedProperties[2]);
    }

    public final ScrollView getScrollView() {
        return (ScrollView) this.scrollView.getValue(this, $$delegatedProperties[3]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_diagnosis;
    }

    public final TextView getSuggestView() {
        return (TextView) this.suggestView.getValue(this, $$delegatedProperties[4]);
    }


    /**
     * Immutable pair passed from the background emitter to the main-thread subscriber: the
     * percentage reached and the report text up to that point.
     */
    public static final class ProgressAndDetail {

        private final int progress;

        private final String detail;

        public ProgressAndDetail(int progress, String detail) {
            this.progress = progress;
            this.detail = detail;
        }

        public final String getDetail() {
            return this.detail;
        }

        public final int getProgress() {
            return this.progress;
        }

        /**
         * Two instances are equal when their progress and detail both match, with a null detail
         * equal only to another null.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ProgressAndDetail) {
                    ProgressAndDetail other = (ProgressAndDetail) o;
                    if (this.progress == other.progress && Intrinsics.areEqual(this.detail, other.detail)) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields: progress 3 with a null detail gives 3 × 31 + 0 = 93,
            // consistent with equals.
            int result = this.progress * 31;
            String detailValue = this.detail;
            return result + (detailValue != null ? detailValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return ("ProgressAndDetail(progress=" + this.progress) + ", detail=" + this.detail + ")";
        }
    }
}
