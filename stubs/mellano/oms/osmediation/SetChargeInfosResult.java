// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.BillingInterface_ReadQuotationInfoInput_setAddress.setChargeInfos(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.ArrayList;

public class SetChargeInfosResult {
    public SetPricePlansResult setPricePlans(ArrayList arg0) {
        return null;
    }
}
