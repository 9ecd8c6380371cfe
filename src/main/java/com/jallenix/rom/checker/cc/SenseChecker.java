/*
 * Recognises Sense by its version property, or else by an htc manufacturer or brand, and reports
 * Rom.Sense.
 */
package com.jallenix.rom.checker.cc;

import com.jallenix.rom.checker.Rom;

/**
 * Sense: version in ro.build.sense.version.
 */
public class SenseChecker extends Checker {

    @Override
    protected String getVersionKey() {
        return "ro.build.sense.version";
    }

    @Override
    protected String[] getManufacturers() {
        return new String[]{"htc"};
    }

    @Override
    public Rom getRom() {
        return Rom.Sense;
    }
}
