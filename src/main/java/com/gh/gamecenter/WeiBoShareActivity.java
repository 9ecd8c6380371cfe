/*
 * Sends one share request to Weibo and turns its result into a toast, tracking calls and finish().
 * The launching intent selects NORMAL style, which decodes an icon and sends text, image and a web
 * link built from the intent extras, or IMAGE style, which sends only a Base64 image held in
 * DataCache. The result comes back through onNewIntent into the WbShareCallback methods. These
 * read the share entrance, data and resource id from ShareUtils' static fields, not from this
 * activity's extras, so the logs reflect whatever those fields hold when the result arrives.
 */
package com.gh.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Base64;

import com.gh.common.DataCache;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.DualCallback;
import com.gh.common.util.EventTracker;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.ShareUtils;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.eventbus.EBShare;
import com.ghyx.game.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.ByteArrayOutputStream;

import com.fenvifen.utils.Utils;

/**
 * 发起微博分享并接收微博的分享回调
 */
public class WeiBoShareActivity extends Activity implements WbShareCallback {

    /**
     * Extra keys for NORMAL-style intents; the shareStyle_ extra selects the style and holds one
     * of the two style constants below.
     */
    private static final String KET_TYPE = "KET_TYPE";
    // 创建微博发分享的实例
    public WbShareHandler weiboShareHandler;
    /**
     * Name of a ShareUtils.ShareEntrance taken from the intent; shareWithIcon compares it with
     * entrance names to choose cropping, padding and post text.
     */
    public String shareType;
    private static final String KET_SUMMARY = "KET_SUMMARY";
    public String shareTitle;

    private static final String KET_TITLE = "KET_TITLE";

    public String shareUrl;
    private static final String shareIcon = "shareIcon";

    private static final String shareUrl_ = "shareUrl";


    private static final String shareStyle_ = "shareStyle";
    private static final String shareStyle_NORMAL = "NORMAL";
    private static final String shareStyle_IMAGE = "IMAGE";

    /**
     * Read in onCreate; the callbacks use it to choose between full share tracking for NORMAL and
     * only an invite result for anything else, including a missing style.
     */
    private String shareStyle;



    /**
     * The new-task flag lets callers start the activity from a non-Activity context; setFlags
     * replaces any other flags.
     */
    public static Intent createShareIntent(Context ctx, String Url, String icon,String title,String summary,String Type){
        Intent intent = new Intent(ctx,WeiBoShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(shareStyle_,shareStyle_NORMAL);
        bundle.putString(KET_TITLE,title);
        bundle.putString(shareIcon,icon);
        bundle.putString(KET_SUMMARY,summary);
        bundle.putString(shareUrl_,Url);
        bundle.putString(KET_TYPE,Type);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Carries no image itself: the picture must already be stored as a Base64 string in DataCache,
     * where shareBase64Image reads and then clears it.
     */
    public static Intent createImageShareIntent(Context ctx) {
        Intent intent = new Intent(ctx,WeiBoShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(shareStyle_,shareStyle_IMAGE);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns before the share handler is created, so no request is
        // sent and finish() is not called.
        if (bundle == null) {
            return;
        }
        shareStyle = bundle.getString(shareStyle_);
        String icon = null;
        if (shareStyle_NORMAL.equals(shareStyle)) { // 普通的带Url和快照的分享
            // Only NORMAL style fills the title, icon, URL and type fields; for IMAGE they stay
            // null.
            shareTitle = bundle.getString(KET_TITLE);
            icon = bundle.getString(shareIcon);
            String summary = bundle.getString(KET_SUMMARY);
            shareUrl = bundle.getString(shareUrl_);
            shareType = bundle.getString(KET_TYPE);

        }

        // The handler is created and registerApp() is called on it before any request is sent. The share
        // calls below rely on it being set up first.
        Utils.showToast(this, R.string.share_skip);
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        // A style that is neither NORMAL nor IMAGE sends nothing and does not finish the activity.
        if (shareStyle_NORMAL.equals(shareStyle)) {
            // With no icon, the code goes straight to onWbShareFail(), the failure callback. That callback
            // logs a "fail" share and finishes the activity.
            if (icon != null) {
                shareWithIcon(icon);
            } else {
                onWbShareFail();
            }
        } else if (shareStyle_IMAGE.equals(shareStyle)) {
            shareBase64Image();
        }
    }

    /**
     * The result of the share comes back through this intent. Passing it on with this as the
     * listener leads to onWbShareSuccess(), onWbShareCancel() or onWbShareFail().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboShareHandler.doResultIntent(intent, this);
    }

    private void shareWithIcon(String icon){
        // The whole message is built and sent inside onFirst, only after the icon has been decoded
        // into a bitmap.
        ImageUtils.decodeBitmap(icon, new DualCallback<Bitmap, Boolean>(){
            @Override
            public void onFirst(Bitmap bitmap) {

                if (ShareUtils.ShareEntrance.video.name().equals(shareType)) {
                    //视频分享裁切为正方形
                    int bmpWidth = bitmap.getWidth();
                    int bmpHeight = bitmap.getHeight();
                    // Example: a 1280×720 frame gives size 720, and extractThumbnail scales and
                    // center-crops it to 720×720.
                    int size = Math.min(bmpWidth, bmpHeight);
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap,size,size);
                }
                bitmap = ShareUtils.compressBitmap(bitmap);
                // Question-style entrances keep their aspect ratio; every other entrance is padded
                // to a square after compression.
                if (!ShareUtils.ShareEntrance.askInvite.name().equals(shareType)
                        && !ShareUtils.ShareEntrance.askNormal.name().equals(shareType)) {
                    bitmap = ShareUtils.getInstance(getApplicationContext()).padToSquare(bitmap);
                }
                // 1. 初始化微博的分享消息
                TextObject textObject = new TextObject();
                // The post text depends on shareType: tools and the default case use the title,
                // plugin and game add a recommendation prefix, and shareGh uses a fixed
                // promotional sentence.
                if (ShareUtils.ShareEntrance.tools.name().equals(shareType)) {
                    textObject.text = shareTitle + "@示例游戏盒";
                }
                else if (ShareUtils.ShareEntrance.shareGh.name().equals(shareType)) {
                    textObject.text = "这个App可以下载各种热门卡牌手游的加速版，绿色安全，超级省心，做日常效率提高3-5倍！不用肝的感觉真好！ @示例游戏盒";
                }
                else if (ShareUtils.ShareEntrance.plugin.name().equals(shareType) || ShareUtils.ShareEntrance.game.name().equals(shareType) ) {
                    textObject.text = "向你推荐：" + shareTitle + " @示例游戏盒 ";
                }
                else {
                    textObject.text = shareTitle + " @示例游戏盒 ";
                }
                // The same processed bitmap serves as both the attached image and the web page
                // thumbnail.
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(bitmap);
                // 初始化从网页分享的Object
                WebpageObject webpageObject = new WebpageObject();
                // 用唯一标识生成一个Id
                webpageObject.identify = Utility.generateGUID();
                webpageObject.title = "";
                webpageObject.description = getString(R.string.app_name);
                webpageObject.defaultText = getString(R.string.app_name);
                // 设置的网页地址
                webpageObject.actionUrl = shareUrl;
                webpageObject.setThumbImage(bitmap);

                // 2. 初始化从第三方到新浪微博的消息请求
                WeiboMultiMessage mediaMessage = new WeiboMultiMessage();
                mediaMessage.textObject = textObject;
                mediaMessage.imageObject = imageObject;
                mediaMessage.mediaObject = webpageObject;
                // 3. 发送请求消息到微博，唤起微博分享页面
                weiboShareHandler.shareMessage(mediaMessage, false);
            }

            // A failed decode is reported through onWbShareFail(), which logs it and finishes
            // the activity.
            @Override
            public void onSecond(Boolean flag) {
                onWbShareFail();
            }
        });
    }

    private void shareBase64Image() {
        String base64Image = DataCache.INSTANCE.getShareImage();
        byte[] byteArray = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        // The cache is cleared right after decoding so the same Base64 string is not read again by
        // a later IMAGE share.
        DataCache.INSTANCE.setShareImage("");
        // 1. 初始化微博的分享消息
        Bitmap compressBitmap = compressBitmap(bitmap);
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(compressBitmap);
        // 2. 初始化从第三方到新浪微博的消息请求
        WeiboMultiMessage mediaMessage = new WeiboMultiMessage();
        mediaMessage.imageObject = imageObject;
        // 3. 发送请求消息到微博，唤起微博分享页面
        weiboShareHandler.shareMessage(mediaMessage, false);
    }

    /**
     * Success is the only outcome that also posts EBShare on the EventBus and calls ActionTracker.
     * Like the other two callbacks it shows a toast, logs the result for NORMAL style, logs only
     * an invite result for any other style, and ends with finish().
     */
    @Override
    public void onWbShareSuccess() {  // 分享成功
        Utils.showToast(this, R.string.share_success_hint);
        if (shareStyle_NORMAL.equals(shareStyle)) {
            TrackUtils.logShare(ShareUtils.shareSource, ShareUtils.shareEntrance.getName(), "success", ShareUtils.shareData.getShareUrl(), ShareUtils.shareData.getShareTitle(), ShareUtils.shareData.getSummary(), ShareUtils.resourceId);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EBShare(ShareUtils.shareEntrance));
            ActionTracker.trackShare(ShareUtils.shareEntrance.getName(), ShareUtils.resourceId, ShareUtils.shareData.getShareUrl());
            if (ShareUtils.shareEntrance == ShareUtils.ShareEntrance.inviteFriends) {
                EventTracker.INSTANCE.logInviteResult("成功", "微博");
            }
            // Question, community article and video entrances also report to BbsTracker: true
            // here, false on cancel and on failure.
            if (ShareUtils.shareEntrance == ShareUtils.ShareEntrance.askNormal || ShareUtils.shareEntrance == ShareUtils.ShareEntrance.communityArticle || ShareUtils.shareEntrance == ShareUtils.ShareEntrance.video) {
                BbsTracker.logShareResult(true);
            }
        } else {
            EventTracker.INSTANCE.logInviteResult("成功", "微博");
        }
        finish();
    }

    /**
     * Same branching as onWbShareSuccess, with the result "cancel" and no EventBus post or
     * ActionTracker call.
     */
    @Override
    public void onWbShareCancel() { // 用户取消发送
        Utils.showToast(this, R.string.share_cancel_hint);
        if (shareStyle_NORMAL.equals(shareStyle)) {
            TrackUtils.logShare(ShareUtils.shareSource, ShareUtils.shareEntrance.getName(), "cancel", ShareUtils.shareData.getShareUrl(), ShareUtils.shareData.getShareTitle(), ShareUtils.shareData.getSummary(), ShareUtils.resourceId);
            if (ShareUtils.shareEntrance == ShareUtils.ShareEntrance.inviteFriends) {
                EventTracker.INSTANCE.logInviteResult("取消", "微博");
            }
            if (ShareUtils.shareEntrance == ShareUtils.ShareEntrance.askNormal || ShareUtils.shareEntrance == ShareUtils.ShareEntrance.communityArticle || ShareUtils.shareEntrance == ShareUtils.ShareEntrance.video) {
                BbsTracker.logShareResult(false);
            }
        } else {
            EventTracker.INSTANCE.logInviteResult("取消", "微博");
        }
        finish();
    }

    /**
     * Also called directly from onCreate and from the decode callback, so it can run before any
     * request was sent; shareStyle is already NORMAL on both of those paths.
     */
    @Override
    public void onWbShareFail() { // 分享失败
        Utils.showToast(this, R.string.share_fail_hint);
        if (shareStyle_NORMAL.equals(shareStyle)) {
            TrackUtils.logShare(ShareUtils.shareSource, ShareUtils.shareEntrance.getName(), "fail", ShareUtils.shareData.getShareUrl(), ShareUtils.shareData.getShareTitle(), ShareUtils.shareData.getSummary(), ShareUtils.resourceId);
            if (ShareUtils.shareEntrance == ShareUtils.ShareEntrance.inviteFriends) {
                EventTracker.INSTANCE.logInviteResult("失败", "微博");
            }
            if (ShareUtils.shareEntrance == ShareUtils.ShareEntrance.askNormal || ShareUtils.shareEntrance == ShareUtils.ShareEntrance.communityArticle || ShareUtils.shareEntrance == ShareUtils.ShareEntrance.video) {
                BbsTracker.logShareResult(false);
            }
        } else {
            EventTracker.INSTANCE.logInviteResult("失败", "微博");
        }
        finish();
    }

    /**
     * Brings a bitmap whose JPEG encoding at quality 100 is over 500*1024 = 512,000 bytes down to
     * that limit, re-encoding after each resize and returning the resized bitmap, not the bytes.
     */
    public Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,os);
        // Encoded size grows roughly with pixel area, the square of the side scale, so each side
        // is scaled by sqrt(limit / size): 2,048,000 bytes gives sqrt(0.25) = 0.5, halving width
        // and height. A smaller input gives a factor above 1 and is enlarged, e.g. 128,000 bytes
        // gives 2.
        float scale = (float) Math.sqrt(500*1024/(float)os.toByteArray().length );
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // reset empties the stream so the next length check counts only the new encoding.
        os.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,os);
        // If the estimate still leaves the JPEG over the limit, each pass shrinks both sides to
        // 90%, about 81% of the area, and encodes again until it fits.
        while (os.toByteArray().length > 500*1024) {
            // Prints each oversized byte count to standard output.
            System.out.println(os.toByteArray().length);
            matrix.setScale(0.9f,0.9f);
            bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,os);
        }
        return bitmap;
    }

}
