/*
 * Checks that a video player layout contains eight required views and builds a binding from them.
 * If one is absent, it fails with a message naming the first missing view. It does not extend
 * ViewDataBinding and keeps no state between calls.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ghyx.game.R;

public final class VideoPlayerLayoutBinding {

    /**
     * The constructor is private, so only bind creates instances.
     */
    private VideoPlayerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout layoutTop, @NonNull ProgressBar loading,
            @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
            @NonNull RelativeLayout thumb, @NonNull ImageView thumbImage, @NonNull TextView title) {
    }

    @NonNull
    public static VideoPlayerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code, with id still
        // holding the id that was not found.
        missingId: {
            // Lookups run in a fixed order, so if both loading and title are absent, the message
            // names loading.
            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = (LinearLayout) rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = (ProgressBar) rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = (ImageView) rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = (FrameLayout) rootView.findViewById(id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = (RelativeLayout) rootView.findViewById(id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            ImageView thumbImage = (ImageView) rootView.findViewById(id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The root must be a RelativeLayout, or
            // the cast throws ClassCastException.
            return new VideoPlayerLayoutBinding((RelativeLayout) rootView, back, layoutTop,
                    loading, start, surfaceContainer, thumb, thumbImage, title);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
