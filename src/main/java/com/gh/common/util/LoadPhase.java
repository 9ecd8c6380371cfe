/*
 * Three load phases, declared in the order FIRST, UPDATE, AGAIN, with no data attached.
 */
package com.gh.common.util;

public enum LoadPhase {
    FIRST,
    UPDATE,
    AGAIN
}
