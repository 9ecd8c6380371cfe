/*
 * Recognises FuntouchOS by its version property, or else by a vivo manufacturer or brand, and
 * reports Rom.FuntouchOS.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * FuntouchOS: version in ro.vivo.os.version.
 */
public class FuntouchOsChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.vivo.os.version";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"vivo"};
    }

    @Override
    public Rom getRom() {
        return Rom.FuntouchOS;
    }
}
