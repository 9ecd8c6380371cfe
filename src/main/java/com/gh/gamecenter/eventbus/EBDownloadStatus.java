/*
 * Event describing one download task by name, platform, url, package name and game id, together
 * with its new status. Those six values are fixed by the constructor and have only getters.
 */
package com.gh.gamecenter.eventbus;

/**
 * Download state change of one task: status is "download", "delete" or "done".
 */
public class EBDownloadStatus {
    private String status;
    private String name;
    private String platform;
    private String url;
    private String packageName;
    private String gameId;
    /**
     * This is not a constructor argument: it starts false and changes only through setPluggable,
     * which must be called after construction to mark a pluggable task.
     */
    private boolean isPluggable;

    public EBDownloadStatus(String status, String name, String platform, String url, String packageName, String gameId) {
        this.status = status;
        this.name = name;
        this.platform = platform;
        this.url = url;
        this.packageName = packageName;
        this.gameId = gameId;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isPluggable() {
        return isPluggable;
    }

    public void setPluggable(boolean pluggable) {
        isPluggable = pluggable;
    }
}
