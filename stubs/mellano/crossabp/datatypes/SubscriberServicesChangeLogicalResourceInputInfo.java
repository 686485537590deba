// Stand-in for the host platform's SubscriberServicesChangeLogicalResourceInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class SubscriberServicesChangeLogicalResourceInputInfo {
    private Object activityDateInfo;

    public Object getActivityDateInfo() {
        return activityDateInfo;
    }

    private Object newLogicalResource;

    public Object getNewLogicalResource() {
        return newLogicalResource;
    }

    private Object subscriberIdInfo;

    public Object getSubscriberIdInfo() {
        return subscriberIdInfo;
    }
}
