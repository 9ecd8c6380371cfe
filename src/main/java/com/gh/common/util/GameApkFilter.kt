/*
 * An RxJava transformer that, applied with compose, strips inactive APKs from each emitted game in
 * place and passes that same object on.
 */
package com.gh.common.util

import com.gh.gamecenter.entity.GameEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Drops the inactive APKs of the game a response carries (see [ApkActiveUtils]).
 */
object GameApkFilter : ObservableTransformer<GameEntity, GameEntity> {

    override fun apply(upstream: Observable<GameEntity>): ObservableSource<GameEntity> =
            upstream.map { game ->
                ApkActiveUtils.removeInactiveApk(game)
                game
            }
}
