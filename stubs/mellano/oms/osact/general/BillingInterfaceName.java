// Stand-in for the host platform's BillingInterfaceName; derived from this project's calls.
package mellano.oms.osact.general;

/** The billing operations, each with its value (the project's notification switches on them). */
public class BillingInterfaceName {
    public static BillingInterfaceName cancelOrderActionCN = new BillingInterfaceName(0);
    public static BillingInterfaceName updateSubscriberCN = new BillingInterfaceName(1);
    public static BillingInterfaceName createSubscriberCN = new BillingInterfaceName(2);
    public static BillingInterfaceName ceaseSubscriberCN = new BillingInterfaceName(3);
    public static BillingInterfaceName reestablishSubscriberCN = new BillingInterfaceName(4);
    public static BillingInterfaceName suspendSubscriberCN = new BillingInterfaceName(5);
    public static BillingInterfaceName resumeSubscriberCN = new BillingInterfaceName(6);
    public static BillingInterfaceName receiveSubscriberOwnershipCN = new BillingInterfaceName(7);
    public int value;

    public BillingInterfaceName() {
    }

    private BillingInterfaceName(int arg0) {
        value = arg0;
    }
}
