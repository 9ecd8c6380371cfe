/*
 * Recognises the Amigo ROM by its version property, or else by a gionee manufacturer or brand, and
 * reports Rom.Amigo.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * Amigo: version in ro.gn.sv.version.
 */
public class AmigoChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.gn.sv.version";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"gionee"};
    }

    @Override
    public Rom getRom() {
        return Rom.Amigo;
    }
}
