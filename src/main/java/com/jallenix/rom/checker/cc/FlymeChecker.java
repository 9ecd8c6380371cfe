/*
 * Recognises Flyme by the word flyme anywhere in the build display id, in any letter case, and
 * stores the whole display id as the version name. The maker fallback matches meizu.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;
import com.jallenix.rom.checker.utils.RomProperties;

import java.util.Locale;

/**
 * Flyme: has no version property of its own; its build display id names it ("Flyme 8.0.5.0A").
 */
public class FlymeChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.build.display.id";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"meizu"};
    }

    @Override
    public boolean checkProperties(RomProperties properties) {
        // RomProperties returns "" rather than null for an unset id, so the lower-casing below
        // always gets a string, and an empty id simply fails the contains test.
        String displayId = properties.getProperty(getVersionKey());
        if (!displayId.toLowerCase(Locale.ROOT).contains("flyme")) {
            return false;
        }
        getRom().setVersionName(displayId);
        return true;
    }

    @Override
    public Rom getRom() {
        return Rom.Flyme;
    }
}
