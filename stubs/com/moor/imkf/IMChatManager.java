// Stand-in for the 7moor (Moor) IM customer-service SDK (vendor com.moor.imkf, not served).
// The Moor IM server cannot be reached from this build: init records who the session is for, and no
// message ever arrives (nothing broadcasts NEW_MSG_ACTION).
package com.moor.imkf;

import android.content.Context;

public class IMChatManager {
    public static final String NEW_MSG_ACTION = "com.moor.imkf.NEW_MSG";

    private static final IMChatManager INSTANCE = new IMChatManager();

    private String receiverAction;
    private String accessId;
    private String userName;
    private String userId;

    private IMChatManager() {
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        this.receiverAction = receiverAction;
        this.accessId = accessId;
        this.userName = userName;
        this.userId = userId;
    }

    public synchronized boolean isInitialised() {
        return userId != null;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void quitSDk() {
        receiverAction = null;
        accessId = null;
        userName = null;
        userId = null;
    }
}
