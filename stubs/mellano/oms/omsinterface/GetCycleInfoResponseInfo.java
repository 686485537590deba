// Stand-in for the host platform's GetCycleInfoResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class GetCycleInfoResponseInfo {
    public GetCycleInfoResponseInfo() {
    }

    private Date startDateAsDate;

    public void setStartDateAsDate(Date arg0) {
        startDateAsDate = arg0;
    }

    private Date dateAsDate;

    public void setdateAsDate(Date arg0) {
        dateAsDate = arg0;
    }
}
