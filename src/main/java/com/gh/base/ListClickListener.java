/*
 * Callback for a click on a list row, with its position and data.
 */
package com.gh.base;

import android.view.View;

public interface ListClickListener {
    <T> void onListClick(View view, int position, T data);
}
