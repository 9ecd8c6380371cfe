/*
 * Plain Gson-kept holder for one titled game info row.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep

@Keep
data class GameInfoItemData(var info: String = "", var title: String = "", var actionStr: String = "", var key: String = "")
