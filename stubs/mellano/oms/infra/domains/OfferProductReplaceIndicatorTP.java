// Stand-in for the host platform's OfferProductReplaceIndicatorTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OfferProductReplaceIndicatorTP {
    public static Object Mandatory = new mellano.epi.host.Constant("OfferProductReplaceIndicatorTP.Mandatory");
}
