/*
 * Mutable holder of three nullable strings, creator, modifier and opener, read and written through
 * plain getters and setters with no checks, conversion or Parcel support.
 */
package com.gh.gamecenter.qa.entity;

public final class AskOperatorEntity {

    private String creator;
    private String modifier;
    private String opener;


    public final String getCreator() {
        return this.creator;
    }

    public final void setCreator(String creator) {
        this.creator = creator;
    }

    public final String getModifier() {
        return this.modifier;
    }

    public final void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public final String getOpener() {
        return this.opener;
    }

    public final void setOpener(String opener) {
        this.opener = opener;
    }
}
