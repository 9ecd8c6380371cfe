/*
 * Serves Html.fromHtml's image requests. Each placeholder is also the Picasso Target for its own
 * load, so the loaded bitmap lands in the same object the text already holds. When the bitmap
 * arrives, the placeholder sizes itself and resets the text so the layout makes room.
 */
package com.gh.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.fenrovio.assistant.HaloApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Images of an HTML text loaded with Picasso: an empty placeholder at once, replaced by the image
 * scaled to the text view's width when it arrives.
 */
public class PicassoImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public PicassoImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        ImageDrawable drawable = new ImageDrawable();
        // The drawable itself is the target, so nothing else has to track which image belongs
        // where in the text.
        Picasso.with(HaloApp.getInstance().getApplication()).load(source).into(drawable);
        return drawable;
    }

    private class ImageDrawable extends BitmapDrawable implements Target {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            drawable = new BitmapDrawable(textView.getResources(), bitmap);
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only wider images shrink, keeping their aspect ratio: a content width of 680 and a
            // 1360x800 image give 680x400. A view not yet measured (width 0) keeps the natural
            // size.
            if (maxWidth > 0 && width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            // The outer bounds are what the text layout reserves, and the inner drawable needs the
            // same bounds to draw at that size.
            setBounds(0, 0, width, height);
            // Setting the text again lays it out with the image's size.
            textView.setText(textView.getText());
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
