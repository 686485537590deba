// Stand-in for the host platform's CM7SubscriberDetails; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7SubscriberDetails {
    public CM7OfferParamDistInfo getSubWhoseParamImpactedDetails() {
        return null;
    }

    public int getSubscrNumber() {
        return 0;
    }
}
