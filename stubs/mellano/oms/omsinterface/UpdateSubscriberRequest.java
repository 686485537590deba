// Stand-in for the host platform's UpdateSubscriberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class UpdateSubscriberRequest {
    private Object hostCustomer;
    private Object hostBillingInfo;
    private OrderAction orderAction;
    private TypedCollection pricePlan;
    private Subscriber subscriber;

    public UpdateSubscriberRequest() {
    }

    public BillingInfo getBillingInfo() {
        return (BillingInfo) (Object) hostBillingInfo;
    }

    private TypedCollection chargeInfo;

    public TypedCollection getChargeInfo() {
        return chargeInfo;
    }

    public Customer getCustomer() {
        return (Customer) (Object) hostCustomer;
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
        hostBillingInfo = arg0;
    }

    public void setCustomer(Object arg0) {
        hostCustomer = arg0;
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
