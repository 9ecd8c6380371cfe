/*
 * Holds privacy-policy text (title, top and bottom content) and a permission list, with Gson
 * mapping snake_case JSON keys, plus a factory that builds default content locally.
 */
package com.gh.gamecenter.entity

import com.ghyx.game.R
import com.google.gson.annotations.SerializedName
import com.fenrovio.assistant.HaloApp

data class PrivacyPolicyEntity(
    var title: String = "",
    @SerializedName("top_content")
    var topContent: String = "",
    @SerializedName("bottom_content")
    var bottomContent: String = "",
    var permissions: MutableList<PermissionsEntity> = mutableListOf()
) {
    companion object {
        @JvmStatic
        fun createDefaultData(): PrivacyPolicyEntity {
            return PrivacyPolicyEntity(
                title = "欢迎来到${HaloApp.getInstance().application.getString(R.string.app_name)}",
                topContent = "为提供完整的功能与稳定的服务，${HaloApp.getInstance().application.getString(R.string.app_name)}将向" +
                        "你申请开启以下权限：",
                bottomContent = "你可以在系统设置中关闭授权，但可能会影响部分功能的正常使用",
                permissions = arrayListOf(
                    PermissionsEntity(
                        "res:///${R.drawable.permission_storage}",
                        "存储权限",
                        "用于实现内容缓存提升浏览体验"
                    ),

                    PermissionsEntity(
                        "res:///${R.drawable.permission_device}",
                        "设备信息",
                        "获取设备型号等信息，保证功能的适配与完整性"
                    )
                )
            )
        }
    }
}
