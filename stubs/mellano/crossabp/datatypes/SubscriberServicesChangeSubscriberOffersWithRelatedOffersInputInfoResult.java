// Synthetic stand-in (no named type could be inferred) for results of mellano.crossabp.datatypes.HLFServicesUpdateSubscriberInputInfo.getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo(...); derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.SrvAgrInfo;

public class SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfoResult {
    public SrvAgrInfo[] getOffersToAdd() {
        return null;
    }
}
