/*
 * Declares how stored user info is observed by id as LiveData, inserted and updated.
 */
package com.gh.gamecenter.user;

import androidx.lifecycle.LiveData;

import com.gh.gamecenter.entity.UserInfoEntity;

public interface UserInfoDao {

  LiveData<UserInfoEntity> observeById(String id);

  void insert(UserInfoEntity userInfoEntity);

  int update(UserInfoEntity userInfoEntity);
}
