/*
 * Declares storage operations for MyVideoEntity rows: insert, delete and clear, plus
 * Single-returning reads of all ids, a page of ids, or a page of videos.
 */
package com.gh.gamecenter.room.dao;

import io.reactivex.Single;

import com.gh.gamecenter.entity.MyVideoEntity;

import java.util.List;

public interface MyVideoDao {

    void insert(MyVideoEntity myVideoEntity);

    void delete(MyVideoEntity myVideoEntity);

    void clear();

    Single<List<String>> getAllIds();

    Single<List<String>> getIdPage(int skip, int pageSize);

    Single<List<MyVideoEntity>> getVideos(int limit, int offset);
}
