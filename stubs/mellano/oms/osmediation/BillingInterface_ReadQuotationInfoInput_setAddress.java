// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.BillingInterface.ReadQuotationInfoInput.setAddress(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.ArrayList;

public class BillingInterface_ReadQuotationInfoInput_setAddress {
    public SetChargeInfosResult setChargeInfos(ArrayList arg0) {
        return null;
    }
}
