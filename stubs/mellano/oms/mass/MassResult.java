// Stand-in for the host platform's MassResult; derived from this project's calls.
package mellano.oms.mass;

public class MassResult {
    private String hostRejectReason;
    private Object requestID;
    private boolean status;

    public MassResult() {
    }

    public String getRejectReason() {
        return hostRejectReason;
    }

    public Object getRequestID() {
        return requestID;
    }

    public boolean getStatus() {
        return status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setRejectReason(String arg0) {
        hostRejectReason = arg0;
    }

    public void setRequestID(Object arg0) {
        requestID = arg0;
    }

    public void setStatus(boolean arg0) {
        status = arg0;
    }
}
