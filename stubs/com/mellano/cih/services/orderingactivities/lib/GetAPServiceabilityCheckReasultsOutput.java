// Stand-in for the host platform's GetAPServiceabilityCheckReasultsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.core.PaginationInfo;

public class GetAPServiceabilityCheckReasultsOutput {
    public GetAPServiceabilityCheckReasultsOutput() {
    }

    public void setPaginationInfoX9(PaginationInfo arg0) {
    }

    public void setServiceabilityCheckCompInfoX9(ServiceabilityCheckCompInfo[] arg0) {
    }
}
