// Stand-in for the host platform's CM7SubscriberDetails; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7SubscriberDetails {
    private CM7OfferParamDistInfo subWhoseParamImpactedDetails;

    public CM7OfferParamDistInfo getSubWhoseParamImpactedDetails() {
        return subWhoseParamImpactedDetails;
    }

    private int subscrNumber;

    public int getSubscrNumber() {
        return subscrNumber;
    }
}
