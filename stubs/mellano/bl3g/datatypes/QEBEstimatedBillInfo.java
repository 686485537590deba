// Stand-in for the host platform's QEBEstimatedBillInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QEBEstimatedBillInfo {
    private QebChargeInfo[] chargesList;
    public QEBEstimatedBillInfo() {
    }

    public void setChargesList(QebChargeInfo[] arg0) {
        chargesList = arg0;
    }

    private Date cycleEndDate;

    public void setCycleEndDate(Date arg0) {
        cycleEndDate = arg0;
    }

    private Date cycleStartDate;

    public void setCycleStartDate(Date arg0) {
        cycleStartDate = arg0;
    }

    private String requestId;

    public void setRequestId(String arg0) {
        requestId = arg0;
    }

    public QebChargeInfo[] getChargesList() {
        return chargesList;
    }
}
