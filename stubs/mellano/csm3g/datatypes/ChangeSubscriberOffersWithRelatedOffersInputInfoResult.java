// Synthetic stand-in (no named type could be inferred) for results of mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberInputInfo.getChangeSubscriberOffersWithRelatedOffersInputInfo(...); derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeSubscriberOffersWithRelatedOffersInputInfoResult {
    public SrvAgrInfo[] getOffersToAdd() {
        return null;
    }
}
