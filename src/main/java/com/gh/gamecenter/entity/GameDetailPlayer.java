/*
 * Holds three mutable, nullable strings, des, qq and key, which pass through a Parcel as plain
 * strings in that order. The protected parcel constructor reads them back in the same order, and
 * the CREATOR is the only shown caller of that constructor. Each field may be null; writeString
 * and readString carry a null through the round trip unchanged. The nested Companion holds no
 * state or methods.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailPlayer implements Parcelable {

    public static final Companion Companion = new Companion(null);
    private String des;
    private String qq;
    private String key;

    public GameDetailPlayer() {
    }

    public final String getDes() {
        return des;
    }

    public final String getKey() {
        return key;
    }

    public final String getQq() {
        return qq;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setQq(String qq) {
        this.qq = qq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        // The order des, qq, key must match the parcel constructor exactly, because a Parcel
        // stores strings without names, and swapping two writes would silently swap the values.
        parcel.writeString(this.des);
        parcel.writeString(this.qq);
        parcel.writeString(this.key);
    }

    protected GameDetailPlayer(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "in");
        this.des = parcel.readString();
        this.qq = parcel.readString();
        this.key = parcel.readString();
    }

    public static final Creator<GameDetailPlayer> CREATOR = new Creator<GameDetailPlayer>() {
        @Override
        public GameDetailPlayer createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "source");
            return new GameDetailPlayer(source);
        }

        @Override
        public GameDetailPlayer[] newArray(int size) {
            return new GameDetailPlayer[size];
        }
    };

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
