// Stand-in for the host platform's CMfilters; derived from this project's calls.
package mellano.oms.billingconnector;

import mellano.crossabp.datatypes.SubscriberServicesCreateNewActivateSubscriberInputInfo;
import mellano.csm3g.datatypes.AddressInfo;
import mellano.epi.util.TypedCollection;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;

public class CMfilters {
    public CMfilters() {
    }

    public static AddressInfo[] Address_AddressInfo(Object arg0) {
        return null;
    }

    public static void SubscriberToSubscriberServicesCreateNewActivateSubscriberInputInfo_PayChanelIdInfo(Subscriber arg0, SubscriberServicesCreateNewActivateSubscriberInputInfo arg1) {
    }

    public static void createInfoFromPricePlan(TypedCollection arg0, BillingInfo arg1, OrderAction arg2, SubscriberServicesCreateNewActivateSubscriberInputInfo arg3) {
    }
}
