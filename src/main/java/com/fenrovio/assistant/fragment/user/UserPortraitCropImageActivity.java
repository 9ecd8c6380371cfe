/*
 * Extends the crop screen so that confirming saves the clipped bitmap to a cache file, uploads it
 * as a user icon and returns the uploaded URL to the caller. onMenuItemClick shows a loading
 * dialog and starts an Rx observable on the io scheduler. uploadImage writes the file through
 * saveBitmap and passes the uploader's callbacks on to the emitter. The Response subscriber turns
 * each outcome into a message code for mBaseHandler, which handleMessage shows as a toast. On
 * success it also updates a per-day upload counter in the default shared preferences and finishes
 * with RESULT_OK.
 */
package com.fenrovio.assistant.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.util.ImageUploader;
import com.gh.gamecenter.CropImageActivity;
import com.gh.gamecenter.retrofit.Response;
import com.ghyx.game.R;

import android.preference.PreferenceManager;

import io.reactivex.ObservableEmitter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.HttpException;

public class UserPortraitCropImageActivity extends CropImageActivity {
    /**
     * Set in onCreate. Stores the counter JSON under "updateIconCount".
     */
    public SharedPreferences preferences;

    /**
     * 创建裁剪Intent
     */
    public static Intent createIntent(Context context, String imagePath, float cropRatio, String entrance) {
        Intent intent = new Intent(context, UserPortraitCropImageActivity.class);
        intent.putExtra("path", imagePath);
        intent.putExtra("entrance", entrance);
        intent.putExtra("imageCropRatio", cropRatio);
        return intent;
    }

    @Override
    protected void handleMessage(Message msg) {
        // Codes: 0 is success, 1 is a generic failure, 2 is a 403 whose detail is "too frequent",
        // and 3 is a 403 whose detail is "INVALID PICTURE". Any other code does nothing. Outcomes
        // arrive on an io thread, so they are posted as messages rather than shown directly.
        switch (msg.what) {
            case 0:
                toast("上传成功");
                break;
            case 1:
                toast("上传失败");
                break;
            case 2:
                toast("修改太频繁，请稍后再试");
                break;
            case 3:
                toast("图片违规");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the positive menu item starts an upload. Every other item goes to the base class.
        if (menuItem.getItemId() == R.id.layout_menu_positive) {
            final LoadingDialogFragment dialog = LoadingDialogFragment.newInstance(getString(R.string.post_img));
            dialog.show(getSupportFragmentManager(), null);//show loading dialog
            // The name comes from the current time in milliseconds, so each confirm writes a new
            // file in the cache directory.
            final String filePathName = getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            // Both subscribeOn and observeOn use io, so saving the bitmap, starting the upload and
            // running both subscriber callbacks all happen off the main thread.
            io.reactivex.Observable.<String>create(observableEmitter -> uploadImage(filePathName, dialog, observableEmitter))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Response<String>() {
                        @Override
                        public void onFailure(HttpException exception) {
                            if (dialog != null) {
                                dialog.dismissAllowingStateLoss();
                            }
                            try {
                                // Only a 403 that has an error body is parsed. A body that is not
                                // JSON or has no "detail" field throws into the catch and falls
                                // back to code 1.
                                if (exception != null && exception.code() == HttpURLConnection.HTTP_FORBIDDEN && exception.response().errorBody() != null) {
                                    JSONObject json = new JSONObject(exception.response().errorBody().string());
                                    String detail = json.getString("detail");
                                    if ("too frequent".equals(detail)) {
                                        mBaseHandler.sendEmptyMessage(2);
                                    } else if ("INVALID PICTURE".equals(detail)) {
                                        mBaseHandler.sendEmptyMessage(3);
                                    } else {
                                        mBaseHandler.sendEmptyMessage(1);
                                    }
                                } else {
                                    mBaseHandler.sendEmptyMessage(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mBaseHandler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onResponse(String url) {
                            try {
                                if (dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                                mBaseHandler.sendEmptyMessage(0);
                                // The counter is JSON with "time" as yyyyMMdd and "count". On the
                                // same day a stored count of 2 becomes 3. A different day, or no
                                // stored value, resets the count to 1.
                                String json = preferences.getString("updateIconCount", null);
                                long currentTimeMillis = System.currentTimeMillis();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                                String currentTime = simpleDateFormat.format(new Date(currentTimeMillis));
                                JSONObject saveJson = new JSONObject();
                                saveJson.put("time", currentTime);
                                if (TextUtils.isEmpty(json)) {
                                    saveJson.put("count", 1);
                                } else {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String time = jsonObject.getString("time");
                                    if (time.equals(currentTime)) {
                                        int count = jsonObject.getInt("count");
                                        saveJson.put("count", count + 1);
                                    } else {
                                        saveJson.put("count", 1);
                                    }
                                }
                                preferences.edit().putString("updateIconCount", saveJson.toString()).apply();
                                Intent intent = new Intent();
                                intent.putExtra("url", url);
                                // The caller receives the uploaded URL under "url".
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Returns false without calling the base class, so the base handling for the positive
            // item is skipped.
            return false;
        }
        return super.onMenuItemClick(menuItem);
    }

    /**
     * Passes the uploader's callbacks to the emitter. An error becomes onError, with a fallback
     * exception when the throwable is null. Success emits the URL and then completes.
     */
    private void uploadImage(String fileName, LoadingDialogFragment dialog, final ObservableEmitter<String> observableEmitter) {
        if (saveBitmap(fileName)) {
            ImageUploader.INSTANCE.uploadImageFile(ImageUploader.UploadType.icon, fileName, new ImageUploader.UploadListener() {
                @Override
                public void onError(Throwable throwable) {
                    if (throwable != null) {
                        observableEmitter.onError(throwable);
                    } else {
                        observableEmitter.onError(new IllegalStateException("upload image error"));
                    }
                }

                @Override
                public void onProgress(long total, long current) {
                    // Example: current 512 and total 1024 give 50. The value is capped at 99, so
                    // completion is shown only by the dialog closing. A total of zero gives NaN
                    // (cast to 0) or Infinity (cast to Integer.MAX_VALUE, then capped at 99).
                    int progress = (int) ((current / (float) total) * 100);
                    progress = progress >= 100 ? 99 : progress;
                    if (dialog != null) {
                        dialog.setMessage("图片上传中 " + progress + "%");
                    }
                }

                @Override
                public void onSuccess(String imageUrl) {
                    observableEmitter.onNext(imageUrl);
                    observableEmitter.onComplete();
                }
            });
        }
    }

    public boolean saveBitmap(String fileName) {
        // Clips the current crop selection and writes it as WEBP at quality 100. Any exception is
        // printed and reported as false.
        Bitmap cropBitmap = mCropImageCustom.clip();
        try {
            File myCaptureFile = new File(fileName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            cropBitmap.compress(Bitmap.CompressFormat.WEBP, 100, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
