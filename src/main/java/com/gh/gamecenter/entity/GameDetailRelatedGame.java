/*
 * Holds a nullable score string and a nullable list of game strings, both settable, and parcels
 * them score first and list second. The protected parcel constructor mirrors that order, and the
 * CREATOR is its only shown caller. The nested Companion holds no state or methods.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailRelatedGame implements Parcelable {

    public static final Companion Companion = new Companion(null);
    private List<String> game;
    private String score;

    public GameDetailRelatedGame() {
    }

    public final List<String> getGame() {
        return game;
    }

    public final String getScore() {
        return score;
    }

    public final void setGame(List<String> game) {
        this.game = game;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        // score is written before the list even though the field is declared after it; the parcel
        // constructor follows this write order, not the declaration order.
        parcel.writeString(this.score);
        // writeStringList stores a null list as a length of -1, and createStringArrayList turns
        // that back into null, so a missing list survives the round trip.
        parcel.writeStringList(this.game);
    }

    protected GameDetailRelatedGame(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "in");
        this.score = parcel.readString();
        // createStringArrayList builds a new ArrayList from the parcel, so the rebuilt object does
        // not share its list with the sender.
        this.game = parcel.createStringArrayList();
    }

    public static final Creator<GameDetailRelatedGame> CREATOR = new Creator<GameDetailRelatedGame>() {
        @Override
        public GameDetailRelatedGame createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "source");
            return new GameDetailRelatedGame(source);
        }

        @Override
        public GameDetailRelatedGame[] newArray(int size) {
            return new GameDetailRelatedGame[size];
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
