/*
 * Describes a video draft (text, url, poster, game and category ids, size, length, tag ids,
 * author, timestamps, local path, activity tag, type, linked game and community), mapped from JSON
 * by Gson and passed between Android components as a Parcelable. poster, localPath, tagActivityId,
 * type, game, bbsId and bbs can change through setters; the rest are final. The flag-masked
 * constructor fills each field whose bit is set with an empty string, zero, an empty list, an
 * empty user, zero times or null. writeToParcel and Creator.createFromParcel must keep the same
 * field order.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoDraftEntity implements Parcelable {
    /**
     * Rebuilds drafts from a Parcel in writeToParcel order, handing the nested user, time, game
     * and community parts to their own creators.
     */
    public static final Parcelable.Creator<VideoDraftEntity> CREATOR = new VideoDraftEntity.Creator();
    @SerializedName("_id")
    private final String id;
    private final String title;
    private final String des;
    private String poster;
    private final String url;
    @SerializedName("game_id")
    private final String gameId;
    @SerializedName("game_name")
    private final String gameName;
    @SerializedName("category_id")
    private final String categoryId;
    private final long size;
    private final long length;
    @SerializedName("tag_id")
    private final List<String> tagsId;
    /**
     * user and time are written to the parcel with no presence marker, so they must be non-null
     * whenever a draft is parceled; the defaulting constructor supplies empty instances for them.
     */
    private final UserEntity user;
    private final VideoTimeEntity time;
    @SerializedName("local_path")
    private String localPath;
    private final String original;
    private final String source;
    @SerializedName("tag_activity_name")
    private final String tagActivityName;
    @SerializedName("tag_activity_id")
    private String tagActivityId;
    private String type;
    /**
     * game and bbs, unlike user and time, may be null because the parcel carries an int marker
     * before each.
     */
    private GameEntity game;
    @SerializedName("bbs_id")
    private String bbsId;
    private CommunityEntity bbs;

    public VideoDraftEntity(String id, String title, String des, String poster, String url, String gameId, String gameName, String categoryId, long size, long length, List<String> tagsId, UserEntity user, VideoTimeEntity time, String localPath, String original, String source, String tagActivityName, String tagActivityId, String type, GameEntity game, String bbsId, CommunityEntity bbs) {
        this.id = id;
        this.title = title;
        this.des = des;
        this.poster = poster;
        this.url = url;
        this.gameId = gameId;
        this.gameName = gameName;
        this.categoryId = categoryId;
        this.size = size;
        this.length = length;
        this.tagsId = tagsId;
        this.user = user;
        this.time = time;
        this.localPath = localPath;
        this.original = original;
        this.source = source;
        this.tagActivityName = tagActivityName;
        this.tagActivityId = tagActivityId;
        this.type = type;
        this.game = game;
        this.bbsId = bbsId;
        this.bbs = bbs;
    }

    public final GameEntity getGame() {
        return this.game;
    }

    public final void setGame(GameEntity game) {
        this.game = game;
    }

    public final CommunityEntity getBbs() {
        return this.bbs;
    }

    public final void setBbs(CommunityEntity bbs) {
        this.bbs = bbs;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDes() {
        return this.des;
    }

    public final String getPoster() {
        return this.poster;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final long getSize() {
        return this.size;
    }

    public final long getLength() {
        return this.length;
    }

    public final List<String> getTagsId() {
        return this.tagsId;
    }

    public final UserEntity getUser() {
        return this.user;
    }

    public final VideoTimeEntity getTime() {
        return this.time;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final String getOriginal() {
        return this.original;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTagActivityName() {
        return this.tagActivityName;
    }

    public final String getTagActivityId() {
        return this.tagActivityId;
    }

    public final void setTagActivityId(String tagActivityId) {
        this.tagActivityId = tagActivityId;
    }

    public final String getBbsId() {
        return this.bbsId;
    }

    public final void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }

    public final void setPoster(String poster) {
        this.poster = poster;
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public VideoDraftEntity(String id, String title, String des, String poster, String url, String gameId, String gameName, String categoryId, long size, long length, List tagsId, UserEntity user, VideoTimeEntity time, String localPath, String original, String source, String tagActivityName, String tagActivityId, String type, GameEntity game, String bbsId, CommunityEntity bbs, int flags, DefaultConstructorMarker marker) {
        // Bits run from 1 for id up to 2097152 for bbs, one per parameter in order. Example: flags
        // 3072 (1024 + 2048) gives a new empty tag list and a user built through UserEntity's
        // all-default path, while every other argument is kept. game and bbs default to null
        // rather than to empty objects.
        this(
                (flags & 1) != 0 ? "" : id,
                (flags & 2) != 0 ? "" : title,
                (flags & 4) != 0 ? "" : des,
                (flags & 8) != 0 ? "" : poster,
                (flags & 16) != 0 ? "" : url,
                (flags & 32) != 0 ? "" : gameId,
                (flags & 64) != 0 ? "" : gameName,
                (flags & 128) != 0 ? "" : categoryId,
                (flags & 256) != 0 ? 0L : size,
                (flags & 512) != 0 ? 0L : length,
                (flags & 1024) != 0 ? new ArrayList() : tagsId,
                (flags & 2048) != 0 ? new UserEntity(null, null, null, null, null, null, null, 127, null) : user,
                (flags & 4096) != 0 ? new VideoTimeEntity(0L, 0L, 3, null) : time,
                (flags & 8192) != 0 ? "" : localPath,
                (flags & 16384) != 0 ? "" : original,
                (flags & 32768) != 0 ? "" : source,
                (flags & 65536) != 0 ? "" : tagActivityName,
                (flags & 131072) != 0 ? "" : tagActivityId,
                (flags & 262144) != 0 ? "" : type,
                (flags & 524288) != 0 ? null : game,
                (flags & 1048576) != 0 ? "" : bbsId,
                (flags & 2097152) != 0 ? null : bbs);
    }

    public VideoDraftEntity() {
        // 4194303 is 2^22 - 1, setting all twenty-two bits, so strings become "", size and length
        // 0, tagsId a new ArrayList, user and time default instances, and game and bbs null; the
        // arguments passed here are all discarded.
        this(null, null, null, null, null, null, null, null, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, 4194303, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.des);
        parcel.writeString(this.poster);
        parcel.writeString(this.url);
        parcel.writeString(this.gameId);
        parcel.writeString(this.gameName);
        parcel.writeString(this.categoryId);
        // size then length as raw longs; primitives need no presence marker.
        parcel.writeLong(this.size);
        parcel.writeLong(this.length);
        // Pairs with createStringArrayList on the read side.
        parcel.writeStringList(this.tagsId);
        // The nested user and time are written inline in their own layouts, so at this point the
        // reader hands the same parcel to UserEntity.CREATOR and then VideoTimeEntity.CREATOR.
        this.user.writeToParcel(parcel, 0);
        this.time.writeToParcel(parcel, 0);
        parcel.writeString(this.localPath);
        parcel.writeString(this.original);
        parcel.writeString(this.source);
        parcel.writeString(this.tagActivityName);
        parcel.writeString(this.tagActivityId);
        parcel.writeString(this.type);
        // The 1 or 0 marker lets createFromParcel restore a null game.
        GameEntity game = this.game;
        if (game != null) {
            parcel.writeInt(1);
            game.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // bbsId sits between the game and community blocks; moving it on only one side would
        // misalign every read after it.
        parcel.writeString(this.bbsId);
        CommunityEntity bbs = this.bbs;
        if (bbs != null) {
            parcel.writeInt(1);
            bbs.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements Parcelable.Creator<VideoDraftEntity> {
        @Override
        public final VideoDraftEntity createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so reads follow writeToParcel order: eight
            // strings, two longs, the tag list, user, time, six strings, game behind its marker,
            // bbsId, then bbs behind its marker.
            VideoDraftEntity video = new VideoDraftEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.createStringArrayList(), UserEntity.CREATOR.createFromParcel(parcel), VideoTimeEntity.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (parcel.readInt() != 0 ? GameEntity.CREATOR.createFromParcel(parcel) : null), parcel.readString(), (parcel.readInt() != 0 ? CommunityEntity.CREATOR.createFromParcel(parcel) : null));
            return video;
        }

        @Override
        public final VideoDraftEntity[] newArray(int size) {
            return new VideoDraftEntity[size];
        }
    }
}
