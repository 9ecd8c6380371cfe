/*
 * Plain holder of icon, name and intro strings, each defaulting empty.
 */
package com.gh.gamecenter.entity

data class PermissionsEntity(
    val icon: String = "",
    val name: String = "",
    val intro: String = "",
)
