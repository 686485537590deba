// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getService_Pricing(...); derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

/** An item's pricing: its deposits. */
public class Service_Pricing {
    public void getAllChargeInfosAndPricePlansByOA(List arg0, List arg1, List arg2, OmOrderAction arg3) {
    }

    private List<mellano.oms.apbiz.ApDeposit> deposits;

    /** The item's deposits of that status. */
    public List getAllDeposits(APStatusTP.APStatus arg0) {
        List<mellano.oms.apbiz.ApDeposit> found = new java.util.ArrayList<>();
        if (deposits != null)
            for (mellano.oms.apbiz.ApDeposit deposit : deposits) if (arg0 == null || arg0.equals(deposit.getItemStatusVal())) found.add(deposit);
        return found;
    }
}
