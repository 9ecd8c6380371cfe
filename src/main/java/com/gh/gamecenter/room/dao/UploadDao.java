/*
 * Declares saving an UploadEntity, looking it up by upload file path, and deleting it by path.
 */
package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.video.upload.UploadEntity;

public interface UploadDao {

    void insert(UploadEntity uploadEntity);

    UploadEntity getByPath(String uploadFilePath);

    void deleteByPath(String uploadFilePath);
}
