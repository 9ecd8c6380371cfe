// Stand-in for VasDolly's channel reader (com.leon.channel:helper, not served). The channel is
// written into the APK signing block by the release packaging; a build made here has none, so
// there is no channel to read and the answer is null, as the real reader gives for an unmarked APK.
package com.leon.channel.helper;

import android.content.Context;

import androidx.annotation.Nullable;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    @Nullable
    public static String getChannel(Context context) {
        return null;
    }
}
