// Stand-in for the host platform's SalesChannelBehaviorRef; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.infra.domains.SalesChannelBehaviorTP;

public class SalesChannelBehaviorRef {
    public static boolean doReturnPricingInfo(String arg0) {
        return false;
    }

    public static SalesChannelBehaviorTP.SalesChannelBehavior getGeneralBehavior(String arg0) {
        return null;
    }

    public static boolean isRetrieveInvisibleConfiguration(String arg0) {
        return false;
    }
}
