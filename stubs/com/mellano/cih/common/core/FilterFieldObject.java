// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.common.core.CihFilterInfo.getFilterFieldObject(...); derived from this project's calls.
package com.mellano.cih.common.core;

public class FilterFieldObject {
    private String logicalName;

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String arg0) {
        logicalName = arg0;
    }
}
