/*
 * Storage contract used by the helper tasks; VideoRecordDaoImpl implements it with Room.
 */
package com.gh.common.videolog;

import java.util.List;

/**
 * 视频播放记录的本地存储
 */
public interface VideoLogDao {

    List<VideoRecordEntity> getAll();

    void insert(VideoRecordEntity recordEntity);

    void deleteAll(List<VideoRecordEntity> records);
}
