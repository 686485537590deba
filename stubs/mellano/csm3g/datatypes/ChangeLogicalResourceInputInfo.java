// Stand-in for the host platform's ChangeLogicalResourceInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeLogicalResourceInputInfo {
    public ChangeLogicalResourceInputInfo() {
    }

    private Object activityDateInfo;

    public void setActivityDateInfo(Object arg0) {
        activityDateInfo = arg0;
    }

    private Object newLogicalResource;

    public void setNewLogicalResource(Object arg0) {
        newLogicalResource = arg0;
    }

    private Object subscriberIdInfo;

    public void setSubscriberIdInfo(Object arg0) {
        subscriberIdInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
