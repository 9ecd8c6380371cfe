/*
 * Holds a create and an update time as two longs and parcels them as exactly two consecutive
 * longs, create first, with no markers since neither can be null.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoTimeEntity implements Parcelable {
    public static final Parcelable.Creator<VideoTimeEntity> CREATOR = new VideoTimeEntity.Creator();
    private final long create;
    private final long update;

    public VideoTimeEntity(long create, long update) {
        this.create = create;
        this.update = update;
    }

    public final long getCreate() {
        return this.create;
    }

    public final long getUpdate() {
        return this.update;
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public VideoTimeEntity(long create, long update, int flags, DefaultConstructorMarker marker) {
        // Example: flags 2 keeps create and sets update to 0; the marker argument is never read.
        this((flags & 1) != 0 ? 0L : create, (flags & 2) != 0 ? 0L : update);
    }

    public VideoTimeEntity() {
        // 3 sets both bits, so both times become 0.
        this(0L, 0L, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.create);
        parcel.writeLong(this.update);
    }

    public static final class Creator implements Parcelable.Creator<VideoTimeEntity> {
        @Override
        public final VideoTimeEntity createFromParcel(Parcel parcel) {
            // The first long read is create and the second update, matching the write order in
            // writeToParcel.
            VideoTimeEntity videoTime = new VideoTimeEntity(parcel.readLong(), parcel.readLong());
            return videoTime;
        }

        @Override
        public final VideoTimeEntity[] newArray(int size) {
            return new VideoTimeEntity[size];
        }
    }

}
