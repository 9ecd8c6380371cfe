/*
 * Recognises MIUI by its version property, or else by a xiaomi or redmi manufacturer or brand, and
 * reports Rom.MIUI.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * MIUI: version in ro.miui.ui.version.name.
 */
public class MiuiChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.miui.ui.version.name";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"xiaomi", "redmi"};
    }

    @Override
    public Rom getRom() {
        return Rom.MIUI;
    }
}
