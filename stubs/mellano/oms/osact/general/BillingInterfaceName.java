// Stand-in for the host platform's BillingInterfaceName; derived from this project's calls.
package mellano.oms.osact.general;

public class BillingInterfaceName {
    public static BillingInterfaceName cancelOrderActionCN;
    public static BillingInterfaceName ceaseSubscriberCN;
    public static BillingInterfaceName createSubscriberCN;
    public static BillingInterfaceName receiveSubscriberOwnershipCN;
    public static BillingInterfaceName reestablishSubscriberCN;
    public static BillingInterfaceName updateSubscriberCN;
    public int value;
}
