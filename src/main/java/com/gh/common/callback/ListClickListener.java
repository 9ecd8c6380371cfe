/*
 * Callback interface whose one method, submit, takes and returns nothing.
 */
package com.gh.common.callback;

public interface ListClickListener {
    void submit();
}
