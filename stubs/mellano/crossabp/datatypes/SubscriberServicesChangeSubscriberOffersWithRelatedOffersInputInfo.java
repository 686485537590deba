// Stand-in for the host platform's SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;

public class SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo {
    private Object activityInfo;

    public Object getActivityInfo() {
        return activityInfo;
    }

    private Object chargeDistributionDetailsInfo;

    public Object getChargeDistributionDetailsInfo() {
        return chargeDistributionDetailsInfo;
    }

    private Object eventDistributionDetailsInfo;

    public Object getEventDistributionDetailsInfo() {
        return eventDistributionDetailsInfo;
    }

    private Object guidingResourceInfo;

    public Object getGuidingResourceInfo() {
        return guidingResourceInfo;
    }

    private SrvAgrInfo[] offersToAdd;

    public SrvAgrInfo[] getOffersToAdd() {
        return offersToAdd;
    }

    private Object offersToRemove;

    public Object getOffersToRemove() {
        return offersToRemove;
    }

    private Object offersToUpdateEffDate;

    public Object getOffersToUpdateEffDate() {
        return offersToUpdateEffDate;
    }

    private Object offersToUpdateExpDate;

    public Object getOffersToUpdateExpDate() {
        return offersToUpdateExpDate;
    }

    private Object offerslogicalResourceInfo;

    public Object getOfferslogicalResourceInfo() {
        return offerslogicalResourceInfo;
    }

    private Object offersparameterInfo;

    public Object getOffersparameterInfo() {
        return offersparameterInfo;
    }

    private Object offersphysicalResourceInfo;

    public Object getOffersphysicalResourceInfo() {
        return offersphysicalResourceInfo;
    }

    private Object resourceRangeList;

    public Object getResourceRangeList() {
        return resourceRangeList;
    }

    private SubscriberIdInfo subscriberIdInfo;

    public SubscriberIdInfo getSubscriberIdInfo() {
        return subscriberIdInfo;
    }

    private Object userGroupResourceInfo;

    public Object getUserGroupResourceInfo() {
        return userGroupResourceInfo;
    }
}
