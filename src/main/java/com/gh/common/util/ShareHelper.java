/*
 * Shares one image to QQ, QZone, WeChat chat, WeChat Moments or Weibo, or saves it to external
 * storage, all through one app-wide instance. A caller either opens a grid of targets with
 * showSharePopup, which records the bitmap, file name and activity, or calls share or
 * shareAndReport with a channel string, which decodes the cached image and writes it under saveDir
 * first. The QQ and WeChat senders then read the file at saveDir plus fileName, so that file has
 * to exist before they run. They also read the shared fields activityRef, bitmap and popupWindow,
 * and QQ results come back through qqListener, which can log the outcome with the current channel.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.DataCache;
import com.gh.gamecenter.WeiBoShareActivity;
import com.ghyx.game.R;
import com.sina.weibo.sdk.WbSdk;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.TDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.fenvifen.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;

public class ShareHelper {

    //分享渠道
    public enum ShareChannel {
        /**
         * The name string is what qqListener passes as the channel when it logs an invite result.
         */
        qq("qq"), qqZone(""),
        weibo(""), wechat(""), wechatMoments(""),;
        private String name;
        ShareChannel(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * Held as the application context, so the singleton keeps no Activity alive; activities are
     * reached only through activityRef.
     */
    public Context context;
    private Tencent tencent;
    private IWXAPI wxApi;
    public ShareChannel channel;
    public PopupWindow popupWindow;
    /**
     * Must be set before any shareTo method runs, since they call activityRef.get() without a null
     * check; showSharePopup and share both set it.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Set only by shareAndReport in the code shown; while true, every qqListener callback logs an
     * invite result.
     */
    public boolean reportOnFinish = false;//分享后上报

    public Bitmap bitmap;// android的图片
    /**
     * Name of the file under saveDir that the QQ and WeChat senders point their SDKs at.
     */
    private String fileName;

    /**
     * Ends with a slash, so saveDir + fileName forms a full path without another separator.
     */
    private String saveDir;// 保存路径
    private static ShareHelper sInstance;

    /**
     * The SDK clients are built from the first context passed in; getInstance ignores the context
     * on later calls.
     */
    private ShareHelper(Context context) {
        tencent = Tencent.createInstance("", context);
        wxApi = WXAPIFactory.createWXAPI(context, "");
        this.context = context.getApplicationContext();
        // On API 30 and above the folder sits at the root of external storage, below that inside
        // the app's external cache directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShareImg/";
        } else {
            saveDir = context.getExternalCacheDir().getPath() + "/ShareImg/";
        }
    }

    /**
     * Lazily creates the single instance on first call and returns it afterwards.
     */
    public static ShareHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShareHelper(context);
        }
        return sInstance;
    }

    /***************************  QQ、QQ空间 **************************/

    public IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            Utils.showToast(context, R.string.share_cancel_hint);
            // channel must be non-null when reporting, which holds on the share path because share
            // assigns it before calling any sender.
            if (reportOnFinish) EventTracker.INSTANCE.logInviteResult("", channel.getName());
        }

        @Override
        public void onComplete(Object o) {
            Utils.showToast(context, "");
            if (reportOnFinish) EventTracker.INSTANCE.logInviteResult("", channel.getName());
        }

        @Override
        public void onError(UiError uiError) {
            if (reportOnFinish) EventTracker.INSTANCE.logInviteResult("", channel.getName());
            // When the activity is still alive, the result depends on whether QQ is installed; if
            // the activity is gone or was never set, only a toast is shown.
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (null != activity) {
                    if (ShareUtils.isQQInstalled(activity.getApplication())) {
                        Utils.showToast(context, "");
                    } else {
                        // Without QQ installed, a QQ SDK dialog is shown instead of a toast.
                        TDialog dialog = new TDialog(activity, "", "http://openmobile.qq.com/oauth2.0/m_jump_by_version", null, new QQToken(""));
                        dialog.show();
                    }
                } else {
                    Utils.showToast(context, "");
                }
            } else {
                Utils.showToast(context, "");
            }
        }
    };

    /**
     * Sends the local image file to QQ with the result handled by qqListener.
     */
    public void shareToQQZone() {
        Utils.showToast(context, "");
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        String title = context.getString(R.string.app_name);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, saveDir + fileName);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, title);
        // This extra flag value is the only difference from shareToQQ, which passes 2.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 1);
        Activity activity = activityRef.get();
        // If the activity has been collected, nothing is sent, but the popup is still dismissed
        // below.
        if (activity != null)
            tencent.shareToQQ(activity, params, this.qqListener);
        // popupWindow is null until showSharePopup has opened a floating popup, so embedded grids
        // and direct share calls stop here.
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }

    /**
     * Same request as shareToQZone apart from the extra flag value.
     */
    public void shareToQQ() {
        Utils.showToast(context, "");
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        String title = context.getString(R.string.app_name);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, saveDir + fileName);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, title);
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 2);

        Activity activity = activityRef.get();
        if (activity != null)
            tencent.shareToQQ(activity, params, this.qqListener);
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }


    /***************************  微信、朋友圈 **************************/

    private String buildUniqueName(String prefix) {
        // Appends the current millisecond count to the prefix, so "img" gives "img" followed by
        // digits; a null prefix gives just the digits.
        return null == prefix ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    // Scales the bitmap down until its JPEG form is at most 10 KB
    private Bitmap compressThumbnail(Bitmap input) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        input.compress(Bitmap.CompressFormat.JPEG, 85, bos);

        // Byte size grows roughly with pixel area, so both sides are scaled by the square root of
        // target over actual size. Example: a 40960-byte JPEG gives sqrt(10240/40960) = 0.5,
        // turning 1000x800 into 500x400. An image already under 10 KB gets a ratio above 1 and is
        // enlarged first.
        float compressRatio = (float) Math.sqrt(10 * 1024 * 1.0f / bos.toByteArray().length);
        Matrix matrix = new Matrix();
        matrix.setScale(compressRatio, compressRatio);
        Bitmap output = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);

        bos.reset();
        output.compress(Bitmap.CompressFormat.JPEG, 85, bos);
        // The first estimate can still miss the limit, so each pass shrinks both sides to 90% and
        // re-encodes until the JPEG is at most 10240 bytes.
        while (bos.toByteArray().length > 10240) {
            System.out.println(bos.toByteArray().length);
            matrix = new Matrix();
            matrix.setScale(0.9f, 0.9f);
            output = Bitmap.createBitmap(output, 0, 0, output.getWidth(), output.getHeight(), matrix, true);
            bos.reset();
            output.compress(Bitmap.CompressFormat.JPEG, 85, bos);
        }

        return output;
    }

    /**
     * Posts the saved image to WeChat Moments, with a small thumbnail built from the in-memory
     * bitmap.
     */
    public void shareToWechatMoments() {
        Utils.showToast(context, "");
        // Stops with a toast when the WeChat package is not in the installed list, so no request
        // is sent.
        if (!GamePackageFilter.INSTANCE.getInstalledPackages().contains("com.tencent.mm")) {
            Utils.showToast(context, "");
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        // WeChat loads the full image from the file on disk, while the bitmap field is used only
        // for the thumbnail.
        imgObj.setImagePath(saveDir + fileName);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fresh transaction id per request keeps separate shares apart.
        req.transaction = buildUniqueName("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // Needs the bitmap field to be non-null; it is shrunk first and then sent as PNG bytes.
        byte[] data = ImageUtils.bitmapToPngBytes(compressThumbnail(bitmap), true);
        msg.thumbData = data;
        wxApi.sendReq(req);
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }

    /**
     * Same request as shareToWechatMoments except that it targets a chat session rather than the
     * timeline.
     */
    public void shareToWechat() {
        Utils.showToast(context, "");
        if (!GamePackageFilter.INSTANCE.getInstalledPackages().contains("com.tencent.mm")) {
            Utils.showToast(context, "");
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(saveDir + fileName);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildUniqueName("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        byte[] data = ImageUtils.bitmapToPngBytes(compressThumbnail(bitmap), true);
        msg.thumbData = data;
        wxApi.sendReq(req);
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }


    /***************************  微博 **************************/

    public void shareToWeibo() {
        // Registers the Weibo SDK on each call before the share screen opens.
        WbSdk.install(context, new com.sina.weibo.sdk.auth.AuthInfo(context, "", "", ""));
        Activity activity = activityRef.get();
        if (activity != null) {
            // The Weibo share screen is started from the activity and does not use fileName or
            // saveDir here.
            activity.startActivity(WeiBoShareActivity.createImageShareIntent(activity));
        }
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }


    /***************************  保存图片 **************************/

    public static void scanMediaFile(Context context, File photo) {
        // Asks the system media scanner to index the file so it shows up in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes bitmap to path/fileName in the format given by the extension, creating the folder
     * when needed; failures are printed, not thrown.
     */
    public void saveBitmap(String path, String fileName, Bitmap bitmap, boolean scan) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(path, fileName);
        // An old file with the same name is removed so the new image replaces it.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            if (fileName != null && !"".equals(fileName)) {
                int index = fileName.lastIndexOf(".");
                // The extension must be present and non-empty: "a.PNG" gives "png", while "photo."
                // or "photo" skip writing and scanning.
                if (index != -1 && index + 1 < fileName.length()) {
                    String suffix = fileName.substring(index + 1).toLowerCase();
                    if ("png".equals(suffix)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } else if ("jpg".equals(suffix) ||
                            "jpeg".equals(suffix)) {
                        // Any other extension leaves the newly opened file empty.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                    }
                    // Scanning and its toast happen only for names that have an extension.
                    if (scan) {
                        Utils.showToast(context, "");
                        scanMediaFile(context, myCaptureFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    // The stream is closed in finally so it is released even when compress throws.
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /***************************  popup pic **************************/

    public void showSharePopup(Activity activity, View rootView, Bitmap shareBitmap, String fileName, int shareType) {
        // Stores the image, file name, type and activity that the shareTo methods and the adapter
        // read later.
        bitmap = shareBitmap;
        this.fileName = fileName;
        this.shareType = shareType;
        activityRef = new WeakReference<>(activity);
        // Type 2 gives a compact grid of 4 columns, which hides the fifth item (save); other types
        // show 5 larger items.
        if (shareType == 2) {
            containerHeight = 75;
            topPadding = 0;
            columnCount = 4;
            iconSize = 30;
            itemHeight = 75;
            textSize = 10;
        } else {
            containerHeight = 100;
            topPadding = 10;
            columnCount = 5;
            iconSize = 43;
            itemHeight = 90;
            textSize = 13;
        }
        RelativeLayout display = new RelativeLayout(context);
        display.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Semi-transparent black backdrop that fills the popup behind the grid.
        display.setBackgroundColor(0x8C000000);
        display.setFocusable(true);
        display.setFocusableInTouchMode(true);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setPadding(DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, topPadding), DensityUtils.dip2px(context, 10), 0);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        // Scrolling is turned off so the grid stays a fixed single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter reads iconSize, itemHeight, textSize and columnCount when it builds views,
        // so they are set above before this line.
        recyclerView.setAdapter(new ShareAdapter());

        // Types 0 and 2 embed the grid into the given layout, the others show it in a popup
        if (shareType == 0 || shareType == 2) {
            // For these types rootView has to be a LinearLayout; its height is set to
            // containerHeight dp and the grid is appended to it.
            LinearLayout layout = (LinearLayout) rootView;
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(context, containerHeight);
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(recyclerView);
            return;
        }

        // The grid is 106 dp tall and pinned to the bottom of the full-screen backdrop.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 106));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        display.addView(recyclerView, lp);
        // Focusable popup, so it receives key events such as back.
        popupWindow = new PopupWindow(display, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // Tapping the dimmed area outside the grid dismisses the popup.
        display.setOnClickListener(this::dismissPopup);
        display.setOnKeyListener(this::onPopupKey);
    }

    private void dismissPopup(View v) {
        popupWindow.dismiss();
    }

    private boolean onPopupKey(View v, int keyCode, KeyEvent event) {
        // Only the first back event closes the popup, so a held key does not act again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // Returns false so the key event keeps propagating.
        return false;
    }

    public int iconSize;
    public int itemHeight;
    public int columnCount;
    public int textSize;
    public int shareType;
    private int containerHeight;
    private int topPadding;
    /**
     * Labels and icons are indexed by grid position and match the cases in onItemClicked: 0
     * WeChat, 1 Moments, 2 QQ, 3 QZone, 4 save.
     */
    public String[] labels = new String[]{"", "", "", "", ""};
    public int[] icons = new int[]{
            R.drawable.share_wechat_logo, R.drawable.share_wechatmoments_logo,
            R.drawable.share_qq_logo, R.drawable.share_qzone_logo,
            R.drawable.share_save};

    /**
     * Turns on result logging for this and later QQ callbacks, then shares as usual.
     */
    public void shareAndReport(Activity activity, String channel) {
        reportOnFinish = true;
        share(activity, channel);
    }

    /**
     * Direct share without the grid: channel is one of "weibo", "wechat", "wechat_moments", "qq",
     * "qq_zone" or "save".
     */
    public void share(Activity activity, String channel) {
        activityRef = new WeakReference<>(activity);
        // Weibo is handled first and skips decoding and saving the cached image.
        if ("weibo".equals(channel)) {
            this.channel = ShareChannel.weibo;
            shareToWeibo();
        }
        else {
            Bitmap bitmap = null;
            String imgCache = DataCache.INSTANCE.getShareImage();
            // The cached image is a Base64 string that is decoded into a bitmap here.
            byte[] bitmapArray = Base64.decode(imgCache, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            // Clears the cache, so the image is used by only one share.
            DataCache.INSTANCE.setShareImage("");
            // A fixed .jpg name makes saveBitmap write JPEG, and each share overwrites the same
            // file.
            fileName = "shareImgPic.jpg";
            this.bitmap = bitmap;
            File destDir = new File(saveDir);
            // If something that is not a folder sits at saveDir, it is deleted and the folder is
            // created in its place.
            if (!destDir.isDirectory()) {
                destDir.delete();
                destDir.mkdirs();
            }
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // The file has to be written before the switch, because the QQ and WeChat senders read
            // it from disk.
            saveBitmap(destDir.getPath(), fileName, bitmap, false);
            // An unmatched channel string still saves the file but sends nothing.
            switch (channel) {
                case "wechat":
                    this.channel = ShareChannel.wechat;
                    shareToWechat();
                    break;
                case "wechat_moments":
                    this.channel = ShareChannel.wechatMoments;
                    shareToWechatMoments();
                    break;
                case "qq":
                    this.channel = ShareChannel.qq;
                    shareToQQ();
                    break;
                case "qq_zone":
                    this.channel = ShareChannel.qqZone;
                    shareToQQZone();
                    break;
                case "save":
                    // Saving writes a second copy named by the current millisecond count to
                    // external storage, then shows a toast and triggers a media scan.
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "";
                    long time = new Date().getTime();
                    saveBitmap(savePath, "" + time + ".jpg", this.bitmap, true);
                    break;
            }
        }
    }

    /**
     * Builds the share grid in code; each item is a vertical card with an icon above a label.
     */
    class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Card height, icon size and text size come from the outer fields set in
            // showSharePopup.
            LinearLayout card = new LinearLayout(context);
            card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, itemHeight)));
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setBackgroundResource(R.drawable.cardview_item_style);
            ImageView logo = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(context, iconSize),
                    DensityUtils.dip2px(context, iconSize));
            lp.setMargins(0, DensityUtils.dip2px(context, 10), 0, 0);
            logo.setLayoutParams(lp);
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(0, DensityUtils.dip2px(context, 10), 0, 0);
            textView.setLayoutParams(lp2);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_3a3a3a));
            // The int passed here is taken as sp.
            textView.setTextSize(textSize);
            // Icon first, then label: ShareViewHolder reads them back by child index 0 and 1.
            card.addView(logo);
            card.addView(textView);
            return new ShareViewHolder(card);
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            holder.icon.setImageResource(icons[position]);
            holder.label.setText(labels[position]);
            // The listener reads the holder's position when clicked, not the position it was bound
            // to.
            holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        }

        private void onItemClicked(ShareViewHolder holder, View v) {
            // Routes by position to the matching sender; the senders dismiss the popup themselves.
            switch (holder.getPosition()) {
                case 0:
                    shareToWechat();
                    break;
                case 1:
                    shareToWechatMoments();
                    break;
                case 2:
                    shareToQQ();
                    break;
                case 3:
                    shareToQQZone();
                    break;
                // Save has no sender method, so it writes the file and dismisses the popup here.
                case 4:
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "";
                    long time = new Date().getTime();
                    saveBitmap(savePath, "" + time + ".jpg", bitmap, true);
                    if (popupWindow == null) return;
                    popupWindow.dismiss();
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // The item count equals the column count, giving one row: 5 items, or the first 4 for
            // type 2.
            return columnCount;
        }

        public class ShareViewHolder extends RecyclerView.ViewHolder {

            LinearLayout layout;
            ImageView icon;
            TextView label;

            public ShareViewHolder(View itemView) {
                super(itemView);
                layout = (LinearLayout) itemView;
                // Relies on the child order set in onCreateViewHolder.
                icon = (ImageView) layout.getChildAt(0);
                label = (TextView) layout.getChildAt(1);
            }
        }
    }

}
