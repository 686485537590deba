// Stand-in for the host platform's ABPHooks; derived from this project's calls.
package mellano.oms.billingconnector;

import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.epi.util.TypedCollection;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;

public class ABPHooks {
    public ABPHooks() {
    }

    public void _addDynamicAttributesToChargeInfoFromQCETInfo(ComplexAttributeInfo[] arg0, ChargeInfo arg1) {
    }

    public static String getDefaultActivityReasonCode(OrderAction arg0) {
        return null;
    }

    public static boolean shouldInvokeDistributionAPI() {
        return false;
    }

    public static void updateActionAndChangeTypeOnPricePlansInReestablishSubscriber(TypedCollection arg0) {
    }

    public static void updateActionAndChangeTypeOnPricePlansInReceiveSubscriberOwnership(TypedCollection arg0, TypedCollection arg1) {
    }
}
