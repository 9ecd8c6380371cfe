/*
 * Holds the page to request; getPageSize gives 20 whenever pageSize is zero or less, which it is
 * by default.
 */
package com.gh.gamecenter.baselist;

public class LoadParams {
    private int pageSize;
    private int page;

    public LoadParams(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize <= 0 ? 20 : pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
