/*
 * Recognises SmartisanOS by its version property, or else by a smartisan manufacturer or brand,
 * and reports Rom.SmartisanOS.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * SmartisanOS: version in ro.smartisan.version.
 */
public class SmartisanChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.smartisan.version";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"smartisan"};
    }

    @Override
    public Rom getRom() {
        return Rom.SmartisanOS;
    }
}
