/*
 * Inflates activity_full_screen_video and binds its video view. inflate always inflates detached
 * and attaches by hand if asked, then hands the root to bind, which looks up the required view and
 * fails at once if it is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gh.gamecenter.qa.editor.FullScreenVideoView;
import com.ghyx.game.R;

/**
 * View binding for activity_full_screen_video: the root and the views the screen looks up by id.
 */
public final class ActivityFullScreenVideoBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FullScreenVideoView videoView;

    private ActivityFullScreenVideoBinding(@NonNull RelativeLayout rootView, @NonNull FullScreenVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that attaching happens below; attachToParent true therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a missing view jump straight to the error below instead of
        // nesting the success path.
        missingId: {
            id = R.id.videoView;
            FullScreenVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast fails.
            return new ActivityFullScreenVideoBinding((RelativeLayout) rootView, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
