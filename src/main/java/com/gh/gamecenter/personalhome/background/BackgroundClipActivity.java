/*
 * Lets the user crop a picture named by a file path and hands the crop back to the caller as the
 * path of a JPEG in the cache directory. The launcher puts the source path under "path" and the
 * entrance under "entrance". The first time the window gains focus, the picture is decoded at
 * roughly the crop view's measured size and held through a soft reference. Confirm writes the crop
 * to a timestamped cache file, returns RESULT_OK with "result_clip_path" and finishes. Destroy
 * recycles the decoded bitmap if the reference still holds it.
 */
package com.gh.gamecenter.personalhome.background;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gh.base.BaseActivity;
import com.gh.common.MainThreadRunner;
import com.gh.common.util.ImageFileUtils;
import com.gh.common.util.DensityUtils;
import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.gamecenter.databinding.ActivityBackgroundClipBinding;
import com.ghyx.game.R;

import java.io.File;
import java.lang.ref.SoftReference;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class BackgroundClipActivity extends BaseActivity {
    /**
     * Null until the first focused window decodes the picture. Because the reference is soft, the
     * bitmap may be reclaimed under memory pressure; each focus gain checks it again and decodes
     * afresh if it was cleared.
     */
    private SoftReference<Bitmap> previewBitmapRef;

    public static final BackgroundClipLauncher Companion = new BackgroundClipLauncher(null);

    /**
     * Static shortcut so Java callers need not go through the Companion launcher.
     */
    public static Intent newIntent(Context context, String picturePath, String entrance) {
        return Companion.newIntent(context, picturePath, entrance);
    }

    /**
     * Set when confirm is tapped and dismissed by the save block once the result is in place.
     */
    public LoadingDialogFragment loadingDialog;

    public static final class BackgroundClipLauncher {
        private BackgroundClipLauncher() {
        }

        /**
         * All three arguments must be non-null. The "path" extra written here is the one
         * onWindowFocusChanged decodes.
         */
        public final Intent newIntent(Context context, String picturePath, String entrance) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(picturePath, "picturePath");
            Intrinsics.checkNotNullParameter(entrance, "entrance");

            Intent intent = new Intent(context, BackgroundClipActivity.class);
            intent.putExtra("path", picturePath);
            intent.putExtra("entrance", entrance);
            return intent;
        }

        /**
         * Public constructor used only to build the static Companion field; the marker argument is
         * ignored and the call goes to the private constructor.
         */
        public BackgroundClipLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ActivityBackgroundClipBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_background_clip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.adaptDensity(this);
        // Every listener below goes through mBinding, so it must be assigned before they are set.
        mBinding = ActivityBackgroundClipBinding.bind(mContentView);

        // Fixed crop ratio; changing it changes the shape of every saved crop.
        mBinding.cropImageIv.setCropRatio(1.0888889f);

        mBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED, so no clip path is
                // returned.
                finish();
            }
        });

        mBinding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog = LoadingDialogFragment.newInstance("正在生成预览...");
                if (loadingDialog != null) {
                    loadingDialog.show(getSupportFragmentManager(), null);
                }

                // Save, result and finish run in this order inside one block, so the caller only
                // receives a path after the file has been written.
                MainThreadRunner.runOnMainThread(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent data = new Intent();
                        // Uses the current time in milliseconds as the name, for example
                        // <cacheDir>/123456789.jpg, so repeated crops do not overwrite each other.
                        String clipPath = getCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        mBinding.cropImageIv.savePicture(clipPath);
                        data.putExtra("result_clip_path", clipPath);
                        // Must come before finish() for the caller to receive the path.
                        setResult(RESULT_OK, data);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        finish();
                        return Unit.INSTANCE;
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles only if the soft reference still holds a bitmap; a cleared reference needs no
        // work.
        if (previewBitmapRef != null && previewBitmapRef.get() != null) {
            Bitmap bitmap = previewBitmapRef.get();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Decoding waits for focus because a view reports width and height 0 until it has been
        // laid out, and the sampled decode needs real sizes.
        if (hasFocus) {
            if (previewBitmapRef == null || previewBitmapRef.get() == null) {
                View previewView = mBinding.cropImageIv.getCropImageZoomView();
                int width = previewView.getWidth();
                int height = previewView.getHeight();
                // Decodes at about the view's size, so a large photo is not loaded at full
                // resolution. A null result leaves the preview empty, and the decode is retried on
                // the next focus gain.
                Bitmap sourceBitmap = ImageFileUtils.decodeSampledBitmap(getIntent().getStringExtra("path"), width, height);
                if (sourceBitmap != null) {
                    previewBitmapRef = new SoftReference<>(sourceBitmap);
                    ((ImageView) previewView).setImageBitmap(previewBitmapRef.get());
                }
            }
        }
    }
}
