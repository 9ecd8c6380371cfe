/*
 * Holds one forum video post as Gson-mapped fields and passes it between Android components as a
 * Parcelable. The bit-mask constructor fills in defaults and then calls the main constructor,
 * which rejects null for every String and for user, me, time, videoInfo and count; only game and
 * bbs may be null. writeToParcel and the nested Creator walk the fields in one fixed order, and
 * game and bbs are preceded by a 1/0 presence flag. getSimplifyChoicenessStatus turns two stored
 * status values into shorter ones for callers.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gh.gamecenter.qa.entity.Count;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 论坛视频
 */

public class ForumVideoEntity implements Parcelable {
    /**
     * Android finds this static CREATOR field when it rebuilds instances from a Parcel; it
     * delegates to the nested Creator class below.
     */
    public static final Parcelable.Creator<ForumVideoEntity> CREATOR = new ForumVideoEntity.Creator();

    private String title;
    private String des;
    private String poster;
    private String url;
    /**
     * user, me, source, original, size and format are final and have no setters, so their values
     * are fixed once the constructor runs.
     */
    private final PersonalEntity user;
    private final MeEntity me;
    private final String source;
    private final String original;
    private final long size;
    private long length;
    private String status;
    private final String format;
    /**
     * game and bbs are the only object fields the constructor lets be null, and writeToParcel
     * guards both with a presence flag.
     */
    private GameEntity game;
    private Count count;

    @SerializedName("tag_activity_id")
    private String tagActivityId;

    @SerializedName("tag_activity_name")
    private String tagActivityName;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("bbs_id")
    private String bbsId;

    @SerializedName("_id")
    private String id;
    private String type;

    @SerializedName("choiceness_status")
    private String choicenessStatus;

    private int share;

    private Time time;

    @SerializedName("video_info")
    private VideoInfo videoInfo;

    @SerializedName("is_jx")
    private boolean isHighlighted;

    private CommunityEntity bbs;

    private boolean videoIsMuted;

    private String duration;

    public static /* synthetic */ void getVideoIsMuted$annotations() {
    }

    // 处理精华状态：将"already"、"not_yet"转换成"pass"、"cancel"
    public final String getSimplifyChoicenessStatus() {
        // A switch on a String throws NullPointerException when the value is null; the constructor
        // and setChoicenessStatus both reject null, so this relies on the field having been set
        // through them.
        switch(choicenessStatus) {
            case "already": {
                return "pass";
            }

            case "not_yet": {
                return "cancel";
            }

            // Any other value, including an already short "pass" or "cancel", comes back
            // unchanged, so applying the mapping twice gives the same result as applying it once.
            default: {
                return choicenessStatus;
            }
        }
    }

    /**
     * Main constructor: all sixteen String parameters and user, me, time, videoInfo and count are
     * null-checked before any field is assigned, so a null argument throws and no half-filled
     * object results; game and bbs are not checked and may be null.
     */
    public ForumVideoEntity(String id, String title, String des, String poster, String url,
            PersonalEntity user, MeEntity me, long size, long length, String status,String format, GameEntity game,
            String tagActivityId, String tagActivityName, String bbsId, String gameId,
            String type, int share, Time time, VideoInfo videoInfo, boolean isHighlighted,
            CommunityEntity bbs, Count count, String original, String source,
            String choicenessStatus, boolean videoIsMuted, String duration) {

        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(des, "des");
        Intrinsics.checkParameterIsNotNull(poster, "poster");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(me, "me");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(format, "format");
        Intrinsics.checkParameterIsNotNull(tagActivityId, "tagActivityId");
        Intrinsics.checkParameterIsNotNull(tagActivityName, "tagActivityName");
        Intrinsics.checkParameterIsNotNull(bbsId, "bbsId");
        Intrinsics.checkParameterIsNotNull(gameId, "gameId");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(time, "time");
        Intrinsics.checkParameterIsNotNull(videoInfo, "videoInfo");
        Intrinsics.checkParameterIsNotNull(count, "count");
        Intrinsics.checkParameterIsNotNull(original, "original");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(choicenessStatus, "choicenessStatus");
        Intrinsics.checkParameterIsNotNull(duration, "duration");

        // createFromParcel follows the parameter order, not the field declaration order, so
        // reordering parameters means changing the Creator call and writeToParcel together.
        this.id = id;
        this.title = title;
        this.des = des;
        this.poster = poster;
        this.url = url;
        this.user = user;
        this.me = me;
        this.size = size;
        this.length = length;
        this.status = status;
        this.format = format;
        this.game = game;
        this.tagActivityId = tagActivityId;
        this.tagActivityName = tagActivityName;
        this.bbsId = bbsId;
        this.gameId = gameId;
        this.type = type;
        this.share = share;
        this.time = time;
        this.videoInfo = videoInfo;
        this.isHighlighted = isHighlighted;
        this.bbs = bbs;
        this.count = count;
        this.original = original;
        this.source = source;
        this.choicenessStatus = choicenessStatus;
        this.videoIsMuted = videoIsMuted;
        this.duration = duration;
    }

    /**
     * Default-filling constructor: when bit n of mask (counting from 0) is set, the n-th parameter
     * is replaced by its default, and a clear bit passes the argument through. Defaults are empty
     * strings, 0 for numbers, false for booleans, null for game and bbs, fresh PersonalEntity,
     * MeEntity, Time, VideoInfo and Count objects, and "Mp4" for format. Example: mask 1024 is bit
     * 10, which is format, so every argument is kept except format, which becomes "Mp4".
     */
    public ForumVideoEntity(String id, String title, String des, String poster, String url,
            PersonalEntity user, MeEntity me, long size, long length, String status, String format,
            GameEntity game, String tagActivityId, String tagActivityName, String bbsId, String gameId, String type,
            int share, Time time, VideoInfo videoInfo, boolean isHighlighted, CommunityEntity bbs,
            Count count, String original, String source, String choicenessStatus,
            boolean videoIsMuted, String duration, int mask, DefaultConstructorMarker marker) {

        // The two booleans use the reverse test: a set bit gives false, and a clear bit gives the
        // passed value. For example, bit 20 set makes isHighlighted false whatever was passed, and
        // bit 26 does the same for videoIsMuted.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : des,
                (mask & 8) != 0 ? "" : poster, (mask & 16) != 0 ? "" : url, (mask & 32) != 0 ? new PersonalEntity() : user, (mask & 64) != 0 ? new MeEntity(false, false, false, false, false, false, false, false,
                null, false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, null, false, false, false, false, null, false, null, null, false, -1, 3,
                null) : me, (mask & 128) != 0 ? 0L : size, (mask & 256)
                != 0 ? 0L : length, (mask & 512) != 0 ? "" : status, (mask & 1024) != 0 ? "Mp4"
                : format, (mask & 2048) != 0 ? null : game, (mask & 4096) != 0 ? "" : tagActivityId,
                (mask & 8192) != 0 ? "" : tagActivityName, (mask & 16384) != 0 ? "" : bbsId,
                (32768 & mask) != 0 ? "" : gameId, (65536 & mask) != 0 ? "" : type, (131072 & mask) != 0 ? 0
                : share, (262144 & mask) != 0 ? new Time()
                : time, (524288 & mask) != 0 ? new VideoInfo()
                : videoInfo, (mask & (1 << 20)) == 0 && isHighlighted, (2097152 & mask) != 0 ? null
                : bbs, (4194304 & mask) != 0 ? new Count() : count, (8388608 & mask) != 0 ? "" : original,
                (16777216 & mask) != 0 ? "" : source, (33554432 & mask) != 0 ? "" : choicenessStatus,
                (mask & (1 << 26)) == 0 && videoIsMuted, (mask & (1 << 27)) != 0 ? "" : duration);
    }

    /**
     * 268435455 is 2^28 - 1, so all 28 mask bits are set and every null or zero passed here is
     * swapped for its default; this is how a no-argument instance still passes the main
     * constructor's null checks.
     */
    public ForumVideoEntity() {
        this(null, null, null, null, null, null, null, 0L, 0L, null, null, null, null, null, null, null, null, 0, null, null, false, null, null, null, null, null, false, null, 268435455, null);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Like the other String setters, this throws on null, so the constructor's non-null rule still
     * holds after construction.
     */
    public final void setBbsId(String bbsId) {
        Intrinsics.checkParameterIsNotNull(bbsId, "<set-?>");
        this.bbsId = bbsId;
    }

    /**
     * No null check here, because bbs may be null; writeToParcel then writes a 0 flag in place of
     * the object.
     */
    public final void setBbs(CommunityEntity bbs) {
        this.bbs = bbs;
    }



    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setVideoInfo(VideoInfo videoInfo) {
        Intrinsics.checkParameterIsNotNull(videoInfo, "<set-?>");
        this.videoInfo = videoInfo;
    }

    public final String getFormat() {
        return this.format;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final void setDes(String des) {
        Intrinsics.checkParameterIsNotNull(des, "<set-?>");
        this.des = des;
    }


    public final void setPoster(String poster) {
        Intrinsics.checkParameterIsNotNull(poster, "<set-?>");
        this.poster = poster;
    }

    public final void setChoicenessStatus(String choicenessStatus) {
        Intrinsics.checkParameterIsNotNull(choicenessStatus, "<set-?>");
        this.choicenessStatus = choicenessStatus;
    }

    public final void setHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    /**
     * game may be null as well; writeToParcel records a 0 flag for it and the reader then leaves
     * it null.
     */
    public final void setGame(GameEntity game) {
        this.game = game;
    }


    public final void setTagActivityId(String tagActivityId) {
        Intrinsics.checkParameterIsNotNull(tagActivityId, "<set-?>");
        this.tagActivityId = tagActivityId;
    }

    public final void setTagActivityName(String tagActivityName) {
        Intrinsics.checkParameterIsNotNull(tagActivityName, "<set-?>");
        this.tagActivityName = tagActivityName;
    }

    public final void setGameId(String gameId) {
        Intrinsics.checkParameterIsNotNull(gameId, "<set-?>");
        this.gameId = gameId;
    }


    public final void setCount(Count count) {
        Intrinsics.checkParameterIsNotNull(count, "<set-?>");
        this.count = count;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final void setShare(int share) {
        this.share = share;
    }

    public final void setTime(Time time) {
        Intrinsics.checkParameterIsNotNull(time, "<set-?>");
        this.time = time;
    }

    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }

    public final void setStatus(String status) {
        Intrinsics.checkParameterIsNotNull(status, "<set-?>");
        this.status = status;
    }

    public final void setDuration(String duration) {
        Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
        this.duration = duration;
    }

    public final void setVideoIsMuted(boolean videoIsMuted) {
        this.videoIsMuted = videoIsMuted;
    }

    public final String getDes() {
        return this.des;
    }

    public final long getLength() {
        return this.length;
    }

    public final String getPoster() {
        return this.poster;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getStatus() {
        return this.status;
    }

    public final long getSize() {
        return this.size;
    }

    public final GameEntity getGame() {
        return this.game;
    }


    public final String getTagActivityId() {
        return this.tagActivityId;
    }

    public final String getTagActivityName() {
        return this.tagActivityName;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getBbsId() {
        return this.bbsId;
    }

    public final String getChoicenessStatus() {
        return this.choicenessStatus;
    }

    public final VideoInfo getVideoInfo() {
        return this.videoInfo;
    }

    public final CommunityEntity getBbs() {
        return this.bbs;
    }

    public final Count getCount() {
        return this.count;
    }

    public final int getShare() {
        return this.share;
    }

    public final Time getTime() {
        return this.time;
    }

    public final String getType() {
        return this.type;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getVideoIsMuted() {
        return this.videoIsMuted;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isHighlighted() {
        return this.isHighlighted;
    }

    /**
     * 发布人信息
     */
    public final PersonalEntity getUser() {
        return this.user;
    }

    public final MeEntity getMe() {
        return this.me;
    }

    public final String getOriginal() {
        return this.original;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Writes the fields in the exact order createFromParcel reads them. A Parcel carries no field
     * names, so adding, removing or moving one write without the matching read shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.des);
        parcel.writeString(this.poster);
        parcel.writeString(this.url);
        // user and me write their own fields inline with flags 0 rather than through
        // writeParcelable, so no class name goes into the parcel and the reader must call
        // PersonalEntity.CREATOR and MeEntity.CREATOR at these same positions.
        this.user.writeToParcel(parcel, 0);
        this.me.writeToParcel(parcel, 0);
        parcel.writeLong(this.size);
        parcel.writeLong(this.length);
        parcel.writeString(this.status);
        parcel.writeString(this.format);
        // game is copied to a local, then either a 1 flag followed by the object or a lone 0 for
        // null is written; createFromParcel tests that int before reading an object.
        GameEntity gameEntity = this.game;
        if (gameEntity != null) {
            parcel.writeInt(1);
            gameEntity.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.tagActivityId);
        parcel.writeString(this.tagActivityName);
        parcel.writeString(this.bbsId);
        parcel.writeString(this.gameId);
        parcel.writeString(this.type);
        parcel.writeInt(this.share);
        // time, videoInfo and count are written without a null guard, which relies on the
        // constructor and setters having rejected null for them.
        this.time.writeToParcel(parcel, 0);
        this.videoInfo.writeToParcel(parcel, 0);
        // Booleans are written as the ints 1 or 0 and read back with != 0.
        parcel.writeInt(this.isHighlighted ? 1 : 0);
        CommunityEntity communityEntity = this.bbs;
        if (communityEntity != null) {
            parcel.writeInt(1);
            communityEntity.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        this.count.writeToParcel(parcel, 0);
        parcel.writeString(this.original);
        parcel.writeString(this.source);
        parcel.writeString(this.choicenessStatus);
        parcel.writeInt(this.videoIsMuted ? 1 : 0);
        parcel.writeString(this.duration);
    }

    public static final class Creator implements Parcelable.Creator<ForumVideoEntity> {
        @Override
        public final ForumVideoEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates these arguments left to right, so the reads happen in parameter
            // order, which matches the write order in writeToParcel. The readInt before GameEntity
            // and CommunityEntity consumes the presence flag. The result passes through the main
            // constructor, so a null read back for any String field throws there.
            return new ForumVideoEntity(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), PersonalEntity.CREATOR.createFromParcel(parcel),
                    MeEntity.CREATOR.createFromParcel(parcel), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? GameEntity.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), Time.CREATOR.createFromParcel(parcel), VideoInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0 ? CommunityEntity.CREATOR.createFromParcel(parcel) : null, Count.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final ForumVideoEntity[] newArray(int size) {
            return new ForumVideoEntity[size];
        }
    }
}
