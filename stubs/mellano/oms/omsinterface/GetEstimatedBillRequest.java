// Stand-in for the host platform's GetEstimatedBillRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetEstimatedBillRequest {
    public EBBaInfo getEBBaInfo() {
        return null;
    }

    public TypedCollection getEBSubscriberInfo() {
        return null;
    }
}
