// Stand-in for the host platform's SubscriberServicesChangeSubscriberDistributionInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class SubscriberServicesChangeSubscriberDistributionInputInfo {
    private Object activityInfo;

    public Object getActivityInfo() {
        return activityInfo;
    }

    private Object chargeDistributionDetailsInfo;

    public Object getChargeDistributionDetailsInfo() {
        return chargeDistributionDetailsInfo;
    }

    private Object defaultOCPayChannelIdInfo;

    public Object getDefaultOCPayChannelIdInfo() {
        return defaultOCPayChannelIdInfo;
    }

    private Object defaultRCPayChannelIdInfo;

    public Object getDefaultRCPayChannelIdInfo() {
        return defaultRCPayChannelIdInfo;
    }

    private Object eventDistributionDetailsInfo;

    public Object getEventDistributionDetailsInfo() {
        return eventDistributionDetailsInfo;
    }

    private Object primaryEventPayChannelIdInfo;

    public Object getPrimaryEventPayChannelIdInfo() {
        return primaryEventPayChannelIdInfo;
    }

    private Object subscriberIdInfo;

    public Object getSubscriberIdInfo() {
        return subscriberIdInfo;
    }
}
