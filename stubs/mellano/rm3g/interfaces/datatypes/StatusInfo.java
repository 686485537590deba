// Stand-in for the host platform's StatusInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

import java.util.Date;

public class StatusInfo {
    public StatusInfo() {
    }

    public Object getEndStatusReqId() {
        return null;
    }

    public Object getLastActivityDate() {
        return null;
    }

    public Object getStatus() {
        return null;
    }

    public Object getStatusIssueDate() {
        return null;
    }

    public void setLastActivityDate(Date arg0) {
    }

    public void setStatus(String arg0) {
    }
}
