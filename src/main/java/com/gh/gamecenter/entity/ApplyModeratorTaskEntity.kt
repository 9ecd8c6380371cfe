/*
 * A plain in-memory holder for one moderator-application task row.
 */
package com.gh.gamecenter.entity

import android.view.View

import com.ghyx.game.R

/**
 * Only taskId is fixed. The icon, text, completion flag and click handler are var and can be
 * changed after construction.
 */
data class ApplyModeratorTaskEntity(
        /**
         * 任务类型
         */
        val taskId: String = "",
        /**
         * 每个任务的图标
         */
        var taskIcon: Int = R.drawable.ic_moderator_task_etiquette,
        /**
         * 每个任务的名称
         */
        var taskName: String = "",
        /**
         * 每个任务的简要描述
         */
        var taskDescription: String = "",
        /**
         * 任务是否完成
         */
        var finishedTask: Boolean = false,
        /**
         * 点击任务时执行的操作
         */
        var taskAction: View.OnClickListener? = null)
