// Stand-in for the host platform's CihFilterInfo; derived from this project's calls.
package com.mellano.cih.common.core;

public class CihFilterInfo {
    private Object[] filterValueList;
    private String filterField;
    private int filterOpCode;

    public CihFilterInfo() {
    }

    public String getFilterField() {
        return filterField;
    }

    private FilterFieldObject filterFieldObject;

    public FilterFieldObject getFilterFieldObject() {
        return filterFieldObject;
    }

    public int getFilterOpCode() {
        return filterOpCode;
    }

    public String[] getFilterValueList() {
        return (String[]) (Object) filterValueList;
    }

    public void setFilterField(String arg0) {
        filterField = arg0;
    }

    public void setFilterOpCode(int arg0) {
        filterOpCode = arg0;
    }

    public void setFilterValueList(Object[] arg0) {
        filterValueList = arg0;
    }
}
