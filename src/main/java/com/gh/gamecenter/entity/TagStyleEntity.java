/*
 * Holds a tag's id, name, style, color and background strings. Gson reads it with "_id" mapped to
 * id, and it is parceled as five strings in field order. id, name, style and color are checked for
 * null in both the constructor and their setters, while background may be null. The no-arg
 * constructor sets all five to "" through the mask constructor. CREATOR reads the strings back in
 * the order writeToParcel wrote them.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagStyleEntity implements Parcelable {

    @SerializedName(value = "_id")
    private String id;

    private String name;

    private String style;

    private String color;

    private String background;

    public final String getBackground() {
        return this.background;
    }

    public final String getColor() {
        return this.color;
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
     * This is the only setter without a null check, matching the constructor, which also accepts a
     * null background.
     */
    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setColor(String color) {
        // Rejects null so color stays non-null, as the constructor requires.
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setStyle(String style) {
        Intrinsics.checkNotNullParameter(style, "<set-?>");
        this.style = style;
    }

    public TagStyleEntity(String id, String name, String style, String color, String background) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(color, "color");
        this.id = id;
        this.name = name;
        this.style = style;
        this.color = color;
        this.background = background;
    }

    // Each set bit in mask replaces the matching argument with an empty string
    public TagStyleEntity(String id, String name, String style, String color, String background, int mask, DefaultConstructorMarker marker) {
        this(((mask & 1) != 0 ? "" : id), ((mask & 2) != 0 ? "" : name), ((mask & 4) != 0 ? "" : style), ((mask & 8) != 0 ? "" : color), ((mask & 16) != 0 ? "" : background));
    }

    public TagStyleEntity() {
        // Mask 31 sets five bits, one per field, so background, though nullable elsewhere, also
        // starts as "".
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.style);
        parcel.writeString(this.color);
        parcel.writeString(this.background);
    }

    public static final class Creator implements Parcelable.Creator<TagStyleEntity> {
        @Override
        public final TagStyleEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The fifth string is background and may come back null. A null in any of the first
            // four fails the constructor's check.
            return new TagStyleEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final TagStyleEntity[] newArray(int size) {
            return new TagStyleEntity[size];
        }
    }

    public static final Parcelable.Creator<TagStyleEntity> CREATOR = new Creator();
}
