// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.SetPricePlansResult.setChargeInfosOut(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.ArrayList;

public class SetChargeInfosOutResult {
    public SetPricePlansOutResult setPricePlansOut(ArrayList arg0) {
        return null;
    }
}
