/*
 * Lays a list of image URLs into a LinearLayout as rows. The first row takes the remainder of the
 * count divided by three, and every later row holds three. A remainder of one gives a single
 * full-width image added straight to root, and a remainder of two gives a two-image row.
 * createImageView sizes each view from that remainder and opens the image viewer at the image's
 * index when tapped.
 */
package com.gh.common.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.ImageViewerActivity;

import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.List;

public class GameImageGrid {

    public static void addImageGrid(Context context, LinearLayout root, List<String> imgList, String gameName, int maxWidth) {
        // The row count rounds up: 7 images give 3 rows, and an empty list gives none.
        int t = (int) Math.ceil(imgList.size() / 3f);
        int k = 0;
        int imgListSize = imgList.size();
        for (int i = 0; i < t; i++) {
            // After the first row the remaining count is a multiple of three, so only the first
            // pass can take case 1 or 2. Tracing 5 images: 5 % 3 is 2, giving a row of 2 (k 0 and
            // 1); then 3 % 3 is 0, giving a row of 3 (k 2 to 4).
            int left = imgListSize % 3;
            switch (left) {
                case 0: {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < 3; j++) {
                        linearLayout.addView(createImageView(context, imgList, gameName, k, maxWidth, left));
                        // k is the running index into imgList and is shared across rows, so each
                        // URL is used once, in order.
                        k++;
                    }
                    root.addView(linearLayout);
                    imgListSize = imgListSize - 3;
                    break;
                }
                case 1: {
                    root.addView(createImageView(context, imgList, gameName, k, maxWidth, left));
                    imgListSize = imgListSize - 1;
                    k++;
                    break;
                }
                case 2: {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < 2; j++) {
                        linearLayout.addView(createImageView(context, imgList, gameName, k, maxWidth, left));
                        k++;
                    }
                    root.addView(linearLayout);
                    imgListSize = imgListSize - 2;
                    break;
                }
            }

        }
    }

    private static SimpleDraweeView createImageView(Context context, List<String> imgList, String gameName, int k, int maxWidth, int left) {
        SimpleDraweeView imageView;

        switch (left) {
            case 0: {
                imageView = new SimpleDraweeView(context);
                // Three-across tiles get zero width and weight 1 so the row splits its width
                // evenly; the height is a third of maxWidth less 4dp, e.g. 900 px gives 300 px
                // minus 4dp.
                int size = maxWidth / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size - DensityUtils.dip2px(context, 4));
                params.setMargins(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 4));
                params.weight = 1;
                imageView.setLayoutParams(params);
                ImageUtils.loadWithPlaceholder(context.getResources(), imageView, size - DensityUtils.dip2px(context, 4), ScalingUtils.ScaleType.CENTER_CROP, imgList.get(k));
                break;
            }
            case 1: {
                imageView = new SimpleDraweeView(context);
                // A lone image spans maxWidth and is half as tall, e.g. 900 by 450 px, with no 4dp
                // subtracted.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth, maxWidth / 2);
                params.setMargins(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 4));
                imageView.setLayoutParams(params);
                ImageUtils.loadWithPlaceholder(context.getResources(), imageView, params.width, ScalingUtils.ScaleType.CENTER_CROP, imgList.get(k));
                break;
            }
            default: {
                imageView = new SimpleDraweeView(context);
                // Only a remainder of 2 reaches here; the two tiles share the width by weight and
                // are half of maxWidth tall less 4dp.
                int size = maxWidth / 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size - DensityUtils.dip2px(context, 4));
                params.setMargins(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 4));
                params.weight = 1;
                imageView.setLayoutParams(params);
                ImageUtils.loadWithPlaceholder(context.getResources(), imageView, size - DensityUtils.dip2px(context, 4), ScalingUtils.ScaleType.CENTER_CROP, imgList.get(k));
                break;
            }

        }

        final int posIndex = k;
        // The tap opens the viewer on the whole list at this image's position; the list is cast to
        // ArrayList, so callers must pass one.
        imageView.setOnClickListener(v -> context.startActivity(ImageViewerActivity.createIntent(context, (ArrayList) imgList, posIndex, gameName)));
        return imageView;
    }
}
