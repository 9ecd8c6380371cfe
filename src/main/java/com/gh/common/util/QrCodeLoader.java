/*
 * Renders text as a QR code with ZXing, paints it into a bitmap and writes it as a JPEG.
 * showQrCode runs this on an RxJava io thread for a 200×200 code stored under the external cache's
 * ShareImg folder. It then decodes the saved file on the main thread and sets it on the ImageView.
 * saveQrCodeImage reports the outcome as a boolean, returning false after printing any
 * WriterException or IOException.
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

public class QrCodeLoader {

    public static boolean saveQrCodeImage(String content, int widthPix, int heightPix, String path, Context context) {

        try {
            // Null or empty content returns false before any encoding work.
            if (content == null || "".equals(content)) {
                return false;
            }

            // UTF-8 lets non-ASCII text encode. Level H is the highest QR error-correction level.
            // A margin of 0 drops the quiet zone so the modules fill the requested size.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Row-major buffer: module (x, y) lands at y * widthPix + x, so with width 200 the
            // module (5, 2) goes to index 405.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Set modules become opaque black and unset ones opaque white, both with full
                    // alpha.
                    if (bitMatrix.get(x, y))
                        pixels[y * widthPix + x] = 0xff000000;
                    else
                        pixels[y * widthPix + x] = 0xffffffff;
                }
            }
            // ARGB_8888 matches the 32-bit colour ints filled above.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // Makes sure the ShareImg directory exists; the JPEG itself is written to the path
            // argument, which showQrCode points inside this directory.
            File filePic = new File(context.getExternalCacheDir().getPath() + "/ShareImg");
            if (!filePic.exists()) {
                filePic.mkdirs();
            }
            // JPEG at quality 100; true is returned only when compress reports success.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path))) {
                return true;
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static void showQrCode(final Context context, final String content, final ImageView view) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                String path = context.getExternalCacheDir().getPath() + "/ShareImg" + "/ShareQRCode.jpg";
                // If saving fails nothing is emitted, so onResponse never runs and the view keeps
                // its current image; onComplete is still sent either way.
                if (saveQrCodeImage(content, 200, 200, path, context)) {
                    emitter.onNext(path);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<String>() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // The image is read back from the saved file, since saveQrCodeImage
                        // returns only a boolean and not the bitmap.
                        view.setImageBitmap(BitmapFactory.decodeFile(response));
                    }
                });
    }
}
