/*
 * Holds a local video file's path, duration, size, format, and an updatable url.
 */
package com.gh.gamecenter.video.upload.view

data class VideoFileEntity(
        val path: String,
        var url: String?,
        val length: Long, // 时长
        val size: Long, // 大小
        val format: String) // 格式（mp4）
