// Stand-in for BigImageViewer's Fresco modules (com.github.piasy:FrescoImageViewFactory / FrescoImageLoader, not served; BigImageViewer 1.8.1 itself is served).
// Shows animated images (GIF, animated WebP) and thumbnails with Fresco's SimpleDraweeView; still
// images stay with BigImageView's own SubsamplingScaleImageView.
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FrescoImageViewFactory extends ImageViewFactory {
    @Override
    protected View createAnimatedImageView(Context context, int imageType, int initScaleType) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        // The initScaleType argument is ignored here, so every animated view is fitted to the
        // centre; the library's factory maps it to the matching Fresco scale type.
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        return view;
    }

    @Override
    public void loadAnimatedContent(View view, int imageType, File imageFile) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.fromFile(imageFile))
                    .setAutoPlayAnimations(true)
                    .build());
        }
    }

    @Override
    public View createThumbnailView(Context context, ImageView.ScaleType scaleType, boolean willLoadFromNetwork) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.getHierarchy().setActualImageScaleType(scaleType == ImageView.ScaleType.CENTER_CROP
                ? ScalingUtils.ScaleType.CENTER_CROP : ScalingUtils.ScaleType.FIT_CENTER);
        return view;
    }

    @Override
    public void loadThumbnailContent(View view, Uri thumbnail) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(thumbnail);
        }
    }

    @Override
    public void loadThumbnailContent(View view, File thumbnail) {
        loadThumbnailContent(view, Uri.fromFile(thumbnail));
    }
}
