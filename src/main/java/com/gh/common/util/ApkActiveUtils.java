/*
 * Removes inactive APK entries from games in place, exposed as RxJava functions for a list of
 * games or a single game. Both functions hand back the same objects they received, after
 * removeInactiveApk has edited each game's original APK list.
 */
package com.gh.common.util;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.manager.PackagesManager;

import io.reactivex.functions.Function;

import java.util.List;

public class ApkActiveUtils {
    public static Function<List<GameEntity>, List<GameEntity>> activeListFunction;
    public static Function<GameEntity, GameEntity> activeEntityFunction;
    static{
        activeListFunction=(List<GameEntity> entities) -> {
            for (GameEntity entity : entities) {
                removeInactiveApk(entity);
            }
            return entities;
        };
        activeEntityFunction = (GameEntity entity) -> {
            removeInactiveApk(entity);
            return entity;
        };
    }


   public static void removeInactiveApk(GameEntity gameEntity) {
        try {
            if (gameEntity == null || gameEntity.getOriginalApk().size() == 0) {
                return;
            }
            List<ApkEntity> apkList = gameEntity.getOriginalApk();
            for (int i = 0; i < apkList.size(); i++) {
                ApkEntity apkEntity = apkList.get(i);
                String packageName = apkEntity.getPackageName();
                String gameId = gameEntity.getId();
                // An APK is kept if it is active or PackagesManager reports hasPluggableUpdate for
                // this game id and package name.
                if (!apkEntity.isActive() && !PackagesManager.INSTANCE.hasPluggableUpdate(gameId, packageName)){
                    apkList.remove(i);
                    // Stepping back after a removal stops the next element from being skipped:
                    // with [inactive A, active B], A goes at 0, i becomes -1, then the loop checks
                    // B at 0.
                    i--;
                }
            }
        }catch (Exception e){}

    }
}
