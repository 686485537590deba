// Stand-in for the host platform's GetSubscriberDistribution; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetSubscriberDistribution {
    private GetSubscriberDistributionRequest getSubscriberDistributionRequest;
    private GetSubscriberDistributionResponse getSubscriberDistributionResponse;

    public GetSubscriberDistribution() {
    }

    public GetSubscriberDistributionRequest getGetSubscriberDistributionRequest() {
        return getSubscriberDistributionRequest;
    }

    public GetSubscriberDistributionResponse getGetSubscriberDistributionResponse() {
        return getSubscriberDistributionResponse;
    }

    public void setGetSubscriberDistributionRequest(GetSubscriberDistributionRequest arg0) {
        getSubscriberDistributionRequest = arg0;
    }

    public void setGetSubscriberDistributionResponse(GetSubscriberDistributionResponse arg0) {
        getSubscriberDistributionResponse = arg0;
    }
}
