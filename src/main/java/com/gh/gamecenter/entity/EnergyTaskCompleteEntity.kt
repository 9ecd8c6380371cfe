/*
 * Holds a completed energy task's type, name, icon and energy reward; Parcelize generates its
 * Parcelable code for passing between components.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnergyTaskCompleteEntity(var type: String = "",
                                    var name: String = "",  // 任务简称
                                    var icon: String = "",  // 图标
                                    var energy: Int = 0 // 完成此任务获得的玩家能量
) : Parcelable
