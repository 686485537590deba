// Stand-in for the host platform's SearchInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class SearchInfo {
    private String queryName;

    public SearchInfo() {
    }

    public String getQueryName() {
        return queryName;
    }

    public String getUserData1() {
        return null;
    }

    public String getUserData2() {
        return null;
    }

    public String getUserData3() {
        return null;
    }

    public void setQueryName(String arg0) {
        queryName = arg0;
    }
}
