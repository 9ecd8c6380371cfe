/*
 * Holds a tool entry's id, icon, name, description, url, time and a MeEntity. Gson fills it, and
 * it is parceled between components. Every field is mutable and none is checked for null.
 * writeToParcel writes the five strings, then the time, then me through writeParcelable. The
 * protected Parcel constructor reads them back in the same order, using MeEntity's class loader.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToolBoxEntity implements Parcelable {

    public static final Parcelable.Creator<ToolBoxEntity> CREATOR = new Parcelable.Creator<ToolBoxEntity>() {
        @Override
        public ToolBoxEntity createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new ToolBoxEntity(source);
        }

        @Override
        public ToolBoxEntity[] newArray(int size) {
            return new ToolBoxEntity[size];
        }
    };

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Gson reads id from either "_id" or "toolkit_id" in the JSON, and writes it out only as
     * "_id".
     */
    @SerializedName(alternate = {"toolkit_id"}, value = "_id")
    private String id;

    private String icon;

    private String name;

    private String des;

    private String url;

    private long time;

    @SerializedName(value = "me")
    private MeEntity me;

    public ToolBoxEntity() {
    }

    public final String getDes() {
        return this.des;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final MeEntity getMe() {
        return this.me;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMe(MeEntity me) {
        this.me = me;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.id);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeString(this.url);
        dest.writeLong(this.time);
        // writeParcelable writes the class name before the data and accepts a null me. This
        // differs from the direct writeToParcel used for nested objects in RatingReplyEntity, so
        // the reader must use readParcelable.
        dest.writeParcelable(this.me, flags);
    }

    protected ToolBoxEntity(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        this.id = parcel.readString();
        this.icon = parcel.readString();
        this.name = parcel.readString();
        this.des = parcel.readString();
        this.url = parcel.readString();
        this.time = parcel.readLong();
        // MeEntity's class loader lets readParcelable resolve the class name written with me. A me
        // that was written as null comes back as null.
        this.me = (MeEntity) parcel.readParcelable(MeEntity.class.getClassLoader());
    }
}
