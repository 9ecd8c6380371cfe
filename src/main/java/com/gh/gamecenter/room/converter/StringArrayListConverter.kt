/*
 * Room converter between an ArrayList of strings and a JSON array string.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.common.util.GsonUtils
import com.google.gson.reflect.TypeToken

class StringArrayListConverter {

    @TypeConverter
    fun jsonToList(json: String?): ArrayList<String> {
        var data: Array<String> = arrayOf()
        if (json != null) {
            try {
                // The text is parsed as an array; a null result or a parse error leaves the empty
                // array in place.
                data = GsonUtils.getGson().fromJson<Array<String>>(json,
                    object : TypeToken<Array<String>>() {}.type) ?: arrayOf()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The array is copied into a fresh ArrayList, so the result is always mutable and never
        // null.
        return ArrayList(data.asList())
    }

    @TypeConverter
    fun toJson(data: ArrayList<String>?): String {
        return if (data != null) GsonUtils.toJson(
            data) ?: "" else ""
    }
}
