// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getService_CorrespondingItems(...); derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.infra.domains.APStatusTP;

public class Service_CorrespondingItems {
    private ApItem cancelledParent;

    public ApItem getCancelledParent() {
        return cancelledParent;
    }

    public List getSubordinates(List arg0, List arg1, List arg2, Object arg3, APStatusTP.APStatus arg4) {
        return null;
    }
}
