/*
 * Holds a server name, a time and a tag as mutable fields and parcels them. writeToParcel writes
 * server, time, tag in that order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order, so the two must change together.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServerEntity implements Parcelable {

    public static final Parcelable.Creator<ServerEntity> CREATOR = new Parcelable.Creator<ServerEntity>() {
        @Override
        public ServerEntity createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Delegates to the protected Parcel constructor, which is the only way outside code
            // can rebuild an instance from a parcel.
            return new ServerEntity(source);
        }

        @Override
        public ServerEntity[] newArray(int size) {
            return new ServerEntity[size];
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

    private String server;

    private long time;

    private String tag;

    public ServerEntity() {
    }

    public final String getServer() {
        return this.server;
    }

    public final String getTag() {
        return this.tag;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setServer(String server) {
        this.server = server;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.server);
        dest.writeLong(this.time);
        dest.writeString(this.tag);
    }

    /**
     * Unlike the no-arg constructor, this sets every field. Null strings pass through as they are,
     * since nothing checks these fields for null.
     */
    protected ServerEntity(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        this.server = parcel.readString();
        this.time = parcel.readLong();
        this.tag = parcel.readString();
    }
}
