/*
 * Shows a share sheet for one piece of content and sends that content to WeChat, WeChat Moments,
 * QQ, Qzone, Weibo, SMS, e-mail or the clipboard. A lazily created singleton keeps the content in
 * instance fields and copies it into static fields, which the QQ result listener and the logs read
 * after the show call has returned. showSharePopup builds a five-button popup, and showShareGrid
 * builds an eight-cell grid whose last two cells depend on the entrance. setShareContent stores
 * the same state with no UI, so that shareTo or the shareToXxx methods can be called directly; one
 * of these three must run first. Each channel method builds its request and then dismisses the
 * popup, unless the entrance is shareGh.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.WeiBoShareActivity;
import com.gh.gamecenter.entity.ShareEntity;
import com.gh.gamecenter.eventbus.EBShare;
import com.ghyx.game.R;
import com.fenvifen.utils.Utils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享帮助类，该类封装了从微信，QQ及短信等实现分享信息的细节及回调
 */
public class ShareUtils {

    /**
     * Entrance of the latest stored content. The QQ listener and the channel logs read its display
     * name when a share is made or finishes, so it must be set before any channel method runs.
     */
    public static ShareEntrance shareEntrance;
    /**
     * URL, title and summary of the latest stored content, built fresh by each show or set call
     * and read by the QQ result listener for its log row.
     */
    public static ShareEntity shareEntity;
    /**
     * Channel key of the latest pick, such as "qq_friend" or "copy_link". It is set before the
     * share starts and is reported in the QQ result log. shareBySms never sets it, so an SMS share
     * leaves the previous value in place.
     */
    public static String shareChannel = "";
    /**
     * Caller-supplied source id of the latest show or set call. share, setShareContent and
     * shareInviteLink turn a null id into "".
     */
    public static String shareSource = "";
    /** Id of the shared resource (the "from" of the latest show call), reported with share results. */
    public static String resourceId = "";
    /** The same entity as shareEntity, under the name the Weibo share page reads. */
    public static ShareEntity shareData;
    /**
     * Created by the first getInstance call and reused afterwards, so every show call overwrites
     * the content fields of one shared object.
     */
    private static ShareUtils instance;
    /**
     * Both SDK handles are made once, in the constructor, from the application context.
     */
    private IWXAPI wxApi;
    public Tencent tencent;
    /**
     * Always the application context, never an activity. It is used for toasts, the clipboard,
     * inflating grid cells and starting the SMS and e-mail activities.
     */
    private Context context;
    /**
     * Content fields, rewritten by each show or set call. shareToQq, shareWebpageToWechat,
     * shareToQzone and startWeiboShare may append to or replace title in place, and
     * startWeiboShare may also clear summary.
     */
    private String shareUrl;
    private String imageUrl;
    private String title;
    private String summary;
    /**
     * Instance copy of the entrance. The channel methods switch on it to pick title suffixes and
     * to decide whether to dismiss.
     */
    private ShareEntrance entrance;
    /**
     * Held weakly, so the singleton alone does not keep a popup alive. dismissPopup and the key
     * handlers check the referent for null.
     */
    private WeakReference<PopupWindow> popupWindow;
    /**
     * The QQ, Qzone and Weibo calls need an activity, and they are skipped when this reference has
     * been cleared.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set only by setShareContent and read only by shareTo.
     */
    private ShareActionListener contentListener;
    /**
     * Parallel to itemLabels: index i gives the icon and label of grid cell i, and both arrays
     * hold eight entries, the grid's cell count. showShareGrid rewrites slots 6 and 7 on every
     * call, because the arrays belong to the shared singleton and keep the values of the last
     * entrance.
     */
    private int[] iconResIds = new int[]{R.drawable.share_wechat_logo, R.drawable.share_wechatmoments_logo, R.drawable.share_qq_logo, R.drawable.share_qzone_logo, R.drawable.share_sinaweibo_logo, R.drawable.share_shortmessage_logo, R.drawable.share_copyfont_logo, R.drawable.share_cancel_logo};
    /**
     * showSharePopup reports entries 0 to 4 as the picked labels. dispatchItemClick and the
     * shareGh statistics event can report any entry.
     */
    private String[] itemLabels = new String[]{"微信好友", "朋友圈", "QQ好友", "QQ空间", "新浪微博", "短信", "复制链接", "取消"};


    /**
     * Where the share was opened from. Each constant carries the display name sent to the logs,
     * and game and plugin share one name. The channel methods switch on the constant to choose
     * title suffixes, the SMS text and the dismiss behaviour.
     */
    public enum ShareEntrance {
        news("资讯文章"), game("游戏详情"), plugin("游戏详情"), tools("工具箱"), askInvite("邀请回答"),
        askNormal("问题详情"), answerNormal("回答详情"), shareGh("APP分享"), communityArticle("文章详情"),
        video("视频"), web("web链接"), userHome("个人主页"), qaDetail("QA内容详情"), inviteFriends("邀请好友");

        private String name;

        ShareEntrance(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    // 声明QQ监听器
    public IUiListener qqListener = new IUiListener() {
        // Called by the QQ SDK when a QQ or Qzone share started with this listener completes. It
        // toasts, posts an EBShare carrying the static entrance for event-bus subscribers, and
        // logs a success row from the static fields, which describe the latest stored content.
        @Override
        public void onComplete(Object values) {
            Utils.toast(context, R.string.share_success_hint);
            // 发送分享成功的消息
            EventBus.getDefault().post(new EBShare(shareEntrance));
            LogUtils.shareResultLog(shareChannel, shareEntrance.getName(), "success", shareEntity.getShareUrl(), shareEntity.getShareTitle(), shareEntity.getSummary(), shareSource);
        }

        @Override
        public void onError(UiError error) {
            // Failure and cancel only toast and log, with "fail" or "cancel". No event is posted,
            // so subscribers hear only of successes.
            Utils.toast(context, R.string.share_fail_hint);
            LogUtils.shareResultLog(shareChannel, shareEntrance.getName(), "fail", shareEntity.getShareUrl(), shareEntity.getShareTitle(), shareEntity.getSummary(), shareSource);

        }

        @Override
        public void onCancel() {
            Utils.toast(context, R.string.share_cancel_hint);
            LogUtils.shareResultLog(shareChannel, shareEntrance.getName(), "cancel", shareEntity.getShareUrl(), shareEntity.getShareTitle(), shareEntity.getSummary(), shareSource);
        }
    };

    private ShareUtils(Context context) {
        // The singleton keeps the application context and holds no activity; the activity for each
        // share comes through activityRef instead.
        this.context = context.getApplicationContext();
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
    }

    public static ShareUtils getInstance(Context appContext) {
        // The argument is used only on the first call. Later calls return the existing instance,
        // whatever context they pass.
        if (instance == null) {
            instance = new ShareUtils(appContext);
        }

        return instance;

    }

    public static boolean isQqInstalled(Context context) {
        // Reads the full installed-package list and returns true on the first entry that matches
        // either of two QQ package names. A null list, or no match, gives false.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        if (packages == null) {
            return false;
        }

        String qqPackageName = "com.tencent.mobileqq";
        String qqTimPackageName = "com.tencent.tim";

        for (int i = 0; i < packages.size(); i++) {
            String packageName = packages.get(i).packageName;
            if (qqPackageName.equals(packageName) || qqTimPackageName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    public void showSharePopup(Activity context, View mainAct, String shareUrl, String imageUrl, String title, String summary,
                               ShareEntrance shareEntrance, @NonNull String from, ShareCallBack callBack) {
        // For a finishing activity nothing is stored, logged or shown, so the previous content
        // stays in the fields.
        if (context.isFinishing()) {
            return;
        }
        activityRef = new WeakReference<>(context);
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.summary = summary;
        this.title = title;
        this.entrance = shareEntrance;
        // The static copies are read later by qqListener and the log calls, after this method has
        // returned.
        ShareUtils.shareEntrance = entrance;
        shareSource = from;
        resourceId = from;

        shareEntity = new ShareEntity(this.shareUrl, this.title, this.summary);
        shareData = shareEntity;

        LogUtils.entranceSourceLog(shareEntrance.getName(), shareUrl, title, summary, from);

        // Inflated with the activity just stored in activityRef, which the caller still holds at
        // this point.
        View contentView = View.inflate(activityRef.get(), R.layout.popup_share_dialog, null);

        // 为了在返回键回调中可用
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        View weixin = contentView.findViewById(R.id.item_wechat);
        View friends = contentView.findViewById(R.id.item_wechat_moments);
        View qq = contentView.findViewById(R.id.item_qq);
        View qzone = contentView.findViewById(R.id.item_qq_zone);
        View sinaweibo = contentView.findViewById(R.id.item_weibo);
        //绑定事件
        weixin.setOnClickListener(v -> { if (callBack != null) callBack.onItemSelected(itemLabels[0]); onWechatFriendClick(v); });
        friends.setOnClickListener(v -> { if (callBack != null) callBack.onItemSelected(itemLabels[1]); onWechatMomentsClick(v); });
        qq.setOnClickListener(v -> { if (callBack != null) callBack.onItemSelected(itemLabels[2]); onQqClick(v); });
        qzone.setOnClickListener(v -> { if (callBack != null) callBack.onItemSelected(itemLabels[3]); onQzoneClick(v); });
        sinaweibo.setOnClickListener(v -> { if (callBack != null) callBack.onItemSelected(itemLabels[4]); onWeiboClick(v); });

        //初始化
        popupWindow = new WeakReference<>(new SharePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true));
        popupWindow.get().setClippingEnabled(false);
        // Clipping is off. While the status bar shows, the popup is placed the bar's height above
        // the window top, so it also covers the bar: with a 24-pixel bar the y offset is -24, and
        // with no bar it is 0.
        int offset = DisplayUtils.isStatusBarVisible(context) ? -DisplayUtils.getStatusBarHeight(context) : 0;
        // Any exception from showing is printed and dropped, and the click and key listeners below
        // are still set.
        try {
            popupWindow.get().showAtLocation(mainAct, Gravity.NO_GRAVITY, 0, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A tap on the popup's root, outside the five channel views, dismisses without telling the
        // callback.
        contentView.setOnClickListener(v -> onPopupCancelClick(v));

        contentView.setOnKeyListener((v, keyCode, event) -> onSharePopupKey(callBack, v, keyCode, event));
    }

    private boolean onSharePopupKey(ShareCallBack callBack, View v, int keyCode, KeyEvent event) {
        // Only the first back press, with no repeats, counts, and only while the popup is showing.
        // The callback hears onCancel2 before the popup is dismissed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (popupWindow.get() != null && popupWindow.get().isShowing()) {
                if (callBack != null) {
                    callBack.onCancel2();
                }
                dismissPopup();
            }
        }
        //表示不拦截事件,事件会继续向下传递
        return false;
    }

    //分享
    public void showShareGrid(Activity context, View mainAct, String shareUrl, String imageUrl, String title, String summary,
                              ShareEntrance shareEntrance, @NonNull String from, ShareCallBack callBack) {
        // Stores the same state and logs the same entrance as showSharePopup, then builds the
        // eight-cell grid instead of five buttons. For shareGh the grid is added into mainAct,
        // which must then be a RelativeLayout, and no popup, back-key or outside-tap handling is
        // set up. For every other entrance the grid opens in a full-screen popup.
        if (context.isFinishing()) {
            return;
        }
        activityRef = new WeakReference<>(context);
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.summary = summary;
        this.title = title;
        this.entrance = shareEntrance;
        ShareUtils.shareEntrance = entrance;
        shareSource = from;
        resourceId = from;

        shareEntity = new ShareEntity(this.shareUrl, this.title, this.summary);
        shareData = shareEntity;

        LogUtils.entranceSourceLog(shareEntrance.getName(), shareUrl, title, summary, from);

        View contentView = View.inflate(activityRef.get(), R.layout.share_popup_layout, null);

        // 为了在返回键回调中可用
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);


        RecyclerView rv = contentView.findViewById(R.id.share_rv);
        // Padding of 20 dp at the sides and 10 dp at the top, converted to pixels with the
        // application context.
        rv.setPadding(DisplayUtils.dip2px(this.context, 20F), DisplayUtils.dip2px(this.context, 10F), DisplayUtils.dip2px(this.context, 20F), 0);

        // Four columns over eight cells give two rows. Vertical scrolling is off, so the grid
        // never scrolls inside its container.
        GridLayoutManager manager = new GridLayoutManager(this.context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv.setLayoutManager(manager);


        // Cells are bound on the next layout pass, after the slot 6 and 7 rewrites below, so they
        // show the rewritten labels and icons.
        ShareRecyclerViewAdapter adapter = new ShareRecyclerViewAdapter();
        rv.setAdapter(adapter);
        // The adapter calls this with the adapter position before it starts that cell's channel
        // action.
        adapter.setOnItemClickListener(i -> dispatchItemClick(callBack, i));

        // shareGh turns slot 6 into e-mail and slot 7 into copy link, and every other entrance
        // uses copy link and cancel. Both branches write both slots, so no values carry over from
        // an earlier call with another entrance.
        if (this.entrance == ShareEntrance.shareGh) {
            ((RelativeLayout) mainAct).addView(contentView);
            itemLabels[6] = "邮件";
            iconResIds[6] = R.drawable.share_email_logo;
            itemLabels[7] = "复制链接";
            iconResIds[7] = R.drawable.share_copyfont_logo;
        } else {
            itemLabels[6] = "复制链接";
            iconResIds[6] = R.drawable.share_copyfont_logo;
            itemLabels[7] = "取消";
            iconResIds[7] = R.drawable.share_cancel_logo;

            //初始化
            popupWindow = new WeakReference<>(new SharePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true));
            // An exit-only animation style. Everything else matches the five-button popup,
            // including the status-bar offset.
            popupWindow.get().setAnimationStyle(R.style.popwindow_exit_only_anim_style);
            popupWindow.get().setClippingEnabled(false);
            int offset = DisplayUtils.isStatusBarVisible(context) ? -DisplayUtils.getStatusBarHeight(context) : 0;

            try {
                popupWindow.get().showAtLocation(mainAct, Gravity.NO_GRAVITY, 0, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }

            contentView.setOnClickListener(v -> onGridCancelClick(v));

            contentView.setOnKeyListener((v, keyCode, event) -> onGridPopupKey(callBack, v, keyCode, event));
        }
    }

    private void dispatchItemClick(ShareCallBack callBack, int i) {
        // With a null callback nothing is reported, though the adapter still runs the channel
        // action. For example, slot 7 with entrance news reports onCancel2, while slot 7 with
        // shareGh reports "复制链接".
        if (callBack != null) {
            // The last slot reports onCancel2 to the callback, except when it shows "复制链接" for
            // shareGh. Every other slot reports its current label.
            if (i == itemLabels.length - 1 && entrance != ShareEntrance.shareGh) {
                callBack.onCancel2();
            } else {
                callBack.onItemSelected(itemLabels[i]);
            }
        }
    }

    private boolean onGridPopupKey(ShareCallBack callBack, View v, int keyCode, KeyEvent event) {
        // Same rule as onSharePopupKey: the first back press while the popup is showing reports
        // onCancel2 and then dismisses, and the key is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (popupWindow.get() != null && popupWindow.get().isShowing()) {
                if (callBack != null) {
                    callBack.onCancel2();
                }
                dismissPopup();
            }
        }
        //表示不拦截事件,事件会继续向下传递
        return false;
    }

    private void onGridCancelClick(View v) {
        // A tap on the grid popup's root dismisses without telling the callback.
        dismissPopup();
    }

    public void showShare(Activity context, View mainAct, String shareUrl, String imageUrl, String title, String summary,
                          ShareEntrance shareEntrance, @NonNull String from) {
        // The grid is shown without a callback, so picks and cancels are not reported to the
        // caller.
        showShareGrid(context, mainAct, shareUrl, imageUrl, title, summary, shareEntrance, from, null);

    }

    private void shareToQq() {
        // Toasts first. Then, for game, plugin and the question, answer, article and video
        // entrances, it appends a fixed suffix to the title field itself, so any later read of
        // title sees the suffix.
        Utils.toast(this.context, R.string.share_skip);
        Bundle bundle = new Bundle();

        switch (entrance) {
            case game:
            case plugin:
                title += "_要好玩上光环";
                break;
            case answerNormal:
            case askNormal:
            case communityArticle:
            case video:
                title += " - 光环助手";
                break;
            default:
        }

        // These are the keys the QQ SDK reads. This call sends one image URL and req_type 1, while
        // the Qzone call sends a list of URLs and req_type 0.
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putInt("req_type", 1);
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", this.context.getString(R.string.app_name));

        Activity activity = this.activityRef.get();
        // If the activity has been cleared, nothing is sent, but the popup is still dismissed
        // below.
        if (activity != null) {
            tencent.shareToQQ(activity, bundle, qqListener);
        }

        // shareGh keeps its grid, which lives in the page rather than in a popup, and every other
        // entrance dismisses. Each channel method ends this way.
        switch (entrance) {
            case shareGh:
                break;
            default:
                dismissPopup();
                break;
        }
    }

    private void shareWebpageToWechat() {
        // If WeChat is missing, it toasts and returns before the dismiss, so the popup stays open
        // for another pick.
        Utils.toast(this.context, R.string.share_skip);
        String packageName = "com.tencent.mm";
        if (!PackageHelper.INSTANCE.getInstalledPackageNames().contains(packageName)) {
            Utils.toast(this.context, "没安装微信，分享失败");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        webpage.webpageUrl = shareUrl;

        // Same suffix rule as shareToQq, applied to the title field before it is copied into the
        // message.
        switch (entrance) {
            case game:
            case plugin:
                title += "_要好玩上光环";
                break;
            case answerNormal:
            case askNormal:
            case communityArticle:
            case video:
                title += " - 光环助手";
                break;
            default:
        }

        msg.title = title;

        // The summary is cut to its first 1024 characters: a 1500-character summary keeps
        // characters 0 to 1023. Null, empty or shorter summaries pass through unchanged.
        String description = this.summary;
        if (!TextUtils.isEmpty(description)) {
            if (description.length() > 1024) {
                description = description.substring(0, 1024);
            }
        }
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A transaction id made of "webpage" followed by the millisecond clock.
        req.transaction = buildShareId("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The request is sent from the image callback, only after the thumbnail loads or fails.
        sendWebpageWithThumb(this.imageUrl, msg, req);

        switch (entrance) {
            case shareGh:
                break;
            default:
                dismissPopup();
                break;
        }
    }

    private String buildShareId(String type) {
        // A null type gives the digits of the clock alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void sendWebpageWithThumb(String easyUrl, WXMediaMessage msg, SendMessageToWX.Req req) {
        // ImageUtils calls onFirst with the loaded bitmap, or onSecond on failure. Each of these
        // callbacks sends the request, with or without thumbData.
        ImageUtils.getBitmap(easyUrl, new BiCallback() {
            @Override
            public void onFirst(Object t) {
                handleBitmap((Bitmap) t);
            }

            @Override
            public void onSecond(Object t) {
                handleFailure((Boolean) t);
            }

            public void handleBitmap(Bitmap bitmap) {
                if (entrance == ShareEntrance.video) {
                    // 将视频封面裁剪为 1：1
                    int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, min, min);
                }
                // Question entrances keep the compressed thumbnail's shape, and all others are
                // padded onto a white square first.
                Bitmap bmp = compressThumbnail(bitmap);

                if (entrance == ShareEntrance.askNormal || entrance == ShareEntrance.askInvite) {
                    msg.thumbData = ImageUtils.toPngBytes(bmp,true);
                } else {
                    bmp = padToSquare(bmp);
                    msg.thumbData = ImageUtils.toPngBytes(bmp,true);
                }

                // The request goes out only after the thumbnail has loaded. If loading fails,
                // handleFailure sends it without a thumbnail.
                wxApi.sendReq(req);
            }

            public void handleFailure(Boolean bad) {
                wxApi.sendReq(req);
            }
        });

    }

    /**
     * 将缩略图压缩至 9216 字节以内
     */
    public static Bitmap compressThumbnail(Bitmap bmp) {
        //先压缩（主要是控制尺寸）
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到byteArrayOutputStream中
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // Encodes the bitmap as JPEG at quality 100, then scales both sides by the square root of
        // target bytes over actual bytes, treating encoded size as roughly proportional to pixel
        // area. For example, 36864 bytes gives sqrt(0.25) = 0.5, which halves each side. A bitmap
        // already under the target is scaled up: 2304 bytes gives a factor of 2.
        float size = (float) (32 * 32 * 9);//目标大小，9216
        float zoom = (float) Math.sqrt(size / byteArrayOutputStream.toByteArray().length); //获取长和宽的缩放系数
        Matrix matrix = new Matrix();
        matrix.setScale(zoom, zoom); //根据缩放系数为矩阵赋值
        Bitmap resultBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        byteArrayOutputStream.reset();
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        //循环判断如果压缩后图片是否大于9216字节,大于继续压缩
        while (byteArrayOutputStream.toByteArray().length > size) {
            System.out.println(byteArrayOutputStream.toByteArray().length);
            //设置压缩系数，缩放长和宽
            matrix.setScale(0.9f, 0.9f);
            resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(),
                    resultBitmap.getHeight(), matrix, true);
            byteArrayOutputStream.reset();
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        }
        return resultBitmap;
    }

    public Bitmap padToSquare(Bitmap sourceImg) {
        // The array holds one opaque white ARGB pixel per pixel of the square output. It fills the
        // background bitmap.
        int side = Math.max(sourceImg.getWidth(), sourceImg.getHeight());
        int[] arrayColor = new int[side * side];

        for (int i = 0; i < arrayColor.length; i++) {
            arrayColor[i] = 0xFFFFFFFF;
        }

        // 生成边长为源图片长边的白色正方形背景图
        Bitmap background = Bitmap.createBitmap(arrayColor, side, side, Bitmap.Config.ARGB_8888);

        // The square is drawn onto a separate mutable bitmap, and the source bitmap is left
        // unchanged.
        Bitmap newbmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);


        Canvas cv = new Canvas(newbmp);
        cv.drawBitmap(background, 0, 0, null);//在 0，0坐标开始画入bg
        // The output is a white square whose side is the source's longer side. The source is
        // centred on it. For example, 80 × 100 gives (10, 0), and 100 × 80 gives (0, 10).
        cv.drawBitmap(sourceImg, (side - sourceImg.getWidth()) / 2, (side - sourceImg.getHeight()) / 2, null);//画入要合成的图片

        cv.save();
        cv.restore();

        return newbmp;
    }

    private void shareToQzone() {
        // Same flow as shareToQq with different keys. game gets a different suffix than for QQ and
        // plugin gets none, the summary is sent only when it is non-empty, and the single image
        // URL goes in a one-element list.
        Utils.toast(this.context, R.string.share_skip);
        Bundle bundle = new Bundle();
        switch (entrance) {
            case game:
                title += "_光环助手";
                break;
            case answerNormal:
            case askNormal:
            case communityArticle:
            case video:
                title += " - 光环助手";
                break;
            default:
        }

        ArrayList<String> imgUrlList = new ArrayList<String>();
        imgUrlList.add(imageUrl);


        if (!TextUtils.isEmpty(this.summary)) {
            bundle.putString("summary", this.summary);
        }
        bundle.putString("title", this.title);
        bundle.putInt("req_type", 0);
        bundle.putString("targetUrl", this.shareUrl);
        bundle.putStringArrayList("imageUrl", imgUrlList);
        bundle.putString("appName", this.context.getString(R.string.app_name));

        Activity activity = this.activityRef.get();
        if (activity != null) {
            // As with QQ, a cleared activity means nothing is sent, but the popup still closes.
            tencent.shareToQzone(activity, bundle, qqListener);
        }

        switch (entrance) {
            case shareGh:
                break;
            default:
                dismissPopup();
                break;
        }
    }

    private void shareWebpageToWechatMoments() {
        // Checks for WeChat like shareWebpageToWechat, but the suffix goes only into the message
        // title, which leaves the title field unchanged. No description is set.
        Utils.toast(this.context, R.string.share_skip);
        String packageName = "com.tencent.mm";
        if (!PackageHelper.INSTANCE.getInstalledPackageNames().contains(packageName)) {
            Utils.toast(this.context, "没安装微信，分享失败");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        webpage.webpageUrl = shareUrl;
        switch (entrance) {
            case game:
            case plugin:
                msg.title = title + "_要好玩上光环";
                break;
            case answerNormal:
            case askNormal:
            case communityArticle:
            case video:
                msg.title = title + " - 光环助手";
                break;
            default:
                msg.title = title;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildShareId("webpage");
        req.message = msg;
        // The timeline scene posts to Moments, while the session scene in shareWebpageToWechat
        // sends to one chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        sendWebpageWithThumb(imageUrl, msg, req);

        switch (entrance) {
            case shareGh:
                break;
            default:
                dismissPopup();
        }
    }

    private void startWeiboShare() {
        // Registers the Weibo SDK on every call, with the app key, redirect URL and permission
        // scopes.
        WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write"));

        // For qaDetail the title and summary fields themselves are rewritten: the title gains a
        // prefix, a mention and the link, and the summary becomes empty.
        if (entrance == ShareEntrance.qaDetail) {
            title = "向你推荐：" + title + " @光环助手 " + shareUrl;
            summary = "";
        }

        Activity activity = this.activityRef.get();
        if (activity != null) {
            // Passes the enum constant's name, not its display name, as the entrance.
            activity.startActivity(WeiBoShareActivity.createShareIntent(activity, shareUrl, imageUrl, title, summary, entrance.toString()));
        }

        switch (entrance) {
            case shareGh:
                break;
            default:
                dismissPopup();
        }
    }

    private void shareBySms() {
        // Builds one SMS text per entrance. Most entrances add a suffix and the link to the title,
        // shareGh sends a fixed promotion text with the link, and entrances without a case, such
        // as userHome and inviteFriends, send the title alone.
        String message;
        switch (entrance) {
            case askInvite:
                message = title + " - 光环助手" + shareUrl;
                break;
            case news:
            case web:
            case tools:
                message = title + shareUrl;
                break;
            case askNormal:
            case answerNormal:
            case communityArticle:
                message = title + " - 光环助手" + shareUrl;
                break;
            case shareGh:
                message = "这个App可以下载各种热门卡牌手游的加速版，绿色安全，超级省心，做日常效率提高3-5倍！光环助手官网地址：" + shareUrl;
                break;
            case plugin:
            case game:
                message = "向你推荐：" + title + "_光环助手：" + shareUrl;
                break;
            case video:
                message = title + " - 光环助手" + shareUrl;
                break;
            case qaDetail:
                message = "向你推荐：" + title + " @光环助手 " + shareUrl;
                break;
            default:
                message = title;
                break;
        }

        try {
            // A failure to start the SMS activity toasts and prints, and the popup is still
            // dismissed below.
            Intent smsIntent = IntentUtils.createSmsIntent(message);
            context.startActivity(smsIntent);
        } catch (Exception e) {
            Utils.toast(context, "设备短信服务异常，分享失败");
            e.printStackTrace();
        }

        switch (entrance) {
            case shareGh:
                break;
            default:
                dismissPopup();
                break;
        }
    }

    private void copyToClipboard(@NonNull String shareUrl) {
        // The parameter shadows the field: the log records the stored link, while the clipboard
        // gets the given text, which for askInvite includes the title.
        shareChannel = "copy_link";
        LogUtils.shareTypeLog(shareChannel, shareEntrance.getName(), this.shareUrl, title, summary, shareSource);
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareUrl);
        // shareGh keeps its grid and toasts a hint to paste into WeChat or QQ. Other entrances
        // toast and dismiss.
        switch (entrance) {
            case shareGh:
                Utils.toast(context, "复制成功，请到微信/QQ粘贴分享");
                break;
            default:
                Utils.toast(context, "复制成功");
                dismissPopup();
                break;
        }
    }


    /**
     * Binds the eight cells from iconResIds and itemLabels by position, and turns each tap into
     * the matching channel action.
     */
    private class ShareRecyclerViewAdapter extends RecyclerView.Adapter {

        private OnItemClickListener itemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflated with the application context, as a detached child of the RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(R.layout.share_popup_item, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void bindItem(ViewHolder holder, int position) {
            holder.iconView.setImageResource(iconResIds[position]);
            holder.labelView.setText(itemLabels[position]);
            // The click handler keeps the position captured at bind time, and uses it for the
            // label it logs.
            holder.itemView.setOnClickListener(view -> handleItemClick(position, holder, view));
        }

        private void handleItemClick(int position, ViewHolder holder, View view) {
            // For shareGh, a statistics event with the tapped label is sent first. Then the
            // listener hears the adapter position, before the channel action runs.
            if (entrance == ShareEntrance.shareGh) {
                MtaHelper.onEvent("我的光环_新", new String[]{"分享光环", itemLabels[position]});
            }

            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }

            // Slots 0 to 4 set shareChannel, send a statistics event with the title and log the
            // pick before sharing. Slot 5 logs no channel.
            switch (holder.getPosition()) {
                case 0:
                    shareChannel = "wechat_friend";
                    MtaHelper.onEvent("内容分享", new String[]{"微信好友", title});
                    LogUtils.shareTypeLog(shareChannel, shareEntrance.getName(), shareUrl, title, summary, shareSource);
                    shareWebpageToWechat();
                    break;
                case 1:
                    shareChannel = "wechat_moment";
                    MtaHelper.onEvent("内容分享", new String[]{"微信朋友圈", title});
                    LogUtils.shareTypeLog(shareChannel, shareEntrance.getName(), shareUrl, title, summary, shareSource);
                    shareWebpageToWechatMoments();
                    break;
                case 2:
                    shareChannel = "qq_friend";
                    MtaHelper.onEvent("内容分享", new String[]{"QQ好友", title});
                    LogUtils.shareTypeLog(shareChannel, shareEntrance.getName(), shareUrl, title, summary, shareSource);
                    shareToQq();
                    break;
                case 3:
                    shareChannel = "qq_zone";
                    MtaHelper.onEvent("内容分享", new String[]{"QQ空间", title});
                    LogUtils.shareTypeLog(shareChannel, shareEntrance.getName(), shareUrl, title, summary, shareSource);
                    shareToQzone();
                    break;
                case 4:
                    shareChannel = "sina_weibo";
                    MtaHelper.onEvent("内容分享", new String[]{"新浪微博", title});
                    LogUtils.shareTypeLog(shareChannel, shareEntrance.getName(), shareUrl, title, summary, shareSource);
                    startWeiboShare();
                    break;
                case 5:
                    MtaHelper.onEvent("内容分享", new String[]{"短信", title});
                    shareBySms();
                    break;
                case 6:
                    MtaHelper.onEvent("内容分享", new String[]{"复制链接", title});
                    // Slot 6 depends on the entrance. askInvite copies the title, a suffix and the
                    // link, shareGh opens an e-mail composer instead, and every other entrance
                    // copies the link.
                    if (entrance == ShareEntrance.askInvite) {
                        copyToClipboard(title + " - 光环助手" + shareUrl);
                    } else if (entrance == ShareEntrance.askNormal || entrance == ShareEntrance.answerNormal) {
                        copyToClipboard(shareUrl);
                    } else if (entrance == ShareEntrance.shareGh) {
                        try {
                            Intent emailIntent = IntentUtils.createEmailIntent();
                            context.startActivity(emailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.toast(context, "设备邮件服务异常，分享失败");
                        }

                    } else {
                        copyToClipboard(shareUrl);
                    }
                    break;
                case 7:
                    // In shareGh slot 7 is labelled "复制链接" and copies the link. Otherwise slot 7
                    // is the cancel button.
                    if (entrance != ShareEntrance.shareGh) {
                        dismissPopup();
                    } else {
                        copyToClipboard(shareUrl);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Always eight, the length of the label array.
            return itemLabels.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout rootLayout;

            ImageView iconView;
            TextView labelView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Expects the item layout's root to be a LinearLayout, with the icon as child 0
                // and the label as child 1. Any other layout fails these casts.
                rootLayout = (LinearLayout) itemView;
                iconView = (ImageView) rootLayout.getChildAt(0);
                labelView = (TextView) rootLayout.getChildAt(1);
            }
        }
    }

    private static class SharePopupWindow extends PopupWindow {

        SharePopupWindow(View contentView, int width, int height, boolean focusable) {
            super(contentView, width, height, focusable);
        }

        @Override
        public void dismiss() {
            // Clears the container's background to transparent, then posts the real dismissal, so
            // it runs after the current event finishes.
            View container = getContentView().findViewById(R.id.share_container);
            if (container != null) {
                container.setBackgroundColor(0);
            }

            getContentView().postDelayed(() -> this.dismissImmediately(), 0);
        }

        private void dismissImmediately() {
            // Calls PopupWindow.dismiss directly, skipping the override above.
            super.dismiss();
        }
    }

    private void dismissPopup() {
        // Does nothing when no popup was created or its reference has been cleared.
        if (popupWindow != null && popupWindow.get() != null) {
            popupWindow.get().dismiss();
        }
    }

    private void onPopupCancelClick(View v) {
        dismissPopup();
    }

    /**
     * The five popup buttons go through the public shareToXxx methods, which set the channel and
     * log it before sharing. Unlike the grid, they send no statistics event.
     */
    private void onWechatMomentsClick(View v) {
        shareToWechatMoments();
    }

    private void onQqClick(View v) {
        shareToQQ();
    }

    private void onWechatFriendClick(View v) {
        shareToWechat();
    }

    private void onQzoneClick(View v) {
        shareToQZone();
    }

    private void onWeiboClick(View v) {
        shareToWeibo();
    }


    // Names other callers use.

    public static ShareUtils create(Context context) {
        // Same as getInstance.
        return getInstance(context);
    }

    public static ShareUtils share(Context context) {
        return getInstance(context);
    }

    public static boolean isQQInstalled(Context context) {
        return isQqInstalled(context);
    }

    public static Bitmap compressBitmap(Bitmap bmp) {
        return compressThumbnail(bmp);
    }

    public void showShareDialog(Activity context, View mainAct, String shareUrl, String imageUrl, String title, String summary,
                                ShareEntrance shareEntrance, @NonNull String from) {
        showShare(context, mainAct, shareUrl, imageUrl, title, summary, shareEntrance, from);
    }

    /** The share popup, reporting the picked channel label or the cancel to listener (may be null). */
    public void share(Activity context, View mainAct, String shareUrl, String imageUrl, String title, String summary,
                      ShareEntrance shareEntrance, String from, ShareActionListener listener) {
        // A null from becomes "", since showSharePopup needs a non-null source, and the listener
        // is adapted to a ShareCallBack.
        showSharePopup(context, mainAct, shareUrl, imageUrl, title, summary, shareEntrance, from == null ? "" : from, toCallBack(listener));
    }

    /** As share(...) anchored on the activity's window. */
    public void share(Activity context, String shareUrl, String imageUrl, String title, String summary,
                      ShareEntrance shareEntrance, String from, ShareActionListener listener) {
        // Anchors the popup on the activity's decor view.
        share(context, context.getWindow().getDecorView(), shareUrl, imageUrl, title, summary, shareEntrance, from, listener);
    }

    public void showShareWindow(Activity context, View mainAct, String shareUrl, String imageUrl, String title, String summary,
                                ShareEntrance shareEntrance, String from, ShareActionListener listener) {
        share(context, mainAct, shareUrl, imageUrl, title, summary, shareEntrance, from, listener);
    }

    public void showShareWindows(Activity context, View mainAct, String shareUrl, String imageUrl, String title, String summary,
                                 ShareEntrance shareEntrance, String from, ShareActionListener listener) {
        share(context, mainAct, shareUrl, imageUrl, title, summary, shareEntrance, from, listener);
    }

    /**
     * Shares an invite link straight to one channel: way is "wechat", "wechat_moments", "qq" or
     * "qq_zone" (anything else copies the link), without showing the popup.
     */
    public void shareInviteLink(Activity activity, String url, String way) {
        // A null activity or URL does nothing. Otherwise the content becomes the URL, with the app
        // name as title, no image or summary and the web entrance. Nothing is logged as an
        // entrance.
        if (activity == null || url == null) return;
        activityRef = new WeakReference<>(activity);
        this.shareUrl = url;
        this.imageUrl = "";
        this.title = activity.getString(R.string.app_name);
        this.summary = "";
        this.entrance = ShareEntrance.web;
        ShareUtils.shareEntrance = entrance;
        shareSource = "";
        resourceId = "";
        shareEntity = new ShareEntity(url, title, summary);
        shareData = shareEntity;
        // The raw way value is stored as the channel, for example "qq". The copy path replaces it
        // with "copy_link".
        shareChannel = way == null ? "" : way;
        switch (shareChannel) {
            case "wechat":
                shareWebpageToWechat();
                break;
            case "wechat_moments":
                shareWebpageToWechatMoments();
                break;
            case "qq":
                shareToQq();
                break;
            case "qq_zone":
                shareToQzone();
                break;
            default:
                copyToClipboard(url);
                break;
        }
    }

    /**
     * Stores what to share exactly as the show methods do, but shows nothing: the caller's own share
     * buttons then call shareTo(channel) or one of the shareToXxx() methods. The listener (may be
     * null) gets the channel label of each share.
     */
    public void setShareContent(Activity activity, String shareUrl, String imageUrl, String title, String summary,
                                ShareEntrance shareEntrance, String id, ShareActionListener listener) {
        // Stores the content like the show methods, but without the finishing check, and also
        // keeps the listener for shareTo.
        activityRef = new WeakReference<>(activity);
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        this.summary = summary;
        this.title = title;
        this.entrance = shareEntrance;
        ShareUtils.shareEntrance = entrance;
        shareSource = id == null ? "" : id;
        resourceId = shareSource;
        shareEntity = new ShareEntity(this.shareUrl, this.title, this.summary);
        shareData = shareEntity;
        contentListener = listener;
        LogUtils.entranceSourceLog(shareEntrance.getName(), shareUrl, title, summary, shareSource);
    }

    /** Shares the content of setShareContent to one channel, like a tap on that item of the share grid. */
    public void shareTo(String channel) {
        String label;
        // A null channel is treated as empty and, like any unknown value, copies the link. For
        // example, "qq" runs shareToQQ and then reports "QQ好友".
        switch (channel == null ? "" : channel) {
            case "wechat":
                label = "微信好友";
                shareToWechat();
                break;
            case "wechat_moments":
                label = "微信朋友圈";
                shareToWechatMoments();
                break;
            case "qq":
                label = "QQ好友";
                shareToQQ();
                break;
            case "qq_zone":
                label = "QQ空间";
                shareToQZone();
                break;
            case "weibo":
                label = "新浪微博";
                shareToWeibo();
                break;
            case "sms":
                label = "短信";
                shareToSms();
                break;
            default:
                label = "复制链接";
                copyLink(shareUrl);
                break;
        }
        // The statistics event and onSuccess run after the channel method returns. They report the
        // pick even if WeChat was missing or the share fails later.
        MtaHelper.onEvent("内容分享", new String[]{label, title});
        if (contentListener != null) {
            contentListener.onSuccess(label);
        }
    }

    public void shareToWechat() {
        // Each public channel entry records and logs its channel, then shares. setShareContent or
        // a show method must have run first, because the logging reads the static entrance.
        logShareChannel("wechat_friend");
        shareWebpageToWechat();
    }

    public void shareToWechatMoments() {
        logShareChannel("wechat_moment");
        shareWebpageToWechatMoments();
    }

    public void shareToQQ() {
        logShareChannel("qq_friend");
        shareToQq();
    }

    public void shareToQZone() {
        logShareChannel("qq_zone");
        shareToQzone();
    }

    public void shareToWeibo() {
        logShareChannel("sina_weibo");
        startWeiboShare();
    }

    public void shareToSms() {
        // SMS shares set no channel and log no channel row.
        shareBySms();
    }

    /** Copies text (the link, or a text with it) to the clipboard and toasts. */
    public void copyLink(String text) {
        // Null text is copied as "".
        copyToClipboard(text == null ? "" : text);
    }

    private void logShareChannel(String channel) {
        // Sets the static channel, so a later QQ result log reports it, and logs the channel pick
        // with the stored content.
        shareChannel = channel;
        LogUtils.shareTypeLog(shareChannel, shareEntrance.getName(), shareUrl, title, summary, shareSource);
    }

    private static ShareCallBack toCallBack(ShareActionListener listener) {
        // Null in, null out, so the null checks in the popup code skip reporting. Otherwise
        // onItemSelected maps to onSuccess, and onCancel2 maps to onCancel.
        if (listener == null) return null;
        return new ShareCallBack() {
            @Override
            public void onItemSelected(String item) {
                listener.onSuccess(item);
            }

            @Override
            public void onCancel2() {
                listener.onCancel();
            }
        };
    }

    /** Result of the share popup: the picked channel label, or the popup closed without a pick. */
    public interface ShareActionListener {
        /**
         * onSuccess gets the cell label, for example "QQ好友". Through toCallBack, onCancel is
         * called from the popup's back-key handler.
         */
        void onSuccess(String label);

        void onCancel();
    }

    /** The same result under the other name callers use. */
    public interface ShareCallback extends ShareActionListener {
    }

    /**
     * Receives the adapter position of the tapped cell, 0 to 7.
     */
    interface OnItemClickListener {
        void onItemClick(int i);
    }

    /**
     * onItemSelected receives the label of the picked item. onCancel2 signals the back key or the
     * grid's cancel slot.
     */
    public interface ShareCallBack {
        void onItemSelected(String item);

        void onCancel2();
    }
}
