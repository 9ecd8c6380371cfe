/*
 * Describes a link target together with its display text, community and toolkit data. Gson fills
 * it from JSON, and it is passed between Android components as a Parcelable. The full constructor
 * sets all sixteen fields. The masked constructor substitutes defaults for each argument whose bit
 * is set, and the no-argument constructor sets every bit, so each field starts at its default.
 * writeToParcel and Creator.createFromParcel share a fixed order: ten strings, community and
 * display each behind an int presence flag, closeButton, buttonLink as an int, toolkit, and
 * activityId.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class LinkEntity implements Parcelable {
    /**
     * Display and CommunityEntity are rebuilt through their own CREATOR fields when this Creator
     * reads a parcel.
     */
    public static final Parcelable.Creator<LinkEntity> CREATOR = new LinkEntity.Creator();


    private String name;

    private String title;

    private String image;

    /**
     * Gson reads this field from "target", "link" or "link_id" and writes it back as "target".
     */
    @SerializedName(alternate = {"link", "link_id"}, value = "target")
    private String link;
    /**
     * Read from "type" or "link_type"; written as "type".
     */
    @SerializedName(alternate = {"link_type"}, value = "type")
    private String type;

    private String icon;

    private String text;

    @SerializedName(value = "link_text")
    private String linkText;

    private String value;

    @SerializedName(value = "community_id")
    private String communityId;

    /**
     * Read from "link_community" or "community"; written as "link_community".
     */
    @SerializedName(alternate = {"community"}, value = "link_community")
    private CommunityEntity community;

    private Display display;

    /**
     * Defaults to "open" when mask bit 4096 is set, and both its setter and the full constructor
     * reject null.
     */
    @SerializedName(value = "close_button")
    private String closeButton;

    /**
     * A primitive boolean, so it is false when absent from the JSON; it is parceled as the int 1
     * or 0.
     */
    @SerializedName(value = "button_link")
    private boolean buttonLink;

    private ToolBoxEntity toolkit;

    @SerializedName(value = "activity_id")
    private String activityId;

    public final String getActivityId() {
        return activityId;
    }

    public final boolean getButtonLink() {
        return buttonLink;
    }

    public final String getCloseButton() {
        return closeButton;
    }

    public final CommunityEntity getCommunity() {
        return community;
    }

    public final String getCommunityId() {
        return communityId;
    }

    public final Display getDisplay() {
        return display;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getImage() {
        return image;
    }

    public final String getLink() {
        return link;
    }

    public final String getLinkText() {
        return linkText;
    }

    public final String getName() {
        return name;
    }

    public final String getText() {
        return text;
    }

    public final String getTitle() {
        return title;
    }

    public final ToolBoxEntity getToolkit() {
        return toolkit;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    /**
     * setActivityId, setCloseButton and setIcon throw on null before assigning, so these three
     * fields cannot be set to null through setters. The other setters accept null.
     */
    public final void setActivityId(String activityId) {
        Intrinsics.checkNotNullParameter(activityId, "<set-?>");
        this.activityId = activityId;
    }

    public final void setButtonLink(boolean buttonLink) {
        this.buttonLink = buttonLink;
    }

    public final void setCloseButton(String closeButton) {
        Intrinsics.checkNotNullParameter(closeButton, "<set-?>");
        this.closeButton = closeButton;
    }

    public final void setCommunity(CommunityEntity communityEntity) {
        this.community = communityEntity;
    }

    public final void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public final void setDisplay(Display display) {
        this.display = display;
    }

    public final void setIcon(String icon) {
        Intrinsics.checkNotNullParameter(icon, "<set-?>");
        this.icon = icon;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setToolkit(ToolBoxEntity toolBoxEntity) {
        this.toolkit = toolBoxEntity;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValue(String value) {
        this.value = value;
    }


    /**
     * icon, closeButton and activityId must be non-null, and they are checked before any field is
     * assigned, so a rejected call builds nothing. Every other argument may be null.
     */
    public LinkEntity(String name, String title, String image, String link, String type, String icon, String text, String linkText, String value, String communityId, CommunityEntity community, Display display, String closeButton, boolean buttonLink, ToolBoxEntity toolkit, String activityId) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(closeButton, "closeButton");
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        this.name = name;
        this.title = title;
        this.image = image;
        this.link = link;
        this.type = type;
        this.icon = icon;
        this.text = text;
        this.linkText = linkText;
        this.value = value;
        this.communityId = communityId;
        this.community = community;
        this.display = display;
        this.closeButton = closeButton;
        this.buttonLink = buttonLink;
        this.toolkit = toolkit;
        this.activityId = activityId;
    }


    // Each bit of mask selects the default value for the matching argument
    public LinkEntity(String name, String title, String image, String link, String type, String icon, String text, String linkText, String value, String communityId, CommunityEntity communityEntity, Display display, String closeButton, boolean buttonLink, ToolBoxEntity toolBoxEntity, String activityId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4128 (4096 + 32) replaces icon with "" and closeButton with "open" and
        // keeps the other arguments as passed. Bits 1024 and 16384 create a new CommunityEntity
        // and a new ToolBoxEntity on each call, so defaulted instances never share them. Bit 2048
        // yields a null display. The marker argument is ignored.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : image, (mask & 8) != 0 ? "" : link, (mask & 16) != 0 ? "" : type, (mask & 32) != 0 ? "" : icon, (mask & 64) != 0 ? "" : text, (mask & 128) != 0 ? "" : linkText, (mask & 256) != 0 ? "" : value, (mask & 512) != 0 ? "" : communityId, (mask & 1024) != 0 ? new CommunityEntity() : communityEntity, (mask & 2048) != 0 ? null : display, (mask & 4096) != 0 ? "open" : closeButton, (mask & 8192) != 0 ? false : buttonLink, (mask & 16384) != 0 ? new ToolBoxEntity() : toolBoxEntity, (mask & 32768) != 0 ? "" : activityId);
    }


    public LinkEntity() {
        // 65535 sets all sixteen bits, so every null or false passed here is replaced. The strings
        // become "", closeButton becomes "open", community and toolkit become new empty objects,
        // and display stays null. This lets the primary constructor's non-null checks pass.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 65535, null);
    }


    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the argument order read in Creator.createFromParcel exactly;
     * adding a field means adding it at the same position in both.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.title);
        parcel.writeString(this.image);
        parcel.writeString(this.link);
        parcel.writeString(this.type);
        parcel.writeString(this.icon);
        parcel.writeString(this.text);
        parcel.writeString(this.linkText);
        parcel.writeString(this.value);
        parcel.writeString(this.communityId);
        // The int flag written before the nested object tells the reader whether to call
        // CommunityEntity.CREATOR; a null community writes only 0 and reads back as null. The
        // nested write passes 0 as flags rather than the caller's flags.
        Parcelable parcelable = this.community;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The same local variable is reused for display, following the same flag-then-body layout.
        parcelable = this.display;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.closeButton);
        parcel.writeInt(this.buttonLink ? 1 : 0);
        // writeParcelable records the object's class, which is why the reader passes a class
        // loader to readParcelable. A null toolkit is written as null and read back as null.
        parcel.writeParcelable(this.toolkit, flags);
        parcel.writeString(this.activityId);
    }

    public static final class Creator implements Parcelable.Creator<LinkEntity> {
        @Override
        public final LinkEntity createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates these arguments left to right, so the reads happen in exactly the
            // order writeToParcel wrote them. Each readInt before community and display decides
            // whether the nested CREATOR runs. The primary constructor's non-null checks apply to
            // the icon, closeButton and activityId strings read here.
            return new LinkEntity(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? CommunityEntity.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? Display.CREATOR.createFromParcel(in) : null, in.readString(), in.readInt() != 0, (ToolBoxEntity) in.readParcelable(LinkEntity.class.getClassLoader()), in.readString());
        }

        @Override
        public final LinkEntity[] newArray(int size) {
            return new LinkEntity[size];
        }
    }
}
