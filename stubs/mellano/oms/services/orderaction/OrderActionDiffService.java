// Stand-in for the host platform's OrderActionDiffService; derived from this project's calls.
package mellano.oms.services.orderaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.OrderActionDiffImpactTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OrderActionDiffImpactBuilder;
import mellano.oms.oem.OrderActionDiffImpactIfc;
import mellano.oms.oem.OrderActionDiffImpactResultIfc;

/** Compares two order actions: each registered impact checks how the target differs from the source. */
public class OrderActionDiffService {
    private static final Map<OrderActionDiffImpactTP.OrderActionDiffImpact, Class> IMPACTS =
            new LinkedHashMap<OrderActionDiffImpactTP.OrderActionDiffImpact, Class>();

    public OrderActionDiffService() {
    }

    public static void addImpactType2ImpactClass(OrderActionDiffImpactTP.OrderActionDiffImpact arg0, Class arg1) {
        IMPACTS.put(arg0, arg1);
    }

    private OmOrderAction sourceOrderAction;
    private OmOrderAction targetOrderAction;
    private final List<OrderActionDiffImpactResultIfc> impacts = new ArrayList<OrderActionDiffImpactResultIfc>();

    public void setSourceOrderAction(OmOrderAction arg0) {
        sourceOrderAction = arg0;
    }

    public void setTargetOrderAction(OmOrderAction arg0) {
        targetOrderAction = arg0;
    }

    /** The results of the registered impacts' checks. */
    public List<OrderActionDiffImpactResultIfc> getImpacts() {
        return impacts;
    }

    public ErrorCode execute() {
        OrderActionDiffImpactBuilder builder = new OrderActionDiffImpactBuilder();
        builder.setSourceOrderAction(sourceOrderAction);
        builder.setTargetOrderAction(targetOrderAction);
        for (Class impact : IMPACTS.values())
            impacts.add(((OrderActionDiffImpactIfc) Factory.CreateAnon(impact)).checkImpact(builder));
        return ErrorCode.successCN;
    }
}
