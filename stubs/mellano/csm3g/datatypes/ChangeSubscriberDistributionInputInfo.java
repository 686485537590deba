// Stand-in for the host platform's ChangeSubscriberDistributionInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeSubscriberDistributionInputInfo {
    public ChangeSubscriberDistributionInputInfo() {
    }

    private Object activityInfo;

    public void setActivityInfo(Object arg0) {
        activityInfo = arg0;
    }

    private Object chargeDistributionDetailsInfo;

    public void setChargeDistributionDetailsInfo(Object arg0) {
        chargeDistributionDetailsInfo = arg0;
    }

    private Object defaultOCPayChannelIdInfo;

    public void setDefaultOCPayChannelIdInfo(Object arg0) {
        defaultOCPayChannelIdInfo = arg0;
    }

    private Object defaultRCPayChannelIdInfo;

    public void setDefaultRCPayChannelIdInfo(Object arg0) {
        defaultRCPayChannelIdInfo = arg0;
    }

    private Object eventDistributionDetailsInfo;

    public void setEventDistributionDetailsInfo(Object arg0) {
        eventDistributionDetailsInfo = arg0;
    }

    private Object primaryEventPayChannelIdInfo;

    public void setPrimaryEventPayChannelIdInfo(Object arg0) {
        primaryEventPayChannelIdInfo = arg0;
    }

    private Object subscriberIdInfo;

    public void setSubscriberIdInfo(Object arg0) {
        subscriberIdInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
