// Stand-in for the host platform's RetrievePpvEventInfoOutput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import com.mellano.cih.common.core.PaginationInfo;

public class RetrievePpvEventInfoOutput {
    public RetrievePpvEventInfoOutput() {
    }

    private PaginationInfo paginationInfoX1;

    public void setPaginationInfoX1(PaginationInfo arg0) {
        paginationInfoX1 = arg0;
    }

    private PpvEventInfo[] ppvEventInfoListX1;

    public void setPpvEventInfoListX1(PpvEventInfo[] arg0) {
        ppvEventInfoListX1 = arg0;
    }

    private String timeZoneIDX9;

    public void setTimeZoneIDX9(String arg0) {
        timeZoneIDX9 = arg0;
    }
}
