// Stand-in for the host platform's GetAPServiceabilityCheckReasultsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.core.PaginationInfo;

public class GetAPServiceabilityCheckReasultsOutput {
    public GetAPServiceabilityCheckReasultsOutput() {
    }

    private PaginationInfo paginationInfoX9;

    public void setPaginationInfoX9(PaginationInfo arg0) {
        paginationInfoX9 = arg0;
    }

    private ServiceabilityCheckCompInfo[] serviceabilityCheckCompInfoX9;

    public void setServiceabilityCheckCompInfoX9(ServiceabilityCheckCompInfo[] arg0) {
        serviceabilityCheckCompInfoX9 = arg0;
    }
}
