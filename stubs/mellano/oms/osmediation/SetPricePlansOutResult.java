// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.SetChargeInfosOutResult.setPricePlansOut(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.ArrayList;

public class SetPricePlansOutResult {
    public SetDepositsResult setDeposits(ArrayList arg0) {
        return null;
    }
}
