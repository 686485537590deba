// Stand-in for the host platform's DistributionMapping; derived from this project's calls.
package mellano.oms.billingconnector;

import mellano.crossabp.datatypes.HLFServicesGetSubscriberDistributionInputInfo;
import mellano.epi.util.TypedCollection;

public class DistributionMapping {
    public DistributionMapping() {
    }

    public HLFServicesGetSubscriberDistributionInputInfo getSubscriberDistributionRequest(TypedCollection arg0) {
        return null;
    }
}
