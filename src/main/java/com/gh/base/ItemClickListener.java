/*
 * Callback for a click on a view that is bound to one item.
 */
package com.gh.base;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View target, T itemData);
}
