/*
 * Declares insert, lookup by a string id, and a row-count-returning update for SignEntity.
 */
package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.SignEntity;

public interface CommentDraftDao2 {
    void insert(SignEntity signEntity);
    SignEntity findById(String id);
    int update(SignEntity signEntity);
}
