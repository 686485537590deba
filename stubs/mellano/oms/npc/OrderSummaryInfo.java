// Stand-in for the host platform's OrderSummaryInfo; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import java.util.Map;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrder;
import mellano.oms.osact.foundation.OrderSummaryActivity;

/**
 * Holds an order's summary: in this stub the static of copies the order actions and splits them by
 * whether their order type name is a provide type, never fills replacedOfferOAsByOAGroupID, and
 * init returns null.
 */
public class OrderSummaryInfo {
    public List nonProvideOAs;
    public OmOrder order;
    public List orderActions;
    public Map replacedOfferOAsByOAGroupID;

    public OrderSummaryInfo() {
    }

    /** The summary (of the class that replaces OrderSummaryInfo) of the order and its order actions, provide ones apart. */
    public static OrderSummaryInfo of(OmOrder order, List<? extends mellano.oms.oem.OmOrderAction> orderActions) {
        OrderSummaryInfo summary = mellano.epi.host.Instances.create(OrderSummaryInfo.class);
        summary.order = order;
        summary.orderActions = new java.util.ArrayList<>(orderActions);
        List<OrderActionSummaryInfo> provide = new java.util.ArrayList<>(), nonProvide = new java.util.ArrayList<>();
        for (mellano.oms.oem.OmOrderAction oa : orderActions) {
            OrderActionSummaryInfo info = mellano.epi.host.Instances.create(OrderActionSummaryInfo.class);
            info.orderAction = oa;
            (mellano.oms.apcore.OaNameGroup.getInstance().isProvideOA(oa.getOrderTypeNameVal()) ? provide : nonProvide).add(info);
        }
        summary.setProvideOAs(provide);
        summary.nonProvideOAs = nonProvide;
        return summary;
    }

    private OrderSummaryActivity activity;

    public <T extends OrderSummaryActivity> T getActivity() {
        return (T) activity;
    }

    public List getNonProvideOAs() {
        return nonProvideOAs;
    }

    public OmOrder getOrder() {
        return order;
    }

    private List provideOAs;

    public List getProvideOAs() {
        return provideOAs;
    }

    public void setProvideOAs(List arg0) {
        provideOAs = arg0;
    }

    public Map getReplacedOfferOAsByOAGroupID() {
        return replacedOfferOAsByOAGroupID;
    }

    public ErrorCode init() {
        return null;
    }
}
