/*
 * Int contract: offset reads a value for an index; assign stores one.
 */
package com.gh.common.callback;

public interface Offsetable {
    int offset(int idx);

    void assign(int idx, int value);

}
