// Stand-in for the host platform's PaginationInfo; derived from this project's calls.
package com.mellano.cih.common.core;

public class PaginationInfo {
    public PaginationInfo() {
    }

    public int getMaxListSize() {
        return 0;
    }

    public int getPageNumber() {
        return 0;
    }

    public void setMaxListSize(Object arg0) {
    }
}
