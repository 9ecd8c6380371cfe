// Stand-in for the 7moor (Moor) IM customer-service SDK (vendor com.moor.imkf, not served).
// Sending needs the Moor IM server, which this build cannot reach: every send ends in onFailed().
package com.moor.imkf;

public class IMChat {
    private static final IMChat INSTANCE = new IMChat();

    private IMChat() {
    }

    public static IMChat getInstance() {
        return INSTANCE;
    }

    public void sendMessage(IMMessage message, ChatListener listener) {
        if (listener != null) {
            listener.onFailed();
        }
    }
}
