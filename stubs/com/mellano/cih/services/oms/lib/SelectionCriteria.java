// Stand-in for the host platform's SelectionCriteria; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihSortInfo;

public class SelectionCriteria {
    private CihFilterInfo[] filterCriteria;
    private CihSortInfo[] sortCriteria;

    public SelectionCriteria() {
    }

    public CihFilterInfo[] getFilterCriteria() {
        return filterCriteria;
    }

    /** The filter at that place of the criteria. */
    public CihFilterInfo getFilterCriteria(int arg0) {
        return filterCriteria[arg0];
    }

    public CihSortInfo[] getSortCriteria() {
        return sortCriteria;
    }

    public SortCriteria getSortCriteria(int arg0) {
        return null;
    }

    public void setFilterCriteria(CihFilterInfo[] arg0) {
        filterCriteria = arg0;
    }

    public void setSortCriteria(CihSortInfo[] arg0) {
        sortCriteria = arg0;
    }
}
