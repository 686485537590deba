// Stand-in for the host platform's GetCycleInfoResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class GetCycleInfoResponseInfo {
    public GetCycleInfoResponseInfo() {
    }

    public void setStartDateAsDate(Date arg0) {
    }

    public void setdateAsDate(Date arg0) {
    }
}
