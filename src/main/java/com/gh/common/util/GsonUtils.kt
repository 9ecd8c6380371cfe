package com.gh.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

object GsonUtils {

    @get:JvmName("gsonInstance")
    val gson = Gson()

    /**
     * Despite the name, this instance uses serializeNulls, so fields holding null are written out.
     */
    private val gsonIgnoringNulls = GsonBuilder().serializeNulls().create()

    /**
     * 获取 Gson 实例
     */
    @JvmStatic
    fun getGson(): Gson {
        return gson
    }

    /**
     * 针对 Java 反射的解析所需的增强方法
     *
     * @param json JSON 格式数据
     * @return 返回实例化类
     */
    @JvmStatic
    fun <T> fromJson(json: String, t: Class<T>): T {
        return gson.fromJson(json, t)
    }

    /**
     * 将 JSONArray 解析为 List，解析失败时返回空列表
     */
    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH", "UNCHECKED_CAST")
    fun <T> fromJsonArray(json: JSONArray, clazz: Class<T>): List<T> {
        return try {
            // T is erased at runtime, so the element class is given to build the list's type.
            val type = TypeToken.getParameterized(List::class.java, clazz).type
            gson.fromJson<List<T>>(json.toString(), type)
        } catch (e: Exception) {
            // Any parse failure gives an empty list instead of throwing.
            emptyList()
        }
    }

    /**
     * 将 JSON 字符串转换为展开的 List，解析失败时返回空列表
     */
    @JvmStatic
    @Suppress("NO_REFLECTION_IN_CLASS_PATH", "UNCHECKED_CAST")
    fun <T> fromJsonList(json: String, clazz: Class<T>): List<T> {
        return try {
            val type = TypeToken.getParameterized(List::class.java, clazz).type
            gson.fromJson<List<T>>(json, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 将类解析为 JSON 数据
     *
     * @return 返回 JSON 字符串数据，若 o 为 null，则会返回 String null
     */
    @JvmStatic
    fun toJson(o: Any?): String {
        // A null argument produces the text "null", not an empty string.
        return gson.toJson(o)
    }

    /**
     * 将类解析为 JSON 数据（保留值为 null 的字段）
     *
     * @return 返回 JSON 字符串数据，若 o 为 null，则会返回 String null
     */
    @JvmStatic
    fun toJsonIgnoringNulls(o: Any?): String {
        return gsonIgnoringNulls.toJson(o)
    }


    /** Like toJson, writing fields that hold null too. */
    @JvmStatic
    fun toJsonWithNulls(o: Any?): String = gsonIgnoringNulls.toJson(o)

    @JvmStatic
    fun <T> jsonArrayToList(json: JSONArray, clazz: Class<T>): List<T> = fromJsonArray(json, clazz)

    /** A JSON array of strings as a list; empty when the text is not such an array. */
    @JvmStatic
    fun toStringList(json: String?): List<String> {
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
