/*
 * Callback contract for showing a given game collection or hiding it.
 */
package com.gh.gamecenter.adapter;

import com.gh.gamecenter.entity.GameCollectionEntity;

public interface OnCollectionCallBackListener {

    void showCollection(GameCollectionEntity collection);

    void hideCollection();
}
