// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.SetChargeInfosResult.setPricePlans(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.ArrayList;

public class SetPricePlansResult {
    public SetChargeInfosOutResult setChargeInfosOut(ArrayList arg0) {
        return null;
    }
}
