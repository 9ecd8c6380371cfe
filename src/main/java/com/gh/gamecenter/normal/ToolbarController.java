/*
 * Toolbar operations a host activity exposes to the fragments it holds.
 */
package com.gh.gamecenter.normal;

import android.view.MenuItem;

public interface ToolbarController {
    void setTitle(String title);

    void setNavigationIcon(int navigationIcon);

    void inflateMenu(int menuRes);

    MenuItem findMenuItem(int id);
}
