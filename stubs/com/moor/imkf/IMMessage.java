// Stand-in for the 7moor (Moor) IM customer-service SDK (vendor com.moor.imkf, not served).
// A chat message to send.
package com.moor.imkf;

public class IMMessage {
    public static final String TYPE_TEXT = "0";

    private final String type;
    private final String message;

    private IMMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public static IMMessage createTxtMessage(String text) {
        return new IMMessage(TYPE_TEXT, text);
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
