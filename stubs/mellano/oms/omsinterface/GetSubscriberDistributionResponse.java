// Stand-in for the host platform's GetSubscriberDistributionResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetSubscriberDistributionResponse {
    private TypedCollection subscriberDistributionInfo;

    public GetSubscriberDistributionResponse() {
    }

    public TypedCollection getSubscriberDistributionInfo() {
        return subscriberDistributionInfo;
    }

    public void setSubscriberDistributionInfo(TypedCollection arg0) {
        subscriberDistributionInfo = arg0;
    }
}
