/*
 * Lists five expand states; no code here gives them behaviour.
 */
package com.gh.gamecenter.home;

public enum ExpandMode {
    CLOSE,
    OPEN,
    OPEN_AND_BUTTON,
    OPEN_TWO_AND_BUTTON,
    DEFAULT
}
