/*
 * Mutable holder for one installed game: its name, size, version, path, package name, install
 * status, icon bitmap and last update time. Each field has a plain getter and setter, with no
 * validation, copying or derived values.
 */
package com.gh.gamecenter.entity;

import android.graphics.Bitmap;

/**
 * 安装的游戏
 */
public final class InstallGameEntity {
    private String gameName;
    /**
     * Zero until setGameSize is called; this class does not fix the unit.
     */
    private long gameSize;
    private String gameVersion;
    private String gamePath;
    private String packageName;
    /**
     * Status codes are plain ints whose meanings are not defined here; the field starts at 0.
     */
    private int installStatus;
    /**
     * Holds a direct Bitmap reference, so the image stays in memory for as long as this entity is
     * reachable. It is null until setGameBm is called.
     */
    private Bitmap gameBm;

    /**
     * Zero until set; the class does not define the time base.
     */
    private long lastUpdateTime;

    public final Bitmap getGameBm() {
        return gameBm;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getGamePath() {
        return gamePath;
    }

    public final long getGameSize() {
        return gameSize;
    }

    public final String getGameVersion() {
        return gameVersion;
    }

    public final int getInstallStatus() {
        return installStatus;
    }

    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setGameBm(Bitmap bitmap) {
        gameBm = bitmap;
    }

    public final void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public final void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public final void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }

    public final void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public final void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public final void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
