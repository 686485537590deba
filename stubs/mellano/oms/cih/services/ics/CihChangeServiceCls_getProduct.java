// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.ics.CihChangeServiceCls.getProduct(...); derived from this project's calls.
package mellano.oms.cih.services.ics;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.APStatusTP;

public class CihChangeServiceCls_getProduct {
    public ListSet getAllComponents(APStatusTP.APStatus arg0) {
        return null;
    }
}
