/*
 * Recognises EUI by its version property, or else by a letv or leeco manufacturer or brand, and
 * reports Rom.EUI.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * EUI: version in ro.letv.release.version.
 */
public class EuiChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.letv.release.version";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"letv", "leeco"};
    }

    @Override
    public Rom getRom() {
        return Rom.EUI;
    }
}
