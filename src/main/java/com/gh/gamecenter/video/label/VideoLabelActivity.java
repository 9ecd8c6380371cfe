/*
 * Hosts VideoLabelFragment inside NormalFragmentActivity so the user can pick an activity label,
 * and returns the fragment's label as a result when the user leaves. The nested launcher builds
 * the start intent and puts the currently chosen tag activity id in the bundle.
 */
package com.gh.gamecenter.video.label;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.ActivityLabelEntity;

/**
 * 选择活动标签Activity
 */
public final class VideoLabelActivity extends NormalFragmentActivity {

    public static final VideoLabelLauncher launcher = new VideoLabelLauncher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("活动标签");
    }

    /**
     * Leaving the list (back key or the toolbar arrow) hands the chosen label (null for none) back
     * to the caller: UploadVideoActivity reads it for request 121.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The extra key is the entity's simple class name. The cast assumes the current fragment
        // is a VideoLabelFragment, which is what createIntent sets up.
        data.putExtra(ActivityLabelEntity.class.getSimpleName(), ((VideoLabelFragment) getCurrentFragment()).getActivityLabel());
        // RESULT_OK is set even when no label is chosen; callers tell the two cases apart by the
        // null extra.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    public static final class VideoLabelLauncher {

        private VideoLabelLauncher() {
        }

        public final Intent createIntent(Context context, String tagActivityId) {
            Bundle bundle = new Bundle();
            bundle.putString("tagActivityId", tagActivityId);
            // The bundle carrying tagActivityId is handed to getTargetIntent together with the
            // fragment class.
            Intent intent = NormalFragmentActivity.getTargetIntent(context, VideoLabelActivity.class, VideoLabelFragment.class, bundle);
            return intent;
        }

    }

}
