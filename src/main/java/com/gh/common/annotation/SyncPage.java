/*
 * Runtime-visible field annotation whose required fields array gives names to code that reads it
 * by reflection.
 */
package com.gh.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SyncPage {

    String[] fields();
}
