package com.gh.gamecenter.room.dao;

import io.reactivex.Single;

import com.gh.gamecenter.qa.entity.AnswerEntity;

import java.util.List;

/**
 * The answers in the browsing history: insert or delete one, and read them a page at a time.
 */
public interface AnswerPagingDao {

    void insert(AnswerEntity answerEntity);

    void delete(AnswerEntity answerEntity);

    /**
     * limit answers, newest first, skipping the first offset.
     */
    Single<List<AnswerEntity>> getAnswerWithOffset(int limit, int offset);

}
