// Stand-in for the host platform's SearchFilterInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class SearchFilterInfo {
    private int filterOpCode;

    public int getFilterOpCode() {
        return filterOpCode;
    }

    private Object[] filterValueList;

    public Object[] getFilterValueList() {
        return filterValueList;
    }
}
