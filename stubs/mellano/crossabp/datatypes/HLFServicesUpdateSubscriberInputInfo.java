// Stand-in for the host platform's HLFServicesUpdateSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.ChangeSubscriberNameAddressInputInfo;

public class HLFServicesUpdateSubscriberInputInfo {
    private Object hostChangeSubscriberNameAddressInputInfo;
    public ChangeSubscriberNameAddressInputInfo getChangeSubscriberNameAddressInputInfo() {
        return (ChangeSubscriberNameAddressInputInfo) (Object) hostChangeSubscriberNameAddressInputInfo;
    }

    public SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo() {
        return null;
    }

    public void setChangeSubscriberNameAddressInputInfo(Object arg0) {
        hostChangeSubscriberNameAddressInputInfo = arg0;
    }

    public Object getActDateInfo() {
        return null;
    }

    public Object getActivityInfo() {
        return null;
    }

    public Object getMigrateSubscriberInputInfo() {
        return null;
    }

    public ResourceRangesServicesAddResourceRangesInputInfo getResourceRangesServicesAddResourceRangesInputInfo() {
        return null;
    }

    public ResourceRangesServicesRemoveResourceRangesInputInfo getResourceRangesServicesRemoveResourceRangesInputInfo() {
        return null;
    }

    public Object getSubscriberIdInfo() {
        return null;
    }

    public SubscriberServicesChangeLogicalResourceInputInfo[] getSubscriberServicesChangeLogicalResourceInputInfo() {
        return null;
    }

    public SubscriberServicesChangeSubscriberDistributionInputInfo getSubscriberServicesChangeSubscriberDistributionInputInfo() {
        return null;
    }

    public SubscriberServicesReplacePhysicalResourceInputInfo[] getSubscriberServicesReplacePhysicalResourceInputInfo() {
        return null;
    }

    public SubscriberServicesUpdateParameterInSubscriberServicesInputInfo[] getSubscriberServicesUpdateParameterInSubscriberServicesInputInfo() {
        return null;
    }
}
