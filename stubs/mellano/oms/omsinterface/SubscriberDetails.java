// Stand-in for the host platform's SubscriberDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class SubscriberDetails {
    public PricePlan getPricePlan() {
        return null;
    }
}
