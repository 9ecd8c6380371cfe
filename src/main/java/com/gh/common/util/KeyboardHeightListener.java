/*
 * Receives a measured keyboard height and the configuration orientation value.
 */
package com.gh.common.util;

public interface KeyboardHeightListener {

    void onKeyboardHeightChanged(int height, int orientation);
}
