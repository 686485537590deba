// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApChargeInfo.getDiscountsVal(...); derived from this project's calls.
package mellano.oms.apbiz;

import java.util.Iterator;

public class DiscountsVal {
    public Iterator iterator() {
        return null;
    }
}
