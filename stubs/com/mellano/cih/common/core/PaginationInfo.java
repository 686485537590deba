// Stand-in for the host platform's PaginationInfo; derived from this project's calls.
package com.mellano.cih.common.core;

public class PaginationInfo {
    public PaginationInfo() {
    }

    private int maxListSize;

    public int getMaxListSize() {
        return maxListSize;
    }

    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setMaxListSize(Object arg0) {
        maxListSize = (Integer) arg0;
    }
}
