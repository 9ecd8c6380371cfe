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

    /*
     * The names the Kotlin screens use (from the other copy, CommentDraftDao.kt), on the same table.
     */

    default void saveDraft(CommentDraft draft) {
        insert(draft);
    }

    /**
     * Deletes the stored draft with this draft's id; returns how many were deleted (0 or 1).
     */
    default int removeDraft(CommentDraft draft) {
        if (findById(draft.getId()) == null) return 0;
        deleteById(draft.getId());
        return 1;
    }

    default void removeDraftByKey(String key) {
        deleteById(key);
    }

    default CommentDraft getDraft(String key) {
        return findById(key);
    }
}
