// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getService_Pricing(...); derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public class Service_Pricing {
    public void getAllChargeInfosAndPricePlansByOA(List arg0, List arg1, List arg2, OmOrderAction arg3) {
    }

    public List getAllDeposits(APStatusTP.APStatus arg0) {
        return null;
    }
}
