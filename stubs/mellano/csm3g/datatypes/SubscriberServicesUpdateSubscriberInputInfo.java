// Stand-in for the host platform's SubscriberServicesUpdateSubscriberInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Holds the parts of a request: three parts (offers, name and address, and general info) read back
 * through getters, and the rest are stored unread. Both setUnAssignedAll and
 * setChangeSubscriberNameAddressInputInfoUnAssigned do nothing, so any part set earlier still
 * reads back afterwards.
 */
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

    private ChangeLogicalResourceInputInfo[] changeLogicalResourceInputInfo;

    public void setChangeLogicalResourceInputInfo(ChangeLogicalResourceInputInfo[] arg0) {
        changeLogicalResourceInputInfo = arg0;
    }

    public void setChangeSubscriberNameAddressInputInfo(ChangeSubscriberNameAddressInputInfo arg0) {
        changeSubscriberNameAddressInputInfo = arg0;
    }

    public void setChangeSubscriberNameAddressInputInfoUnAssigned() {
    }

    private ReplacePhysicalResourceInputInfo[] replacePhysicalResourceInputInfo;

    public void setReplacePhysicalResourceInputInfo(ReplacePhysicalResourceInputInfo[] arg0) {
        replacePhysicalResourceInputInfo = arg0;
    }

    public void setUnAssignedAll() {
    }

    private Object activityDateInfo;

    public void setActivityDateInfo(Object arg0) {
        activityDateInfo = arg0;
    }

    private Object activityInfo;

    public void setActivityInfo(Object arg0) {
        activityInfo = arg0;
    }

    private AddResourceRangesInputInfo addResourceRangesInputInfo;

    public void setAddResourceRangesInputInfo(AddResourceRangesInputInfo arg0) {
        addResourceRangesInputInfo = arg0;
    }

    private ChangeSubscriberDistributionInputInfo changeSubscriberDistributionInputInfo;

    public void setChangeSubscriberDistributionInputInfo(ChangeSubscriberDistributionInputInfo arg0) {
        changeSubscriberDistributionInputInfo = arg0;
    }

    public void setChangeSubscriberOffersWithRelatedOffersInputInfo(ChangeSubscriberOffersWithRelatedOffersInputInfo arg0) {
        changeSubscriberOffersWithRelatedOffersInputInfo = arg0;
    }

    private Object migrateSubscriberInputInfo;

    public void setMigrateSubscriberInputInfo(Object arg0) {
        migrateSubscriberInputInfo = arg0;
    }

    private RemoveResourceRangesInputInfo removeResourceRangesInputInfo;

    public void setRemoveResourceRangesInputInfo(RemoveResourceRangesInputInfo arg0) {
        removeResourceRangesInputInfo = arg0;
    }

    private Object subscriberIdInfo;

    public void setSubscriberIdInfo(Object arg0) {
        subscriberIdInfo = arg0;
    }

    private UpdateParameterInputInfo[] updateParameterInputInfo;

    public void setUpdateParameterInputInfo(UpdateParameterInputInfo[] arg0) {
        updateParameterInputInfo = arg0;
    }
}
