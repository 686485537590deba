// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.SuspendSubProductService.getNegProd(...); derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

public class NegProd {
    private TargetOrderAction targetOrderAction;

    public TargetOrderAction getTargetOrderAction() {
        return targetOrderAction;
    }
}
