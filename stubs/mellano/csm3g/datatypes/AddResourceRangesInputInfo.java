// Stand-in for the host platform's AddResourceRangesInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AddResourceRangesInputInfo {
    public AddResourceRangesInputInfo() {
    }

    private Object activityInfo;

    public void setActivityInfo(Object arg0) {
        activityInfo = arg0;
    }

    private Object resourceRangesList;

    public void setResourceRangesList(Object arg0) {
        resourceRangesList = arg0;
    }

    private Object subscriberIdInfo;

    public void setSubscriberIdInfo(Object arg0) {
        subscriberIdInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
