// Stand-in for the host platform's BillingInterface; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.AbstractActivity;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.LogicalDateInfo;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.osact.general.NotifyBilling;
import mellano.oms.osproduct.ApTech;

public class BillingInterface {
    public BillingInterface() {
    }

    public void addAcknowledgment(String arg0, String arg1, String arg2, Object arg3) {
    }

    private static final List<Object[]> NOTIFIED = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** The billing notifications of the run: each its operation, order action, product, customer, charges and price plans. */
    public static List<Object[]> notified() {
        return NOTIFIED;
    }

    /**
     * A billing notification: the operation with the order action, the product, its customer, the charges and the price
     * plans is sent to the billing system (callInterface, answered by the run).
     */
    private ErrorCode notify(String operation, OmOrderAction oa, ApTech product, MlCustomer customer, List charges, List pricePlans) {
        NOTIFIED.add(new Object[] {operation, oa, product, customer, charges, pricePlans});
        ListSet inputs = new ListSet();
        inputs.add(oa);
        inputs.add(product);
        inputs.add(customer);
        if (charges != null) inputs.add(charges);
        if (pricePlans != null) inputs.add(pricePlans);
        return callInterface(operation, inputs, new ListSetHolder(new ListSet()));
    }

    /** The outside system is not part of this host: the call is logged, and what the run says it answers fills the holder. */
    public ErrorCode callInterface(String arg0, ListSet arg1, ListSetHolder arg2) {
        new mellano.epi.log.Log("BillingInterface").info(arg0 + " sent " + mellano.core.util.VoUtil.object2String(arg1 == null ? null : arg1.toArray(), 2));
        mellano.epi.host.Answers.into(arg2, arg0);
        return ErrorCode.successCN;
    }

    /**
     * The outside system is not part of this host: the call is logged, and what the run says it answers fills the holder;
     * an answered price plan without its billing id prices the price plan sent of its catalog id (a new one's billing id
     * is made in the run).
     */
    public ErrorCode callInterface(String arg0, ListSet arg1, ListSetHolder arg2, Object arg3, Object arg4) {
        new mellano.epi.log.Log("BillingInterface").info(arg0 + " sent " + mellano.core.util.VoUtil.object2String(arg1 == null ? null : arg1.toArray(), 2));
        mellano.epi.host.Answers.into(arg2, arg0);
        if (arg1 != null && arg2 != null && arg2.value != null)
            for (Object answered : arg2.value)
                if (answered instanceof mellano.oms.omsinterface.PricePlan && ((mellano.oms.omsinterface.PricePlan) answered).getbillingID() == null)
                    for (Object sent : arg1)
                        if (sent instanceof mellano.oms.omsinterface.PricePlan && ((mellano.oms.omsinterface.PricePlan) sent).getcatalogID() != null
                                && ((mellano.oms.omsinterface.PricePlan) sent).getcatalogID().equals(((mellano.oms.omsinterface.PricePlan) answered).getcatalogID()))
                            ((mellano.oms.omsinterface.PricePlan) answered).setbillingID(((mellano.oms.omsinterface.PricePlan) sent).getbillingID());
        return ErrorCode.successCN;
    }

    /** The outside system is not part of this host: the cease sent is logged, and billing answers the status the run gives (none: null). */
    public ErrorCode ceaseSubscriber(AbstractActivity arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, AbstractActivity arg6, Object arg7) {
        new mellano.epi.log.Log("BillingInterface").info("ceaseSubscriber sent " + (arg1 == null ? null : arg1.getOrderUnitIdVal()) + " " + (arg2 == null ? null : arg2.getAPIdVal())
                + " " + (arg3 == null ? null : arg3.getCustomerIdVal()) + " charges " + mellano.core.util.VoUtil.object2String(arg4 == null ? null : arg4.toArray(), 2)
                + " price plans " + (arg5 == null ? null : arg5.stream().map(each -> ((mellano.oms.apcore.ApItem) each).getAPIdVal()).collect(java.util.stream.Collectors.toList())));
        ErrorCode answer = mellano.epi.host.Answers.of("ceaseSubscriber");
        return answer == null ? null : ErrorCode.valueOf(answer.getValue());
    }

    /** Sends the changeSubscriptionGroup notification to the billing system. */
    public ErrorCode changeSubscriptionGroup(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, NotifyBilling arg6) {
        return notify("changeSubscriptionGroup", arg1, arg2, arg3, arg4, arg5);
    }

    public void clearTaxesAndDiscountsUnderCharge(Collection arg0) {
    }

    public void clearTaxesAndDiscountsUnderPP(TypedCollection arg0) {
    }

    /** Sends the createSubscriber notification to the billing system. */
    public ErrorCode createSubscriber(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, NotifyBilling arg6) {
        return notify("createSubscriber", arg1, arg2, arg3, arg4, arg5);
    }

    public static <T extends BillingInterface> T getBillingInstance() {
        return mellano.epi.host.Instances.single(BillingInterface.class);
    }

    public ErrorCode getLogicalDate(LogicalDateInfo arg0) {
        return null;
    }

    public ErrorCode getSubscriberDistribution(List arg0, HashMap arg1) {
        return null;
    }

    private AbnormalFlowException theCopyOfAbnormalFlowException;

    public AbnormalFlowException getTheCopyOfAbnormalFlowException() {
        return theCopyOfAbnormalFlowException;
    }

    /** Sends the notifyOrderActionCancellation notification to the billing system. */
    public ErrorCode notifyOrderActionCancellation(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, NotifyBilling arg6) {
        return notify("notifyOrderActionCancellation", arg1, arg2, arg3, arg4, arg5);
    }

    /** Sends the notifySubscriberGroup notification to the billing system. */
    public ErrorCode notifySubscriberGroup(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, NotifyBilling arg6) {
        return notify("notifySubscriberGroup", arg1, arg2, arg3, arg4, arg5);
    }

    /** Sends the receiveSubscriberOwnership notification to the billing system. */
    public ErrorCode receiveSubscriberOwnership(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, BillingSnapshot arg6, List arg7, NotifyBilling arg8) {
        return notify("receiveSubscriberOwnership", arg1, arg2, arg3, arg4, arg5);
    }

    /** Sends the reestablishSubscriber notification to the billing system. */
    public ErrorCode reestablishSubscriber(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, List arg6, NotifyBilling arg7) {
        return notify("reestablishSubscriber", arg1, arg2, arg3, arg4, arg5);
    }

    /** Sends the resumeSubscriber notification to the billing system. */
    public ErrorCode resumeSubscriber(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, List arg6, NotifyBilling arg7) {
        return notify("resumeSubscriber", arg1, arg2, arg3, arg4, arg5);
    }

    /** Sends the suspendSubscriber notification to the billing system. */
    public ErrorCode suspendSubscriber(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, NotifyBilling arg6) {
        return notify("suspendSubscriber", arg1, arg2, arg3, arg4, arg5);
    }

    /** Sends the updateSubscriber notification to the billing system. */
    public ErrorCode updateSubscriber(NotifyBilling arg0, OmOrderAction arg1, ApTech arg2, MlCustomer arg3, List arg4, List arg5, List arg6, NotifyBilling arg7) {
        return notify("updateSubscriber", arg1, arg2, arg3, arg4, arg5);
    }

    /** The quotation request: what it was made with and given, and the lists the billing system's answer fills. */
    public static class ReadQuotationInfoInput {
        private OrderAction orderAction;
        private BillingInfo billingInfo;
        private Customer customer;
        private boolean groupLevel;
        private ObjectHolder billingExceptionHolder;

        public ReadQuotationInfoInput(BillingInfo arg0, OrderAction arg1, Customer arg2, boolean arg3, ObjectHolder arg4) {
            billingInfo = arg0;
            orderAction = arg1;
            customer = arg2;
            groupLevel = arg3;
            billingExceptionHolder = arg4;
        }

        private mellano.oms.omsinterface.Address address;

        public mellano.oms.omsinterface.Address getAddress() {
            return address;
        }

        public ObjectHolder getBillingExceptionHolder() {
            return billingExceptionHolder;
        }

        public BillingInfo getBillingInfo() {
            return billingInfo;
        }

        private List chargeInfos = new java.util.ArrayList();

        public Collection getChargeInfos() {
            return chargeInfos;
        }

        private List chargeInfosOut = new java.util.ArrayList();

        public List getChargeInfosOut() {
            return chargeInfosOut;
        }

        public Customer getCustomer() {
            return customer;
        }

        private List deposits = new java.util.ArrayList();

        public Collection getDeposits() {
            return deposits;
        }

        private List depositsOut = new java.util.ArrayList();

        public List getDepositsOut() {
            return depositsOut;
        }

        private List descriptiveDiscountsOut = new java.util.ArrayList();

        public List getDescriptiveDiscountsOut() {
            return descriptiveDiscountsOut;
        }

        public OrderAction getOrderAction() {
            return orderAction;
        }

        private List pricePlans = new java.util.ArrayList();

        public Collection getPricePlans() {
            return pricePlans;
        }

        private List pricePlansOut = new java.util.ArrayList();

        public List getPricePlansOut() {
            return pricePlansOut;
        }

        public boolean isGroupLevel() {
            return groupLevel;
        }

        public ReadQuotationInfoInput setAddress(mellano.oms.omsinterface.Address arg0) {
            address = arg0;
            return this;
        }

        public ReadQuotationInfoInput setChargeInfos(List arg0) {
            chargeInfos = arg0;
            return this;
        }

        public ReadQuotationInfoInput setChargeInfosOut(List arg0) {
            chargeInfosOut = arg0;
            return this;
        }

        public ReadQuotationInfoInput setDeposits(List arg0) {
            deposits = arg0;
            return this;
        }

        public ReadQuotationInfoInput setDepositsOut(List arg0) {
            depositsOut = arg0;
            return this;
        }

        public ReadQuotationInfoInput setDescriptiveDiscountsOut(List arg0) {
            descriptiveDiscountsOut = arg0;
            return this;
        }

        public void setOrderAction(OrderAction arg0) {
            orderAction = arg0;
        }

        public ReadQuotationInfoInput setPricePlans(List arg0) {
            pricePlans = arg0;
            return this;
        }

        public ReadQuotationInfoInput setPricePlansOut(List arg0) {
            pricePlansOut = arg0;
            return this;
        }

        private String subscriberID;

        public void setSubscriberID(String arg0) {
            subscriberID = arg0;
        }
    }
}
