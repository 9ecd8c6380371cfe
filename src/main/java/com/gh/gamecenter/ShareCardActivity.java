/*
 * Builds a shareable image card for a followed news item. onCreate fills in the game name, icon
 * and HTML content from the intent extras and draws a QR code. 200 ms later it captures the card
 * layout as a bitmap, saves it under the external cache and opens the share popup with that
 * bitmap. createIntent supplies the extras, and the views are filled in by the ButterKnife binding
 * class. onDestroy cancels the pending capture.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.QrCodeLoader;
import com.gh.common.util.ShareHelper;
import com.gh.gamecenter.entity.ConcernEntity;
import com.ghyx.game.R;

import java.io.File;

/**
 * 分享的资讯卡片
 */
public class ShareCardActivity extends BaseToolbarActivity {

    @BindView(R.id.sharecard_content)
    TextView mShareContentTv;
    @BindView(R.id.sharecard_game_name)
    TextView mShareGameNameTv;
    @BindView(R.id.sharecard_game_icon)
    SimpleDraweeView mShareGameIconDv;
    @BindView(R.id.sharecard_qrcode)
    ImageView mShareQrCodeDv;
    @BindView(R.id.sharecard_screenshot)
    LinearLayout mShareScreenshotLl;
    @BindView(R.id.normal_toolbar_container)
    View mActionbar;

    @BindView(R.id.sharecard_bottom)
    LinearLayout mShareBottomLl;

    /**
     * These string fields are filled from the intent extras in onCreate.
     */
    String gameName;
    String gameIconUrl;
    String shareContent;
    /**
     * Set to one fixed file name in onCreate; it is used both to save the capture and to name it
     * in the share popup.
     */
    String imageFileName;
    /**
     * Null when the item has a link, which points the QR code at the site home instead of the
     * article.
     */
    String newsId;

    /**
     * Handler on the thread that creates the activity, used for the delayed capture; onDestroy
     * removes its callbacks.
     */
    private Handler handler = new Handler();

    public static Intent createIntent(Context context, ConcernEntity concernEntity, String shareContents) {
        Intent shareCardIntent = new Intent(context, ShareCardActivity.class);
        Bundle data = new Bundle();

        data.putString("gameName", concernEntity.getGameName());
        data.putString("gameIconUrl", concernEntity.getGameIcon());
        data.putString("shareContent", shareContents);
        // Items that carry a link get no newsId, so their QR code falls back to the home page.
        if (concernEntity.getLink() == null) {
            data.putString("newsId", concernEntity.getId());
        }
        shareCardIntent.putExtras(data);
        shareCardIntent.putExtra("entrance", "(资讯:关注[2-4])");
        return shareCardIntent;
    }

    public void saveScreenshot(Bitmap bitmap) {
        // A plain file sitting at the ShareImg path is deleted and replaced by a directory; the
        // second check retries mkdirs if the path still does not exist.
        File dir = new File(getExternalCacheDir().getPath() + "/ShareImg");
        if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
        if (!dir.exists())
            dir.mkdirs();
        ShareHelper.getInstance(this).saveBitmap(dir.getPath(), imageFileName, bitmap, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle s = getIntent().getExtras();
        gameName = s.getString("gameName");
        gameIconUrl = s.getString("gameIconUrl");
        shareContent = s.getString("shareContent");
        newsId = s.getString("newsId");
        imageFileName = "shareImg.jpg";
        setNavigationTitle(getString(R.string.title_share_card));
        mActionbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        mShareGameNameTv.setText(gameName);
        // shareContent is parsed as HTML, so any tags in it become formatting.
        mShareContentTv.setText(Html.fromHtml(shareContent));
        ImageUtils.loadImage(mShareGameIconDv, gameIconUrl);

        // The capture is posted instead of run here, because in onCreate the card has not yet been
        // measured or drawn.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    /* 截屏*/
                mShareScreenshotLl.setDrawingCacheEnabled(true);
                // The drawing cache must be enabled and built before it is read; the same bitmap
                // is then both saved and handed to the share popup.
                mShareScreenshotLl.buildDrawingCache();
                Bitmap bitmap = mShareScreenshotLl.getDrawingCache();
                saveScreenshot(bitmap);
                ShareHelper.getInstance(ShareCardActivity.this).showSharePopup(
                        ShareCardActivity.this, mShareBottomLl, bitmap, imageFileName, 0);
            }
        }, 200);

        // Uses the article page when newsId is set and the site home otherwise; both carry the
        // same source tag.
        String id = !TextUtils.isEmpty(newsId) ? "http://www.articles.example/article/" + newsId + ".html?source=appshare200" : "https://www.gamecenter.example/?source=appshare200";
        QrCodeLoader.showQrCode(this, id, mShareQrCodeDv);

        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending capture so it never runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharecard;
    }
}
