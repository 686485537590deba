// Stand-in for the host platform's StatusInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

import java.util.Date;

public class StatusInfo {
    private String hostStatus;
    private Date hostLastActivityDate;
    public StatusInfo() {
    }

    private Object endStatusReqId;

    public Object getEndStatusReqId() {
        return endStatusReqId;
    }

    public Object getLastActivityDate() {
        return (Object) (Object) hostLastActivityDate;
    }

    public Object getStatus() {
        return (Object) (Object) hostStatus;
    }

    private Object statusIssueDate;

    public Object getStatusIssueDate() {
        return statusIssueDate;
    }

    public void setLastActivityDate(Date arg0) {
        hostLastActivityDate = arg0;
    }

    public void setStatus(String arg0) {
        hostStatus = arg0;
    }
}
