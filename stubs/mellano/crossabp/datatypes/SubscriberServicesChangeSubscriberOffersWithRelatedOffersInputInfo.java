// Stand-in for the host platform's SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;

public class SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo {
    public Object getActivityInfo() {
        return null;
    }

    public Object getChargeDistributionDetailsInfo() {
        return null;
    }

    public Object getEventDistributionDetailsInfo() {
        return null;
    }

    public Object getGuidingResourceInfo() {
        return null;
    }

    public SrvAgrInfo[] getOffersToAdd() {
        return null;
    }

    public Object getOffersToRemove() {
        return null;
    }

    public Object getOffersToUpdateEffDate() {
        return null;
    }

    public Object getOffersToUpdateExpDate() {
        return null;
    }

    public Object getOfferslogicalResourceInfo() {
        return null;
    }

    public Object getOffersparameterInfo() {
        return null;
    }

    public Object getOffersphysicalResourceInfo() {
        return null;
    }

    public Object getResourceRangeList() {
        return null;
    }

    public SubscriberIdInfo getSubscriberIdInfo() {
        return null;
    }

    public Object getUserGroupResourceInfo() {
        return null;
    }
}
