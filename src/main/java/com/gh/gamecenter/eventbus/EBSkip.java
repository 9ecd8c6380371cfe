/*
 * Immutable event bus message pairing a target name with a page index, both fixed in the
 * constructor.
 */
package com.gh.gamecenter.eventbus;

/**
 * Asks the screen named by type to show the page at currentItem.
 */
public class EBSkip {
    private String type;
    private int currentItem;

    public EBSkip(String type, int currentItem) {
        this.type = type;
        this.currentItem = currentItem;
    }

    public String getType() {
        return type;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
