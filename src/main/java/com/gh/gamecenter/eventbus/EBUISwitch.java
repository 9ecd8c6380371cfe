/*
 * Immutable event bus message pairing a screen name with a tab index, both set once in the
 * constructor.
 */
package com.gh.gamecenter.eventbus;

/**
 * Asks the screen named by from to switch to (or act on) the tab at position.
 */
public class EBUISwitch {
    private String from;
    private int position;

    public EBUISwitch(String from, int position) {
        this.from = from;
        this.position = position;
    }

    public String getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }
}
