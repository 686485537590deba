// Stand-in for the host platform's SubscriberServicesChangeSubscriberDistributionInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class SubscriberServicesChangeSubscriberDistributionInputInfo {
    public Object getActivityInfo() {
        return null;
    }

    public Object getChargeDistributionDetailsInfo() {
        return null;
    }

    public Object getDefaultOCPayChannelIdInfo() {
        return null;
    }

    public Object getDefaultRCPayChannelIdInfo() {
        return null;
    }

    public Object getEventDistributionDetailsInfo() {
        return null;
    }

    public Object getPrimaryEventPayChannelIdInfo() {
        return null;
    }

    public Object getSubscriberIdInfo() {
        return null;
    }
}
