// Stand-in for the host platform's GetOccurrenceNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetOccurrenceNumberResponse {
    public GetOccurrenceNumberResponse() {
    }

    private TypedCollection calculatedSubscriberInfo;

    public void setCalculatedSubscriberInfo(TypedCollection arg0) {
        calculatedSubscriberInfo = arg0;
    }

    private TypedCollection subscriberDetails;

    public void setSubscriberDetails(TypedCollection arg0) {
        subscriberDetails = arg0;
    }
}
