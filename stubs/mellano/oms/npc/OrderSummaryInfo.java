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
    public ReplacedOfferOAsByOAGroupID replacedOfferOAsByOAGroupID;

    public OrderSummaryInfo() {
    }

    public <T extends OrderSummaryActivity> T getActivity() {
        return null;
    }

    public List getNonProvideOAs() {
        return null;
    }

    public OmOrder getOrder() {
        return null;
    }

    public List getProvideOAs() {
        return null;
    }

    public Map getReplacedOfferOAsByOAGroupID() {
        return null;
    }

    public ErrorCode init() {
        return null;
    }
}
