/*
 * Event carrying the type, visibility and size of a changed list. All three are fixed by the
 * constructor and exposed only through getters, so one instance always describes a single change.
 */
package com.gh.gamecenter.eventbus;

/**
 * The download ("download") or update ("update") list changed: badge visibility and item count.
 */
public class EBDownloadChanged {
    private String type;
    private int visibility;
    private int size;

    public EBDownloadChanged(String type, int visibility, int size) {
        this.type = type;
        this.visibility = visibility;
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public int getVisibility() {
        return visibility;
    }

    public int getSize() {
        return size;
    }
}
