/*
 * Full-screen pager of images, fed either by a URL list and a start index from the intent or by a
 * single base64 data URI taken from Base64ImageHolder. The inner adapter inflates one page per
 * position and tags it with that position. If an image is in neither Fresco cache and the device
 * is not on Wi-Fi, the page loads a resized URL instead. After a resized load succeeds,
 * loadImageInfo asks for the original's details and stores them in imageInfos when the original is
 * wider. onPageScrolled then uses that entry to offer a "view original" hint with the file size,
 * and tapping the hint loads the original into the current page with progress. A long press offers
 * to save the displayed file to the public Pictures folder, and the visited positions are returned
 * to the caller as the activity result.
 */
package com.gh.gamecenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.gh.base.BaseActivity;
import com.gh.common.AppExecutor;
import com.gh.common.Base64ImageHolder;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MD5Utils;
import com.gh.common.util.MessageShareUtils;
import com.gh.common.util.NetworkUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.SimpleImageLoader;
import com.gh.common.view.Gh_RelativeLayout;
import com.gh.common.view.Gh_ViewPager;
import com.gh.gamecenter.entity.ImageInfoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.FrescoImageViewFactory;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public class ViewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.image_detail_page)
        Gh_ViewPager mViewPager;

    @BindView(R.id.image_detail_progress)
        TextView mProgressHint;

    @BindView(R.id.image_mask)
        View mIndicatorMask;

    @BindView(R.id.image_indicator_tv)
        TextView mIndicatorTv;

    /**
     * Indexed by pager position; in base64 mode it holds a single data URI.
     */
    private ArrayList<String> imageUrls;

    private ViewImageAdapter adapter;

    /**
     * Restored from saved state, then recomputed from the configuration at the end of onCreate;
     * the restored value survives only when the orientation is neither landscape nor portrait.
     */
    private boolean landscape;

    private ImagePipeline imagePipeline;

    /**
     * Screen width in pixels, doubled when on Wi-Fi as measured in onCreate. For example, a 1080
     * px screen gives 2160 on Wi-Fi and 1080 otherwise. Resized URLs are requested only when off
     * Wi-Fi, so they normally use the single width.
     */
    private int maxDecodeWidth;

    /**
     * Every position that reached onPageScrolled; sent back as the "viewed_image" result extra.
     */
    private HashSet<Integer> viewedImages;

    /**
     * Changes how saved files are named and makes onDestroy clear the holder.
     */
    private boolean base64Mode = false;

    /**
     * Only the flag travels in the intent. The caller must put the image in Base64ImageHolder
     * before starting, because onCreate reads it from there.
     */
    public static Intent createBase64Intent(Context context, boolean base64Mode) {
        Intent intent = new Intent(context, ViewImageActivity.class);
        intent.putExtra("base64", base64Mode);
        return intent;
    }

    /**
     * current is the zero-based page to open on.
     */
    public static Intent createIntent(Context context, ArrayList<String> urls, int current, String entrance) {
        Intent intent = new Intent(context, ViewImageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("current", current);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * Keyed by original URL; filled only when the original is wider than the width that was
     * actually loaded.
     */
    private Map<String, ImageInfoEntity> imageInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viewimage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewedImages = new HashSet<>();
        imageInfos = new HashMap<>();
        int current = 0;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean returns false when the key is absent, so URL-list intents take this
            // branch.
            if (!extras.getBoolean("base64")) {
                imageUrls = extras.getStringArrayList("urls");
                current = extras.getInt("current", 0);
            } else {
                base64Mode = true;
                imageUrls = new ArrayList<>();
                imageUrls.add(Base64ImageHolder.INSTANCE.getImage());
            }
        }
        // After recreation, the saved page overrides the one from the intent.
        if (savedInstanceState != null) {
            current = savedInstanceState.getInt("currentItem", 0);
            landscape = savedInstanceState.getBoolean("isOrientation");
        }

        // The indicator mask is shown only when there is more than one image.
        if (imageUrls.size() > 1) {
            mIndicatorMask.setVisibility(View.VISIBLE);
        }

        // One-based display: start index 0 of 3 images shows "1/3". It is set here because the
        // page listener is attached only after setCurrentItem.
        mIndicatorTv.setText(String.format("%d/%d", current + 1, imageUrls.size()));

        imagePipeline = Fresco.getImagePipeline();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int maxWidth = dm.widthPixels;
        // On Wi-Fi, allow decoding at twice the screen width.
        if (NetworkUtils.isWifiConnected(this)) {
            maxDecodeWidth = maxWidth * 2;
        } else {
            maxDecodeWidth = maxWidth;
        }

        adapter = new ViewImageAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(current);
        mViewPager.addOnPageChangeListener(this);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }

        // The progress hint also works as the "view original" button.
        mProgressHint.setOnClickListener(this::loadOriginalImage);

        DisplayUtils.transparentStatusBar(this);
    }

    /**
     * Finds the current page through the position tag set in instantiateItem and reloads it from
     * the original URL. Progress updates reach the hint only while that page is still current, so
     * swiping away stops them from overwriting another page's hint.
     */
    private void loadOriginalImage(View view) {
        int currentItem = mViewPager.getCurrentItem();
        View currentView = mViewPager.findViewWithTag(currentItem);
        if (currentView != null) {
            // Fixing the width keeps the hint from changing size while its text turns into
            // percentages; onPageScrolled sets it back to WRAP_CONTENT.
            mProgressHint.setWidth(mProgressHint.getWidth()); // 将宽度固定为当前宽度
            RelativeLayout rlParent = (RelativeLayout) currentView;
            BigImageView bigImageView = rlParent.findViewById(R.id.viewimage_iv_show);
            bigImageView.showImage(Uri.parse(imageUrls.get(currentItem)));
            bigImageView.setImageLoaderCallback(new SimpleImageLoader() {
                @Override
                public void onProgress(int progress) {
                    if (currentItem == mViewPager.getCurrentItem()) {
                        if (progress < 100) {
                            mProgressHint.setText(progress + "%");
                        } else {
                            mProgressHint.setText("已完成");
                            // hideProgressIfCurrent checks the page again, so a swipe during the
                            // delay leaves the hint alone.
                            mBaseHandler.postDelayed(() -> hideProgressIfCurrent(currentItem), 500); // 延迟500ms后隐藏提示
                        }
                    }
                }

            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreate.
        outState.putInt("currentItem", mViewPager.getCurrentItem());
        outState.putBoolean("isOrientation", landscape);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the held image string and empties the holder so a later viewer cannot pick up
        // this image.
        if (base64Mode) {
            imageUrls.clear();
            Base64ImageHolder.INSTANCE.setImage("");
        }
        mViewPager.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A nonzero offset means a swipe is in progress, so the hint is hidden. At offset 0 the
        // page has settled and the hint may be offered.
        if (positionOffset != 0) {
            mProgressHint.setVisibility(View.GONE); // 检测到滑动切换图片后，隐藏掉查看原图提示框
        } else {
            String imageUrl = imageUrls.get(position);
            ImageInfoEntity info = imageInfos.get(imageUrl);
            if (info != null && info.getFileSize() != null) {
                // The original is offered only when it is in neither the memory cache nor the disk
                // cache.
                if (!imagePipeline.isInBitmapMemoryCache(ImageRequest.fromUri(imageUrl)) && !imagePipeline.isInDiskCacheSync(ImageRequest.fromUri(imageUrl))) {
                    // Bytes to megabytes with one decimal: 3145728 / 1024 / 1024 = 3.0, shown as
                    // "3.0M"; Locale.CHINA fixes the decimal separator as a dot.
                    String size = String.format(Locale.CHINA, "%.1fM", Integer.valueOf(info.getFileSize().getValue()) / 1024f / 1024f);
                    mProgressHint.setVisibility(View.VISIBLE);
                    mProgressHint.setText("查看原图(" + size + ")");
                    ViewGroup.LayoutParams params = mProgressHint.getLayoutParams();
                    // Undoes the fixed width set in loadOriginalImage so the new label fits.
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mProgressHint.setLayoutParams(params);
                }
            }
        }

        // Also runs for the call made from loadImageInfo; the result is replaced each time, so the
        // latest set is what returns.
        viewedImages.add(position);
        setResult(Activity.RESULT_OK, new Intent().putExtra("viewed_image", viewedImages));
    }

    @Override
    public void onPageScrollStateChanged(int p) {

    }

    @Override
    public void onPageSelected(int p) {
        // Resets zoom on every attached page that carries a position tag, so a page left zoomed
        // comes back fitted.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            if (mViewPager.getChildAt(i).getTag() != null) {
                Gh_RelativeLayout rlAnim = (Gh_RelativeLayout) mViewPager.getChildAt(i);

                if (rlAnim == null) {
                    return;
                }

                BigImageView bivImage = rlAnim.findViewById(R.id.viewimage_iv_show);
                SubsamplingScaleImageView ssivImage = bivImage.getSSIV();

                if (ssivImage != null)
                    ssivImage.resetScaleAndCenter(); // 用于图片还原位置
            }
        }
        // Same one-based format as in onCreate.
        mIndicatorTv.setText(String.format("%d/%d", p + 1, imageUrls.size()));
    }

    /**
     * Each page is a Gh_RelativeLayout tagged with its position; the page view itself is the key
     * object the pager tracks.
     */
    private class ViewImageAdapter extends PagerAdapter implements Gh_RelativeLayout.OnSingleTapListener {
        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imageUrl = imageUrls.get(position);
            ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
            // Both cache checks decide below whether a resized URL is requested.
            boolean isCache = imagePipeline.isInBitmapMemoryCache(imageRequest);
            boolean isDisk = false;
            if (imageRequest != null) {
                isDisk = imagePipeline.isInDiskCacheSync(imageRequest);
            }
            Gh_RelativeLayout rlAnim = (Gh_RelativeLayout) View.inflate(container.getContext(), R.layout.viewimage_normal_item, null);
            BigImageView bivImage = rlAnim.findViewById(R.id.viewimage_iv_show);
            String newImageUrl = imageUrl;
            // Resizes only an uncached image while off Wi-Fi; URLs containing ".gif" are always
            // loaded as they are.
            if (!isCache && !isDisk && !NetworkUtils.isWifiConnected(ViewImageActivity.this)) {
                if (!newImageUrl.contains(".gif")) {
                    newImageUrl = ImageUtils.getResizedUrl(newImageUrl, maxDecodeWidth, getApplicationContext());
                }
            }
            String finalNewImageUrl = newImageUrl;
            bivImage.setImageLoaderCallback(new SimpleImageLoader(){
                @Override
                public void onSuccess(File image) {
                    // True only when a resized URL was loaded.
                    if (!finalNewImageUrl.equals(imageUrls.get(position))) {
                        // 加载的不是原地址时，查询原图信息
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the dimensions without building a bitmap,
                        // so outWidth is the width of the loaded image.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(new File(image.getPath()).getAbsolutePath(), options);

                        loadImageInfo(position, options.outWidth);
                    }

                    SubsamplingScaleImageView ssivImage = bivImage.getSSIV();

                    if (ssivImage != null) {
                        ssivImage.setMaxScale(10); // 最大缩放倍数

                        ssivImage.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                            @Override
                            public void onReady() {
                                // Re-fits the image once it is ready.
                                ssivImage.resetScaleAndCenter();
                            }
                        });
                        // Tapping the image closes the viewer.
                        ssivImage.setOnClickListener(v -> closeActivity(v));
                    }
                }

                private void closeActivity(View v) {
                    finish();
                }
            });
            loadImage(finalNewImageUrl, bivImage);
            // showSaveDialog returns false, so the long press is not marked as consumed.
            bivImage.setOnLongClickListener(view -> showSaveDialog(bivImage, finalNewImageUrl, view));
            // loadOriginalImage and onPageSelected find pages through this tag.
            rlAnim.setTag(position);
            container.addView(rlAnim);
            return rlAnim;
        }

        /**
         * A one-item dialog 9/10 of the screen wide; for example, a 1080 px screen gives a 972 px
         * row.
         */
        private boolean showSaveDialog(BigImageView bivImage, String finalNewImageUrl, View view) {
            Dialog dialog = new Dialog(ViewImageActivity.this);
            LinearLayout linearLayout = new LinearLayout(ViewImageActivity.this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.WHITE);
            final TextView saveTv = new TextView(ViewImageActivity.this);
            saveTv.setPadding(DisplayUtils.dip2px(ViewImageActivity.this, 20f), DisplayUtils.dip2px(ViewImageActivity.this, 12f), 0, DisplayUtils.dip2px(ViewImageActivity.this, 12f));
            saveTv.setText(R.string.save_pic);
            saveTv.setTextSize(17);
            saveTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.title));
            saveTv.setBackgroundResource(R.drawable.textview_white_style);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
            saveTv.setLayoutParams(params);
            linearLayout.addView(saveTv);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(linearLayout);
            // Showing a dialog on a finishing activity is skipped.
            if (!isFinishing())
                dialog.show();
            saveTv.setOnClickListener(v -> checkPermissionAndSave(bivImage, finalNewImageUrl, dialog, v));
            return false;
        }

        private void checkPermissionAndSave(final BigImageView bivImage, final String finalNewImageUrl, Dialog dialog, View v) {
            // The save runs from the callback given to PermissionHelper, while the dialog is
            // cancelled right away.
            PermissionHelper.checkStoragePermission(ViewImageActivity.this, () -> saveImage(bivImage, finalNewImageUrl, dialog));
            dialog.cancel();
        }

        private void saveImage(BigImageView bivImage, String finalNewImageUrl, Dialog dialog) {
            // Copies whichever file the view currently shows, which may be the resized version.
            copyImageToGallery(bivImage.getCurrentImageFile(), finalNewImageUrl);
            dialog.cancel();
        }


        private void copyImageToGallery(File sourceFile, String url) {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                String fileName;
                if (base64Mode) {
                    // In base64 mode the name is the MD5 of the first 50 characters of the data
                    // URI plus ".png"; otherwise it is everything from the last "/", so
                    // ".../a.jpg" saves as a.jpg under savePath.
                    fileName = MD5Utils.getMd5(url.substring(0, 50)) + ".png";
                } else {
                    fileName = url.substring(url.lastIndexOf("/"));
                }
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/ghzhushou/";
                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File finalFile = new File(savePath, fileName);
                // An existing file of the same name is replaced.
                if (finalFile.exists()) {
                    finalFile.delete();
                }
                inputStream = new FileInputStream(sourceFile);
                outputStream = new FileOutputStream(finalFile);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1 KB chunks and stops once read returns 0 or -1.
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }
                Utils.toast(ViewImageActivity.this, "图片已保存到/Pictures/ghzhushou/");

                // Tells the gallery about the new file so it appears there.
                MessageShareUtils.notifyGallery(ViewImageActivity.this, finalFile);

            } catch (Exception e) {
                // Failures are only logged; the finally block still closes both streams.
                Utils.log("图片保存失败：" + e.toString());
            } finally {
                try {
                    if (outputStream != null)
                        outputStream.close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public void onSingleTap() {
            finish();
        }
    }

    /**
     * Queries the original URL with an image-info suffix on the IO scheduler and handles the reply
     * on the main thread. The info is stored only when the reported width exceeds the loaded
     * width; for example, 4000 against a loaded 1080 is kept. If the page is still current,
     * onPageScrolled(position, 0, 0) runs to show the hint straight away.
     */
    private void loadImageInfo(int position, int originWidth) {
        final String imageUrl = imageUrls.get(position);
        RetrofitManager.getInstance(this)
                .getApi()
                .getImageInfo(imageUrl + "?x-oss-process=image/info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ImageInfoEntity>() {
                    @Override
                    public void onResponse(ImageInfoEntity response) {
                        if (response != null && response.getImageWidth() != null &&
                                Integer.valueOf(response.getImageWidth().getValue()) > originWidth) {
                            imageInfos.put(imageUrl, response);
                            if (position == mViewPager.getCurrentItem()) {
                                onPageScrolled(position, 0, 0); // 模拟调 onPageScrolled，主要修改提示信息框
                            }
                        }
                    }
                });
    }

    private void loadImage(String finalNewImageUrl, BigImageView bivImage) {
        if (TextUtils.isEmpty(finalNewImageUrl))
            return;
        // Data URIs are decoded to a file on a background executor instead of being passed to
        // Fresco.
        if (finalNewImageUrl.startsWith("data:image/png;base64")) {
            AppExecutor.getLightWeightIoExecutor().execute(() -> decodeBase64ToFile(finalNewImageUrl, bivImage));
        } else {
            bivImage.setImageViewFactory(new FrescoImageViewFactory());
            bivImage.showImage(Uri.parse(finalNewImageUrl));
        }
    }

    private void decodeBase64ToFile(String finalNewImageUrl, BigImageView bivImage) {
        // Removes the prefix text before decoding.
        String base64 = finalNewImageUrl.replace("data:image/png;base64", "");
        try {
            // Named by the current time in milliseconds inside the app's cache directory.
            File file = new File(getCacheDir().getAbsolutePath() + File.separator +
                    System.currentTimeMillis() + ".png");
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
            // Showing the file is moved back to the UI executor because views must be changed on
            // the main thread.
            AppExecutor.getUiExecutor().execute(() -> showLocalFile(bivImage, file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static because it uses only its arguments.
     */
    private static void showLocalFile(BigImageView bivImage, File file) {
        bivImage.setImageViewFactory(new FrescoImageViewFactory());
        bivImage.showImage(Uri.fromFile(file));
    }


    private void hideProgressIfCurrent(int currentItem) {
        if (currentItem == mViewPager.getCurrentItem()) {
            mProgressHint.setVisibility(View.GONE);
        }
    }

}
