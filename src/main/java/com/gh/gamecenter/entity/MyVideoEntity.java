/*
 * Parcelable Gson model of one video: id, poster, url, vote, length, status, title, comment count,
 * user, game id, time and videoStreamRecord. The no-arg constructor passes through the mask
 * constructor to the twelve-argument one, which Creator.createFromParcel also calls directly. That
 * makes it the single place where the field null checks run. writeToParcel and Creator must stay
 * in lockstep: they handle the same twelve values in the same order, with the User's data written
 * and read inline in the middle.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyVideoEntity implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild the object; it is an instance of the
     * nested Creator class.
     */
    public static final Parcelable.Creator<MyVideoEntity> CREATOR = new MyVideoEntity.Creator();

    /**
     * Gson accepts either "_id" or "id" on input and writes "_id".
     */
    @SerializedName(alternate = {"id"}, value = "_id")
    private String id;

    private String poster;

    private String url;

    private int vote;

    private long length;

    private String status;

    private String title;

    @SerializedName("comment_count")
    private int commentCount;

    /**
     * Non-null after any constructor or setter call. Gson can still overwrite it with null if the
     * JSON holds an explicit null.
     */
    private User user;

    @SerializedName("game_id")
    private String gameId;

    private long time;

    /**
     * Has no SerializedName, so its JSON key is literally "videoStreamRecord", unlike the
     * snake_case keys used for comment_count and game_id.
     */
    private int videoStreamRecord;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final String getPoster() {
        return this.poster;
    }

    public final void setPoster(String poster) {
        Intrinsics.checkParameterIsNotNull(poster, "<set-?>");
        this.poster = poster;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }

    public final int getVote() {
        return this.vote;
    }

    public final void setVote(int vote) {
        this.vote = vote;
    }

    public final long getLength() {
        return this.length;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        Intrinsics.checkParameterIsNotNull(status, "<set-?>");
        this.status = status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final int getCommentCount() {
        return this.commentCount;
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        Intrinsics.checkParameterIsNotNull(user, "<set-?>");
        this.user = user;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final void setGameId(String gameId) {
        Intrinsics.checkParameterIsNotNull(gameId, "<set-?>");
        this.gameId = gameId;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final int getVideoStreamRecord() {
        return this.videoStreamRecord;
    }

    public final void setVideoStreamRecord(int videoStreamRecord) {
        this.videoStreamRecord = videoStreamRecord;
    }

    public static final class Creator implements android.os.Parcelable.Creator<MyVideoEntity> {
        public final MyVideoEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // The arguments are read in writeToParcel's order, and User.CREATOR consumes the
            // user's inline section at the ninth position. The readString results go straight to
            // the checked constructor, so a null string in the parcel makes construction throw.
            return new MyVideoEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt(), User.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readLong(), parcel.readInt());
        }

        public final MyVideoEntity[] newArray(int i) {
            return new MyVideoEntity[i];
        }
    }

    /**
     * Rejects null for the seven reference arguments. The int and long arguments accept any value,
     * including negatives.
     */
    public MyVideoEntity(String id, String poster, String url, int vote, long length, String status, String title, int commentCount, User user, String gameId, long time, int videoStreamRecord) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(poster, "poster");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(gameId, "gameId");
        this.id = id;
        this.poster = poster;
        this.url = url;
        this.vote = vote;
        this.length = length;
        this.status = status;
        this.title = title;
        this.commentCount = commentCount;
        this.user = user;
        this.gameId = gameId;
        this.time = time;
        this.videoStreamRecord = videoStreamRecord;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public MyVideoEntity(String id, String poster, String url, int vote, long length, String status, String title, int commentCount, User user, String gameId, long time, int videoStreamRecord, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4095 (2^12 − 1) sets every bit. id, poster, url, status, title and gameId
        // become "", the five numeric fields become 0, and user becomes new User(). A mask of 256
        // alone replaces only user.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : poster, (mask & 4) != 0 ? "" : url, (mask & 8) != 0 ? 0 : vote, (mask & 16) != 0 ? 0 : length, (mask & 32) != 0 ? "" : status, (mask & 64) != 0 ? "" : title, (mask & 128) != 0 ? 0 : commentCount, (mask & 256) != 0 ? new User() : user, (mask & 512) != 0 ? "" : gameId, (mask & 1024) != 0 ? 0 : time, (mask & 2048) != 0 ? 0 : videoStreamRecord);
    }

    public MyVideoEntity() {
        // Because 4095 selects all twelve defaults, the nulls passed here never reach the null
        // checks. Gson builds instances through this constructor, so keys missing from the JSON
        // keep these defaults.
        this(null, null, null, 0, 0, null, null, 0, null, null, 0, 0, 4095, null);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.poster);
        parcel.writeString(this.url);
        parcel.writeInt(this.vote);
        parcel.writeLong(this.length);
        parcel.writeString(this.status);
        parcel.writeString(this.title);
        parcel.writeInt(this.commentCount);
        // Writes the user's fields inline rather than through writeParcelable, so no class name
        // goes into the parcel. createFromParcel must therefore call User.CREATOR itself at this
        // same position.
        this.user.writeToParcel(parcel, 0);
        parcel.writeString(this.gameId);
        parcel.writeLong(this.time);
        parcel.writeInt(this.videoStreamRecord);
    }
}
