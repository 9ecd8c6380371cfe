/*
 * Holds a code string, a type string and a time, mutable through setters and parceled in the order
 * code, type, time. An instance can be built empty, from explicit values, or from a parcel through
 * CREATOR and the protected Parcel constructor.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataLibaoEntity implements Parcelable {

    public static final Parcelable.Creator<UserDataLibaoEntity> CREATOR = new Parcelable.Creator<UserDataLibaoEntity>() {
        @Override
        public UserDataLibaoEntity createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new UserDataLibaoEntity(source);
        }

        @Override
        public UserDataLibaoEntity[] newArray(int size) {
            return new UserDataLibaoEntity[size];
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

    /**
     * code and type may be null, since no setter or constructor checks them.
     */
    private String code;

    private String type;

    private long time;

    public UserDataLibaoEntity() {
    }

    public final String getCode() {
        return this.code;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeLong(this.time);
    }

    /**
     * time is a boxed Long, so callers can pass null. A null leaves the field at its default of 0
     * and does not throw on unboxing.
     */
    public UserDataLibaoEntity(String code, String type, Long time) {
        this.code = code;
        this.type = type;
        if (time != null) {
            this.time = time;
        }
    }

    protected UserDataLibaoEntity(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        this.code = parcel.readString();
        this.type = parcel.readString();
        // Reads in the same order as writeToParcel. Changing one without the other would misalign
        // the strings and the long.
        this.time = parcel.readLong();
    }
}
