// Stand-in for the host platform's SubscriberServicesChangeLogicalResourceInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class SubscriberServicesChangeLogicalResourceInputInfo {
    public Object getActivityDateInfo() {
        return null;
    }

    public Object getNewLogicalResource() {
        return null;
    }

    public Object getSubscriberIdInfo() {
        return null;
    }
}
