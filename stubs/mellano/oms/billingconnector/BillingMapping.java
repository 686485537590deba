// Stand-in for the host platform's BillingMapping; derived from this project's calls.
package mellano.oms.billingconnector;

public class BillingMapping {
    public static Object CO_LEVEL;
    public static Object SH_LEVEL;
}
