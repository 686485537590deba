// Stand-in for the host platform's SearchInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class SearchInfo {
    private String queryName;

    public SearchInfo() {
    }

    public String getQueryName() {
        return queryName;
    }

    private String userData1;

    public String getUserData1() {
        return userData1;
    }

    private String userData2;

    public String getUserData2() {
        return userData2;
    }

    private String userData3;

    public String getUserData3() {
        return userData3;
    }

    public void setQueryName(String arg0) {
        queryName = arg0;
    }
}
