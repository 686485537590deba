// Stand-in for the host platform's SearchFilterInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class SearchFilterInfo {
    public int getFilterOpCode() {
        return 0;
    }

    public Object[] getFilterValueList() {
        return null;
    }
}
