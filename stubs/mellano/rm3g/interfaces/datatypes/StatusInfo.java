// Stand-in for the host platform's StatusInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

import java.util.Date;

public class StatusInfo {
    private String status;
    private Date lastActivityDate;
    public StatusInfo() {
    }

    private Object endStatusReqId;

    public Object getEndStatusReqId() {
        return endStatusReqId;
    }

    public Object getLastActivityDate() {
        return lastActivityDate;
    }

    public Object getStatus() {
        return status;
    }

    private Object statusIssueDate;

    public Object getStatusIssueDate() {
        return statusIssueDate;
    }

    public void setLastActivityDate(Date arg0) {
        lastActivityDate = arg0;
    }

    public void setStatus(String arg0) {
        status = arg0;
    }
}
