package com.fenvifen;

/**
 * Callback for a click on a title.
 */
public interface OnTitleClickListener {

    void onTitleClick();

}
