// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.bpaproxy.BxMilestoneRs.getorderAction(...); derived from this project's calls.
package mellano.oms.bpaproxy;

import mellano.oms.apcore.ApItem;

public class GetorderActionResult {
    private ApItem aPITEM_RELVal;

    public ApItem getAPITEM_RELVal() {
        return aPITEM_RELVal;
    }
}
