// Stand-in for the host platform's BillingMapping; derived from this project's calls.
package mellano.oms.billingconnector;

public class BillingMapping {
    public static Object CO_LEVEL = new mellano.epi.host.Constant("BillingMapping.CO_LEVEL");
    public static Object SH_LEVEL = new mellano.epi.host.Constant("BillingMapping.SH_LEVEL");
}
