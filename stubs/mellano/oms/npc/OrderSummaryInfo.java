// Stand-in for the host platform's OrderSummaryInfo; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import java.util.Map;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrder;
import mellano.oms.osact.foundation.OrderSummaryActivity;

public class OrderSummaryInfo {
    public List nonProvideOAs;
    public OmOrder order;
    public List orderActions;
    public Map replacedOfferOAsByOAGroupID;

    public OrderSummaryInfo() {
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
