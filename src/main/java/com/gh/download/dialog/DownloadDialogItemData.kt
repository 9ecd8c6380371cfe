/*
 * Carries data for one download dialog row; all six fields default to null, so callers pass only
 * those a row needs.
 */
package com.gh.download.dialog

import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity

data class DownloadDialogItemData(
        val links: List<GameEntity.PluginLink>? = null,
        val section: DownloadDialogSectionType? = null,
        val installed: ApkEntity? = null, // 已安装
        val normal: ApkEntity? = null,
        val instruction: String? = null,
        val platformRequest: Any? = null,
)
