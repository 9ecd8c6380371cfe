/*
 * Recognises ColorOS by its version property, or else by an oppo manufacturer or brand, and
 * reports Rom.ColorOS.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * ColorOS: version in ro.build.version.opporom.
 */
public class ColorOsChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.build.version.opporom";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"oppo"};
    }

    @Override
    public Rom getRom() {
        return Rom.ColorOS;
    }
}
