/*
 * Four plugin placement modes; the constant names are lowercase, exactly as written.
 */
package com.gh.gamecenter.entity;

public enum PluginLocation {
    only_index,
    only_game,
    force_open,
    force_close
}
