// Stand-in for the host platform's AssignedProductUpdatesForVersion; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.rvt.domain.DerivedStatusRVT;

public class AssignedProductUpdatesForVersion {
    private DerivedStatusRVT derivedStatusX1;

    public void setDerivedStatusX1(DerivedStatusRVT arg0) {
        derivedStatusX1 = arg0;
    }
}
