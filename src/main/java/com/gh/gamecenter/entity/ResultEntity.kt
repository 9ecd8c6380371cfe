package com.gh.gamecenter.entity

import android.content.Intent

/**
 * An activity result kept to hand on to child fragments later.
 */
data class ResultEntity(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
)
