/*
 * Room converter that keeps a ThumbnailEntity column as JSON text through GsonUtils.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.ThumbnailEntity
import com.google.gson.reflect.TypeToken

class ThumbnailConverter {

    @TypeConverter
    fun toThumbnailEntity(json: String?): ThumbnailEntity {
        var data: ThumbnailEntity? = null
        if (json != null) {
            try {
                // Malformed JSON is printed and ignored, so data stays null.
                data = GsonUtils.getGson().fromJson(json,
                        object : TypeToken<ThumbnailEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any missing or failed parse returns a new ThumbnailEntity, so the column never yields
        // null.
        return if (data != null) data else ThumbnailEntity()
    }

    @TypeConverter
    fun toJson(data: ThumbnailEntity?): String {
        // Null is stored as an empty string, which reads back as a default entity.
        return if (data != null) GsonUtils.toJson(
                data) ?: "" else ""
    }
}
