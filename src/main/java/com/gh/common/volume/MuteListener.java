/*
 * Callback told, through one boolean, whether sound is now muted.
 */
package com.gh.common.volume;

public interface MuteListener {
    void onMute(boolean isMuted);
}
