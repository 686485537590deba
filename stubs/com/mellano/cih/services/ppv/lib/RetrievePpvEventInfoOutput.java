// Stand-in for the host platform's RetrievePpvEventInfoOutput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import com.mellano.cih.common.core.PaginationInfo;

public class RetrievePpvEventInfoOutput {
    public RetrievePpvEventInfoOutput() {
    }

    public void setPaginationInfoX1(PaginationInfo arg0) {
    }

    public void setPpvEventInfoListX1(PpvEventInfo[] arg0) {
    }

    public void setTimeZoneIDX9(String arg0) {
    }
}
