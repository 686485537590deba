// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.OrderActionRetroactiveTab.getm_orderAction(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.osproduct.ApTech;

public class Getm_orderActionResult {
    private ApTech aPITEM_RELVal;

    public <T extends ApTech> T getAPITEM_RELVal() {
        return (T) aPITEM_RELVal;
    }
}
