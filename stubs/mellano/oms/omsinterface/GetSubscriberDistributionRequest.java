// Stand-in for the host platform's GetSubscriberDistributionRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetSubscriberDistributionRequest {
    private TypedCollection subscriber;

    public GetSubscriberDistributionRequest() {
    }

    public TypedCollection getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(TypedCollection arg0) {
        subscriber = arg0;
    }
}
