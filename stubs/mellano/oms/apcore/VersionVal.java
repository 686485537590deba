// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApVersionHeader.getVersionVal(...); derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import mellano.oms.infra.domains.APStatusTP;

public class VersionVal {
    private APStatusTP.APStatus finalStatusVal;

    public APStatusTP.APStatus getFinalStatusVal() {
        return finalStatusVal;
    }

    private Date lastSchedulingDateVal;

    public void setLastSchedulingDateVal(Date arg0) {
        lastSchedulingDateVal = arg0;
    }

    private boolean ownContext;

    public void setOwnContext(boolean arg0) {
        ownContext = arg0;
    }
}
