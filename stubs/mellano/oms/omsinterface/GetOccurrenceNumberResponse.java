// Stand-in for the host platform's GetOccurrenceNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetOccurrenceNumberResponse {
    public GetOccurrenceNumberResponse() {
    }

    public void setCalculatedSubscriberInfo(TypedCollection arg0) {
    }

    public void setSubscriberDetails(TypedCollection arg0) {
    }
}
