// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApChargeInfo.getitem(...); derived from this project's calls.
package mellano.oms.apbiz;

import mellano.oms.apcore.ApItem;

public class GetitemResult {
    private ApItem lastCancelledVersion;

    public ApItem getLastCancelledVersion() {
        return lastCancelledVersion;
    }
}
