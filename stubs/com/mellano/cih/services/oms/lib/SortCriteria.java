// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.oms.lib.SelectionCriteria.getSortCriteria(...); derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class SortCriteria {
    public String getEntityName() {
        return null;
    }

    public boolean getSortAscOrder() {
        return false;
    }
}
