/*
 * Carries one network connectivity flag, set by the constructor and overwritable through
 * setNetworkConnected.
 */
package com.gh.gamecenter.eventbus;

public class EBNetworkState {
    private boolean isNetworkConnected;

    public EBNetworkState(boolean isConnected) {
        this.isNetworkConnected = isConnected;
    }

    public boolean isNetworkConnected() {
        return isNetworkConnected;
    }

    public void setNetworkConnected(boolean networkConnected) {
        isNetworkConnected = networkConnected;
    }
}
