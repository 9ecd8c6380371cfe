/*
 * Callback that passes a list position together with a GameEntity.
 */
package com.gh.gamecenter.info;

import com.gh.gamecenter.entity.GameEntity;

public interface OnStrategyDialogCallBackListener {
    void onStrategyDialogCallBack(int position, GameEntity item);
}
