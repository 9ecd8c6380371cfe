/*
 * Base for the per-ROM checkers. Each subclass names its version property, its maker names and its
 * Rom constant, and the two checks here use them. checkProperties is the strong test and records
 * the version on the shared Rom constant. checkFallback only matches maker names and sets no
 * version.
 */
package com.jallenix.rom.checker.cc;

import android.os.Build;
import android.text.TextUtils;

import com.jallenix.rom.checker.Rom;
import com.jallenix.rom.checker.utils.RomProperties;

import java.util.Locale;

/**
 * Recognises one ROM: first by the system property that holds its version (which also gives the
 * version name), else, as a fallback, by the device maker.
 */
public abstract class Checker {

    /**
     * The system property holding the ROM version.
     */
    protected abstract String getVersionKey();

    /**
     * Lower-case maker names (Build.MANUFACTURER / Build.BRAND) that ship this ROM.
     */
    protected abstract String[] getManufacturers();

    public abstract Rom getRom();

    public boolean checkProperties(RomProperties properties) {
        String version = properties.getProperty(getVersionKey());
        // RomProperties turns an unset or unreadable property into an empty string, and isEmpty
        // rejects it.
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        getRom().setVersionName(version);
        return true;
    }

    public boolean checkFallback() {
        // Lower-casing with Locale.ROOT keeps the match independent of the device language. A
        // missing value becomes "", which contains no non-empty maker name.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String maker : getManufacturers()) {
            // This is a substring match on either value. For example, a brand of "Redmi"
            // lower-cases to "redmi" and matches MiuiChecker's list even if the manufacturer
            // string differs.
            if (manufacturer.contains(maker) || brand.contains(maker)) {
                return true;
            }
        }
        return false;
    }
}
