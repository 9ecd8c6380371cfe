/*
 * Holds a type and an id as a scroll event; the constructor and both setters reject null through
 * Intrinsics checks, so the getters never return null.
 */
package com.gh.gamecenter.eventbus;

import kotlin.jvm.internal.Intrinsics;

public final class EBScroll {

    /**
     * A null argument throws before either field is assigned.
     */
    public EBScroll(String type, String id) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        this.type = type;
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public final String getType() {
        return type;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    private String type;

    private String id;
}
