/*
 * Pairs a category name with a list of label strings. Both must be non-null at construction, and
 * getLabel returns the same list object that was passed in.
 */
package com.gh.gamecenter.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ServersGameCategory {

    private final String name;

    private final List<String> label;

    public ServersGameCategory(String name, List<String> label) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(label, "label");
        this.name = name;
        this.label = label;
    }

    public final List<String> getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }
}
