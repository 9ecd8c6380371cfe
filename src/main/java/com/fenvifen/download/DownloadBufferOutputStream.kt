/*
 * Buffered output stream that pauses the writing thread after each array write while speed control
 * is enabled, throttling download throughput.
 */
package com.fenvifen.download

import java.io.BufferedOutputStream
import java.io.OutputStream

/**
 * 使用缓冲输出流输出下载数据
 * 增加一个写入中断，以实现下载速度控制
 */
class DownloadBufferOutputStream : BufferedOutputStream {
    constructor(out: OutputStream) : super(out)

    override fun write(buf: ByteArray, off: Int, len: Int) {
        super.write(buf, off, len)

        if (DownloadSpeedController.isEnabled()) {
            try {
                // An interrupt only ends the pause early and is caught here without being
                // rethrown.
                Thread.sleep(DownloadSpeedController.getSleepSeconds(), DownloadSpeedController.getSleepNanos())
            } catch (e: InterruptedException) {
            }
        }
    }
}
