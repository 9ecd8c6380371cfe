/*
 * Wraps a ShareUtils.ShareEntrance as an event; the field is public, so it can be read or replaced
 * directly as well as through the getter and setter.
 */
package com.gh.gamecenter.eventbus;

import com.gh.common.util.ShareUtils;

public class EBShare {

    public ShareUtils.ShareEntrance shareEntrance;

    public EBShare(ShareUtils.ShareEntrance shareEntrance) {
        this.shareEntrance = shareEntrance;
    }

    public ShareUtils.ShareEntrance getShareEntrance() {
        return shareEntrance;
    }

    public void setShareEntrance(ShareUtils.ShareEntrance shareEntrance) {
        this.shareEntrance = shareEntrance;
    }

}
