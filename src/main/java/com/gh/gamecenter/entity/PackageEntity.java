/*
 * Gson record of a package name, read from the JSON key "package", with a time and an action
 * string; "package" is a Java keyword, so the field has a different name. All fields may be null
 * or zero.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

public final class PackageEntity {
    @SerializedName("package")
    private String packageName;

    private long time;

    private String action;

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        this.action = action;
    }
}
