// Stand-in for the host platform's statusInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class statusInfo {
    private Object status;

    public statusInfo() {
    }

    public Object getstatus() {
        return status;
    }

    public void setendStatusReqId(String arg0) {
    }

    public void setlastActivityDateAsDate(Object arg0) {
    }

    public void setstatus(Object arg0) {
        status = arg0;
    }

    public void setstatusIssueDateAsDate(Object arg0) {
    }
}
