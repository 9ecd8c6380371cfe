/*
 * Holds a user's icon, name, id, time, auth, badge and border, read from JSON by Gson through the
 * serialized field names and passed between Android components as a Parcelable. Instances come
 * from the full constructor or from the flag-masked one, whose set bits swap arguments for empty
 * strings, zero or null; the no-argument constructor sets all seven bits. writeToParcel and
 * Creator.createFromParcel share one field order, with an int presence marker before each nullable
 * time, auth and badge, so the two must change together.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserEntity implements Parcelable {
    /**
     * Factory the Android framework uses to rebuild instances from a Parcel, reading fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<UserEntity> CREATOR = new UserEntity.Creator();
    private String icon;
    private String name;
    @SerializedName("_id")
    private String id;
    private Long time;
    private Auth auth;
    /**
     * badge and border are final and have no setters, so they keep whatever value construction
     * gave them.
     */
    private final Badge badge;
    @SerializedName("icon_border_url")
    private final String border;

    public UserEntity(String icon, String name, String id, Long time, Auth auth, Badge badge, String border) {
        this.icon = icon;
        this.name = name;
        this.id = id;
        this.time = time;
        this.auth = auth;
        this.badge = badge;
        this.border = border;
    }

    public final Auth getAuth() {
        return this.auth;
    }

    public final Badge getBadge() {
        return this.badge;
    }

    public final String getBorder() {
        return this.border;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getTime() {
        return this.time;
    }

    public final void setAuth(Auth auth) {
        this.auth = auth;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public UserEntity(String icon, String name, String id, Long time, Auth auth, Badge badge, String border, int flags, DefaultConstructorMarker marker) {
        // Example: flags 9 (bits 1 and 8) replaces icon with "" and time with 0, while name, id,
        // auth, badge and border keep their passed values; the marker argument is never read.
        this((flags & 1) != 0 ? "" : icon, (flags & 2) != 0 ? "" : name, (flags & 4) != 0 ? "" : id, (flags & 8) != 0 ? Long.valueOf(0L) : time, (flags & 16) != 0 ? null : auth, (flags & 32) != 0 ? null : badge, (flags & 64) != 0 ? "" : border);
    }

    public UserEntity() {
        // 127 sets all seven bits, so icon, name, id and border become "", time becomes 0, and
        // auth and badge stay null; the nulls passed here are discarded.
        this(null, null, null, null, null, null, null, 127, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.icon);
        parcel.writeString(this.name);
        parcel.writeString(this.id);
        // time is a boxed Long that may be null, so an int 1 or 0 goes first and createFromParcel
        // reads it to decide whether a long follows.
        Long time = this.time;
        if (time != null) {
            parcel.writeInt(1);
            parcel.writeLong(time);
        } else {
            parcel.writeInt(0);
        }

        Auth auth = this.auth;
        // auth and badge use the same marker scheme, with the nested object written inline right
        // after the 1.
        if (auth != null) {
            parcel.writeInt(1);
            auth.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        Badge badge = this.badge;
        if (badge != null) {
            parcel.writeInt(1);
            badge.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // border is written last, matching the final readString in createFromParcel.
        parcel.writeString(this.border);
    }

    public static final class Creator implements Parcelable.Creator<UserEntity> {
        @Override
        public final UserEntity createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so each presence int is read just before the
            // value it guards and the reads follow writeToParcel exactly; any change in order
            // would shift every later field.
            UserEntity user = new UserEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, (parcel.readInt() != 0 ? Auth.CREATOR.createFromParcel(parcel) : null), (parcel.readInt() != 0 ? Badge.CREATOR.createFromParcel(parcel) : null), parcel.readString());
            return user;
        }

        @Override
        public final UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    }
}
