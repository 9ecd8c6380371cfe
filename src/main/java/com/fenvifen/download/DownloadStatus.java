/*
 * Lists every state a download can report; each constant carries a lowercase string identical to
 * its own name, which getStatus returns.
 */
package com.fenvifen.download;

public enum DownloadStatus {
    add("add"),
    pause("pause"),
    cancel("cancel"),
    download("download"),
    downloading("downloading"),
    done("done"),
    delete("delete"),
    waiting("waiting"),
    resume("resume"),
    timeout("timeout"),
    neterror("neterror"),
    hijack("hijack"),
    notfound("notfound"),
    subscribe("subscribe"),
    overflow("overflow"),
    redirected("redirected");

    private String mStatus;

    private DownloadStatus(String status) {
        mStatus = status;
    }

    public String getStatus() {
        return mStatus;
    }
}
