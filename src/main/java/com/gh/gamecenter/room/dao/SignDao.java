package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.SignEntity;

/**
 * The last sign-in result of each user (SignEntity rows, keyed by user id).
 */
public interface SignDao {
    void insert(SignEntity sign);

    int update(SignEntity sign);

    SignEntity getSign(String id);
}
