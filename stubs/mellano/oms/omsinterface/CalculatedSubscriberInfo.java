// Stand-in for the host platform's CalculatedSubscriberInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class CalculatedSubscriberInfo {
    public PricePlan getPricePlan() {
        return null;
    }

    public Subscriber getSubscriber() {
        return null;
    }
}
