// Stand-in for the host platform's OAList; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;

public class OAList {
    private TypedCollection pricePlan;
    private Subscriber subscriber;

    private GeneralActivityInfo generalActivityInfo;
    private OrderAction orderAction;

    public OAList() {
    }

    public TypedCollection getPricePlan() {
        return pricePlan;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    public void setGeneralActivityInfo(GeneralActivityInfo arg0) {
        this.generalActivityInfo = arg0;
    }

    public void setOrderAction(OrderAction arg0) {
        this.orderAction = arg0;
    }

    public void setPricePlan(TypedCollection arg0) {
        pricePlan = arg0;
    }

    public void setSubscriber(Subscriber arg0) {
        subscriber = arg0;
    }

    public GeneralActivityInfo getGeneralActivityInfo() {
        return generalActivityInfo;
    }

    public OrderAction getOrderAction() {
        return orderAction;
    }
}
