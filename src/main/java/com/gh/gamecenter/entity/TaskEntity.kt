package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * An energy task: status is "normal" or "finished"; action names a special task such as
 * "enter_invite_code", otherwise link says where doing the task leads. isFixed marks the tasks
 * that come from the fixed (permanent) list.
 */
data class TaskEntity(
        @SerializedName("_id")
        var id: String = "",
        @SerializedName("task_id")
        var taskId: String = "",
        var name: String = "",
        var icon: String = "",
        var descr: String = "",
        var action: String = "",
        var link: LinkEntity = LinkEntity(),
        var status: String = "",
        var energy: Int = 0,
        var progress: Int = 0,
        var quota: Int = 0,
        @Transient
        var isFixed: Boolean = false
)
