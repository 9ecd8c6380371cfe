/*
 * Callback carrying both the clicked view and the data it shows.
 */
package com.gh.base;

import android.view.View;

/**
 * Click on a view of a bound item, together with the data (or index) the view stands for.
 */
public interface OnViewClickListener<T> {
    void onClick(View view, T data);
}
