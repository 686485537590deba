// Stand-in for the host platform's BillingInterfaceName; derived from this project's calls.
package mellano.oms.osact.general;

public class BillingInterfaceName {
    public static BillingInterfaceName cancelOrderActionCN = new BillingInterfaceName();
    public static BillingInterfaceName ceaseSubscriberCN = new BillingInterfaceName();
    public static BillingInterfaceName createSubscriberCN = new BillingInterfaceName();
    public static BillingInterfaceName receiveSubscriberOwnershipCN = new BillingInterfaceName();
    public static BillingInterfaceName reestablishSubscriberCN = new BillingInterfaceName();
    public static BillingInterfaceName updateSubscriberCN = new BillingInterfaceName();
    public int value;
}
