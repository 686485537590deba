// Stand-in for the host platform's HLFServicesUpdateSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.ChangeSubscriberNameAddressInputInfo;

public class HLFServicesUpdateSubscriberInputInfo {
    private Object changeSubscriberNameAddressInputInfo;
    public ChangeSubscriberNameAddressInputInfo getChangeSubscriberNameAddressInputInfo() {
        return (ChangeSubscriberNameAddressInputInfo) changeSubscriberNameAddressInputInfo;
    }

    private SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo subscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo;

    public SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo() {
        return subscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo;
    }

    public void setChangeSubscriberNameAddressInputInfo(Object arg0) {
        changeSubscriberNameAddressInputInfo = arg0;
    }

    private Object actDateInfo;

    public Object getActDateInfo() {
        return actDateInfo;
    }

    private Object activityInfo;

    public Object getActivityInfo() {
        return activityInfo;
    }

    private Object migrateSubscriberInputInfo;

    public Object getMigrateSubscriberInputInfo() {
        return migrateSubscriberInputInfo;
    }

    private ResourceRangesServicesAddResourceRangesInputInfo resourceRangesServicesAddResourceRangesInputInfo;

    public ResourceRangesServicesAddResourceRangesInputInfo getResourceRangesServicesAddResourceRangesInputInfo() {
        return resourceRangesServicesAddResourceRangesInputInfo;
    }

    private ResourceRangesServicesRemoveResourceRangesInputInfo resourceRangesServicesRemoveResourceRangesInputInfo;

    public ResourceRangesServicesRemoveResourceRangesInputInfo getResourceRangesServicesRemoveResourceRangesInputInfo() {
        return resourceRangesServicesRemoveResourceRangesInputInfo;
    }

    private Object subscriberIdInfo;

    public Object getSubscriberIdInfo() {
        return subscriberIdInfo;
    }

    private SubscriberServicesChangeLogicalResourceInputInfo[] subscriberServicesChangeLogicalResourceInputInfo;

    public SubscriberServicesChangeLogicalResourceInputInfo[] getSubscriberServicesChangeLogicalResourceInputInfo() {
        return subscriberServicesChangeLogicalResourceInputInfo;
    }

    private SubscriberServicesChangeSubscriberDistributionInputInfo subscriberServicesChangeSubscriberDistributionInputInfo;

    public SubscriberServicesChangeSubscriberDistributionInputInfo getSubscriberServicesChangeSubscriberDistributionInputInfo() {
        return subscriberServicesChangeSubscriberDistributionInputInfo;
    }

    private SubscriberServicesReplacePhysicalResourceInputInfo[] subscriberServicesReplacePhysicalResourceInputInfo;

    public SubscriberServicesReplacePhysicalResourceInputInfo[] getSubscriberServicesReplacePhysicalResourceInputInfo() {
        return subscriberServicesReplacePhysicalResourceInputInfo;
    }

    private SubscriberServicesUpdateParameterInSubscriberServicesInputInfo[] subscriberServicesUpdateParameterInSubscriberServicesInputInfo;

    public SubscriberServicesUpdateParameterInSubscriberServicesInputInfo[] getSubscriberServicesUpdateParameterInSubscriberServicesInputInfo() {
        return subscriberServicesUpdateParameterInSubscriberServicesInputInfo;
    }
}
