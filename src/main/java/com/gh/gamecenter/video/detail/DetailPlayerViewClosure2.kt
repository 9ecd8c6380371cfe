/*
 * Gesture listener with no overrides, so every gesture keeps the superclass default handling.
 */
package com.gh.gamecenter.video.detail

import android.view.GestureDetector

class DetailPlayerViewClosure2 internal constructor() : GestureDetector.SimpleOnGestureListener()
