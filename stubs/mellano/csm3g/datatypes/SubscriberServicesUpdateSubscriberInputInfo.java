// Stand-in for the host platform's SubscriberServicesUpdateSubscriberInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberServicesUpdateSubscriberInputInfo {

    private ChangeSubscriberNameAddressInputInfo changeSubscriberNameAddressInputInfo;
    private SubscriberGeneralInfo l7ChangeSubscriberGeneralInputInfo;
    private ChangeSubscriberOffersWithRelatedOffersInputInfo changeSubscriberOffersWithRelatedOffersInputInfo;

    public ChangeSubscriberOffersWithRelatedOffersInputInfo getChangeSubscriberOffersWithRelatedOffersInputInfo() {
        return changeSubscriberOffersWithRelatedOffersInputInfo;
    }

    public void setL7ChangeSubscriberGeneralInputInfo(SubscriberGeneralInfo arg0) {
        this.l7ChangeSubscriberGeneralInputInfo = arg0;
    }

    public ChangeSubscriberNameAddressInputInfo getChangeSubscriberNameAddressInputInfo() {
        return changeSubscriberNameAddressInputInfo;
    }

    public SubscriberGeneralInfo getL7ChangeSubscriberGeneralInputInfo() {
        return l7ChangeSubscriberGeneralInputInfo;
    }

    public void setChangeLogicalResourceInputInfo(ChangeLogicalResourceInputInfo[] arg0) {
    }

    public void setChangeSubscriberNameAddressInputInfo(ChangeSubscriberNameAddressInputInfo arg0) {
        changeSubscriberNameAddressInputInfo = arg0;
    }

    public void setChangeSubscriberNameAddressInputInfoUnAssigned() {
    }

    public void setReplacePhysicalResourceInputInfo(ReplacePhysicalResourceInputInfo[] arg0) {
    }

    public void setUnAssignedAll() {
    }

    public void setActivityDateInfo(Object arg0) {
    }

    public void setActivityInfo(Object arg0) {
    }

    public void setAddResourceRangesInputInfo(AddResourceRangesInputInfo arg0) {
    }

    public void setChangeSubscriberDistributionInputInfo(ChangeSubscriberDistributionInputInfo arg0) {
    }

    public void setChangeSubscriberOffersWithRelatedOffersInputInfo(ChangeSubscriberOffersWithRelatedOffersInputInfo arg0) {
        changeSubscriberOffersWithRelatedOffersInputInfo = arg0;
    }

    public void setMigrateSubscriberInputInfo(Object arg0) {
    }

    public void setRemoveResourceRangesInputInfo(RemoveResourceRangesInputInfo arg0) {
    }

    public void setSubscriberIdInfo(Object arg0) {
    }

    public void setUpdateParameterInputInfo(UpdateParameterInputInfo[] arg0) {
    }
}
