/*
 * Holds per-type counts for text, images, articles, answers, videos and games, each defaulting to
 * zero.
 */
package com.gh.gamecenter.entity

data class QuoteCountEntity(
        var textCount: Int = 0,
        var imageCount: Int = 0,
        var articleCount: Int = 0,
        var answerCount: Int = 0,
        var videoCount: Int = 0,
        var gameCount: Int = 0
)
