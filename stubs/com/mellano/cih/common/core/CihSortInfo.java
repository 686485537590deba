// Stand-in for the host platform's CihSortInfo; derived from this project's calls.
package com.mellano.cih.common.core;

public class CihSortInfo {
    private String logicalName;
    private boolean sortAscOrder;

    public CihSortInfo() {
    }

    public String getLogicalName() {
        return logicalName;
    }

    public boolean getSortAscOrder() {
        return sortAscOrder;
    }

    private String sortField;

    public String getSortField() {
        return sortField;
    }

    private String entityName;

    public void setEntityName(String arg0) {
        entityName = arg0;
    }

    public void setLogicalName(String arg0) {
        logicalName = arg0;
    }

    public void setSortAscOrder(boolean arg0) {
        sortAscOrder = arg0;
    }
}
