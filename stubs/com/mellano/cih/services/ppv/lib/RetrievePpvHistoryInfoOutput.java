// Stand-in for the host platform's RetrievePpvHistoryInfoOutput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import com.mellano.cih.common.core.PaginationInfo;

public class RetrievePpvHistoryInfoOutput {
    public RetrievePpvHistoryInfoOutput() {
    }

    private PaginationInfo paginationInfoX1;

    public void setPaginationInfoX1(PaginationInfo arg0) {
        paginationInfoX1 = arg0;
    }

    private PpvHistoryInfo[] ppvHistoryInfoListX1;

    public void setPpvHistoryInfoListX1(PpvHistoryInfo[] arg0) {
        ppvHistoryInfoListX1 = arg0;
    }
}
