// Stand-in for the host platform's ReadQuotationInfoRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ReadQuotationInfoRequest {
    private Customer customer;
    private Object billingInfo;

    private TypedCollection chargeInfo;
    private OrderAction orderAction;
    private TypedCollection pricePlan;
    private Subscriber subscriber;
    public ReadQuotationInfoRequest() {
    }

    public void setBillingInfo(Object arg0) {
        billingInfo = arg0;
    }

    public void setChargeInfo(TypedCollection arg0) {
        this.chargeInfo = arg0;
    }

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    public void setOrderAction(OrderAction arg0) {
        this.orderAction = arg0;
    }

    public void setPricePlan(TypedCollection arg0) {
        this.pricePlan = arg0;
    }

    public void setSubscriber(Subscriber arg0) {
        this.subscriber = arg0;
    }

    public BillingInfo getBillingInfo() {
        return (BillingInfo) billingInfo;
    }

    public TypedCollection getChargeInfo() {
        return chargeInfo;
    }

    public Customer getCustomer() {
        return customer;
    }

    public OrderAction getOrderAction() {
        return orderAction;
    }

    public TypedCollection getPricePlan() {
        return pricePlan;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    private SubscriptionGroup subscriptionGroup;

    public SubscriptionGroup getSubscriptionGroup() {
        return subscriptionGroup;
    }
}
