/*
 * Function-entry link that adds its own fields to LinkEntity and can be built from all four
 * values, from the mask form, or empty. message and iconRes are transient, so Gson skips them.
 * Entries parsed from JSON therefore have message null and iconRes 0, and only id (from "_id") and
 * remind come from the data. All four fields have setters, so code can fill message and iconRes
 * after parsing.
 */
package com.gh.gamecenter.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One entry ("addon") of the personal page's function groups: a link plus its id, whether it shows
 * a reminder dot, the notice shown on it (message) and, for built-in entries, a drawable (iconRes,
 * 0 when the icon is a URL).
 */
public class FunctionalLinkEntity extends LinkEntity {
    @SerializedName("_id")
    private String id;
    private boolean remind;
    private transient FunctionalMessageType message;
    private transient int iconRes;

    public FunctionalLinkEntity(String id, boolean remind, FunctionalMessageType message, int iconRes) {
        this.id = id;
        this.remind = remind;
        this.message = message;
        this.iconRes = iconRes;
    }

    /**
     * Default-argument form: each set bit of mask replaces the matching argument with its default.
     * The three trailing arguments (indexes 4 to 6) are accepted for that form and not kept.
     */
    public FunctionalLinkEntity(String id, boolean remind, FunctionalMessageType message, int iconRes,
                                boolean arg4, String arg5, String arg6, int mask, DefaultConstructorMarker marker) {
        // Only mask bits 1, 2, 4 and 8 are read. Mask 10 sets bits 2 and 8, so remind becomes
        // false and iconRes 0, while id and message pass through.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? false : remind, (mask & 4) != 0 ? null : message,
                (mask & 8) != 0 ? 0 : iconRes);
    }

    public FunctionalLinkEntity() {
        this("", false, null, 0);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public FunctionalMessageType getMessage() {
        return message;
    }

    public void setMessage(FunctionalMessageType message) {
        this.message = message;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
