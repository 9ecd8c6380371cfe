/*
 * Pairs a GameDetailService and a GameDetailPlayer, both mutable and nullable, and parcels them
 * with writeParcelable, which stores each object's class name so the reading side can rebuild it.
 * The protected parcel constructor reads service and then player, mirroring the write order. The
 * CREATOR is the only shown caller of that constructor, and the nested Companion holds no state or
 * methods.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailContact implements Parcelable {

    public static final Companion Companion = new Companion(null);
    private GameDetailService service;
    private GameDetailPlayer player;

    public GameDetailContact() {
    }

    public final GameDetailPlayer getPlayer() {
        return player;
    }

    public final GameDetailService getService() {
        return service;
    }

    public final void setPlayer(GameDetailPlayer player) {
        this.player = player;
    }

    public final void setService(GameDetailService service) {
        this.service = service;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        // service goes first and player second, matching the read order in the parcel constructor;
        // either may be null and reads back as null.
        parcel.writeParcelable(this.service, flags);
        parcel.writeParcelable(this.player, flags);
    }

    /**
     * Each readParcelable uses the class loader of the expected type to resolve the stored class
     * name; the cast then fails with ClassCastException if a different Parcelable sits at that
     * position.
     */
    protected GameDetailContact(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "in");
        this.service = (GameDetailService) parcel.readParcelable(GameDetailService.class.getClassLoader());
        this.player = (GameDetailPlayer) parcel.readParcelable(GameDetailPlayer.class.getClassLoader());
    }

    public static final Creator<GameDetailContact> CREATOR = new Creator<GameDetailContact>() {
        @Override
        public GameDetailContact createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "source");
            return new GameDetailContact(source);
        }

        @Override
        public GameDetailContact[] newArray(int size) {
            return new GameDetailContact[size];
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
