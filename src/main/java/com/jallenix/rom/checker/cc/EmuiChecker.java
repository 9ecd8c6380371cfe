/*
 * Recognises EMUI by its version property, or else by a huawei or honor manufacturer or brand, and
 * reports Rom.EMUI.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * EMUI: version in ro.build.version.emui.
 */
public class EmuiChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.build.version.emui";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"huawei", "honor"};
    }

    @Override
    public Rom getRom() {
        return Rom.EMUI;
    }
}
