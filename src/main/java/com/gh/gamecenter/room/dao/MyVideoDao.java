package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.MyVideoEntity;

import java.util.List;

/**
 * Persistence for the user's own video records.
 */
public interface MyVideoDao {

    void insert(MyVideoEntity myVideoEntity);

    void delete(MyVideoEntity myVideoEntity);

    void clear();

    h.a.p_2<List<String>> getAllIds();

    /**
     * Skip is an offset in rows, not a page number.
     */
    h.a.p_2<List<String>> getIdPage(int skip, int pageSize);

    h.a.p_2<List<MyVideoEntity>> getPage(int skip, int pageSize);
}
