/*
 * Holds a video's id, title, poster and url as final, non-null strings. Gson reads it with
 * "video_id" mapped to id, and it is parceled as four strings. The no-arg constructor goes through
 * the mask constructor to set every field to "". CREATOR rebuilds an instance by reading the four
 * strings back in write order.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleVideoEntity implements Parcelable {

    @SerializedName(value = "video_id")
    private final String id;

    private final String title;

    private final String poster;

    private final String url;

    public final String getId() {
        return this.id;
    }

    public final String getPoster() {
        return this.poster;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public SimpleVideoEntity(String id, String title, String poster, String url) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(poster, "poster");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.poster = poster;
        this.url = url;
    }

    // Each set bit in mask replaces the matching argument with an empty string
    public SimpleVideoEntity(String id, String title, String poster, String url, int mask, DefaultConstructorMarker marker) {
        this(((mask & 1) != 0 ? "" : id), ((mask & 2) != 0 ? "" : title), ((mask & 4) != 0 ? "" : poster), ((mask & 8) != 0 ? "" : url));
    }

    public SimpleVideoEntity() {
        // Mask 15 sets the four low bits, so every field becomes "" and the null arguments are
        // discarded.
        this(null, null, null, null, 15, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.poster);
        parcel.writeString(this.url);
    }

    public static final class Creator implements Parcelable.Creator<SimpleVideoEntity> {
        @Override
        public final SimpleVideoEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads the strings in the order writeToParcel wrote them. A null string read back
            // fails the constructor's null check.
            return new SimpleVideoEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final SimpleVideoEntity[] newArray(int size) {
            return new SimpleVideoEntity[size];
        }
    }

    public static final Parcelable.Creator<SimpleVideoEntity> CREATOR = new Creator();
}
