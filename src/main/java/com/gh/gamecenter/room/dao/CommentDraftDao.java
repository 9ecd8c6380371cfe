package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.CommentDraft;

/**
 * Stores unsent comment text keyed by id.
 */
public interface CommentDraftDao {

    /**
     * Returns null when no draft has this id.
     */
    CommentDraft findById(String id);

    void insert(CommentDraft commentDraft);

    void deleteById(String id);

    int update(CommentDraft commentDraft);
}
