/*
 * Renders a text as a 200×200 QR code, saves it as a JPEG under ShareImg in the app's external
 * cache, then shows that file in an ImageView. showQRCode runs writeQRCode on the IO scheduler and
 * emits the path only when the write succeeded. The ImageView is then updated on the main thread.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.gh.gamecenter.retrofit.Response;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {
    public static void showQRCode(Context context, String qrCode, ImageView iv_QrCode) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Every call uses this same path, so each new code overwrites the previous image
                // file.
                String path = context.getExternalCacheDir().getPath() + "/ShareImg/ShareQRCode.jpg";
                // When writing fails only onComplete is emitted, so onResponse never runs and the
                // ImageView keeps whatever it showed before.
                if (QRCodeUtils.writeQRCode(qrCode, 200, 200, path, context)) {
                    emitter.onNext(path);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<String>() {
                    @Override
                    public void onResponse(String path) {
                        super.onResponse(path);
                        this.setImage(path);
                    }

                    public void setImage(String path) {
                        // The image is read back from the saved file rather than passed along,
                        // which is why writing must succeed first.
                        iv_QrCode.setImageBitmap(BitmapFactory.decodeFile(path));
                    }
                });
    }

    /**
     * 生成二维码
     *
     * @param content     二维码图片内容
     * @param width       图片宽度
     * @param height      图片高度
     * @param writePath   写入路径
     * @param context     上下文
     * @return 是否写入成功
     */
    private static boolean writeQRCode(String content, int width, int height,
                                       String writePath, Context context) {
        // Null or empty content returns false before any encoding or disk access.
        if (content == null || "".equals(content)) {
            return false;
        }
        try {

            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //设置QR二维码的纠错级别——这里选择最高H级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            //设置边距
            hints.put(EncodeHintType.MARGIN, 0);

            Utils.log("QRCode====" + content);

            // Encoding uses UTF-8, the highest error-correction level H and no margin. A
            // WriterException from encode is caught below and turns into false.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row at index y * width + x. For example, x = 3, y = 1 with
            // width 200 gives index 203. Set modules become opaque black and all others opaque
            // white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // The ShareImg folder is created first, because opening a FileOutputStream in a
            // missing folder throws an IOException, which would end in false.
            File file = new File(context.getExternalCacheDir().getPath() + "/ShareImg");
            if (!file.exists()) {
                file.mkdirs();
            }
            // 写入文件
            return bitmap != null
                    && bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    new FileOutputStream(writePath));
        } catch (WriterException | IOException e) {
            // The error is only printed, and execution falls through to return false.
            e.printStackTrace();
        }
        return false;
    }
}
