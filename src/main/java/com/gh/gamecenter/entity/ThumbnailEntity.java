/*
 * Holds a type string and a list of URL strings, both mutable and nullable, and parcels them.
 * writeToParcel writes the type and then the list. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that order.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailEntity implements Parcelable {

    public static final Parcelable.Creator<ThumbnailEntity> CREATOR = new Parcelable.Creator<ThumbnailEntity>() {
        @Override
        public ThumbnailEntity createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new ThumbnailEntity(source);
        }

        @Override
        public ThumbnailEntity[] newArray(int size) {
            return new ThumbnailEntity[size];
        }
    };

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private String type;

    private List<String> url;

    public ThumbnailEntity() {
    }

    public final String getType() {
        return this.type;
    }

    public final List<String> getUrl() {
        return this.url;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(List<String> url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.type);
        // writeStringList marks a null list as null, and createStringArrayList then returns null,
        // so a null url survives the round trip.
        dest.writeStringList(this.url);
    }

    protected ThumbnailEntity(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        this.type = parcel.readString();
        // createStringArrayList builds a new ArrayList, so the restored url list is a separate
        // object from the one that was written.
        this.url = parcel.createStringArrayList();
    }
}
