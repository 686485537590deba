// Stand-in for the host platform's statusInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class statusInfo {
    private Object status;

    public statusInfo() {
    }

    public Object getstatus() {
        return status;
    }

    private String endStatusReqId;

    public void setendStatusReqId(String arg0) {
        endStatusReqId = arg0;
    }

    private Object lastActivityDateAsDate;

    public void setlastActivityDateAsDate(Object arg0) {
        lastActivityDateAsDate = arg0;
    }

    public void setstatus(Object arg0) {
        status = arg0;
    }

    private Object statusIssueDateAsDate;

    public void setstatusIssueDateAsDate(Object arg0) {
        statusIssueDateAsDate = arg0;
    }
}
