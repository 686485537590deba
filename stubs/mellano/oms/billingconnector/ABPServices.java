// Stand-in for the host platform's ABPServices; derived from this project's calls.
package mellano.oms.billingconnector;

import mellano.bl3g.datatypes.CROfferInfo;
import mellano.bl3g.datatypes.QHeaderInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberInputInfo;
import mellano.csm3g.datatypes.NameInfo;
import mellano.epi.datamanager.DataMap;
import mellano.epi.lock.LockException;
import mellano.epi.util.TypedCollection;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.Contact;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriptionGroup;

public class ABPServices {
    public AbpDataMapsMap abpDataMapsMap;

    public ABPServices() {
    }

    public Object[] analyzeInputForBilling(BillingInfo arg0, OrderAction arg1, Subscriber arg2, Customer arg3, TypedCollection arg4, TypedCollection arg5) {
        return null;
    }

    public static Attribute createAttribute(String arg0, String arg1, Object arg2) {
        return null;
    }

    protected void fillabpDataMapsMap() {
    }

    public DataMap getABPDataMap(String arg0) {
        return null;
    }

    public static <T extends ABPServices> T getInstance() {
        return null;
    }

    public static Object getRCoverrideAmount() {
        return null;
    }

    public static Object getRCoverrideAmountType() {
        return null;
    }

    public static Object getRCoverrideReason() {
        return null;
    }

    public static Object getallowedOverrideType() {
        return null;
    }

    public Object getattributeCategory(Object arg0) {
        return null;
    }

    public static Object getcustomerLockTimeOutMilliSecs() throws LockException {
        return null;
    }

    public Object getorderChargeRequest() {
        return null;
    }

    public HLFServicesRenewSubscriberOutputInfo invokeWithCustomerLock(int arg0, Object[] arg1, String arg2, ConnectorSession arg3) throws ConnectorSessionException {
        return null;
    }

    public boolean isNeedToRetry(ConnectorSessionException arg0) {
        return false;
    }

    protected void populateNameInfoForAffiliateHook(Contact arg0, NameInfo arg1) {
    }

    protected CROfferInfo[] prepareCROfferInfo(TypedCollection arg0, SubscriptionGroup arg1, Subscriber arg2, Customer arg3, BillingInfo arg4, OrderAction arg5) {
        return null;
    }

    protected HLFServicesRenewSubscriberInputInfo prepareHLFServicesReestablishSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    public HLFServicesRestoreSubscriberInputInfo prepareHLFServicesRestoreSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    protected QHeaderInfo prepareQHeaderInfo(OrderAction arg0, BillingInfo arg1, SubscriptionGroup arg2) {
        return null;
    }

    public void setRetryOnResponse(Object arg0) {
    }
}
