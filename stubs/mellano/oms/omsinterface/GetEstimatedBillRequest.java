// Stand-in for the host platform's GetEstimatedBillRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetEstimatedBillRequest {
    private EBBaInfo eBBaInfo;

    public EBBaInfo getEBBaInfo() {
        return eBBaInfo;
    }

    private TypedCollection eBSubscriberInfo;

    public TypedCollection getEBSubscriberInfo() {
        return eBSubscriberInfo;
    }
}
