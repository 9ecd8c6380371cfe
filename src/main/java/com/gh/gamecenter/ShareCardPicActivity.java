/*
 * Shows a shareable card for a game post, with the game name, icon, HTML text, a content picture
 * and a QR code, all inside a ScrollView that becomes a bitmap when the user shares. onCreate
 * reads the extras and starts one background probe per picture URL. Each probe may swap a
 * higher-quality URL into picUrls, and each counts down downloadLatch. The latch consumer then
 * loads the first picture on the UI thread. The change button steps picIndex through picUrls, and
 * the share button captures the ScrollView, writes it to the external cache and opens the share
 * popup. start3 builds the launching intent from a ConcernEntity.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.QrCodeLoader;
import com.gh.common.util.ShareHelper;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.retrofit.ObservableUtil;
import com.ghyx.game.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public class ShareCardPicActivity extends BaseToolbarActivity {

    @BindView(R.id.sharecard_share_btn)
    RelativeLayout mShareShareRl;
    @BindView(R.id.sharecard_chang_img)
    RelativeLayout mShareChangImageRl;
    @BindView(R.id.sharecard_chang_img_tv)
    TextView mShareChangImageTv;
    @BindView(R.id.sharecard_chang_img_icon)
    ImageView mShareChangImageIcon;
    @BindView(R.id.sharecard_content)
    TextView mShareContentTv;
    @BindView(R.id.sharecard_game_name)
    TextView mShareGameNameTv;
    @BindView(R.id.sharecard_game_icon)
    SimpleDraweeView mShareGameIconDv;
    @BindView(R.id.sharecard_qrcode)
    ImageView mShareQrCodeDv;
    @BindView(R.id.sharecard_game_content_img)
    SimpleDraweeView mShareContentImgRv;
    @BindView(R.id.sharecard_screenshot)
    ScrollView mShareScreenshotRl;
    @BindView(R.id.normal_toolbar_container)
    View mActionbar;

    private String gameName;
    private String gameIconUrl;
    private String shareContent;
    /**
     * The post id decides where the QR code points. It is absent when start3's entity carried a
     * link.
     */
    private String newsId;
    /**
     * The same fixed name is passed both to saveBitmap and to the share popup, so every share uses
     * one file name.
     */
    private String shareImgFileName;
    /**
     * The last captured card image, replaced on each share click.
     */
    private Bitmap shareBitmap;
    /**
     * Picture URLs from the shareArrImg extra, which probe threads may rewrite in place. It holds
     * a Vector, so each set from a worker thread and each get on the UI thread is synchronized.
     */
    public List<String> picUrls;
    /**
     * Index of the next picture the change button loads. It is 1 after the first picture is shown
     * and wraps to 0 past the end.
     */
    public int picIndex;
    /**
     * Each probe counts this down once on its 200, non-200 and IOException paths.
     */
    public CountDownLatch downloadLatch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharecard_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        gameName = bundle.getString("gameName");
        gameIconUrl = bundle.getString("gameIconUrl");
        shareContent = bundle.getString("shareContent");
        newsId = bundle.getString("newsId");
        ArrayList<String> shareArrImg = bundle.getStringArrayList("shareArrImg");

        shareImgFileName = "shareImgPic.jpg";

        picIndex = 0;

        setNavigationTitle(getString(R.string.title_share_card_pic));
        picUrls = new Vector<>();
        // Without the extra the list stays empty, so no probe threads start and the change button
        // gets its disabled look.
        if (shareArrImg != null) {
            picUrls.addAll(shareArrImg);
        }
        mActionbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));

        //将原图片尝试替换成高清版本的，最后加载替换后的图片
        downloadLatch = ObservableUtil.latch(picUrls.size(), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //手动触发第一张图片的加载
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadContentImage(picUrls.get(0));
                        // Advancing to 1 makes the first tap of the change button show the second
                        // picture, not the first again.
                        picIndex++;
                    }
                });
            }
        }, new Object());

        /*
         * 根据图片列表，将每张图片尝试替换成高清图片版本
         */
        for (int i = 0; i < picUrls.size(); i++) {
            replaceWithHqPic(picUrls.get(i), picUrls.size(), i);
        }

        //游戏名称、内容
        mShareGameNameTv.setText(gameName);
        // shareContent is parsed as HTML, so tags in the brief or content passed by start3 become
        // formatting.
        mShareContentTv.setText(Html.fromHtml(shareContent));

        //游戏图标
        ImageUtils.loadImage(mShareGameIconDv, gameIconUrl);
        //二维码
        mShareQrCodeDv.setImageResource(R.drawable.test_qrcode);

        // The click handler stays bound either way. With one picture a tap reloads that same
        // picture, and with none it returns at once.
        if (picUrls.size() > 1) {
            mShareChangImageIcon.setImageResource(R.drawable.sharecard_chang_img);
            mShareChangImageTv.setTextColor(Color.WHITE);
        } else {
            mShareChangImageIcon.setImageResource(R.drawable.sharecard_unchang_img);
            mShareChangImageTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.hint));
        }
        //生成二维码
        String url = "https://www.gamesite.example/?source=appshare200";
        // A post id points the QR code at that article's page with the same source parameter.
        // Otherwise it points at the site's home page.
        if (!TextUtils.isEmpty(newsId)) {
            url = "http://www.cardhost.example/article/" + newsId + ".html?source=appshare200";
        }
        QrCodeLoader.showQrCode(this, url, mShareQrCodeDv);


        // On API 18 and above, this installs a process-wide VM policy built from a fresh
        // StrictMode builder.
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * 尝试替换高清版图片
     */
    private void replaceWithHqPic(final String url, final int max, final int index) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String newUrl = "http://image.cardhost.example/pic/hq" + url.substring(url.lastIndexOf("/"));
                    URL testUrl = new URL(newUrl);
                    HttpURLConnection connection = (HttpURLConnection) testUrl.openConnection();
                    connection.setRequestMethod("GET");
                    // Connecting and reading are each capped at 5 seconds. This bounds how long
                    // one probe can hold back the latch and with it the first picture.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.connect();
                    // Only the status code is read here, and the body is never consumed.
                    if (connection.getResponseCode() == 200) {
                        //存在，替换图片列表中的地址
                        picUrls.set(index, newUrl);
                        downloadLatch.countDown();
                    } else {
                        downloadLatch.countDown();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadLatch.countDown();
                }
            }
        }.start();
    }

    @OnClick(R.id.sharecard_chang_img)
    public void OnChangPicListener() {
        if (picUrls.isEmpty()) {
            return;
        }
        // With three pictures, picIndex is 1 after start, so taps load index 1, then 2. After that
        // picIndex is 3, which exceeds 2, so it resets to 0 and index 0 loads.
        if (picIndex > picUrls.size() - 1) {
            picIndex = 0;
        }
        loadContentImage(picUrls.get(picIndex));
        picIndex++;
    }

    @OnClick(R.id.sharecard_share_btn)
    public void OnShareListener() {
        if (shareBitmap != null && shareBitmap.isRecycled()) {
            shareBitmap.isRecycled();
        }
        shareBitmap = captureScrollView(mShareScreenshotRl);
        saveShareImage(shareBitmap);
        ShareHelper.getInstance(ShareCardPicActivity.this).showSharePopup(ShareCardPicActivity.this, getWindow().getDecorView(), shareBitmap, shareImgFileName, 1);
    }

    /**
     * 生成Scrollview的截图
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Children are painted white so transparent areas are not transparent in the ARGB_8888
            // bitmap. The white background stays on the views after the capture.
            scrollView.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Makes sure <external cache>/ShareImg is a directory, deleting a plain file of that name
     * first. It then hands the bitmap to ShareHelper.saveBitmap under shareImgFileName.
     */
    public void saveShareImage(Bitmap bitmap) {
        //图片先生成到手机，然后再执行分享
        File file = new File(getExternalCacheDir().getPath() + "/" + "ShareImg");
        if (!file.isDirectory()) {//如果不是目录
            file.delete();
            file.mkdirs();
        }
        if (!file.exists()) {//如果文件不存在
            file.mkdirs();
        }
        String filePath = file.getPath();
        ShareHelper.getInstance(ShareCardPicActivity.this).saveBitmap(filePath, shareImgFileName, bitmap, false);
    }

    /**
     * Loads url through a new Fresco controller, replacing any earlier one on the view. The
     * listener resizes the view once the decoded size is known.
     */
    public void loadContentImage(String url) {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Without ImageInfo no size is known, so the current layout is kept.
                if (imageInfo == null) {
                    return;
                }

                // Height is the screen width times the aspect ratio, capped at a square. On a
                // 1080-pixel-wide screen an 800x400 image (ratio 0.5) gets 540, while a 400x800
                // image (ratio 2) gets 1080.
                float ratio = (float) imageInfo.getHeight() / (float) imageInfo.getWidth();
                ViewGroup.LayoutParams properties = mShareContentImgRv.getLayoutParams();
                int width = getResources().getDisplayMetrics().widthPixels;
                if (ratio > 1) {
                    //长图，匹配屏幕宽度即可
                    properties.height = width;
                } else {
                    //短图，撑满即可
                    properties.height = (int) (ratio * width);
                }
                mShareContentImgRv.setLayoutParams(properties);
            }
        };
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(url);
        builder.setControllerListener(listener);
        AbstractDraweeController draweeController = builder.build();
        mShareContentImgRv.setController(draweeController);
    }

    /**
     * Builds and starts the intent for this screen from a feed entity. The entrance extra combines
     * concern with the entity's game name.
     */
    public static void start3(Context context, ConcernEntity concernEntity, String concern) {
        String description;
        // The brief is used when present, otherwise the full content.
        if (concernEntity.getBrief() != null) {
            description = concernEntity.getBrief();
        } else {
            description = concernEntity.getContent();
        }
        Intent intent = new Intent(context, ShareCardPicActivity.class);
        Bundle extras = new Bundle();
        extras.putString("gameName", concernEntity.getGameName());
        extras.putString("gameIconUrl", concernEntity.getGameIcon());
        extras.putString("shareContent", description);
        // The id is sent only for entities without a link, so linked entries get the site home URL
        // in the QR code.
        if (concernEntity.getLink() == null) {
            extras.putString("newsId", concernEntity.getId());
        }
        // A null or empty image list leaves shareArrImg out, so onCreate sees null and starts with
        // an empty picUrls.
        if (concernEntity.getImg() != null && concernEntity.getImg().size() > 0) {
            extras.putStringArrayList("shareArrImg", (ArrayList) concernEntity.getImg());
        }
        intent.putExtras(extras);
        String entrance = StringUtils.concat(concern, "+(消息详情[", concernEntity.getGameName(), "])");
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }
}
