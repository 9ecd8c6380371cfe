/*
 * Holds a global throttle level that the buffered download stream reads after each write. A status
 * listener registered at init recomputes the level from the number of tasks in DataChanger
 * whenever a task starts, is added, finishes, is removed or pauses, but only while enabled and in
 * auto mode. Each level is an interval split into the two sleep arguments.
 */
package com.fenvifen.download

/**
 * 下载速度控制：
 * 在DownloadBufferOutputStream中通过sleep方式减慢下载速度
 *
 * 提供自动、手动两种模式：
 * 自动模式（AUTO）：
 *   根据同时下载的任务数依次采用轻微、中等、极限限速
 * 手动模式（MANUAL）：
 *   手动设置一个限速，此时不再自动调整限速
 */
object DownloadSpeedController {
    private var enabled = false

    private var sleepSeconds: Long = 0
    private var sleepNanos: Int = 0
    private var mode = Mode.AUTO
    private var restraint = Restraint.SLIGHTLY

    init {
        DownloadStatusManager.getInstance().addListener(object : DownloadStatusListener {
            override fun onTaskStarted(entity: DownloadEntity) {
                if (enabled && mode == Mode.AUTO) updateRestraint()
            }

            override fun onTaskAdded(entity: DownloadEntity) {
                if (enabled && mode == Mode.AUTO) updateRestraint()
            }

            override fun onTaskDone(entity: DownloadEntity) {
                if (enabled && mode == Mode.AUTO) updateRestraint()
            }

            override fun onTaskRemoved(entity: DownloadEntity) {
                if (enabled && mode == Mode.AUTO) updateRestraint()
            }

            override fun onTaskPaused(entity: DownloadEntity) {
                if (enabled && mode == Mode.AUTO) updateRestraint()
            }
        })
    }

    fun getSleepSeconds() = sleepSeconds
    fun getSleepNanos() = sleepNanos
    @JvmStatic
    fun isEnabled() = enabled

    /**
     * 根据同时存在的下载任务数来更新限速等级
     */
    private fun updateRestraint() {
        // A count of 0 or of more than 3 keeps whatever level was last applied.
        when (DataChanger.tasks.size) {
            1 -> applyRestraint(Restraint.SLIGHTLY, false)
            2 -> applyRestraint(Restraint.MEDIUM, false)
            3 -> applyRestraint(Restraint.HARSH, false)
            else -> {
                // 什么都不做
            }
        }
    }

    private fun applyRestraint(level: Restraint, manual: Boolean) {
        // An automatic update always sets the mode back to AUTO.
        this.mode = if (manual) Mode.MANUAL else Mode.AUTO
        this.restraint = level
        // Splitting at 1000000 keeps the second sleep argument within 0..999999; for example,
        // MEDIUM 1100000 gives 1 and 100000, and SLIGHTLY 444444 gives 0 and 444444.
        this.sleepSeconds = level.sleepInterval / 1000000L
        this.sleepNanos = (level.sleepInterval % 1000000).toInt()
    }

    enum class Mode {
        AUTO,   // 自动
        MANUAL  // 手动
    }

    enum class Restraint(val sleepInterval: Int) {
        SLIGHTLY(444444),   // 轻微限速：每次写入数据后睡一会儿
        MEDIUM(1100000),    // 中等限速：同上，睡眠时间更长
        HARSH(2200000)      // 极限限速：同上，睡眠时间最长
    }
}
