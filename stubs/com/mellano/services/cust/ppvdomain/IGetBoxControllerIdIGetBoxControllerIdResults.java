// Stand-in for the host platform's IGetBoxControllerIdIGetBoxControllerIdResults; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

import com.mellano.oss.msi.result.QueryServiceResult;

public class IGetBoxControllerIdIGetBoxControllerIdResults {
    private QueryServiceResult queryServiceResult;

    public QueryServiceResult getQueryServiceResult() {
        return queryServiceResult;
    }
}
