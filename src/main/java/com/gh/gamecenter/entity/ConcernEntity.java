/*
 * Describes one content item: title, content, images, link, counts, time, type, and related game
 * and user data. Gson reads it from JSON, and it passes between Android components as a
 * Parcelable. Gson maps snake_case keys such as game_id, game_icon, game_name and name_suffix, and
 * maps _id to id. writeToParcel and the Parcel constructor must keep the same order of sixteen
 * fields. The parcel carries neither game nor nameSuffix, so a rebuilt copy has game null and
 * nameSuffix empty.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConcernEntity implements Parcelable {
    /**
     * Companion holds no members beyond its constructors; the marker constructor only delegates to
     * the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Rebuilds an entity through the Parcel constructor.
     */
    public static final Parcelable.Creator<ConcernEntity> CREATOR = new Parcelable.Creator<ConcernEntity>() {
        @Override
        public ConcernEntity createFromParcel(Parcel source) {
            return new ConcernEntity(source);
        }

        @Override
        public ConcernEntity[] newArray(int size) {
            return new ConcernEntity[size];
        }
    };
    private String brief;
    private int commentnum;
    private String content;
    private SimpleGame game;
    @SerializedName("game_icon")
    private String gameIcon;
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("_id")
    private String id;
    private List<String> img;
    private String link;
    @SerializedName("me")
    private MeEntity me;
    private String name;
    @SerializedName("name_suffix")
    private String nameSuffix = "";
    private String platform;
    private long time;
    private String title;
    private String type;
    private int views;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Gson and the Parcel constructor both start here. Fields other than nameSuffix stay at Java
     * defaults until they are set.
     */
    public ConcernEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getBrief() {
        return this.brief;
    }

    public final int getCommentnum() {
        return this.commentnum;
    }

    public final String getContent() {
        return this.content;
    }

    public final SimpleGame getGame() {
        return this.game;
    }

    public final String getGameIcon() {
        return this.gameIcon;
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        String gameName;
        SimpleGame simpleGame = this.game;
        // Derived from game only, not from the gameName field: returns game's name, or an empty
        // string when game or its name is null.
        return (simpleGame == null || (gameName = simpleGame.getName()) == null) ? "" : gameName;
    }

    public final String getId() {
        return this.id;
    }

    public final List<String> getImg() {
        return this.img;
    }

    public final String getLink() {
        return this.link;
    }

    public final MeEntity getMe() {
        return this.me;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameSuffix() {
        return this.nameSuffix;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final int getViews() {
        return this.views;
    }

    public final void setBrief(String brief) {
        this.brief = brief;
    }

    public final void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setGame(SimpleGame game) {
        this.game = game;
    }

    public final void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImg(List<String> img) {
        this.img = img;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setMe(MeEntity me) {
        this.me = me;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setViews(int views) {
        this.views = views;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must match the Parcel constructor exactly: strings first, then time as a long,
        // img as a string list, views and commentnum as ints, and me last as a nested Parcelable.
        parcel.writeString(this.id);
        parcel.writeString(this.gameName);
        parcel.writeString(this.gameIcon);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeLong(this.time);
        parcel.writeStringList(this.img);
        parcel.writeString(this.link);
        parcel.writeString(this.brief);
        parcel.writeInt(this.views);
        parcel.writeInt(this.commentnum);
        parcel.writeString(this.type);
        parcel.writeString(this.gameId);
        parcel.writeString(this.platform);
        parcel.writeString(this.name);
        // writeParcelable stores me's class name before its data, and also accepts null.
        parcel.writeParcelable(this.me, flags);
    }

    public ConcernEntity(Parcel parcel) {
        this();
        this.id = parcel.readString();
        this.gameName = parcel.readString();
        this.gameIcon = parcel.readString();
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.time = parcel.readLong();
        // createStringArrayList returns null when writeStringList was given a null img list.
        this.img = parcel.createStringArrayList();
        this.link = parcel.readString();
        this.brief = parcel.readString();
        this.views = parcel.readInt();
        this.commentnum = parcel.readInt();
        this.type = parcel.readString();
        this.gameId = parcel.readString();
        this.platform = parcel.readString();
        this.name = parcel.readString();
        // The MeEntity class loader lets readParcelable find MeEntity's CREATOR; a me written as
        // null comes back null.
        this.me = (MeEntity) parcel.readParcelable(MeEntity.class.getClassLoader());
    }
}
