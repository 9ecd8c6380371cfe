package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.qa.entity.AnswerEntity;

import java.util.List;

/**
 * Single-answer writes plus a paged read of cached answers.
 */
public interface AnswerPagingDao {

    void insertAnswer(AnswerEntity answerEntity);

    void updateAnswer(AnswerEntity answerEntity);

    /**
     * itp and size are passed through as the page arguments.
     */
    h.a.p_2<List<AnswerEntity>> getAnswersPage(int itp, int size);

}
