// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.SetPricePlansOutResult.setDeposits(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.ArrayList;

public class SetDepositsResult {
    public SetDepositsOutResult setDepositsOut(ArrayList arg0) {
        return null;
    }
}
