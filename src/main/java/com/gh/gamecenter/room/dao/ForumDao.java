/*
 * Forum list cache: inserts forums and loads them all, sorted by orderTag.
 */
package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.ForumEntity;

import io.reactivex.Single;

import java.util.List;

public interface ForumDao {

    void insert(ForumEntity entity);

    Single<List<ForumEntity>> loadForums();
}
