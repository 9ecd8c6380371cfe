/*
 * Runtime-visible field annotation carrying a required array of sync names, readable through
 * reflection.
 */
package com.gh.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface SyncField {
    String[] syncNames();
}
