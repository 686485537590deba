// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.LocationInterface.getLocInstance(...); derived from this project's calls.
package mellano.oms.osmediation;

import java.util.List;
import mellano.oms.infra.ErrorCode;

public class LocInstance {
    /** The location system is not part of this host: it answers nothing. */
    public ErrorCode getIntermediateAddressList(List arg0) {
        return ErrorCode.successCN;
    }
}
