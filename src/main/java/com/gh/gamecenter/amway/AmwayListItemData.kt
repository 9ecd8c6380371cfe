/*
 * Holds one optional AmwayCommentEntity as a LegacyHomeItemData entry, defaulting to null.
 */
package com.gh.gamecenter.amway

import com.gh.gamecenter.entity.AmwayCommentEntity
import com.gh.gamecenter.home.LegacyHomeItemData

data class AmwayListItemData(var amwayCommentItem: AmwayCommentEntity? = null): LegacyHomeItemData() {


}
