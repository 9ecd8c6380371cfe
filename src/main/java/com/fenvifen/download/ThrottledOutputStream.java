/*
 * Buffered output stream that, while DownloadThrottle is enabled, pauses the writing thread after
 * every array write.
 */
package com.fenvifen.download;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ThrottledOutputStream extends BufferedOutputStream {
    public ThrottledOutputStream(OutputStream out) {
        super(out);
    }

    //重写输出,在这里做节流处理
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        super.write(b, off, len);

        if (DownloadThrottle.isEnabled()) {
            try {
                DownloadThrottle throttle = DownloadThrottle.instance;
                // An interrupt only ends the pause early; the write has already gone through.
                Thread.sleep(throttle.getSleepSeconds(), throttle.getSleepRemainder());
            } catch (InterruptedException e) {
            }
        }
    }
}
