/*
 * Event bus message that pairs an arbitrary payload object with a string naming where it came
 * from.
 */
package com.gh.gamecenter.eventbus;

public class EBMiPush {
    private String from;
    private Object obj;

    public EBMiPush(String from, Object obj) {
        this.from = from;
        this.obj = obj;
    }

    public String getFrom() {
        return from;
    }

    public Object getObj() {
        return obj;
    }
}
