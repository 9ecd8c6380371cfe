/*
 * Function group read from JSON, where "_id" fills id and addons holds the group's link entries.
 * An instance can be built from all fields, from the mask form, or with no arguments, which gives
 * empty strings and a new empty list. id and type have no setters, so only name and addons change
 * after construction.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A named group of function entries on the personal page.
 */
public class FunctionalGroupEntity {
    @SerializedName("_id")
    private String id;
    private String name;
    private ArrayList<FunctionalLinkEntity> addons;
    private String type;

    public FunctionalGroupEntity(String id, String name, ArrayList<FunctionalLinkEntity> addons, String type) {
        this.id = id;
        this.name = name;
        this.addons = addons;
        this.type = type;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public FunctionalGroupEntity(String id, String name, ArrayList<FunctionalLinkEntity> addons, String type,
                                 int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4: name becomes "" and addons a new empty list,
        // while id and type are kept.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? new ArrayList<>() : addons, (mask & 8) != 0 ? "" : type);
    }

    public FunctionalGroupEntity() {
        this("", "", new ArrayList<>(), "");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<FunctionalLinkEntity> getAddons() {
        return addons;
    }

    public void setAddons(ArrayList<FunctionalLinkEntity> addons) {
        this.addons = addons;
    }

    public String getType() {
        return type;
    }
}
