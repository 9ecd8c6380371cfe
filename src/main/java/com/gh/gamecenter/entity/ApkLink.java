/*
 * Describes one link entry: name, icon, type, target link and text, sort order, collection,
 * remark, and optional community and display objects. Gson reads it from JSON, and it passes
 * between Android components as a Parcelable. Gson maps the keys _id to id and new_icon to icon.
 * getLinkEntity copies the type, link, text, community and display fields into a new LinkEntity.
 * writeToParcel and the Creator must keep the same field order, and each nullable nested object is
 * preceded by a presence flag.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApkLink implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<ApkLink> CREATOR = new Creator();
    private final String collection;
    /**
     * Gson reads either link_community or community into this field and writes it as
     * link_community.
     */
    @SerializedName(alternate = {"community"}, value = "link_community")
    private CommunityEntity community;
    private Display display;
    @SerializedName("_id")
    private final String id;
    @SerializedName("new_icon")
    private final String icon;
    private final String link;
    private final String name;
    private final String remark;
    private final int sort;
    private final String text;
    private final String type;

    /**
     * Reads fields in exactly the order writeToParcel writes them; newArray only allocates a typed
     * array of the given size.
     */
    public static final class Creator implements Parcelable.Creator<ApkLink> {
        @Override
        public final ApkLink createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            String name = parcel.readString();
            String icon = parcel.readString();
            String type = parcel.readString();
            String link = parcel.readString();
            String text = parcel.readString();
            int sort = parcel.readInt();
            String collection = parcel.readString();
            String remark = parcel.readString();
            Display display = null;
            // An int flag comes before each nested object: nonzero means the object follows, zero
            // means null. Community is read before display, matching the write order.
            CommunityEntity community = parcel.readInt() != 0 ? CommunityEntity.CREATOR.createFromParcel(parcel) : null;
            if (parcel.readInt() != 0) {
                display = Display.CREATOR.createFromParcel(parcel);
            }
            return new ApkLink(id, name, icon, type, link, text, sort, collection, remark, community, display);
        }

        @Override
        public final ApkLink[] newArray(int size) {
            return new ApkLink[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCollection() {
        return this.collection;
    }

    public final CommunityEntity getCommunity() {
        return this.community;
    }

    public final Display getDisplay() {
        return this.display;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLink() {
        return this.link;
    }

    public final LinkEntity getLinkEntity() {
        // Starts from LinkEntity's marker constructor with null arguments and mask 65535 (sixteen
        // bits set), then sets type, link, text, community and display. Any other field keeps what
        // that constructor gives.
        LinkEntity entity = new LinkEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 65535, null);
        entity.setType(this.type);
        entity.setLink(this.link);
        entity.setText(this.text);
        entity.setCommunity(this.community);
        entity.setDisplay(this.display);
        return entity;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getSort() {
        return this.sort;
    }

    public final String getText() {
        return this.text;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * community and display are the only mutable fields; every other field is final after
     * construction.
     */
    public final void setCommunity(CommunityEntity community) {
        this.community = community;
    }

    public final void setDisplay(Display display) {
        this.display = display;
    }

    public ApkLink() {
        // Mask 2047 sets all eleven bits, so every string field becomes empty, sort becomes 0,
        // community becomes a new CommunityEntity and display stays null.
        this(null, null, null, null, null, null, 0, null, null, null, null, 2047, null);
    }

    public ApkLink(String id, String name, String icon, String type, String link, String text, int sort, String collection, String remark, CommunityEntity community, Display display) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.link = link;
        this.text = text;
        this.sort = sort;
        this.collection = collection;
        this.remark = remark;
        this.community = community;
        this.display = display;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ApkLink(String id, String name, String icon, String type, String link, String text, int sort, String collection, String remark, CommunityEntity community, Display display, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : icon, (mask & 8) != 0 ? "" : type, (mask & 16) != 0 ? "" : link, (mask & 32) != 0 ? "" : text, (mask & 64) != 0 ? 0 : sort, (mask & 128) != 0 ? "" : collection, (mask & 256) != 0 ? "" : remark, (mask & 512) != 0 ? new CommunityEntity() : community, (mask & 1024) != 0 ? null : display);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match createFromParcel exactly. Nested objects are written with
        // flags 0 after a presence int.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        parcel.writeString(this.type);
        parcel.writeString(this.link);
        parcel.writeString(this.text);
        parcel.writeInt(this.sort);
        parcel.writeString(this.collection);
        parcel.writeString(this.remark);
        if (this.community != null) {
            parcel.writeInt(1);
            ((Parcelable) this.community).writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.display != null) {
            parcel.writeInt(1);
            ((Parcelable) this.display).writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
