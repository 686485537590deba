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
import java.util.List;
import mellano.csm3g.datatypes.ClosedAndReopenedOfferInfo;
import mellano.epi.util.TypedList;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.BillingSnapshot;
import mellano.crossabp.datatypes.HLFServicesCancelSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesSuspendSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitInputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateSubscriberInputInfo;
import mellano.bl3g.datatypes.QCustomerActivitiesInfo;
import mellano.bl3g.datatypes.QCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.QOfferInfo;
import mellano.bl3g.datatypes.QPHeaderInfo;

public class ABPServices {
    public java.util.Map<String, mellano.epi.datamanager.DataMap> abpDataMapsMap;

    public ABPServices() {
    }

    public Object[] analyzeInputForBilling(BillingInfo arg0, OrderAction arg1, Subscriber arg2, Customer arg3, TypedCollection arg4, TypedCollection arg5) {
        return null;
    }

    public Object[] analyzeInputForBilling(BillingInfo arg0, OrderAction arg1, SubscriptionGroup arg2, Object arg3, Customer arg4, TypedCollection arg5, TypedCollection arg6, int arg7) {
        return null;
    }

    public static Attribute createAttribute(String arg0, String arg1, Object arg2) {
        Attribute attribute = new Attribute();
        attribute.setname(arg0);
        attribute.setvalue(arg1);
        attribute.setlevel(arg2);
        return attribute;
    }

    protected void fillabpDataMapsMap() {
    }

    public DataMap getABPDataMap(String arg0) {
        return null;
    }

    public static <T extends ABPServices> T getInstance() {
        return mellano.epi.host.Instances.single(ABPServices.class);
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

    private int orderChargeRequest;

    public int getorderChargeRequest() {
        return orderChargeRequest;
    }

    public Object invokeWithCustomerLock(int arg0, Object[] arg1, String arg2, ConnectorSession arg3) throws ConnectorSessionException {
        return null;
    }

    public boolean isNeedToRetry(ConnectorSessionException arg0) {
        return false;
    }

    protected void populateNameInfoForAffiliateHook(Contact arg0, NameInfo arg1) {
    }

    /** One offer per price plan, each mapped from its price plan by the host's data map. */
    protected CROfferInfo[] prepareCROfferInfo(TypedCollection arg0, SubscriptionGroup arg1, Subscriber arg2, Customer arg3, BillingInfo arg4, OrderAction arg5) {
        if (arg0 == null) return null;
        CROfferInfo[] offers = new CROfferInfo[arg0.size()];
        for (int i = 0; i < offers.length; i++) {
            offers[i] = new CROfferInfo();
            mellano.epi.mapping.DataMapper.map(null, arg0.get(i), offers[i]);
        }
        return offers;
    }

    /** The billing system's renew request of the reestablished subscriber: its subscriber services part, for the project's additions. */
    protected HLFServicesRenewSubscriberInputInfo prepareHLFServicesReestablishSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        HLFServicesRenewSubscriberInputInfo info = new HLFServicesRenewSubscriberInputInfo();
        mellano.epi.host.Fields.set(info, "subscriberServicesRenewCancelledSubscriberInputInfo", new mellano.crossabp.datatypes.SubscriberServicesRenewCancelledSubscriberInputInfo());
        return info;
    }

    public HLFServicesRestoreSubscriberInputInfo prepareHLFServicesRestoreSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    /** The header of the charge request: issued on the billing info's billing date. */
    protected QHeaderInfo prepareQHeaderInfo(OrderAction arg0, BillingInfo arg1, SubscriptionGroup arg2) {
        QHeaderInfo header = new QHeaderInfo();
        header.setIssueDate((java.util.Date) mellano.epi.host.Fields.get(arg1, "billingDateAsDate"));
        return header;
    }

    private Object retryOnResponse;

    public void setRetryOnResponse(Object arg0) {
        retryOnResponse = arg0;
    }

    public static Object getassignedProductID() {
        return null;
    }

    public static Object getoverrideAmount() {
        return null;
    }

    public static Object getoverrideAmountType() {
        return null;
    }

    public static Object getoverrideReason() {
        return null;
    }

    public static Object getoverrideReasonFreeText() {
        return null;
    }

    public void clearParamsFromcROfferInfos(CROfferInfo[] arg0, List arg1, List arg2) {
    }

    public TypedList createPricePlansFromClosedAndReopenOffers(ClosedAndReopenedOfferInfo[] arg0, TypedCollection arg1) {
        return null;
    }

    public TypedCollection getContextchargeInfo(OrderAction arg0, TypedCollection arg1) {
        return null;
    }

    private Object customerSubType;

    public Object getCustomerSubType() {
        return customerSubType;
    }

    public mellano.oms.omsinterface._Interface getSubscriberDistribution(mellano.oms.omsinterface._Interface arg0, Context arg1) {
        return null;
    }

    private int cancelSubscriber;

    public int getcancelSubscriber() {
        return cancelSubscriber;
    }

    private Object readProratedQuotationInfo;

    public Object getreadProratedQuotationInfo() {
        return readProratedQuotationInfo;
    }

    private String removeOverlappingActivityCode;

    public String getremoveOverlappingActivityCode() {
        return removeOverlappingActivityCode;
    }

    private int suspendSubscriber;

    public int getsuspendSubscriber() {
        return suspendSubscriber;
    }

    private int updateSubscriber;

    public int getupdateSubscriber() {
        return updateSubscriber;
    }

    public boolean isUpdateSubscriberShouldBeInvoke(TypedCollection arg0, TypedCollection arg1, BillingInfo arg2) {
        return false;
    }

    public boolean isUpdateSubscriberShouldBeInvoke(BillingSnapshot arg0, OrderAction arg1) {
        return false;
    }

    public HLFServicesCancelSubscriberInputInfo prepareHLFServicesCeaseSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    public HLFServicesCreateSubscriberInputInfo prepareHLFServicesCreateSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    /** The billing system's move request of the subscriber received by its new owner: its subscriber services part, for the project's additions. */
    protected HLFServicesMoveSubscriberInputInfo prepareHLFServicesMoveSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        HLFServicesMoveSubscriberInputInfo info = new HLFServicesMoveSubscriberInputInfo();
        mellano.epi.host.Fields.set(info, "subscriberServicesMoveSubscriberInputInfo", new mellano.crossabp.datatypes.SubscriberServicesMoveSubscriberInputInfo());
        return info;
    }

    public HLFServicesSuspendSubscriberInputInfo prepareHLFServicesSuspendSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    public HLFServicesUpdateAgreementOnUnitInputInfo prepareHLFServicesUpdateAgreementInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    public HLFServicesUpdateSubscriberInputInfo prepareHLFServicesUpdatedSubscriberInputInfo(mellano.oms.omsinterface._Interface arg0) {
        return null;
    }

    public QCustomerActivitiesInfo prepareQCustomerActivitiesInfo(TypedCollection arg0, Subscriber arg1, SubscriptionGroup arg2, Customer arg3, BillingInfo arg4, OrderAction arg5) {
        return null;
    }

    protected QCustomerGlobalParamsInfo prepareQCustomerGlobalParamsInfo(TypedCollection arg0, Subscriber arg1, Customer arg2, BillingInfo arg3, OrderAction arg4) {
        return null;
    }

    protected QOfferInfo[] prepareQOfferInfo(TypedCollection arg0, Subscriber arg1, Customer arg2, BillingInfo arg3, OrderAction arg4) {
        return null;
    }

    protected QPHeaderInfo prepareQPHeaderInfo(OrderAction arg0, BillingInfo arg1, SubscriptionGroup arg2) {
        return null;
    }
}
