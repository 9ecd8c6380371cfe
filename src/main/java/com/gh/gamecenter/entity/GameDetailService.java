/*
 * Holds two strings, des and qq, and carries them between Android components as a Parcelable.
 * writeToParcel writes des and then qq, and the Parcel constructor reads them back in the same
 * order, so the two methods must always change together. CREATOR.createFromParcel rejects a null
 * Parcel and then delegates to that constructor.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailService implements Parcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * The platform uses CREATOR to rebuild instances; newArray only allocates an empty array of
     * the requested length.
     */
    public static final Creator<GameDetailService> CREATOR = new Creator<GameDetailService>() {
        @Override
        public GameDetailService createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new GameDetailService(source);
        }

        @Override
        public GameDetailService[] newArray(int size) {
            return new GameDetailService[size];
        }
    };

    private String des;

    private String qq;

    public GameDetailService() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getDes() {
        return this.des;
    }

    public final String getQq() {
        return this.qq;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setQq(String qq) {
        this.qq = qq;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.des);
        dest.writeString(this.qq);
    }


    /**
     * The reads must mirror writeToParcel one for one; readString returns null wherever a null
     * string was written, so either field can be null after a round trip.
     */
    protected GameDetailService(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        this.des = in.readString();
        this.qq = in.readString();
    }

    /**
     * Companion has no members; its public constructor ignores the marker argument and only
     * delegates to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
