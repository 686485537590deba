// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.SetDepositsResult.setDepositsOut(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.ArrayList;

public class SetDepositsOutResult {
    private ArrayList descriptiveDiscountsOut;

    public void setDescriptiveDiscountsOut(ArrayList arg0) {
        descriptiveDiscountsOut = arg0;
    }
}
