// Stand-in for the host platform's RetrievePpvHistoryInfoOutput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import com.mellano.cih.common.core.PaginationInfo;

public class RetrievePpvHistoryInfoOutput {
    public RetrievePpvHistoryInfoOutput() {
    }

    public void setPaginationInfoX1(PaginationInfo arg0) {
    }

    public void setPpvHistoryInfoListX1(PpvHistoryInfo[] arg0) {
    }
}
