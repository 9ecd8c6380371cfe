/*
 * Gson target for a detail response. Each annotated field maps a snake_case JSON key, while des
 * and time use their own field names as keys. Fields missing from the JSON keep their Java
 * defaults: null for objects and false for installRequired.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

public final class LibaoDetailEntity {

    private String des;

    @SerializedName(value = "d_button_add_word")
    private String downloadAddWord;

    /**
     * This is a primitive boolean, so a missing or null JSON value leaves it false rather than
     * null.
     */
    @SerializedName(value = "install_required")
    private boolean installRequired;

    @SerializedName(value = "me")
    private MeEntity me;

    /**
     * Nested object parsed from the "time" key; it stays null when the key is absent.
     */
    private LibaoDetailTimeEntity time;

    public final String getDes() {
        return this.des;
    }

    public final String getDownloadAddWord() {
        return this.downloadAddWord;
    }

    public final boolean getInstallRequired() {
        return this.installRequired;
    }

    public final MeEntity getMe() {
        return this.me;
    }

    public final LibaoDetailTimeEntity getTime() {
        return this.time;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setDownloadAddWord(String downloadAddWord) {
        this.downloadAddWord = downloadAddWord;
    }

    public final void setInstallRequired(boolean installRequired) {
        this.installRequired = installRequired;
    }

    public final void setMe(MeEntity me) {
        this.me = me;
    }

    public final void setTime(LibaoDetailTimeEntity time) {
        this.time = time;
    }
}
