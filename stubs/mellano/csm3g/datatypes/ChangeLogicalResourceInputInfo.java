// Stand-in for the host platform's ChangeLogicalResourceInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeLogicalResourceInputInfo {
    public ChangeLogicalResourceInputInfo() {
    }

    public void setActivityDateInfo(Object arg0) {
    }

    public void setNewLogicalResource(Object arg0) {
    }

    public void setSubscriberIdInfo(Object arg0) {
    }

    public void setUnAssignedAll() {
    }
}
