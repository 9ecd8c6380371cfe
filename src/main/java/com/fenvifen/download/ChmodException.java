/*
 * Unchecked exception, constructed with or without a detail message.
 */
package com.fenvifen.download;

public class ChmodException extends RuntimeException {
    public ChmodException() {
    }

    public ChmodException(String msg) {
        super(msg);
    }
}
