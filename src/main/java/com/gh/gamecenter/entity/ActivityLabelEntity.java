/*
 * Parcelable holder of an id, a name and a description. Gson reads the id from the JSON key _id.
 * The constructors default id and name to empty strings and desc to null, and the flags
 * constructor applies those same defaults selectively.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An activity label (tag activity) that a question, article or video can be filed under.
 */
public final class ActivityLabelEntity implements Parcelable {
    public static final Parcelable.Creator<ActivityLabelEntity> CREATOR = new Parcelable.Creator<ActivityLabelEntity>() {
        @Override
        public ActivityLabelEntity createFromParcel(Parcel parcel) {
            // Reads in the order that writeToParcel writes: id, name, desc. Changing one side
            // without the other swaps the fields. A null string that was written comes back as
            // null.
            return new ActivityLabelEntity(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public ActivityLabelEntity[] newArray(int size) {
            return new ActivityLabelEntity[size];
        }
    };

    @SerializedName("_id")
    private String id;
    private String name;
    private String desc;

    public ActivityLabelEntity(String id, String name, String desc) {
        this.id = id;
        this.name = name;
        this.desc = desc;
    }

    public ActivityLabelEntity(String id, String name) {
        this(id, name, null);
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public ActivityLabelEntity(String id, String name, String desc, int flags, DefaultConstructorMarker marker) {
        // For example, flags 3 sets bits 1 and 2, so id and name become empty while desc keeps the
        // value passed in.
        this((flags & 1) != 0 ? "" : id, (flags & 2) != 0 ? "" : name, (flags & 4) != 0 ? null : desc);
    }

    public ActivityLabelEntity() {
        this("", "", null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match createFromParcel.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(desc);
    }
}
