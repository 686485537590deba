// Stand-in for the host platform's ResourceRangesServicesRemoveResourceRangesInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class ResourceRangesServicesRemoveResourceRangesInputInfo {
    public Object getActivityInfo() {
        return null;
    }

    public Object getResourceRangesList() {
        return null;
    }

    public Object getSubscriberIdInfo() {
        return null;
    }
}
