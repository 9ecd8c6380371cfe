/*
 * The id is a public final field, fixed at construction and read directly.
 */
package com.gh.gamecenter.eventbus;

/**
 * A question, article, answer or video with this id was deleted.
 */
public class EBDeleteDetail {
    public final String id;

    public EBDeleteDetail(String id) {
        this.id = id;
    }
}
