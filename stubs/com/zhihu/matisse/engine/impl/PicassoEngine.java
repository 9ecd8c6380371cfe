// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// ImageEngine on the served Picasso 2.5.2.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestCreator request = Picasso.with(context).load(uri).resize(resize, resize).centerCrop();
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        request.into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Matisse's PicassoEngine also gives this request Picasso.Priority.HIGH; here it keeps the
        // default priority.
        Picasso.with(context).load(uri).resize(resizeX, resizeY).centerInside().into(imageView);
    }
}
