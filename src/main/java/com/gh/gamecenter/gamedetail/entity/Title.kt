/*
 * Holds three required strings: an icon, a display value and a color.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep

@Keep
data class Title(var icon: String, var value: String, var color: String)
