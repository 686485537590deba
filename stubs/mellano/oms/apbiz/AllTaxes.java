// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApDiscountInfo.getAllTaxes(...); derived from this project's calls.
package mellano.oms.apbiz;

import java.util.Iterator;

public class AllTaxes {
    public Iterator iterator() {
        return null;
    }
}
