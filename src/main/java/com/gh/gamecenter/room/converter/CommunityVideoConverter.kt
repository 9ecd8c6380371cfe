/*
 * Room converter that stores a list of CommunityVideoEntity as a JSON array string.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.qa.entity.CommunityVideoEntity
import com.google.gson.reflect.TypeToken

class CommunityVideoConverter {

    @TypeConverter
    fun toCommunityVideoEntity(json: String?): List<CommunityVideoEntity> {
        var data: MutableList<CommunityVideoEntity>? = null
        if (json != null) {
            try {
                // The TypeToken keeps the element type, so Gson builds CommunityVideoEntity
                // objects rather than maps.
                data = GsonUtils.getGson().fromJson(json, object : TypeToken<List<CommunityVideoEntity>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Null, empty or unparsable text yields an empty ArrayList, so callers never see null; a
        // null list written earlier also comes back empty.
        return if (data != null) data else ArrayList()
    }

    @TypeConverter
    fun toJson(data: List<CommunityVideoEntity>?): String {
        return if (data != null) GsonUtils.toJson(data) ?: "" else ""
    }
}
