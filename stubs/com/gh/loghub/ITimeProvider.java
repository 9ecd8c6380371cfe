// Stand-in for the app's vendored Aliyun SLS wrapper module (com.gh.loghub, absent from the source):
// gives the current (server) time in milliseconds.
package com.gh.loghub;

public interface ITimeProvider {
    long getTime();
}
