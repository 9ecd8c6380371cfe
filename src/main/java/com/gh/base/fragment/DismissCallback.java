/*
 * Callback that a loading dialog invokes when the user backs out of it.
 */
package com.gh.base.fragment;

public interface DismissCallback {
    void onCancel();
}
