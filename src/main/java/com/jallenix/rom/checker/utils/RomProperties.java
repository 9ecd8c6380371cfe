/*
 * Looks up SystemProperties.get(String) once by reflection when constructed and reuses that Method
 * for every getProperty call. Any failure, at lookup or at call, becomes an empty string.
 */
package com.jallenix.rom.checker.utils;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

/**
 * Reads system properties (android.os.SystemProperties), "" when a property is unset or cannot be
 * read.
 */
public class RomProperties {

    private Method getMethod;

    @SuppressLint("PrivateApi")
    public RomProperties() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            getMethod = systemProperties.getMethod("get", String.class);
        } catch (Exception e) {
            // A null method marks reflection as unavailable; getProperty then answers "" for every
            // key without trying again.
            getMethod = null;
        }
    }

    public String getProperty(String key) {
        if (getMethod == null || key == null) {
            return "";
        }
        try {
            // get is static, so the call takes no receiver, hence the null target.
            Object value = getMethod.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
