/*
 * Callback receiving a keyboard height in pixels and the orientation; 0 means hidden.
 */
package com.gh.common.util;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
