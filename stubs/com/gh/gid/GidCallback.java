// Stand-in for the app's vendored GID SDK (com.gh.gid, absent from the source): the device id (gid) comes from the maker's GID service.
package com.gh.gid;

public interface GidCallback {
    void onSuccess(String gid);

    void onFailure(String msg);
}
