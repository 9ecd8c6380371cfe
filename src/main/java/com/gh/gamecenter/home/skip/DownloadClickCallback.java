/*
 * When the callback fires, it logs an "external_show" analytics event with the game's id and name;
 * SkipGameAdapter creates one for each bound game's download button.
 */
package com.gh.gamecenter.home.skip;

import com.gh.common.util.SimpleCallback;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.entity.GameEntity;

public final class DownloadClickCallback implements SimpleCallback {
    final GameEntity entity;

    DownloadClickCallback(final GameEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onCallback() {
        TrackUtils.logEvent("external_show", "\u4e0b\u8f7d\u6e38\u620f", this.entity.getId(), this.entity.getName());
    }
}
