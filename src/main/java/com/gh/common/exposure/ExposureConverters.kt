/*
 * Room type converters that store exposure objects as single text columns. Entities, source lists,
 * event lists and meta are written and read as JSON through GsonUtils, and ExposureType is stored
 * by its enum name. Each serialize method pairs with a parse method that rebuilds the same type.
 */
package com.gh.common.exposure

import androidx.room.TypeConverter
import com.gh.common.exposure.meta.Meta
import com.gh.common.util.GsonUtils
import java.util.Arrays

class ExposureConverters {
    @TypeConverter
    fun serializeEntity(any: ExposureEntity): String {
        return GsonUtils.toJson(any)
    }

    @TypeConverter
    fun parseEntity(string: String): ExposureEntity {
        return GsonUtils.fromJson(string, ExposureEntity::class.java)
    }

    @TypeConverter
    fun serializeSources(sourceList: List<ExposureSource>): String {
        return GsonUtils.toJson(sourceList)
    }

    @TypeConverter
    fun parseSources(sourceList: String): List<ExposureSource> {
        // The JSON is read as an array and copied into an ArrayList, so callers get a resizable
        // list instead of the fixed-size view from Arrays.asList.
        return ArrayList(Arrays.asList(*GsonUtils.fromJson(sourceList, Array<ExposureSource>::class.java)))
    }

    @TypeConverter
    fun serializeEvents(list: List<ExposureEvent>?): String {
        return GsonUtils.toJson(list)
    }

    @TypeConverter
    fun parseEvents(sourceList: String): List<ExposureEvent> {
        return ArrayList(Arrays.asList(*GsonUtils.fromJson(sourceList, Array<ExposureEvent>::class.java)))
    }


    @TypeConverter
    fun serializeType(exposureType: ExposureType): String {
        return exposureType.toString()
    }

    @TypeConverter
    fun parseType(exposureType: String): ExposureType {
        // valueOf throws on a name that matches no ExposureType constant, so stored text must stay
        // in step with the enum's names.
        return ExposureType.valueOf(exposureType)
    }

    @TypeConverter
    fun serializeMeta(any: Meta): String {
        return GsonUtils.toJson(any)
    }

    @TypeConverter
    fun parseMeta(string: String): Meta {
        return GsonUtils.fromJson(string, Meta::class.java)
    }
}
