/*
 * Event carrying only a type string, fixed at construction.
 */
package com.gh.gamecenter.eventbus;

public class EBReuse {
    private String type;

    public EBReuse(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
