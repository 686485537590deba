// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.oms.lib.SelectionCriteria.getSortCriteria(...); derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class SortCriteria {
    private String entityName;

    public String getEntityName() {
        return entityName;
    }

    private boolean sortAscOrder;

    public boolean getSortAscOrder() {
        return sortAscOrder;
    }
}
