// Stand-in for the host platform's ChangeSubscriberDistributionInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeSubscriberDistributionInputInfo {
    public ChangeSubscriberDistributionInputInfo() {
    }

    public void setActivityInfo(Object arg0) {
    }

    public void setChargeDistributionDetailsInfo(Object arg0) {
    }

    public void setDefaultOCPayChannelIdInfo(Object arg0) {
    }

    public void setDefaultRCPayChannelIdInfo(Object arg0) {
    }

    public void setEventDistributionDetailsInfo(Object arg0) {
    }

    public void setPrimaryEventPayChannelIdInfo(Object arg0) {
    }

    public void setSubscriberIdInfo(Object arg0) {
    }

    public void setUnAssignedAll() {
    }
}
