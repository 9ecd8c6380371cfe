/*
 * Immutable Gson model of one named group of columns: an id read from the JSON key _id, a name and
 * a display style. The mask constructor replaces unset fields with empty strings, so a no-argument
 * instance passes the null checks.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * n 个游戏专题组成的列表
 */

public final class GameColumnCollection {

    /**
     * 专题分组 ID
     */
    @SerializedName("_id")
    private final String id;

    /**
     * 专题分组名称
     */
    private final String name;

    /**
     * 专题分组展示样式
     */
    private final String style;

    /**
     * All three values must be non-null; the checks throw before any field is set.
     */
    public GameColumnCollection(String id, String name, String style) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(style, "style");
        this.id = id;
        this.name = name;
        this.style = style;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStyle() {
        return this.style;
    }

    /**
     * Bits 0, 1 and 2 of mask swap id, name and style for an empty string; a clear bit keeps the
     * passed value.
     */
    public GameColumnCollection(String id, String name, String style, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : style);
    }

    /**
     * 7 sets all three bits, so the no-argument instance holds three empty strings.
     */
    public GameColumnCollection() {
        this(null, null, null, 7, null);
    }
}
