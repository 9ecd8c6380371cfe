/*
 * Wraps two shared Gson instances built once at class load: one leaves null fields out of its
 * output and the other writes them. The plain one also does all parsing. The list helpers build a
 * List type from the given element class and turn any parse failure into an empty list, while
 * fromJson lets Gson's exceptions reach the caller.
 */
package com.gh.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public final class GsonUtils {
    public static final GsonUtils INSTANCE;

    private static final Gson plainGson;

    private static final Gson gsonWithNulls;

    public static <T> T fromJson(@NotNull String json, @NotNull Class<T> t) {
        T result = plainGson.fromJson(json, t);
        return result;
    }

    @Nullable
    public static <T> List<T> parseList(@NotNull String json, @NotNull Class<T> clazz) {
        List<T> result;
        try {
            // T is erased, so the element class is given to build the list's type.
            Type type = TypeToken.getParameterized(List.class, clazz).getType();
            result = plainGson.fromJson(json, type);
        } catch (Exception e) {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    @NotNull
    public static <T> List<T> parseJsonArray(@NotNull JSONArray json, @NotNull Class<T> clazz) {
        try {
            Type type = TypeToken.getParameterized(List.class, clazz).getType();
            // The JSONArray is turned back into text so the same Gson parse as parseList can run
            // on it.
            List<T> result = plainGson.fromJson(json.toString(), type);
            return result;
        } catch (Exception e) {
            return CollectionsKt.emptyList();
        }
    }

    @NotNull
    public static Gson getGson() {
        return plainGson;
    }

    @NotNull
    public static String toJson(@Nullable Object any) {
        String json = plainGson.toJson(any);
        return json;
    }

    @NotNull
    public static String toJsonWithNulls(@Nullable Object any) {
        // For an object whose only field is null, this writes that field as null, such as
        // {"name":null}, where toJson would drop it and give {}.
        String json = gsonWithNulls.toJson(any);
        return json;
    }

    private GsonUtils() {
    }

    static {
        INSTANCE = new GsonUtils();
        plainGson = new Gson();
        gsonWithNulls = new GsonBuilder().serializeNulls().create();
    }
}
