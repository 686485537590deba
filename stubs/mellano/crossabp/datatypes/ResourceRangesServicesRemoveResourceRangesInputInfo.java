// Stand-in for the host platform's ResourceRangesServicesRemoveResourceRangesInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class ResourceRangesServicesRemoveResourceRangesInputInfo {
    private Object activityInfo;

    public Object getActivityInfo() {
        return activityInfo;
    }

    private Object resourceRangesList;

    public Object getResourceRangesList() {
        return resourceRangesList;
    }

    private Object subscriberIdInfo;

    public Object getSubscriberIdInfo() {
        return subscriberIdInfo;
    }
}
