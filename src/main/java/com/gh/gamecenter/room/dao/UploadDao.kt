/*
 * Saves upload entities, and fetches or deletes them by string key.
 */
package com.gh.gamecenter.room.dao

import com.gh.gamecenter.video.upload.UploadEntity

interface UploadDao {
    fun insert(upload: UploadEntity)

    fun getUpload(key: String): UploadEntity?

    fun delete(key: String)
}
