/*
 * Serves as the Html.ImageGetter for one TextView: each image source is loaded asynchronously with
 * Picasso, cropped to a circle and drawn inline at about the text size. getDrawable hands Html an
 * empty ImageTargetDrawable at once. When Picasso delivers the bitmap or the error icon,
 * updateDrawable sizes it from the TextView's font metrics and sets the same text again, so the
 * line is laid out with the image in place. The TextView given to the constructor is read on every
 * draw and update.
 */
package com.gh.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

public class ExpandTextHtmlHandler implements Html.ImageGetter {

    /**
     * 画出圆形图片
     */
    private class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Crops the largest centred square and paints it as a circle through a clamped
            // BitmapShader. Example: a 200x120 source gives size 120, x 40 and y 0, and the circle
            // drawn in the new bitmap has radius 60.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            if (squaredBitmap != source) {
                source.recycle();
            }
            Bitmap.Config config = (source.getConfig() != null) ? source.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap bitmap = Bitmap.createBitmap(size, size, config);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso puts this key into its cache key, so circle-cropped results are cached apart
            // from plain loads of the same source.
            return "circle";
        }
    }

    public TextView textView = null;

    public ExpandTextHtmlHandler(TextView t) {
        this.textView = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Html keeps this reference, which is why the image is later filled into the same object
        // rather than returned.
        ImageTargetDrawable d = new ImageTargetDrawable();
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        RequestCreator creator = Picasso.with(app).load(source);
        creator.transform(new CircleTransformation());
        // The error drawable set here is what onBitmapFailed receives, so a failed load shows the
        // default user icon.
        creator.error(ResourcesCompat.getDrawable(app.getResources(), R.drawable.personal_user_default_icon, app.getTheme())); // 当拉取图片失败时所使用的图片
        creator.into(d);
        return d;
    }

    /**
     * Acts both as the Drawable that Html places in the text and as the Picasso Target, keeping
     * the real image in drawable.
     */
    private class ImageTargetDrawable extends BitmapDrawable implements Target {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Nothing is painted until one of the Picasso callbacks has set drawable.
            if (drawable != null) {
                Paint.FontMetricsInt fm = textView.getPaint().getFontMetricsInt();
                float fontHeight = fm.descent - fm.ascent;
                float imgHeight = textView.getTextSize();
                float offsety = fontHeight - imgHeight;
                if (offsety > 0) {
                    canvas.translate(offsety / 2, 0);
                }
                drawable.draw(canvas);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // A failed load goes through the same sizing path as a loaded bitmap.
            updateDrawable(errorDrawable);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            // Wrapping the bitmap with the application's Resources gives it the app's display
            // density.
            updateDrawable(new BitmapDrawable(app.getResources(), bitmap));
        }

        /**
         * The inner image is a square of the text size, while the outer bounds are the full font
         * height, descent minus ascent. Example: text size 42, ascent -40 and descent 10 give a
         * 42x42 image inside 50x50 bounds. Any exception is printed and swallowed.
         */
        public void updateDrawable(Drawable newDrawable) {
            try {
                this.drawable = newDrawable;
                Paint.FontMetricsInt fm = textView.getPaint().getFontMetricsInt();
                int fontHeight = fm.descent - fm.ascent;
                int imgHeight = (int) textView.getTextSize();
                drawable.setBounds(0, 0, imgHeight, imgHeight);
                this.setBounds(0, 0, fontHeight, fontHeight);
                if (textView != null) {
                    // Setting the current text again makes the TextView lay out and redraw with
                    // the new bounds.
                    textView.setText(textView.getText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
