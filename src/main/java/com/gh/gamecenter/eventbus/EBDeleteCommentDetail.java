/*
 * Holds only the id, which is fixed by the constructor and read back through getId; there is no
 * setter.
 */
package com.gh.gamecenter.eventbus;

/**
 * Posted when a comment was deleted from its detail page; id is the deleted comment's id.
 */
public class EBDeleteCommentDetail {
    private String id;

    public EBDeleteCommentDetail(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
