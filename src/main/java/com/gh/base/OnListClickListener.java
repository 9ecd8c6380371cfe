package com.gh.base;

/**
 * Click on a list row, giving the row position and its data item. The same callback as
 * ListClickListener, under the name the adapters and view holders use.
 */
public interface OnListClickListener extends ListClickListener {
}
