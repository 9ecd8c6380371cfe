/*
 * Mutable holder of a list of int arrays plus two positions, both starting at -1 until they are
 * set.
 */
package com.gh.gamecenter.entity;

import java.util.ArrayList;
import java.util.List;

public final class CollectionCloseEntity {
    /**
     * The list reference is final, but its contents can change through getList(), which returns
     * the list itself.
     */
    private final List<int[]> list = new ArrayList();

    private int position = -1;

    private int adapterPosition = -1;

    public final int getAdapterPosition() {
        return adapterPosition;
    }

    public final List<int[]> getList() {
        return list;
    }

    public final int getPosition() {
        return position;
    }

    public final void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
