/*
 * Lays out a list of image URLs as rows of thumbnails inside a vertical LinearLayout and opens a
 * full-screen viewer when one is tapped. addImagesToLayout decides how many images each row holds,
 * createImageView sizes and loads each image and wires its click, and openImageViewer starts the
 * viewer at the tapped position with the whole list.
 */
package com.gh.common.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.ImageViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class ConcernContentUtils {

    /**
     * Rows are chosen from the remaining count mod 3, so any leftover one or two images come first
     * and the rest fill rows of three. With 4 images: 4 % 3 = 1 gives one full-width image (index
     * 0), then 3 remain and form a row of three (indices 1 to 3). With 5: a row of two, then a row
     * of three. An empty list gives zero lines and adds nothing.
     */
    public static void addImagesToLayout(Context context, LinearLayout linearLayout, List<String> images, String entrance, int parentWidth) {
        int size = images.size();
        // Equals the row count because at most one leading row holds fewer than three images.
        int lines = (int) Math.ceil(images.size() / 3f);
        // Advances across all rows so each image view gets its own list position.
        int index = 0;
        for (int i = 0; i < lines; i++) {
            int mod = size % 3;
            switch (mod) {
                case 0: {
                    LinearLayout imageLayout = new LinearLayout(context);
                    imageLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int n = 0; n < 3; n++) {
                        imageLayout.addView(createImageView(context, images, entrance, index, parentWidth, mod));
                        index++;
                    }
                    linearLayout.addView(imageLayout);
                    size -= 3;
                    break;
                }
                case 1: {
                    linearLayout.addView(createImageView(context, images, entrance, index, parentWidth, mod));
                    size -= 1;
                    index++;
                    break;
                }
                case 2: {
                    LinearLayout imageLayout = new LinearLayout(context);
                    imageLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int n = 0; n < 2; n++) {
                        imageLayout.addView(createImageView(context, images, entrance, index, parentWidth, mod));
                        index++;
                    }
                    linearLayout.addView(imageLayout);
                    size -= 2;
                    break;
                }
            }
        }
    }

    /**
     * Each tile gets 2dp side margins and a 4dp bottom margin; mod picks the size. In rows of
     * three, tiles share width through weight 1 and are parentWidth / 3 minus 4dp tall, so 600
     * gives 200 minus 4dp. A lone image spans parentWidth and is half as tall. In rows of two,
     * tiles are parentWidth / 2 minus 4dp tall.
     */
    private static SimpleDraweeView createImageView(Context context, List<String> images, String entrance, int index, int parentWidth, int mod) {
        SimpleDraweeView imageIv;
        switch (mod) {
            case 0:
                imageIv = new SimpleDraweeView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, parentWidth / 3 - DisplayUtils.dip2px(context, 4f));
                params.setMargins(DisplayUtils.dip2px(context, 2f), 0, DisplayUtils.dip2px(context, 2f), DisplayUtils.dip2px(context, 4f));
                params.weight = 1;
                imageIv.setLayoutParams(params);
                ImageUtils.loadWithPlaceholder(context.getResources(), imageIv, parentWidth / 3 - DisplayUtils.dip2px(context, 4f), ScalingUtils.ScaleType.CENTER_CROP, images.get(index));
                break;
            case 1:
                imageIv = new SimpleDraweeView(context);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(parentWidth, parentWidth / 2);
                params1.setMargins(DisplayUtils.dip2px(context, 2f), 0, DisplayUtils.dip2px(context, 2f), DisplayUtils.dip2px(context, 4f));
                imageIv.setLayoutParams(params1);
                ImageUtils.loadWithPlaceholder(context.getResources(), imageIv, params1.width, ScalingUtils.ScaleType.CENTER_CROP, images.get(index));
                break;
            default:
                imageIv = new SimpleDraweeView(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, parentWidth / 2 - DisplayUtils.dip2px(context, 4f));
                params2.setMargins(DisplayUtils.dip2px(context, 2f), 0, DisplayUtils.dip2px(context, 2f), DisplayUtils.dip2px(context, 4f));
                params2.weight = 1;
                imageIv.setLayoutParams(params2);
                ImageUtils.loadWithPlaceholder(context.getResources(), imageIv, parentWidth / 2 - DisplayUtils.dip2px(context, 4f), ScalingUtils.ScaleType.CENTER_CROP, images.get(index));
                break;
        }
        // The lambda captures this tile's index, so a tap opens the viewer at this image.
        imageIv.setOnClickListener(v -> openImageViewer(context, images, index, entrance, v));
        return imageIv;
    }

    /**
     * The list must be an ArrayList, because it is cast to one to build the viewer intent.
     */
    private static void openImageViewer(Context context, List images, int position, String entrance, View targetView) {
        context.startActivity(ImageViewerActivity.createIntent(context, (ArrayList<String>) images, position, entrance));
    }
}
