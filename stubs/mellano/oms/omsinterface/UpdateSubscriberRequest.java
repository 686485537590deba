// Stand-in for the host platform's UpdateSubscriberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class UpdateSubscriberRequest {
    private Object customer;
    private Object billingInfo;
    private OrderAction orderAction;
    private TypedCollection pricePlan;
    private Subscriber subscriber;

    public UpdateSubscriberRequest() {
    }

    public BillingInfo getBillingInfo() {
        return (BillingInfo) billingInfo;
    }

    private TypedCollection chargeInfo;

    public TypedCollection getChargeInfo() {
        return chargeInfo;
    }

    public Customer getCustomer() {
        return (Customer) customer;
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

    public void setBillingInfo(Object arg0) {
        billingInfo = arg0;
    }

    public void setCustomer(Object arg0) {
        customer = arg0;
    }

    public void setOrderAction(OrderAction arg0) {
        orderAction = arg0;
    }

    public void setPricePlan(TypedCollection arg0) {
        pricePlan = arg0;
    }

    public void setSubscriber(Subscriber arg0) {
        subscriber = arg0;
    }
}
