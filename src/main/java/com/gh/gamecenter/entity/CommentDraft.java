/*
 * Mutable pair of an id and the draft text kept for it, both given at construction and replaceable
 * through setters.
 */
package com.gh.gamecenter.entity;

public final class CommentDraft {
    private String draft;

    private String id;

    public CommentDraft(String id, String draft) {
        this.id = id;
        this.draft = draft;
    }

    public final String getDraft() {
        return draft;
    }

    public final String getId() {
        return id;
    }

    public final void setDraft(String draft) {
        this.draft = draft;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
