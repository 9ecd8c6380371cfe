/*
 * Holds three nullable timestamps named create, update and open, and moves them through a Parcel.
 * Each one is written with writeValue, which records a type marker so a null survives the trip.
 * The Parcel constructor reads the three values back in that same order and keeps a value only if
 * it is a Long.
 */
package com.gh.gamecenter.qa.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class AskTimeEntity implements Parcelable {

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<AskTimeEntity> CREATOR = new Parcelable.Creator<AskTimeEntity>() {
        @Override
        public AskTimeEntity createFromParcel(Parcel parcel) {
            return new AskTimeEntity(parcel);
        }

        @Override
        public AskTimeEntity[] newArray(int size) {
            return new AskTimeEntity[size];
        }
    };

    private Long create;
    private Long update;
    private Long open;

    public AskTimeEntity() {
    }

    public final Long getCreate() {
        return this.create;
    }

    public final void setCreate(Long create) {
        this.create = create;
    }

    public final Long getUpdate() {
        return this.update;
    }

    public final void setUpdate(Long update) {
        this.update = update;
    }

    public final Long getOpen() {
        return this.open;
    }

    public final void setOpen(Long open) {
        this.open = open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.create);
        parcel.writeValue(this.update);
        parcel.writeValue(this.open);
    }

    public AskTimeEntity(Parcel parcel) {
        this();
        Object value = parcel.readValue(Long.TYPE.getClassLoader());
        // Any value read back that is not a Long, including null, leaves the field null; the same
        // check repeats for update and open.
        this.create = value instanceof Long ? (Long) value : null;
        value = parcel.readValue(Long.TYPE.getClassLoader());
        this.update = value instanceof Long ? (Long) value : null;
        value = parcel.readValue(Long.TYPE.getClassLoader());
        this.open = value instanceof Long ? (Long) value : null;
    }

    /**
     * Empty holder with a private constructor and no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
