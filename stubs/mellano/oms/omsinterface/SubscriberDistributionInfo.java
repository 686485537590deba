// Stand-in for the host platform's SubscriberDistributionInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class SubscriberDistributionInfo {
    public SubscriberDistributionInfo() {
    }

    private TypedCollection pricePlan;

    public TypedCollection getPricePlan() {
        return pricePlan;
    }
}
