/*
 * Shows the image at the intent's path for cropping and returns the crop as a JPEG file. The
 * bitmap is decoded only after the window gains focus, sampled to the zoom view's size, held
 * through a SoftReference and recycled in onDestroy. The positive menu item saves the crop in the
 * cache directory and finishes with RESULT_OK and the saved path under result_clip_path.
 * blackTheme switches the toolbar, status bar and icon colors.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.ImageFileUtils;
import com.gh.common.view.CropImageCustom;
import com.ghyx.game.R;

import java.io.File;
import java.lang.ref.SoftReference;

public class CropImageActivity extends BaseToolbarActivity {

    @BindView(R.id.cropimage_custom)
    public CropImageCustom mCropImageCustom;
    @BindView(R.id.status_bar)
    public View mStatusBar;

    private SoftReference<Bitmap> bitmapRef;

    /**
     * Set from the intent in onCreate; newIntent always passes true, so only callers that build
     * their own intent get the white theme.
     */
    protected boolean blackTheme=false;


    public static Intent newIntent(Context context, String filePath,float imageCropRatio,String entrance) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("entrance", entrance);
        intent.putExtra("imageCropRatio",imageCropRatio);
        intent.putExtra("blackTheme",true);
        return intent;
    }

    @Override
    public int getNavigationIcon() {
        return blackTheme? R.drawable.ic_toolbar_back_white:R.drawable.ic_bar_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // This is read before super.onCreate; assigning it later would leave it false during the
        // base class's setup.
        blackTheme=getIntent().getBooleanExtra("blackTheme",false);
        super.onCreate(savedInstanceState);
        titleView.setTextColor(blackTheme? Color.WHITE:Color.BLACK);
        toolbar.setBackgroundColor(getResources().getColor(blackTheme? R.color.text_28282E:R.color.white));
        mStatusBar.setBackgroundColor(getResources().getColor(blackTheme?R.color.text_28282E:R.color.white));
        setTitle(getString(R.string.title_crop_image));

        inflateMenu(R.menu.menu_positive);
        MenuItem item = findMenuItem(R.id.layout_menu_positive);
        View actionView = item.getActionView();
        TextView answerPost = actionView.findViewById(R.id.menu_answer_post);
        answerPost.setTextColor(getResources().getColor(blackTheme?R.color.theme_font:R.color.title));

        // Falls back to 1f when the extra is absent.
        float imageCropRatio = getIntent().getFloatExtra("imageCropRatio",1f);
        mCropImageCustom.setCropRatio(imageCropRatio);


        DensityUtils.setStatusBarTranslucent(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmapRef != null &&  bitmapRef.get() != null) {
            bitmapRef.get().recycle();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.layout_menu_positive) {
            Intent data = new Intent();
            // The file name is the current time in milliseconds, for example 123456789.jpg under
            // the cache directory.
            String savePath = getCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            mCropImageCustom.savePicture(savePath);
            data.putExtra("result_clip_path", savePath);
            setResult(RESULT_OK, data);
            finish();
        }

        return super.onMenuItemClick(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus gain only while no bitmap is held. By then the view has its laid-out size,
        // which the decode uses for sampling. A bitmap cleared by the garbage collector is decoded
        // again on the next focus gain.
        if (hasFocus && (bitmapRef == null || bitmapRef.get() == null)) {
            ImageView imageView = mCropImageCustom.getCropImageZoomView();
            Bitmap bitmap = ImageFileUtils.decodeFileSampled(getIntent().getStringExtra("path"),
                    imageView.getWidth(), imageView.getHeight());
            // A failed decode leaves bitmapRef unchanged, so the next focus gain tries again.
            if (bitmap != null) {
                bitmapRef = new SoftReference<>(bitmap);
                imageView.setImageBitmap(bitmapRef.get());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cropimage;
    }
}
