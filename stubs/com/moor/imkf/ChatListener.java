// Stand-in for the 7moor (Moor) IM customer-service SDK (vendor com.moor.imkf, not served).
// Outcome of sending one chat message.
package com.moor.imkf;

public interface ChatListener {
    void onSuccess();

    void onFailed();

    void onProgress(int progress);
}
