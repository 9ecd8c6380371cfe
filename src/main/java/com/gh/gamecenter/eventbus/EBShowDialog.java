/*
 * Event bus message asking for a dialog: the one-argument constructor leaves path null for types
 * that carry no apk path or message, and neither field changes after construction.
 */
package com.gh.gamecenter.eventbus;

/**
 * Asks the current activity to show a dialog of type ("hijack", "plugin", "signature_conflict",
 * "loginException"); path carries the apk path or the message.
 */
public class EBShowDialog {
    private String type;
    private String path;

    public EBShowDialog(String type) {
        this.type = type;
    }

    public EBShowDialog(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
