package com.gh.common.syncpage

import androidx.annotation.Keep

// 使用Keep防止混淆
@Keep
data class SyncDataEntity(
    val syncId: String,
    val syncFieldName: String?,
    val syncFieldValue: Any?,
    val remove: Boolean = true,
    val checkInherited: Boolean = false,
    val checkFieldEntity: Boolean = false
)
