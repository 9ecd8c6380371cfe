/*
 * Immutable event bus message about a package change: type carries one of the three labels above,
 * and packageName and versionName say which package and version it concerns.
 */
package com.gh.gamecenter.eventbus;

/**
 * Package installed ("安装"), uninstalled ("卸载") or replaced ("替换").
 */
public class EBPackage {
    private String type;
    private String packageName;
    private String versionName;

    public EBPackage(String type, String packageName, String versionName) {
        this.type = type;
        this.packageName = packageName;
        this.versionName = versionName;
    }

    public String getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }
}
