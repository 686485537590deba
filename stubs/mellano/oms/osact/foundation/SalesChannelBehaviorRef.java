// Stand-in for the host platform's SalesChannelBehaviorRef; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.infra.domains.SalesChannelBehaviorTP;

public class SalesChannelBehaviorRef {
    /** Whether the sales channel's negotiations return pricing information, as the host's settings say (channel.returnPricingInfo = true). */
    public static boolean doReturnPricingInfo(String arg0) {
        return arg0 != null && "true".equals(BEHAVIORS.getProperty(arg0 + ".returnPricingInfo", "").trim());
    }

    private static final java.util.Properties BEHAVIORS = mellano.epi.host.Instances.load("/sales-channel-behaviors.properties");

    /** The sales channel's general behavior, as the host's settings (/sales-channel-behaviors.properties) give it, or null. */
    public static SalesChannelBehaviorTP.SalesChannelBehavior getGeneralBehavior(String arg0) {
        String code = arg0 == null ? null : BEHAVIORS.getProperty(arg0);
        return code == null ? null : mellano.epi.host.DomainValues.byCode(SalesChannelBehaviorTP.SalesChannelBehavior.class, code.trim());
    }

    public static boolean isRetrieveInvisibleConfiguration(String arg0) {
        return false;
    }
}
