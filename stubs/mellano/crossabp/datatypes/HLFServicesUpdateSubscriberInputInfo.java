// Stand-in for the host platform's HLFServicesUpdateSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.ChangeSubscriberNameAddressInputInfo;

public class HLFServicesUpdateSubscriberInputInfo {
    public ChangeSubscriberNameAddressInputInfo getChangeSubscriberNameAddressInputInfo() {
        return null;
    }

    public SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfoResult getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo() {
        return null;
    }

    public void setChangeSubscriberNameAddressInputInfo(Object arg0) {
    }
}
