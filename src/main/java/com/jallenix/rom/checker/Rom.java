/*
 * Lists the ROM families a checker can report, and each constant carries a mutable version name.
 * Enum constants are single shared instances, so a version set through setVersionName is seen by
 * every holder of that constant until it is set again.
 */
package com.jallenix.rom.checker;

/**
 * ROM families told apart by RomIdentifier; versionName is the ROM version read from the system
 * properties of the matching checker, null when the ROM was only recognised by its maker.
 */
public enum Rom {
    MIUI,
    EMUI,
    ColorOS,
    FuntouchOS,
    SmartisanOS,
    Flyme,
    Amigo,
    EUI,
    Sense,
    Other;

    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
