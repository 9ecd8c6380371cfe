/*
 * Declares deleting a stored login token and finding one by id.
 */
package com.gh.gamecenter.user;

import com.gh.gamecenter.entity.LoginTokenEntity;

public interface LoginTokenDao {

    void delete(LoginTokenEntity loginTokenEntity);

    LoginTokenEntity findById(String id);
}
