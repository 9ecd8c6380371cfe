/*
 * Logs each change of the watermark switch as an upload-video analytics event, recording whether
 * it was turned on or off.
 */
package com.gh.gamecenter.video.upload.view;

import android.widget.CompoundButton;

import com.gh.common.util.TrackUtils2;

final class WatermarkSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final WatermarkSwitchListener instance = new WatermarkSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrackUtils2.logEvent("上传视频", "视频水印", isChecked ? "打开" : "关闭");
    }
}
