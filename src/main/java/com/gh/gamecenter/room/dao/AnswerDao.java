/*
 * Declares the persistence operations for cached answers: batch insert and update, a live list per
 * community, and deletion by community or by answer id.
 */
package com.gh.gamecenter.room.dao;

import androidx.lifecycle.LiveData;

import com.gh.gamecenter.qa.entity.AnswerEntity;

import java.util.List;

public interface AnswerDao {

    void insertAnswers(List<AnswerEntity> answers);

    int updateAnswers(List<AnswerEntity> answers);

    LiveData<List<AnswerEntity>> getAnswersByCommunityId(String communityId);

    void deleteByCommunityId(String communityId);

    void deleteById(String id);

}
